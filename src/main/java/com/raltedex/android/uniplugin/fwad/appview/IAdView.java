package com.raltedex.android.uniplugin.fwad.appview;

/**
 * What the managers need from a loaded ad: an owner callback, showing or hiding, and destroying.
 */
public interface IAdView
{
    /**
     * Sets the owner told when the ad is destroyed; replaces any earlier callback.
     */
    void setCallback(Callback callback);

    /**
     * true shows the ad, false hides it without destroying it.
     */
    void setAdVisibility(boolean visible);

    /**
     * Destroys the ad; calling it again does nothing.
     */
    void destroy();

    /**
     * In BaseAdAppView this is called once, at the end of destroy, after the view is detached.
     */
    interface Callback
    {
        /**
         * 广告被销毁回调
         */
        void onDestroy();
    }
}
