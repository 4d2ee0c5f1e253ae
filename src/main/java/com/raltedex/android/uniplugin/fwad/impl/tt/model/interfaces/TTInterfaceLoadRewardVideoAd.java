/*
 * Prepares a reward video ad request. It adds the user id, reward name and reward amount to the
 * slot after the base settings. It fixes the accepted image size to the screen's pixel size.
 * Validation requires all three reward fields before the base checks run. The response type passes
 * its action and reward-verify flag unchanged to the common response.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.param.TTAdParam;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadRewardVideoAd;
import com.sd.lib.uniplugin.common.core.CommonRuntimeInfo;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class TTInterfaceLoadRewardVideoAd
{
    public static class Response extends InterfaceLoadRewardVideoAd.Response
    {
        public Response(String action, boolean rewardVerify)
        {
            super(action, rewardVerify);
        }
    }

    public static class Param extends TTAdParam<InterfaceLoadRewardVideoAd.Param>
    {
        /**
         * Reward name, amount and user id are copied into the AdSlot by fillAdSlot and must be set
         * before checkParam and toAdSlot.
         */
        private String rewardName;
        private int rewardAmount;
        private String userID;

        public Param()
        {
            // The arguments are ignored by the overrides below, so these calls store the screen's
            // pixel width and height, which lets the base positive-size check pass.
            setImageAcceptedWidth(0);
            setImageAcceptedHeight(0);
        }

        @Override
        protected Class<InterfaceLoadRewardVideoAd.Param> getCommonParamClass()
        {
            return InterfaceLoadRewardVideoAd.Param.class;
        }

        @Override
        protected void fillAdSlot(AdSlot.Builder builder)
        {
            super.fillAdSlot(builder);

            builder.setUserID(getUserID());
            builder.setRewardName(getRewardName());
            builder.setRewardAmount(getRewardAmount());
        }

        @Override
        public int checkParam()
        {
            // Checked in order user id, reward name, then amount; the first missing one returns
            // PARAM_MISSING before the base checks run, and an amount of 0 or less counts as
            // missing.
            if (TextUtils.isEmpty(getUserID()))
            {
                return AdResponseCode.PARAM_MISSING;
            }

            if (TextUtils.isEmpty(getRewardName()))
            {
                return AdResponseCode.PARAM_MISSING;
            }

            if (getRewardAmount() <= 0)
            {
                return AdResponseCode.PARAM_MISSING;
            }

            return super.checkParam();
        }

        public String getRewardName()
        {
            return rewardName;
        }

        public void setRewardName(String rewardName)
        {
            this.rewardName = rewardName;
        }

        public int getRewardAmount()
        {
            return rewardAmount;
        }

        public void setRewardAmount(int rewardAmount)
        {
            this.rewardAmount = rewardAmount;
        }

        public String getUserID()
        {
            return userID;
        }

        public void setUserID(String userID)
        {
            this.userID = userID;
        }

        @Override
        public void setImageAcceptedWidth(int imageAcceptedWidth)
        {
            // The passed width is discarded; every call stores the current screen width in pixels
            // instead.
            super.setImageAcceptedWidth(Utils.getScreenWidth(CommonRuntimeInfo.getInstance().getContext()));
        }

        @Override
        public void setImageAcceptedHeight(int imageAcceptedHeight)
        {
            super.setImageAcceptedHeight(Utils.getScreenHeight(CommonRuntimeInfo.getInstance().getContext()));
        }
    }
}
