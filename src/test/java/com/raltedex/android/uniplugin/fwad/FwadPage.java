package com.raltedex.android.uniplugin.fwad;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.raltedex.android.uniplugin.Recorder;
import com.raltedex.android.uniplugin.example.PluginHost;
import com.raltedex.android.uniplugin.fwad.common.AppManager;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A page of the app with the fwad plug-in started, as the runtime starts it; the shared state
 * (FAdManager, AppManager, CommonRuntimeInfo) is reset after each test.
 */
public abstract class FwadPage
{
    protected static final String HOOK = "com.raltedex.android.uniplugin.fwad.module.FTTAd_AppHookProxy";
    protected static final String TT_INIT = "{adSDKType:0,appId:'5000001',appName:'demo'}";
    protected static final String MTG_INIT = "{adSDKType:1,mtgAppId:'118690',mtgAppKey:'key'}";
    protected static final String GDT_INIT = "{adSDKType:2,gdtAppId:'1101152570'}";
    protected static final String BANNER = "{adSDKType:0,codeId:'900001',imageAcceptedWidth:600,imageAcceptedHeight:90}";

    /**
     * Replaced per test, and once inside a test that destroys the module; closePage destroys
     * whichever is current.
     */
    protected PluginHost host;

    @Before
    public void openPage() throws Exception
    {
        host = new PluginHost(HOOK);
    }

    @After
    public void closePage()
    {
        host.destroy();
        // The module's destroy clears TT and GDT (a test checks it), not MTG; all are cleared here.
        AppManager.getInstance().setTTParam(null);
        AppManager.getInstance().setMTGParam(null);
        AppManager.getInstance().setGDTParam(null);
    }

    /**
     * Calls the module's JS method with options written as JSON (null: no options).
     */
    protected Recorder call(String method, String options) throws Exception
    {
        final Recorder recorder = new Recorder();
        // Null stays null, not an empty object, so the missing-options paths are reached.
        host.call("FW-Advertisement", method, options == null ? null : JSON.parseObject(options), recorder);
        return recorder;
    }

    /**
     * Calls the method and runs the looper for the ad's events.
     */
    protected Recorder load(String method, String options, long ms) throws Exception
    {
        final Recorder recorder = call(method, options);
        PluginHost.runFor(ms);
        return recorder;
    }

    protected void init(String options) throws Exception
    {
        // Asserts the init, so a later failure cannot come from a failed init.
        assertEquals("[0]", call("initSDK", options).events().toString());
    }

    protected View decor()
    {
        return host.getActivity().getWindow().getDecorView();
    }

    protected static ArrayList<View> withText(View root, String text)
    {
        final ArrayList<View> views = new ArrayList<>();
        // A TextView matches on a case-insensitive substring, so a short label can also match
        // longer texts.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    /**
     * Taps the one view under root showing the text, then lets the looper run a little.
     */
    protected static void tap(View root, String text)
    {
        final ArrayList<View> views = withText(root, text);
        // Exactly one match, so an ambiguous label fails rather than tapping the wrong view.
        assertEquals(text, 1, views.size());
        // False when no click listener ran.
        assertTrue(text, views.get(0).performClick());
        // Lets work posted by the click run.
        PluginHost.runFor(200);
    }

    /**
     * The first view of the class under root, depth first, or null.
     */
    protected static <T> T find(View root, Class<T> clazz)
    {
        // The root itself is tried first, then children in order, so the first match in pre-order
        // wins.
        if (clazz.isInstance(root))
        {
            return clazz.cast(root);
        }
        if (root instanceof ViewGroup)
        {
            final ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                final T found = find(group.getChildAt(i), clazz);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }
}
