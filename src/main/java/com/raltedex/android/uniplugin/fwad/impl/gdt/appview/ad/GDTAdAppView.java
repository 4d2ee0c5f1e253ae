/*
 * Abstract base that narrows BaseAdAppView to GDTAdParam parameters; it adds no behaviour and only
 * forwards the constructor.
 */
package com.raltedex.android.uniplugin.fwad.impl.gdt.appview.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.raltedex.android.uniplugin.fwad.appview.BaseAdAppView;
import com.raltedex.android.uniplugin.fwad.impl.gdt.model.param.GDTAdParam;

public abstract class GDTAdAppView<T extends GDTAdParam> extends BaseAdAppView<T>
{
    public GDTAdAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
