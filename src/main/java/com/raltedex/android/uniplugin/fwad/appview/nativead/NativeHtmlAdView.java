/*
 * Native ad drawn by HTML from the bound data. Binding loads the HTML into the web view, and when
 * loading reaches full progress the ad bean is passed as JSON to the page's loadAd function. A
 * flag reset on each bind makes that call happen at most once per bind. The whole view is the
 * clickable area and there is no dislike view.
 */
package com.raltedex.android.uniplugin.fwad.appview.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.raltedex.android.uniplugin.fwad.R;
import com.raltedex.android.uniplugin.fwad.model.NativeAdBean;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.sd.lib.uniplugin.common.utils.JsonUtils;
import com.sd.lib.webview.FWebView;
import com.sd.lib.webview.client.FWebChromeClient;

import java.util.ArrayList;
import java.util.List;

public class NativeHtmlAdView extends BaseNativeAdView<NativeHtmlAdView.Data>
{
    private FWebView view_web;
    /**
     * False after each bind and set to true once loadAd has been called for that bind.
     */
    private boolean mHasInvokeJs;

    public NativeHtmlAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_native_html_ad, this, true);

        view_web = findViewById(R.id.view_web);
        view_web.setSupportZoom(false);
        view_web.setWebChromeClient(new FWebChromeClient(context)
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);

                // invokeJs itself returns early when there is no data or loadAd was already
                // called.
                if (newProgress == 100)
                {
                    invokeJs();
                }
            }
        });
    }

    @Override
    public List<View> getViewInteraction()
    {
        final List<View> list = new ArrayList<>(1);
        list.add(this);
        return list;
    }

    @Override
    protected boolean onBindData(IJSCallback ijsCallback)
    {
        final Data data = getData();
        // Reset before loading so that the new page gets its own loadAd call, even if the previous
        // bind already made one.
        mHasInvokeJs = false;
        view_web.loadHtml(data.getHtml());
        return true;
    }

    private void invokeJs()
    {
        final Data data = getData();
        // Covers progress events that arrive while no data has been set.
        if (data == null)
            return;

        // loadAd is called once for each bind, even if the page reports 100 more than once.
        if (mHasInvokeJs)
            return;

        // Only the ad bean is sent to the page; the HTML is not part of the JSON.
        final String json = JsonUtils.objectToJson(data.getAdBean());
        view_web.loadJsFunction("loadAd", json);
        // Set only after the call has been issued, so a second progress-100 event for the same
        // bind returns early above.
        mHasInvokeJs = true;
    }

    @Override
    public View getViewDislike()
    {
        return null;
    }

    /**
     * Pairs the page HTML with the ad bean handed to that page's script.
     */
    public static class Data
    {
        private String html;
        private NativeAdBean adBean;

        public String getHtml()
        {
            return html;
        }

        public void setHtml(String html)
        {
            this.html = html;
        }

        public NativeAdBean getAdBean()
        {
            return adBean;
        }

        public void setAdBean(NativeAdBean adBean)
        {
            this.adBean = adBean;
        }
    }
}
