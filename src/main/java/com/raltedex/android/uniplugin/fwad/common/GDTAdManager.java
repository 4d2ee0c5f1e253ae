/*
 * Implements the GDT path, where only initialization and reward video loading do work. initSDK
 * parses and checks the JSON params and stores them in AppManager without calling any SDK. That
 * stored value is what checkLoad requires before a GDTRewardVideoAdView is built and loaded. The
 * other loads return null, so FAdManager registers nothing for them, and close and show/hide are
 * empty.
 */
package com.raltedex.android.uniplugin.fwad.common;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.raltedex.android.uniplugin.fwad.appview.IAdView;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.gdt.appview.ad.GDTRewardVideoAdView;
import com.raltedex.android.uniplugin.fwad.impl.gdt.model.interfaces.GDTInterfaceInitSDK;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.sd.lib.uniplugin.common.core.BaseManager;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.sd.lib.uniplugin.common.utils.CheckUtils;
import com.sd.lib.uniplugin.common.utils.JsonUtils;

public class GDTAdManager extends BaseManager implements IAdManager
{
    @Override
    public void initSDK(Context context, String params, IJSCallback callback)
    {
        if (CheckUtils.isEmptyParam(params, callback))
        {
            return;
        }

        // Once params are stored, a repeat init answers OK and ignores the new params until
        // destroy clears them.
        if (AppManager.getInstance().getGDTParam() != null)
        {
            callback.response(new JSResponse());
            return;
        }

        final GDTInterfaceInitSDK.Param param = JsonUtils.jsonToObject(params, GDTInterfaceInitSDK.Param.class);
        if (param == null)
        {
            callback.response(new JSResponse(AdResponseCode.SDK_INITIALIZATION_FAILED));
            return;
        }

        final int checkParamRet = param.checkParam();
        if (checkParamRet != AdResponseCode.OK)
        {
            callback.response(new JSResponse(checkParamRet));
            return;
        }

        // Storing the params is the whole initialization; a failed parse or check leaves them null
        // and loads keep answering SDK_AD_NOT_INITIALIZED.
        AppManager.getInstance().setGDTParam(param);
        callback.response(new JSResponse());
    }

    @Override
    public IAdView loadRewardVideoAd(String params, IJSCallback callback)
    {
        if (!checkLoad(callback))
        {
            return null;
        }

        final GDTRewardVideoAdView adView = new GDTRewardVideoAdView(getContext(), null);
        if (!adView.loadAd(params, callback))
        {
            return null;
        }
        return adView;
    }

    /**
     * Same gate as the TT path: stored params and an Activity context, answering the callback on
     * failure. The permission request goes through TTAdSdk's global manager.
     */
    private boolean checkLoad(IJSCallback callback)
    {
        final GDTInterfaceInitSDK.Param param = AppManager.getInstance().getGDTParam();
        if (param == null)
        {
            callback.response(new JSResponse(AdResponseCode.SDK_AD_NOT_INITIALIZED));
            return false;
        }

        final Context context = getContext();
        if (!(context instanceof Activity))
        {
            // A non-Activity context is answered with the bare code 10000 rather than a
            // JSResponse.
            callback.response(10000);
            return false;
        }

        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);

        return true;
    }

    @Override
    public void destroy()
    {
        // After this, loadRewardVideoAd answers SDK_AD_NOT_INITIALIZED until initSDK succeeds
        // again.
        AppManager.getInstance().setGDTParam(null);
    }

    /**
     * Unsupported for this SDK: returns null without answering the callback.
     */
    @Override
    public IAdView loadSplashAd(String params, IJSCallback callback)
    {
        return null;
    }

    @Override
    public IAdView loadBannerAd(String params, IJSCallback callback)
    {
        return null;
    }

    @Override
    public IAdView loadInteractionAd(String params, IJSCallback callback)
    {
        return null;
    }

    @Override
    public IAdView loadFeedBannerAd(String params, IJSCallback callback)
    {
        return null;
    }

    @Override
    public IAdView loadNativeExpressAd(String params, IJSCallback callback)
    {
        return null;
    }

    @Override
    public IAdView loadImageAd(String params, IJSCallback callback)
    {
        return null;
    }

    @Override
    public IAdView loadHtmlAd(String params, IJSCallback callback)
    {
        return null;
    }

    @Override
    public void closeAd(String params, IJSCallback callback)
    {

    }

    @Override
    public IAdView loadFullScreenHtmlAd(String params, IJSCallback callback)
    {
        return null;
    }

    @Override
    public void showOrHideAd(String params, IJSCallback callback)
    {

    }
}
