/*
 * Event object carrying an int flag that is 0 unless the constructor is given a value; no setter
 * exists, so the flag cannot change after creation.
 */
package com.telvovan.yiqitou.model;

public class CollectSuccessEvent {
    private int flag = 0;

    public CollectSuccessEvent() {
    }

    public CollectSuccessEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
