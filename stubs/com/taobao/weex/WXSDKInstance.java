// Stand-in for the Weex runtime type com.taobao.weex.WXSDKInstance, not the real one.
package com.taobao.weex;

import android.content.Context;

/**
 * The page instance a module belongs to; it gives the module its context.
 */
public class WXSDKInstance
{
    private final Context mContext;

    public WXSDKInstance(Context context)
    {
        mContext = context;
    }

    public Context getContext()
    {
        return mContext;
    }
}
