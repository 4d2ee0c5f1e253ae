package com.raltedex.android.uniplugin.ttad.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a view's width-to-height ratio: the named side is computed from the view's other side
 * each time the container's or the view's layout changes.
 */
public class FViewScaleLock
{
    public enum ScaleSide
    {
        /**
         * width = height * scale
         */
        Width,
        /**
         * height = width / scale
         */
        Height
    }

    /**
     * Fixed at construction, so the computed side cannot change.
     */
    private final ScaleSide mScaleSide;
    private View mContainer;
    private View mView;
    private float mWHScale;

    /**
     * One listener serves both the container and the view, so a layout change in either reapplies
     * the scale.
     */
    private final View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener()
    {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
        {
            applyScale();
        }
    };

    public FViewScaleLock(ScaleSide scaleSide)
    {
        mScaleSide = scaleSide;
    }

    public void setContainer(View container)
    {
        // Setting the same container does nothing, so the listener is never added twice.
        if (mContainer == container)
        {
            return;
        }
        if (mContainer != null)
        {
            mContainer.removeOnLayoutChangeListener(mLayoutChangeListener);
        }
        mContainer = container;
        if (container != null)
        {
            container.addOnLayoutChangeListener(mLayoutChangeListener);
        }
        // Applied now in case the view already has a size.
        applyScale();
    }

    /**
     * Null frees the last view.
     */
    public void setView(View view)
    {
        if (mView == view)
        {
            return;
        }
        if (mView != null)
        {
            mView.removeOnLayoutChangeListener(mLayoutChangeListener);
        }
        mView = view;
        if (view != null)
        {
            view.addOnLayoutChangeListener(mLayoutChangeListener);
        }
        applyScale();
    }

    /**
     * Width divided by height; 0 or less means no lock.
     */
    public void setWHScale(float scale)
    {
        // NaN also fails the scale > 0 test and stores 0.
        mWHScale = scale > 0 ? scale : 0;
        applyScale();
    }

    /**
     * The ratio of the given sizes, e.g. 690x388; 0 (no lock) when either is 0.
     */
    public void setWHScale(int width, int height)
    {
        if (width <= 0 || height <= 0)
        {
            setWHScale(0);
        }
        else
        {
            // Uses float division, e.g. 690x388 gives about 1.778 rather than 1.
            setWHScale((float) width / height);
        }
    }

    /**
     * Writes the view's LayoutParams only when the value differs, so a layout pass does not
     * start another one for nothing.
     */
    private void applyScale()
    {
        final View view = mView;
        final float scale = mWHScale;
        // With no view or no lock the LayoutParams are left as they are. A size set by an earlier
        // lock stays until the caller resets it.
        if (view == null || scale <= 0)
        {
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no LayoutParams to change.
        if (params == null)
        {
            return;
        }

        if (mScaleSide == ScaleSide.Height)
        {
            // Uses the width from the last layout. Before the first layout it is 0, and nothing
            // happens until a layout change calls again.
            final int width = view.getWidth();
            if (width <= 0)
            {
                return;
            }
            // The result is truncated, e.g. width 1080 at scale 690/388 gives 607 px.
            final int height = (int) (width / scale);
            if (params.height != height)
            {
                params.height = height;
                setLayoutParams(view, params);
            }
        }
        else
        {
            final int height = view.getHeight();
            if (height <= 0)
            {
                return;
            }
            // The result is truncated, e.g. height 388 at scale 1.5 gives 582 px.
            final int width = (int) (height * scale);
            if (params.width != width)
            {
                params.width = width;
                setLayoutParams(view, params);
            }
        }
    }

    /**
     * A request made from a layout listener can be dropped when the pass ends, so layout is asked
     * again after the pass.
     */
    private static void setLayoutParams(final View view, ViewGroup.LayoutParams params)
    {
        view.setLayoutParams(params);
        view.post(new Runnable()
        {
            @Override
            public void run()
            {
                view.requestLayout();
            }
        });
    }
}
