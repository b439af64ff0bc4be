/*
 * Routes Cordova share actions to the injected ShareDataCallback, passing the host activity and
 * callback along. setShareStrategy must be called first: execute throws IllegalArgumentException
 * for every action while the strategy is null. Each recognised action catches its own exceptions,
 * reports them through callbackContext.error, then returns true; unknown actions return false.
 * shareImages is the only action that decodes its input here, turning a JSON string into a
 * ShareBean.ShareImagesBean with Gson via parseJson.
 */
package com.telvovan.yiqitou.plugin;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telvovan.yiqitou.model.ShareBean;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class SharePlugin extends CordovaPlugin {

    private ShareDataCallback shareStrategy;

    public void setShareStrategy(ShareDataCallback shareStrategy) {
        this.shareStrategy = shareStrategy;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (shareStrategy == null)
            throw new IllegalArgumentException("userStrategy is null");
        boolean is = false;
        if ("setShareData".equals(action)) {
            try {
                if(args.length() < 1) {
                    callbackContext.error("Exception: please input at least one args");
                    return true;
                }
                // Arguments 0 to 3 are type, title, desc and the goods code. getString throws
                // JSONException for any missing index, and the catch turns that into an error
                // callback.
                String type = args.getString(0);
                String title = args.getString(1);
                String desc = args.getString(2);
                String googsCodeXinghao = args.getString(3);
                shareStrategy.setShareData(mActivity, type, title, desc, googsCodeXinghao, callbackContext);
            } catch (Exception e) {
                callbackContext.error("Exception: " + e.getMessage());
            }
            is = true;
        } else
            if ("share".equals(action)) {
                try {
                    shareStrategy.share(mActivity, callbackContext, args);
                } catch (Exception e) {
                    callbackContext.error("Exception: " + e.getMessage());
                }
                is = true;
            } else
                if ("shareModelOne".equals(action)) {
                    try {
                        shareStrategy.share(mActivity, callbackContext, args);
                    } catch (Exception e) {
                        callbackContext.error("Exception: " + e.getMessage());
                    }
                    is = true;
                } else if ("shareImages".equals(action)) {
                    try {
                        // The first argument is a JSON string. An empty one makes parseJson return
                        // null, and the field access on the next line then throws into the catch.
                        String json = args.getString(0);
                        ShareBean.ShareImagesBean shareImagesBean = parseJson(ShareBean.ShareImagesBean.class, json);
                        shareStrategy.shareImages(mActivity, shareImagesBean.type, shareImagesBean.desc, shareImagesBean.list, callbackContext);
                    } catch (Exception e) {
                        callbackContext.error("Exception: " + e.getMessage());
                    }
                    is = true;
                }
        return is;
    }

    /**
     * Gson-decodes data into cls, returning null without calling Gson when data is null or empty.
     */
    private <T> T parseJson(Class<T> cls, String data) {
        T result = null;
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            // malformed JSON throws to the caller
            result = gson.fromJson(data, cls);
        }
        return result;
    }
}
