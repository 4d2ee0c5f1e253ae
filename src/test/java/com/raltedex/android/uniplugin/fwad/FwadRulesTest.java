/*
 * Checks the answer codes and edge cases the module's methods rest on: option checks (2001, 1002),
 * loads before init (1000), a context that is not an Activity (10000), unknown uuids (2000),
 * network failures (3000 with the network's code and message), the splash timeout (3001), skips
 * and early closes. Most tests go through FwadPage.load with a 1000 ms looper run and compare the
 * Recorder's event string. The rest build plug-in objects on the host activity and check the TT
 * wrapper's destroy, PositionAdView's layout, AdParam parsing, Base64 html decoding and URL
 * completion directly.
 */
package com.raltedex.android.uniplugin.fwad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.raltedex.android.uniplugin.Recorder;
import com.raltedex.android.uniplugin.example.PluginHost;
import com.raltedex.android.uniplugin.fwad.appview.PositionAdView;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceLoadBannerAd;
import com.raltedex.android.uniplugin.fwad.jshandler.TAJsHandler;
import com.raltedex.android.uniplugin.fwad.model.AdPositionBean;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadBannerAd;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadHtmlAd;
import com.raltedex.android.uniplugin.fwad.model.param.AdParam;
import com.raltedex.android.uniplugin.fwad.module.FTTAdModule;
import com.raltedex.android.uniplugin.fwad.sdk.TTAdNativeWrapper;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules, branches and error paths the fwad module methods rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FwadRulesTest extends FwadPage
{
    /**
     * The eight load methods that take TT options, used both before init and with a code id the
     * network refuses.
     */
    private static final List<String> TT_LOADS = Arrays.asList("loadSplashAd", "loadBannerAd", "loadInteractionAd",
            "loadRewardVideoAd", "loadFeedBannerAd", "loadNativeExpressAd", "loadImageAd", "loadHtmlAd");

    private void assertAnswers(String expected, String method, String options) throws Exception
    {
        // The method and options form the failure message, so a failing case names itself; each
        // call runs the looper for 1000 ms.
        assertEquals(method + " " + options, expected, load(method, options, 1000).events().toString());
    }

    @Test
    public void missingOrBadOptions() throws Exception
    {
        // No options at all answer 2001, like a missing field.
        assertAnswers("[2001]", "initSDK", null);
        assertAnswers("[2001]", "initSDK", "{adSDKType:0,appId:'5000001'}");
        // An empty appId counts as missing.
        assertAnswers("[2001]", "initSDK", "{adSDKType:0,appId:'',appName:'demo'}");
        assertAnswers("[2001]", "initSDK", "{adSDKType:1,mtgAppId:'118690'}");
        assertAnswers("[2001]", "initSDK", "{adSDKType:1,mtgAppKey:'key'}");
        assertAnswers("[2001]", "initSDK", "{adSDKType:2}");
        // The network refuses the app: init failed; options that do not parse: 1002.
        assertAnswers("[1001]", "initSDK", "{adSDKType:0,appId:'abc',appName:'demo'}");
        // A value of the wrong type answers 1002 rather than 2001.
        assertAnswers("[1002]", "initSDK", "{adSDKType:'x'}");
        // Every network is initialized so that a missing init cannot be the reason for the answers
        // below.
        init(TT_INIT);
        init(MTG_INIT);
        init(GDT_INIT);

        for (String method : Arrays.asList("loadBannerAd", "loadNativeExpressAd", "loadFullScreenHtmlAd", "closeAd", "showOrHideAd"))
        {
            // Null options answer 2001 for each of these five methods.
            assertAnswers("[2001]", method, null);
        }
        // closeAd and showOrHideAd need a uuid.
        assertAnswers("[2001]", "closeAd", "{}");
        assertAnswers("[2001]", "showOrHideAd", "{isShow:1}");

        // TT: code id and image size.
        assertAnswers("[2001]", "loadBannerAd", "{adSDKType:0,imageAcceptedWidth:600,imageAcceptedHeight:90}");
        // A missing image width, or a zero height, counts as a missing size.
        assertAnswers("[2001]", "loadImageAd", "{adSDKType:0,codeId:'900006',imageAcceptedHeight:360}");
        assertAnswers("[2001]", "loadNativeExpressAd", "{adSDKType:0,codeId:'900005',imageAcceptedWidth:640,imageAcceptedHeight:0}");
        // TT reward: user, reward name and a positive amount.
        assertAnswers("[2001]", "loadRewardVideoAd", "{adSDKType:0,codeId:'900003',rewardName:'coin',rewardAmount:5}");
        assertAnswers("[2001]", "loadRewardVideoAd", "{adSDKType:0,codeId:'900003',userID:'u1',rewardAmount:5}");
        assertAnswers("[2001]", "loadRewardVideoAd", "{adSDKType:0,codeId:'900003',userID:'u1',rewardName:'coin',rewardAmount:0}");
        // The code id is still needed when every reward field is given.
        assertAnswers("[2001]", "loadRewardVideoAd", "{adSDKType:0,userID:'u1',rewardName:'coin',rewardAmount:5}");
        // MTG: unit, reward and user.
        assertAnswers("[2001]", "loadRewardVideoAd", "{adSDKType:1,mtgRewardId:'12817',userID:'u1'}");
        assertAnswers("[2001]", "loadRewardVideoAd", "{adSDKType:1,mtgUnitId:'21310',userID:'u1'}");
        // MTG also needs the user id.
        assertAnswers("[2001]", "loadRewardVideoAd", "{adSDKType:1,mtgUnitId:'21310',mtgRewardId:'12817'}");
        // GDT: code id.
        assertAnswers("[2001]", "loadRewardVideoAd", "{adSDKType:2,gdtCodeId:''}");
    }

    @Test
    public void loadsBeforeInitAnswer1000() throws Exception
    {
        for (String method : TT_LOADS)
        {
            // BANNER lacks the reward fields, yet loadRewardVideoAd answers 1000, not 2001: the
            // init check comes before those field checks.
            assertAnswers("[1000]", method, BANNER);
        }
        assertAnswers("[1000]", "loadRewardVideoAd", "{adSDKType:1,mtgUnitId:'21310',mtgRewardId:'12817',userID:'u1'}");
        assertAnswers("[1000]", "loadRewardVideoAd", "{adSDKType:2,gdtCodeId:'6040295592058680'}");
    }

    @Test
    public void loadsFromAContextThatIsNoActivityAnswer10000() throws Exception
    {
        // The module is built from the class registered under "FW-Advertisement" and given a
        // WXSDKInstance on the Application, so its context is no Activity.
        final FTTAdModule module = (FTTAdModule) WXSDKEngine.getModuleClass("FW-Advertisement").getDeclaredConstructor().newInstance();
        module.mWXSDKInstance = new WXSDKInstance(host.getActivity().getApplication());
        final Recorder[] r = new Recorder[6];
        for (int i = 0; i < r.length; i++)
        {
            r[i] = new Recorder();
        }
        module.initSDK(JSON.parseObject(TT_INIT), r[0]);
        module.initSDK(JSON.parseObject(MTG_INIT), r[1]);
        module.initSDK(JSON.parseObject(GDT_INIT), r[2]);
        module.loadBannerAd(JSON.parseObject(BANNER), r[3]);
        module.loadRewardVideoAd(JSON.parseObject("{adSDKType:1,mtgUnitId:'21310',mtgRewardId:'12817',userID:'u1'}"), r[4]);
        module.loadRewardVideoAd(JSON.parseObject("{adSDKType:2,gdtCodeId:'6040295592058680'}"), r[5]);
        PluginHost.runFor(1000);
        // Init needs no Activity and answers 0; each load needs one and answers 10000.
        assertEquals("[[0], [0], [0], [10000], [10000], [10000]]",
                Arrays.asList(r[0].events(), r[1].events(), r[2].events(), r[3].events(), r[4].events(), r[5].events()).toString());
    }

    @Test
    public void unknownUuidAnswers2000() throws Exception
    {
        // A uuid that no ad holds answers 2000 for both closeAd and showOrHideAd.
        assertAnswers("[2000]", "closeAd", "{uuid:'no-such-ad'}");
        assertAnswers("[2000]", "showOrHideAd", "{uuid:'no-such-ad',isShow:1}");
    }

    @Test
    public void networkErrorsAnswer3000WithTheirCodeAndMessage() throws Exception
    {
        init(TT_INIT);
        init(MTG_INIT);
        init(GDT_INIT);
        for (String method : TT_LOADS)
        {
            // One option set carries every field any TT load needs, so only the code id 'abc' can
            // fail; the network answers 40001 with its message in adMsg.
            final Recorder r = load(method, "{adSDKType:0,codeId:'abc',imageAcceptedWidth:600,imageAcceptedHeight:90,"
                    + "userID:'u1',rewardName:'coin',rewardAmount:5}", 1000);
            assertEquals(method, "[100, 3000:40001]", r.events().toString());
            assertEquals("unknown code id: abc", r.answers.get(1).getString("adMsg"));
            // The 100 is kept alive and the error ends the callback.
            assertEquals("[true, false]", r.keptAlive.toString());
            // A TT ad that failed is destroyed and no longer known.
            assertAnswers("[2000]", "closeAd", "{uuid:'" + r.uuid() + "'}");
        }

        // MTG reports its failure as -1 with its own message.
        final Recorder mtg = load("loadRewardVideoAd", "{adSDKType:1,mtgUnitId:'u21310',mtgRewardId:'12817',userID:'u1'}", 1000);
        assertEquals("[100, 3000:-1]", mtg.events().toString());
        assertEquals("unknown unit id: u21310", mtg.answers.get(1).getString("adMsg"));

        final Recorder gdt = load("loadRewardVideoAd", "{adSDKType:2,gdtCodeId:'abc'}", 1000);
        assertEquals("[100, 3000:40001]", gdt.events().toString());
        assertEquals("unknown code id: abc", gdt.answers.get(1).getString("adMsg"));
    }

    @Test
    public void splashTimeoutShorterThanTheLoadAnswers3001() throws Exception
    {
        init(TT_INIT);
        // A 100 ms timeout against a slower load answers 3001, shows no splash and forgets the
        // uuid.
        final Recorder r = load("loadSplashAd", "{adSDKType:0,codeId:'800001',timeout:100}", 5000);
        assertEquals("[100, 3001]", r.events().toString());
        assertTrue(withText(decor(), "TT Splash").isEmpty());
        assertAnswers("[2000]", "closeAd", "{uuid:'" + r.uuid() + "'}");
    }

    @Test
    public void skippedAds() throws Exception
    {
        init(TT_INIT);
        init(MTG_INIT);
        init(GDT_INIT);
        final Recorder splash = load("loadSplashAd", "{adSDKType:0,codeId:'800001'}", 1000);
        // A skipped splash answers Close, not Skip.
        tap(decor(), "Skip");
        assertEquals("[100, 0:Show, 0:Close]", splash.events().toString());
        assertTrue(withText(decor(), "TT Splash").isEmpty());

        final Recorder tt = load("loadRewardVideoAd", "{adSDKType:0,codeId:'900003',userID:'u1',rewardName:'coin',rewardAmount:5}", 1500);
        tap(decor(), "Skip");
        // A skipped TT video answers Skip as its final answer, with no Close after it.
        assertEquals("[100, 0:Show, 0:Skip]", tt.events().toString());
        assertEquals("[true, true, false]", tt.keptAlive.toString());

        // MTG tells the reward, not earned, before the close.
        final Recorder mtg = load("loadRewardVideoAd", "{adSDKType:1,mtgUnitId:'21310',mtgRewardId:'12817',userID:'u1'}", 1500);
        tap(decor(), "Skip");
        assertEquals("[100, 0:Show, 0:Reward, 0:Close]", mtg.events().toString());
        // Answers are 100, Show, Reward, Close, so index 2 is the Reward; rewardVerify 0 marks it
        // not earned.
        assertEquals(0, mtg.answers.get(2).getIntValue("rewardVerify"));

        final Recorder gdt = load("loadRewardVideoAd", "{adSDKType:2,gdtCodeId:'6040295592058680'}", 1500);
        tap(decor(), "Skip");
        // A skipped GDT video answers Close with no Reward.
        assertEquals("[100, 0:Show, 0:Close]", gdt.events().toString());
        // Nothing follows a skip, no reward either.
        PluginHost.runFor(5000);
        // After 5000 ms more, each list is as long as asserted above: 3, 3, 4 and 3.
        assertEquals("[3, 3, 4, 3]", Arrays.asList(splash.answers.size(), tt.answers.size(), mtg.answers.size(), gdt.answers.size()).toString());
    }

    @Test
    public void closingALoadingAdSilencesIt() throws Exception
    {
        init(TT_INIT);
        // 200 ms leaves the video loading: only 100 has arrived.
        final Recorder r = load("loadRewardVideoAd", "{adSDKType:0,codeId:'900003',userID:'u1',rewardName:'coin',rewardAmount:5}", 200);
        assertAnswers("[0]", "closeAd", "{uuid:'" + r.uuid() + "'}");
        PluginHost.runFor(5000);
        // After the close, the loading ad sends no further answers and never shows.
        assertEquals("[100]", r.events().toString());
        assertTrue(withText(decor(), "TT Video").isEmpty());
    }

    @Test
    public void destroyedTTAdNativeWrapperForwardsNothingMore()
    {
        // The wrapper is used directly with a listener that records the name of each callback it
        // hears.
        final TTAdNativeWrapper wrapper = new TTAdNativeWrapper(host.getActivity());
        final List<String> heard = new ArrayList<>();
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
        wrapper.loadRewardVideoAd(slot, listener);
        PluginHost.runFor(1000);
        // The first load's answers arrive in order within 1000 ms: load, then cached.
        assertEquals("[load, cached]", heard.toString());

        // Destroyed between the load and the cache: the late answer does not arrive, nor a new load's.
        wrapper.loadRewardVideoAd(slot, listener);
        // After 600 ms the second load's onRewardVideoAdLoad has arrived but its cache answer has
        // not; destroy then drops that answer and everything from the third load.
        PluginHost.runFor(600);
        wrapper.destroy();
        wrapper.loadRewardVideoAd(slot, listener);
        PluginHost.runFor(2000);
        assertEquals("[load, cached, load]", heard.toString());
    }

    @Test
    public void positionAdViewPlacesAndSizesTheAd()
    {
        final Activity activity = host.getActivity();
        final PositionAdView view = new PositionAdView(activity, null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // fl_position is the inner frame that setPosition lays out.
        final View position = view.findViewById(R.id.fl_position);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) position.getLayoutParams();
        final int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        final AdPositionBean bean = new AdPositionBean();
        bean.setPosition("bottom");
        bean.setMarginTop(10);
        bean.setMarginBottom(20);
        bean.setWidthPercent(0.5f);
        bean.setWhScale(2);
        view.setPosition(bean);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
        assertEquals(10, params.topMargin);
        assertEquals(20, params.bottomMargin);
        // widthPercent 0.5 gives half the screen, e.g. 160 px of 320.
        assertEquals(screenWidth / 2, params.width);
        // The height follows the width through the layout.
        PluginHost.runFor(100);
        assertEquals(screenWidth / 2, position.getWidth());
        // The height is the width divided by whScale: 160 / 2 = 80, a quarter of the screen width.
        assertEquals(screenWidth / 4, position.getHeight());

        bean.setPosition("center");
        bean.setWidthPercent(1);
        bean.setWhScale(0);
        view.setPosition(bean);
        assertEquals(Gravity.CENTER, params.gravity);
        // widthPercent 1 gives MATCH_PARENT; whScale 0 leaves the height as WRAP_CONTENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);

        bean.setPosition("top");
        view.setPosition(bean);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, params.gravity);
        // An unknown position keeps the gravity.
        bean.setPosition("left");
        view.setPosition(bean);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, params.gravity);
    }

    @Test
    public void adParamFromJsonFillsTheCommonPart()
    {
        // fastjson accepts the single-quoted, unquoted-key syntax used here.
        final TTInterfaceLoadBannerAd.Param param = AdParam.fromJson("{adSDKType:0,codeId:'900001',position:'center',"
                + "marginTop:8,slideIntervalTime:30,showDislikeDialog:1}", TTInterfaceLoadBannerAd.Param.class);
        assertEquals("900001", param.getCodeId());
        // The common part gathers the fields banner loads share: slide interval, dislike dialog
        // and the position bean.
        final InterfaceLoadBannerAd.Param common = param.getCommonParam();
        assertEquals(30, common.getSlideIntervalTime());
        assertEquals(1, common.getShowDislikeDialog());
        final AdPositionBean position = common.getPositionBean();
        assertEquals("center", position.getPosition());
        assertEquals(8, position.getMarginTop());
        // Not given: the banner's default.
        assertEquals(1f, position.getWidthPercent(), 0);

        // Empty text and truncated JSON both give null instead of throwing.
        assertNull(AdParam.fromJson("", TTInterfaceLoadBannerAd.Param.class));
        assertNull(AdParam.fromJson("{codeId:", TTInterfaceLoadBannerAd.Param.class));
    }

    @Test
    public void realHtmlIsTheDecodedBase64OrEmpty()
    {
        final InterfaceLoadHtmlAd.Param param = new InterfaceLoadHtmlAd.Param();
        param.setHtml("PGI+YWQ8L2I+");
        // The html option is Base64 and getRealHtml decodes it.
        assertEquals("<b>ad</b>", param.getRealHtml());

        final InterfaceLoadHtmlAd.Param bad = new InterfaceLoadHtmlAd.Param();
        bad.setHtml("PGI+Y");
        // Input that does not decode as Base64 gives an empty string, not an exception.
        assertEquals("", bad.getRealHtml());
    }

    @Test
    public void openUrlCompletesAUrlWithoutScheme()
    {
        final TAJsHandler.OpenUrlParam param = new TAJsHandler.OpenUrlParam();
        param.setUrl("//x.com/a");
        // Only a URL starting with "//" gets http: added; URLs that already have a scheme come
        // back unchanged.
        assertEquals("http://x.com/a", param.getUrl());
        param.setUrl("https://x.com/a");
        assertEquals("https://x.com/a", param.getUrl());
        param.setUrl("http://x.com/a");
        assertEquals("http://x.com/a", param.getUrl());
    }
}
