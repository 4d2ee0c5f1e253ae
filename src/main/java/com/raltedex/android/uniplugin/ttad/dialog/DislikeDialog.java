/*
 * Adapts the SDK's dislike dialog base class to this plugin's dialog style and layout. It tells
 * the base class that R.id.lv_content is the list view to fill, and it makes the dialog match its
 * parent in both width and height.
 */
package com.raltedex.android.uniplugin.ttad.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.raltedex.android.uniplugin.ttad.R;

public class DislikeDialog extends TTDislikeDialogAbstract
{
    public DislikeDialog(Context context)
    {
        super(context, R.style.fttad_dialog);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_dislike;
    }

    @Override
    public int[] getTTDislikeListViewIds()
    {
        return new int[]{R.id.lv_content};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams()
    {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
