/*
 * Immutable event pairing a phone number with a code; both are fixed by the constructor.
 */
package com.telvovan.yiqitou.model.event;

public class ResetPwdEvent {

    private String phone;
    private String code;

    public ResetPwdEvent(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
