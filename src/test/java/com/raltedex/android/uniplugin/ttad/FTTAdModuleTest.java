/*
 * Runs the ttad plug-in's module inside a PluginHost under Robolectric and checks, for each call,
 * the ordered answers its Recorder collected, the keep-alive flag of each answer, and the views or
 * dialogs left on the Activity. call sends a method name, parsed JSON options and a fresh
 * Recorder. load also advances the main looper so the SDK stub can load and show the ad. The
 * SDK-initialised flag lives in AppManager's singleton runtime model, which outlives a test, so it
 * is cleared before and after each one. Ad views are found by their text and clicked, with 500 ms
 * run after each click so that posted work reaches the Recorder.
 */
package com.raltedex.android.uniplugin.ttad;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.raltedex.android.uniplugin.Recorder;
import com.raltedex.android.uniplugin.example.PluginHost;
import com.raltedex.android.uniplugin.ttad.common.AppManager;
import com.raltedex.android.uniplugin.ttad.dialog.DislikeDialog;
import com.raltedex.android.uniplugin.ttad.sdk.TTAdNativeWrapper;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The ttad plug-in as the runtime joins it: its hook, then the module "FW-Advertisement" called
 * with options and a recording callback from an Activity page.
 */
@RunWith(RobolectricTestRunner.class)
public class FTTAdModuleTest
{
    /**
     * The name the module is called by, both through the host and in the 1002 test, which looks up
     * the registered class with WXSDKEngine.getModuleClass.
     */
    private static final String MODULE = "FW-Advertisement";
    /**
     * Both fields are set and non-empty, so initSDK answers "0". A missing or empty field answers
     * 2001, and an appId of 'app1' answers 1001.
     */
    private static final String INIT = "{appId:'5000001',appName:'demo'}";
    // Options without their closing brace, so that a test can add more.
    private static final String BANNER = "{codeId:'900001',imageAcceptedWidth:600,imageAcceptedHeight:90";
    private static final String INTERACTION = "{codeId:'900002',imageAcceptedWidth:600,imageAcceptedHeight:400";
    /**
     * userID, rewardName and a rewardAmount above 0 are each required; leaving any out, or an
     * amount of 0, answers 2001.
     */
    private static final String REWARD = "{codeId:'900003',userID:'u1',rewardName:'coin',rewardAmount:5";
    private static final String FEED = "{codeId:'900004',imageAcceptedWidth:690,imageAcceptedHeight:388";
    /**
     * No size is given, because the splash takes the screen's size whatever the options say.
     */
    private static final String SPLASH = "{codeId:'800001'";
    // Options that every load and closeAd accepts.
    private static final String ANY = REWARD + ",imageAcceptedWidth:600,imageAcceptedHeight:90,uuid:'x'}";

    /**
     * Rebuilt for every test; destroyingTheModuleDestroysAllAds destroys it itself and sets it to
     * null so tearDown does not destroy it twice.
     */
    private PluginHost host;

    @Before
    public void setUp() throws Exception
    {
        // Without this reset an earlier test's init would carry over, and
        // everyAdCallBeforeInitAnswers1000 would see an initialised SDK.
        AppManager.getInstance().getRuntimeModel().isSDKInitialized = false;
        host = new PluginHost("com.raltedex.android.uniplugin.ttad.FTTAd_AppHookProxy");
    }

    @After
    public void tearDown()
    {
        if (host != null)
        {
            host.destroy();
        }
        AppManager.getInstance().getRuntimeModel().isSDKInitialized = false;
    }

    /**
     * No time is advanced, so the Recorder holds only what the module answered during the call
     * itself. A null options string is passed on as a null JSONObject, which the 2001 test needs.
     */
    private Recorder call(String method, String options) throws Exception
    {
        final Recorder recorder = new Recorder();
        // fastjson's parseObject accepts the single-quoted strings and unquoted keys used by the
        // constants above.
        host.call(MODULE, method, options == null ? null : JSON.parseObject(options), recorder);
        return recorder;
    }

    /**
     * Makes the call, then lets the ad load and show.
     */
    private Recorder load(String method, String options) throws Exception
    {
        final Recorder recorder = call(method, options);
        // 1000 ms is enough here for load and show; the reward video tests wait 1500 ms before its
        // view can be tapped.
        PluginHost.runFor(1000);
        return recorder;
    }

    private void init() throws Exception
    {
        assertEquals(asList("0"), call("initSDK", INIT).events());
    }

    private View page()
    {
        return host.getActivity().getWindow().getDecorView();
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches every view whose text contains the given text, ignoring case,
     * so a short label can match several views.
     */
    private static List<View> find(View root, String text)
    {
        final ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    private static void tap(View view)
    {
        // performClick runs the click listener at once; the looper run afterwards lets posted
        // closes and answers finish.
        view.performClick();
        PluginHost.runFor(500);
    }

    private static void tap(View root, String text)
    {
        final List<View> views = find(root, text);
        // Exactly one match is required, so a label shown twice fails instead of clicking the
        // wrong view; the text is the failure message.
        assertEquals(text, 1, views.size());
        tap(views.get(0));
    }

    // ---- one test per module method ----

    @Test
    public void initSDKAnswersSuccessAndLaterInitsAreNotChecked() throws Exception
    {
        final Recorder first = call("initSDK", INIT);
        assertEquals(asList("0"), first.events());
        // initSDK answers once and keeps no callback.
        assertEquals(asList(false), first.keptAlive);
        // once initialised, a config is no longer checked
        assertEquals(asList("0"), call("initSDK", "{}").events());
    }

    @Test
    public void loadSplashAdShowsClicksAndClosesOnSkipOrTimeOver() throws Exception
    {
        init();
        // The splash reports Show, then Click on the tap, then Close on Skip. Only the final Close
        // drops the callback, which is why the last flag is false.
        final Recorder skipped = load("loadSplashAd", SPLASH + "}");
        tap(page(), "TT Splash");
        tap(page(), "Skip");
        assertFalse(skipped.uuid().isEmpty());
        assertEquals(asList("100", "0:Show", "0:Click", "0:Close"), skipped.events());
        assertEquals(asList(true, true, true, false), skipped.keptAlive);
        assertTrue(find(page(), "TT Splash").isEmpty());

        // No tap is made. A 3000 ms count-down within the 5000 ms run closes the splash by itself,
        // so Close follows Show with no Click.
        final Recorder timedOut = call("loadSplashAd", SPLASH + ",timeout:3000}");
        PluginHost.runFor(5000);
        assertEquals(asList("100", "0:Show", "0:Close"), timedOut.events());
        assertEquals(asList(true, true, false), timedOut.keptAlive);
        assertTrue(find(page(), "TT Splash").isEmpty());
    }

    @Test
    public void loadBannerAdShowsAndClicks() throws Exception
    {
        init();
        final Recorder banner = load("loadBannerAd", BANNER + "}");
        tap(page(), "TT Ad");
        assertFalse(banner.uuid().isEmpty());
        // A banner is not closed here, so its callback stays alive after the Click.
        assertEquals(asList("100", "0:Show", "0:Click"), banner.events());
        assertEquals(asList(true, true, true), banner.keptAlive);
    }

    @Test
    public void loadInteractionAdShowsClicksAndCloses() throws Exception
    {
        init();
        final Recorder interaction = load("loadInteractionAd", INTERACTION + "}");
        // The interaction ad is shown in a Dialog rather than on the page, so its views are
        // searched in the dialog's window.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getWindow().getDecorView(), "TT Ad");
        tap(dialog.getWindow().getDecorView(), "Close");
        assertFalse(interaction.uuid().isEmpty());
        assertEquals(asList("100", "0:Show", "0:Click", "0:Close"), interaction.events());
        assertEquals(asList(true, true, true, false), interaction.keptAlive);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadRewardVideoAdRewardsAtTheEndOrSkips() throws Exception
    {
        init();
        final Recorder watched = call("loadRewardVideoAd", REWARD + "}");
        // The reward video's view needs 1500 ms before it can be tapped; the later 3000 ms run
        // lets it play to the end, where Reward is answered before Close.
        PluginHost.runFor(1500);
        tap(page(), "TT Video");
        PluginHost.runFor(3000);
        tap(page(), "Close");
        assertFalse(watched.uuid().isEmpty());
        assertEquals(asList("100", "0:Show", "0:Click", "0:Reward", "0:Close"), watched.events());
        assertEquals(asList(true, true, true, true, false), watched.keptAlive);
        // Index 3 is the Reward answer, after "100", Show and Click; its rewardVerify is 1.
        assertEquals(1, watched.answers.get(3).getIntValue("rewardVerify"));

        final Recorder skipped = call("loadRewardVideoAd", REWARD + "}");
        PluginHost.runFor(1500);
        tap(page(), "Skip");
        PluginHost.runFor(3000);
        // A skipped video answers Skip, with no Reward and no Close, and its view is removed.
        assertEquals(asList("100", "0:Show", "0:Skip"), skipped.events());
        assertTrue(find(page(), "TT Video").isEmpty());
    }

    @Test
    public void loadFeedBannerAdShowsClicksAndClosesOnItsCloseView() throws Exception
    {
        init();
        final Recorder feed = load("loadFeedBannerAd", FEED + "}");
        final View interaction = page().findViewById(R.id.rl_interaction);
        // The ad's interaction view and its parent each report a Click, giving two Click answers
        // before the close view ends the ad.
        tap(interaction);
        tap((View) interaction.getParent());
        tap(page().findViewById(R.id.view_close_ad));
        assertFalse(feed.uuid().isEmpty());
        assertEquals(asList("100", "0:Show", "0:Click", "0:Click", "0:Close"), feed.events());
        assertEquals(asList(true, true, true, true, false), feed.keptAlive);
        assertNull(page().findViewById(R.id.rl_interaction));
    }

    @Test
    public void closeAdRemovesTheAdSilently() throws Exception
    {
        init();
        final Recorder banner = load("loadBannerAd", BANNER + "}");
        // closeAd answers "0" on its own callback; the banner's Recorder gets no Close.
        assertEquals(asList("0"), call("closeAd", "{uuid:'" + banner.uuid() + "'}").events());
        PluginHost.runFor(1000);
        assertTrue(find(page(), "TT Ad").isEmpty());
        assertEquals(asList("100", "0:Show"), banner.events());
    }

    @Test
    public void destroyingTheModuleDestroysAllAds() throws Exception
    {
        init();
        // All four loads are started before any time passes, so all are live together.
        final Recorder splash = call("loadSplashAd", SPLASH + "}");
        final Recorder banner = call("loadBannerAd", BANNER + "}");
        final Recorder interaction = call("loadInteractionAd", INTERACTION + "}");
        final Recorder feed = call("loadFeedBannerAd", FEED + "}");
        PluginHost.runFor(1000);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final ViewGroup content = host.getActivity().findViewById(android.R.id.content);
        // Three ads sit in the content view; the interaction ad is in its dialog instead.
        assertEquals(3, content.getChildCount());

        host.destroy();
        host = null;
        // 5000 ms covers the splash's count-down, which would otherwise close it and report Close.
        PluginHost.runFor(5000);
        assertEquals(0, content.getChildCount());
        assertFalse(dialog.isShowing());
        // the splash's count-down ends with nothing reported
        for (Recorder ad : asList(splash, banner, interaction, feed))
        {
            assertEquals(asList("100", "0:Show"), ad.events());
        }
    }

    // ---- rules, branches and error paths ----

    @Test
    public void missingOrEmptyOptionsAnswer2001() throws Exception
    {
        // Null, empty, a missing field or an empty field: each answers 2001.
        for (String config : asList(null, "{}", "{appId:'5000001'}", "{appName:'demo'}", "{appId:'',appName:'demo'}",
                "{appId:'5000001',appName:''}"))
        {
            assertEquals(config, asList("2001"), call("initSDK", config).events());
        }
        init();
        for (String method : asList("loadSplashAd", "loadBannerAd", "loadInteractionAd", "loadRewardVideoAd",
                "loadFeedBannerAd", "closeAd"))
        {
            // After init, null and empty options each answer 2001 for every ad method, closeAd
            // included.
            assertEquals(method, asList("2001"), call(method, null).events());
            assertEquals(method, asList("2001"), call(method, "{}").events());
        }
        // Banner, interaction and feed ads each need a non-empty codeId and both image sizes, with
        // a height above 0.
        for (String method : asList("loadBannerAd", "loadInteractionAd", "loadFeedBannerAd"))
        {
            for (String options : asList("{codeId:'',imageAcceptedWidth:600,imageAcceptedHeight:90}",
                    "{codeId:'900001',imageAcceptedHeight:90}", "{codeId:'900001',imageAcceptedWidth:600}",
                    "{codeId:'900001',imageAcceptedWidth:600,imageAcceptedHeight:0}"))
            {
                assertEquals(method + options, asList("2001"), call(method, options).events());
            }
        }
        for (String options : asList("{codeId:'900003',rewardName:'coin',rewardAmount:5}",
                "{codeId:'900003',userID:'',rewardName:'coin',rewardAmount:5}",
                "{codeId:'900003',userID:'u1',rewardAmount:5}", "{codeId:'900003',userID:'u1',rewardName:'coin'}",
                "{codeId:'900003',userID:'u1',rewardName:'coin',rewardAmount:0}",
                "{userID:'u1',rewardName:'coin',rewardAmount:5}"))
        {
            assertEquals(options, asList("2001"), call("loadRewardVideoAd", options).events());
        }
        assertEquals(asList("2001"), call("loadSplashAd", "{codeId:''}").events());
        assertEquals(asList("2001"), call("closeAd", "{uuid:''}").events());
        // the splash and the reward video take the screen's size, whatever is given
        assertEquals("100", load("loadSplashAd", SPLASH + ",imageAcceptedWidth:0}").events().get(0));
        assertEquals("100", load("loadRewardVideoAd", REWARD + ",imageAcceptedHeight:-1}").events().get(0));
    }

    @Test
    public void anAppIdTheNetworkRefusesFailsInitWith1001() throws Exception
    {
        // A refused init leaves the SDK uninitialised, so a valid load afterwards answers 1000.
        assertEquals(asList("1001"), call("initSDK", "{appId:'app1',appName:'demo'}").events());
        assertEquals(asList("1000"), call("loadBannerAd", BANNER + "}").events());
    }

    @Test
    public void everyAdCallBeforeInitAnswers1000() throws Exception
    {
        for (String method : asList("loadSplashAd", "loadBannerAd", "loadInteractionAd", "loadRewardVideoAd",
                "loadFeedBannerAd", "closeAd"))
        {
            // ANY passes every method's checks, so the 1000 comes only from the missing init.
            assertEquals(method, asList("1000"), call(method, ANY).events());
        }
    }

    @Test
    public void aPageThatIsNoActivityAnswers1002() throws Exception
    {
        init();
        // Builds the module directly and gives it a WXSDKInstance made from the Application, so
        // its context is no Activity, and calls each method by reflection.
        final WXModule module = WXSDKEngine.getModuleClass(MODULE).getDeclaredConstructor().newInstance();
        module.mWXSDKInstance = new WXSDKInstance(host.getActivity().getApplication());
        for (String method : asList("loadSplashAd", "loadBannerAd", "loadInteractionAd", "loadRewardVideoAd",
                "loadFeedBannerAd", "closeAd"))
        {
            final Recorder recorder = new Recorder();
            module.getClass().getMethod(method, JSONObject.class, JSCallback.class)
                    .invoke(module, JSON.parseObject(ANY), recorder);
            assertEquals(method, asList("1002"), recorder.events());
        }
    }

    @Test
    public void closeAdOfAnUnknownUuidAnswersSuccess() throws Exception
    {
        init();
        // An unknown uuid is not an error; closeAd answers "0".
        assertEquals(asList("0"), call("closeAd", "{uuid:'no-such-ad'}").events());
    }

    @Test
    public void aNetworkErrorAnswers3000WithItsCodeAndMessage() throws Exception
    {
        init();
        final String[][] loads = {{"loadSplashAd", SPLASH}, {"loadBannerAd", BANNER},
                {"loadInteractionAd", INTERACTION}, {"loadRewardVideoAd", REWARD}, {"loadFeedBannerAd", FEED}};
        for (String[] load : loads)
        {
            // The second codeId replaces the first when fastjson parses the duplicate key, so the
            // stub sees 'code1'. That id is not all digits, so the stub refuses it with 40001,
            // which the module reports as "3000:40001".
            final Recorder ad = call(load[0], load[1] + ",codeId:'code1'}");
            PluginHost.runFor(5000);
            assertEquals(load[0], asList("100", "3000:40001"), ad.events());
            assertEquals("unknown code id: code1", ad.answers.get(1).getString("adMsg"));
            // The error answer is the last one, so its flag is false.
            assertEquals(asList(true, false), ad.keptAlive);
        }
    }

    @Test
    public void aSplashTimeoutShorterThanTheLoadAnswers3001AndNoneMeans3000Ms() throws Exception
    {
        init();
        // 100 ms is shorter than the stub's load time, so the stub calls onTimeout, which the
        // module answers as 3001 and ends the ad without a view.
        final Recorder late = call("loadSplashAd", SPLASH + ",timeout:100}");
        PluginHost.runFor(5000);
        assertEquals(asList("100", "3001"), late.events());
        assertEquals(asList(true, false), late.keptAlive);
        assertTrue(find(page(), "TT Splash").isEmpty());
        // no timeout, or one of 0, waits the default 3000 ms
        assertEquals(asList("100", "0:Show"), load("loadSplashAd", SPLASH + ",timeout:0}").events());
    }

    @Test
    public void positionSetsTheGravityAndMarginsOfBannerAndFeed() throws Exception
    {
        init();
        // Without a position the gravity is bottom; 'left' is unknown, and the layout's own
        // gravity, top, is kept.
        final int top = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        final int bottom = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        final Object[][] cases = {
                {"loadBannerAd", BANNER + "}", bottom},
                {"loadBannerAd", BANNER + ",position:'top',marginTop:12,marginBottom:34}", top},
                {"loadBannerAd", BANNER + ",position:'center'}", Gravity.CENTER},
                {"loadBannerAd", BANNER + ",position:'bottom'}", bottom},
                // unknown: the layout's own gravity stays
                {"loadBannerAd", BANNER + ",position:'left'}", top},
                {"loadFeedBannerAd", FEED + "}", bottom},
                {"loadFeedBannerAd", FEED + ",position:'center',marginTop:12,marginBottom:34}", Gravity.CENTER},
        };
        for (Object[] c : cases)
        {
            final String options = (String) c[1];
            final Recorder ad = load((String) c[0], options);
            final View position = page().findViewById(R.id.fl_position);
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) position.getLayoutParams();
            // Margins are applied only when given: 12 on top and 34 at the bottom, and 0
            // otherwise.
            final boolean margins = options.contains("margin");
            assertEquals(options, c[2], params.gravity);
            assertEquals(options, margins ? 12 : 0, params.topMargin);
            assertEquals(options, margins ? 34 : 0, params.bottomMargin);
            // Each ad is closed so that the next case's findViewById finds the new ad's
            // fl_position and not an older one.
            assertEquals(asList("0"), call("closeAd", "{uuid:'" + ad.uuid() + "'}").events());
        }
    }

    @Test
    public void dislikeUsesTheNetworkDialogOnlyWhenAskedElseClosesAtOnce() throws Exception
    {
        init();
        // With showDislikeDialog:1 the network's own dislike is used, which in the stub picks a
        // reason at once. No Android dialog is created, and the banner closes.
        final Recorder network = load("loadBannerAd", BANNER + ",showDislikeDialog:1}");
        tap(page(), "Dislike");
        assertEquals(asList("100", "0:Show", "0:Close"), network.events());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(find(page(), "TT Ad").isEmpty());

        // Without the flag, the plug-in's own DislikeDialog is created, is no longer showing after
        // the single tap, and the ad is closed.
        final Recorder own = load("loadBannerAd", BANNER + "}");
        tap(page(), "Dislike");
        assertEquals(asList("100", "0:Show", "0:Close"), own.events());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DislikeDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(find(page(), "TT Ad").isEmpty());

        final Recorder feed = load("loadFeedBannerAd", FEED + ",showDislikeDialog:1}");
        // With the flag, a feed ad's close view ends it directly, with one Close.
        tap(page().findViewById(R.id.view_close_ad));
        assertEquals(asList("100", "0:Show", "0:Close"), feed.events());
        assertNull(page().findViewById(R.id.rl_interaction));
    }

    @Test
    public void aDestroyedWrapperPassesOnNoLateAnswer() throws Exception
    {
        init();
        // closed before the network answers: nothing more reaches the page
        final Recorder interaction = call("loadInteractionAd", INTERACTION + "}");
        // The ad is closed right after the call, before the stub's load answers, so only "100" is
        // ever recorded and no dialog appears.
        assertEquals(asList("0"), call("closeAd", "{uuid:'" + interaction.uuid() + "'}").events());
        PluginHost.runFor(5000);
        assertEquals(asList("100"), interaction.events());
        assertNull(ShadowDialog.getLatestDialog());

        // only the first answer of a load: the load, not the later "cached"
        final List<String> heard = new ArrayList<>();
        // Records each callback by name. The stub calls onRewardVideoAdLoad and then, later,
        // onRewardVideoCached, yet only "load" is expected.
        final TTAdNative.RewardVideoAdListener listener = new TTAdNative.RewardVideoAdListener()
        {
            @Override
            public void onError(int code, String message)
            {
                heard.add("error");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad)
            {
                heard.add("load");
            }

            @Override
            public void onRewardVideoCached()
            {
                heard.add("cached");
            }
        };
        final AdSlot slot = new AdSlot.Builder().setCodeId("900003").build();
        final TTAdNativeWrapper wrapper = new TTAdNativeWrapper(host.getActivity());
        wrapper.loadRewardVideoAd(slot, listener);
        PluginHost.runFor(5000);
        assertEquals(asList("load"), heard);
        // destroyed: a pending load and a new one are both silent
        wrapper.loadRewardVideoAd(slot, listener);
        wrapper.destroy();
        wrapper.loadRewardVideoAd(slot, listener);
        PluginHost.runFor(5000);
        assertEquals(asList("load"), heard);
    }
}
