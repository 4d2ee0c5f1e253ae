/*
 * Base for MTG ad request parameters that adds the MTG unit id. Its checkParam returns
 * PARAM_MISSING for a null or empty unit id and otherwise defers to AdParam.
 * MTGInterfaceLoadRewardVideoAd.Param runs its own field checks first and reaches this one through
 * super.
 */
package com.raltedex.android.uniplugin.fwad.impl.mtg.model.param;

import android.text.TextUtils;

import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.model.param.AdParam;
import com.raltedex.android.uniplugin.fwad.model.param.CommonParam;

public abstract class MTGAdParam<C extends CommonParam> extends AdParam<C>
{
    private String mtgUnitId;

    @Override
    public int checkParam()
    {
        if (TextUtils.isEmpty(mtgUnitId))
        {
            return AdResponseCode.PARAM_MISSING;
        }

        return super.checkParam();
    }

    /**
     * mtg的unitId
     *
     * @return
     */
    public String getMtgUnitId()
    {
        return mtgUnitId;
    }

    public void setMtgUnitId(String mtgUnitId)
    {
        this.mtgUnitId = mtgUnitId;
    }
}
