package com.raltedex.android.uniplugin.fwad.model;

/**
 * The content of a native ad, as shown by the native views and passed to html ad pages.
 */
public class NativeAdBean
{
    /**
     * Plain fields with no checks, so any of them may be null.
     */
    private String title;
    private String description;
    private String buttonText;
    /**
     * Null when the ad has no image, as AdImageBean.from returns.
     */
    private AdImageBean image;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getButtonText()
    {
        return buttonText;
    }

    public void setButtonText(String buttonText)
    {
        this.buttonText = buttonText;
    }

    public AdImageBean getImage()
    {
        return image;
    }

    public void setImage(AdImageBean image)
    {
        this.image = image;
    }
}
