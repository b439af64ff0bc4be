/*
 * Bundles a source type code and a search string as public, mutable fields.
 */
package com.telvovan.yiqitou.model.event;

public class DeviceSearchEvent
{
     public int sourceType;

     public String searchStr;

     public DeviceSearchEvent(int sourceType,String searchStr)
     {
        this.sourceType = sourceType;

        this.searchStr = searchStr;
     }
}
