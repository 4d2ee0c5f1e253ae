/*
 * Prepares a native express ad request for one ad, sized from the position bean: width is a share
 * of the screen width in dp and height follows from the width-to-height scale.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.param.TTAdParam;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadNativeExpressAd;
import com.sd.lib.uniplugin.common.core.CommonRuntimeInfo;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class TTInterfaceLoadNativeExpressAd
{
    public static final class Param extends TTAdParam<InterfaceLoadNativeExpressAd.Param>
    {
        @Override
        protected Class<InterfaceLoadNativeExpressAd.Param> getCommonParamClass()
        {
            return InterfaceLoadNativeExpressAd.Param.class;
        }

        @Override
        protected void fillAdSlot(AdSlot.Builder builder)
        {
            builder.setAdCount(1);

            final Context context = CommonRuntimeInfo.getInstance().getContext();
            final int expressViewAcceptedWidthDp = Utils.px2dp(context, Utils.getScreenWidth(context));
            // Width is truncated to an int; for example, 360 dp times 0.5 gives 180.
            final int width = (int) (expressViewAcceptedWidthDp * getCommonParam().getPositionBean().getWidthPercent());
            final float scale = getCommonParam().getPositionBean().getWhScale();
            // Height is width divided by whScale, e.g. 180 / 1.5 = 120; a scale of 0 sends height
            // 0 instead of dividing by zero.
            builder.setExpressViewAcceptedSize(width, scale != 0 ? (int) (width / scale) : 0);

            super.fillAdSlot(builder);
        }
    }
}
