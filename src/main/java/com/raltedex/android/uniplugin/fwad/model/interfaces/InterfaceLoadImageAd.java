/*
 * Image ad parameters that default to "top" position, a width ratio of 0.95 and a whScale of 1.78.
 */
package com.raltedex.android.uniplugin.fwad.model.interfaces;

import com.raltedex.android.uniplugin.fwad.model.param.CommonPositionParam;

public final class InterfaceLoadImageAd
{
    public static final class Param extends CommonPositionParam
    {
        public Param()
        {
            setPosition("top");
            setWidthPercent(0.95f);
            setWhScale(1.78f);
        }
    }
}
