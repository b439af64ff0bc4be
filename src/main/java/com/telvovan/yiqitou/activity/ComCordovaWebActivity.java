/*
 * Hosts Cordova web pages and acts as the native side for the plugins fetched in onCreate: each
 * plugin is handed this activity as its strategy, launcher or callback target, so calls from
 * JavaScript arrive in the methods here. Navigation requests from a page become RxBus
 * NativePageEvent posts or native activity starts. Share data builds up in one ShareBean until
 * share opens the share dialog. Calls that start another activity first save their CallbackContext
 * in a field, and onActivityResult picks the saved callback by request code; picked photos are
 * Base64-encoded on an IO thread before the array goes back to the page.
 */
package com.telvovan.yiqitou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.commlib.util.AppUtils;
import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.MineCollectionActivity.MineCollectionActivity;
import com.telvovan.yiqitou.activity.SettingActivity.SettingActivity;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.model.PicturesBean;
import com.telvovan.yiqitou.model.ShareBean;
import com.telvovan.yiqitou.model.event.LoginOutEvent;
import com.telvovan.yiqitou.model.event.NativePageEvent;
import com.telvovan.yiqitou.model.event.RefreshHomeDataEvent;
import com.telvovan.yiqitou.plugin.ActivityLauncher;
import com.telvovan.yiqitou.plugin.ImageCallback;
import com.telvovan.yiqitou.plugin.ImagePlugin;
import com.telvovan.yiqitou.plugin.LoginClearer;
import com.telvovan.yiqitou.plugin.LogoutCallback;
import com.telvovan.yiqitou.plugin.MultiImageChooserPlugin;
import com.telvovan.yiqitou.plugin.MultipleSharePlugin;
import com.telvovan.yiqitou.plugin.PluginMarker;
import com.telvovan.yiqitou.plugin.PreviewImagePlugin;
import com.telvovan.yiqitou.plugin.ShareDataCallback;
import com.telvovan.yiqitou.plugin.SharePlugin;
import com.telvovan.yiqitou.plugin.ShareImagesHandler;
import com.telvovan.yiqitou.plugin.UserPlugin;
import com.telvovan.yiqitou.plugin.UserPluginModelOnePlugin;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.ActivityStack;
import com.telvovan.yiqitou.util.BitmapUtil;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.ImageDialogHelper;
import com.telvovan.yiqitou.util.LoginUtil;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.wxapi.ShareDialogActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

import org.apache.cordova.BaseCordovaWebActivity;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.FileStorageHelper;
import org.apache.cordova.PluginManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共的CordovaWebActivity
 */

public class ComCordovaWebActivity extends BaseCordovaWebActivity implements LoginClearer,
        PluginMarker, ShareImagesHandler,
        ImageCallback, ActivityLauncher, ShareDataCallback, LogoutCallback {

    /**
     * 上下文
     */
    private Context appContext;

    /**
     * Created by whichever of shareImages or setShareData runs first. Both write into this one
     * instance, so image and link fields build up across calls. share passes it on as it
     * is, and it is still null if neither has run.
     */
    private ShareBean shareBean;

    /**
     * Assigned before super.onCreate runs, so it already holds the package name while the base
     * class does its own setup; getIntentFilterDataHostName returns it.
     */
    private String packageName;
    /**
     * Only the latest caller's callback is kept. A second startPicker before
     * the result arrives replaces the first.
     */
    private CallbackContext imageCallback;
    /**
     * Saved by the three-argument startActivityForResult and answered with an empty JSON array
     * under request code 666, whatever the result code or data.
     */
    private CallbackContext resultCallback;
    /**
     * Holds the most recent photo-encoding stream started in onActivityResult; onDestroy disposes
     * it so its subscriber stops delivering to imageCallback.
     */
    private io.reactivex.subscribers.DisposableSubscriber<String> imageSubscription;
    /**
     * Written by loadBitmap, either from the Glide target's onResourceReady or from a local
     * decode, and returned by it.
     */
    private Bitmap loadedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        packageName = getPackageName();
        super.onCreate(savedInstanceState);
        toolbar.setBackgroundColor(getResources().getColor(R.color._FFD52A));
        appContext = this;
        //修改返回按钮
        setTopLeftButton(R.drawable.ic_back);

        // Plugins are looked up by their registered names and cast; each name must map to an
        // instance of the cast class, or the cast throws ClassCastException.
        PluginManager pluginManager = this.appView.getPluginManager();
        final SharePlugin shareStrategy = (SharePlugin) pluginManager.getPlugin("SharePlugin");
        shareStrategy.setShareStrategy(this);
        UserPlugin userPlugin = (UserPlugin) pluginManager.getPlugin("UserPlugin");
        userPlugin.setUserStrategy(this);
        UserPluginModelOnePlugin userPlugin1 = (UserPluginModelOnePlugin) pluginManager.getPlugin("UserPluginModelOne");
        userPlugin1.setLoginClearer(this);

        MultipleSharePlugin multipleSharePlugin = (MultipleSharePlugin) pluginManager.getPlugin("MultipleSharePlugin");
        multipleSharePlugin.setShareStrategy(this);
        // The plugin registered as "FileSelectPlugin" is a MultiImageChooserPlugin, and its picker
        // requests arrive in startPicker below.
        MultiImageChooserPlugin multiImageChooserPlugin = (MultiImageChooserPlugin) pluginManager.getPlugin("FileSelectPlugin");
        multiImageChooserPlugin.setPhotoChooser(this);

        PreviewImagePlugin previewImagePlugin = (PreviewImagePlugin) pluginManager.getPlugin("PreviewImagePlugin");
        previewImagePlugin.setLauncher(this);

        ImagePlugin imagePlugin = (ImagePlugin) pluginManager.getPlugin("ImagePlugin");
        imagePlugin.setImageStrategy(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status bar styling is set again on every resume, so it also holds after returning from
        // another screen.
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFD52A), 0);

    }

    @Override
    public String getIntentFilterDataHostName() {
        return packageName;
    }

    @Override
    public void setUserAgent(WebSettings webSettings) {
        // The same version name goes into both tokens. With version 1.2.0 the suffix is "
        // TelvoVan(yiqitou/1.2.0) Cordova/1.2.0".
        String userAgent = webSettings.getUserAgentString() + " TelvoVan(yiqitou/" + AppUtils.getVersionName(this) + ")" +
                " Cordova/" + AppUtils.getVersionName(this);
        webSettings.setUserAgentString(userAgent);
    }

    @Override
    public void startWithNativePage(Activity activity, final String url, String params, CallbackContext callbackContext) {
        // The base class handles the request first, then url is matched exactly against the fixed
        // routes below; any url not matched here goes on to handleNativeTabLink.
        super.startWithNativePage(activity, url, params, callbackContext);
        if (url.equals("native://home")) {
            RxBus.getDefault().post(new NativePageEvent("/home"));
        } else if (url.equals("native://my")) {
            RxBus.getDefault().post(new NativePageEvent("/person"));
        } else if (url.equals("native://carSource")) {
            RxBus.getDefault().post(new NativePageEvent("/carSource"));
        } else if (url.equals("native://myShop")) {
            RxBus.getDefault().post(new NativePageEvent("/myShop"));
        } else if (url.equals("native://login")) {
            // Opens login, then finishes every stacked activity except the login and main ones.
            ActivityJumper.startLoginActivity(activity);
            ActivityStack.getInstance().finishAllExceptLoginAndMain();
        } else if (url.equals("native://intoOrderManager")) {
                ActivityJumper.startOrderManager(activity);
        } else if (url.equals("native://intoDeviceManager")) {
            ActivityJumper.startDeviceManager(activity);
        }else if("native://boards".equals(url)){

            // All three ids default to 0, and optInt also gives 0 for a missing key, so params
            // {"cid":5} starts the price query with cid 5, ownerId 0 and baseId 0.
            int baseId = 0,cid = 0, ownerId = 0;
            try {
                JSONObject jsonObject = new JSONObject(params);
                baseId = jsonObject.optInt("baseId");
                cid = jsonObject.optInt("cid");
                ownerId = jsonObject.optInt("ownerId");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a JSONException, using whatever values were read before the parse
            // stopped.
            ActivityJumper.startQueryPrice(activity, cid,ownerId, baseId);
        } else {
            handleNativeTabLink(url);
        }
    }

    /**
     * Handles the urls startWithNativePage does not match; a url matching none of these branches
     * does nothing.
     */
    private void handleNativeTabLink(String url){
        if (url.contains("native://tab/")) {
            //获取tab的title
            RxBus.getDefault().post(new NativePageEvent(url.substring(url.lastIndexOf("/"))));
        } else if ("native://collection/car".equals(url)) {
            Intent mConfirmIntent = new Intent(ComCordovaWebActivity.this, MineCollectionActivity
                    .class);
            // The "type" extra is 0 for the car collection url and 1 for the shop url.
            mConfirmIntent.putExtra("type", 0);
            startActivity(mConfirmIntent);
        } else if ("native://collection/shop".equals(url)) {
            Intent mConfirmIntent = new Intent(ComCordovaWebActivity.this, MineCollectionActivity
                    .class);
            mConfirmIntent.putExtra("type", 1);
            startActivity(mConfirmIntent);
        } else if ("native://setting".equals(url)) {
            Intent mConfirmIntent = new Intent(ComCordovaWebActivity.this, SettingActivity.class);
            startActivity(mConfirmIntent);
        } else if ("native://intoTodoList/sell".equals(url)) {
            Intent mConfirmIntent = new Intent(ComCordovaWebActivity.this, UpcomingActivity.class);
            // UpcomingActivity reads "type" as its starting page index, so 0 opens its first tab
            // and 1 its second.
            mConfirmIntent.putExtra("type", 0);
            startActivity(mConfirmIntent);
        } else if ("native://intoTodoList/report".equals(url)) {
            Intent mConfirmIntent = new Intent(ComCordovaWebActivity.this, UpcomingActivity.class);
            mConfirmIntent.putExtra("type", 1);
            startActivity(mConfirmIntent);
        } else if ("native://intoDeviceManager".equals(url)) {
            ActivityJumper.startDeviceManager(this);
        }
    }

    /**
     * 登录
     */
    @Override
    public void checkLogin(Activity activity, final CallbackContext callbackContext, JSONArray args) {
        // When requireLogin calls back, the stored user id is broadcast first, then the page is
        // answered with success; if clearLoginRecord is true, every activity except main is
        // finished afterwards.
        LoginUtil.requireLogin(activity, clearLoginRecord -> {
            broadcastLoginStatus(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
            callbackContext.success();
            if (clearLoginRecord) {
                ActivityStack.getInstance().finishAllExceptMain();
            }
        });
    }

    /**
     * Wraps the id as JSON with key "uid" in the "userdata" extra of a local "onLoginStatus"
     * broadcast; sendBroadcastSync runs the receivers before returning, so they have seen the
     * login before checkLogin answers the page.
     */
    private void broadcastLoginStatus(String userId) {
        Intent intent = new Intent("onLoginStatus");
        Map userdata = new HashMap();
        userdata.put("uid", userId);
        String userdata_json = new Gson().toJson(userdata);

        Bundle bundle = new Bundle();
        bundle.putString("userdata", userdata_json);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(appContext).sendBroadcastSync(intent);
    }

    @Override
    public void checkRealName(Activity activity, CallbackContext callbackContext) {}

    /**
     * Html调用该方法可得到请求头信息
     */
    @Override
    public void header(Activity cordovaInterface, CallbackContext callback) {

        // On success the header map is serialized with Gson and sent as one JSON string; when
        // buildHeaders gives null, the page gets a fixed JSON error string instead.
        if (ApiClient.buildHeaders() != null) {
            final String userInfo = AppUtils.getGson().toJson(ApiClient.buildHeaders());
            callback.success(userInfo);
            Logger.logInfo("成功.....");
        } else {
            Logger.logInfo("失败.....");
            callback.error("{\"r\":10000,\"m\":\"数据不存在\"}");
        }
    }

    @Override
    public void homePage(Activity activity, CallbackContext callback, JSONArray data) {
        // The page's array is posted unchanged inside RefreshHomeDataEvent, and success is
        // answered at once without waiting for any subscriber.
        RxBus.getDefault().post(new RefreshHomeDataEvent(data));
        callback.success();
    }

    /**
     * 获取分享图片内容
     */
    @Override
    public void shareImages(Activity activity, String shareImageDescription,
                            ArrayList<String> shareImagesArr, CallbackContext callback) {
        // Replaces only the image list and description, so title, href and favicon stored earlier
        // by setShareData stay in the same bean.
        if (shareBean == null) {
            shareBean = new ShareBean();
        }
        shareBean.setBase64List(shareImagesArr);
        shareBean.setMulShareDescription(shareImageDescription);
        callback.success();
    }

    @Override
    public void shareImages(Activity activity, String type, String desc, ArrayList<String> list, CallbackContext callback) {
        // The type argument is ignored; the call goes to the four-argument overload with the
        // description and list.
        shareImages(activity, desc, list, callback);
    }

    /**
     * 获取h5中分享的内容
     */
    @Override
    public void setShareData(Activity activity, String title, String description, String favicon,
                             String href, CallbackContext callbackContext) {
        // Overwrites only the four link fields, leaving any images set by shareImages in place.
        if (shareBean == null) {
            shareBean = new ShareBean();
        }
        shareBean.setTitle(title);
        shareBean.setDescription(description);
        shareBean.setFavicon(favicon);
        shareBean.setHref(href);
        callbackContext.success();
    }

    /**
     * 弹出分享对话框
     */
    @Override
    public void share(Activity activity, final CallbackContext callbackContext, JSONArray jsonArray) {
        // These defaults hold for whatever the array fails to supply: for [true] sharedType
        // becomes true and getString(1) throws, so posterUrl stays "".
        String posterUrl = "";
        boolean sharedType = false;
        try {
            sharedType = jsonArray.getBoolean(0);
            posterUrl = jsonArray.getString(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(appContext, ShareDialogActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable means ShareBean must implement Serializable; the dialog activity
        // receives the bean under "share_bean".
        bundle.putSerializable("share_bean", shareBean);
        bundle.putBoolean("sharedtype", sharedType);
        bundle.putString("poster_url", posterUrl);

        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Only type 0 and type 1 do anything: type 0 shows just the first image in a single-image
     * dialog, type 1 loads every image into a checked PicturesBean and shows the list dialog
     * titled by fileName. A null or empty images array shows nothing.
     */
    public void previewImages(Activity activity, int previewType, String fileName, String[] images, CallbackContext callback) {
        if (images != null && images.length > 0) {
            if (previewType == 0) {
                Bitmap bitmap = loadBitmap(images[0]);
                ImageDialogHelper.showImageDialog(this, bitmap);
            } else if (previewType == 1) {
                List<PicturesBean> picturesBeanArrayList = new ArrayList<>();
                for (int i = 0; i < images.length; i++) {
                    Bitmap bitmap = loadBitmap(images[i]);
                    PicturesBean picturesBean = new PicturesBean();
                    picturesBean.setCheck(true);
                    picturesBean.setBitmap(bitmap);
                    picturesBeanArrayList.add(picturesBean);
                }
                ImageDialogHelper.showImagesDialog(this, fileName, picturesBeanArrayList, 0);
            }
        }
    }

    /**
     * Strings starting with "http" go to Glide with a 500 by 500 target, whose onResourceReady
     * stores the bitmap into loadedBitmap; every other string, empty included, is decoded in
     * place. The method returns whatever loadedBitmap holds when it reaches the return.
     */
    private Bitmap loadBitmap(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
            Glide.with(this)
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(500, 500) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            loadedBitmap = bitmap;
                        }
                    });
        } else {
            loadedBitmap = decodeBitmapSource(url);
        }
        return loadedBitmap;
    }

    /**
     * A string starting with "data:image" is split at its first comma and the rest is decoded as
     * Base64, so "data:image/png;base64,XYZ" decodes "XYZ". Any other string is taken as a path
     * relative to the HTML storage folder, and null comes back when that path leads outside it.
     */
    private Bitmap decodeBitmapSource(String bitmapSource) {
        Bitmap bitmap = null;
        if (bitmapSource.startsWith("data:image")) {
            String base64 = bitmapSource.substring(bitmapSource.indexOf(",") + 1);
            bitmap = decodeBase64Bitmap(base64);
        } else {
            // baseDir ends with the separator, so appending the relative string forms a child
            // path.
            String baseDir = FileStorageHelper.getHtmlFileName(this) + File.separator;
            String path = baseDir + bitmapSource;
            // A source such as "../x.png" resolves outside baseDir, is refused here, and leaves
            // bitmap null.
            if (isInsideFolder(baseDir, path)) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        }
        return bitmap;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the test.
     * The prefix always ends with a separator, so for base "/d/html" the path "/d/html2/a" is not
     * accepted. An IOException while resolving counts as outside.
     */
    private static boolean isInsideFolder(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public Bitmap decodeBase64Bitmap(String base64) {
        // Flag 0 is Base64.DEFAULT; BitmapFactory returns null when the bytes are not a decodable
        // image.
        byte[] decodedByte = Base64.decode(base64, 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    @Override
    public void startPicker(Intent intent, int requestCode, CallbackContext callbackContext) {
        // Saved before launching because onActivityResult answers imageCallback only under request
        // code 233.
        this.imageCallback = callbackContext;
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * 开始一个 Activity 并提供一个回调上下文
     *
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, CallbackContext callbackContext) {
        // onActivityResult answers this callback only under request code 666.
        this.resultCallback = callbackContext;
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the encoding stream, so onNext, onError and onComplete no longer run
        // after the activity is gone.
        if (imageSubscription != null) {
            imageSubscription.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only codes 233 and 666 are handled here, and
        // others fall to the empty default.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 233:
                if (resultCode == Activity.RESULT_OK) {
                    List<String> values = null;
                    if (data != null) {
                        values = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    // A missing intent or a missing "SELECTED_PHOTOS" extra returns without
                    // answering imageCallback.
                    if (values == null || values == null) {
                        return;
                    }
                    // Filled on the main thread in onNext; Flowable.map keeps order, so entry i is
                    // the Base64 of photo i.
                    final JSONArray results = new JSONArray();
                    // Each path is encoded by BitmapUtil on the IO scheduler and delivered on the
                    // main thread. onComplete sends the whole array, while onError sends a single
                    // error string and nothing of the partial array.
                    imageSubscription = (io.reactivex.subscribers.DisposableSubscriber) io.reactivex.Flowable.fromIterable(values).map(new Function<String,
                            String>() {
                        @Override
                        public String apply(String s) throws Exception {
                            return BitmapUtil.encodeImageToBase64(s);
                        }
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io
                            .reactivex.subscribers.DisposableSubscriber() {
                        @Override
                        public void onNext(Object value) {
                            String result = (String) value;
                            results.put(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (imageCallback != null) {
                                imageCallback.error("get image error");
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (imageCallback != null) {
                                imageCallback.success(results);
                            }
                        }
                    });
                } else {
                    // A cancelled or other non-OK result still answers the page, with an empty
                    // array.
                    if (imageCallback != null) {
                        JSONArray result = new JSONArray();
                        imageCallback.success(result);
                    }
                }
                break;
            case 666:
                // Any result under this code, even a cancelled one, answers with an empty array.
                if (resultCallback != null) {
                    JSONArray result = new JSONArray();
                    resultCallback.success(result);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void clear(Activity activity,final CallbackContext callbackContext) {
        // The page is answered first, then LoginOutEvent is posted on RxBus for its subscribers.
        callbackContext.success();
        RxBus.getDefault().post(new LoginOutEvent());
    }
}
