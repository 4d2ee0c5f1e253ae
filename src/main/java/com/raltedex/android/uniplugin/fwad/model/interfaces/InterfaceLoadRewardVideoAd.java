/*
 * Reward video ad types. Param carries only the common fields, and Response adds a reward
 * verification flag to the action reply.
 */
package com.raltedex.android.uniplugin.fwad.model.interfaces;

import com.raltedex.android.uniplugin.fwad.model.param.CommonParam;
import com.raltedex.android.uniplugin.fwad.model.response.AdActionResponse;

public final class InterfaceLoadRewardVideoAd
{
    public static final class Param extends CommonParam
    {

    }

    public static class Response extends AdActionResponse
    {
        /**
         * 1:达到广告验证要求，0:未达到
         */
        private final int rewardVerify;

        public Response(String action, boolean rewardVerify)
        {
            super(action);
            // The boolean is stored as an int, 1 for true and 0 for false, so the reply carries a
            // number.
            this.rewardVerify = rewardVerify ? 1 : 0;
        }

        public int getRewardVerify()
        {
            return rewardVerify;
        }
    }
}
