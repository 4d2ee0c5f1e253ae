/*
 * Loads a reward video and shows it over the hosting Activity as soon as the SDK delivers it; no
 * view is added to this container. Each playback event is mapped to a JS response. Show, bar click
 * and reward verification are sent without ending the view, while close, skip and video errors
 * send one response and call destroy(). Load errors also end in destroy(), and the cached and
 * video-complete callbacks send nothing.
 */
package com.raltedex.android.uniplugin.ttad.appview.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.raltedex.android.uniplugin.ttad.appview.BaseAdAppView;
import com.raltedex.android.uniplugin.ttad.constant.AdAction;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.model.param.RewardVideoAdParam;
import com.raltedex.android.uniplugin.ttad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.ttad.model.response.AdErrorResponse;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.raltedex.android.uniplugin.ttad.model.response.RewardAdResponse;
import com.taobao.weex.bridge.JSCallback;

public class RewardVideoAdView extends BaseAdAppView<RewardVideoAdParam> {


    public RewardVideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class<RewardVideoAdParam> getAdParamClass() {
        return RewardVideoAdParam.class;
    }

    @Override
    protected boolean loadAdImpl(RewardVideoAdParam param, JSONObject argJsonObj, JSCallback callback) {
        TTAdNative adNative = getNativeWrapper();
        adNative.loadRewardVideoAd(param.toAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                new AdErrorResponse(code, message).notifyCallback(callback);
                destroy();
            }

            // The load callback alone triggers showing; the cached callback below is not waited
            // on.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                processAd(ad, callback);
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
        return true;
    }

    private void processAd(final TTRewardVideoAd ad, JSCallback callback) {
        // A null ad is reported as a display failure.
        if (ad == null) {
            new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(callback);
            destroy();
            return;
        }
        // The listener is set before showRewardVideoAd, so the first show event reaches it.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                new AdActionResponse(AdAction.RewardVideoAd.SHOW).notifyCallback(callback, true);
            }

            @Override
            public void onAdVideoBarClick() {
                new AdActionResponse(AdAction.RewardVideoAd.CLICK).notifyCallback(callback, true);
            }

            @Override
            public void onAdClose() {
                new AdActionResponse(AdAction.RewardVideoAd.CLOSE).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onVideoError() {
                // A playback error uses AD_CONTENT_ERROR, not the display-failure code used for a
                // null ad.
                new JSResponse(ErrorCode.AD_CONTENT_ERROR).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // Only the verify flag is forwarded; rewardAmount and rewardName are not sent to
                // JS.
                new RewardAdResponse(AdAction.RewardVideoAd.REWARD, rewardVerify).notifyCallback(callback, true);
            }

            @Override
            public void onSkippedVideo() {
                // Skipping sends SKIP rather than CLOSE and ends the view.
                new AdActionResponse(AdAction.RewardVideoAd.SKIP).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onVideoComplete() {

            }
        });
        // Needs getContext() to be an Activity.
        ad.showRewardVideoAd((Activity) getContext());
    }
}
