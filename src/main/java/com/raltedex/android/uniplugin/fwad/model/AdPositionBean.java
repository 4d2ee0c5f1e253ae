package com.raltedex.android.uniplugin.fwad.model;

/**
 * Where an ad is placed on screen and how it is sized.
 */
public class AdPositionBean
{
    /**
     * top, center or bottom
     */
    private String position;
    /**
     * Fields left out of the JSON keep the Java defaults: a null position, and 0 for the margins,
     * widthPercent and whScale. PositionAdView uses the margins as pixels.
     */
    private int marginTop;
    private int marginBottom;
    /**
     * Share of the screen width; 1 or more fills the parent.
     */
    private float widthPercent;
    /**
     * Width divided by height; 0 leaves the height free.
     */
    private float whScale;

    /**
     * Any value other than top, center or bottom keeps PositionAdView's earlier gravity.
     */
    public String getPosition()
    {
        return position;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public int getMarginTop()
    {
        return marginTop;
    }

    public void setMarginTop(int marginTop)
    {
        this.marginTop = marginTop;
    }

    public int getMarginBottom()
    {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom)
    {
        this.marginBottom = marginBottom;
    }

    public float getWidthPercent()
    {
        return widthPercent;
    }

    public void setWidthPercent(float widthPercent)
    {
        this.widthPercent = widthPercent;
    }

    public float getWhScale()
    {
        return whScale;
    }

    public void setWhScale(float whScale)
    {
        this.whScale = whScale;
    }
}
