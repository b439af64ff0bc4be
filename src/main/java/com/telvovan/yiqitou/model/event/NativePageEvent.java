/*
 * Holds a target path in a public field that the getter also returns.
 */
package com.telvovan.yiqitou.model.event;

/**
 * 跳页事件
 */
public class NativePageEvent
{
    public String path;

    public NativePageEvent(String path)
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }
}
