/*
 * Bridges a web-side address picker request to the native ChooseAddressActivity and reports the
 * picked address back as JSON. execute stores the callback context in a field, reads args[0] as
 * the is_location flag and starts the activity with request code 11003. onActivityResult later
 * answers through that same stored context, so a second call made before the first result arrives
 * replaces the context that gets answered. Cancelled or non-matching results produce no callback.
 * An exception while launching is reported as an error, and execute still returns true.
 */
package com.telvovan.yiqitou.plugin;

import android.app.Activity;
import android.content.Intent;

import com.telvovan.yiqitou.model.AddressResultBean;
import com.telvovan.yiqitou.view.address.ChooseAddressActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressSelectorPlugin extends CordovaPlugin
{


    private CallbackContext callbackContext;
    public AddressSelectorPlugin()
    {

    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException
    {
        this.callbackContext = callbackContext;

        if ("addressSelector".equals(action))
        {
            try{
                Intent intent = new Intent(mActivity, ChooseAddressActivity.class);

                // args[0] must be a boolean or a true/false string; a missing or other value
                // throws and is reported by the catch below.
                boolean isLocation = args.getBoolean(0);

                intent.putExtra("is_location",isLocation);

                cordova.startActivityForResult(this,intent, 11003);;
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
        if(resultCode == Activity.RESULT_OK && requestCode == 11003)
        {

            // The result looks like {"location":true,"address":[{"areaCode":parent
            // code,"areaName":parent name},{"areaCode":area code,"areaName":area name}]}, with the
            // parent entry always first.
            AddressResultBean  addressBean = (AddressResultBean) data.getSerializableExtra("address_result_bean");

            JSONObject result = new JSONObject();

            try
            {
                //回调新定位
                result.put("location",addressBean.isLocation());

                JSONArray array = new JSONArray();

                JSONObject provinceObj = new JSONObject();

                provinceObj.put("areaCode",addressBean.getParentAreaCode());

                provinceObj.put("areaName",addressBean.getParentAreaName());

                array.put(provinceObj);

                JSONObject areaObj = new JSONObject();

                areaObj.put("areaCode",addressBean.getAreaCode());

                areaObj.put("areaName",addressBean.getAreaName());

                array.put(areaObj);

                result.put("address",array);

            }catch (JSONException e)
            {
                e.printStackTrace();
            }

            callbackContext.success(result);

        }

    }
}
