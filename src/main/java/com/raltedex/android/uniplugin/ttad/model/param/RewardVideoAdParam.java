/*
 * Reward video request parameters. The image size is fixed to the screen width and height in
 * pixels. checkParam also requires a user id, a reward name and a positive reward amount before
 * running the base checks. fillAdSlot adds the reward name and amount to the slot after the
 * parent's settings.
 */
package com.raltedex.android.uniplugin.ttad.model.param;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltedex.android.uniplugin.ttad.common.AppManager;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class RewardVideoAdParam extends AdParam
{
    private String rewardName; //奖励名称
    private int rewardAmount;  //奖励数量

    /**
     * The 0 arguments are ignored; the overridden setters below store the screen size instead, so
     * the base size check passes.
     */
    public RewardVideoAdParam()
    {
        // 期望模板渲染图片大小(像素)
        setImageAcceptedWidth(0);
        setImageAcceptedHeight(0);
    }

    @Override
    protected void fillAdSlot(AdSlot.Builder builder)
    {
        super.fillAdSlot(builder);

        builder.setRewardName(rewardName);
        builder.setRewardAmount(rewardAmount);
    }

    @Override
    public int checkParam()
    {
        // A user id is required here, although the base class treats it as optional.
        if (TextUtils.isEmpty(getUserID()))
        {
            return ErrorCode.PARAM_MISSING;
        }
        if (TextUtils.isEmpty(rewardName))
        {
            return ErrorCode.PARAM_MISSING;
        }
        // Zero or negative amounts are rejected, e.g. rewardAmount 0 returns PARAM_MISSING.
        if (rewardAmount <= 0)
        {
            return ErrorCode.PARAM_MISSING;
        }
        // The base checks run last, so a missing codeId is reported only after the reward fields
        // pass.
        return super.checkParam();
    }

    /**
     * Any value passed in is replaced by the screen width in pixels.
     */
    @Override
    public void setImageAcceptedWidth(int imageAcceptedWidth)
    {
        //广告位默认宽度，为屏幕宽度
        super.setImageAcceptedWidth(Utils.getScreenWidth(AppManager.getInstance().getContext()));
    }

    /**
     * Any value passed in is replaced by the screen height in pixels.
     */
    @Override
    public void setImageAcceptedHeight(int imageAcceptedHeight)
    {
        //广告位默认高度，为屏幕高度
        super.setImageAcceptedHeight(Utils.getScreenHeight(AppManager.getInstance().getContext()));
    }

    public String getRewardName()
    {
        return rewardName;
    }

    public void setRewardName(String rewardName)
    {
        this.rewardName = rewardName;
    }

    public int getRewardAmount()
    {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount)
    {
        this.rewardAmount = rewardAmount;
    }
}
