/*
 * Holds the parsed reply. There are no setters or constructors, so values are only read through
 * the getters. The nested DBean carries the name, the integer code and the update time of the
 * newest web bundle.
 */
package com.zalbelor.update.commupdate.bean;

/**
 * Reply of mmp/resourceVersion: the web bundle's newest version under "d".
 */
public class HtmlVersionBean {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String versionName;
        private int versionCode;
        private String updateTime;

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
