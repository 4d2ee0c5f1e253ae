/*
 * Loads a reward video through the native wrapper and shows it from the view's Activity once the
 * SDK reports the video cached. The load listener passes the loaded ad to processAd, which sets
 * the interaction listener and only then stores the ad. onRewardVideoCached shows whatever ad is
 * stored at that moment. Each event is logged together with the view instance. Show, click and
 * reward events go to the JS callback with a true second argument, while close, skip and video
 * errors are sent without it and destroy the view. A load error sends the SDK code and message and
 * also destroys the view.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.raltedex.android.uniplugin.fwad.constant.AdAction;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadRewardVideoAd;
import com.raltedex.android.uniplugin.fwad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.fwad.model.response.AdErrorResponse;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;

public class RewardVideoAdView extends TTAdAppView<TTInterfaceLoadRewardVideoAd.Param>
{
    /**
     * Set at the end of processAd and cleared in onDestroy; while it is null, a cache event has
     * nothing to show.
     */
    private TTRewardVideoAd mRewardVideoAd;

    public RewardVideoAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected Class<TTInterfaceLoadRewardVideoAd.Param> getAdParamClass()
    {
        return TTInterfaceLoadRewardVideoAd.Param.class;
    }

    @Override
    protected boolean loadAdImpl(TTInterfaceLoadRewardVideoAd.Param param, final IJSCallback callback)
    {
        getNativeWrapper().loadRewardVideoAd(param.toAdSlot(), new TTAdNative.RewardVideoAdListener()
        {
            @Override
            public void onError(int errorCode, String errorMsg)
            {
                // Appending the view instance lets log lines from different views be told apart.
                Log.i(RewardVideoAdView.class.getName(), "onError:" + errorCode + " " + errorMsg + " " + RewardVideoAdView.this);
                callback.response(new AdErrorResponse(errorCode, errorMsg));
                destroy();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad)
            {
                Log.i(RewardVideoAdView.class.getName(), "onRewardVideoAdLoad " + RewardVideoAdView.this);
                processAd(ad, callback);
            }

            @Override
            public void onRewardVideoCached()
            {
                Log.i(RewardVideoAdView.class.getName(), "onRewardVideoCached " + RewardVideoAdView.this);
                // Show the video once it has been cached
                if (mRewardVideoAd != null)
                {
                    // Skipped if the cache event arrives before processAd stored the ad or after
                    // onDestroy cleared it; the cast requires the view's context to be an
                    // Activity.
                    mRewardVideoAd.showRewardVideoAd((Activity) getContext());
                }
            }
        });

        // True only means the request was issued; results arrive through the listener.
        return true;
    }

    private void processAd(TTRewardVideoAd ad, final IJSCallback callback)
    {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()
        {
            @Override
            public void onAdShow()
            {
                Log.i(RewardVideoAdView.class.getName(), "onAdShow " + RewardVideoAdView.this);
                callback.response(new AdActionResponse(AdAction.RewardVideoAd.SHOW), true);
            }

            @Override
            public void onAdVideoBarClick()
            {
                Log.i(RewardVideoAdView.class.getName(), "onAdVideoBarClick " + RewardVideoAdView.this);
                callback.response(new AdActionResponse(AdAction.RewardVideoAd.CLICK), true);
            }

            @Override
            public void onAdClose()
            {
                Log.i(RewardVideoAdView.class.getName(), "onAdClose " + RewardVideoAdView.this);
                callback.response(new AdActionResponse(AdAction.RewardVideoAd.CLOSE));
                destroy();
            }

            @Override
            public void onVideoComplete()
            {
                // Completion is only logged; the reward is reported separately by onRewardVerify.
                Log.i(RewardVideoAdView.class.getName(), "onVideoComplete " + RewardVideoAdView.this);
            }

            @Override
            public void onVideoError()
            {
                Log.i(RewardVideoAdView.class.getName(), "onVideoError " + RewardVideoAdView.this);
                callback.response(new JSResponse(AdResponseCode.AD_CONTENT_ERROR));
                destroy();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName)
            {
                Log.i(RewardVideoAdView.class.getName(), "onRewardVerify rewardVerify:" +
                        rewardVerify + " rewardAmount:" + rewardAmount + " rewardName:" + rewardName + " " + RewardVideoAdView.this);
                // The verify flag is forwarded as given, so a false rewardVerify still sends a
                // REWARD response carrying false; the amount and name are only logged.
                callback.response(new TTInterfaceLoadRewardVideoAd.Response(AdAction.RewardVideoAd.REWARD, rewardVerify), true);
            }

            @Override
            public void onSkippedVideo()
            {
                Log.i(RewardVideoAdView.class.getName(), "onSkippedVideo " + RewardVideoAdView.this);
                callback.response(new AdActionResponse(AdAction.RewardVideoAd.SKIP));
                destroy();
            }
        });

        // Stored after the listener is set, so the ad that onRewardVideoCached shows already
        // reports its events.
        mRewardVideoAd = ad;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dropping the reference stops a later cache event from showing the video on a destroyed
        // view.
        mRewardVideoAd = null;
    }
}
