package com.raltedex.android.uniplugin.fwad.model.interfaces;

public final class InterfaceCloseAd
{
    /**
     * Names the ad to close by the uuid it was loaded under.
     */
    public static final class Param
    {
        /**
         * The uuid the ad was loaded under; it is not checked here.
         */
        private String uuid;

        public String getUuid()
        {
            return uuid;
        }

        public void setUuid(String uuid)
        {
            this.uuid = uuid;
        }
    }
}
