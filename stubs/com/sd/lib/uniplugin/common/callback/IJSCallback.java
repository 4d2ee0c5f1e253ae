// Replacement for the maker's library class com.sd.lib.uniplugin.common.callback.IJSCallback, written from its callers.
package com.sd.lib.uniplugin.common.callback;

import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;

/**
 * Answers a JS call with a response object.
 */
public interface IJSCallback
{
    /**
     * Single-shot answer; the JS callback is released after it.
     */
    void response(JSResponse response);

    /**
     * keepAlive true lets the same JS callback take later answers.
     */
    void response(JSResponse response, boolean keepAlive);

    /**
     * Answers a bare code, e.g. {code: 10000}.
     */
    void response(int code);
}
