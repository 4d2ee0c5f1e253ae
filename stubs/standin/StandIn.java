// Shared code of the stand-ins for the three ad SDKs (TT, MTG, GDT); not part of any real SDK.
package standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Timings, texts and helpers of the ad SDK stand-ins. Everything they report arrives on the main
 * looper, within about 4 s of the call that started it.
 */
public final class StandIn
{
    /** Time from a load call to its answer. */
    public static final long LOAD_MS = 500;
    /** Time from a loaded video to its "cached" report (TT, GDT; MTG's video load success). */
    public static final long CACHE_MS = 300;
    /** Time from render() to onRenderSuccess. */
    public static final long RENDER_MS = 100;
    /** Count-down of a shown splash, from its show to its time-over. */
    public static final long SPLASH_MS = 3000;
    /** Length of a video, from its show to its end. */
    public static final long VIDEO_MS = 3000;

    /** An id (app, code, unit) that is not all digits: the network does not know it. */
    public static final int ERROR_REFUSED = 40001;

    /** Texts of the controls, for View.findViewsWithText. */
    public static final String TEXT_SKIP = "Skip";
    public static final String TEXT_CLOSE = "Close";
    public static final String TEXT_DISLIKE = "Dislike";

    public static final int COLOR_AD = 0xFF3949AB;
    public static final int COLOR_CONTROL = 0xFF424242;

    private StandIn()
    {
    }

    /**
     * Runs the action on the main looper after the delay.
     */
    public static void post(Runnable action, long delayMs)
    {
        new Handler(Looper.getMainLooper()).postDelayed(action, delayMs);
    }

    /**
     * Whether the id is a non-empty string of digits, the only ids the stand-ins accept.
     */
    public static boolean isDigits(String id)
    {
        // Only this local digits rule decides here; the real ad SDKs learn from their servers
        // whether an id is known.
        if (id == null || id.isEmpty())
        {
            return false;
        }
        for (int i = 0; i < id.length(); i++)
        {
            if (id.charAt(i) < '0' || id.charAt(i) > '9')
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Message for a refused id, e.g. "unknown code id: abc".
     */
    public static String refused(String what, String id)
    {
        return "unknown " + what + ": " + id;
    }

    public static int dp(Context context, float dp)
    {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A control: its text on a dark solid background.
     */
    public static TextView control(Context context, String text)
    {
        final TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setBackgroundColor(COLOR_CONTROL);
        view.setPadding(dp(context, 12), dp(context, 6), dp(context, 12), dp(context, 6));
        return view;
    }

    /**
     * The face of an ad: its label centred on a solid background.
     */
    public static TextView label(Context context, String text)
    {
        final TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(COLOR_AD);
        return view;
    }

    /**
     * Runs the action (posted) the first time the view is attached to a window, or soon if it
     * already is.
     */
    public static void onFirstAttach(View view, final Runnable action)
    {
        if (view.isAttachedToWindow())
        {
            post(action, 0);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                v.removeOnAttachStateChangeListener(this);
                post(action, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
            }
        });
    }

    /**
     * Writes a solid-colour PNG of the given size into the cache folder (once) and gives its
     * file:// url, so that an image loader finds it with no network.
     */
    public static String solidPng(Context context, int width, int height, int color)
    {
        // Ad images come from this local file, where the real SDKs give network urls of the ad's
        // pictures.
        final File file = new File(context.getCacheDir(), "standin_" + width + "x" + height + ".png");
        if (!file.exists())
        {
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file))
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e)
            {
                file.delete();
            }
            bitmap.recycle();
        }
        return Uri.fromFile(file).toString();
    }
}
