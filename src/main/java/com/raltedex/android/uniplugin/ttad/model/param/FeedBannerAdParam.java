/*
 * Feed ad parameters whose position defaults to bottom.
 */
package com.raltedex.android.uniplugin.ttad.model.param;

public class FeedBannerAdParam extends FeedAdParam
{
    public FeedBannerAdParam()
    {
        setPosition("bottom");
    }
}
