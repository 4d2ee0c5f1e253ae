package com.raltedex.android.uniplugin.fwad.constant;

import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;

/**
 * 广告参数返回码
 */
public class AdResponseCode extends ErrorCode
{
    /**
     * 广告素材加载错误
     */
    public static final int AD_LOAD_ERROR = 3000;

    /**
     * 广告素材加载超时
     */
    public static final int AD_LOAD_TIMEOUT = 3001;

    /**
     * 广告展示失败
     */
    public static final int AD_DISPLAY_FAILED = 3002;

    /**
     * 错误的广告素材内容
     */
    public static final int AD_CONTENT_ERROR = 3003;
}
