// Stand-in for the Weex runtime type com.taobao.weex.common.WXModule, not the real one.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

/**
 * Base of every native module; the runtime sets the instance before calling the module.
 */
public class WXModule
{
    public WXSDKInstance mWXSDKInstance;
}
