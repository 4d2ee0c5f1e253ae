/*
 * Ties the HTML ad request to its common param class and inherits the single-ad feed slot setup,
 * while replacing the inherited validation.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces;

import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.param.TTFeedAdParam;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadHtmlAd;

public class TTInterfaceLoadHtmlAd
{
    public static class Param extends TTFeedAdParam<InterfaceLoadHtmlAd.Param>
    {
        @Override
        protected Class<InterfaceLoadHtmlAd.Param> getCommonParamClass()
        {
            return InterfaceLoadHtmlAd.Param.class;
        }

        @Override
        public int checkParam()
        {
            // Returns OK without calling super, so the code id and image size checks in TTAdParam
            // do not run for this request.
            return AdResponseCode.OK;
        }
    }
}
