package com.raltedex.android.uniplugin.ttad.model.param;

/**
 * Params of an ad shown in a PositionAdView: where it sits, its margins and its width.
 */
public class PositionAdParam extends AdParam
{
    /**
     * A position left out of the JSON stays null.
     */
    private String position; // center, top or bottom
    private int marginTop;
    private int marginBottom;
    /**
     * Defaults to 1, so a missing value means full width. In AdPositionBean it defaults to 0.
     */
    private float widthPercent = 1f; // share of the screen width; 1 is full width
    /**
     * Set to 0 when left out, so by default no dislike dialog opens.
     */
    private int showDislikeDialog; // 1 opens the dislike dialog before closing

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

    public int getShowDislikeDialog()
    {
        return showDislikeDialog;
    }

    public void setShowDislikeDialog(int showDislikeDialog)
    {
        this.showDislikeDialog = showDislikeDialog;
    }
}
