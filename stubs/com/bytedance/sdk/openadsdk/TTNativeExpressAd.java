// Stand-in for the TT (Pangle) ad SDK's TTNativeExpressAd; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import standin.StandIn;

/**
 * An express ad (banner, interstitial, native express): the network renders its view, of the
 * slot's express size in dp. Its events come from what a user does to that view; after destroy
 * it reports nothing.
 */
public class TTNativeExpressAd
{
    private final Context mContext;
    private final float mWidthDp;
    private final float mHeightDp;
    private ExpressAdInteractionListener mListener;
    private TTDislikeDialogAbstract mDislikeDialog;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private View mView;
    private Dialog mDialog;
    private boolean mDestroyed;

    public interface ExpressAdInteractionListener
    {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener
    {
        void onAdDismiss();
    }

    /**
     * @param ratio width / height, used when the slot's express height is 0
     */
    TTNativeExpressAd(Context context, AdSlot adSlot, float ratio)
    {
        mContext = context;
        mWidthDp = adSlot.getExpressWidth() > 0 ? adSlot.getExpressWidth() : 320;
        mHeightDp = adSlot.getExpressHeight() > 0 ? adSlot.getExpressHeight() : mWidthDp / ratio;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener)
    {
        mListener = listener;
    }

    /**
     * One creative only: nothing to rotate.
     */
    public void setSlideIntervalTime(int slideIntervalTime)
    {
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog)
    {
        mDislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback)
    {
        mDislikeCallback = callback;
    }

    public void render()
    {
        StandIn.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!mDestroyed && mListener != null)
                {
                    // This stub always reports success after a fixed delay, using the slot's size
                    // or the constructor's defaults, and never calls onRenderFail, which the real
                    // SDK calls when rendering fails.
                    mListener.onRenderSuccess(getView(), mWidthDp, mHeightDp);
                }
            }
        }, StandIn.RENDER_MS);
    }

    /**
     * Shows the ad view in a dialog with a "Close" control, which gives onAdDismiss.
     */
    public void showInteractionExpressAd(Activity activity)
    {
        final View view = getView();
        final LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        final TextView close = StandIn.control(activity, StandIn.TEXT_CLOSE);
        close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        box.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(view);

        mDialog = new Dialog(activity);
        mDialog.setContentView(box);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                dismiss();
            }
        });
        mDialog.show();
    }

    public void destroy()
    {
        mDestroyed = true;
        if (mDialog != null)
        {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void dismiss()
    {
        if (mDialog == null)
        {
            return;
        }
        mDialog.dismiss();
        mDialog = null;
        if (!mDestroyed && mListener instanceof AdInteractionListener)
        {
            ((AdInteractionListener) mListener).onAdDismiss();
        }
    }

    /**
     * The rendered view: a label on a solid background, and a "Dislike" control in its corner.
     */
    private View getView()
    {
        if (mView != null)
        {
            return mView;
        }
        final FrameLayout view = new FrameLayout(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(StandIn.dp(mContext, mWidthDp), StandIn.dp(mContext, mHeightDp)));
        final View.OnClickListener click = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!mDestroyed && mListener != null)
                {
                    // The type is always 0 here, unlike the real SDK, which passes the ad's
                    // interaction type.
                    mListener.onAdClicked(mView, 0);
                }
            }
        };
        view.setOnClickListener(click);
        final TextView label = StandIn.label(mContext, "TT Ad");
        label.setOnClickListener(click);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView dislike = StandIn.control(mContext, StandIn.TEXT_DISLIKE);
        dislike.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mDestroyed)
                {
                    return;
                }
                if (mDislikeDialog != null)
                {
                    mDislikeDialog.show();
                } else if (mDislikeCallback != null)
                {
                    // With no custom dialog, the real SDK shows its own dislike dialog and reports
                    // the user's choice; this stub shows nothing and at once picks the first
                    // reason.
                    mDislikeCallback.onSelected(0, TTAdDislike.REASONS[0]);
                }
            }
        });
        view.addView(dislike, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        StandIn.onFirstAttach(view, new Runnable()
        {
            @Override
            public void run()
            {
                if (!mDestroyed && mListener != null)
                {
                    mListener.onAdShow(mView, 0);
                }
            }
        });
        mView = view;
        return view;
    }
}
