/*
 * Generic base for the ad SDK's request params: it holds the ad code id and the accepted image
 * size, validates them, and turns them into an AdSlot. Subclasses bind a common param type and add
 * type-specific settings through the fillAdSlot hook.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.model.param;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.model.param.AdParam;
import com.raltedex.android.uniplugin.fwad.model.param.CommonParam;

public abstract class TTAdParam<C extends CommonParam> extends AdParam<C>
{
    private String codeId;
    private int imageAcceptedWidth;
    private int imageAcceptedHeight;

    /**
     * Final so every request is built the same way: code id, deep-link support and image size go
     * on first, then the subclass hook, which can therefore overwrite any of them.
     */
    public final AdSlot toAdSlot()
    {
        AdSlot.Builder builder = new AdSlot.Builder();

        builder.setCodeId(codeId);
        builder.setSupportDeepLink(true);
        builder.setImageAcceptedSize(imageAcceptedWidth, imageAcceptedHeight);

        fillAdSlot(builder);

        return builder.build();
    }

    /**
     * Empty by default; subclass overrides call super so chained hooks, such as the feed class's
     * single-ad count, still run.
     */
    protected void fillAdSlot(AdSlot.Builder builder)
    {
    }

    @Override
    public int checkParam()
    {
        // A null or empty code id fails before any other check.
        if (TextUtils.isEmpty(codeId))
        {
            return AdResponseCode.PARAM_MISSING;
        }

        // Both image dimensions must be positive; a zero width alone is enough to return
        // PARAM_MISSING.
        if (imageAcceptedWidth <= 0 || imageAcceptedHeight <= 0)
        {
            return AdResponseCode.PARAM_MISSING;
        }

        // Only after the checks here pass does the common AdParam validation run.
        return super.checkParam();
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
}
