/*
 * Subclass of the ttad AdActionResponse that only passes the action to it.
 */
package com.raltedex.android.uniplugin.fwad.model.response;

public class AdActionResponse extends com.raltedex.android.uniplugin.ttad.model.response.AdActionResponse
{
    public AdActionResponse(String action)
    {
        super(action);
    }
}
