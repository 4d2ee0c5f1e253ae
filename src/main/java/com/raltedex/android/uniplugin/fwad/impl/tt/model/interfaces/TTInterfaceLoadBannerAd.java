/*
 * Prepares a banner ad request that always asks for one ad and sets the express view accepted size
 * to the full screen width in dp, with height 0.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.param.TTAdParam;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadBannerAd;
import com.sd.lib.uniplugin.common.core.CommonRuntimeInfo;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class TTInterfaceLoadBannerAd
{
    public static class Param extends TTAdParam<InterfaceLoadBannerAd.Param>
    {
        @Override
        protected Class<InterfaceLoadBannerAd.Param> getCommonParamClass()
        {
            return InterfaceLoadBannerAd.Param.class;
        }

        @Override
        protected void fillAdSlot(AdSlot.Builder builder)
        {
            builder.setAdCount(1);

            // 个性化模板广告期望的大小,单位dp
            final Context context = CommonRuntimeInfo.getInstance().getContext();
            // Screen width is read in pixels and converted to dp; for example, if px2dp turns 1080
            // px into 360 dp, the accepted size becomes 360 by 0.
            builder.setExpressViewAcceptedSize(Utils.px2dp(context, Utils.getScreenWidth(context)), 0);

            // Runs after this class's own settings; toAdSlot has already applied code id, deep
            // link and image size before calling this hook.
            super.fillAdSlot(builder);
        }
    }
}
