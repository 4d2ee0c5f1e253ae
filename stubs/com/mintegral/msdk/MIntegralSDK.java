// Stand-in for the MTG (Mintegral) ad SDK's MIntegralSDK; not the real SDK.
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK
{
    public Map<String, String> getMTGConfigurationMap(String appId, String appKey)
    {
        final Map<String, String> config = new HashMap<>();
        config.put("appId", appId);
        config.put("appKey", appKey);
        return config;
    }

    /**
     * Nothing to set up here.
     */
    public void init(Map<String, String> config, Context context)
    {
    }
}
