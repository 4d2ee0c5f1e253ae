/*
 * Implements the ad calls for the TT SDK. initSDK validates the JSON params, initializes TTAdSdk
 * with the app id and name, and records the params in AppManager, which is what every later load
 * checks. Each load runs checkLoad, builds the matching view with the BaseManager context and asks
 * it to load, returning the view only when loadAd reports success. closeAd and showOrHideAd are
 * empty and loadFullScreenHtmlAd returns null; FAdManager handles close, show/hide and full-screen
 * HTML without delegating here.
 */
package com.raltedex.android.uniplugin.fwad.common;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.raltedex.android.uniplugin.fwad.appview.IAdView;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad.BannerAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad.FeedBannerAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad.FeedImageAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad.HtmlAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad.InteractionAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad.NativeExpressAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad.RewardVideoAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad.SplashAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceInitSDK;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.sd.lib.uniplugin.common.core.BaseManager;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.sd.lib.uniplugin.common.utils.CheckUtils;
import com.sd.lib.uniplugin.common.utils.JsonUtils;

class FTTAdManager extends BaseManager implements IAdManager
{
    @Override
    public void initSDK(Context context, String params, IJSCallback callback)
    {
        if (CheckUtils.isEmptyParam(params, callback))
        {
            return;
        }

        // Once params are stored, a repeat init answers OK without calling TTAdSdk.init or reading
        // the new params; changed app id or name take effect only after destroy clears them.
        if (AppManager.getInstance().getTTParam() != null)
        {
            callback.response(new JSResponse());
            return;
        }

        // A parse failure here is reported as SDK_INITIALIZATION_FAILED, whereas FAdManager
        // answers SDK_ERROR for its own parse of the same string.
        final TTInterfaceInitSDK.Param param = JsonUtils.jsonToObject(params, TTInterfaceInitSDK.Param.class);
        if (param == null)
        {
            callback.response(new JSResponse(AdResponseCode.SDK_INITIALIZATION_FAILED));
            return;
        }

        // checkParam yields OK or an error code that is sent back unchanged.
        final int checkParamRet = param.checkParam();
        if (checkParamRet != AdResponseCode.OK)
        {
            callback.response(new JSResponse(checkParamRet));
            return;
        }

        final TTAdManager adManager = TTAdSdk.init(context, new TTAdConfig.Builder().appId(param.getAppId()).appName(param.getAppName()).build());
        if (adManager == null)
        {
            callback.response(new JSResponse(AdResponseCode.SDK_INITIALIZATION_FAILED));
            return;
        }

        // Reached only when TTAdSdk.init returned a non-null manager.
        adManager.requestPermissionIfNecessary(context);

        // Stored last, so a failure at any earlier step leaves the SDK marked uninitialized and
        // init can be retried.
        AppManager.getInstance().setTTParam(param);
        callback.response(new JSResponse());
    }

    @Override
    public IAdView loadSplashAd(String params, IJSCallback callback)
    {
        if (!checkLoad(callback))
        {
            return null;
        }

        // checkLoad has just verified that getContext returns an Activity.
        final SplashAdView adView = new SplashAdView(getContext(), null);
        // A false from loadAd returns null so FAdManager registers nothing.
        if (!adView.loadAd(params, callback))
        {
            return null;
        }
        return adView;
    }

    @Override
    public IAdView loadBannerAd(String params, IJSCallback callback)
    {
        if (!checkLoad(callback))
        {
            return null;
        }

        final BannerAdView adView = new BannerAdView(getContext(), null);
        if (!adView.loadAd(params, callback))
        {
            return null;
        }
        return adView;
    }

    @Override
    public IAdView loadInteractionAd(String params, IJSCallback callback)
    {
        if (!checkLoad(callback))
        {
            return null;
        }

        final InteractionAdView adView = new InteractionAdView(getContext(), null);
        if (!adView.loadAd(params, callback))
        {
            return null;
        }
        return adView;
    }

    @Override
    public IAdView loadRewardVideoAd(String params, IJSCallback callback)
    {
        if (!checkLoad(callback))
        {
            return null;
        }

        final RewardVideoAdView adView = new RewardVideoAdView(getContext(), null);
        if (!adView.loadAd(params, callback))
        {
            return null;
        }
        return adView;
    }

    @Override
    public IAdView loadFeedBannerAd(String params, IJSCallback callback)
    {
        if (!checkLoad(callback))
        {
            return null;
        }

        final FeedBannerAdView adView = new FeedBannerAdView(getContext(), null);
        if (!adView.loadAd(params, callback))
        {
            return null;
        }
        return adView;
    }

    @Override
    public IAdView loadNativeExpressAd(String params, IJSCallback callback)
    {
        if (!checkLoad(callback))
        {
            return null;
        }

        final NativeExpressAdView adView = new NativeExpressAdView(getContext(), null);
        if (!adView.loadAd(params, callback))
        {
            return null;
        }
        return adView;
    }

    @Override
    public IAdView loadImageAd(String params, IJSCallback callback)
    {
        if (!checkLoad(callback))
        {
            return null;
        }

        final FeedImageAdView adView = new FeedImageAdView(getContext(), null);
        if (!adView.loadAd(params, callback))
        {
            return null;
        }
        return adView;
    }

    @Override
    public IAdView loadHtmlAd(String params, IJSCallback callback)
    {
        if (!checkLoad(callback))
        {
            return null;
        }

        final HtmlAdView adView = new HtmlAdView(getContext(), null);
        if (!adView.loadAd(params, callback))
        {
            return null;
        }
        return adView;
    }

    @Override
    public void closeAd(String params, IJSCallback callback)
    {

    }

    @Override
    public void showOrHideAd(String params, IJSCallback callback)
    {

    }

    @Override
    public IAdView loadFullScreenHtmlAd(String params, IJSCallback callback)
    {
        return null;
    }

    /**
     * Gate run before every TT load: requires stored init params and an Activity context. It
     * answers the callback itself on either failure, so callers only return null.
     */
    private boolean checkLoad(IJSCallback callback)
    {
        final TTInterfaceInitSDK.Param param = AppManager.getInstance().getTTParam();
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

        // Runs on every successful check, through TTAdSdk's global manager.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);

        return true;
    }

    @Override
    public void destroy()
    {
        // Clearing the params is the only teardown here; the views themselves are destroyed by
        // FAdManager.
        AppManager.getInstance().setTTParam(null);
    }
}
