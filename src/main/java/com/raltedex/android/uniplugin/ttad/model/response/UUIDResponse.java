/*
 * Response whose code is ErrorCode.UUID; it carries a UUID string to the JavaScript side.
 */
package com.raltedex.android.uniplugin.ttad.model.response;

import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;

public class UUIDResponse extends JSResponse {
    private final String uuid;

    public UUIDResponse(String uuid) {
        super(ErrorCode.UUID);
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
