/*
 * Feed banner ad parameters that add nothing to CommonPositionParam beyond defaults of "bottom"
 * position and full width.
 */
package com.raltedex.android.uniplugin.fwad.model.interfaces;

import com.raltedex.android.uniplugin.fwad.model.param.CommonPositionParam;

public final class InterfaceLoadFeedBannerAd
{
    public static final class Param extends CommonPositionParam
    {
        public Param()
        {
            setPosition("bottom");
            setWidthPercent(1f);
        }
    }
}
