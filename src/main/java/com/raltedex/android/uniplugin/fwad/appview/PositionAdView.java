package com.raltedex.android.uniplugin.fwad.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raltedex.android.uniplugin.fwad.R;
import com.raltedex.android.uniplugin.fwad.model.AdPositionBean;
import com.raltedex.android.uniplugin.ttad.appview.BaseAppView;
import com.raltedex.android.uniplugin.ttad.utils.FViewScaleLock;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

/**
 * 实际广告的容器 View。有多种位置（居中、顶部、底部）; it also sizes the ad by a share of the
 * screen width and an optional width-to-height scale.
 */
public class PositionAdView extends BaseAppView
{
    /**
     * Computes fl_position's height from its width while a scale is set.
     */
    private final FViewScaleLock mViewScaleLock = new FViewScaleLock(FViewScaleLock.ScaleSide.Height);

    private View fl_position;
    private ViewGroup fl_container_ad;

    public PositionAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflated into this view with attach set to true, so the child views can be found right
        // after.
        LayoutInflater.from(context).inflate(R.layout.view_position_ad, this, true);
        fl_position = findViewById(R.id.fl_position);
        fl_container_ad = findViewById(R.id.fl_container_ad);

        // The lock listens to both this view and fl_position, so the height is redone when either
        // lays out.
        mViewScaleLock.setContainer(this);
        mViewScaleLock.setView(fl_position);
    }

    /**
     * Holds at most one ad view at a time; the earlier one is removed.
     */
    public void setAdView(View view)
    {
        fl_container_ad.removeAllViews();
        // The view must have no parent yet; addView throws IllegalStateException otherwise.
        fl_container_ad.addView(view);
    }

    /**
     * Margins and width always apply; an unknown or null position keeps the earlier gravity, so
     * only the margins and size change.
     */
    public void setPosition(AdPositionBean bean)
    {
        // Assumes fl_position sits in a FrameLayout, or the cast fails.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_position.getLayoutParams();
        // Layout margins are in pixels, and the bean's values go in unconverted.
        layoutParams.topMargin = bean.getMarginTop();
        layoutParams.bottomMargin = bean.getMarginBottom();

        // Matching is exact and case-sensitive, so "Top" keeps the earlier gravity.
        final String position = bean.getPosition();
        if ("top".equals(position))
        {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else if ("center".equals(position))
        {
            layoutParams.gravity = Gravity.CENTER;
        } else if ("bottom".equals(position))
        {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }

        // Percent at or above 1 fills the parent; below it is a share of screen width, e.g. 0.5 on
        // a 1080 px screen gives 540 px.
        final float widthPercent = bean.getWidthPercent();
        if (widthPercent >= 1)
        {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else
        {
            layoutParams.width = (int) (widthPercent * Utils.getScreenWidth(getContext()));
        }

        // Without a scale the height follows the ad; a height left by an earlier scale is undone.
        final float whScale = bean.getWhScale();
        if (whScale <= 0)
        {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        fl_position.setLayoutParams(layoutParams);

        // Set after the layout params, so the height the lock computes is not overwritten.
        mViewScaleLock.setWHScale(whScale > 0 ? whScale : 0);
    }
}
