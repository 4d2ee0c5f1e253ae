// Stand-in for the TT (Pangle) ad SDK's TTBannerAd; not the real SDK. Never loaded here.
package com.bytedance.sdk.openadsdk;

public interface TTBannerAd
{
}
