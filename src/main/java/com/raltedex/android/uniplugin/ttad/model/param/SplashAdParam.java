/*
 * Splash request parameters. The image size is forced to the screen width and height in pixels.
 * The timeout falls back to 3000 when it is unset or not positive.
 */
package com.raltedex.android.uniplugin.ttad.model.param;

import com.raltedex.android.uniplugin.ttad.common.AppManager;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class SplashAdParam extends AdParam
{
    private int timeout;

    public SplashAdParam()
    {
        // 期望模板渲染图片大小(像素)
        setImageAcceptedWidth(0);
        setImageAcceptedHeight(0);
    }

    public int getTimeout()
    {
        // Non-positive timeouts, including the unset default of 0, become 3000 and are stored back
        // into the field.
        if (timeout <= 0)
        {
            timeout = 3000;
        }
        return timeout;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    /**
     * Ignores the argument and stores the screen width; the constructor relies on this to fill a
     * size the base check accepts.
     */
    @Override
    public void setImageAcceptedWidth(int imageAcceptedWidth)
    {
        //广告位默认宽度，为屏幕宽度
        super.setImageAcceptedWidth(Utils.getScreenWidth(AppManager.getInstance().getContext()));
    }

    @Override
    public void setImageAcceptedHeight(int imageAcceptedHeight)
    {
        //广告位默认高度，为屏幕高度
        super.setImageAcceptedHeight(Utils.getScreenHeight(AppManager.getInstance().getContext()));
    }

}
