package com.raltedex.android.uniplugin.fwad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sd.lib.webview.FWebView;

/**
 * Screen that shows one web page, opened from an ad page through {@link #start(Activity, Param)}.
 */
public class AppWebViewActivity extends Activity
{
    private static final String EXTRA_URL = "extra_url";

    private FWebView mWebView;

    /**
     * Opens the page given by the param's url in a new screen.
     */
    public static void start(Activity activity, Param param)
    {
        // The caller is an Activity, so no NEW_TASK flag is needed.
        final Intent intent = new Intent(activity, AppWebViewActivity.class);
        // A null url is put as it is; onCreate then loads nothing.
        intent.putExtra(EXTRA_URL, param.getUrl());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mWebView = new FWebView(this);
        setContentView(mWebView);

        // Without a url there is nothing to show, so the screen stays blank.
        final String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url))
        {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mWebView != null)
        {
            // Loading stops before the web view is destroyed. Setting the field to null makes this
            // block run at most once.
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }

    public static class Param
    {
        private String url;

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
