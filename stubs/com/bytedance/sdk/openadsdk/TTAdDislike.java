// Stand-in for the TT (Pangle) ad SDK's TTAdDislike; not the real SDK.
package com.bytedance.sdk.openadsdk;

/**
 * The network's own dislike choice: showing it picks the first reason at once.
 */
public class TTAdDislike
{
    static final String[] REASONS = {"Not interested", "Seen too often", "Poor quality"};

    private DislikeInteractionCallback mCallback;

    public interface DislikeInteractionCallback
    {
        void onSelected(int position, String value);

        void onCancel();
    }

    TTAdDislike()
    {
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback)
    {
        mCallback = callback;
    }

    public void showDislikeDialog()
    {
        if (mCallback != null)
        {
            mCallback.onSelected(0, REASONS[0]);
        }
    }
}
