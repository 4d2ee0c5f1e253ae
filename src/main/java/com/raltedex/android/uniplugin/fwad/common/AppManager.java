/*
 * Keeps one process-wide holder for the init parameters of the TT, MTG and GDT ad SDKs, reached
 * through a lazily created singleton. Each SDK manager in this package stores its parameter object
 * here once its init succeeds, reads it back before every load, and sets it to null on destroy, so
 * a non-null value is what marks that SDK as initialized.
 */
package com.raltedex.android.uniplugin.fwad.common;

import com.raltedex.android.uniplugin.fwad.impl.gdt.model.interfaces.GDTInterfaceInitSDK;
import com.raltedex.android.uniplugin.fwad.impl.mtg.model.interfaces.MTGInterfaceInitSDK;
import com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces.TTInterfaceInitSDK;

public class AppManager
{
    /**
     * Created on the first getInstance call; the second null check inside the lock keeps two
     * racing threads from each building an instance.
     */
    private static AppManager sInstance;

    /**
     * Null until TT init succeeds and again after FTTAdManager.destroy.
     */
    private TTInterfaceInitSDK.Param mTTParam;
    private MTGInterfaceInitSDK.Param mMTGParam;
    private GDTInterfaceInitSDK.Param mGDTParam;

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

    public TTInterfaceInitSDK.Param getTTParam()
    {
        return mTTParam;
    }

    public void setTTParam(TTInterfaceInitSDK.Param param)
    {
        mTTParam = param;
    }

    public MTGInterfaceInitSDK.Param getMTGParam()
    {
        return mMTGParam;
    }

    public void setMTGParam(MTGInterfaceInitSDK.Param param)
    {
        mMTGParam = param;
    }

    public GDTInterfaceInitSDK.Param getGDTParam()
    {
        return mGDTParam;
    }

    public void setGDTParam(GDTInterfaceInitSDK.Param param)
    {
        mGDTParam = param;
    }
}
