package com.raltedex.android.uniplugin.fwad.model.interfaces;

import android.text.TextUtils;

import com.raltedex.android.uniplugin.fwad.model.param.AdParam;
import com.raltedex.android.uniplugin.fwad.model.param.CommonParam;

public final class InterfaceLoadFullScreenHtmlAd
{
    /**
     * The common settings are parsed as CommonParam, through getCommonParamClass.
     */
    public static final class Param extends AdParam<CommonParam>
    {
        /**
         * 网页地址
         */
        private String url;

        @Override
        protected Class<CommonParam> getCommonParamClass()
        {
            return CommonParam.class;
        }

        /**
         * Returns the url with "http:" put in front when it has no http: or https: scheme, e.g.
         * "//a.com/x" gives "http://a.com/x"; a null or empty url is returned as it is.
         */
        public String getRealUrl()
        {
            if (TextUtils.isEmpty(url))
            {
                return url;
            }

            // Only these exact lowercase prefixes count as a scheme.
            if (url.startsWith("http:") || url.startsWith("https:"))
            {
                return url;
            }
            return "http:" + url;
        }

        /**
         * Returns the stored url unchanged, while getRealUrl adds the scheme.
         */
        public String getUrl()
        {
            return url;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }
    }
}
