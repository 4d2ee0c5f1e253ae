/*
 * Holds the app id and app key needed to initialise the MTG SDK and checks them before the base
 * checks run. A caller fills Param through its setters and then calls checkParam, which returns
 * PARAM_MISSING when either value is null or empty and otherwise returns whatever
 * BaseParam.checkParam returns.
 */
package com.raltedex.android.uniplugin.fwad.impl.mtg.model.interfaces;

import android.text.TextUtils;

import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.model.param.BaseParam;

public class MTGInterfaceInitSDK
{
    public static class Param extends BaseParam
    {
        private String mtgAppId;
        private String mtgAppKey;

        @Override
        public int checkParam()
        {
            // TextUtils.isEmpty treats null and "" the same, so an unset value fails just like an
            // empty one.
            if (TextUtils.isEmpty(getMtgAppId()) || TextUtils.isEmpty(getMtgAppKey()))
            {
                return AdResponseCode.PARAM_MISSING;
            }
            return super.checkParam();
        }

        /**
         * mtg的appId
         *
         * @return
         */
        public String getMtgAppId()
        {
            return mtgAppId;
        }

        public void setMtgAppId(String mtgAppId)
        {
            this.mtgAppId = mtgAppId;
        }

        /**
         * mtg的appKey
         *
         * @return
         */
        public String getMtgAppKey()
        {
            return mtgAppKey;
        }

        public void setMtgAppKey(String mtgAppKey)
        {
            this.mtgAppKey = mtgAppKey;
        }

    }
}
