/*
 * Loads one express banner through the ad SDK, renders it, and places the rendered view in a
 * PositionAdView that lives inside this container. loadAdImpl requests the banner and hands the
 * first returned ad to processAd, which sets the slide interval and event listeners, releases any
 * earlier banner, then starts rendering. Show and click events are reported to the JS callback as
 * they happen. Load errors, empty results, render failures and a close each send one response and
 * tear the view down with destroy(). The held ad is released again in onDestroy.
 */
package com.raltedex.android.uniplugin.ttad.appview.ad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.raltedex.android.uniplugin.ttad.appview.BaseAdAppView;
import com.raltedex.android.uniplugin.ttad.appview.PositionAdView;
import com.raltedex.android.uniplugin.ttad.common.AppManager;
import com.raltedex.android.uniplugin.ttad.constant.AdAction;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.dialog.DislikeDialog;
import com.raltedex.android.uniplugin.ttad.model.param.BannerAdParam;
import com.raltedex.android.uniplugin.ttad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.ttad.model.response.AdErrorResponse;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;

public class BannerAdView extends BaseAdAppView<BannerAdParam> {

    /**
     * The banner currently held; each processAd replaces it, and destroyAd releases it.
     */
    private TTNativeExpressAd mNativeExpressAd;
    private final PositionAdView mPositionAdView;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The position wrapper is created and attached once here while still empty; the rendered
        // ad view is set into it only after a successful render.
        mPositionAdView = new PositionAdView(context, null);
        mPositionAdView.setContainer(this);
        mPositionAdView.attach();
    }

    @Override
    protected Class<BannerAdParam> getAdParamClass() {
        return BannerAdParam.class;
    }

    @Override
    protected boolean loadAdImpl(BannerAdParam param, JSONObject argJsonObj, JSCallback callback) {
        TTAdNative adNative = getNativeWrapper();
        adNative.loadBannerExpressAd(param.toAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                new AdErrorResponse(code, message).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as a display failure rather than a load error;
                // when several ads arrive, only the first is used.
                if (ads == null || ads.isEmpty()) {
                    new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(callback);
                    destroy();
                    return;
                }
                processAd(param, ads.get(0), callback);
            }
        });
        // Returns true as soon as the request is made; the outcome reaches JS later, only through
        // the listener above.
        return true;
    }

    private void processAd(final BannerAdParam param, TTNativeExpressAd ad, JSCallback callback) {
        if (ad == null) {
            new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(callback);
            destroy();
            return;
        }
        // Only a positive value is forwarded, e.g. 30 is passed to setSlideIntervalTime unchanged;
        // zero or a negative value leaves the ad's own setting alone.
        final int slideIntervalTime = param.getSlideIntervalTime();
        if (slideIntervalTime > 0) {
            ad.setSlideIntervalTime(slideIntervalTime);
        }
        // The listener is set before render() is called below, so the render outcome reaches it.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // Show and click do not end the banner and pass true to notifyCallback; the ending
                // events use the one-argument form and call destroy().
                new AdActionResponse(AdAction.BannerAd.CLICK).notifyCallback(callback, true);
            }

            @Override
            public void onAdShow(View view, int type) {
                new AdActionResponse(AdAction.BannerAd.SHOW).notifyCallback(callback, true);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The position is applied before the rendered view is set into the wrapper.
                mPositionAdView.setPosition(param);
                mPositionAdView.setAdView(view);
                int showDislikeDialog = param.getShowDislikeDialog();
                // A value of 1 uses the SDK's own dislike flow, which needs getContext() to be an
                // Activity. Picking a reason sends CLOSE and destroys the view, while cancelling
                // keeps the banner and sends nothing.
                if (showDislikeDialog == 1) {
                    ad.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value) {
                            new AdActionResponse(AdAction.BannerAd.CLOSE).notifyCallback(callback);
                            destroy();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    // The dialog closes itself as soon as it shows, so the ad is closed right away
                    final DislikeDialog dislikeDialog = new DislikeDialog(AppManager.getInstance().getContext());
                    // This branch needs no Activity because the dialog is built from AppManager's
                    // context; its show listener sends CLOSE and destroys the view.
                    dislikeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            dialog.dismiss();
                            new AdActionResponse(AdAction.BannerAd.CLOSE).notifyCallback(callback);
                            destroy();
                        }
                    });
                    ad.setDislikeDialog(dislikeDialog);
                }
            }
        });

        // Any banner from an earlier load is released before the new one renders and takes its
        // place in mNativeExpressAd.
        destroyAd();

        ad.render();

        mNativeExpressAd = ad;
        // attach() runs right after render() starts, before onRenderSuccess has put the ad view
        // into the wrapper.
        attach();
    }

    /**
     * Releases the held banner at most once: the field is nulled, so a later call, e.g. from
     * onDestroy, does nothing.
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
        // super.onDestroy() runs first, then the banner is released.
        destroyAd();
    }
}
