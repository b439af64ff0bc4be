/*
 * Read-only service entry with a title, an icon and a target url; no setter or constructor fills
 * the fields here.
 */
package com.telvovan.yiqitou.model;

public class FinancialServiceVO {

    private String title;
    private String icon;
    private String redirectUrl;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
