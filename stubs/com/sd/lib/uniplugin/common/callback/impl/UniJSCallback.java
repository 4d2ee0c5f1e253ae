// Replacement for the maker's library class com.sd.lib.uniplugin.common.callback.impl.UniJSCallback, written from its callers.
package com.sd.lib.uniplugin.common.callback.impl;

import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.taobao.weex.bridge.JSCallback;

/**
 * Delivers each response to the runtime's JS callback as JSON.
 */
public class UniJSCallback implements IJSCallback
{
    private final JSCallback mCallback;

    public UniJSCallback(JSCallback callback)
    {
        mCallback = callback;
    }

    @Override
    public void response(JSResponse response)
    {
        response(response, false);
    }

    @Override
    public void response(JSResponse response, boolean keepAlive)
    {
        response.notifyCallback(mCallback, keepAlive);
    }

    @Override
    public void response(int code)
    {
        response(new JSResponse(code));
    }
}
