/*
 * Shows a GDT rewarded video inside a BaseAdAppView. loadAdImpl builds a RewardVideoAD from the
 * app id held by AppManager and the code id in the param, then starts loading, and the listener
 * shows the ad once the video is cached. Exposure, reward, click, close and error callbacks become
 * responses on the JS callback passed to that load. onDestroy clears the stored instance so that a
 * later cached event no longer shows it.
 */
package com.raltedex.android.uniplugin.fwad.impl.gdt.appview.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.raltedex.android.uniplugin.fwad.common.AppManager;
import com.raltedex.android.uniplugin.fwad.constant.AdAction;
import com.raltedex.android.uniplugin.fwad.impl.gdt.model.interfaces.GDTInterfaceLoadRewardVideoAd;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadRewardVideoAd;
import com.raltedex.android.uniplugin.fwad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.fwad.model.response.AdErrorResponse;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sd.lib.uniplugin.common.callback.IJSCallback;

/**
 * 广点通-激励视频
 */
public class GDTRewardVideoAdView extends GDTAdAppView<GDTInterfaceLoadRewardVideoAd.Param>
{
    /**
     * Latest instance created by loadAdImpl; null before the first load and after onDestroy.
     */
    private RewardVideoAD mRewardVideoAD;

    public GDTRewardVideoAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected Class<GDTInterfaceLoadRewardVideoAd.Param> getAdParamClass()
    {
        return GDTInterfaceLoadRewardVideoAd.Param.class;
    }

    @Override
    protected boolean loadAdImpl(final GDTInterfaceLoadRewardVideoAd.Param param, final IJSCallback callback)
    {
        final String gdtAppId = AppManager.getInstance().getGDTParam().getGdtAppId();//实例化SDK，需要自己APPID
        final String gdtCodeId = param.getGdtCodeId();
        // Each load replaces any earlier instance. Events from the older listener still reach the
        // callback it captured, and each listener shows its own instance.
        final RewardVideoAD[] rewardVideoAD = new RewardVideoAD[1];
        // A one-element array lets the anonymous listener reach the instance being constructed,
        // which a plain local could not reference inside its own initializer.
        mRewardVideoAD = rewardVideoAD[0] = new RewardVideoAD(getContext(), gdtAppId, gdtCodeId, new RewardVideoADListener()
        {
            @Override
            public void onADLoad()
            {
                //激励视频广告加载完成
                Log.i(GDTRewardVideoAdView.class.getName(), "onADLoad");
            }

            @Override
            public void onVideoCached()
            {
                //视频下载完成
                Log.i(GDTRewardVideoAdView.class.getName(), "onVideoCached");
                // The field check makes a destroyed view skip showing; the array element, not the
                // field, decides which instance is shown.
                if (mRewardVideoAD != null)
                {
                    rewardVideoAD[0].showAD();//显示广告

                }
            }

            @Override
            public void onADShow()
            {
                Log.i(GDTRewardVideoAdView.class.getName(), "onADShow");
            }

            @Override
            public void onADExpose()
            {
                Log.i(GDTRewardVideoAdView.class.getName(), "onADExpose");
                // Show, reward and click are sent with true as the second argument; close and
                // error use the one-argument form.
                callback.response(new AdActionResponse(AdAction.RewardVideoAd.SHOW), true);
            }

            @Override
            public void onReward()
            {
                //视频播放完成，可以给予奖励
                Log.i(GDTRewardVideoAdView.class.getName(), "onReward");
                // The verify flag is always true here, while the MTG view passes whether the video
                // was watched to the end.
                callback.response(new TTInterfaceLoadRewardVideoAd.Response(AdAction.RewardVideoAd.REWARD, true), true);
            }

            @Override
            public void onADClick()
            {
                //点击
                Log.i(GDTRewardVideoAdView.class.getName(), "onADClick");
                callback.response(new AdActionResponse(AdAction.RewardVideoAd.CLICK), true);
            }

            @Override
            public void onVideoComplete()
            {
                //视频播放结束
                Log.i(GDTRewardVideoAdView.class.getName(), "onVideoComplete");
            }

            @Override
            public void onADClose()
            {
                //关闭
                Log.i(GDTRewardVideoAdView.class.getName(), "onADClose");
                callback.response(new AdActionResponse(AdAction.RewardVideoAd.CLOSE));
            }

            @Override
            public void onError(AdError adError)
            {
                //错误回调
                Log.e(GDTRewardVideoAdView.class.getName(), "onError:" + adError.getErrorCode() + " " + adError.getErrorMsg());
                // The SDK's own error code and message are forwarded as they are, not mapped to
                // AdResponseCode values.
                callback.response(new AdErrorResponse(adError.getErrorCode(), adError.getErrorMsg()));
            }
        });

        // Loading is asynchronous: true is returned at once, and results, including errors, reach
        // JS through the listener.
        mRewardVideoAD.loadAD();
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cleared after the base teardown so that a pending onVideoCached sees null and skips
        // showAD.
        mRewardVideoAD = null;
    }
}
