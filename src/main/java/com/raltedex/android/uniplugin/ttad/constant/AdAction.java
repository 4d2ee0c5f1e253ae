/*
 * Groups the action names reported for each ad type. The package-private base interfaces hold the
 * shared constants, and each public ad-type interface inherits the ones that apply. Only
 * RewardVideoAd adds Reward and Skip to Show, Click and Close.
 */
package com.raltedex.android.uniplugin.ttad.constant;

public class AdAction
{
    interface Common
    {
        String SHOW = "Show";
        String CLICK = "Click";
    }

    interface Close
    {
        String CLOSE = "Close";
    }

    interface Reward
    {
        String REWARD = "Reward";
    }

    interface Skip
    {
        String SKIP = "Skip";
    }

    public interface SplashAd extends Common, Close
    {
    }

    public interface BannerAd extends Common, Close
    {
    }

    public interface FeedAd extends Common, Close
    {
    }

    public interface InteractionAd extends Common, Close
    {
    }

    public interface RewardVideoAd extends Common, Close, Reward, Skip
    {
    }
}
