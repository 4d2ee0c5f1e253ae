/*
 * Splash-ad load params: the common ad params plus a load timeout in milliseconds.
 */
package com.raltedex.android.uniplugin.fwad.model.interfaces;

import com.raltedex.android.uniplugin.fwad.model.param.CommonParam;

public final class InterfaceLoadSplashAd
{
    public static final class Param extends CommonParam
    {
        /**
         * 加载超时时间（毫秒）
         */
        private int timeout;

        public int getTimeout()
        {
            // An unset, zero or negative timeout becomes 3000 and is written back, so later reads
            // also return 3000.
            if (timeout <= 0)
            {
                timeout = 3000;
            }
            return timeout;
        }

        public void setTimeout(int timeout)
        {
            this.timeout = timeout;
        }
    }
}
