/*
 * Loads a splash ad within the param's timeout and fills this container with the returned splash
 * view. loadAdImpl passes the timeout to the SDK, and errors and timeouts become responses that
 * end with destroy(). processAd checks both the ad and its view, swaps the view in, registers
 * listeners and attaches. Show and click are reported as they happen, and either a skip or the end
 * of the display time reports CLOSE and destroys.
 */
package com.raltedex.android.uniplugin.ttad.appview.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.raltedex.android.uniplugin.ttad.appview.BaseAdAppView;
import com.raltedex.android.uniplugin.ttad.constant.AdAction;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.model.param.SplashAdParam;
import com.raltedex.android.uniplugin.ttad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.ttad.model.response.AdErrorResponse;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.taobao.weex.bridge.JSCallback;

public class SplashAdView extends BaseAdAppView<SplashAdParam> {

    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class<SplashAdParam> getAdParamClass() {
        return SplashAdParam.class;
    }

    @Override
    protected boolean loadAdImpl(SplashAdParam param, JSONObject argJsonObj, final JSCallback callback) {
        // Read once and passed as the last argument of loadSplashAd.
        final int timeOut = param.getTimeout();
        TTAdNative adNative = getNativeWrapper();
        adNative.loadSplashAd(param.toAdSlot(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                new AdErrorResponse(code, message).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onTimeout() {
                // A timeout gets its own code, AD_LOAD_TIMEOUT, separate from SDK errors.
                new JSResponse(ErrorCode.AD_LOAD_TIMEOUT).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                processAd(ad, callback);
            }
        }, timeOut);
        return true;
    }

    private void processAd(TTSplashAd ad, JSCallback callback) {
        if (ad == null) {
            new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(callback);
            destroy();
            return;
        }
        View adView = ad.getSplashView();
        // An ad without a view is treated the same as a null ad.
        if (adView == null) {
            new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(callback);
            destroy();
            return;
        }
        // Earlier children are cleared, so only this splash view is shown, sized to fill the
        // container.
        removeAllViews();
        addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                new AdActionResponse(AdAction.SplashAd.CLICK).notifyCallback(callback, true);
            }

            @Override
            public void onAdShow(View view, int type) {
                new AdActionResponse(AdAction.SplashAd.SHOW).notifyCallback(callback, true);
            }

            @Override
            public void onAdSkip() {
                // Skip and time-over both report CLOSE, so JS cannot tell them apart.
                new AdActionResponse(AdAction.SplashAd.CLOSE).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onAdTimeOver() {
                new AdActionResponse(AdAction.SplashAd.CLOSE).notifyCallback(callback);
                destroy();
            }
        });
        attach();
    }
}
