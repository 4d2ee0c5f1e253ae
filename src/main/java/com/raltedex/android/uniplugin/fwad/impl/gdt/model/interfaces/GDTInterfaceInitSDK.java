/*
 * Holds the GDT app id that is checked before SDK initialisation; Param validates it first, then
 * defers to BaseParam's own checks.
 */
package com.raltedex.android.uniplugin.fwad.impl.gdt.model.interfaces;

import android.text.TextUtils;

import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.model.param.BaseParam;

public class GDTInterfaceInitSDK
{
    public static class Param extends BaseParam
    {
        /**
         * 广点通appid
         */
        private String gdtAppId;

        @Override
        public int checkParam()
        {
            // TextUtils.isEmpty treats null and empty ids alike, so both yield PARAM_MISSING and
            // the base check never runs.
            if (TextUtils.isEmpty(getGdtAppId()))
            {
                return AdResponseCode.PARAM_MISSING;
            }

            return super.checkParam();
        }

        public String getGdtAppId()
        {
            return gdtAppId;
        }

        public void setGdtAppId(String gdtAppId)
        {
            this.gdtAppId = gdtAppId;
        }
    }
}
