/*
 * Error response whose own code is always ErrorCode.AD_LOAD_ERROR; it also carries the ad SDK's
 * numeric code and message so JavaScript can tell failures apart.
 */
package com.raltedex.android.uniplugin.ttad.model.response;

import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;

public class AdErrorResponse extends JSResponse {
    private final int adCode;
    private final String adMsg;

    public AdErrorResponse(int adCode, String adMsg) {
        super(ErrorCode.AD_LOAD_ERROR);
        this.adCode = adCode;
        this.adMsg = adMsg;
    }

    public int getAdCode() {
        return adCode;
    }

    public String getAdMsg() {
        return adMsg;
    }
}
