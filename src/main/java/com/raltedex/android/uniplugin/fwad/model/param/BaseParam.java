/*
 * Root of the param types; checkParam returns AdResponseCode.OK unless a subclass overrides it.
 */
package com.raltedex.android.uniplugin.fwad.model.param;

import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;

public class BaseParam
{
    public int checkParam()
    {
        return AdResponseCode.OK;
    }
}
