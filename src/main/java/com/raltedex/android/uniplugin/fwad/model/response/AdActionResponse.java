package com.raltedex.android.uniplugin.fwad.model.response;

import com.sd.lib.uniplugin.common.response.ActionResponse;

public class AdActionResponse extends ActionResponse
{
    public AdActionResponse(String data)
    {
        super(data);
    }
}
