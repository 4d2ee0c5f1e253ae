// Replacement for the maker's library class com.sd.lib.uniplugin.common.utils.JsonUtils, written from its callers.
package com.sd.lib.uniplugin.common.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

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
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        try
        {
            return JSON.parseObject(json, clazz);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static String objectToJson(Object object)
    {
        return JSON.toJSONString(object);
    }
}
