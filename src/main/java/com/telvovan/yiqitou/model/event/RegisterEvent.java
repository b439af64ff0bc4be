/*
 * Immutable event carrying a phone number, a code and the showOneAccount flag, all fixed by the
 * constructor and read through getters.
 */
package com.telvovan.yiqitou.model.event;

public class RegisterEvent {

    private String phone;
    private String code;
    private boolean showOneAccount;

    public RegisterEvent(String phone, String code, boolean showOneAccount) {
        this.phone = phone;
        this.code = code;
        this.showOneAccount = showOneAccount;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public boolean isShowOneAccount() {
        return showOneAccount;
    }
}
