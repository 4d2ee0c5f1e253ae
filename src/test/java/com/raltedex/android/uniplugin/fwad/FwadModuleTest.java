/*
 * Drives every JS method of the "FW-Advertisement" module end to end on a Robolectric activity.
 * Each test sends JSON options and a Recorder through FwadPage.call or load to the PluginHost,
 * runs the main looper, and compares the Recorder's short event strings and keep-alive flags. Ad
 * views are found under the activity's decor view, or a dialog's, by text or class, and clicked
 * with performClick; tap also runs the looper, so the plug-in's follow-up answers arrive. Network
 * init lives in AppManager across calls, so most tests init their network first, and FwadPage
 * clears it after each test.
 */
package com.raltedex.android.uniplugin.fwad;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raltedex.android.uniplugin.Recorder;
import com.raltedex.android.uniplugin.example.PluginHost;
import com.raltedex.android.uniplugin.fwad.activity.AppWebViewActivity;
import com.raltedex.android.uniplugin.fwad.appview.ad.FullScreenHtmlAdView;
import com.raltedex.android.uniplugin.fwad.appview.nativead.NativeBannerAdView;
import com.raltedex.android.uniplugin.fwad.appview.nativead.NativeImageAdView;
import com.raltedex.android.uniplugin.fwad.common.FAdManager;
import com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad.FeedBannerAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.appview.ad.HtmlAdView;
import com.raltedex.android.uniplugin.fwad.jshandler.AppJsHandler;
import com.raltedex.android.uniplugin.fwad.jshandler.TAJsHandler;
import com.sd.lib.uniplugin.common.callback.impl.UniJSCallback;
import com.sd.lib.webview.FWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test per fwad module method, through the hook, the registered module and a recording JS callback.
 */
@RunWith(RobolectricTestRunner.class)
public class FwadModuleTest extends FwadPage
{
    @Test
    public void initSdkOfEachNetwork() throws Exception
    {
        // Each network gets its own init; a single 0 sent through invoke means the init succeeded
        // and the callback is done.
        for (String options : Arrays.asList(TT_INIT, MTG_INIT, GDT_INIT))
        {
            final Recorder r = call("initSDK", options);
            // The options string is the assertion message, so a failure names the network whose
            // init answered wrongly.
            assertEquals(options, "[0]", r.events().toString());
            assertEquals("[false]", r.keptAlive.toString());
        }
    }

    @Test
    public void loadSplashAd() throws Exception
    {
        init(TT_INIT);
        // No timeout: 3000 ms, longer than the load.
        final Recorder r = load("loadSplashAd", "{adSDKType:0,codeId:'800001'}", 1000);
        // The first answer, code 100, carries the uuid; 36 characters is the length of a
        // hyphenated UUID string.
        assertEquals(36, r.uuid().length());
        assertEquals("[100, 0:Show]", r.events().toString());
        tap(decor(), "TT Splash");
        // The tap itself brings the Click; the longer run gives the splash time to send its Close
        // as well.
        PluginHost.runFor(5000);
        assertEquals("[100, 0:Show, 0:Click, 0:Close]", r.events().toString());
        // Only the final Close is sent with invoke rather than invokeAndKeepAlive, so the page
        // hears nothing after it.
        assertEquals("[true, true, true, false]", r.keptAlive.toString());
        assertTrue(withText(decor(), "TT Splash").isEmpty());
    }

    @Test
    public void loadBannerAd() throws Exception
    {
        init(TT_INIT);
        final Recorder r = load("loadBannerAd", BANNER, 1000);
        assertEquals("[100, 0:Show]", r.events().toString());
        tap(decor(), "TT Ad");
        // showDislikeDialog 0: the plug-in's own dislike dialog closes the ad as it opens.
        tap(decor(), "Dislike");
        assertEquals("[100, 0:Show, 0:Click, 0:Close]", r.events().toString());
        assertEquals("[true, true, true, false]", r.keptAlive.toString());
        // Closing removes the banner's view from the window, not just hides it.
        assertTrue(withText(decor(), "TT Ad").isEmpty());
    }

    @Test
    public void loadInteractionAd() throws Exception
    {
        init(TT_INIT);
        final Recorder r = load("loadInteractionAd", "{adSDKType:0,codeId:'900002',imageAcceptedWidth:600,imageAcceptedHeight:400}", 1000);
        assertEquals("[100, 0:Show]", r.events().toString());
        // The interaction ad shows in a dialog, so its views are searched under the latest
        // dialog's decor view, not the activity's.
        final View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Rendered at 80% of the screen width (mdpi: 1 dp = 1 px).
        final int screenWidth = host.getActivity().getResources().getDisplayMetrics().widthPixels;
        // For example, a 320 px wide screen gives (int) (320 * 0.8f) = 256 px for the ad's
        // container.
        assertEquals((int) (screenWidth * 0.8f), ((View) withText(dialog, "TT Ad").get(0).getParent()).getLayoutParams().width);
        tap(dialog, "TT Ad");
        tap(dialog, "Close");
        assertEquals("[100, 0:Show, 0:Click, 0:Close]", r.events().toString());
        // Close dismisses the dialog as well as answering Close.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Plays a reward video: clicks it during play, lets it end, then closes it; every network answers
     * Show, Click, a verified Reward and Close, all but Close keeping the callback alive.
     */
    private void watch(String options, String label) throws Exception
    {
        // The looper runs for 1500 ms so the video has loaded and is on screen before its label is
        // tapped.
        final Recorder r = load("loadRewardVideoAd", options, 1500);
        assertEquals(36, r.uuid().length());
        tap(decor(), label);
        // The video plays to its end before Close is tapped, so its reward counts as earned.
        PluginHost.runFor(3000);
        tap(decor(), "Close");
        assertTrue(withText(decor(), label).isEmpty());
        assertEquals("[100, 0:Show, 0:Click, 0:Reward, 0:Close]", r.events().toString());
        // Answers are 100, Show, Click, Reward, Close, so index 3 is the Reward; rewardVerify 1 is
        // the earned case, against 0 for a skipped video.
        assertEquals(1, r.answers.get(3).getIntValue("rewardVerify"));
        assertEquals("[true, true, true, true, false]", r.keptAlive.toString());
    }

    @Test
    public void loadRewardVideoAdOfTT() throws Exception
    {
        init(TT_INIT);
        // TT reward loads need userID, rewardName and a positive rewardAmount, or they answer
        // 2001.
        watch("{adSDKType:0,codeId:'900003',userID:'u1',rewardName:'coin',rewardAmount:5}", "TT Video");
    }

    @Test
    public void loadRewardVideoAdOfMTG() throws Exception
    {
        init(MTG_INIT);
        // MTG tells the reward when the video is closed, watched to its end.
        watch("{adSDKType:1,mtgUnitId:'21310',mtgRewardId:'12817',userID:'u1'}", "MTG Video");
    }

    @Test
    public void loadRewardVideoAdOfGDT() throws Exception
    {
        init(GDT_INIT);
        // GDT needs only its code id for a reward video.
        watch("{adSDKType:2,gdtCodeId:'6040295592058680'}", "GDT Video");
    }

    @Test
    public void loadFeedBannerAd() throws Exception
    {
        init(TT_INIT);
        final Recorder r = load("loadFeedBannerAd", "{adSDKType:0,codeId:'900004',imageAcceptedWidth:690,imageAcceptedHeight:388,showDislikeDialog:1}", 1000);
        assertEquals("[100, 0:Show]", r.events().toString());
        // The banner shows the feed ad's own text.
        assertEquals(1, withText(decor(), "Stand-in feed ad for code 900004").size());
        // performClick returns true only when the view has a click listener, so this also proves
        // the plug-in wired one.
        assertTrue(find(decor(), NativeBannerAdView.class).performClick());
        // showDislikeDialog 1: the network's dislike choice closes the ad.
        tap(decor(), "Close");
        assertEquals("[100, 0:Show, 0:Click, 0:Close]", r.events().toString());
        // Closing removes the native banner view from the tree.
        assertNull(find(decor(), NativeBannerAdView.class));

        // A second load into the same view shows the new ad.
        load("loadFeedBannerAd", "{adSDKType:0,codeId:'900004',imageAcceptedWidth:690,imageAcceptedHeight:388}", 1000);
        // loadAd is called on the banner's FeedBannerAdView itself, past the module, with another
        // code and a throwaway callback; the earlier banner was closed, so a new one is loaded
        // first.
        find(decor(), FeedBannerAdView.class).loadAd("{adSDKType:0,codeId:'900008',imageAcceptedWidth:690,imageAcceptedHeight:388}", new UniJSCallback(new Recorder()));
        PluginHost.runFor(1000);
        // Exactly one view with the new ad's text and none with the old one: the new ad replaces
        // the old in the view rather than being added beside it.
        assertEquals(1, withText(decor(), "Stand-in feed ad for code 900008").size());
        assertTrue(withText(decor(), "Stand-in feed ad for code 900004").isEmpty());
    }

    @Test
    public void loadNativeExpressAd() throws Exception
    {
        init(TT_INIT);
        final Recorder r = load("loadNativeExpressAd", "{adSDKType:0,codeId:'900005',imageAcceptedWidth:640,imageAcceptedHeight:320,whScale:2,showDislikeDialog:1}", 1000);
        assertEquals("[100, 0:Show]", r.events().toString());
        // Rendered at the screen width, its height from whScale.
        final int screenWidth = host.getActivity().getResources().getDisplayMetrics().widthPixels;
        final ViewGroup.LayoutParams params = ((View) withText(decor(), "TT Ad").get(0).getParent()).getLayoutParams();
        // The height is the width divided by whScale, e.g. a 320 px screen gives 320x160.
        assertEquals(screenWidth + "x" + screenWidth / 2, params.width + "x" + params.height);
        tap(decor(), "TT Ad");
        // Dislike here comes from the network's choice, as showDislikeDialog is 1, and still ends
        // in Close.
        tap(decor(), "Dislike");
        assertEquals("[100, 0:Show, 0:Click, 0:Close]", r.events().toString());
        assertTrue(withText(decor(), "TT Ad").isEmpty());
    }

    @Test
    public void loadImageAd() throws Exception
    {
        init(TT_INIT);
        final Recorder r = load("loadImageAd", "{adSDKType:0,codeId:'900006',imageAcceptedWidth:640,imageAcceptedHeight:360}", 1000);
        assertEquals("[100, 0:Show]", r.events().toString());
        assertTrue(find(decor(), NativeImageAdView.class).performClick());
        // The image ad sends no Close on a click, so every answer is kept alive and the callback
        // stays open.
        assertEquals("[100, 0:Show, 0:Click]", r.events().toString());
        assertEquals("[true, true, true]", r.keptAlive.toString());
    }

    @Test
    public void loadHtmlAd() throws Exception
    {
        init(TT_INIT);
        final String html = "<html><body><script>function loadAd(ad){}</script></body></html>";
        // NO_WRAP keeps the Base64 text on one line, so it sits inside the quoted JSON value with
        // no line breaks.
        final String base64 = Base64.encodeToString(html.getBytes("UTF-8"), Base64.NO_WRAP);
        final Recorder r = load("loadHtmlAd", "{adSDKType:0,codeId:'900007',imageAcceptedWidth:640,imageAcceptedHeight:360,html:'" + base64 + "'}", 1000);
        assertEquals("[100, 0:Show]", r.events().toString());

        final FWebView web = find(decor(), FWebView.class);
        final ShadowWebView shadow = shadowOf(web);
        // The plug-in decodes the html option and loads it with loadDataWithBaseURL, so the page
        // text matches byte for byte.
        assertEquals(html, shadow.getLastLoadDataWithBaseURL().data);
        // The renderer's part: the page has loaded.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        // Only after progress reaches 100 does the plug-in call the page's loadAd function with
        // the ad.
        final String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("loadAd(") && js.endsWith(")"));
        // The argument of loadAd( ... ) starts at index 7, the length of "loadAd("; wrapping it in
        // brackets and parsing it as String[] unquotes the JSON string, which is then parsed again
        // as the ad object.
        final String json = JSON.parseObject("[" + js.substring(7, js.length() - 1) + "]", String[].class)[0];
        final JSONObject ad = JSON.parseObject(json);
        assertEquals("TT feed 900007", ad.getString("title"));
        assertEquals("Stand-in feed ad for code 900007", ad.getString("description"));
        assertEquals("Open", ad.getString("buttonText"));
        // The ad's image size echoes the requested imageAcceptedWidth and imageAcceptedHeight,
        // 640x360.
        assertEquals(640, ad.getJSONObject("image").getIntValue("width"));
        assertEquals(360, ad.getJSONObject("image").getIntValue("height"));

        // A second load into the same view loads the new page, which gets the new ad.
        final String html2 = "<html><body><script>function loadAd(ad){document.title=ad}</script></body></html>";
        // As with the feed banner, loadAd is called on the HtmlAdView itself with a new code and a
        // new page.
        find(decor(), HtmlAdView.class).loadAd("{adSDKType:0,codeId:'900008',imageAcceptedWidth:640,imageAcceptedHeight:360,html:'"
                + Base64.encodeToString(html2.getBytes("UTF-8"), Base64.NO_WRAP) + "'}", new UniJSCallback(new Recorder()));
        PluginHost.runFor(1000);
        assertEquals(html2, shadow.getLastLoadDataWithBaseURL().data);
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        // The second page gets the new ad only once its own progress reaches 100.
        assertTrue(shadow.getLastEvaluatedJavascript().contains("TT feed 900008"));
    }

    @Test
    public void closeAd() throws Exception
    {
        init(TT_INIT);
        final Recorder ad = load("loadBannerAd", BANNER, 1000);
        final Recorder r = call("closeAd", "{uuid:'" + ad.uuid() + "'}");
        // closeAd answers on its own callback and removes the ad's view at once.
        assertEquals("[0]", r.events().toString());
        assertTrue(withText(decor(), "TT Ad").isEmpty());
        PluginHost.runFor(1000);
        // The ad's own callback hears no Close, even after the looper runs on.
        assertEquals("[100, 0:Show]", ad.events().toString());
        // A closed ad's uuid is forgotten, so a second close answers 2000.
        assertEquals("[2000]", call("closeAd", "{uuid:'" + ad.uuid() + "'}").events().toString());
        // Options that will not parse.
        final Recorder bad = new Recorder();
        // FAdManager takes the options as a raw string, so calling it directly lets the test pass
        // text that does not parse as a JSON object.
        FAdManager.getInstance().closeAd("uuid", new UniJSCallback(bad));
        assertEquals("[1002]", bad.events().toString());
    }

    @Test
    public void showOrHideAd() throws Exception
    {
        init(TT_INIT);
        final Recorder ad = load("loadBannerAd", BANNER, 1000);
        final View label = withText(decor(), "TT Ad").get(0);
        // isShow 0 hides the ad's view and 1 shows it again; each call answers 0 on its own
        // callback.
        assertEquals("[0]", call("showOrHideAd", "{uuid:'" + ad.uuid() + "',isShow:0}").events().toString());
        assertFalse(label.isShown());
        assertEquals("[0]", call("showOrHideAd", "{uuid:'" + ad.uuid() + "',isShow:1}").events().toString());
        assertTrue(label.isShown());
        // An isShow that is not a number answers 1002 rather than 2001.
        assertEquals("[1002]", call("showOrHideAd", "{uuid:'" + ad.uuid() + "',isShow:'yes'}").events().toString());
        // Hiding and showing send nothing on the ad's own callback.
        assertEquals("[100, 0:Show]", ad.events().toString());
    }

    @Test
    public void loadFullScreenHtmlAd() throws Exception
    {
        init(TT_INIT);
        // Only 100 after a short run: Show waits for the page to load.
        final Recorder r = load("loadFullScreenHtmlAd", "{url:'//example.com/ad.html'}", 100);
        assertEquals("[100]", r.events().toString());
        final FullScreenHtmlAdView adView = find(decor(), FullScreenHtmlAdView.class);
        final FWebView web = find(adView, FWebView.class);
        final ShadowWebView shadow = shadowOf(web);
        // A URL given without a scheme is loaded with http: in front.
        assertEquals("http://example.com/ad.html", shadow.getLastLoadedUrl());
        // Hidden until the page has loaded.
        assertEquals(View.INVISIBLE, adView.getVisibility());
        // Progress 100 makes the ad view visible; the Show answer seen later belongs to this step.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, adView.getVisibility());

        ((TAJsHandler) shadow.getJavascriptInterface("TAHandler")).openUrl("{\"url\":\"//example.com/more\"}");
        PluginHost.runFor(100);
        final Activity activity = host.getActivity();
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://example.com/more", intent.getStringExtra("extra_url"));

        ((AppJsHandler) shadow.getJavascriptInterface("App")).close_page();
        PluginHost.runFor(100);
        assertEquals("[100, 0:Show, 0:Close]", r.events().toString());
        assertNull(find(decor(), FullScreenHtmlAdView.class));
        assertEquals("[2000]", call("closeAd", "{uuid:'" + r.uuid() + "'}").events().toString());
    }

    @Test
    public void destroyModuleDestroysAllAds() throws Exception
    {
        init(TT_INIT);
        init(GDT_INIT);
        // The first two loads run the looper for 0 ms; the last load's 1000 ms run covers all
        // three.
        final Recorder banner = load("loadBannerAd", BANNER, 0);
        load("loadFeedBannerAd", "{adSDKType:0,codeId:'900004',imageAcceptedWidth:690,imageAcceptedHeight:388}", 0);
        load("loadFullScreenHtmlAd", "{url:'https://example.com/ad.html'}", 1000);
        final ViewGroup content = (ViewGroup) host.getActivity().findViewById(android.R.id.content);
        // Three children of the content view after the three loads, none after destroy: the
        // module's destroy removes each ad's view.
        assertEquals(3, content.getChildCount());

        host.destroy();
        assertEquals(0, content.getChildCount());
        PluginHost.runFor(1000);
        // Destroying the module sends no Close to the ads' callbacks.
        assertEquals("[100, 0:Show]", banner.events().toString());

        // The TT and GDT inits are gone with the module.
        host = new PluginHost(HOOK);
        // 1000 is the answer for a load before its network was initialized.
        assertEquals("[1000]", call("loadBannerAd", BANNER).events().toString());
        assertEquals("[1000]", call("loadRewardVideoAd", "{adSDKType:2,gdtCodeId:'1'}").events().toString());
    }
}
