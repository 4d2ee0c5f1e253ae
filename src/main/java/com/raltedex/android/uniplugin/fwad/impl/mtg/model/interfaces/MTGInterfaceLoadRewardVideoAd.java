/*
 * Describes the request and response used to load an MTG reward video ad. Param adds a reward id
 * and a user id to the unit id it inherits from MTGAdParam, and checkParam tests the user id, then
 * the reward id, then the unit id and AdParam's checks through super. Response only forwards its
 * action and reward-verify flag to the shared InterfaceLoadRewardVideoAd.Response.
 */
package com.raltedex.android.uniplugin.fwad.impl.mtg.model.interfaces;

import android.text.TextUtils;

import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.mtg.model.param.MTGAdParam;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadRewardVideoAd;

/**
 * 加载mtg激励视频广告
 */
public class MTGInterfaceLoadRewardVideoAd
{
    public static class Param extends MTGAdParam<InterfaceLoadRewardVideoAd.Param>
    {
        private String mtgRewardId;
        private String userID;

        /**
         * Returns the class literal matching the type argument passed to MTGAdParam, so the two
         * must be changed together.
         */
        @Override
        protected Class<InterfaceLoadRewardVideoAd.Param> getCommonParamClass()
        {
            return InterfaceLoadRewardVideoAd.Param.class;
        }

        @Override
        public int checkParam()
        {
            if (TextUtils.isEmpty(getUserID()))
            {
                return AdResponseCode.PARAM_MISSING;
            }
            // Both missing fields give the same PARAM_MISSING code, so the caller cannot tell
            // which one was absent.
            if (TextUtils.isEmpty(getMtgRewardId()))
            {
                return AdResponseCode.PARAM_MISSING;
            }
            return super.checkParam();
        }

        /**
         * mtg激励内容
         *
         * @return
         */
        public String getMtgRewardId()
        {
            return mtgRewardId;
        }

        public void setMtgRewardId(String mtgRewardId)
        {
            this.mtgRewardId = mtgRewardId;
        }

        /**
         * 自定义appserver用户id
         *
         * @return
         */
        public String getUserID()
        {
            return userID;
        }

        public void setUserID(String userID)
        {
            this.userID = userID;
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
