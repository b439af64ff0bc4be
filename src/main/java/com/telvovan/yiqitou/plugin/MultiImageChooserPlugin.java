/*
 * Starts a multi-photo picker for the web layer by delegating to an injected ImageCallback.
 * execute reads the maximum count from args[0] and builds a PhotoPickerActivity intent with that
 * MAX_COUNT and four columns. It hands the intent to photoChooser.startPicker with request code
 * 233 and the callback context. Any answer must come through the chooser, because onActivityResult
 * here only calls super.
 */
package com.telvovan.yiqitou.plugin;

import android.content.Intent;
import android.os.Bundle;

import me.iwf.photopicker.PhotoPickerActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class MultiImageChooserPlugin extends CordovaPlugin
{

    private static String actionName = "multiImageSelect";

    private CallbackContext callbackContext;

    private ImageCallback photoChooser;

    public MultiImageChooserPlugin()
    {

    }

    public void setPhotoChooser(ImageCallback photoChooser)
    {
        this.photoChooser = photoChooser;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException
    {
        this.callbackContext = callbackContext;

        if (actionName.equals(action))
        {

            /**
            * 传入参数样例
            * ["9"]
            * */
            try{

                // org.json getInt also parses numeric strings, so the sample ["9"] yields 9; a
                // non-numeric value throws into the catch.
                int maximumImagesCount = args.getInt(0);

                if(maximumImagesCount < 1)
                {
                    callbackContext.error("maximumImagesCount must > 0");

                }else {

                    Intent intent = new Intent();

                    Bundle bundle = new Bundle();
                    bundle.putInt("MAX_COUNT", maximumImagesCount);
                    bundle.putInt("column", 4);

                    intent.setClass(mActivity, PhotoPickerActivity.class);
                    intent.putExtras(bundle);
                    // If setPhotoChooser was never called, this call throws and the catch reports
                    // the exception as an error.
                    photoChooser.startPicker(intent,233,callbackContext);

                }

            }catch (Exception e)
            {
                callbackContext.error("Exception: " + e.getMessage());
                return true;
            }

            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
