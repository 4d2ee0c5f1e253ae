/*
 * Action response that also reports to JavaScript whether the reward was verified.
 */
package com.raltedex.android.uniplugin.ttad.model.response;

public class RewardAdResponse extends AdActionResponse {
    private final int rewardVerify;

    public RewardAdResponse(String action, boolean rewardVerify) {
        super(action);
        // Stored as an int flag rather than a boolean, e.g. true becomes 1 and false becomes 0.
        this.rewardVerify = rewardVerify ? 1 : 0;
    }

    public int getRewardVerify() {
        return rewardVerify;
    }
}
