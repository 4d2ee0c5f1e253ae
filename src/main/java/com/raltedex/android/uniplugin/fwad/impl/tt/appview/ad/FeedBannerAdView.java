/*
 * Shows a TT feed ad as a native banner with button text, title, description and image.
 * getNativeView copies those four fields from the loaded ad into a new Data object and sets it on
 * the native view. FeedAdView then binds that view, registers it with the ad and positions it.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.raltedex.android.uniplugin.fwad.appview.nativead.NativeBannerAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadFeedBannerAd;
import com.raltedex.android.uniplugin.fwad.model.AdImageBean;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadFeedBannerAd;

/**
 * banner广告
 * 信息流
 * 穿山甲原生banner广告
 */
public class FeedBannerAdView extends FeedAdView<TTInterfaceLoadFeedBannerAd.Param, InterfaceLoadFeedBannerAd.Param, NativeBannerAdView>
{
    /**
     * Never cleared in this class, so once built it stays for the life of this object.
     */
    private NativeBannerAdView mNativeAdView;

    public FeedBannerAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected NativeBannerAdView getNativeView(TTInterfaceLoadFeedBannerAd.Param param, TTFeedAd ad)
    {
        // The view is built only on the first call; every load fills it with its own ad's text and
        // image.
        if (mNativeAdView == null)
        {
            mNativeAdView = new NativeBannerAdView(getContext(), null);
        }
        NativeBannerAdView.Data data = new NativeBannerAdView.Data();

        data.setButtonText(ad.getButtonText());
        data.setTitle(ad.getTitle());
        data.setDescription(ad.getDescription());
        data.setImage(AdImageBean.from(ad));

        mNativeAdView.setData(data);

        return mNativeAdView;
    }

    /**
     * Class literal matching the first type argument given to FeedAdView; the two must agree.
     */
    @Override
    protected Class<TTInterfaceLoadFeedBannerAd.Param> getAdParamClass()
    {
        return TTInterfaceLoadFeedBannerAd.Param.class;
    }
}
