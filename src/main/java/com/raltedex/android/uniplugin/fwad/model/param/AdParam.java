/*
 * Base for ad parameters parsed from JSON. fromJson maps the JSON onto the subclass, then
 * fillCommonParam maps the same JSON again onto the CommonParam type the subclass names, stores it
 * and passes it to onCommonParam. Both objects therefore read the same top-level keys.
 */
package com.raltedex.android.uniplugin.fwad.model.param;

import android.text.TextUtils;

import com.sd.lib.uniplugin.common.utils.JsonUtils;

public abstract class AdParam<C extends CommonParam> extends BaseParam
{
    private C commonParam;

    /**
     * Returns null for empty JSON, a null class or a null parse result; otherwise fillCommonParam
     * runs before the return.
     */
    public static <P extends AdParam> P fromJson(String json, Class<P> clazz)
    {
        if (TextUtils.isEmpty(json) || clazz == null)
        {
            return null;
        }

        final P adParam = JsonUtils.jsonToObject(json, clazz);
        if (adParam == null)
        {
            return null;
        }

        adParam.fillCommonParam(json);
        return adParam;
    }

    public final void fillCommonParam(String json)
    {
        if (TextUtils.isEmpty(json))
        {
            return;
        }

        // Throws rather than going on when the subclass supplies no class.
        final Class<C> clazz = getCommonParamClass();
        if (clazz == null)
        {
            throw new RuntimeException("common param class is null");
        }

        // When jsonToObject returns null, any earlier commonParam is replaced with null and
        // onCommonParam is skipped.
        commonParam = JsonUtils.jsonToObject(json, clazz);
        if (commonParam != null)
        {
            onCommonParam(commonParam);
        }
    }

    public final C getCommonParam()
    {
        return commonParam;
    }

    protected abstract Class<C> getCommonParamClass();

    protected void onCommonParam(C commonParam)
    {

    }
}
