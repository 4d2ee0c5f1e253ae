// Stand-in for the MTG (Mintegral) ad SDK's MTGRewardVideoHandler; not the real SDK.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;
import standin.VideoPlayer;

/**
 * Loads a reward video of a unit (a unit id that is not all digits is refused) and plays it in
 * the stand-ins' shared full-screen player, which needs an Activity context. The reward is named
 * after the reward id, amount 1; skipping closes the ad without it.
 */
public class MTGRewardVideoHandler
{
    private final Context mContext;
    private final String mUnitId;
    private RewardVideoListener mListener;
    private boolean mCompleted;

    public MTGRewardVideoHandler(Context context, String unitId)
    {
        mContext = context;
        mUnitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener)
    {
        mListener = listener;
    }

    public void load()
    {
        final RewardVideoListener listener = mListener;
        if (listener == null)
        {
            return;
        }
        StandIn.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!StandIn.isDigits(mUnitId))
                {
                    listener.onVideoLoadFail(StandIn.refused("unit id", mUnitId));
                    return;
                }
                listener.onLoadSuccess(mUnitId);
                StandIn.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onVideoLoadSuccess(mUnitId);
                    }
                }, StandIn.CACHE_MS);
            }
        }, StandIn.LOAD_MS);
    }

    public void show(final String rewardId, String userId)
    {
        final RewardVideoListener listener = mListener;
        if (listener == null)
        {
            return;
        }
        mCompleted = false;
        new VideoPlayer((Activity) mContext, "MTG Video", new VideoPlayer.Listener()
        {
            @Override
            public void onShow()
            {
                listener.onAdShow();
            }

            @Override
            public void onClick()
            {
                listener.onVideoAdClicked(mUnitId);
            }

            @Override
            public void onSkip()
            {
                listener.onAdClose(false, rewardId, 1);
            }

            @Override
            public void onEnd()
            {
                mCompleted = true;
                listener.onVideoComplete(mUnitId);
                listener.onEndcardShow(mUnitId);
            }

            @Override
            public void onClose()
            {
                listener.onAdClose(mCompleted, rewardId, 1);
            }
        }).show();
    }
}
