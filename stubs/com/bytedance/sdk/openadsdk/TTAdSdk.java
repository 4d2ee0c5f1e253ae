// Stand-in for the TT (Pangle) ad SDK's TTAdSdk; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.StandIn;

public final class TTAdSdk
{
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk()
    {
    }

    /**
     * Gives the manager, or null when the app id is not all digits (the network does not know
     * the app).
     */
    public static TTAdManager init(Context context, TTAdConfig config)
    {
        return StandIn.isDigits(config.getAppId()) ? MANAGER : null;
    }

    /**
     * The one manager, also before init.
     */
    public static TTAdManager getAdManager()
    {
        return MANAGER;
    }
}
