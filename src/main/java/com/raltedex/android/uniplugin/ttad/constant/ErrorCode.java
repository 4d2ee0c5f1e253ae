/*
 * Integer result codes shared across the plugin. checkParam and checkModel return them, and
 * JSResponse is built from them. OK is 0, and failures are grouped by thousands: 1xxx for SDK
 * state, 2xxx for bad or missing parameters, 3xxx for ad loading, display and content.
 */
package com.raltedex.android.uniplugin.ttad.constant;

public class ErrorCode
{
    public static final int UUID = 100;
    public static final int OK = 0;
    /**
     * 广告SDK未初始化
     */
    public static final int SDK_AD_NOT_INITIALIZED = 1000;
    /**
     * 广告SDK初始化失败
     */
    public static final int SDK_INITIALIZATION_FAILED = 1001;
    /**
     * 广告SDK错误
     */
    public static final int SDK_ERROR = 1002;
    /**
     * 参数非法
     */
    public static final int PARAM_ILLEGAL = 2000;
    /**
     * 参数缺失
     */
    public static final int PARAM_MISSING = 2001;
    /**
     * 广告加载失败
     */
    public static final int AD_LOAD_ERROR = 3000;
    /**
     * 广告加载超时
     */
    public static final int AD_LOAD_TIMEOUT = 3001;
    /**
     * 广告展示失败
     */
    public static final int AD_DISPLAY_FAILED = 3002;
    /**
     * 广告数据为空
     */
    public static final int AD_CONTENT_ERROR = 3003;
}
