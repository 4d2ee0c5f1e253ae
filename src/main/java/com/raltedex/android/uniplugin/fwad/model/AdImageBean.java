/*
 * Copies a TT feed ad's first image into a plain bean of url, width and height, the form
 * NativeAdBean holds as its image; the static factory builds it and fills it through the setters.
 */
package com.raltedex.android.uniplugin.fwad.model;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;

import java.util.List;

/**
 * An ad image: its url and its pixel size.
 */
public class AdImageBean
{
    private String url;
    private int width;
    private int height;

    /**
     * Returns the ad's first image, or null when the ad has none.
     */
    public static AdImageBean from(TTFeedAd ad)
    {
        // A null list and an empty list both count as no image, so callers must check the result
        // for null.
        final List<TTImage> images = ad.getImageList();
        if (images == null || images.isEmpty())
        {
            return null;
        }

        // Only the first image is used; any later images in the list are ignored.
        final TTImage image = images.get(0);
        final AdImageBean bean = new AdImageBean();
        bean.setUrl(image.getImageUrl());
        bean.setWidth(image.getWidth());
        bean.setHeight(image.getHeight());
        return bean;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }
}
