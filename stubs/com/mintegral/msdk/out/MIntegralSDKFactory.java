// Stand-in for the MTG (Mintegral) ad SDK's MIntegralSDKFactory; not the real SDK.
package com.mintegral.msdk.out;

import com.mintegral.msdk.MIntegralSDK;

public final class MIntegralSDKFactory
{
    private static final MIntegralSDK SDK = new MIntegralSDK();

    private MIntegralSDKFactory()
    {
    }

    public static MIntegralSDK getMIntegralSDK()
    {
        return SDK;
    }
}
