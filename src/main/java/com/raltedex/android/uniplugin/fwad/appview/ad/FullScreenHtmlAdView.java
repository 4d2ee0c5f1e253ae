/*
 * Shows a web page as a full-screen ad and relays its events to the script side through one stored
 * callback. loadAdImpl checks the URL, keeps the callback, starts loading and hides the view until
 * the page reports full progress. At that point the chrome client makes the view visible and sends
 * a show action. Page errors go back as error responses, the page's App bridge sends a close
 * action and then calls destroy(), and the TAHandler bridge opens links in a separate web
 * activity. onDestroy stops and destroys the web view and drops the callback, so later events send
 * nothing.
 */
package com.raltedex.android.uniplugin.fwad.appview.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.raltedex.android.uniplugin.fwad.activity.AppWebViewActivity;
import com.raltedex.android.uniplugin.fwad.appview.BaseAdAppView;
import com.raltedex.android.uniplugin.fwad.constant.AdAction;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.jshandler.AppJsHandler;
import com.raltedex.android.uniplugin.fwad.jshandler.TAJsHandler;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadFullScreenHtmlAd;
import com.raltedex.android.uniplugin.fwad.model.response.AdActionResponse;
import com.raltedex.android.uniplugin.fwad.model.response.AdErrorResponse;
import com.sd.lib.uniplugin.common.callback.IJSCallback;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.sd.lib.uniplugin.common.utils.JsonUtils;
import com.sd.lib.webview.FWebView;
import com.sd.lib.webview.client.FWebViewClient;

public class FullScreenHtmlAdView extends BaseAdAppView<InterfaceLoadFullScreenHtmlAd.Param>
{
    /**
     * Created in the constructor and added as the only child here; it is destroyed in onDestroy
     * and must not be used after that.
     */
    private final FWebView mWebView;
    /**
     * Set only by a successful loadAdImpl and cleared in onDestroy; each listener checks it for
     * null because events can arrive before a load or after destroy.
     */
    private IJSCallback mIJSCallback;

    public FullScreenHtmlAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        mWebView = new FWebView(context);
        initWebView();
        addView(mWebView);
    }

    private void initWebView()
    {
        // A transparent background lets whatever lies behind the view show through wherever the
        // page draws nothing.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setSupportZoom(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new FWebViewClient(getContext())
        {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e(FullScreenHtmlAdView.class.getSimpleName(), "onReceivedError:" + errorCode + " " + description);
                if (mIJSCallback != null)
                {
                    // The WebView's own error code and description are passed on unchanged.
                    mIJSCallback.response(new AdErrorResponse(errorCode, description));
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
                Log.i(FullScreenHtmlAdView.class.getSimpleName(), "onProgressChanged:" + newProgress);

                // There is no once-only guard here, so each time progress reports 100 the view is
                // made visible again and another SHOW response is sent.
                if (newProgress == 100)
                {
                    setVisibility(View.VISIBLE);
                    if (mIJSCallback != null)
                    {
                        mIJSCallback.response(new AdActionResponse(AdAction.Common.SHOW));
                    }
                }
            }
        });

        // Page script reaches this handler under the name App; the CLOSE response is sent while
        // the callback is still set, and only then is destroy() called.
        mWebView.addJavascriptInterface(new AppJsHandler()
        {
            @Override
            protected void on_close_page()
            {
                Log.i(FullScreenHtmlAdView.class.getSimpleName(), "on_close_page");

                if (mIJSCallback != null)
                {
                    mIJSCallback.response(new AdActionResponse(AdAction.Close.CLOSE));
                }

                destroy();
            }
        }, "App");

        mWebView.addJavascriptInterface(new TAJsHandler()
        {
            @Override
            protected void on_openUrl(String url)
            {
                // The argument is a JSON string, not a plain URL: it is parsed into OpenUrlParam
                // and its url field is used, and empty input, unparsable JSON or an empty url
                // field all end here without any response.
                if (TextUtils.isEmpty(url))
                    return;

                OpenUrlParam param = JsonUtils.jsonToObject(url, OpenUrlParam.class);
                if (param == null)
                    return;

                url = param.getUrl();
                if (TextUtils.isEmpty(url))
                    return;

                // Starting the activity needs an Activity context; with any other context the
                // request is dropped.
                if (getContext() instanceof Activity)
                {
                    final AppWebViewActivity.Param activityParam = new AppWebViewActivity.Param();
                    activityParam.setUrl(url);
                    AppWebViewActivity.start((Activity) getContext(), activityParam);
                }
            }
        }, "TAHandler");
    }

    @Override
    protected Class<InterfaceLoadFullScreenHtmlAd.Param> getAdParamClass()
    {
        return InterfaceLoadFullScreenHtmlAd.Param.class;
    }

    @Override
    protected boolean loadAdImpl(InterfaceLoadFullScreenHtmlAd.Param param, IJSCallback ijsCallback)
    {
        final String url = param.getRealUrl();
        // An empty URL is rejected with PARAM_ILLEGAL before any state changes, and the method
        // returns false.
        if (TextUtils.isEmpty(url))
        {
            ijsCallback.response(new JSResponse(AdResponseCode.PARAM_ILLEGAL));
            return false;
        }

        // The callback is stored before loadUrl so that error and progress events from this load
        // can reach it.
        mIJSCallback = ijsCallback;
        mWebView.loadUrl(url);
        // INVISIBLE keeps the view in the layout while the page loads; progress 100 makes it
        // visible.
        setVisibility(View.INVISIBLE);
        attach();
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Loading is stopped first and the web view then destroyed; clearing the callback
        // afterwards turns any late listener event into a no-op.
        mWebView.stopLoading();
        mWebView.destroy();
        mIJSCallback = null;
        Log.i(FullScreenHtmlAdView.class.getSimpleName(), "onDestroy");
    }
}
