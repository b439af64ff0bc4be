/*
 * Carries the brand name chosen by a user as an immutable event payload.
 */
package com.telvovan.yiqitou.model.event;

public class BrandSelectedEvent
{
    public String getBrandName()
    {
        return brandName;
    }

    private String brandName;
    public BrandSelectedEvent(String brandName)
    {
        this.brandName = brandName;
    }
}
