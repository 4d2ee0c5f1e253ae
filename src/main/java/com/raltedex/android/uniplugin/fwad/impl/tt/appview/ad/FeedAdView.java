/*
 * Base for TT feed ads drawn by the plugin's own native views rather than SDK templates.
 * loadAdImpl requests a feed ad and passes the first one returned to processAd. processAd gets a
 * filled view from the subclass's getNativeView, binds it, registers its views with the ad for
 * click and show tracking, wires the dislike view and places the ad view in a PositionAdView
 * child. Load errors, an empty result, a failed bind and a close each end in destroy, while clicks
 * and shows leave the ad in place.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.raltedex.android.uniplugin.fwad.appview.PositionAdView;
import com.raltedex.android.uniplugin.fwad.appview.nativead.INativeAdView;
import com.raltedex.android.uniplugin.fwad.constant.AdAction;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.param.TTFeedAdParam;
import com.raltedex.android.uniplugin.fwad.model.param.CommonPositionParam;
import com.raltedex.android.uniplugin.fwad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.fwad.model.response.AdErrorResponse;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告
 */
public abstract class FeedAdView<P extends TTFeedAdParam<C>, C extends CommonPositionParam, V extends INativeAdView> extends TTAdAppView<P>
{
    private final PositionAdView mPositionAdView;

    public FeedAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mPositionAdView = new PositionAdView(context, null);
        addView(mPositionAdView);
    }

    @Override
    protected boolean loadAdImpl(final P param, final IJSCallback callback)
    {
        TTAdNative.FeedAdListener listener = new TTAdNative.FeedAdListener()
        {
            @Override
            public void onError(int code, String message)
            {
                callback.response(new AdErrorResponse(code, message));
                destroy();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads)
            {
                // A null or empty list is answered with AD_DISPLAY_FAILED rather than an SDK code,
                // and then the view is torn down.
                if (ads == null || ads.isEmpty())
                {
                    callback.response(new JSResponse(AdResponseCode.AD_DISPLAY_FAILED));
                    destroy();
                    return;
                }
                processAd(param, ads.get(0), callback);
            }
        };

        AdSlot adSlot = param.toAdSlot();
        getNativeWrapper().loadFeedAd(adSlot, listener);
        return true;
    }

    private void processAd(P param, TTFeedAd ad, final IJSCallback callback)
    {
        // A null native view throws RuntimeException with an empty message instead of answering
        // the callback.
        V nativeView = getNativeView(param, ad);
        if (nativeView == null)
        {
            throw new RuntimeException("");
        }
        // On a false bind this method destroys without sending a response itself; bindData
        // receives the callback for any reporting.
        if (!nativeView.bindData(callback))
        {
            destroy();
            return;
        }

        ViewGroup viewNativeAd = nativeView.getViewNativeAd();
        List<View> viewClickableList = nativeView.getViewInteraction();
        View viewDislike = nativeView.getViewDislike();

        // The root ad view is the sole creative view, while the clickable views come from the
        // native view.
        List<View> viewCreativeList = new ArrayList<>();
        viewCreativeList.add(viewNativeAd);

        ad.registerViewForInteraction(viewNativeAd, viewCreativeList, viewClickableList, viewDislike, new TTNativeAd.AdInteractionListener()
        {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd)
            {
                callback.response(new AdActionResponse(AdAction.FeedAd.CLICK), true);
            }

            // Creative clicks send the same CLICK action as ordinary clicks, so JS cannot tell
            // them apart.
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd)
            {
                callback.response(new AdActionResponse(AdAction.FeedAd.CLICK), true);
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd)
            {
                callback.response(new AdActionResponse(AdAction.FeedAd.SHOW), true);
            }
        });
        bindDislike(param, ad, viewDislike, callback);
        // Positioning comes last, after binding and registration, so a view that fails to bind is
        // never placed.
        mPositionAdView.setPosition(param.getCommonParam().getPositionBean());
        mPositionAdView.setAdView(viewNativeAd);
        attach();
    }

    private void bindDislike(final P param, final TTNativeAd ad, View viewDislike, final IJSCallback callback)
    {
        // A native view without a dislike view gets no close handling.
        if (viewDislike == null)
        {
            return;
        }
        viewDislike.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With 1, the SDK dislike dialog opens and CLOSE is sent only when a reason is
                // picked, while cancelling keeps the ad. Any other value closes the ad at once on
                // tap.
                if (param.getCommonParam().getShowDislikeDialog() == 1)
                {
                    // Needs an Activity context, or the cast throws ClassCastException.
                    TTAdDislike dislike = ad.getDislikeDialog((Activity) getContext());
                    dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback()
                    {
                        @Override
                        public void onSelected(int index, String enforce)
                        {
                            callback.response(new AdActionResponse(AdAction.FeedAd.CLOSE));
                            destroy();
                        }

                        @Override
                        public void onCancel()
                        {

                        }
                    });
                    dislike.showDislikeDialog();
                } else
                {
                    callback.response(new AdActionResponse(AdAction.FeedAd.CLOSE));
                    destroy();
                }
            }
        });
    }

    /**
     * Must return a non-null view filled from the ad and request, because processAd throws on
     * null.
     */
    protected abstract V getNativeView(P param, TTFeedAd ad);
}
