/*
 * Lets the web layer pick one photo, crop it to a requested aspect ratio and receive the cropped
 * JPEG as a Base64 string. The call takes two activity round trips. execute resets cropUri and
 * stores the ratio, then pickImage opens PhotoPickerActivity with request code 1110. That result
 * feeds cropImage, which launches the system crop intent with request code 1111, and the crop
 * result starts the encoding. callbackContext, ratioX, ratioY and cropUri are shared across these
 * steps and are overwritten by each new execute call. execute refuses to run until
 * setImageStrategy has supplied a non-null strategy.
 */
package com.telvovan.yiqitou.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.telvovan.yiqitou.util.BitmapUtil;
import com.telvovan.yiqitou.util.CacheDirUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选取图片，可选区裁剪
 */
public class ImagePlugin extends CordovaPlugin {

    private CallbackContext callbackContext;

    //图片区域裁剪比率,默认为1:1
    private int ratioX = 1;
    private int ratioY = 1;

    private Uri cropUri;

    private PluginMarker imageStrategy;

    public ImagePlugin() {

    }

    public void setImageStrategy(PluginMarker imageStrategy) {

        this.imageStrategy = imageStrategy;
    }


    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException
    {
        this.callbackContext = callbackContext;

        if(imageStrategy == null)
        {
            // This exception is not caught here, so it leaves execute instead of reaching the web
            // callback.
            throw  new IllegalArgumentException("imageStrategy is null");
        }

        if ("cutSystemImages".equals(action))
        {

            if(args.length()<1)
            {
                callbackContext.error("Exception: please input at least one args");
            }else {

                // Clearing cropUri stops a crop file from an earlier call from being encoded if
                // this run never reaches cropImage.
                cropUri = null;

                JSONObject jsonObject = args.getJSONObject(0);

                // Missing keys default to 1, so {"ratioX":16,"ratioY":9} crops at 16:9 while {}
                // crops square.
                ratioX = jsonObject.optInt("ratioX", 1);
                ratioY = jsonObject.optInt("ratioY", 1);

                pickImage();
            }

            return true;


        }

        return false;

    }


    private void pickImage() {

        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        // A MAX_COUNT of 1 limits the picker to a single photo, which is why only photos.get(0) is
        // used later.
        bundle.putInt("MAX_COUNT", 1);
        bundle.putInt("column", 4);

        intent.setClass(mActivity, PhotoPickerActivity.class);
        intent.putExtras(bundle);

        cordova.startActivityForResult(this, intent, 1110);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick or crop, returns without
        // answering the callback.
        if(resultCode == Activity.RESULT_OK)
        {

            switch (requestCode)
            {
                case 1110:

                    List<String> photos = null;

                    if (data != null) {
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    } else {
                        callbackContext.error("get intent failed");
                    }

                    if (photos != null) {

                        cropImage(photos.get(0));
                    } else {
                        callbackContext.error("get image failed");
                    }

                    break;

                case 1111:

                    if(cropUri!=null)
                    {
                        // Base64 encoding of the cropped file runs on the io scheduler and the
                        // callback is answered on the main thread; an encoding failure becomes the
                        // "crop image failed" error.
                        Flowable.just(cropUri.getPath())
                                .map(path ->
                                        BitmapUtil.encodeImageToBase64(path))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.subscribers.DisposableSubscriber<String>() {
                                    @Override
                                    public void onNext(String base64String) {

                                        callbackContext.success(base64String);

                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        callbackContext.error("crop image failed");
                                    }

                                    @Override
                                    public void onComplete() {
                                    }

                                });
                    }

                    break;

            }

        }


    }

    /**
     * Image Crop
     * @param imagePath 待裁剪图片地址
     */
    private void cropImage(String imagePath)
    {

        // The timestamped name under the crop_image cache subdirectory gives each crop its own
        // output file, and cropUri keeps it for the 1111 result.
        cropUri = Uri.fromFile(new File(CacheDirUtil.getCacheSubDirectory(mContext,"crop_image"),"crop_"+System.currentTimeMillis()+".jpg"));

        File sourceFile = new File(imagePath);

        Intent it = new Intent("com.android.camera.action.CROP");

        it.setDataAndType(Uri.fromFile(sourceFile), "image/*");
        it.putExtra("crop", "true");
        it.putExtra("aspectX", ratioX);
        it.putExtra("aspectY", ratioY);
        //设置不返回，直接保存到Uri中
        it.putExtra("return-data", false);
        it.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // Bitmap.CompressFormat.JPEG.toString() yields "JPEG", which matches the .jpg name of the
        // output file.
        it.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cordova.startActivityForResult(this, it, 1111);
    }

}
