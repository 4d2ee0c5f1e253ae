/*
 * Base for ad request parameters mapped from JS JSON. toAdSlot builds the SDK AdSlot from the
 * shared fields and then lets each subclass add its own settings through fillAdSlot. checkParam
 * validates the shared fields and returns an ErrorCode value, with OK meaning the parameters can
 * be used.
 */
package com.raltedex.android.uniplugin.ttad.model.param;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public abstract class AdParam
{
    private String codeId;
    private int imageAcceptedWidth;
    private int imageAcceptedHeight;
    private String userID;

    /**
     * Generic, so each subclass parses into its own type, e.g. fromJson(params,
     * SplashAdParam.class) returns a SplashAdParam.
     */
    public static <T extends AdParam> T fromJson(JSONObject params, Class<T> clazz)
    {
        return Utils.jsonToObject(params.toJSONString(), clazz);
    }

    /**
     * Final, so every subclass shares this sequence; subclass-specific settings belong in
     * fillAdSlot.
     */
    public final AdSlot toAdSlot()
    {
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(codeId);
        builder.setSupportDeepLink(true);
        builder.setImageAcceptedSize(imageAcceptedWidth, imageAcceptedHeight);
        // The user id is set only when present, so a null or empty value never reaches the
        // builder.
        if (!TextUtils.isEmpty(userID))
        {
            builder.setUserID(userID);
        }

        // The subclass hook runs after the common fields and before build().
        fillAdSlot(builder);

        return builder.build();
    }

    /**
     * Adds nothing by default; the shown subclasses override it and also call super.
     */
    protected void fillAdSlot(AdSlot.Builder builder)
    {
    }

    public int checkParam()
    {
        if (TextUtils.isEmpty(getCodeId()))
        {
            return ErrorCode.PARAM_MISSING;
        }
        // Both sizes must be positive, e.g. width 640 with height 0 returns PARAM_MISSING; the int
        // fields start at 0.
        if (imageAcceptedWidth <= 0 || imageAcceptedHeight <= 0)
        {
            return ErrorCode.PARAM_MISSING;
        }
        return ErrorCode.OK;
    }

    public String getCodeId()
    {
        return codeId;
    }

    public void setCodeId(String codeId)
    {
        this.codeId = codeId;
    }

    public int getImageAcceptedWidth()
    {
        return imageAcceptedWidth;
    }

    public void setImageAcceptedWidth(int imageAcceptedWidth)
    {
        this.imageAcceptedWidth = imageAcceptedWidth;
    }

    public int getImageAcceptedHeight()
    {
        return imageAcceptedHeight;
    }

    public void setImageAcceptedHeight(int imageAcceptedHeight)
    {
        this.imageAcceptedHeight = imageAcceptedHeight;
    }

    public String getUserID()
    {
        return userID;
    }

    public void setUserID(String userID)
    {
        this.userID = userID;
    }
}
