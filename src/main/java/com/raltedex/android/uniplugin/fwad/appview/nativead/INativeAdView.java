/*
 * Contract for a native ad view: data is set, then bound with a callback, and the view exposes its
 * container, its clickable views and its dislike view.
 */
package com.raltedex.android.uniplugin.fwad.appview.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.sd.lib.uniplugin.common.callback.IJSCallback;

import java.util.List;

public interface INativeAdView<D>
{
    void setData(D data);

    boolean bindData(IJSCallback ijsCallback);

    ViewGroup getViewNativeAd();

    List<View> getViewInteraction();

    /**
     * Implementations here return null when they have no dislike view.
     */
    View getViewDislike();
}
