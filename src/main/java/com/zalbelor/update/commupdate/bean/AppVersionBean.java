package com.zalbelor.update.commupdate.bean;

import com.zalbelor.update.commupdate.manager.UpdateManager;

/**
 * Reply of mmp/checkVersion: the newest APK under "d".
 */
public class AppVersionBean {

    private ApkInfo d;

    public ApkInfo getD() {
        return d;
    }

    public static class ApkInfo {
        private int versionCode;//最新版本号
        private int minVersionCode;//最低可用版本号，低于它必须更新
        private String versionInfo;//更新内容，以;分隔
        private String downloadUrl;

        /**
         * Below minVersionCode the update is forced; below versionCode it is offered; otherwise
         * none is needed.
         */
        public int isForceUpdate(int curVersion) {
            if (curVersion < minVersionCode) {
                return UpdateManager.FORCE_UPDATE;
            } else if (curVersion < versionCode) {
                return UpdateManager.CHANGE_UPDATE;
            }
            return UpdateManager.UN_UPDATE;
        }

        public String getVersionInfo() {
            return versionInfo;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
