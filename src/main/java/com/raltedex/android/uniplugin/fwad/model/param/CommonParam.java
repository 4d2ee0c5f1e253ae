/*
 * Fields shared by every ad request: which ad SDK to use and whether to show the dislike dialog.
 * Both are plain ints that default to 0.
 */
package com.raltedex.android.uniplugin.fwad.model.param;

public class CommonParam extends BaseParam
{
    /**
     * 广告sdk类型
     */
    private int adSDKType;
    /**
     * 是否显示不喜欢对话框
     */
    private int showDislikeDialog;

    public int getAdSDKType()
    {
        return adSDKType;
    }

    public void setAdSDKType(int adSDKType)
    {
        this.adSDKType = adSDKType;
    }

    public int getShowDislikeDialog()
    {
        return showDislikeDialog;
    }

    public void setShowDislikeDialog(int showDislikeDialog)
    {
        this.showDislikeDialog = showDislikeDialog;
    }
}
