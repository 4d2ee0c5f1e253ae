// Stand-in for the Weex runtime type com.taobao.weex.WXSDKEngine, not the real one.
package com.taobao.weex;

import android.text.TextUtils;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the modules registered by name, as the runtime does when JS asks for a module.
 */
public class WXSDKEngine
{
    private static final Map<String, Class<? extends WXModule>> sModules = new ConcurrentHashMap<>();

    /**
     * A later registration under the same name replaces the earlier one.
     */
    public static void registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException
    {
        if (TextUtils.isEmpty(moduleName))
        {
            throw new WXException("module name is empty");
        }
        if (moduleClass == null)
        {
            throw new WXException("module class is null for module: " + moduleName);
        }
        sModules.put(moduleName, moduleClass);
    }

    /**
     * Returns null when no module is registered under the name.
     */
    public static Class<? extends WXModule> getModuleClass(String moduleName)
    {
        return sModules.get(moduleName);
    }

    /**
     * Module the runtime destroys together with its instance.
     */
    public abstract static class DestroyableModule extends WXModule
    {
        public abstract void destroy();
    }
}
