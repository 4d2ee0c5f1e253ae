/*
 * Adds layout fields for ads placed at a screen position and copies them into an AdPositionBean on
 * demand. The fields have setters only, so code reads them through getPositionBean.
 */
package com.raltedex.android.uniplugin.fwad.model.param;

import com.raltedex.android.uniplugin.fwad.model.AdPositionBean;

public class CommonPositionParam extends CommonParam
{
    /**
     * Created on first use and then reused, so every getPositionBean call returns the same
     * instance.
     */
    private AdPositionBean mPositionBean;

    private String position;
    private int marginTop;
    private int marginBottom;
    private float widthPercent;
    private float whScale;

    public AdPositionBean getPositionBean()
    {
        if (mPositionBean == null)
        {
            mPositionBean = new AdPositionBean();
        }

        // Copies all five fields on every call, so the bean picks up setters called since the last
        // call, and earlier holders of the bean see the change too.
        mPositionBean.setPosition(this.position);
        mPositionBean.setMarginTop(this.marginTop);
        mPositionBean.setMarginBottom(this.marginBottom);
        mPositionBean.setWidthPercent(this.widthPercent);
        mPositionBean.setWhScale(this.whScale);
        return mPositionBean;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public void setMarginTop(int marginTop)
    {
        this.marginTop = marginTop;
    }

    public void setMarginBottom(int marginBottom)
    {
        this.marginBottom = marginBottom;
    }

    public void setWidthPercent(float widthPercent)
    {
        this.widthPercent = widthPercent;
    }

    public void setWhScale(float whScale)
    {
        this.whScale = whScale;
    }
}
