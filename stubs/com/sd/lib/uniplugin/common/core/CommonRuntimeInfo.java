// Replacement for the maker's library class com.sd.lib.uniplugin.common.core.CommonRuntimeInfo, written from its callers.
package com.sd.lib.uniplugin.common.core;

import android.content.Context;

/**
 * Holds the context the plug-in was last given, as it was given.
 */
public class CommonRuntimeInfo
{
    private static CommonRuntimeInfo sInstance;

    private Context mContext;

    private CommonRuntimeInfo()
    {
    }

    public static synchronized CommonRuntimeInfo getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new CommonRuntimeInfo();
        }
        return sInstance;
    }

    public void setContext(Context context)
    {
        mContext = context;
    }

    public Context getContext()
    {
        return mContext;
    }
}
