// Replacement for the maker's library class com.sd.lib.webview.FWebView, written from its callers.
package com.sd.lib.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.sd.lib.webview.client.FWebChromeClient;
import com.sd.lib.webview.client.FWebViewClient;

/**
 * WebView with JavaScript on and the library's clients set by default.
 */
public class FWebView extends WebView
{
    public FWebView(Context context)
    {
        super(context);
        init();
    }

    public FWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new FWebViewClient(getContext()));
        setWebChromeClient(new FWebChromeClient(getContext()));
    }

    /**
     * Zoom by gesture only; the on-screen zoom controls stay hidden.
     */
    public void setSupportZoom(boolean support)
    {
        final WebSettings settings = getSettings();
        settings.setSupportZoom(support);
        settings.setBuiltInZoomControls(support);
        settings.setDisplayZoomControls(false);
    }

    public void loadHtml(String html)
    {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Calls the page's JS function; String arguments go as quoted JS strings, e.g.
     * loadAd("{\"title\":\"t\"}"), other arguments as String.valueOf gives them.
     */
    public void loadJsFunction(String function, Object... args)
    {
        final StringBuilder sb = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++)
        {
            if (i > 0)
            {
                sb.append(',');
            }
            final Object arg = args[i];
            if (arg instanceof String)
            {
                sb.append(JSON.toJSONString(arg));
            }
            else
            {
                sb.append(String.valueOf(arg));
            }
        }
        sb.append(')');
        evaluateJavascript(sb.toString(), null);
    }
}
