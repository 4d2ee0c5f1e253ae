/*
 * Prepares a splash ad request whose accepted image size is always the screen's pixel width and
 * height, whatever value a caller passes to the setters.
 */
package com.raltedex.android.uniplugin.fwad.impl.tt.model.interfaces;

import com.raltedex.android.uniplugin.fwad.impl.tt.model.param.TTAdParam;
import com.raltedex.android.uniplugin.fwad.model.interfaces.InterfaceLoadSplashAd;
import com.sd.lib.uniplugin.common.core.CommonRuntimeInfo;
import com.raltedex.android.uniplugin.ttad.utils.Utils;

public class TTInterfaceLoadSplashAd
{
    public static class Param extends TTAdParam<InterfaceLoadSplashAd.Param>
    {
        public Param()
        {
            // Because the overrides below ignore their argument, passing 0 here still stores the
            // screen size, so the base size check sees positive values.
            setImageAcceptedWidth(0);
            setImageAcceptedHeight(0);
        }

        @Override
        protected Class<InterfaceLoadSplashAd.Param> getCommonParamClass()
        {
            return InterfaceLoadSplashAd.Param.class;
        }

        @Override
        public void setImageAcceptedWidth(int imageAcceptedWidth)
        {
            // The argument is not used; the screen width read at call time is stored, so later
            // setter calls refresh it.
            super.setImageAcceptedWidth(Utils.getScreenWidth(CommonRuntimeInfo.getInstance().getContext()));
        }

        @Override
        public void setImageAcceptedHeight(int imageAcceptedHeight)
        {
            super.setImageAcceptedHeight(Utils.getScreenHeight(CommonRuntimeInfo.getInstance().getContext()));
        }
    }
}
