/*
 * JS response for a failed ad load. The top-level code is fixed, and the ad SDK's own code and
 * message travel with it.
 */
package com.raltedex.android.uniplugin.fwad.model.response;

import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;

public class AdErrorResponse extends JSResponse
{
    private final int adCode;
    private final String adMsg;

    public AdErrorResponse(int adCode, String adMsg)
    {
        // Every instance reports AdResponseCode.AD_LOAD_ERROR, whatever adCode holds.
        super(AdResponseCode.AD_LOAD_ERROR);
        this.adCode = adCode;
        this.adMsg = adMsg;
    }

    public int getAdCode()
    {
        return adCode;
    }

    public String getAdMsg()
    {
        return adMsg;
    }
}
