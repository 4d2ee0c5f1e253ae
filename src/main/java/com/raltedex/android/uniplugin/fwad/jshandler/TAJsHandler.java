/*
 * Bridges openUrl calls from page JavaScript to an overridable on_openUrl hook through
 * Utils.runOnUiThread, passing the raw JSON on. OpenUrlParam is the url holder for that JSON.
 */
package com.raltedex.android.uniplugin.fwad.jshandler;

import android.webkit.JavascriptInterface;

import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class TAJsHandler
{
    @JavascriptInterface
    public final void openUrl(final String json)
    {
        Utils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                on_openUrl(json);
            }
        });
    }

    protected void on_openUrl(String json)
    {
    }

    public static class OpenUrlParam
    {
        private String url;

        public String getUrl()
        {
            if (url != null && !url.startsWith("http:") && !url.startsWith("https:"))
            {
                url = "http:" + url;
            }
            return url;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }
    }
}
