/*
 * Holds one AdImageBean as the image of a native image ad.
 */
package com.raltedex.android.uniplugin.fwad.model;

public class NativeImageAdBean
{
    private AdImageBean image;

    public AdImageBean getImage()
    {
        return image;
    }

    public void setImage(AdImageBean image)
    {
        this.image = image;
    }
}
