/*
 * Shares several images from the web layer by handing a title and a list of image strings to an
 * injected ShareImagesHandler. The handler also receives the activity and the callback context, so
 * it answers the call itself. execute throws IllegalArgumentException when no handler has been
 * set. Argument or parsing failures are reported through the callback as errors, and execute still
 * returns true.
 */
package com.telvovan.yiqitou.plugin;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class MultipleSharePlugin  extends CordovaPlugin
{

    private ShareImagesHandler shareStrategy;

    public MultipleSharePlugin()
    {
    }

    public void setShareStrategy(ShareImagesHandler shareStrategy)
    {
        this.shareStrategy = shareStrategy;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException
    {
        if(shareStrategy == null){
            throw  new IllegalArgumentException("multipleShareStrategy is null");
        }

        if ("setMultiImageShare".equals(action))
        {

            try{
                // Expected args are [title, "[\"img1\",\"img2\"]"]; a single argument passes this
                // check, but args.getString(1) then throws and the catch reports it.
                if(args.length() < 1)
                {
                    callbackContext.error("Exception: please input at least one args");
                }else {

                    String shareTitle = args.getString(0);

                    // second argument is a JSON array encoded as a string
                    String argsString = args.getString(1);

                    JSONArray imageArray = new JSONArray(argsString);

                    ArrayList<String> mShareStrings = new ArrayList<>();

                    for(int i =0;i<imageArray.length();i++)
                    {
                        String image = imageArray.getString(i);

                        mShareStrings.add(image);
                    }

                    shareStrategy.shareImages(mActivity,shareTitle,mShareStrings,callbackContext);

                }
            }catch (Exception e)

            {

                callbackContext.error("Exception: " + e.getMessage());

            }

            return true;
        }

        return false;
    }

}
