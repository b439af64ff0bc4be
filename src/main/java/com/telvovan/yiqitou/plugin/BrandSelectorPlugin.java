package com.telvovan.yiqitou.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvovan.yiqitou.model.BrandResultBean;
import com.telvovan.yiqitou.model.BrandBean;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.view.brand.ChooseBrandView;
import com.telvovan.yiqitou.view.brand.ChooseSelectBrandActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the native brand and model picker ChooseSelectBrandActivity, preselected with the caller's
 * current choice, and returns the new choice to the web layer. execute needs at least two
 * arguments. It reads a parent/child pair of goodsCode and goodsName objects from args[1], packs
 * them into a BrandBean under ChooseBrandView.selectBrandKey and starts the activity with request
 * code 11004. onActivityResult reads the BrandResultBean extra "choose_result" and answers through
 * the callback context saved by the latest execute call. Non-OK results and other request codes
 * produce no callback.
 */
public class BrandSelectorPlugin  extends CordovaPlugin
{

    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException
    {
        this.callbackContext = callbackContext;

        if ("brandSelector".equals(action))
        {

            Logger.logInfo("---------" + args.toString());

            try{

                // With fewer than two arguments the call is reported as an error but still returns
                // true, so Cordova treats the action as recognised.
                if(args.length()<2)
                {
                    callbackContext.error("input params must > 2");
                    return true;
                }

                JSONArray brandArray  = (JSONArray)args.get(0);

                BrandBean selectBrandBean = new BrandBean();

                JSONArray xinghaoArray = (JSONArray)args.get(1);
                // Example: args[1] =
                // [{"goodsCode":"B1","goodsName":"Brand"},{"goodsCode":"M7","goodsName":"Model"}]
                // gives parent code B1 and goods code M7; missing keys or fewer than two entries
                // throw into the catch.
                JSONObject brandObj = xinghaoArray.getJSONObject(0);

                selectBrandBean.setParentGoodsCode(brandObj.getString("goodsCode"));
                selectBrandBean.setParentGoodsName(brandObj.getString("goodsName"));

                JSONObject xinghaoObj = xinghaoArray.getJSONObject(1);

                selectBrandBean.setGoodsCode(xinghaoObj.getString("goodsCode"));
                selectBrandBean.setGoodsName(xinghaoObj.getString("goodsName"));

                Intent intent = new Intent(mActivity, ChooseSelectBrandActivity.class);

                Bundle bundle = new Bundle();

                bundle.putSerializable(ChooseBrandView.selectBrandKey,selectBrandBean);

                intent.putExtras(bundle);

                cordova.startActivityForResult(this,intent, 11004);;
            }catch (Exception e)
            {
                callbackContext.error("Exception: "+ e.getMessage());
            }

            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 11004)
        {

            BrandResultBean mResultBean = (BrandResultBean)data.getSerializableExtra("choose_result");

            try
            {
                // The output mirrors the input layout: a two-element array with the brand object
                // first and the model object second.
                JSONArray array = new JSONArray();

                JSONObject brandObject = new JSONObject();

                brandObject.put("goodsCode",mResultBean.getBrandGoodsCode());

                brandObject.put("goodsName", mResultBean.getBrandGoodsName());

                array.put(brandObject);

                JSONObject xinghaoObject = new JSONObject();

                xinghaoObject.put("goodsCode", mResultBean.getXinghaoGoodsCode());

                xinghaoObject.put("goodsName", mResultBean.getXinghaoGoodsName());

                array.put(xinghaoObject);

                callbackContext.success(array);

            }catch (JSONException e)
            {

                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
        }

    }

}
