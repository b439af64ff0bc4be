/*
 * Reports whether there is news, along with a from string; both values are fixed when the event is
 * built.
 */
package com.telvovan.yiqitou.model.event;

public class NewsIconEvent {
    private boolean hasNews;
    private String from;

    public NewsIconEvent(boolean hasNews,String from) {
        this.hasNews = hasNews;
        this.from = from;
    }

    public boolean isHasNews() {
        return hasNews;
    }

    public String getFrom() {
        return from;
    }
}
