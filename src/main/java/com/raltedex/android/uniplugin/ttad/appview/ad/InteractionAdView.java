/*
 * Loads an interaction express ad, renders it and, once it has rendered, shows it against the
 * hosting Activity instead of adding it to this view. loadAdImpl requests the ad and gives the
 * first result to processAd, which sets listeners, releases any earlier ad and starts rendering.
 * Show and click go to JS as they happen. A load error, an empty result, a render failure or a
 * dismissal each send one response and end with destroy(); the held ad is released again in
 * onDestroy.
 */
package com.raltedex.android.uniplugin.ttad.appview.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.raltedex.android.uniplugin.ttad.appview.BaseAdAppView;
import com.raltedex.android.uniplugin.ttad.constant.AdAction;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.model.param.InteractionAdParam;
import com.raltedex.android.uniplugin.ttad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.ttad.model.response.AdErrorResponse;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;

public class InteractionAdView extends BaseAdAppView<InteractionAdParam> {

    /**
     * The ad currently held; destroyAd releases it before a new one is stored and again in
     * onDestroy.
     */
    private TTNativeExpressAd mNativeExpressAd;

    public InteractionAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class<InteractionAdParam> getAdParamClass() {
        return InteractionAdParam.class;
    }

    @Override
    protected boolean loadAdImpl(InteractionAdParam param, JSONObject argJsonObj, JSCallback callback) {
        TTAdNative adNative = getNativeWrapper();
        adNative.loadInteractionExpressAd(param.toAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                new AdErrorResponse(code, message).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as a display failure; only the first ad is
                // used.
                if (ads == null || ads.isEmpty()) {
                    new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(callback);
                    destroy();
                    return;
                }
                processAd(ads.get(0), callback);
            }
        });
        return true;
    }

    private void processAd(final TTNativeExpressAd ad, JSCallback callback) {
        if (ad == null) {
            new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(callback);
            destroy();
            return;
        }
        // The listener is set before render() below, so the render outcome reaches it.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

            @Override
            public void onAdDismiss() {
                // Dismissal is the only close path here; it reports CLOSE and then destroys the
                // view.
                new AdActionResponse(AdAction.InteractionAd.CLOSE).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onAdClicked(View view, int type) {
                new AdActionResponse(AdAction.InteractionAd.CLICK).notifyCallback(callback, true);
            }

            @Override
            public void onAdShow(View view, int type) {
                new AdActionResponse(AdAction.InteractionAd.SHOW).notifyCallback(callback, true);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Showing waits for a successful render and needs getContext() to be an Activity.
                ad.showInteractionExpressAd((Activity) getContext());
            }
        });

        // Releases the previous ad before the new one renders and is stored.
        destroyAd();

        ad.render();

        mNativeExpressAd = ad;
    }

    /**
     * Nulls the field after destroying, so a second call does nothing.
     */
    private void destroyAd() {
        if (mNativeExpressAd != null) {
            mNativeExpressAd.destroy();
            mNativeExpressAd = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyAd();
    }
}
