/*
 * Base response returned to a JavaScript callback. It holds a status code, defaulting to
 * ErrorCode.OK, and notifyCallback turns the object into JSON with Utils.toJSONObject and invokes
 * the callback.
 */
package com.raltedex.android.uniplugin.ttad.model.response;

import com.alibaba.fastjson.JSONObject;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.utils.Utils;
import com.taobao.weex.bridge.JSCallback;

public class JSResponse {
    private final int code;

    public JSResponse() {
        this(ErrorCode.OK);
    }

    public JSResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void notifyCallback(JSCallback callback) {
        notifyCallback(callback, false);
    }

    public void notifyCallback(JSCallback callback, boolean keepAlive) {
        // A null callback is ignored, so callers can pass an optional callback without checking
        // it.
        if (callback == null) {
            return;
        }
        JSONObject jsonObject = Utils.toJSONObject(this);
        // invokeAndKeepAlive leaves the Weex callback usable for later events, while plain invoke
        // is for a single reply.
        if (keepAlive) {
            callback.invokeAndKeepAlive(jsonObject);
        } else {
            callback.invoke(jsonObject);
        }
    }
}
