/*
 * Base for GDT ad params that adds the GDT code id. Its checkParam rejects a missing id before
 * running AdParam's checks, so subclasses such as the rewarded-video param supply only their
 * common param class.
 */
package com.raltedex.android.uniplugin.fwad.impl.gdt.model.param;

import android.text.TextUtils;

import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.model.param.AdParam;
import com.raltedex.android.uniplugin.fwad.model.param.CommonParam;

public abstract class GDTAdParam<C extends CommonParam> extends AdParam<C>
{
    /**
     * 广点通广告id
     */
    private String gdtCodeId;

    @Override
    public int checkParam()
    {
        // A null or empty id gives PARAM_MISSING, and the base check is skipped.
        if (TextUtils.isEmpty(gdtCodeId))
        {
            return AdResponseCode.PARAM_MISSING;
        }

        return super.checkParam();
    }

    public String getGdtCodeId()
    {
        return gdtCodeId;
    }

    public void setGdtCodeId(String gdtCodeId)
    {
        this.gdtCodeId = gdtCodeId;
    }
}
