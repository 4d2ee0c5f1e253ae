package com.raltedex.android.uniplugin.fwad.appview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.model.param.AdParam;
import com.raltedex.android.uniplugin.ttad.appview.BaseAppView;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.sd.lib.uniplugin.common.callback.IJSCallback;

/**
 * Base for all ad views: parses and checks the JSON params, then hands them to the subclass.
 * Destroy runs at most once, and a destroyed view never loads or attaches again.
 */
public abstract class BaseAdAppView<T extends AdParam> extends BaseAppView implements IAdView
{
    /**
     * Set once by destroy and never cleared.
     */
    private boolean mIsDestroyed = false;
    private Callback mCallback;

    /**
     * A context that is not an Activity fails the cast with ClassCastException.
     */
    public BaseAdAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The context must be an Activity; the view attaches into that activity's content root.
        final Activity activity = (Activity) context;
        final ViewGroup container = activity.findViewById(android.R.id.content);
        setContainer(container);
    }

    protected abstract Class<T> getAdParamClass();

    /**
     * Returns true when the load was started; on false the callback has been answered.
     */
    protected abstract boolean loadAdImpl(T param, IJSCallback callback);

    @Override
    public void setCallback(Callback callback)
    {
        // Null clears the owner, so destroy then tells no one.
        mCallback = callback;
    }

    /**
     * Returns true only when loadAdImpl accepted the load; on failure the callback has already
     * been told, except in the destroyed case, which returns false silently.
     */
    public final boolean loadAd(String params, IJSCallback callback)
    {
        // A destroyed view neither loads nor answers the callback.
        if (mIsDestroyed)
        {
            return false;
        }

        final T param = AdParam.fromJson(params, getAdParamClass());
        if (param == null)
        {
            // Empty params or JSON that will not parse into the param class.
            callback.response(new JSResponse(AdResponseCode.PARAM_MISSING));
            return false;
        }

        // checkParam returns OK, or else the response code that is sent back.
        final int code = param.checkParam();
        if (code != AdResponseCode.OK)
        {
            callback.response(new JSResponse(code));
            return false;
        }

        // The subclass only ever sees a param that has passed checkParam.
        return loadAdImpl(param, callback);
    }

    @Override
    public void setAdVisibility(boolean visible)
    {
        // GONE, not INVISIBLE, so a hidden ad takes no room in the layout.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void attach()
    {
        // Keeps a destroyed view out of the container.
        if (mIsDestroyed)
        {
            return;
        }
        super.attach();
    }

    /**
     * Order: mark destroyed first so re-entry from detach via onDetachedFromWindow returns at
     * once; run the subclass hook, detach, and only then notify the owner.
     */
    @Override
    public final void destroy()
    {
        if (mIsDestroyed)
        {
            return;
        }
        mIsDestroyed = true;
        onDestroy();
        detach();
        if (mCallback != null)
        {
            mCallback.onDestroy();
        }
    }

    /**
     * Hook for subclasses to release their ad; runs once, before the view is detached.
     */
    protected void onDestroy()
    {

    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Removing the view from the window by any path destroys the ad; a detached ad cannot be
        // shown again.
        destroy();
    }
}
