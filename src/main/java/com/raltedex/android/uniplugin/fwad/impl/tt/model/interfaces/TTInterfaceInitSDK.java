package com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces;

import android.text.TextUtils;

import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.model.param.BaseParam;

/**
 * Init parameters for the TT SDK; once init succeeds the param is kept and marks TT as ready.
 */
public class TTInterfaceInitSDK
{
    /**
     * Parsed from the init call's JSON; appId and appName are both required.
     */
    public static class Param extends BaseParam
    {
        /**
         * 穿山甲appId
         */
        private String appId;
        /**
         * 应用名称
         */
        private String appName;

        @Override
        public int checkParam()
        {
            // Both values are required by the SDK config; either missing fails with 2001 before
            // the parent's checks run.
            if (TextUtils.isEmpty(getAppId()) || TextUtils.isEmpty(getAppName()))
            {
                return AdResponseCode.PARAM_MISSING;
            }

            // Only reached with both values set. The parent's result is returned as it is.
            return super.checkParam();
        }

        public String getAppId()
        {
            return appId;
        }

        public void setAppId(String appId)
        {
            this.appId = appId;
        }

        public String getAppName()
        {
            return appName;
        }

        public void setAppName(String appName)
        {
            this.appName = appName;
        }
    }
}
