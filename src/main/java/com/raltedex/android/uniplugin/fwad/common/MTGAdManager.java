/*
 * Implements the MTG path. initSDK validates the JSON params, initializes the Mintegral SDK with
 * the app id and key, and records the params in AppManager. loadRewardVideoAd is the only working
 * load; it runs checkLoad before building and loading an MTGRewardVideoAdView. Every other load
 * returns null, so FAdManager registers nothing for it, and close and show/hide are empty. The
 * stored params serve as the initialized flag and are cleared by destroy.
 */
package com.raltedex.android.uniplugin.fwad.common;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.raltedex.android.uniplugin.fwad.appview.IAdView;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.mtg.appview.ad.MTGRewardVideoAdView;
import com.raltedex.android.uniplugin.fwad.impl.mtg.model.interfaces.MTGInterfaceInitSDK;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.sd.lib.uniplugin.common.core.BaseManager;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.sd.lib.uniplugin.common.utils.CheckUtils;
import com.sd.lib.uniplugin.common.utils.JsonUtils;

public class MTGAdManager extends BaseManager implements IAdManager
{
    @Override
    public void initSDK(Context context, String params, IJSCallback callback)
    {
        if (CheckUtils.isEmptyParam(params, callback))
        {
            return;
        }

        // Once params are stored, a repeat init answers OK without calling the SDK again or
        // reading the new params.
        if (AppManager.getInstance().getMTGParam() != null)
        {
            callback.response(new JSResponse());
            return;
        }

        final MTGInterfaceInitSDK.Param param = JsonUtils.jsonToObject(params, MTGInterfaceInitSDK.Param.class);
        if (param == null)
        {
            // Unparseable JSON is reported as SDK_INITIALIZATION_FAILED.
            callback.response(new JSResponse(AdResponseCode.SDK_INITIALIZATION_FAILED));
            return;
        }

        final int checkParamRet = param.checkParam();
        if (checkParamRet != AdResponseCode.OK)
        {
            callback.response(new JSResponse(checkParamRet));
            return;
        }

        final MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        // The configuration map is built from the app id and key that checkParam has just
        // accepted.
        sdk.init(sdk.getMTGConfigurationMap(param.getMtgAppId(), param.getMtgAppKey()), context);

        // Stored only after sdk.init returns, so a throw from init leaves the SDK marked
        // uninitialized.
        AppManager.getInstance().setMTGParam(param);
        callback.response(new JSResponse());
    }

    @Override
    public IAdView loadRewardVideoAd(String params, IJSCallback callback)
    {
        if (!checkLoad(callback))
        {
            return null;
        }

        final MTGRewardVideoAdView adView = new MTGRewardVideoAdView(getContext(), null);
        if (!adView.loadAd(params, callback))
        {
            return null;
        }
        return adView;
    }

    /**
     * Gate for reward video loads: requires stored MTG params and an Activity context, answering
     * the callback on either failure so the caller just returns null. The permission request goes
     * through TTAdSdk's global manager.
     */
    private boolean checkLoad(IJSCallback callback)
    {
        final MTGInterfaceInitSDK.Param param = AppManager.getInstance().getMTGParam();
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
        AppManager.getInstance().setMTGParam(null);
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
