// Replacement for the maker's library class com.sd.lib.uniplugin.common.core.BaseModule, written from its callers.
package com.sd.lib.uniplugin.common.core;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;

/**
 * Base of the plug-in's modules; passes JS options on as JSON text.
 */
public abstract class BaseModule extends WXSDKEngine.DestroyableModule
{
    /**
     * Null options give null.
     */
    protected String optionsToJson(JSONObject options)
    {
        if (options == null)
        {
            return null;
        }
        return options.toJSONString();
    }
}
