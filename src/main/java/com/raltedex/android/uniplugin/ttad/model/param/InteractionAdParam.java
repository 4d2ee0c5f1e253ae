/*
 * Interaction ad request parameters: one ad whose express view width is a fraction of the screen
 * width after Utils.px2dp, with height 0.
 */
package com.raltedex.android.uniplugin.ttad.model.param;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltedex.android.uniplugin.ttad.common.AppManager;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class InteractionAdParam extends AdParam
{
    private float widthPercent = 0.8f;//视屏宽度占屏幕的宽度，取值[0, 1]

    @Override
    protected void fillAdSlot(AdSlot.Builder builder)
    {
        builder.setAdCount(1);
        Context context = AppManager.getInstance().getContext();
        // The converted width is scaled by the fraction and truncated, e.g. 360 × 0.8 gives 288.
        int width = (int) (Utils.px2dp(context, Utils.getScreenWidth(context)) * getWidthPercent());
        builder.setExpressViewAcceptedSize(width, 0);

        super.fillAdSlot(builder);
    }

    public float getWidthPercent()
    {
        // Values outside [0, 1] are replaced by 1, meaning full width, and stored, so the field
        // stays corrected after the first read.
        if (widthPercent < 0 || widthPercent > 1)
        {
            widthPercent = 1;
        }
        return widthPercent;
    }

    public void setWidthPercent(float widthPercent)
    {
        this.widthPercent = widthPercent;
    }
}
