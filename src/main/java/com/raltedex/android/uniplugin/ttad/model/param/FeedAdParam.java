/*
 * Feed ad request parameters; the slot is limited to a single ad before the parent's fillAdSlot
 * runs.
 */
package com.raltedex.android.uniplugin.ttad.model.param;

import com.bytedance.sdk.openadsdk.AdSlot;

public class FeedAdParam extends PositionAdParam
{
    @Override
    protected void fillAdSlot(AdSlot.Builder builder)
    {
        builder.setAdCount(1);
        super.fillAdSlot(builder);
    }
}
