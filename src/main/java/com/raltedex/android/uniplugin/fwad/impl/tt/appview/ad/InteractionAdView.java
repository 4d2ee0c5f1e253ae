/*
 * Loads a TT interaction express ad and shows it over the Activity once it has rendered.
 * loadAdImpl requests the ad through the native wrapper and hands the first one returned to
 * processAd. processAd installs the interaction handlers, releases any earlier ad, starts
 * rendering and keeps the new ad. Nothing is added to this view; onRenderSuccess shows the ad
 * through showInteractionExpressAd. Dismissal, render failure and load failure each report to the
 * JS callback and then destroy, and onDestroy releases the held ad.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.raltedex.android.uniplugin.fwad.constant.AdAction;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadInteractionAd;
import com.raltedex.android.uniplugin.fwad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.fwad.model.response.AdErrorResponse;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;

import java.util.List;

/*
    插屏广告
    渲染
 */
public class InteractionAdView extends TTAdAppView<TTInterfaceLoadInteractionAd.Param>
{
    /**
     * Express ad currently held; each processAd replaces it and destroyAd releases it.
     */
    private TTNativeExpressAd mNativeExpressAd;

    public InteractionAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected Class<TTInterfaceLoadInteractionAd.Param> getAdParamClass()
    {
        return TTInterfaceLoadInteractionAd.Param.class;
    }

    @Override
    protected boolean loadAdImpl(TTInterfaceLoadInteractionAd.Param param, final IJSCallback callback)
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
                // A null or empty list gets AD_DISPLAY_FAILED rather than an SDK code, and then
                // the view is torn down.
                if (ads == null || ads.isEmpty())
                {
                    callback.response(new JSResponse(AdResponseCode.AD_DISPLAY_FAILED));
                    destroy();
                    return;
                }
                processAd(ads.get(0), callback);
            }
        };
        AdSlot adSlot = param.toAdSlot();
        getNativeWrapper().loadInteractionExpressAd(adSlot, listener);
        return true;
    }

    private void processAd(final TTNativeExpressAd ad, final IJSCallback callback)
    {
        if (ad == null)
        {
            callback.response(new JSResponse(AdResponseCode.AD_DISPLAY_FAILED));
            destroy();
            return;
        }

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener()
        {
            // Dismissal is the only event that sends CLOSE, and it also tears down the view.
            @Override
            public void onAdDismiss()
            {
                callback.response(new AdActionResponse(AdAction.InteractionAd.CLOSE));
                destroy();
            }

            @Override
            public void onAdClicked(View view, int type)
            {
                callback.response(new AdActionResponse(AdAction.InteractionAd.CLICK), true);
            }

            @Override
            public void onAdShow(View view, int type)
            {
                callback.response(new AdActionResponse(AdAction.InteractionAd.SHOW), true);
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
                // Showing waits for a successful render and needs an Activity context, or the cast
                // throws ClassCastException.
                ad.showInteractionExpressAd((Activity) getContext());
            }
        });
        // Releasing the earlier ad first keeps at most one express ad held at a time.
        destroyAd();
        ad.render();
        // Stored after render starts so that destroyAd can release it on a later load or on
        // destroy.
        mNativeExpressAd = ad;
    }

    /**
     * Nulling the field makes a repeat call do nothing.
     */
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
