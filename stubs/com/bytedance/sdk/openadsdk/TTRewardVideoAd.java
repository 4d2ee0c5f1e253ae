// Stand-in for the TT (Pangle) ad SDK's TTRewardVideoAd; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.VideoPlayer;

/**
 * A reward video, played in the stand-ins' shared full-screen player; its end gives the slot's
 * reward.
 */
public class TTRewardVideoAd
{
    private final AdSlot mAdSlot;
    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener
    {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot adSlot)
    {
        mAdSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener)
    {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity)
    {
        final RewardAdInteractionListener listener = mListener;
        // Without a listener this stub shows nothing; the real SDK plays the ad regardless.
        if (listener == null)
        {
            return;
        }
        new VideoPlayer(activity, "TT Video", new VideoPlayer.Listener()
        {
            @Override
            public void onShow()
            {
                listener.onAdShow();
            }

            @Override
            public void onClick()
            {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onSkip()
            {
                listener.onSkippedVideo();
            }

            @Override
            public void onEnd()
            {
                listener.onVideoComplete();
                // The reward is always verified here; the real SDK can report false.
                listener.onRewardVerify(true, mAdSlot.getRewardAmount(), mAdSlot.getRewardName());
            }

            @Override
            public void onClose()
            {
                listener.onAdClose();
            }
        }).show();
    }
}
