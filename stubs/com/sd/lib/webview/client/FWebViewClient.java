// Replacement for the maker's library class com.sd.lib.webview.client.FWebViewClient, written from its callers.
package com.sd.lib.webview.client;

import android.content.Context;
import android.webkit.WebViewClient;

/**
 * The library's default WebViewClient.
 */
public class FWebViewClient extends WebViewClient
{
    public FWebViewClient(Context context)
    {
    }
}
