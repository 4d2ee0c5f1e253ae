/*
 * Supplies the ad SDK's dislike dialog base class with its window style, its layout resource, the
 * id of the list view inside that layout, and full-window layout params.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.raltedex.android.uniplugin.fwad.R;

public class DislikeDialog extends TTDislikeDialogAbstract {
    public DislikeDialog(Context context) {
        super(context, R.style.fttad_dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dislike;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // The layout named by getLayoutId must contain a view with this id.
        return new int[]{R.id.lv_content};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // The dislike dialog content fills the window in both directions.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
