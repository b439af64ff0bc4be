/*
 * Read-only notification with title, content and url; the class declares no setters.
 */
package com.telvovan.yiqitou.model;

public class NotificationBean {

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
