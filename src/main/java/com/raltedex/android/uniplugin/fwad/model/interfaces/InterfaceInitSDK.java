/*
 * Empty final class that declares no members or nested parameter types.
 */
package com.raltedex.android.uniplugin.fwad.model.interfaces;

public final class InterfaceInitSDK
{
}
