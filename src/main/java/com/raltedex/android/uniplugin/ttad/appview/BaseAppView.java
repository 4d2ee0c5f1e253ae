/*
 * FrameLayout that can move itself into a container given through setContainer and take itself out
 * of whatever parent it has.
 */
package com.raltedex.android.uniplugin.ttad.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class BaseAppView extends FrameLayout
{
    private ViewGroup mContainer;

    public BaseAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void setContainer(ViewGroup container)
    {
        mContainer = container;
    }

    public void attach()
    {
        ViewGroup container = mContainer;
        if (container == getParent())
        {
            return;
        }
        // A view may have only one parent, so it leaves any other parent first. attach does
        // nothing when the view is already inside the container.
        detach();
        container.addView(this);
    }

    public void detach()
    {
        ViewParent parent = getParent();
        if (parent != null)
        {
            try
            {
                ((ViewGroup) parent).removeView(this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
