/*
 * Wraps one ad view inside an inflated layout. It places the ad by setting gravity and vertical
 * margins on the fl_position child from a PositionAdParam.
 */
package com.raltedex.android.uniplugin.ttad.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raltedex.android.uniplugin.ttad.R;
import com.raltedex.android.uniplugin.ttad.model.param.PositionAdParam;

/**
 * 实际广告的容器 View。有多种位置（居中、顶部、底部）
 */
public class PositionAdView extends BaseAppView
{
    private View fl_position;
    private ViewGroup fl_container_ad;

    public PositionAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_position_ad, this, true);
        fl_position = findViewById(R.id.fl_position);
        fl_container_ad = findViewById(R.id.fl_container_ad);
    }

    public void setAdView(View view)
    {
        // Clears the slot first, so each call leaves the given view as its only child.
        fl_container_ad.removeAllViews();
        fl_container_ad.addView(view);
    }

    public void setPosition(PositionAdParam param)
    {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_position.getLayoutParams();
        layoutParams.topMargin = param.getMarginTop();
        layoutParams.bottomMargin = param.getMarginBottom();
        String position = param.getPosition();
        // Example: position "top" with marginTop 20 gives horizontal centering, top gravity and a
        // top margin of 20. Any other string keeps the previous gravity but still applies both
        // margins.
        if ("center".equals(position))
        {
            layoutParams.gravity = Gravity.CENTER;
        }
        else if ("top".equals(position))
        {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        }
        else if ("bottom".equals(position))
        {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        // Setting the params again makes the layout pick up the changed margins and gravity.
        fl_position.setLayoutParams(layoutParams);
    }
}
