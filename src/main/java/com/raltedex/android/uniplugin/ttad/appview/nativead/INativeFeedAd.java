/*
 * Declares the contract a native feed ad view fulfils. It provides the root ad view, the views
 * that react to clicks and interaction, and the close view. It gives optional sizing hints and
 * binds a TTFeedAd's content, reporting success as a boolean.
 */
package com.raltedex.android.uniplugin.ttad.appview.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;

public interface INativeFeedAd
{
    ViewGroup getNativeAdView(TTFeedAd nativeAd);

    List<View> getClickView(TTFeedAd nativeAd);

    List<View> getInteractionView(TTFeedAd ad);

    /**
     * @return 关闭广告的视图
     */
    View getViewDislike();

    /**
     * @return 控件宽度占比
     */
    Float getWidthPercent();

    /**
     * @return 控件宽高比 W/H
     */
    Float getWHScale();

    boolean bindAdInfo(TTFeedAd feedAd, JSCallback jsCallback);
}
