/*
 * Wraps the SDK's TTAdNative so that caller listeners can be cut off when the owner goes away.
 * Each forwarding load method first checks the destroyed flag. It then registers the caller's
 * listener in mMapListener under a fresh random UUID and hands the SDK an inner listener that
 * reaches the caller's listener only through that id. When the SDK calls back, the inner listener
 * removes the entry by id and forwards only if the entry was still there, so each load forwards at
 * most one callback. destroy() sets the flag and clears the map. After that, pending SDK callbacks
 * find nothing and are dropped, and new loads return without calling the SDK.
 */
package com.raltedex.android.uniplugin.ttad.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TTAdNativeWrapper implements TTAdNative {
    /**
     * SDK instance created from the global ad manager for the given context; every forwarding load
     * goes through it.
     */
    private final TTAdNative mTTAdNative;
    /**
     * Pending caller listeners keyed by a per-load UUID. An entry lives from startLoad until the
     * first SDK callback for that load or until destroy().
     */
    private final Map<String, Object> mMapListener = new HashMap<>();
    /**
     * Set only by destroy() and never reset, so a destroyed wrapper stays inert.
     */
    private boolean mIsDestroyed;

    public TTAdNativeWrapper(Context context) {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Returns false after destroy(). Load methods then return early without registering a listener
     * or calling the SDK, so the caller's listener is never invoked.
     */
    private boolean checkLoad() {
        return !mIsDestroyed;
    }

    /**
     * Random keys let several loads of the same type, or the same listener object, be pending at
     * once without overwriting each other's entries.
     */
    private String startLoad(Object object) {
        String id = UUID.randomUUID().toString();
        mMapListener.put(id, object);
        return id;
    }

    /**
     * Returns null if an earlier callback for this load already took the entry or destroy()
     * cleared it. Removing the entry also keeps the map from growing with finished loads.
     */
    private Object endLoad(String id) {
        return mMapListener.remove(id);
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, @NonNull final FeedAdListener listener) {
        if (!checkLoad()) {
            return;
        }
        // The entry is registered before the SDK call, so a callback that arrives during
        // loadFeedAd itself still finds it.
        final String id = startLoad(listener);
        mTTAdNative.loadFeedAd(adSlot, new FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // endLoad both looks up and removes, so whichever of onError or onFeedAdLoad runs
                // first consumes the entry.
                FeedAdListener l = (FeedAdListener) endLoad(id);
                // Null here means destroy() ran or an earlier callback for this id already fired,
                // and the result is dropped.
                if (l != null) {
                    l.onError(code, message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                FeedAdListener l = (FeedAdListener) endLoad(id);
                if (l != null) {
                    l.onFeedAdLoad(ads);
                }
            }
        });
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, @NonNull DrawFeedAdListener listener) {

    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, @NonNull NativeExpressAdListener listener) {

    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, @NonNull NativeExpressAdListener listener) {

    }

    @Override
    public void loadNativeAd(AdSlot adSlot, @NonNull final NativeAdListener listener) {
        if (!checkLoad()) {
            return;
        }
        // Same pattern as loadFeedAd: the caller's listener is reached only through the map entry
        // for this id.
        final String id = startLoad(listener);
        mTTAdNative.loadNativeAd(adSlot, new NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                NativeAdListener l = (NativeAdListener) endLoad(id);
                if (l != null) {
                    l.onError(code, message);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                NativeAdListener l = (NativeAdListener) endLoad(id);
                if (l != null) {
                    l.onNativeAdLoad(ads);
                }
            }
        });
    }

    @Override
    public void loadBannerAd(AdSlot adSlot, @NonNull final BannerAdListener listener) {
        if (!checkLoad()) {
            return;
        }
        final String id = startLoad(listener);
        mTTAdNative.loadBannerAd(adSlot, new BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                BannerAdListener l = (BannerAdListener) endLoad(id);
                if (l != null) {
                    l.onError(code, message);
                }
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // A single banner object is forwarded instead of a list, but the lookup and
                // removal by id work the same way.
                BannerAdListener l = (BannerAdListener) endLoad(id);
                if (l != null) {
                    l.onBannerAdLoad(ad);
                }
            }
        });
    }

    @Override
    public void loadInteractionAd(AdSlot adSlot, @NonNull final InteractionAdListener listener) {
        if (!checkLoad()) {
            return;
        }
        final String id = startLoad(listener);
        mTTAdNative.loadInteractionAd(adSlot, new InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                InteractionAdListener l = (InteractionAdListener) endLoad(id);
                if (l != null) {
                    l.onError(code, message);
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                InteractionAdListener l = (InteractionAdListener) endLoad(id);
                if (l != null) {
                    l.onInteractionAdLoad(ad);
                }
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, @NonNull SplashAdListener listener, int tolerateTimeout) {
        if (!checkLoad()) {
            return;
        }
        final String id = startLoad(listener);
        // Three outcomes share one entry. Whichever of onError, onTimeout or onSplashAdLoad
        // arrives first is forwarded, and later ones find null.
        mTTAdNative.loadSplashAd(adSlot, new SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                SplashAdListener l = (SplashAdListener) endLoad(id);
                if (l != null) {
                    l.onError(code, message);
                }
            }

            @Override
            public void onTimeout() {
                SplashAdListener l = (SplashAdListener) endLoad(id);
                if (l != null) {
                    l.onTimeout();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                SplashAdListener l = (SplashAdListener) endLoad(id);
                if (l != null) {
                    l.onSplashAdLoad(ad);
                }
            }
        }, tolerateTimeout);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, @NonNull SplashAdListener listener) {
        // Delegates with 3000 as tolerateTimeout, so both overloads share the destroy check and
        // the listener bookkeeping.
        loadSplashAd(adSlot, listener, 3000);
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, @NonNull final RewardVideoAdListener listener) {
        if (!checkLoad()) {
            return;
        }
        final String id = startLoad(listener);
        mTTAdNative.loadRewardVideoAd(adSlot, new RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Each of the three callbacks below removes the entry for id before forwarding.
                RewardVideoAdListener l = (RewardVideoAdListener) endLoad(id);
                if (l != null) {
                    l.onError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                RewardVideoAdListener l = (RewardVideoAdListener) endLoad(id);
                if (l != null) {
                    l.onRewardVideoAdLoad(ad);
                }
            }

            @Override
            public void onRewardVideoCached() {
                RewardVideoAdListener l = (RewardVideoAdListener) endLoad(id);
                if (l != null) {
                    l.onRewardVideoCached();
                }
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, @NonNull FullScreenVideoAdListener listener) {

    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, @NonNull final NativeExpressAdListener listener) {
        if (!checkLoad()) {
            return;
        }
        final String id = startLoad(listener);
        // Express banner results arrive as a list of TTNativeExpressAd through
        // NativeExpressAdListener, the same listener type used by loadInteractionExpressAd.
        mTTAdNative.loadBannerExpressAd(adSlot, new NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                NativeExpressAdListener l = (NativeExpressAdListener) endLoad(id);
                if (l != null) {
                    l.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                NativeExpressAdListener l = (NativeExpressAdListener) endLoad(id);
                if (l != null) {
                    l.onNativeExpressAdLoad(ads);
                }
            }
        });
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, @NonNull final NativeExpressAdListener listener) {
        if (!checkLoad()) {
            return;
        }
        // This load gets its own id, so it and a banner express load can both be pending with the
        // same listener object.
        final String id = startLoad(listener);
        mTTAdNative.loadInteractionExpressAd(adSlot, new NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                NativeExpressAdListener l = (NativeExpressAdListener) endLoad(id);
                if (l != null) {
                    l.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                NativeExpressAdListener l = (NativeExpressAdListener) endLoad(id);
                if (l != null) {
                    l.onNativeExpressAdLoad(ads);
                }
            }
        });
    }

    public void destroy() {
        // The flag is set first, so any later load call is refused instead of adding a new entry
        // to the map that is being cleared.
        this.mIsDestroyed = true;
        // Clearing drops this wrapper's references to caller listeners, so pending SDK callbacks
        // get null from endLoad and forward nothing.
        this.mMapListener.clear();
    }
}
