/*
 * Shows only the image of a TT feed ad in a native image view. getNativeView wraps
 * AdImageBean.from(ad) in a new Data object and sets it on the view, and the ad's text fields are
 * not used. FeedAdView handles binding, interaction registration and positioning.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.raltedex.android.uniplugin.fwad.appview.nativead.NativeImageAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadImageAd;
import com.raltedex.android.uniplugin.fwad.model.AdImageBean;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadImageAd;

/**
 * 图片广告
 * 信息流
 * 穿山甲原生图片广告
 */
public class FeedImageAdView extends FeedAdView<TTInterfaceLoadImageAd.Param, InterfaceLoadImageAd.Param, NativeImageAdView>
{
    /**
     * Never cleared in this class, so once built it stays for the life of this object.
     */
    private NativeImageAdView mNativeAdView;

    public FeedImageAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected NativeImageAdView getNativeView(TTInterfaceLoadImageAd.Param param, TTFeedAd ad)
    {
        // Created once; every call fills the same view with its own ad's image.
        if (mNativeAdView == null)
        {
            mNativeAdView = new NativeImageAdView(getContext(), null);
        }
        NativeImageAdView.Data data = new NativeImageAdView.Data();
        data.setImage(AdImageBean.from(ad));

        mNativeAdView.setData(data);

        return mNativeAdView;
    }

    /**
     * Must match the first type argument given to FeedAdView.
     */
    @Override
    protected Class<TTInterfaceLoadImageAd.Param> getAdParamClass()
    {
        return TTInterfaceLoadImageAd.Param.class;
    }
}
