/*
 * Wraps a JSONArray payload; the array reference is stored and returned as is, not copied.
 */
package com.telvovan.yiqitou.model.event;

import org.json.JSONArray;

public class RefreshHomeDataEvent
{
    private JSONArray array;

    public RefreshHomeDataEvent(JSONArray array)
    {
        this.array = array;
    }


    public JSONArray getArray()
    {
        return array;
    }
}
