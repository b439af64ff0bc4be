/*
 * Carries a class code, an optional second-level code and a type name; the two-argument
 * constructor leaves secondClassCode null, so handlers must check it before use.
 */
package com.telvovan.yiqitou.model.event;

public class TypeSelectedEvent
{
    public String getFirstClassCode() {
        return firstClassCode;
    }

    public String firstClassCode;

    public String secondClassCode;

    public String typeName;

    public TypeSelectedEvent(String code,String name)
    {
        this.firstClassCode = code;

        this.typeName = name;
    }

    public TypeSelectedEvent(String firstLevelCode,String secondLevelCode,String name)
    {
        this.firstClassCode = firstLevelCode ;

        this.secondClassCode = secondLevelCode;

        this.typeName = name;
    }
}
