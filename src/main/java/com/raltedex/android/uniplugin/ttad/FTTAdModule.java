/*
 * Exposes the ad SDK to JS as a Weex module. initSDK starts the SDK once. Each load method builds
 * an ad view, lets it start loading, then registers it under a fresh random uuid that is returned
 * to JS. Every load call and closeAd first pass checkLoad, so the SDK must be initialized and the
 * Weex instance must run in an Activity. The uuid map is the module's only state. Entries leave it
 * when JS calls closeAd, when a view destroys itself and fires its callback, or when the module is
 * destroyed.
 */
package com.raltedex.android.uniplugin.ttad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.raltedex.android.uniplugin.ttad.appview.BaseAdAppView;
import com.raltedex.android.uniplugin.ttad.appview.ad.BannerAdView;
import com.raltedex.android.uniplugin.ttad.appview.ad.FeedBannerAdView;
import com.raltedex.android.uniplugin.ttad.appview.ad.InteractionAdView;
import com.raltedex.android.uniplugin.ttad.appview.ad.RewardVideoAdView;
import com.raltedex.android.uniplugin.ttad.appview.ad.SplashAdView;
import com.raltedex.android.uniplugin.ttad.common.AppManager;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.model.AdConfigModel;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.raltedex.android.uniplugin.ttad.model.response.UUIDResponse;
import com.raltedex.android.uniplugin.ttad.utils.Utils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FTTAdModule extends WXSDKEngine.DestroyableModule
{
    /**
     * Name under which FTTAd_AppHookProxy registers this class with Weex, and the name JS uses to
     * reach it.
     */
    public static final String MODULE_NAME = "FW-Advertisement";

    public static final String TAG = "FTTAdModule";

    /**
     * Live ad views keyed by the uuid handed to JS. Entries are removed from view callbacks,
     * including during the loop in destroy(), which a ConcurrentHashMap tolerates.
     */
    private final Map<String, AdViewWrapper> mMapAdViewInfo = new ConcurrentHashMap<>();

    @JSMethod
    public void initSDK(JSONObject data, final JSCallback callback)
    {
        // The context is stored on every call, even when the validation below fails.
        AppManager.getInstance().setContext(getContext());
        if (data == null)
        {
            new JSResponse(ErrorCode.PARAM_MISSING).notifyCallback(callback);
            return;
        }
        // Once the runtime flag says the SDK is up, further calls report success and ignore the
        // new config.
        if (AppManager.getInstance().getRuntimeModel().isSDKInitialized)
        {
            new JSResponse().notifyCallback(callback);
            return;
        }
        final AdConfigModel config = AdConfigModel.fromJson(data);
        int errorCode = config.checkModel();
        // Any non-OK code from checkModel reaches JS as PARAM_MISSING, not as the code itself.
        if (errorCode != ErrorCode.OK)
        {
            new JSResponse(ErrorCode.PARAM_MISSING).notifyCallback(callback);
            return;
        }
        if (config.initSDK(mWXSDKInstance.getContext()))
        {
            new JSResponse().notifyCallback(callback);
        }
        else
        {
            new JSResponse(ErrorCode.SDK_INITIALIZATION_FAILED).notifyCallback(callback);
        }
    }

    /**
     * 加载开屏广告
     *
     * @param data
     * @param callback
     */
    @JSMethod
    public void loadSplashAd(JSONObject data, JSCallback callback)
    {
        // Stops here when the SDK is not initialized or the context is not an Activity; checkLoad
        // has already answered the callback.
        if (!checkLoad(data, callback))
        {
            return;
        }
        SplashAdView splashAdView = new SplashAdView(getContext(), null);
        // loadAd returns false after reporting its own error, or silently for a destroyed view. So
        // only a view whose load started is registered and answered with a uuid.
        if (splashAdView.loadAd(data, callback))
        {
            onLoadAd(splashAdView, callback);
        }
    }

    /**
     * 加载横幅广告广告
     *
     * @param data
     * @param callback
     */
    @JSMethod
    public void loadBannerAd(JSONObject data, JSCallback callback)
    {
        if (!checkLoad(data, callback))
        {
            return;
        }
        // Same flow as loadSplashAd. The view constructor casts the context to an Activity, which
        // checkLoad has just confirmed.
        BannerAdView bannerAdView = new BannerAdView(getContext(), null);
        if (bannerAdView.loadAd(data, callback))
        {
            onLoadAd(bannerAdView, callback);
        }
    }

    /**
     * 加载插屏广告
     *
     * @param data
     * @param callback
     */
    @JSMethod
    public void loadInteractionAd(JSONObject data, JSCallback callback)
    {
        if (!checkLoad(data, callback))
        {
            return;
        }
        // Same flow as loadSplashAd; a rejected load leaves nothing in the map.
        InteractionAdView interactionAdView = new InteractionAdView(getContext(), null);
        if (interactionAdView.loadAd(data, callback))
        {
            onLoadAd(interactionAdView, callback);
        }
    }

    /**
     * 加载激励视频广告
     *
     * @param data
     * @param callback
     */
    @JSMethod
    public void loadRewardVideoAd(JSONObject data, JSCallback callback)
    {
        if (!checkLoad(data, callback))
        {
            return;
        }
        // Same flow as loadSplashAd; the uuid from onLoadAd is what JS later passes to closeAd.
        RewardVideoAdView rewardVideoAdView = new RewardVideoAdView(getContext(), null);
        if (rewardVideoAdView.loadAd(data, callback))
        {
            onLoadAd(rewardVideoAdView, callback);
        }
    }

    /**
     * 加载信息流广告
     *
     * @param data
     * @param callback
     */
    @JSMethod
    public void loadFeedBannerAd(JSONObject data, JSCallback callback)
    {
        if (!checkLoad(data, callback))
        {
            return;
        }
        // Same flow as loadSplashAd.
        FeedBannerAdView feedBannerAdView = new FeedBannerAdView(getContext(), null);
        if (feedBannerAdView.loadAd(data, callback))
        {
            onLoadAd(feedBannerAdView, callback);
        }
    }

    /**
     * 关闭（销毁）广告
     * (主动销毁)
     *
     * @param data
     * @param callback
     */
    @JSMethod
    public void closeAd(JSONObject data, JSCallback callback)
    {
        // Closing goes through the same initialization and Activity checks as loading. Before the
        // SDK is started, closing fails with SDK_AD_NOT_INITIALIZED.
        if (!checkLoad(data, callback))
        {
            return;
        }
        if (data == null)
        {
            new JSResponse(ErrorCode.PARAM_MISSING).notifyCallback(callback);
            return;
        }
        String uuid = data.getString("uuid");
        if (TextUtils.isEmpty(uuid))
        {
            new JSResponse(ErrorCode.PARAM_MISSING).notifyCallback(callback);
            return;
        }
        // An unknown or already closed uuid is not an error: the private closeAd returns false,
        // which is ignored, and JS still gets success.
        closeAd(uuid);
        new JSResponse().notifyCallback(callback);
    }

    /**
     * Shared gate for every JS entry point except initSDK. On failure it answers the callback
     * itself and returns false, so callers only need to return.
     */
    private boolean checkLoad(JSONObject data, JSCallback jsCallback)
    {
        // SDK 未初始化
        if (!AppManager.getInstance().getRuntimeModel().isSDKInitialized)
        {
            new JSResponse(ErrorCode.SDK_AD_NOT_INITIALIZED).notifyCallback(jsCallback);
            return false;
        }
        // 传入的上下文不是 Activity
        if (!(mWXSDKInstance.getContext() instanceof Activity))
        {
            new JSResponse(ErrorCode.SDK_ERROR).notifyCallback(jsCallback);
            return false;
        }
        // 申请相关权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(getContext());
        return true;
    }

    private Context getContext()
    {
        return mWXSDKInstance.getContext();
    }

    /**
     * The destroy callback ties a view's own teardown, such as removal from the window, to removal
     * of its map entry, so the map does not keep destroyed views.
     */
    private void onLoadAd(final BaseAdAppView adView, final JSCallback callback)
    {
        // A fresh id per ad; JS must keep it to close this ad later.
        final String uuid = Utils.randomUUID();
        AdViewWrapper adViewWrapper = new AdViewWrapper(adView, uuid);
        adView.setCallback(new BaseAdAppView.Callback()
        {
            @Override
            public void onDestroy()
            {
                Log.e(TAG, "ad onDestroy:" + adView.getClass().getSimpleName() + " uuid:" + uuid);
                closeAd(uuid);
            }
        });
        mMapAdViewInfo.put(uuid, adViewWrapper);
        Log.i(TAG, "ad onLoad :" + adView.getClass().getSimpleName() + " uuid:" + uuid);
        new UUIDResponse(uuid).notifyCallback(callback, true);
    }

    /**
     * The entry is removed before destroying. destroy() fires the view callback, which calls back
     * into this method; that nested call finds no entry and returns false, so the view is not
     * handled twice here.
     */
    private boolean closeAd(String uuid)
    {
        AdViewWrapper adViewWrapper = mMapAdViewInfo.remove(uuid);
        if (adViewWrapper != null)
        {
            Log.i(TAG, "closeAd uuid:" + uuid + " adCount:" + mMapAdViewInfo.size());
            adViewWrapper.adView.destroy();
            return true;
        }
        return false;
    }

    @Override
    public void destroy()
    {
        // module 被销毁(wx mWXSDKInstance destroy 时)自动销毁所有广告
        if (!mMapAdViewInfo.isEmpty())
        {
            // Each destroy() fires its view callback, which removes that entry through closeAd
            // during this loop; clear() then drops anything left.
            for (AdViewWrapper adViewWrapper : mMapAdViewInfo.values())
            {
                adViewWrapper.adView.destroy();
            }
            mMapAdViewInfo.clear();
        }
    }


    /**
     * Map value pairing a view with the uuid it is stored under.
     */
    private static final class AdViewWrapper
    {
        public final BaseAdAppView adView;
        public final String uuid;

        public AdViewWrapper(BaseAdAppView adView, String uuid)
        {
            this.adView = adView;
            this.uuid = uuid;
        }
    }


}
