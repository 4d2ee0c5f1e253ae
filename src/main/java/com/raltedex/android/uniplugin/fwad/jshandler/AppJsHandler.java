/*
 * Exposes close_page to page JavaScript and hands it to the overridable on_close_page hook through
 * Utils.runOnUiThread; the hook does nothing unless a subclass fills it.
 */
package com.raltedex.android.uniplugin.fwad.jshandler;

import android.webkit.JavascriptInterface;

import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class AppJsHandler
{
    @JavascriptInterface
    public final void close_page()
    {
        Utils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                on_close_page();
            }
        });
    }

    protected void on_close_page()
    {

    }
}
