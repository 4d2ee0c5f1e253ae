/*
 * Ties the image ad request to its common param class, inheriting the single-ad feed slot setup
 * and the base validation unchanged.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces;

import com.raltedex.android.uniplugin.fwad.impl.tt.model.param.TTFeedAdParam;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadImageAd;

public class TTInterfaceLoadImageAd
{
    public static class Param extends TTFeedAdParam<InterfaceLoadImageAd.Param>
    {
        @Override
        protected Class<InterfaceLoadImageAd.Param> getCommonParamClass()
        {
            return InterfaceLoadImageAd.Param.class;
        }
    }
}
