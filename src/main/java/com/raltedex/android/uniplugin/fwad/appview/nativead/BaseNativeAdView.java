/*
 * Base for native ad views that holds the data object given to setData and lets bindData pass
 * control to the subclass's onBindData only once data is present. The view itself serves as the
 * native ad container.
 */
package com.raltedex.android.uniplugin.fwad.appview.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.raltedex.android.uniplugin.ttad.appview.BaseAppView;
import com.sd.lib.uniplugin.common.callback.IJSCallback;

public abstract class BaseNativeAdView<D> extends BaseAppView implements INativeAdView<D>
{
    /**
     * Null until setData is called; while it is null, bindData throws a RuntimeException.
     */
    private D mData;

    public BaseNativeAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final D getData()
    {
        return mData;
    }

    @Override
    public final void setData(D data)
    {
        mData = data;
    }

    @Override
    public final boolean bindData(IJSCallback ijsCallback)
    {
        if (mData == null)
            throw new RuntimeException("data is null");

        return onBindData(ijsCallback);
    }

    @Override
    public ViewGroup getViewNativeAd()
    {
        return this;
    }

    /**
     * Runs only after data is set; its result is returned unchanged by bindData, so false means
     * binding failed.
     */
    protected abstract boolean onBindData(IJSCallback ijsCallback);
}
