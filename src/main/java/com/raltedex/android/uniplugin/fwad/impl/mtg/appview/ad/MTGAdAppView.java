/*
 * Abstract base that narrows BaseAdAppView to MTGAdParam parameters; it adds no behaviour and only
 * forwards the constructor.
 */
package com.raltedex.android.uniplugin.fwad.impl.mtg.appview.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.raltedex.android.uniplugin.fwad.appview.BaseAdAppView;
import com.raltedex.android.uniplugin.fwad.impl.mtg.model.param.MTGAdParam;

public abstract class MTGAdAppView<T extends MTGAdParam> extends BaseAdAppView<T>
{
    public MTGAdAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
