/*
 * Weex module exposed to JavaScript under MODULE_NAME. Each JS method turns its options into a
 * JSON string with optionsToJson, wraps the weex callback in a UniJSCallback, and passes both to
 * the FAdManager singleton. The module keeps no state of its own. initSDK is the only call that
 * also passes the hosting Context, and destroy forwards to FAdManager.destroy.
 */
package com.raltedex.android.uniplugin.fwad.module;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.raltedex.android.uniplugin.fwad.common.FAdManager;
import com.sd.lib.uniplugin.common.callback.impl.UniJSCallback;
import com.sd.lib.uniplugin.common.core.BaseModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class FTTAdModule extends BaseModule
{
    /**
     * FTTAd_AppHookProxy registers this class under this string, so JS code must use exactly this
     * name.
     */
    public static final String MODULE_NAME = "FW-Advertisement";

    //----------------------------------------common methods start----------------------------------------

    /**
     * 初始化SDK
     */
    @JSMethod
    public void initSDK(JSONObject options, JSCallback callback)
    {
        // The context of the weex instance hosting this module; only initSDK passes one on.
        final Context context = mWXSDKInstance.getContext();
        final String jsonData = optionsToJson(options);
        // A new UniJSCallback wraps the callback on each call, so the reply for this request goes
        // to this JS callback.
        FAdManager.getInstance().initSDK(context, jsonData, new UniJSCallback(callback));
    }

    /**
     * 加载开屏广告
     */
    @JSMethod
    public void loadSplashAd(JSONObject options, JSCallback callback)
    {
        final String jsonData = optionsToJson(options);
        // Splash loading takes only the JSON and the callback; no Context is passed.
        FAdManager.getInstance().loadSplashAd(jsonData, new UniJSCallback(callback));
    }

    /**
     * 加载Banner广告，param:{@link InterfaceLoadBannerAd.Param}
     */
    @JSMethod
    public void loadBannerAd(JSONObject options, JSCallback callback)
    {
        // The options are documented as InterfaceLoadBannerAd.Param, whose constructor defaults
        // are "bottom" position and full width.
        final String jsonData = optionsToJson(options);
        FAdManager.getInstance().loadBannerAd(jsonData, new UniJSCallback(callback));
    }

    /**
     * 加载插屏广告，param:{@link InterfaceLoadInteractionAd.Param}
     */
    @JSMethod
    public void loadInteractionAd(JSONObject options, JSCallback callback)
    {
        final String jsonData = optionsToJson(options);
        // The documented InterfaceLoadInteractionAd.Param has no position fields and a width ratio
        // of 0.8 by default.
        FAdManager.getInstance().loadInteractionAd(jsonData, new UniJSCallback(callback));
    }

    /**
     * 加载激励视频广告，param:{@link InterfaceLoadRewardVideoAd.Param}
     */
    @JSMethod
    public void loadRewardVideoAd(JSONObject options, JSCallback callback)
    {
        final String jsonData = optionsToJson(options);
        // The documented options carry only the common fields, such as adSDKType and
        // showDislikeDialog.
        FAdManager.getInstance().loadRewardVideoAd(jsonData, new UniJSCallback(callback));
    }

    /**
     * 加载信息流广告，param：{@link InterfaceLoadFeedBannerAd.Param}
     */
    @JSMethod
    public void loadFeedBannerAd(JSONObject options, JSCallback callback)
    {
        final String jsonData = optionsToJson(options);
        // Same forwarding as loadBannerAd, with InterfaceLoadFeedBannerAd.Param giving the same
        // "bottom" and full-width defaults.
        FAdManager.getInstance().loadFeedBannerAd(jsonData, new UniJSCallback(callback));
    }

    /**
     * 加载模板渲染广告，param:{@link InterfaceLoadNativeExpressAd.Param}
     */
    @JSMethod
    public void loadNativeExpressAd(JSONObject options, JSCallback callback)
    {
        final String jsonData = optionsToJson(options);
        // The documented options default to "top" position at full width.
        FAdManager.getInstance().loadNativeExpressAd(jsonData, new UniJSCallback(callback));
    }

    /**
     * 加载任意图片广告，param:{@link InterfaceLoadImageAd.Param}
     */
    @JSMethod
    public void loadImageAd(JSONObject options, JSCallback callback)
    {
        final String jsonData = optionsToJson(options);
        // The documented defaults are "top" position, a 0.95 width ratio and a whScale of 1.78.
        FAdManager.getInstance().loadImageAd(jsonData, new UniJSCallback(callback));
    }

    /**
     * 加载任意html广告，param:{@link InterfaceLoadHtmlAd.Param}
     */
    @JSMethod
    public void loadHtmlAd(JSONObject options, JSCallback callback)
    {
        final String jsonData = optionsToJson(options);
        // The html option is given as Base64; InterfaceLoadHtmlAd.Param.getRealHtml decodes it and
        // returns an empty string when it cannot.
        FAdManager.getInstance().loadHtmlAd(jsonData, new UniJSCallback(callback));
    }

    /**
     * 关闭广告
     */
    @JSMethod
    public void closeAd(JSONObject options, JSCallback callback)
    {
        final String jsonData = optionsToJson(options);
        // Which ad to close is carried in the JSON and is not read here; the module only passes it
        // to FAdManager.
        FAdManager.getInstance().closeAd(jsonData, new UniJSCallback(callback));
    }

    /**
     * 显示或隐藏广告
     */
    @JSMethod
    public void showOrHideAd(JSONObject options, JSCallback callback)
    {
        final String jsonData = optionsToJson(options);
        // The JSON is passed on unchanged, and nothing about showing or hiding is decided in this
        // module.
        FAdManager.getInstance().showOrHideAd(jsonData, new UniJSCallback(callback));
    }
    //----------------------------------------common methods end----------------------------------------

    //----------------------------------------html methods start----------------------------------------

    /**
     * 加载全屏html广告
     */
    @JSMethod
    public void loadFullScreenHtmlAd(JSONObject options, JSCallback callback)
    {
        final String jsonData = optionsToJson(options);
        // Kept apart from the common methods but uses the same JSON and callback forwarding.
        FAdManager.getInstance().loadFullScreenHtmlAd(jsonData, new UniJSCallback(callback));
    }
    //----------------------------------------html methods end----------------------------------------


    @Override
    public void destroy()
    {
        // Called by the weex runtime when this module is destroyed; the shared FAdManager is
        // destroyed along with it.
        FAdManager.getInstance().destroy();
    }
}
