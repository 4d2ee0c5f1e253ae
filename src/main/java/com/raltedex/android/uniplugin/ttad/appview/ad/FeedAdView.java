/*
 * Abstract base for feed ads drawn by a native layout that subclasses supply through
 * getNativeFeedAd. loadAdImpl requests feed ads and passes the first one to processAd. processAd
 * lets the native layout bind the ad data, registers its views for click and show events, wires
 * the close view, and applies the position, an optional scale and a width. It then sets the layout
 * into the shared PositionAdView and attaches. Show and click are reported as they happen; a load
 * error, an empty result, a failed bind or a close ends with destroy().
 */
package com.raltedex.android.uniplugin.ttad.appview.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.raltedex.android.uniplugin.ttad.appview.BaseAdAppView;
import com.raltedex.android.uniplugin.ttad.appview.PositionAdView;
import com.raltedex.android.uniplugin.ttad.appview.nativead.INativeFeedAd;
import com.raltedex.android.uniplugin.ttad.constant.AdAction;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.model.param.FeedAdParam;
import com.raltedex.android.uniplugin.ttad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.ttad.model.response.AdErrorResponse;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.raltedex.android.uniplugin.ttad.utils.FViewScaleLock;
import com.raltedex.android.uniplugin.ttad.utils.Utils;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;

public abstract class FeedAdView<T extends FeedAdParam> extends BaseAdAppView<T> {

    private final PositionAdView mPositionAdView;
    /**
     * Applies the native layout's width/height scale to the ad view, with ScaleSide.Height fixed
     * here; its container is set in the constructor.
     */
    private final FViewScaleLock mViewScaleLock = new FViewScaleLock(FViewScaleLock.ScaleSide.Height);

    public FeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created and attached once per view while still empty; each processAd replaces the ad
        // view inside it.
        mPositionAdView = new PositionAdView(context, null);
        mPositionAdView.setContainer(this);
        mPositionAdView.attach();
        mViewScaleLock.setContainer(this);
    }

    @Override
    protected boolean loadAdImpl(final T param, JSONObject argJsonObj, final JSCallback callback) {
        TTAdNative adNative = getNativeWrapper();
        adNative.loadFeedAd(param.toAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                new AdErrorResponse(code, message).notifyCallback(callback);
                destroy();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list counts as a display failure; only the first ad is used.
                if (ads == null || ads.isEmpty()) {
                    new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(callback);
                    destroy();
                    return;
                }
                processAd(param, ads.get(0), callback);
            }

        });
        return true;
    }

    private void processAd(final T param, final TTFeedAd ad, final JSCallback callback) {
        // Subclasses must return a non-null layout; null aborts with a RuntimeException instead of
        // a JS response.
        INativeFeedAd nativeFeedAd = getNativeFeedAd();
        if (nativeFeedAd == null) {
            throw new RuntimeException("");
        }

        // When binding fails, the view is destroyed and this method sends no response itself;
        // bindAdInfo was already handed the callback.
        if (!nativeFeedAd.bindAdInfo(ad, callback)) {
            destroy();
            return;
        }

        // All four come from the same native layout: the root, the clickable views, the
        // interaction views and the close view, which bindDislike also uses below.
        ViewGroup adView = nativeFeedAd.getNativeAdView(ad);
        List<View> views = nativeFeedAd.getClickView(ad);
        List<View> interactionViews = nativeFeedAd.getInteractionView(ad);
        View viewDislike = nativeFeedAd.getViewDislike();

        // onAdClicked and onAdCreativeClick both send the same CLICK action, so JS cannot tell
        // them apart.
        ad.registerViewForInteraction(adView, views, interactionViews, viewDislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                new AdActionResponse(AdAction.FeedAd.CLICK).notifyCallback(callback, true);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                new AdActionResponse(AdAction.FeedAd.CLICK).notifyCallback(callback, true);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                new AdActionResponse(AdAction.FeedAd.SHOW).notifyCallback(callback, true);
            }
        });
        bindPosition(param);
        bindDislike(param, ad, viewDislike, callback);

        // With a scale, the lock is given the ad view; without one it is given null, dropping any
        // view set by an earlier load.
        if (nativeFeedAd.getWHScale() != null) {
            mViewScaleLock.setWHScale(nativeFeedAd.getWHScale());
            mViewScaleLock.setView(adView);
        } else {
            mViewScaleLock.setView(null);
        }

        // The height always wraps content; the width set here is overwritten below from the chosen
        // percent.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The native view's own width percent wins over the param's
        Float nativeWidthPercent = nativeFeedAd.getWidthPercent();
        float widthPercent;
        if (nativeWidthPercent != null) {
            widthPercent = nativeWidthPercent;
        } else {
            widthPercent = param.getWidthPercent();
        }
        // A value of 1 or more fills the parent. A smaller one is a fraction of the screen width,
        // e.g. 0.8 on a screen 1080 wide gives (int) 864.0 = 864.
        if (widthPercent >= 1) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = (int) (widthPercent * Utils.getScreenWidth(getContext()));
        }
        adView.setLayoutParams(lp);

        // The sized layout replaces whatever the wrapper held, and the container is attached
        // afterwards.
        mPositionAdView.setAdView(adView);
        attach();
    }

    private void bindPosition(T param) {
        mPositionAdView.setPosition(param);
    }

    private void bindDislike(final T param, final TTNativeAd ad, View viewDislike, final JSCallback callback) {
        // param and ad are captured, and getShowDislikeDialog is read at tap time rather than at
        // bind time.
        viewDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 1 shows the SDK dislike dialog and needs getContext() to be an
                // Activity. Choosing a reason sends CLOSE and destroys the view; cancelling keeps
                // the ad and sends nothing.
                if (param.getShowDislikeDialog() == 1) {
                    TTAdDislike dislike = ad.getDislikeDialog((Activity) getContext());
                    dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value) {
                            new AdActionResponse(AdAction.FeedAd.CLOSE).notifyCallback(callback);
                            destroy();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dislike.showDislikeDialog();
                } else {
                    // Any other value closes the ad at once on tap.
                    new AdActionResponse(AdAction.FeedAd.CLOSE).notifyCallback(callback);
                    destroy();
                }
            }
        });
    }

    /**
     * Called on every processAd and must not return null; a subclass may return the same instance
     * each time.
     */
    protected abstract INativeFeedAd getNativeFeedAd();
}
