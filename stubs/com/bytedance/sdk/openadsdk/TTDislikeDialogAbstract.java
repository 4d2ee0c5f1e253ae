// Stand-in for the TT (Pangle) ad SDK's TTDislikeDialogAbstract; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * An app's own dislike dialog: the subclass gives the layout, and the list views that get the
 * dislike reasons.
 */
public abstract class TTDislikeDialogAbstract extends Dialog
{
    public TTDislikeDialogAbstract(Context context, int themeResId)
    {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    public abstract int[] getTTDislikeListViewIds();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(getLayoutId(), null), getLayoutParams());
        final int[] ids = getTTDislikeListViewIds();
        if (ids == null)
        {
            return;
        }
        for (int id : ids)
        {
            final View view = findViewById(id);
            if (view instanceof ListView)
            {
                ((ListView) view).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, TTAdDislike.REASONS));
            }
        }
    }
}
