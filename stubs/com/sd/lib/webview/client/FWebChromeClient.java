// Replacement for the maker's library class com.sd.lib.webview.client.FWebChromeClient, written from its callers.
package com.sd.lib.webview.client;

import android.content.Context;
import android.webkit.WebChromeClient;

/**
 * The library's default WebChromeClient.
 */
public class FWebChromeClient extends WebChromeClient
{
    public FWebChromeClient(Context context)
    {
    }
}
