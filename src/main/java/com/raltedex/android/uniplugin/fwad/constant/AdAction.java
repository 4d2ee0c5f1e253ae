/*
 * String event names sent to JS from ad callbacks, grouped into small interfaces that each ad
 * type's interface inherits, so every type exposes only the events it can fire.
 */
package com.raltedex.android.uniplugin.fwad.constant;

/**
 * 广告事件
 */
public class AdAction
{
    public interface Common
    {
        /**
         * 点击
         */
        String CLICK = "Click";

        /**
         * 展示
         */
        String SHOW = "Show";
    }

    /**
     * Package-private, so outside this package REWARD is reached only through RewardVideoAd; Skip
     * works the same way.
     */
    interface Reward
    {
        /**
         * 视频完整播放奖励事件
         */
        String REWARD = "Reward";
    }

    public interface Close
    {
        /**
         * 关闭
         */
        String CLOSE = "Close";
    }

    interface Skip
    {
        /**
         * 跳过
         */
        String SKIP = "Skip";
    }

    public interface BannerAd extends Common, Close
    {
    }

    public interface SplashAd extends Common, Close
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
