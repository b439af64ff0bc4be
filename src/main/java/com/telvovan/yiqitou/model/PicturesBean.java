package com.telvovan.yiqitou.model;

import android.graphics.Bitmap;

/**
 * Mutable picture entry with a url, a Bitmap and a check flag; the setters are independent, so
 * setting one leaves the other two as they were.
 */
public class PicturesBean {

    private String url;
    private Bitmap bitmap;
    private boolean check;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
