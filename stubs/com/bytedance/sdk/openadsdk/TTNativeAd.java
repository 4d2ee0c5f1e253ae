// Stand-in for the TT (Pangle) ad SDK's TTNativeAd; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

/**
 * A self-rendered ad: texts and one image built from the slot; the app shows them in its own
 * views and registers those views here.
 */
public class TTNativeAd
{
    private static final int IMAGE_COLOR = 0xFFFF9800;

    private final String mCodeId;
    private final List<TTImage> mImages;

    public interface AdInteractionListener
    {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(Context context, AdSlot adSlot)
    {
        mCodeId = adSlot.getCodeId();
        final int width = Math.max(1, adSlot.getImageWidth());
        final int height = Math.max(1, adSlot.getImageHeight());
        mImages = Collections.singletonList(new TTImage(width, height, StandIn.solidPng(context, width, height, IMAGE_COLOR)));
    }

    public String getTitle()
    {
        return "TT feed " + mCodeId;
    }

    public String getDescription()
    {
        return "Stand-in feed ad for code " + mCodeId;
    }

    public String getButtonText()
    {
        return "Open";
    }

    public List<TTImage> getImageList()
    {
        return mImages;
    }

    /**
     * Taps on clickViews give onAdClicked, on creativeViews onAdCreativeClick; the container's
     * first attachment to a window gives onAdShow. The dislike view is left to the app.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, final AdInteractionListener listener)
    {
        if (clickViews != null)
        {
            for (View view : clickViews)
            {
                if (view != null)
                {
                    view.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            listener.onAdClicked(v, TTNativeAd.this);
                        }
                    });
                }
            }
        }
        if (creativeViews != null)
        {
            for (View view : creativeViews)
            {
                if (view != null)
                {
                    view.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            listener.onAdCreativeClick(v, TTNativeAd.this);
                        }
                    });
                }
            }
        }
        StandIn.onFirstAttach(container, new Runnable()
        {
            @Override
            public void run()
            {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }

    public TTAdDislike getDislikeDialog(Activity activity)
    {
        return new TTAdDislike();
    }
}
