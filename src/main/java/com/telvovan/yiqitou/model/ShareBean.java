/*
 * Serializable holder for one share: title, description, favicon, link, a list of strings and
 * mulShareDescription as a separate text, each set and read through plain accessors. The nested
 * ShareImagesBean carries the type, description and image list of a shareImages call. It is not
 * Serializable, but nothing here stores one inside ShareBean.
 */
package com.telvovan.yiqitou.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a share sheet shares, passed in the bundle as "share_bean".
 */
public class ShareBean implements Serializable {

    private String title;
    private String description;
    private String favicon;
    private String href;
    /**
     * The getter returns this field itself and the setter stores the caller's list, so changes
     * made through either show up in this bean.
     */
    private ArrayList<String> base64List;
    private String mulShareDescription;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public ArrayList<String> getBase64List() {
        return base64List;
    }

    public void setBase64List(ArrayList<String> base64List) {
        this.base64List = base64List;
    }

    public String getMulShareDescription() {
        return mulShareDescription;
    }

    public void setMulShareDescription(String mulShareDescription) {
        this.mulShareDescription = mulShareDescription;
    }

    /**
     * The web page's shareImages argument: type, description and the images.
     */
    public static class ShareImagesBean {
        /**
         * Public fields with no accessors; any may be null when the web page leaves it out.
         */
        public String type;
        public String desc;
        public ArrayList<String> list;
    }
}
