/*
 * Banner ad parameters: the position fields from CommonPositionParam plus an auto refresh
 * interval, which defaults to 0.
 */
package com.raltedex.android.uniplugin.fwad.model.interfaces;

import com.raltedex.android.uniplugin.fwad.model.param.CommonPositionParam;

public final class InterfaceLoadBannerAd
{
    public static final class Param extends CommonPositionParam
    {
        /**
         * 自动刷新间隔时间
         */
        private int slideIntervalTime;

        /**
         * Starts as a full-width banner at "bottom"; setters called after construction replace
         * these defaults.
         */
        public Param()
        {
            setPosition("bottom");
            setWidthPercent(1f);
        }

        public int getSlideIntervalTime()
        {
            return slideIntervalTime;
        }

        public void setSlideIntervalTime(int slideIntervalTime)
        {
            this.slideIntervalTime = slideIntervalTime;
        }
    }
}
