// Replacement for the maker's library class com.sd.lib.uniplugin.common.core.BaseManager, written from its callers.
package com.sd.lib.uniplugin.common.core;

import android.content.Context;

/**
 * Base of the managers; gives them the context held by CommonRuntimeInfo.
 */
public abstract class BaseManager
{
    protected Context getContext()
    {
        return CommonRuntimeInfo.getInstance().getContext();
    }
}
