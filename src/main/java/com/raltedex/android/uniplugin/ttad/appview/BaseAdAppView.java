/*
 * Base for every ad view. It takes the host Activity's content view as its container, parses and
 * validates JS params into the subclass's AdParam type, then hands them to loadAdImpl. Teardown is
 * one-way: destroy() runs once, releases the native wrapper, lets the subclass clean up, detaches
 * the view and notifies the owner's callback. Removal from the window also triggers it.
 */
package com.raltedex.android.uniplugin.ttad.appview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.model.param.AdParam;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.raltedex.android.uniplugin.ttad.sdk.TTAdNativeWrapper;
import com.taobao.weex.bridge.JSCallback;

public abstract class BaseAdAppView<T extends AdParam> extends BaseAppView
{
    private final TTAdNativeWrapper mNativeWrapper;

    private boolean mIsDestroyed = false;

    protected abstract Class<T> getAdParamClass();

    public BaseAdAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The cast throws unless the context is an Activity; FTTAdModule's checkLoad checks this
        // before building any view.
        Activity activity = (Activity) context;
        ViewGroup container = activity.findViewById(android.R.id.content);
        setContainer(container);

        mNativeWrapper = new TTAdNativeWrapper(context);
    }

    protected abstract boolean loadAdImpl(T param, JSONObject data, JSCallback callback);

    private Callback mCallback;

    public void setCallback(Callback callback)
    {
        mCallback = callback;
    }

    public final boolean loadAd(JSONObject data, JSCallback callback)
    {
        // A destroyed view refuses loads without touching the callback, so the caller gets false
        // with no JS reply sent.
        if (mIsDestroyed)
        {
            return false;
        }

        if (data == null)
        {
            new JSResponse(ErrorCode.PARAM_MISSING).notifyCallback(callback);
            return false;
        }

        Class<T> adParamClass = getAdParamClass();
        if (adParamClass == null)
        {
            // A subclass must return its param class; null is treated as a programming error, not
            // a JS error.
            throw new RuntimeException("");
        }

        T param = AdParam.fromJson(data, adParamClass);
        // Unlike FTTAdModule.initSDK, the exact code from checkParam is passed to JS.
        int errorCode = param.checkParam();
        if (errorCode != ErrorCode.OK)
        {
            new JSResponse(errorCode).notifyCallback(callback);
            return false;
        }

        return loadAdImpl(param, data, callback);
    }

    protected final TTAdNativeWrapper getNativeWrapper()
    {
        return mNativeWrapper;
    }

    @Override
    public void attach()
    {
        // Keeps a destroyed view from being shown again.
        if (mIsDestroyed)
        {
            return;
        }
        super.attach();
    }

    public final void destroy()
    {
        if (mIsDestroyed)
        {
            return;
        }
        // The flag is set first because detach() below can trigger onDetachedFromWindow, which
        // calls destroy() again; that nested call returns at the check above.
        mIsDestroyed = true;
        mNativeWrapper.destroy();
        onDestroy();
        detach();
        if (mCallback != null)
        {
            mCallback.onDestroy();
        }
    }

    protected void onDestroy()
    {

    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        destroy();
    }

    public interface Callback
    {
        /**
         * 广告被销毁回调
         */
        void onDestroy();
    }
}
