// Replacement for the maker's library class com.sd.lib.uniplugin.common.utils.JsonUtils, written from its callers.
package com.sd.lib.uniplugin.common.utils;

import com.alibaba.fastjson.JSON;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

/**
 * JSON through fastjson.
 */
public class JsonUtils
{
    /**
     * Null when the JSON is empty or will not parse into the class.
     */
    public static <T> T jsonToObject(String json, Class<T> clazz)
    {
        return Utils.jsonToObject(json, clazz);
    }

    public static String objectToJson(Object object)
    {
        return JSON.toJSONString(object);
    }
}
