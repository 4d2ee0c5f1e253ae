/*
 * Native express ad parameters: CommonPositionParam with defaults of "top" position and full
 * width.
 */
package com.raltedex.android.uniplugin.fwad.model.interfaces;

import com.raltedex.android.uniplugin.fwad.model.param.CommonPositionParam;

public class InterfaceLoadNativeExpressAd
{
    public static final class Param extends CommonPositionParam
    {
        public Param()
        {
            setPosition("top");
            setWidthPercent(1f);
        }
    }
}
