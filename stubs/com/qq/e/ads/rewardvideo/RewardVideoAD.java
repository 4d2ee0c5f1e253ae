// Stand-in for the GDT (Tencent) ad SDK's RewardVideoAD; not the real SDK.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import standin.StandIn;
import standin.VideoPlayer;

/**
 * Loads a reward video of a code (pos) id (one that is not all digits is refused) and plays it in
 * the stand-ins' shared full-screen player, which needs an Activity context. Skipping closes the
 * ad without the reward.
 */
public class RewardVideoAD
{
    private final Context mContext;
    private final String mPosId;
    private final RewardVideoADListener mListener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener)
    {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD()
    {
        StandIn.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!StandIn.isDigits(mPosId))
                {
                    mListener.onError(new AdError(StandIn.ERROR_REFUSED, StandIn.refused("code id", mPosId)));
                    return;
                }
                mListener.onADLoad();
                StandIn.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mListener.onVideoCached();
                    }
                }, StandIn.CACHE_MS);
            }
        }, StandIn.LOAD_MS);
    }

    public void showAD()
    {
        new VideoPlayer((Activity) mContext, "GDT Video", new VideoPlayer.Listener()
        {
            @Override
            public void onShow()
            {
                mListener.onADShow();
                mListener.onADExpose();
            }

            @Override
            public void onClick()
            {
                mListener.onADClick();
            }

            @Override
            public void onSkip()
            {
                mListener.onADClose();
            }

            @Override
            public void onEnd()
            {
                mListener.onVideoComplete();
                mListener.onReward();
            }

            @Override
            public void onClose()
            {
                mListener.onADClose();
            }
        }).show();
    }
}
