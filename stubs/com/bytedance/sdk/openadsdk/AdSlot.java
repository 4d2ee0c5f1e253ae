// Stand-in for the TT (Pangle) ad SDK's AdSlot; not the real SDK.
package com.bytedance.sdk.openadsdk;

/**
 * What a load asks for; the stand-in builds its ads from it.
 */
public class AdSlot
{
    private String mCodeId;
    private int mImageWidth;
    private int mImageHeight;
    private float mExpressWidth;
    private float mExpressHeight;
    private int mAdCount = 1;
    private String mUserID;
    private String mRewardName;
    private int mRewardAmount;

    private AdSlot()
    {
    }

    String getCodeId()
    {
        return mCodeId;
    }

    int getImageWidth()
    {
        return mImageWidth;
    }

    int getImageHeight()
    {
        return mImageHeight;
    }

    float getExpressWidth()
    {
        return mExpressWidth;
    }

    float getExpressHeight()
    {
        return mExpressHeight;
    }

    int getAdCount()
    {
        return Math.max(1, mAdCount);
    }

    String getUserID()
    {
        return mUserID;
    }

    String getRewardName()
    {
        return mRewardName;
    }

    int getRewardAmount()
    {
        return mRewardAmount;
    }

    public static class Builder
    {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId)
        {
            mSlot.mCodeId = codeId;
            return this;
        }

        /**
         * Deep links are not followed here.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink)
        {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height)
        {
            mSlot.mImageWidth = width;
            mSlot.mImageHeight = height;
            return this;
        }

        /**
         * In dp; a height of 0 lets the ad choose it from the width.
         */
        public Builder setExpressViewAcceptedSize(float width, float height)
        {
            mSlot.mExpressWidth = width;
            mSlot.mExpressHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount)
        {
            mSlot.mAdCount = adCount;
            return this;
        }

        public Builder setUserID(String userID)
        {
            mSlot.mUserID = userID;
            return this;
        }

        public Builder setRewardName(String rewardName)
        {
            mSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount)
        {
            mSlot.mRewardAmount = rewardAmount;
            return this;
        }

        public AdSlot build()
        {
            return mSlot;
        }
    }
}
