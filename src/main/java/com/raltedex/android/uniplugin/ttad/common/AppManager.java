package com.raltedex.android.uniplugin.ttad.common;

import android.content.Context;

import com.raltedex.android.uniplugin.ttad.model.AppRuntimeModel;

/**
 * Holds the context the plug-in was last given and the one runtime model.
 */
public class AppManager
{
    private static AppManager sInstance;

    /**
     * Created with the manager and never replaced, so all callers share one runtime model.
     */
    private final AppRuntimeModel mRuntimeModel = new AppRuntimeModel();
    private Context mContext;

    private AppManager()
    {
    }

    public static AppManager getInstance()
    {
        if (sInstance == null)
        {
            synchronized (AppManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new AppManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Kept as given, not as the application context, so an Activity stays an Activity.
     */
    public void setContext(Context context)
    {
        // Each call replaces the earlier context, so the last one given wins.
        mContext = context;
    }

    public Context getContext()
    {
        // Null until setContext is called.
        return mContext;
    }

    public AppRuntimeModel getRuntimeModel()
    {
        return mRuntimeModel;
    }
}
