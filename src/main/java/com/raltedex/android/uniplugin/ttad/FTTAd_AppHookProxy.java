/*
 * App-start hook that registers the ad module with Weex under MODULE_NAME and stores the
 * Application as the shared context.
 */
package com.raltedex.android.uniplugin.ttad;

import android.app.Application;

import com.raltedex.android.uniplugin.ttad.common.AppManager;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.weex.AppHookProxy;

public class FTTAd_AppHookProxy implements AppHookProxy
{
    @Override
    public void onCreate(Application application)
    {
        // 注册组件
        try
        {
            WXSDKEngine.registerModule(FTTAdModule.MODULE_NAME, FTTAdModule.class);
            // Runs only if registration did not throw, since a WXException skips to the catch.
            AppManager.getInstance().setContext(application);
        }
        catch (WXException e)
        {
            e.printStackTrace();
        }
    }
}
