// Stand-in for the uni-app runtime type io.dcloud.weex.AppHookProxy, not the real one.
package io.dcloud.weex;

import android.app.Application;

/**
 * Hook the runtime calls once when the application starts.
 */
public interface AppHookProxy
{
    void onCreate(Application application);
}
