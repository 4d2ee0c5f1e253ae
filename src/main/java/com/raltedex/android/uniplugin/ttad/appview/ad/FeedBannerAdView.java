/*
 * Feed ad view whose native layout is a NativeBannerAdView, built lazily on first use and reused
 * for every later load of this view, with FeedBannerAdParam as its parameter type.
 */
package com.raltedex.android.uniplugin.ttad.appview.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.raltedex.android.uniplugin.ttad.appview.nativead.INativeFeedAd;
import com.raltedex.android.uniplugin.ttad.appview.nativead.NativeBannerAdView;
import com.raltedex.android.uniplugin.ttad.model.param.FeedBannerAdParam;

public class FeedBannerAdView extends FeedAdView<FeedBannerAdParam> {

    private INativeFeedAd mNativeFeedAd;

    public FeedBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected INativeFeedAd getNativeFeedAd() {
        // Created on the first call only.
        if (mNativeFeedAd == null) {
            mNativeFeedAd = new NativeBannerAdView(getContext(), null);
        }
        return mNativeFeedAd;
    }

    @Override
    protected Class<FeedBannerAdParam> getAdParamClass() {
        return FeedBannerAdParam.class;
    }
}
