/*
 * Wraps an ad-loading object obtained from the SDK's ad manager and forwards most load requests to
 * it. Each supported load stores the caller's listener in a map under a fresh random UUID tag. The
 * anonymous listener given to the SDK keeps only that tag and looks up the real listener each time
 * a callback arrives. destroy sets a flag that makes later loads return at once, and it empties
 * the map, so callbacks for requests already in flight find no listener and are dropped.
 * Full-screen video, draw feed and express draw feed requests are accepted but do nothing, so
 * their listeners are never called.
 */
package com.raltedex.android.uniplugin.fwad.sdk;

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

/**
 * 包装<em>TTAdNative</em>，销毁后不再加载广告，也不再把回调转发给已移除的监听器
 */
public class TTAdNativeWrapper implements TTAdNative {

    /**
     * The object that does the actual loading, created once in the constructor and never replaced.
     * destroy leaves it untouched and only cuts off the lookups that lead back to callers.
     */
    private final TTAdNative mTTAdNative;
    /**
     * Maps each load's UUID tag to the caller's listener. Entries are added one per load and
     * removed only all at once by destroy, so a single entry can serve several callbacks of the
     * same request.
     */
    private final Map<String, Object> mMapListener;
    /**
     * Starts false and is set only by destroy, never reset, so a destroyed wrapper refuses every
     * later load.
     */
    private boolean mIsDestroyed;

    /**
     * Each wrapper gets its own empty listener map and its own delegate built from the given
     * context.
     */
    public TTAdNativeWrapper(Context context) {
        this.mMapListener = new HashMap<>();
        this.mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Gate checked first by every forwarding load method; it passes until destroy has been called.
     */
    private boolean checkLoad() {
        return !this.mIsDestroyed;
    }

    /**
     * A random UUID gives each request its own key, so two loads using the same listener object,
     * or listeners of different types, never overwrite each other's entry.
     */
    private String startLoad(Object listener) {
        String tag = UUID.randomUUID().toString();
        this.mMapListener.put(tag, listener);
        return tag;
    }

    /**
     * Reads the listener without removing it, which lets later callbacks of the same request still
     * find it. It returns null once destroy has cleared the map, and each callback checks for that
     * null. The caller casts the result to the listener type it stored under that tag.
     */
    private Object endLoad(String tag) {
        return this.mMapListener.get(tag);
    }

    /**
     * 请求Feed广告
     */
    @Override
    public void loadFeedAd(AdSlot adSlot, @NonNull FeedAdListener listener) {
        // After destroy the request is dropped silently: the listener gets neither an error nor a
        // result.
        if (!this.checkLoad()) return;
        final String tag = this.startLoad(listener);
        // The anonymous listener captures only the tag, not the caller's listener, so clearing the
        // map is enough to stop results from reaching the caller.
        this.mTTAdNative.loadFeedAd(adSlot, new FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Null here means destroy ran while the request was in flight, and the error is
                // then discarded.
                FeedAdListener feedAdListener = (FeedAdListener) endLoad(tag);
                if (feedAdListener != null) {
                    feedAdListener.onError(code, message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                FeedAdListener feedAdListener = (FeedAdListener) endLoad(tag);
                if (feedAdListener != null) {
                    feedAdListener.onFeedAdLoad(list);
                }
            }
        });
    }

    /**
     * 请求自渲染广告
     */
    @Override
    public void loadNativeAd(AdSlot adSlot, @NonNull NativeAdListener listener) {
        // Same gate, tag and lookup sequence as the feed load, applied to self-rendered native
        // ads.
        if (!this.checkLoad()) return;
        final String tag = this.startLoad(listener);
        this.mTTAdNative.loadNativeAd(adSlot, new NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                NativeAdListener nativeAdListener = (NativeAdListener) endLoad(tag);
                if (nativeAdListener != null) {
                    nativeAdListener.onError(code, message);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                NativeAdListener nativeAdListener = (NativeAdListener) endLoad(tag);
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoad(list);
                }
            }
        });
    }

    /**
     * 请求Banner广告
     */
    @SuppressWarnings("deprecation")
    @Override
    public void loadBannerAd(AdSlot adSlot, @NonNull final BannerAdListener listener) {
        // Same pattern for banner ads. The listener parameter is declared final but only reaches
        // the callbacks through the map.
        if (!this.checkLoad()) return;
        final String tag = this.startLoad(listener);
        this.mTTAdNative.loadBannerAd(adSlot, new BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                BannerAdListener bannerAdListener = (BannerAdListener) endLoad(tag);
                if (bannerAdListener != null) {
                    bannerAdListener.onError(code, message);
                }
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ttBannerAd) {
                BannerAdListener bannerAdListener = (BannerAdListener) endLoad(tag);
                if (bannerAdListener != null) {
                    bannerAdListener.onBannerAdLoad(ttBannerAd);
                }
            }
        });
    }

    /**
     * 全屏视频广告不支持，忽略请求
     */
    @SuppressWarnings("deprecation")
    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, @NonNull FullScreenVideoAdListener listener) {
    }

    /**
     * Interaction ads follow the same tag-routing pattern as the other supported loads.
     */
    @Override
    public void loadInteractionAd(AdSlot adSlot, @NonNull InteractionAdListener listener) {
        if (!this.checkLoad()) return;
        final String tag = this.startLoad(listener);
        this.mTTAdNative.loadInteractionAd(adSlot, new InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                InteractionAdListener interactionAdListener = (InteractionAdListener) endLoad(tag);
                if (interactionAdListener != null) {
                    interactionAdListener.onError(code, message);
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                InteractionAdListener interactionAdListener = (InteractionAdListener) endLoad(tag);
                if (interactionAdListener != null) {
                    interactionAdListener.onInteractionAdLoad(ttInteractionAd);
                }
            }
        });
    }

    /**
     * 请求广告(开屏)
     */
    @Override
    public void loadSplashAd(AdSlot adSlot, @NonNull final SplashAdListener listener, int tolerateTimeout) {
        // The timeout is passed to the SDK unchanged. The two-argument overload supplies 3000.
        if (!this.checkLoad()) return;
        // Registration happens only after the destroyed check, so a refused request leaves no map
        // entry behind.
        final String tag = this.startLoad(listener);
        this.mTTAdNative.loadSplashAd(adSlot, new SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                SplashAdListener splashAdListener = (SplashAdListener) endLoad(tag);
                if (splashAdListener != null) {
                    splashAdListener.onError(code, message);
                }
            }

            @Override
            public void onTimeout() {
                // A timeout is routed through the same tag as errors and successes, so it is also
                // suppressed after destroy.
                SplashAdListener splashAdListener = (SplashAdListener) endLoad(tag);
                if (splashAdListener != null) {
                    splashAdListener.onTimeout();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                SplashAdListener splashAdListener = (SplashAdListener) endLoad(tag);
                if (splashAdListener != null) {
                    splashAdListener.onSplashAdLoad(ttSplashAd);
                }
            }
        }, tolerateTimeout);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, @NonNull final SplashAdListener listener) {
        // Delegates to the three-argument overload, so the destroyed check and the tag
        // registration happen there, once.
        this.loadSplashAd(adSlot, listener, 3000);
    }

    /**
     * 请求激励视频广告
     */
    @Override
    public void loadRewardVideoAd(AdSlot adSlot, @NonNull RewardVideoAdListener listener) {
        if (!this.checkLoad()) return;
        final String tag = this.startLoad(listener);
        // The reward video listener has three callbacks, and all of them resolve the listener
        // through the same tag.
        this.mTTAdNative.loadRewardVideoAd(adSlot, new RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                RewardVideoAdListener rewardVideoAdListener = (RewardVideoAdListener) endLoad(tag);
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                RewardVideoAdListener rewardVideoAdListener = (RewardVideoAdListener) endLoad(tag);
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onRewardVideoAdLoad(ttRewardVideoAd);
                }
            }

            @Override
            public void onRewardVideoCached() {
                // This lookup usually follows onRewardVideoAdLoad for the same request. It still
                // finds the listener because endLoad leaves the entry in place.
                RewardVideoAdListener rewardVideoAdListener = (RewardVideoAdListener) endLoad(tag);
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onRewardVideoCached();
                }
            }
        });
    }

    /**
     * Draw模板广告不支持，忽略请求
     */
    @SuppressWarnings("deprecation")
    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, @NonNull NativeExpressAdListener listener) {
    }

    /**
     * Draw信息流广告不支持，忽略请求
     */
    @SuppressWarnings("deprecation")
    @Override
    public void loadDrawFeedAd(AdSlot adSlot, @NonNull DrawFeedAdListener listener) {
    }


    /**
     * 请求模板广告
     */
    @Override
    public void loadNativeExpressAd(AdSlot adSlot, @NonNull NativeExpressAdListener listener) {
        // Template ads use the same gate and tag steps. Their list result is passed through
        // unchanged, whether empty or not.
        if (!this.checkLoad()) return;
        final String tag = this.startLoad(listener);
        this.mTTAdNative.loadNativeExpressAd(adSlot, new NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                NativeExpressAdListener nativeExpressAdListener = (NativeExpressAdListener) endLoad(tag);
                if (nativeExpressAdListener != null) {
                    nativeExpressAdListener.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                NativeExpressAdListener nativeExpressAdListener = (NativeExpressAdListener) endLoad(tag);
                if (nativeExpressAdListener != null) {
                    nativeExpressAdListener.onNativeExpressAdLoad(list);
                }
            }
        });
    }

    /**
     * 请求模板广告(Banner)
     */
    @Override
    public void loadBannerExpressAd(AdSlot adSlot, @NonNull NativeExpressAdListener listener) {
        if (!this.checkLoad()) return;
        final String tag = this.startLoad(listener);
        // Banner template loads share the NativeExpressAdListener type with the template and
        // interaction template loads, so the cast in each of these callbacks is always to that
        // type.
        this.mTTAdNative.loadBannerExpressAd(adSlot, new NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                NativeExpressAdListener nativeExpressAdListener = (NativeExpressAdListener) endLoad(tag);
                if (nativeExpressAdListener != null) {
                    nativeExpressAdListener.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                NativeExpressAdListener nativeExpressAdListener = (NativeExpressAdListener) endLoad(tag);
                if (nativeExpressAdListener != null) {
                    nativeExpressAdListener.onNativeExpressAdLoad(list);
                }
            }
        });
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, @NonNull NativeExpressAdListener listener) {
        if (!this.checkLoad()) return;
        final String tag = this.startLoad(listener);
        // Interaction template ads go through the same tag lookup. A stale callback after destroy
        // finds null and does nothing.
        this.mTTAdNative.loadInteractionExpressAd(adSlot, new NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                NativeExpressAdListener nativeExpressAdListener = (NativeExpressAdListener) endLoad(tag);
                if (nativeExpressAdListener != null) {
                    nativeExpressAdListener.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                NativeExpressAdListener nativeExpressAdListener = (NativeExpressAdListener) endLoad(tag);
                if (nativeExpressAdListener != null) {
                    nativeExpressAdListener.onNativeExpressAdLoad(list);
                }
            }
        });
    }

    /**
     * 销毁监听器，且不再处理后续的所有任务
     */
    public void destroy() {
        // The flag is set before the map is cleared, so new loads are refused and pending
        // callbacks find no listener. The delegate itself is not released here.
        this.mIsDestroyed = true;
        this.mMapListener.clear();
    }
}
