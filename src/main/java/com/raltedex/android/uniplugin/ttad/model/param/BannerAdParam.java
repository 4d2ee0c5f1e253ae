/*
 * Banner request parameters. The position defaults to bottom, and the slot asks for one ad whose
 * express view width is the screen width converted by Utils.px2dp, with height 0.
 */
package com.raltedex.android.uniplugin.ttad.model.param;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltedex.android.uniplugin.ttad.common.AppManager;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class BannerAdParam extends PositionAdParam
{
    private int slideIntervalTime;//广告轮播间隔时间

    public BannerAdParam()
    {
        // Default position, applied in the constructor before any other value is set.
        setPosition("bottom");
    }

    @Override
    protected void fillAdSlot(AdSlot.Builder builder)
    {
        builder.setAdCount(1);
        Context context = AppManager.getInstance().getContext();
        // The pixel screen width goes through Utils.px2dp before it is used as the accepted width.
        builder.setExpressViewAcceptedSize(Utils.px2dp(context, Utils.getScreenWidth(context)), 0);

        super.fillAdSlot(builder);
    }

    public int getSlideIntervalTime()
    {
        return slideIntervalTime;
    }

    public void setSlideIntervalTime(int slideIntervalTime)
    {
        this.slideIntervalTime = slideIntervalTime;
    }
}
