// Stand-in for the TT (Pangle) ad SDK's TTImage; not the real SDK.
package com.bytedance.sdk.openadsdk;

/**
 * An ad image; its url is a local file, so it loads with no network.
 */
public class TTImage
{
    private final int mWidth;
    private final int mHeight;
    private final String mImageUrl;

    TTImage(int width, int height, String imageUrl)
    {
        mWidth = width;
        mHeight = height;
        mImageUrl = imageUrl;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }

    public String getImageUrl()
    {
        return mImageUrl;
    }
}
