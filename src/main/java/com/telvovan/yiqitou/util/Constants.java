/*
 * Shared static flags and the string keys for stored values; UrlHelper reads the stored user id
 * through PreferenceHelper with userIdKey.
 */
package com.telvovan.yiqitou.util;

public class Constants {
    public static boolean isDevMode = false;
    public static boolean isLoginChecked = false;


    public static String lastVersionKey = "lastVersion";
    public static String loginInfoKey = "loginInfo";
    public static String userIdKey = "userId";
    public static String phoneKey = "phone";
    public static String tokenKey = "token";
    public static String tokenIdKey = "tokenId";
    public static String nickNameKey = "nickName";
    /**
     * Give the string forms "1" and "0" for yes/no values.
     */
    public static String trueValue = "1";
    public static String falseValue = "0";
    public static String hotBrandKey = "hotBrand";
    public static String statisticsKey = "statistics";
    public static String lastUploadStKey = "lastTimeUploadSt";
    public static String bizObjectKey = "biz_object";

    public static String versionNameKey="versionNameForDb";

}
