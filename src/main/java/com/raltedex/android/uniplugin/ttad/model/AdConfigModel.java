/*
 * Holds the app id and app name parsed from JS parameters and uses them to start the ad SDK.
 * checkModel reports PARAM_MISSING when either value is empty. initSDK builds the SDK config from
 * both values. When the SDK returns a manager, initSDK asks it for permissions if needed and sets
 * the initialized flag on the runtime model held by AppManager. A null manager makes initSDK
 * return false.
 */
package com.raltedex.android.uniplugin.ttad.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.raltedex.android.uniplugin.ttad.common.AppManager;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class AdConfigModel
{
    private String appId;
    private String appName;

    public static AdConfigModel fromJson(JSONObject params)
    {
        // Serializes the params back to JSON text and maps it onto the fields through
        // Utils.jsonToObject.
        return Utils.jsonToObject(params.toJSONString(), AdConfigModel.class);
    }

    public int checkModel()
    {
        // A null or empty string counts as missing for either field.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appName))
        {
            return ErrorCode.PARAM_MISSING;
        }
        return ErrorCode.OK;
    }

    /**
     * 初始化穿山甲广告SDK
     *
     * @param context 一般使用Application即可
     */
    public boolean initSDK(Context context)
    {
        // A null manager is treated as failure and leaves the initialized flag unchanged.
        TTAdManager adManager = TTAdSdk.init(context, getTTAdConfig());
        if (adManager != null)
        {
            adManager.requestPermissionIfNecessary(context);
            // This flag lives on the runtime model held by AppManager, where other code can read
            // it.
            AppManager.getInstance().getRuntimeModel().isSDKInitialized = true;
            return true;
        } else
        {
            return false;
        }
    }

    private TTAdConfig getTTAdConfig()
    {
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .build();
    }

    public String getAppId()
    {
        return appId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public String getAppName()
    {
        return appName;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }
}
