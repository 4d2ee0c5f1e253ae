/*
 * Loads a TT express banner ad, renders it and shows the rendered view inside a PositionAdView
 * child. loadAdImpl starts the load through the native wrapper and hands the first returned ad to
 * processAd. processAd applies the slide interval, installs the interaction and dislike handlers,
 * releases any earlier ad and starts rendering. Every failure and every close reports to the JS
 * callback and then calls destroy, and onDestroy releases the held ad.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.raltedex.android.uniplugin.fwad.appview.PositionAdView;
import com.raltedex.android.uniplugin.fwad.constant.AdAction;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.tt.dialog.DislikeDialog;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadBannerAd;
import com.raltedex.android.uniplugin.fwad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.fwad.model.response.AdErrorResponse;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;

import java.util.List;

/*
 *  banner广告
 */
public class BannerAdView extends TTAdAppView<TTInterfaceLoadBannerAd.Param>
{
    /**
     * Child added in the constructor; the rendered banner view is placed into it and positioned
     * there rather than being added to this view directly.
     */
    private final PositionAdView mPositionAdView;
    private TTNativeExpressAd mNativeExpressAd;

    public BannerAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mPositionAdView = new PositionAdView(context, null);
        addView(mPositionAdView);
    }

    @Override
    protected Class<TTInterfaceLoadBannerAd.Param> getAdParamClass()
    {
        return TTInterfaceLoadBannerAd.Param.class;
    }

    @Override
    protected boolean loadAdImpl(final TTInterfaceLoadBannerAd.Param param, final IJSCallback callback)
    {
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener()
        {
            @Override
            public void onError(int code, String message)
            {
                callback.response(new AdErrorResponse(code, message));
                destroy();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
            {
                // A null or empty list is answered with AD_DISPLAY_FAILED rather than an SDK code
                // and message, and then the view is torn down.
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
        getNativeWrapper().loadBannerExpressAd(adSlot, listener);
        return true;
    }

    private void processAd(final TTInterfaceLoadBannerAd.Param param, final TTNativeExpressAd ad, final IJSCallback callback)
    {
        if (ad == null)
        {
            callback.response(new JSResponse(AdResponseCode.AD_DISPLAY_FAILED));
            destroy();
            return;
        }

        // Applied only when positive; zero or a negative value is not passed to the ad.
        int slideIntervalTime = param.getCommonParam().getSlideIntervalTime();
        if (slideIntervalTime > 0)
        {
            ad.setSlideIntervalTime(slideIntervalTime);
        }

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener()
        {
            @Override
            public void onAdClicked(View view, int type)
            {
                // Click and show responses pass true as a second argument, unlike close and
                // failure responses, and they leave the banner alive.
                callback.response(new AdActionResponse(AdAction.BannerAd.CLICK), true);
            }

            @Override
            public void onAdShow(View view, int type)
            {
                callback.response(new AdActionResponse(AdAction.BannerAd.SHOW), true);
            }

            @Override
            public void onRenderFail(View view, String msg, int code)
            {
                callback.response(new JSResponse(AdResponseCode.AD_DISPLAY_FAILED));
                destroy();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height)
            {
                // The view is positioned only after rendering succeeds, so an ad that fails to
                // render is never placed.
                mPositionAdView.setPosition(param.getCommonParam().getPositionBean());
                mPositionAdView.setAdView(view);

                // With 1, the SDK dislike flow reports CLOSE only when the user picks a reason,
                // and cancelling does nothing. Any other value installs a DislikeDialog that
                // closes the banner as soon as it appears.
                if (param.getCommonParam().getShowDislikeDialog() == 1)
                {
                    TTAdDislike.DislikeInteractionCallback listener = new TTAdDislike.DislikeInteractionCallback()
                    {
                        @Override
                        public void onSelected(int index, String enforce)
                        {
                            callback.response(new AdActionResponse(AdAction.BannerAd.CLOSE));
                            destroy();
                        }

                        @Override
                        public void onCancel()
                        {

                        }
                    };
                    // The context is cast to Activity, so this view needs an Activity context or
                    // this line throws ClassCastException.
                    ad.setDislikeCallback((Activity) getContext(), listener);
                } else
                {
                    DislikeDialog dialog = new DislikeDialog(getContext());
                    dialog.setOnShowListener(new DialogInterface.OnShowListener()
                    {
                        @Override
                        public void onShow(DialogInterface dialogInterface)
                        {
                            // The dialog is dismissed the moment it shows, so a dislike tap acts
                            // as an immediate close with no reason to choose.
                            dialogInterface.dismiss();
                            callback.response(new AdActionResponse(AdAction.BannerAd.CLOSE));
                            destroy();
                        }
                    });
                    ad.setDislikeDialog(dialog);
                }
            }
        });
        // Releasing the earlier ad before rendering keeps at most one express ad held at a time.
        destroyAd();
        ad.render();
        // Stored after render is started so that destroyAd can release this ad on a later load or
        // on destroy.
        mNativeExpressAd = ad;
        attach();
    }

    private void destroyAd()
    {
        if (mNativeExpressAd != null)
        {
            mNativeExpressAd.destroy();
            mNativeExpressAd = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        destroyAd();
    }
}
