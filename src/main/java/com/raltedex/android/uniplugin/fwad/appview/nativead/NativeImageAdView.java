/*
 * Native ad showing a single image from the bound data, loaded with Glide. The image view is the
 * only clickable view and there is no dislike view.
 */
package com.raltedex.android.uniplugin.fwad.appview.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltedex.android.uniplugin.fwad.R;
import com.raltedex.android.uniplugin.fwad.constant.AdResponseCode;
import com.raltedex.android.uniplugin.fwad.model.AdImageBean;
import com.raltedex.android.uniplugin.fwad.model.NativeImageAdBean;
import com.sd.lib.uniplugin.common.callback.IJSCallback;

import java.util.ArrayList;
import java.util.List;

public class NativeImageAdView extends BaseNativeAdView<NativeImageAdView.Data>
{
    private ImageView iv_image;

    public NativeImageAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_native_image_ad, this, true);

        iv_image = findViewById(R.id.iv_image);
    }

    @Override
    public List<View> getViewInteraction()
    {
        final List<View> list = new ArrayList<>(1);
        // Only the image view responds to clicks, not the surrounding container.
        list.add(iv_image);
        return list;
    }

    @Override
    protected boolean onBindData(IJSCallback ijsCallback)
    {
        final AdImageBean image = getData().getImage();
        // A missing image reports AD_DISPLAY_FAILED through the callback and fails the binding by
        // returning false; the image view keeps whatever it showed before.
        if (image == null)
        {
            ijsCallback.response(AdResponseCode.AD_DISPLAY_FAILED);
            return false;
        }

        Glide.with(this).load(image.getUrl()).into(iv_image);
        return true;
    }

    @Override
    public View getViewDislike()
    {
        return null;
    }

    /**
     * Adds nothing to NativeImageAdBean; it gives this view its own data type.
     */
    public static class Data extends NativeImageAdBean
    {

    }
}
