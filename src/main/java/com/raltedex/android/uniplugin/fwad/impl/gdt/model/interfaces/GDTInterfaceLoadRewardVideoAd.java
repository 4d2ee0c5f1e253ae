/*
 * Ties the GDT rewarded-video param to the shared InterfaceLoadRewardVideoAd types: Param names
 * its common param class, and Response passes the action and reward-verify flag straight to the
 * shared response.
 */
package com.raltedex.android.uniplugin.fwad.impl.gdt.model.interfaces;

import com.raltedex.android.uniplugin.fwad.impl.gdt.model.param.GDTAdParam;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadRewardVideoAd;

/**
 * 广点通-激励视频
 */
public class GDTInterfaceLoadRewardVideoAd
{
    public static class Param extends GDTAdParam<InterfaceLoadRewardVideoAd.Param>
    {
        @Override
        protected Class<InterfaceLoadRewardVideoAd.Param> getCommonParamClass()
        {
            return InterfaceLoadRewardVideoAd.Param.class;
        }
    }

    public static class Response extends InterfaceLoadRewardVideoAd.Response
    {
        public Response(String action, boolean rewardVerify)
        {
            super(action, rewardVerify);
        }
    }
}
