/*
 * Parameters for an HTML ad, placed at "top" at full width by default. Its html field holds Base64
 * text that getRealHtml decodes and then keeps in realHtml for later calls.
 */
package com.raltedex.android.uniplugin.fwad.model.interfaces;

import android.text.TextUtils;
import android.util.Base64;

import com.raltedex.android.uniplugin.fwad.model.param.CommonPositionParam;

public final class InterfaceLoadHtmlAd
{
    public static final class Param extends CommonPositionParam
    {
        private String html;
        private String realHtml;

        public Param()
        {
            setPosition("top");
            setWidthPercent(1f);
        }

        /**
         * 返回Base64解码后的html，解码失败返回空字符串
         */
        public String getRealHtml()
        {
            // Returns the kept decode; an empty decoded result is not kept, so it is decoded again
            // on the next call.
            if (!TextUtils.isEmpty(realHtml))
            {
                return realHtml;
            }

            if (TextUtils.isEmpty(html))
            {
                return "";
            }

            try
            {
                // Decodes with Base64.DEFAULT and builds the string with the platform default
                // charset.
                realHtml = new String(Base64.decode(html, Base64.DEFAULT));
                return realHtml;
            } catch (Exception e)
            {
                // Malformed Base64 makes decode throw IllegalArgumentException, which ends here
                // with an empty string and nothing kept.
                e.printStackTrace();
                return "";
            }
        }

        public String getHtml()
        {
            return html;
        }

        public void setHtml(String html)
        {
            this.html = html;
        }
    }
}
