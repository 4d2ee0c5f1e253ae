// Stand-in for the TT (Pangle) ad SDK's TTAdManager; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager
{
    TTAdManager()
    {
    }

    /**
     * Asks for nothing here.
     */
    public void requestPermissionIfNecessary(Context context)
    {
    }

    public TTAdNative createAdNative(Context context)
    {
        return new TTAdNativeStandIn(context);
    }
}
