/*
 * Base for the ad views in this package: each instance builds its own TTAdNativeWrapper from its
 * context, gives subclasses access to it for loading, and destroys it in onDestroy.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.raltedex.android.uniplugin.fwad.appview.BaseAdAppView;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.param.TTAdParam;
import com.raltedex.android.uniplugin.fwad.sdk.TTAdNativeWrapper;

public abstract class TTAdAppView<T extends TTAdParam> extends BaseAdAppView<T>
{
    private final TTAdNativeWrapper mNativeWrapper;

    public TTAdAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mNativeWrapper = new TTAdNativeWrapper(context);
    }

    protected final TTAdNativeWrapper getNativeWrapper()
    {
        return mNativeWrapper;
    }

    @Override
    protected void onDestroy()
    {
        // The subclasses shown call this first in their own onDestroy and then release their ad.
        mNativeWrapper.destroy();
    }
}
