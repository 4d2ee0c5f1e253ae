// Stand-in for the TT (Pangle) ad SDK's loader behind TTAdNative; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * Answers each load after {@link StandIn#LOAD_MS}; a code id that is not all digits is refused.
 */
class TTAdNativeStandIn implements TTAdNative
{
    /** Width / height of an express ad whose slot gives height 0. */
    private static final float BANNER_RATIO = 6.4f;
    private static final float INTERACTION_RATIO = 1.5f;

    private final Context mContext;

    TTAdNativeStandIn(Context context)
    {
        mContext = context;
    }

    /**
     * A refusal here rests only on the code id's form, and each answer comes after a fixed delay
     * on the main looper. In the SDK, loads and refusals come from its network service instead.
     */
    private static boolean refused(AdSlot adSlot)
    {
        return !StandIn.isDigits(adSlot.getCodeId());
    }

    private static String refusedMessage(AdSlot adSlot)
    {
        return StandIn.refused("code id", adSlot.getCodeId());
    }

    @Override
    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener)
    {
        StandIn.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (refused(adSlot))
                {
                    listener.onError(StandIn.ERROR_REFUSED, refusedMessage(adSlot));
                    return;
                }
                final List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.getAdCount(); i++)
                {
                    ads.add(new TTFeedAd(mContext, adSlot));
                }
                listener.onFeedAdLoad(ads);
            }
        }, StandIn.LOAD_MS);
    }




    /**
     * A timeout shorter than the load time gives onTimeout instead of the ad.
     */
    @Override
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout)
    {
        if (timeout < StandIn.LOAD_MS)
        {
            StandIn.post(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onTimeout();
                }
            }, Math.max(0, timeout));
            return;
        }
        StandIn.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (refused(adSlot))
                {
                    listener.onError(StandIn.ERROR_REFUSED, refusedMessage(adSlot));
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(mContext));
            }
        }, StandIn.LOAD_MS);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener)
    {
        loadSplashAd(adSlot, listener, 3000);
    }

    @Override
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener)
    {
        StandIn.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (refused(adSlot))
                {
                    listener.onError(StandIn.ERROR_REFUSED, refusedMessage(adSlot));
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                StandIn.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRewardVideoCached();
                    }
                }, StandIn.CACHE_MS);
            }
        }, StandIn.LOAD_MS);
    }


    /*
     * Kinds of load that the plug-ins never make: the stand-in answers none of them.
     */

    @Override
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener)
    {
    }

    @Override
    public void loadBannerAd(AdSlot adSlot, BannerAdListener listener)
    {
    }

    @Override
    public void loadInteractionAd(AdSlot adSlot, InteractionAdListener listener)
    {
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener)
    {
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener)
    {
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener)
    {
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener)
    {
        loadExpress(adSlot, listener, BANNER_RATIO);
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener)
    {
        loadExpress(adSlot, listener, BANNER_RATIO);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener)
    {
        loadExpress(adSlot, listener, INTERACTION_RATIO);
    }

    private void loadExpress(final AdSlot adSlot, final NativeExpressAdListener listener, final float ratio)
    {
        StandIn.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (refused(adSlot))
                {
                    listener.onError(StandIn.ERROR_REFUSED, refusedMessage(adSlot));
                    return;
                }
                final List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.getAdCount(); i++)
                {
                    ads.add(new TTNativeExpressAd(mContext, adSlot, ratio));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        }, StandIn.LOAD_MS);
    }
}
