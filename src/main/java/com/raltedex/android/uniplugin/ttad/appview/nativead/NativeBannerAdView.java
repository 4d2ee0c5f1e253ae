/*
 * Inflates a banner-style native ad layout and fills it from a TTFeedAd. bindAdInfo loads the
 * first image with Glide, sets the description and button text, and gives the image's width and
 * height to a scale lock on the image view. The whole view is returned as the click area and the
 * interaction container as the interaction view. A layout listener keeps the description's max
 * lines matched to the height it actually receives. Child views are looked up in the constructor,
 * so bindAdInfo works only on a fully constructed instance.
 */
package com.raltedex.android.uniplugin.ttad.appview.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.raltedex.android.uniplugin.ttad.R;
import com.raltedex.android.uniplugin.ttad.appview.BaseAppView;
import com.raltedex.android.uniplugin.ttad.constant.ErrorCode;
import com.raltedex.android.uniplugin.ttad.model.response.JSResponse;
import com.raltedex.android.uniplugin.ttad.utils.FViewScaleLock;
import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdView extends BaseAppView implements INativeFeedAd
{

    private static final String TAG = "NativeBannerAdView";

    /**
     * Created with ScaleSide.Width; it receives its container and view in the constructor and its
     * width/height values in bindAdInfo.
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

        // The inflated layout is attached to this view, so the findViewById calls below resolve
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.view_native_banner_ad, this, true);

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
                // Counts how many whole lines fit in the current height, e.g. a 100 px tall view
                // with 36 px lines gives 2, because integer division truncates.
                int currentMaxLines = tv_content.getHeight() / tv_content.getLineHeight();
                // A height shorter than one line would give 0, so at least one line is always
                // allowed.
                if (currentMaxLines <= 0)
                {
                    currentMaxLines = 1;
                }
                // maxLines is changed only when it differs, which avoids repeating the update on
                // every layout pass.
                if (tv_content.getMaxLines() != currentMaxLines)
                {
                    tv_content.setMaxLines(currentMaxLines);
                    Log.i(TAG, "setMaxLines:" + currentMaxLines);
                }
            }
        });
    }

    @Override
    public List<View> getClickView(TTFeedAd nativeAd)
    {
        List<View> result = new ArrayList<>();
        // The whole banner is registered as the click area.
        result.add(this);
        return result;
    }

    @Override
    public List<View> getInteractionView(TTFeedAd ad)
    {
        List<View> result = new ArrayList<>();
        // Only the interaction container is returned here, unlike the click list, which holds the
        // whole view.
        result.add(rl_interaction);
        return result;
    }

    @Override
    public View getViewDislike()
    {
        return view_close_ad;
    }

    @Override
    public boolean bindAdInfo(TTFeedAd feedAd, JSCallback jsCallback)
    {
        final List<TTImage> images = feedAd.getImageList();
        // With no image, nothing can be shown, so the callback receives AD_DISPLAY_FAILED and
        // binding returns false without touching the views.
        if (images == null || images.isEmpty())
        {
            new JSResponse(ErrorCode.AD_DISPLAY_FAILED).notifyCallback(jsCallback);
            return false;
        }

        // Only the first image of the list is used.
        final TTImage image = images.get(0);
        Glide.with(this).load(image.getImageUrl()).into(iv_image);
        // The image's reported pixel width and height are passed to the scale lock so the image
        // view follows that ratio.
        mViewScaleLock.setWHScale(image.getWidth(), image.getHeight());

        tv_content.setText(feedAd.getDescription());

        tv_interaction.setText(feedAd.getButtonText());

        return true;
    }

    @Override
    public Float getWidthPercent()
    {
        // Requests the full available width.
        return 1.0f;
    }

    @Override
    public ViewGroup getNativeAdView(TTFeedAd nativeAd)
    {
        return this;
    }

    @Override
    public Float getWHScale()
    {
        // Returns null, giving no width/height ratio.
        return null;
    }
}
