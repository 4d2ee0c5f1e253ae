// Replacement for the maker's library class com.sd.lib.uniplugin.common.utils.CheckUtils, written from its callers.
package com.sd.lib.uniplugin.common.utils;

import android.text.TextUtils;

import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.sd.lib.uniplugin.common.callback.IJSCallback;

/**
 * Checks of the JSON params a JS call brings.
 */
public class CheckUtils
{
    /**
     * True, after answering 2001, when the params are empty.
     */
    public static boolean isEmptyParam(String params, IJSCallback callback)
    {
        if (TextUtils.isEmpty(params))
        {
            if (callback != null)
            {
                callback.response(new JSResponse(2001));
            }
            return true;
        }
        return false;
    }
}
