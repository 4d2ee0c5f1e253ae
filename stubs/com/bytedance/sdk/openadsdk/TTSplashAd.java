// Stand-in for the TT (Pangle) ad SDK's TTSplashAd; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.StandIn;

/**
 * A splash: a full-size view with a "Skip" control. Once attached to a window it shows and counts
 * down {@link StandIn#SPLASH_MS}; after its end (skip, time over, or taken off the window) it
 * reports nothing.
 */
public class TTSplashAd
{
    private final Context mContext;
    private AdInteractionListener mListener;
    private View mView;
    private boolean mEnded;

    public interface AdInteractionListener
    {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context)
    {
        mContext = context;
    }

    public void setSplashInteractionListener(AdInteractionListener listener)
    {
        mListener = listener;
    }

    public View getSplashView()
    {
        if (mView != null)
        {
            return mView;
        }
        final FrameLayout view = new FrameLayout(mContext);
        final TextView label = StandIn.label(mContext, "TT Splash");
        label.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!mEnded && mListener != null)
                {
                    // The type is always 0 here, unlike the real SDK, which passes the ad's
                    // interaction type.
                    mListener.onAdClicked(mView, 0);
                }
            }
        });
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView skip = StandIn.control(mContext, StandIn.TEXT_SKIP);
        skip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!mEnded)
                {
                    mEnded = true;
                    if (mListener != null)
                    {
                        mListener.onAdSkip();
                    }
                }
            }
        });
        final FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        final int margin = StandIn.dp(mContext, 16);
        skipParams.setMargins(margin, margin, margin, margin);
        view.addView(skip, skipParams);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
                mEnded = true;
            }
        });
        StandIn.onFirstAttach(view, new Runnable()
        {
            @Override
            public void run()
            {
                if (mEnded)
                {
                    return;
                }
                if (mListener != null)
                {
                    mListener.onAdShow(mView, 0);
                }
                StandIn.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!mEnded)
                        {
                            mEnded = true;
                            if (mListener != null)
                            {
                                mListener.onAdTimeOver();
                            }
                        }
                    }
                }, StandIn.SPLASH_MS);
            }
        });
        mView = view;
        return view;
    }
}
