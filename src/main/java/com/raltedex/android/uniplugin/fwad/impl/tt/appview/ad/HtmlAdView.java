/*
 * Shows HTML from the request together with the TT feed ad's data in a native HTML view.
 * getNativeView takes the markup from getRealHtml on the request's common parameter and packs the
 * ad's button text, title, description and image into a NativeAdBean. It sets both on the view in
 * one Data object, and FeedAdView then binds, registers and positions the view.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.raltedex.android.uniplugin.fwad.appview.nativead.NativeHtmlAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadHtmlAd;
import com.raltedex.android.uniplugin.fwad.model.AdImageBean;
import com.raltedex.android.uniplugin.fwad.model.NativeAdBean;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadHtmlAd;

/**
 * 自定义html内容
 * 信息流
 * 穿山甲原生广告
 */
public class HtmlAdView extends FeedAdView<TTInterfaceLoadHtmlAd.Param, InterfaceLoadHtmlAd.Param, NativeHtmlAdView>
{
    private NativeHtmlAdView mNativeAdView;

    public HtmlAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected Class<TTInterfaceLoadHtmlAd.Param> getAdParamClass()
    {
        return TTInterfaceLoadHtmlAd.Param.class;
    }

    @Override
    protected NativeHtmlAdView getNativeView(TTInterfaceLoadHtmlAd.Param param, TTFeedAd ad)
    {
        // Created once; every load fills it with its own html and ad data.
        if (mNativeAdView == null)
        {
            mNativeAdView = new NativeHtmlAdView(getContext(), null);
        }
        NativeHtmlAdView.Data data = new NativeHtmlAdView.Data();
        // The markup comes from the request, not the ad, so it does not change with the ad that
        // was loaded.
        data.setHtml(param.getCommonParam().getRealHtml());

        NativeAdBean adBean = new NativeAdBean();
        adBean.setButtonText(ad.getButtonText());
        adBean.setTitle(ad.getTitle());
        adBean.setDescription(ad.getDescription());
        adBean.setImage(AdImageBean.from(ad));

        data.setAdBean(adBean);

        mNativeAdView.setData(data);
        return mNativeAdView;
    }
}
