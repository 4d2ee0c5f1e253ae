package com.raltedex.android.uniplugin.fwad.model.interfaces;

public final class InterfaceShowOrHideAd
{
    /**
     * Names the ad by its uuid; isShow 1 shows it, any other value hides it.
     */
    public static final class Param
    {
        /**
         * The uuid the ad was loaded under.
         */
        private String uuid;
        /**
         * Set to 0 when left out of the JSON, and 0 counts as hide.
         */
        private int isShow;

        public String getUuid()
        {
            return uuid;
        }

        public void setUuid(String uuid)
        {
            this.uuid = uuid;
        }

        public int getIsShow()
        {
            return isShow;
        }

        public void setIsShow(int isShow)
        {
            this.isShow = isShow;
        }
    }
}
