/*
 * At application start, registers FTTAdModule with the weex engine under its module name and
 * stores the Application in CommonRuntimeInfo.
 */
package com.raltedex.android.uniplugin.fwad.module;

import android.app.Application;

import com.sd.lib.uniplugin.common.core.CommonRuntimeInfo;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.weex.AppHookProxy;

/**
 * 应用启动时注册广告模块
 */
public class FTTAd_AppHookProxy implements AppHookProxy
{
    @Override
    public void onCreate(Application application)
    {
        try
        {
            // If this throws WXException, the next line is skipped and the context is not stored.
            WXSDKEngine.registerModule(FTTAdModule.MODULE_NAME, FTTAdModule.class);
            CommonRuntimeInfo.getInstance().setContext(application);
        } catch (WXException e)
        {
            // The failure is only logged, so startup goes on without the module.
            e.printStackTrace();
        }
    }
}
