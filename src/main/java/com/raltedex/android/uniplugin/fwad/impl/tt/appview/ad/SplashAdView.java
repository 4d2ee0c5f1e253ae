/*
 * Loads a splash ad through the native wrapper with the request's timeout, fills this view with
 * the ad's splash view, and reports its events to the JS callback. A load error, a load timeout, a
 * null ad or a null splash view each send a failure response and destroy the view. Clicks and
 * shows are sent with a true second argument. A skip and the end of the countdown both send CLOSE
 * and destroy the view.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.raltedex.android.uniplugin.fwad.constant.AdAction;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadSplashAd;
import com.raltedex.android.uniplugin.fwad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.fwad.model.response.AdErrorResponse;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;

public class SplashAdView extends TTAdAppView<TTInterfaceLoadSplashAd.Param>
{
    public SplashAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected Class<TTInterfaceLoadSplashAd.Param> getAdParamClass()
    {
        return TTInterfaceLoadSplashAd.Param.class;
    }

    @Override
    protected boolean loadAdImpl(TTInterfaceLoadSplashAd.Param param, final IJSCallback callback)
    {
        // Read before the request and passed to loadSplashAd together with the slot; onTimeout
        // answers with AD_LOAD_TIMEOUT.
        final int timeout = param.getCommonParam().getTimeout();

        getNativeWrapper().loadSplashAd(param.toAdSlot(), new TTAdNative.SplashAdListener()
        {
            @Override
            public void onError(int errorCode, String errorMsg)
            {
                callback.response(new AdErrorResponse(errorCode, errorMsg));
                destroy();
            }

            @Override
            public void onTimeout()
            {
                callback.response(new JSResponse(AdResponseCode.AD_LOAD_TIMEOUT));
                destroy();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad)
            {
                processAd(ad, callback);
            }
        }, timeout);

        return true;
    }

    private void processAd(TTSplashAd ad, final IJSCallback callback)
    {
        if (ad == null)
        {
            callback.response(new JSResponse(AdResponseCode.AD_DISPLAY_FAILED));
            destroy();
            return;
        }

        View splashView = ad.getSplashView();
        if (splashView == null)
        {
            callback.response(new JSResponse(AdResponseCode.AD_DISPLAY_FAILED));
            destroy();
            return;
        }

        // Clearing earlier children leaves the splash view as the only content, stretched to this
        // view's full width and height.
        removeAllViews();
        addView(splashView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener()
        {
            @Override
            public void onAdClicked(View view, int type)
            {
                callback.response(new AdActionResponse(AdAction.SplashAd.CLICK), true);
            }

            @Override
            public void onAdShow(View view, int type)
            {
                callback.response(new AdActionResponse(AdAction.SplashAd.SHOW), true);
            }

            @Override
            public void onAdSkip()
            {
                // Skip and countdown end are handled the same way: both send CLOSE, then destroy.
                callback.response(new AdActionResponse(AdAction.SplashAd.CLOSE));
                destroy();
            }

            @Override
            public void onAdTimeOver()
            {
                callback.response(new AdActionResponse(AdAction.SplashAd.CLOSE));
                destroy();
            }
        });

        // attach runs only after the splash view is added and its listener is set.
        attach();
    }
}
