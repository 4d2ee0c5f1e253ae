/*
 * Ties the feed banner request to its common param class; the single-ad slot setup and the
 * validation are inherited from the feed and base param classes.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces;

import com.raltedex.android.uniplugin.fwad.impl.tt.model.param.TTFeedAdParam;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadFeedBannerAd;

public class TTInterfaceLoadFeedBannerAd
{
    public static class Param extends TTFeedAdParam<InterfaceLoadFeedBannerAd.Param>
    {
        @Override
        protected Class<InterfaceLoadFeedBannerAd.Param> getCommonParamClass()
        {
            return InterfaceLoadFeedBannerAd.Param.class;
        }
    }
}
