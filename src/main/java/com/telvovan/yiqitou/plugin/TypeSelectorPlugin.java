/*
 * Opens ChooseTypeActivity for the "typeSelector" action and answers JS when that activity
 * returns. execute keeps the callback in a field and starts the activity through cordova with
 * request code 11004, so the result comes back to this plugin's onActivityResult. That method
 * reads a CarTypeResultBean and replies with a two-element JSON array. It replies "" when nothing
 * was chosen or the screen was not confirmed.
 */
package com.telvovan.yiqitou.plugin;

import android.app.Activity;
import android.content.Intent;

import com.telvovan.yiqitou.model.CarTypeResultBean;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.view.cartype.ChooseTypeActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeSelectorPlugin extends CordovaPlugin {

    /**
     * Set on every execute call and read in onActivityResult, so only the most recent call can
     * receive a result.
     */
    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        boolean is = true;
        if ("typeSelector".equals(action)) {
            try {
                Logger.logInfo("........." + args.toString());
                // Only argument 1 is read, and it becomes the string extra "1" or "0". A missing
                // or non-boolean value throws into the catch, which sends an error while execute
                // still returns true.
                boolean isWhetherLicense = args.getBoolean(1);
                final Intent intent = new Intent(mActivity, ChooseTypeActivity.class);
                //判断是否有牌照
                if (isWhetherLicense) {
                    intent.putExtra("isWhetherLicense", "1");
                } else {
                    intent.putExtra("isWhetherLicense", "0");
                }
                this.cordova.startActivityForResult(this, intent, 11004);
            } catch (Exception e) {
                callbackContext.error("Exception: " + e.getMessage());
            }
        } else {
            is = false;
        }
        return is;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Activity activity = mActivity;
        if (resultCode == Activity.RESULT_OK && requestCode == 11004) {
            CarTypeResultBean chooseResult = (CarTypeResultBean) intent.getSerializableExtra("choose_result");
            if (chooseResult == null) {
                callbackContext.success("");
            } else {
                try {
                    // The order is fixed: index 0 is the brand and index 1 the xinghao entry, each
                    // as {goodsCode, goodsName}, e.g.
                    // [{"goodsCode":"B1","goodsName":"X"},{"goodsCode":"M2","goodsName":"Y"}].
                    JSONArray jsonArray = new JSONArray();
                    JSONObject brand = new JSONObject();
                    brand.put("goodsCode", chooseResult.getBrandGoodsCode());
                    brand.put("goodsName", chooseResult.getBrandGoodsName());
                    jsonArray.put(brand);
                    JSONObject xinghao = new JSONObject();
                    xinghao.put("goodsCode", chooseResult.getXinghaoGoodsCode());
                    xinghao.put("goodsName", chooseResult.getXinghaoGoodsName());
                    jsonArray.put(xinghao);
                    callbackContext.success(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
            }
        } else if (requestCode == 11004) {
            // Any other result code for this request, such as a cancel, gets success with "", the
            // same reply as an empty choice. Results for other request codes are ignored.
            callbackContext.success("");
        }
    }
}
