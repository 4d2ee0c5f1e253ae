/*
 * Shows a Mintegral rewarded video. loadAdImpl creates an MTGRewardVideoHandler for the param's
 * unit id, registers a listener and calls load, returning true before any result arrives. When the
 * video finishes loading, the listener calls show with the reward id and user id; show, click,
 * close, reward and failures become responses on the JS callback. onDestroy nulls the handler so
 * that a late load success no longer shows the ad.
 */
package com.raltedex.android.uniplugin.fwad.impl.mtg.appview.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.raltedex.android.uniplugin.fwad.constant.AdAction;
import com.raltedex.android.uniplugin.fwad.impl.mtg.model.interfaces.MTGInterfaceLoadRewardVideoAd;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadRewardVideoAd;
import com.raltedex.android.uniplugin.fwad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.fwad.model.response.AdErrorResponse;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.sd.lib.uniplugin.common.callback.IJSCallback;

/**
 * Mintegral-激励视频
 */
public class MTGRewardVideoAdView extends MTGAdAppView<MTGInterfaceLoadRewardVideoAd.Param>
{
    /**
     * Handler from the most recent load; null before the first load and after onDestroy.
     */
    private MTGRewardVideoHandler mRewardVideoHandler;

    public MTGRewardVideoAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected Class<MTGInterfaceLoadRewardVideoAd.Param> getAdParamClass()
    {
        return MTGInterfaceLoadRewardVideoAd.Param.class;
    }

    @Override
    protected boolean loadAdImpl(final MTGInterfaceLoadRewardVideoAd.Param param, final IJSCallback callback)
    {
        mRewardVideoHandler = new MTGRewardVideoHandler(getContext(), param.getMtgUnitId());
        // The listener is attached before load is called below, so it is already in place when
        // load results arrive.
        mRewardVideoHandler.setRewardVideoListener(new RewardVideoListener()
        {
            @Override
            public void onVideoLoadSuccess(String unitId)
            {
                //加载成功
                Log.i(MTGRewardVideoAdView.class.getName(), "onVideoLoadSuccess:" + unitId);
                // The handler is null once onDestroy has run, so show is skipped for a view that
                // has already been torn down.
                if (mRewardVideoHandler != null)
                {
                    mRewardVideoHandler.show(param.getMtgRewardId(), param.getUserID());//调用show，展示广告
                }
            }

            // Only logs: showing waits for onVideoLoadSuccess, which reports that the video itself
            // is ready.
            @Override
            public void onLoadSuccess(String unitId)
            {
                //广告数据返回成功
                Log.i(MTGRewardVideoAdView.class.getName(), "onLoadSuccess:" + unitId);
            }

            @Override
            public void onVideoLoadFail(String message)
            {
                //加载失败
                Log.i(MTGRewardVideoAdView.class.getName(), "onVideoLoadFail:" + message);
                // No SDK error code is available here, so -1 is sent with the SDK message;
                // onShowFail does the same.
                callback.response(new AdErrorResponse(-1, message));
            }

            @Override
            public void onAdShow()
            {
                //广告展示
                Log.i(MTGRewardVideoAdView.class.getName(), "onAdShow");
                callback.response(new AdActionResponse(AdAction.RewardVideoAd.SHOW), true);
            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount)
            {
                //关闭广告
                Log.i(MTGRewardVideoAdView.class.getName(), "onAdClose:" + isCompleteView + " " + rewardName + " " + rewardAmount);
                // A reward response is sent on every close, with isCompleteView as the verify
                // flag, so JS receives false when the video was not watched to the end. It always
                // comes before the close response, and the reward name and amount are only logged.
                callback.response(new TTInterfaceLoadRewardVideoAd.Response(AdAction.RewardVideoAd.REWARD, isCompleteView), true);
                callback.response(new AdActionResponse(AdAction.RewardVideoAd.CLOSE));
            }

            @Override
            public void onShowFail(String message)
            {
                //广告展示失败
                Log.i(MTGRewardVideoAdView.class.getName(), "onShowFail:" + message);
                callback.response(new AdErrorResponse(-1, message));
            }

            @Override
            public void onVideoAdClicked(String unitId)
            {
                //点击回调
                Log.i(MTGRewardVideoAdView.class.getName(), "onVideoAdClicked:" + unitId);
                callback.response(new AdActionResponse(AdAction.RewardVideoAd.CLICK), true);
            }

            @Override
            public void onVideoComplete(String unitId)
            {
                //视频播放结束回调
                Log.i(MTGRewardVideoAdView.class.getName(), "onVideoComplete:" + unitId);
            }

            @Override
            public void onEndcardShow(String unitId)
            {
                //结束卡片展示
                Log.i(MTGRewardVideoAdView.class.getName(), "onEndcardShow:" + unitId);
            }
        });
        // Returns true at once; success or failure arrives later through the listener.
        mRewardVideoHandler.load();
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Nulled after the base teardown so that a later onVideoLoadSuccess skips show.
        mRewardVideoHandler = null;
    }
}
