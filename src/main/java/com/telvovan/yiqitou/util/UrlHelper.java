/*
 * Builds the URLs the app's web pages load. Local routes are formed by appending a path to
 * indexUrl, which is a file URL for index.html under HtmlAssetUtil.getWwwDir() followed by a hash
 * route, so each route is a fragment of one local page. Some builders append the user id stored
 * under Constants.userIdKey, while others take ids as arguments. resolveUrl turns a bare route
 * into a full local URL.
 */
package com.telvovan.yiqitou.util;

import android.content.Context;

import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;

public class UrlHelper {
    /**
     * Computed once, when the class is first loaded, so later changes to the www directory are not
     * reflected.
     */
    public static String indexUrl = "file:///" + HtmlAssetUtil.getWwwDir() + "/index.html#/";
    public static String baseUrl = "file:///" + HtmlAssetUtil.getWwwDir() + "/";
    public static String cordovaApiName = "TestCordovaApi";
    public static String certificationsPath = "setting/certifications";
    public static String realNamePath = "certification/realName";
    public static String myCarShopPath = "myCarShop";
    public static String messagePath = "message";
    public static String sellListPath = "sellList/";
    public static String todoReportPath = "todoList/report";
    public static String sellListName = "sellList";
    public static String carCollectionPath = "collection/car";
    public static String shopCollectionPath = "collection/shop";
    public static String carSourcePath = "carSource";
    public static String sellListRoute = "sellList";
    public static String todoSellPath = "todoList/sell";
    public static String devicePath = "device/sell";
    public static String carDetailPath = "carDetail/";
    public static String carShopPath = "carShop/";

    public static String calculatorPath = "calculator";
    public static String homePath = "home/";
    public static String financialServicePath = "financialService";
    public static  String counterPath ="Counter";
    /**
     * These paths end with "?userId=", so callers append the id directly after them.
     */
    public static String installmentPath="Installment?userId=";
    public static String machineSpeedPath="MachineSpeed?userId=";
    public static String mortgagePath="Mortgage?userId=";

    public static String homePageUrl() {
        // Appends the stored user id after the home route; for a stored id of 42, the result is
        // indexUrl + "home/42".
        return indexUrl + homePath + PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
    }

    public static String certificationsUrl() {
        return indexUrl + certificationsPath;
    }

    public static String realNameUrl() {
        return indexUrl + realNamePath;
    }


    public static String messageUrl() {
        return indexUrl + messagePath;
    }


    public static String carSourceUrl() {
        return indexUrl + carSourcePath;
    }

    /**
     * The id is appended directly after "carDetail/"; carDetailUrlWithUid also adds uid as a query
     * after the route.
     */
    public static String carDetailUrl(String id) {
        return indexUrl + carDetailPath + id;
    }

    public static String carDetailUrlWithUid(String id, String uid) {
        return indexUrl + carDetailPath + id + "?uid=" + uid;
    }

    public static String carShopUrl(String id) {
        return indexUrl + carShopPath + id;
    }


    public static String financialServiceUrl() {
        return indexUrl + financialServicePath;
    }

    /**
     * 分期支付
     */
    public static String chargesUrl(String uid, String name, String tel) {
        // This local indexUrl shadows the class field, so the URL points at a remote page rather
        // than the local index. uid becomes the last path segment, and name and tel are added as
        // query values exactly as passed.
        final String indexUrl = "https://static1.lender.example/static/fed/fed/app.yiqitou-activity/#/";
        final StringBuffer strUrl = new StringBuffer(indexUrl);

        strUrl.append("charges/").append(uid);
        strUrl.append("?name=").append(name);
        strUrl.append("&mobile=").append(tel);

        return strUrl.toString();
    }

    public static String currentCarShopUrl() {
        final StringBuilder sb = new StringBuilder();
        if (!"https://oxenapp.lender.example/api/".equals("https://oxenapp.lender.example/api/")) {
            sb.append("http://static1.lender-test.example/static/fed/fed/app.yiqitou-activity/#/");
        } else {
            sb.append("https://static1.lender.example/static/fed/fed/app.yiqitou-activity/#/");
        }
        // The shop route ends with the stored user id.
        sb.append(carShopPath).append(PreferenceHelper.getInstance(App.getInstance()).
                getString(Constants.userIdKey));
        return sb.toString();
    }

    public static String orderDealUrl(Context context, String dealId,
                                      String carId, String shopId) {
        // The string resource is a format pattern filled with dealId, carId and shopId in that
        // order, then prefixed with indexUrl.
        return indexUrl + String.format(context.getResources().getString(
                R.string.static_order_deal_url), dealId, carId, shopId);
    }

    /**
     * 处理 url，补全相对路径
     */
    public static String resolveUrl(String unFixedUrl) {
        Logger.logDebug("unFixedUrl: " + unFixedUrl);
        String fixedUrl;
        // A string containing "//" is treated as a complete URL and returned unchanged; anything
        // else is a route. Example: "message" becomes indexUrl + "message". A null argument throws
        // NullPointerException at contains.
        if (!unFixedUrl.contains("//")) {
            fixedUrl = indexUrl + unFixedUrl;
        } else {
            fixedUrl = unFixedUrl;
        }
        return fixedUrl;
    }
}
