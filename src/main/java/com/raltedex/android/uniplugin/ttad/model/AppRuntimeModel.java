/*
 * Mutable runtime state; AdConfigModel.initSDK sets the flag to true once the SDK returns a
 * manager.
 */
package com.raltedex.android.uniplugin.ttad.model;

public class AppRuntimeModel
{
    public boolean isSDKInitialized = false;

}
