// Stand-in for the TT (Pangle) ad SDK's TTAdConfig; not the real SDK.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig
{
    private String mAppId;
    private String mAppName;

    private TTAdConfig()
    {
    }

    String getAppId()
    {
        return mAppId;
    }

    public static class Builder
    {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId)
        {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder appName(String appName)
        {
            mConfig.mAppName = appName;
            return this;
        }

        public TTAdConfig build()
        {
            return mConfig;
        }
    }
}
