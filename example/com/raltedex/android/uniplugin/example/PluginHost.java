package com.raltedex.android.uniplugin.example;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example host: plays the app runtime's part for one plug-in, inside Robolectric. It calls the
 * hook's onCreate with the application, then calls registered modules' JS methods from a page (an
 * Activity), and destroys the page's modules when the page closes.
 */
public class PluginHost
{
    /**
     * Main-looper time given to the stand-ins after each call (load, splash count-down, video).
     */
    public static final long RUN_MS = 5000;

    private final ActivityController<Activity> mController;
    private final Activity mActivity;
    /**
     * LinkedHashMap keeps creation order, and destroy follows that order.
     */
    private final Map<String, WXModule> mModules = new LinkedHashMap<>();

    public PluginHost(String hookClassName) throws Exception
    {
        // setup() takes the activity through create, start and resume, so its content root exists
        // for views that attach to it.
        mController = Robolectric.buildActivity(Activity.class).setup();
        mActivity = mController.get();
        // The hook class needs a no-argument constructor and must be an AppHookProxy, or the cast
        // fails.
        final io.dcloud.weex.AppHookProxy hook = (io.dcloud.weex.AppHookProxy) Class.forName(hookClassName)
                .getDeclaredConstructor().newInstance();
        // The hook gets the application, not the activity, before any call is made.
        hook.onCreate(mActivity.getApplication());
    }

    public Activity getActivity()
    {
        return mActivity;
    }

    /**
     * Calls a module's {@link JSMethod} as the runtime does; each module is created once per page,
     * bound to the page's instance.
     */
    public void call(String moduleName, String method, JSONObject options, JSCallback callback) throws Exception
    {
        // Later calls to the same module name reuse this instance and its page binding.
        WXModule module = mModules.get(moduleName);
        if (module == null)
        {
            final Class<? extends WXModule> clazz = WXSDKEngine.getModuleClass(moduleName);
            if (clazz == null)
            {
                throw new IllegalArgumentException("no module registered as " + moduleName);
            }
            module = clazz.getDeclaredConstructor().newInstance();
            module.mWXSDKInstance = new WXSDKInstance(mActivity);
            mModules.put(moduleName, module);
        }
        // The method must be public and take exactly (JSONObject, JSCallback). Otherwise getMethod
        // throws NoSuchMethodException.
        final Method jsMethod = module.getClass().getMethod(method, JSONObject.class, JSCallback.class);
        if (!jsMethod.isAnnotationPresent(JSMethod.class))
        {
            throw new IllegalArgumentException(method + " is not a JS method");
        }
        // An exception thrown by the method arrives wrapped in InvocationTargetException.
        jsMethod.invoke(module, options, callback);
    }

    /**
     * Lets the main looper's clock run, so that timed events arrive.
     */
    public static void runFor(long ms)
    {
        // Advances the paused main looper's clock; only tasks due within ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Closes the page: the runtime destroys the page's modules.
     */
    public void destroy()
    {
        // Modules are destroyed in creation order, before the activity is torn down.
        for (WXModule module : mModules.values())
        {
            if (module instanceof WXSDKEngine.DestroyableModule)
            {
                ((WXSDKEngine.DestroyableModule) module).destroy();
            }
        }
        mModules.clear();
        // Follows the lifecycle order. The activity is not usable afterwards.
        mController.pause().stop().destroy();
    }
}
