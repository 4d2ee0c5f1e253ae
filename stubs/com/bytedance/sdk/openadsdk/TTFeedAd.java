// Stand-in for the TT (Pangle) ad SDK's TTFeedAd; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * A feed ad: a self-rendered ad (see {@link TTNativeAd}).
 */
public class TTFeedAd extends TTNativeAd
{
    TTFeedAd(Context context, AdSlot adSlot)
    {
        super(context, adSlot);
    }
}
