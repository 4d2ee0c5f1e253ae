// Stand-in for the Weex runtime type com.taobao.weex.bridge.JSCallback, not the real one.
package com.taobao.weex.bridge;

/**
 * Callback to JS; invoke releases it, invokeAndKeepAlive keeps it for later calls.
 */
public interface JSCallback
{
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
