package com.raltedex.android.uniplugin.ttad.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * Small helpers shared by the ad code: ids, JSON, screen sizes and the UI thread.
 */
public class Utils
{
    public static String randomUUID()
    {
        // A random 36-character UUID string with dashes.
        return UUID.randomUUID().toString();
    }

    /**
     * Null when the JSON is empty or will not parse into the class.
     */
    public static <T> T jsonToObject(String json, Class<T> clazz)
    {
        // Null or empty json returns null without calling the parser.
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

    /**
     * The object's getters become the fields; null when the object is no bean.
     */
    public static JSONObject toJSONObject(Object object)
    {
        final Object json = JSON.toJSON(object);
        if (json instanceof JSONObject)
        {
            return (JSONObject) json;
        }
        return null;
    }

    public static int px2dp(Context context, int px)
    {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest value, e.g. 301 px at density 2 gives 151 dp.
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth(Context context)
    {
        // The display width in pixels for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Runs at once on the main thread, else posts to the main looper.
     */
    public static void runOnUiThread(Runnable runnable)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            // On the main thread the runnable finishes before this method returns. Otherwise it
            // runs later, in post order.
            runnable.run();
        }
        else
        {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
