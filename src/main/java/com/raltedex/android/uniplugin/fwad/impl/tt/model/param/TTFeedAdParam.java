/*
 * Shared base for feed-style requests that always asks the SDK for one ad before the base hook
 * runs.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.model.param;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltedex.android.uniplugin.fwad.model.param.CommonPositionParam;

public abstract class TTFeedAdParam<C extends CommonPositionParam> extends TTAdParam<C>
{
    @Override
    protected void fillAdSlot(AdSlot.Builder builder)
    {
        builder.setAdCount(1);
        super.fillAdSlot(builder);
    }
}
