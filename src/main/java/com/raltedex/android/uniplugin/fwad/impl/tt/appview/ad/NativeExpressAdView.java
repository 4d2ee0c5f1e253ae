/*
 * Loads one native express ad through the native wrapper, renders it, and places the rendered view
 * inside a PositionAdView child. loadAdImpl hands only the first returned ad to processAd. A load
 * error, an empty or null list, a null ad or a render failure each send a failure response to the
 * JS callback and destroy the view. processAd sets the interaction listener before calling render,
 * so onRenderSuccess can then set the position, the view and the dislike handling. The held ad is
 * released when another ad is processed and when the view is destroyed.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.raltedex.android.uniplugin.fwad.appview.PositionAdView;
import com.raltedex.android.uniplugin.fwad.constant.AdAction;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.tt.dialog.DislikeDialog;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadNativeExpressAd;
import com.raltedex.android.uniplugin.fwad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.fwad.model.response.AdErrorResponse;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;

import java.util.List;

public class NativeExpressAdView extends TTAdAppView<TTInterfaceLoadNativeExpressAd.Param>
{
    /**
     * Created and added once in the constructor; each successful render passes its view and the
     * requested position to this child.
     */
    private final PositionAdView mPositionAdView;

    /**
     * The ad currently held, or null; it is stored right after render is requested and cleared by
     * destroyAd.
     */
    private TTNativeExpressAd mNativeExpressAd;

    public NativeExpressAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mPositionAdView = new PositionAdView(context, null);
        addView(mPositionAdView);
    }

    @Override
    protected Class<TTInterfaceLoadNativeExpressAd.Param> getAdParamClass()
    {
        return TTInterfaceLoadNativeExpressAd.Param.class;
    }

    @Override
    protected boolean loadAdImpl(final TTInterfaceLoadNativeExpressAd.Param param, final IJSCallback callback)
    {
        getNativeWrapper().loadNativeExpressAd(param.toAdSlot(), new TTAdNative.NativeExpressAdListener()
        {
            @Override
            public void onError(int errorCode, String errorMsg)
            {
                callback.response(new AdErrorResponse(errorCode, errorMsg));
                destroy();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList)
            {
                // Only the first ad is used, so a list of three renders adList.get(0) and ignores
                // the other two.
                if (adList != null && !adList.isEmpty())
                {
                    processAd(param, adList.get(0), callback);
                } else
                {
                    callback.response(new JSResponse(AdResponseCode.AD_DISPLAY_FAILED));
                    destroy();
                }
            }
        });

        // Returning true only means the request was issued; success or failure reaches the JS side
        // later through the callback.
        return true;
    }

    private void processAd(final TTInterfaceLoadNativeExpressAd.Param param, final TTNativeExpressAd ad, final IJSCallback callback)
    {
        if (ad == null)
        {
            callback.response(new JSResponse(AdResponseCode.AD_DISPLAY_FAILED));
            destroy();
            return;
        }

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener()
        {
            @Override
            public void onAdClicked(View view, int type)
            {
                // Click and show events pass true as the second argument and, unlike close and
                // failures, do not destroy the view.
                callback.response(new AdActionResponse(AdAction.FeedAd.CLICK), true);
            }

            @Override
            public void onAdShow(View view, int type)
            {
                callback.response(new AdActionResponse(AdAction.FeedAd.SHOW), true);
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
                // Position and view are set only after a successful render, so a failed render
                // never places anything in the child.
                mPositionAdView.setPosition(param.getCommonParam().getPositionBean());
                mPositionAdView.setAdView(view);

                // A value of 1 uses the SDK's dislike flow, and the cast means the context must be
                // an Activity; any other value installs the custom dialog instead.
                if (param.getCommonParam().getShowDislikeDialog() == 1)
                {
                    ad.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback()
                    {
                        @Override
                        public void onSelected(int index, String enforce)
                        {
                            // Picking a reason sends CLOSE and destroys the view, while cancelling
                            // the dislike flow has no effect.
                            callback.response(new AdActionResponse(AdAction.FeedAd.CLOSE));
                            destroy();
                        }

                        @Override
                        public void onCancel()
                        {

                        }
                    });
                } else
                {
                    // Custom dislike dialog closes the ad as soon as it is shown
                    DislikeDialog dialog = new DislikeDialog(getContext());
                    dialog.setOnShowListener(new DialogInterface.OnShowListener()
                    {
                        @Override
                        public void onShow(DialogInterface dialog)
                        {
                            dialog.dismiss();
                            callback.response(new AdActionResponse(AdAction.FeedAd.CLOSE));
                            destroy();
                        }
                    });
                    ad.setDislikeDialog(dialog);
                }
            }
        });

        // Releases any previously held ad before the new one is stored, so repeated loads on the
        // same view hold at most one ad.
        destroyAd();
        ad.render();
        mNativeExpressAd = ad;

        // attach is called right after render is requested, without waiting for onRenderSuccess.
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
        // The base onDestroy runs first and destroys the wrapper; the held ad is then destroyed
        // and its reference dropped.
        destroyAd();
    }
}
