/*
 * Banner native ad showing an image, a description and a button label, all taken from the bound
 * data. The image's width and height are fed to a scale lock tied to the interaction container and
 * the image. The description's maximum line count is recomputed after each layout so the text fits
 * its height. The whole interaction container is the clickable area, and a separate close view
 * serves as the dislike view.
 */
package com.raltedex.android.uniplugin.fwad.appview.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltedex.android.uniplugin.fwad.R;
import com.raltedex.android.uniplugin.fwad.model.AdImageBean;
import com.raltedex.android.uniplugin.fwad.model.NativeAdBean;
import com.raltedex.android.uniplugin.ttad.utils.FViewScaleLock;
import com.sd.lib.uniplugin.common.callback.IJSCallback;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdView extends BaseNativeAdView<NativeBannerAdView.Data>
{
    private static final String TAG = NativeBannerAdView.class.getSimpleName();

    /**
     * Locks scale on the width side; its container and view are set in the constructor and its
     * ratio in onBindData.
     */
    private final FViewScaleLock mViewScaleLock = new FViewScaleLock(FViewScaleLock.ScaleSide.Width);

    private View rl_interaction;
    private ImageView iv_image;
    private TextView tv_content;
    private TextView tv_interaction;
    private View view_close_ad;

    public NativeBannerAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_native_banner_ad, this, true);

        rl_interaction = findViewById(R.id.rl_interaction);
        iv_image = findViewById(R.id.iv_image);
        tv_content = findViewById(R.id.tv_content);
        tv_interaction = findViewById(R.id.tv_interaction);
        view_close_ad = findViewById(R.id.view_close_ad);

        mViewScaleLock.setContainer(rl_interaction);
        mViewScaleLock.setView(iv_image);

        tv_content.addOnLayoutChangeListener(new OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                // fit as many lines as the view's height allows
                int height = tv_content.getHeight();
                int lineHeight = tv_content.getLineHeight(); //获取行高
                // Example: a height of 100 px with a line height of 36 px gives 100 / 36 = 2
                // lines; a height below one line gives 0, which is raised to 1.
                int maxLines = height / lineHeight;
                if (maxLines <= 0)
                    maxLines = 1;

                // setMaxLines causes a new layout, which fires this listener again, so it is
                // called only when the value actually changes.
                if (tv_content.getMaxLines() != maxLines)
                {
                    tv_content.setMaxLines(maxLines);
                    Log.i(TAG, "setMaxLines:" + maxLines);
                }
            }
        });
    }

    @Override
    public List<View> getViewInteraction()
    {
        // A new list on each call, holding only the interaction container.
        final List<View> list = new ArrayList<>();
        list.add(rl_interaction);
        return list;
    }

    @Override
    public View getViewDislike()
    {
        return view_close_ad;
    }

    @Override
    protected boolean onBindData(IJSCallback ijsCallback)
    {
        final Data data = getData();
        final AdImageBean image = data.getImage();

        // With no image, the old picture is cleared and a ratio of 0 is passed, yet binding still
        // succeeds and returns true.
        if (image != null)
        {
            Glide.with(this).load(image.getUrl()).into(iv_image);
            // The image's own dimensions set the ratio, e.g. a 640 x 100 image passes width 640
            // and height 100.
            mViewScaleLock.setWHScale(image.getWidth(), image.getHeight());
        } else
        {
            iv_image.setImageBitmap(null);
            mViewScaleLock.setWHScale(0);
        }

        tv_content.setText(data.getDescription());
        tv_interaction.setText(data.getButtonText());
        return true;
    }

    /**
     * Adds nothing to NativeAdBean; it gives this view its own data type.
     */
    public static class Data extends NativeAdBean
    {

    }
}
