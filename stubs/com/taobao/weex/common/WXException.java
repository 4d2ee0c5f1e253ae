// Stand-in for the Weex runtime type com.taobao.weex.common.WXException, not the real one.
package com.taobao.weex.common;

/**
 * Thrown when the runtime refuses a registration.
 */
public class WXException extends Exception
{
    private static final long serialVersionUID = 1L;

    public WXException(String message)
    {
        super(message);
    }
}
