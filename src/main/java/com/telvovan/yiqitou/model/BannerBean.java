package com.telvovan.yiqitou.model;

/**
 * Home banner: image url and the page it opens.
 */
public class BannerBean {

    private String url;
    private String redirectUrl;

    public String getUrl() {
        return url;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
