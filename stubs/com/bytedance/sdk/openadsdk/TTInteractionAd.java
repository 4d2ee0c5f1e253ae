// Stand-in for the TT (Pangle) ad SDK's TTInteractionAd; not the real SDK. Never loaded here.
package com.bytedance.sdk.openadsdk;

public interface TTInteractionAd
{
}
