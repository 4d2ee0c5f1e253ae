/*
 * Declares the JS-facing ad operations that FAdManager exposes and each SDK-specific manager
 * implements. Every call takes the raw JSON params string and reports through the IJSCallback.
 * Load methods return the created view, or null when nothing loaded, and FAdManager registers a
 * UUID only for a non-null result.
 */
package com.raltedex.android.uniplugin.fwad.common;

import android.content.Context;

import com.raltedex.android.uniplugin.fwad.appview.IAdView;
import com.sd.lib.uniplugin.common.callback.IJSCallback;

public interface IAdManager
{
    /**
     * 初始化广告SDK
     */
    void initSDK(Context context, String params, IJSCallback callback);

    /**
     * 加载开屏广告
     */
    IAdView loadSplashAd(String params, IJSCallback callback);

    /**
     * banner广告
     */
    IAdView loadBannerAd(String params, IJSCallback callback);

    /**
     * 插屏广告
     */
    IAdView loadInteractionAd(String params, IJSCallback callback);

    /**
     * 激励视频
     */
    IAdView loadRewardVideoAd(String params, IJSCallback callback);

    /**
     * flow banner
     */
    IAdView loadFeedBannerAd(String params, IJSCallback callback);

    /**
     * 原生模板
     */
    IAdView loadNativeExpressAd(String params, IJSCallback callback);

    /**
     * 图片广告
     */
    IAdView loadImageAd(String params, IJSCallback callback);

    /**
     * html广告
     */
    IAdView loadHtmlAd(String params, IJSCallback callback);

    /**
     * 关闭广告
     */
    void closeAd(String params, IJSCallback callback);

    /**
     * 显示隐藏广告
     */
    void showOrHideAd(String params, IJSCallback callback);

    /**
     * 全屏的html广告
     */
    IAdView loadFullScreenHtmlAd(String params, IJSCallback callback);

    /**
     * 销毁
     */
    void destroy();
}
