/*
 * Marker event with no payload; its empty constructor stores no state.
 */
package com.telvovan.yiqitou.model.event;

public class UnZipSuccessEvent {

    public UnZipSuccessEvent() {


    }
}
