/*
 * Interstitial ad parameters: the common fields plus widthPercent, which is 0.8 unless set. It
 * extends CommonParam, so it has no position or margin fields.
 */
package com.raltedex.android.uniplugin.fwad.model.interfaces;

import com.raltedex.android.uniplugin.fwad.model.param.CommonParam;

public final class InterfaceLoadInteractionAd
{
    public static final class Param extends CommonParam
    {
        /**
         * 显示宽度比例
         */
        private float widthPercent = 0.8f;

        public float getWidthPercent()
        {
            return widthPercent;
        }

        public void setWidthPercent(float widthPercent)
        {
            this.widthPercent = widthPercent;
        }
    }
}
