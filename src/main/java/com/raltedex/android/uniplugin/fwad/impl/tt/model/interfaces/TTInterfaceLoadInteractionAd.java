/*
 * Prepares an interstitial-style ad request for one ad whose express view width is a fraction of
 * the screen width in dp, with height 0.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.param.TTAdParam;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadInteractionAd;
import com.sd.lib.uniplugin.common.core.CommonRuntimeInfo;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class TTInterfaceLoadInteractionAd
{
    public static class Param extends TTAdParam<InterfaceLoadInteractionAd.Param>
    {
        @Override
        protected Class<InterfaceLoadInteractionAd.Param> getCommonParamClass()
        {
            return InterfaceLoadInteractionAd.Param.class;
        }

        @Override
        protected void fillAdSlot(AdSlot.Builder builder)
        {
            builder.setAdCount(1);

            final Context context = CommonRuntimeInfo.getInstance().getContext();
            final int screenWidthDp = Utils.px2dp(context, Utils.getScreenWidth(context));
            // 个性化模板广告期望的大小,单位dp
            final int widthDp = (int) (screenWidthDp * getCommonParam().getWidthPercent());
            // The cast truncates: a 360 dp screen with widthPercent 0.85 gives 306.0, so 306 dp is
            // sent; a percent of 0 sends width 0.
            builder.setExpressViewAcceptedSize(widthDp, 0);

            super.fillAdSlot(builder);
        }
    }
}
