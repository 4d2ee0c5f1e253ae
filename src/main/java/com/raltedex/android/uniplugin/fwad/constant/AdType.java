/*
 * Integer constants 0, 1 and 2 telling apart the ad providers named below.
 */
package com.raltedex.android.uniplugin.fwad.constant;

/**
 * 广告类型
 */
public class AdType
{
    public static final int TT = 0;

    /**
     * Mintegral
     */
    public static final int MTG = 1;

    /**
     * 广点通
     */
    public static final int GDT = 2;
}
