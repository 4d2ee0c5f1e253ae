// Shared code of the stand-ins for the three ad SDKs (TT, MTG, GDT): their full-screen video
// player; not part of any real SDK.
package standin;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A full-screen "video" over an activity: a video area to tap, a "Skip" control (hidden once the
 * video has ended), a "Close" control, and a count-down of {@link StandIn#VIDEO_MS} from its show
 * to its end. It removes itself on skip or close; after that it reports nothing.
 */
public class VideoPlayer
{
    public interface Listener
    {
        void onShow();

        void onClick();

        void onSkip();

        void onEnd();

        void onClose();
    }

    private final Activity mActivity;
    private final String mLabel;
    private final Listener mListener;
    private FrameLayout mView;
    private TextView mSkip;
    private boolean mEnded;
    private boolean mGone;

    /**
     * @param label the text of the video area, e.g. "TT Video"
     */
    public VideoPlayer(Activity activity, String label, Listener listener)
    {
        mActivity = activity;
        mLabel = label;
        mListener = listener;
    }

    /**
     * Adds the player over the activity's content; show is reported once it is attached to the
     * window, and the count-down starts then. A second call does nothing.
     */
    public void show()
    {
        if (mView != null)
        {
            return;
        }
        mView = new FrameLayout(mActivity);
        mView.setBackgroundColor(Color.BLACK);
        mView.setClickable(true);

        final TextView video = StandIn.label(mActivity, mLabel);
        video.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!mGone)
                {
                    mListener.onClick();
                }
            }
        });
        mView.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final int margin = StandIn.dp(mActivity, 16);
        mSkip = StandIn.control(mActivity, StandIn.TEXT_SKIP);
        mSkip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!mGone && !mEnded)
                {
                    remove();
                    mListener.onSkip();
                }
            }
        });
        final FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(margin, margin, margin, margin);
        mView.addView(mSkip, skipParams);

        final TextView close = StandIn.control(mActivity, StandIn.TEXT_CLOSE);
        close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!mGone)
                {
                    remove();
                    mListener.onClose();
                }
            }
        });
        final FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        closeParams.setMargins(margin, margin, margin, margin);
        mView.addView(close, closeParams);

        mActivity.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandIn.onFirstAttach(mView, new Runnable()
        {
            @Override
            public void run()
            {
                if (mGone)
                {
                    return;
                }
                mListener.onShow();
                // The end comes from a fixed VIDEO_MS timer here, not from playing media as the
                // real SDKs' players do.
                StandIn.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        end();
                    }
                }, StandIn.VIDEO_MS);
            }
        });
    }

    private void end()
    {
        if (mGone || mEnded)
        {
            return;
        }
        mEnded = true;
        mSkip.setVisibility(View.GONE);
        mListener.onEnd();
    }

    private void remove()
    {
        mGone = true;
        final ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null)
        {
            parent.removeView(mView);
        }
    }
}
