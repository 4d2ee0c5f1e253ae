/*
 * Routes the JS plugin's ad calls to one of three SDK-specific managers and keeps a registry of
 * every ad view that loaded. Each load parses the JSON params only to read the SDK type and
 * delegates to the matching manager. A non-null view goes to onLoadAd, which assigns a random
 * UUID, stores the view under it and sends the UUID back through the callback. Later closeAd and
 * showOrHideAd calls carry that UUID to find the view, and a view that destroys itself removes its
 * own entry through the same private closeAd. initSDK also records the Context in
 * CommonRuntimeInfo before routing.
 */
package com.raltedex.android.uniplugin.fwad.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raltedex.android.uniplugin.fwad.appview.IAdView;
import com.raltedex.android.uniplugin.fwad.appview.ad.FullScreenHtmlAdView;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.constant.AdType;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceCloseAd;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceShowOrHideAd;
import com.raltedex.android.uniplugin.fwad.model.param.CommonParam;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.sd.lib.uniplugin.common.core.BaseManager;
import com.sd.lib.uniplugin.common.core.CommonRuntimeInfo;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.raltedex.android.uniplugin.ttad.model.response.UUIDResponse;
import com.sd.lib.uniplugin.common.utils.CheckUtils;
import com.sd.lib.uniplugin.common.utils.JsonUtils;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FAdManager extends BaseManager implements IAdManager
{
    private static FAdManager sInstance;

    /**
     * Maps each UUID sent to JS to its loaded view. Entries leave through closeAd, the view's
     * onDestroy callback, or destroy; if a view's destroy fires onDestroy during the loop in
     * destroy, the removal happens mid-iteration, which a ConcurrentHashMap tolerates.
     */
    private final Map<String, AdViewWrapper> mMapAdViewInfo = new ConcurrentHashMap<>();

    /**
     * One delegate per SDK type; none of them keeps init state in its own fields, all of it lives
     * in AppManager.
     */
    private final IAdManager mTTAdManager = new FTTAdManager();
    private final IAdManager mMTGAdManager = new MTGAdManager();
    private final IAdManager mGDTAdManager = new GDTAdManager();

    private FAdManager()
    {
    }

    public static FAdManager getInstance()
    {
        if (sInstance == null)
        {
            synchronized (FAdManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new FAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the delegate named by the adSDKType field, or null. Empty params are answered by
     * CheckUtils and unparseable JSON with SDK_ERROR, but a type matching none of the three cases
     * returns null without calling the callback.
     */
    private IAdManager getAdManager(String params, IJSCallback callback)
    {
        if (CheckUtils.isEmptyParam(params, callback))
        {
            return null;
        }
        final CommonParam param = JsonUtils.jsonToObject(params, CommonParam.class);
        if (param == null)
        {
            callback.response(new JSResponse(AdResponseCode.SDK_ERROR));
            return null;
        }

        switch (param.getAdSDKType())
        {
            case AdType.TT:
                return mTTAdManager;
            case AdType.MTG:
                return mMTGAdManager;
            case AdType.GDT:
                return mGDTAdManager;

            default:
                return null;
        }
    }

    @Override
    public void initSDK(Context context, String params, IJSCallback callback)
    {
        // Set before the params are checked, so the Context is stored even when routing then
        // fails.
        CommonRuntimeInfo.getInstance().setContext(context);

        final IAdManager adManager = getAdManager(params, callback);
        if (adManager == null)
        {
            return;
        }

        adManager.initSDK(context, params, callback);
    }

    @Override
    public IAdView loadSplashAd(String params, IJSCallback callback)
    {
        final IAdManager adManager = getAdManager(params, callback);
        if (adManager == null)
        {
            return null;
        }

        // A null view means the delegate declined or failed; only a non-null view gets a UUID and
        // a map entry.
        final IAdView adView = adManager.loadSplashAd(params, callback);
        if (adView != null)
        {
            onLoadAd(adView, callback);
        }
        return adView;
    }

    @Override
    public IAdView loadBannerAd(String params, IJSCallback callback)
    {
        final IAdManager adManager = getAdManager(params, callback);
        if (adManager == null)
        {
            return null;
        }

        final IAdView adView = adManager.loadBannerAd(params, callback);
        if (adView != null)
        {
            onLoadAd(adView, callback);
        }
        return adView;
    }

    @Override
    public IAdView loadInteractionAd(String params, IJSCallback callback)
    {
        final IAdManager adManager = getAdManager(params, callback);
        if (adManager == null)
        {
            return null;
        }

        final IAdView adView = adManager.loadInteractionAd(params, callback);
        if (adView != null)
        {
            onLoadAd(adView, callback);
        }
        return adView;
    }

    @Override
    public IAdView loadRewardVideoAd(String params, IJSCallback callback)
    {
        final IAdManager adManager = getAdManager(params, callback);
        if (adManager == null)
        {
            return null;
        }

        final IAdView adView = adManager.loadRewardVideoAd(params, callback);
        if (adView != null)
        {
            onLoadAd(adView, callback);
        }
        return adView;
    }

    @Override
    public IAdView loadFeedBannerAd(String params, IJSCallback callback)
    {
        final IAdManager adManager = getAdManager(params, callback);
        if (adManager == null)
        {
            return null;
        }

        final IAdView adView = adManager.loadFeedBannerAd(params, callback);
        if (adView != null)
        {
            onLoadAd(adView, callback);
        }
        return adView;
    }

    @Override
    public IAdView loadNativeExpressAd(String params, IJSCallback callback)
    {
        // Skips getAdManager, so this always goes to the TT delegate whatever adSDKType says, and
        // the params are not pre-parsed here.
        final IAdView adView = mTTAdManager.loadNativeExpressAd(params, callback);
        if (adView != null)
        {
            onLoadAd(adView, callback);
        }
        return adView;
    }

    @Override
    public IAdView loadImageAd(String params, IJSCallback callback)
    {
        final IAdManager adManager = getAdManager(params, callback);
        if (adManager == null)
        {
            return null;
        }

        final IAdView adView = adManager.loadImageAd(params, callback);
        if (adView != null)
        {
            onLoadAd(adView, callback);
        }
        return adView;
    }

    @Override
    public IAdView loadHtmlAd(String params, IJSCallback callback)
    {
        final IAdManager adManager = getAdManager(params, callback);
        if (adManager == null)
        {
            return null;
        }

        final IAdView adView = adManager.loadHtmlAd(params, callback);
        if (adView != null)
        {
            onLoadAd(adView, callback);
        }
        return adView;
    }

    @Override
    public void closeAd(String params, IJSCallback callback)
    {
        if (CheckUtils.isEmptyParam(params, callback))
        {
            return;
        }
        final InterfaceCloseAd.Param param = JsonUtils.jsonToObject(params, InterfaceCloseAd.Param.class);
        if (param == null)
        {
            callback.response(new JSResponse(AdResponseCode.SDK_ERROR));
            return;
        }
        final String uuid = param.getUuid();
        if (TextUtils.isEmpty(uuid))
        {
            callback.response(new JSResponse(AdResponseCode.PARAM_MISSING));
            return;
        }

        // False when the UUID has no entry, e.g. closing the same UUID twice succeeds the first
        // time and answers PARAM_ILLEGAL the second.
        final boolean succeed = closeAd(uuid);
        if (!succeed)
        {
            callback.response(new JSResponse(AdResponseCode.PARAM_ILLEGAL));
            return;
        }

        callback.response(new JSResponse());
    }

    @Override
    public void showOrHideAd(String params, IJSCallback callback)
    {
        if (CheckUtils.isEmptyParam(params, callback))
        {
            return;
        }
        final InterfaceShowOrHideAd.Param param = JsonUtils.jsonToObject(params, InterfaceShowOrHideAd.Param.class);
        if (param == null)
        {
            callback.response(new JSResponse(AdResponseCode.SDK_ERROR));
            return;
        }
        final String uuid = param.getUuid();
        if (TextUtils.isEmpty(uuid))
        {
            callback.response(new JSResponse(AdResponseCode.PARAM_MISSING));
            return;
        }

        // An unknown or already closed UUID answers PARAM_ILLEGAL and changes nothing.
        final AdViewWrapper adViewWrapper = mMapAdViewInfo.get(uuid);
        if (adViewWrapper == null)
        {
            callback.response(new JSResponse(AdResponseCode.PARAM_ILLEGAL));
            return;
        }

        // Only isShow equal to 1 shows the view; 0 or any other value hides it.
        final boolean show = param.getIsShow() == 1;
        adViewWrapper.adView.setAdVisibility(show);

        callback.response(new JSResponse());
    }

    @Override
    public IAdView loadFullScreenHtmlAd(String params, IJSCallback callback)
    {
        // Built here rather than through a delegate, so no SDK init is required; the view is
        // returned whether or not loadAd succeeds, but only a successful load is registered.
        final FullScreenHtmlAdView adView = new FullScreenHtmlAdView(getContext(), null);
        if (adView.loadAd(params, callback))
        {
            onLoadAd(adView, callback);
        }
        return adView;
    }

    @Override
    public void destroy()
    {
        // Destroys every registered view and empties the map, then clears the TT and GDT init
        // params through their delegates, so their next loads answer SDK_AD_NOT_INITIALIZED until
        // initSDK succeeds again.
        Log.i(getLogTag(), "destroy size:" + mMapAdViewInfo.size());
        if (!mMapAdViewInfo.isEmpty())
        {
            for (AdViewWrapper adViewWrapper : mMapAdViewInfo.values())
            {
                adViewWrapper.adView.destroy();
            }
            mMapAdViewInfo.clear();
        }

        mTTAdManager.destroy();
        mGDTAdManager.destroy();
    }

    protected String getLogTag()
    {
        return getClass().getName();
    }

    /**
     * Shared by every successful load path; the callback is attached before the view enters the
     * map.
     */
    protected final void onLoadAd(final IAdView adView, IJSCallback callback)
    {
        final String uuid = Utils.randomUUID();
        final AdViewWrapper adViewWrapper = new AdViewWrapper(adView, uuid);

        // When the view reports its own destruction, the entry is removed through closeAd so the
        // map never keeps a dead view.
        adView.setCallback(new IAdView.Callback()
        {
            @Override
            public void onDestroy()
            {
                Log.e(getLogTag(), "ad onDestroy:" + adView.getClass().getSimpleName() + " uuid:" + uuid);
                closeAd(uuid);
            }
        });
        mMapAdViewInfo.put(uuid, adViewWrapper);
        Log.i(getLogTag(), "ad onLoad :" + adView.getClass().getSimpleName() + " uuid:" + uuid + " adCount:" + mMapAdViewInfo.size());
        // The UUID sent here is the handle JS must pass back to closeAd or showOrHideAd.
        callback.response(new UUIDResponse(uuid), true);
    }

    /**
     * Returns true only if an entry existed and was removed and destroyed.
     */
    private boolean closeAd(String uuid)
    {
        // Removal comes before destroy, so if destroy fires onDestroy and re-enters here, remove
        // returns null and the nesting stops after one extra call.
        final AdViewWrapper viewWrapper = mMapAdViewInfo.remove(uuid);
        if (viewWrapper != null)
        {
            Log.i(getLogTag(), "closeAd uuid:" + uuid + " adCount:" + mMapAdViewInfo.size());
            viewWrapper.adView.destroy();
            return true;
        }
        return false;
    }

    /**
     * Pairs a view with its UUID as stored in the map; uuid equals the map key.
     */
    private static final class AdViewWrapper
    {
        public final IAdView adView;
        public final String uuid;

        public AdViewWrapper(IAdView adView, String uuid)
        {
            this.adView = adView;
            this.uuid = uuid;
        }
    }
}
