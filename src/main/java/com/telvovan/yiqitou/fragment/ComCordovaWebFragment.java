package com.telvovan.yiqitou.fragment;

import android.app.Activity;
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
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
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
import com.telvovan.yiqitou.plugin.ShareDataCallback;
import com.telvovan.yiqitou.plugin.ShareImagesHandler;
import com.telvovan.yiqitou.plugin.SharePlugin;
import com.telvovan.yiqitou.plugin.UserPlugin;
import com.telvovan.yiqitou.plugin.UserPluginModelOnePlugin;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.ActivityStack;
import com.telvovan.yiqitou.util.BitmapUtil;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.ImageDialogHelper;
import com.telvovan.yiqitou.util.LoginUtil;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.wxapi.ShareDialogActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.BaseCordovaWebFragment;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.FileStorageHelper;
import org.apache.cordova.PluginManager;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 公用Fragment
 */
public class ComCordovaWebFragment extends BaseCordovaWebFragment implements LoginClearer, PluginMarker,
        ShareImagesHandler, ImageCallback, ActivityLauncher,
        ShareDataCallback, LogoutCallback {
    private io.reactivex.disposables.Disposable loadDisposable;
    private io.reactivex.subscribers.DisposableSubscriber<String> pickDisposable;      // 图片选择请求

    /**
     * 最近加载的bitmap
     */
    private Bitmap currentBitmap;

    /**
     * Filled before super.onCreate runs, so getIntentFilterDataHostName already returns the
     * package name instead of null during the base class's own creation.
     */
    private String packageName;
    /**
     * Only the most recent startPicker callback is kept, and onActivityResult answers it for
     * request code 233.
     */
    private CallbackContext photoCallback;

    /**
     * Only the most recent callback from the three-argument startActivityForResult is kept, and it
     * is answered for request code 666.
     */
    private CallbackContext otherCallback;

    /**
     * Never reset, so fields set by earlier pages in this fragment stay in place until a later
     * call overwrites them.
     */
    private ShareBean shareBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity() must be non-null at this point, since the package name is read from it.
        packageName = getActivity().getPackageName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        toolbar.setBackgroundColor(getResources().getColor(R.color._FFD52A));

        // 设置自定义的Plugin
        PluginManager pm = appView.getPluginManager();
        // 1.login
        UserPlugin loginPlugin = (UserPlugin) pm.getPlugin("UserPlugin");
        // Each lookup in this method is used without a null check. Every name must resolve to a
        // plugin of the cast type, or onActivityCreated throws.
        loginPlugin.setUserStrategy(this);
        // 2.share
        SharePlugin sharePlugin = (SharePlugin) pm.getPlugin("SharePlugin");
        sharePlugin.setShareStrategy(this);
        // 3.logout
        UserPluginModelOnePlugin logoutPlugin = (UserPluginModelOnePlugin) pm.getPlugin("UserPluginModelOne");
        logoutPlugin.setLoginClearer(this);
        // 4.多图分享
        MultipleSharePlugin multipleSharePlugin = (MultipleSharePlugin) pm.getPlugin("MultipleSharePlugin");
        multipleSharePlugin.setShareStrategy(this);
        // 5.选择图片
        MultiImageChooserPlugin multiImageChooserPlugin = (MultiImageChooserPlugin) pm.getPlugin("FileSelectPlugin");
        multiImageChooserPlugin.setPhotoChooser(this);
        // 6.查看大图
        ImagePlugin imagePlugin = (ImagePlugin) pm.getPlugin("ImagePlugin");
        imagePlugin.setImageStrategy(this);
    }

    /**
     * 用作HostName的包名
     *
     * @return hostName
     */
    @Override
    public String getIntentFilterDataHostName() {
        return packageName;
    }

    @Override
    public void setUserAgent(WebSettings webSettings) {
        String userAgent = webSettings.getUserAgentString();
        // Appends to the WebView's default agent rather than replacing it, e.g. "<default>
        // TelvoVan(yiqitou/<versionName>) Cordova/1.0.0".
        webSettings.setUserAgentString(userAgent + " TelvoVan(yiqitou/" + AppUtils.getVersionName(getActivity()) + ") Cordova/1.0.0");
    }

    @Override
    public void startWithNativePage(Activity activity, String nativeUrl, String requestString, CallbackContext callbackContext) {
        super.startWithNativePage(activity, nativeUrl, requestString, callbackContext);
        // nativeUrl must be non-null because equals is called on it. Home and my become
        // NativePageEvent paths posted on RxBus. Login opens the login screen and finishes every
        // activity except login and main. Unknown URLs get only the base handling.
        if (nativeUrl.equals("native://home")) {
            RxBus.getDefault().post(new NativePageEvent("/home"));
        } else if (nativeUrl.equals("native://my")) {
            RxBus.getDefault().post(new NativePageEvent("/person"));
        } else if (nativeUrl.equals("native://login")) {
            ActivityJumper.startLoginActivity(activity);
            ActivityStack.getInstance().finishAllExceptLoginAndMain();
        } else if (nativeUrl.equals("native://intoOrderManager")) {
            ActivityJumper.startOrderManager(activity);
        } else if (nativeUrl.equals("native://intoDeviceManager")) {
            ActivityJumper.startDeviceManager(activity);
        }
    }

    @Override
    public void checkLogin(Activity activity, final CallbackContext callbackContext, JSONArray data) {
        // The lambda reads the stored user id, broadcasts it to the web layer and only then
        // resolves the JS call. When close is true, it also finishes every activity except main.
        LoginUtil.requireLogin(activity, close -> {
            String userId = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
            sendLoginStatus(userId);
            callbackContext.success();

            if (close) {
                ActivityStack.getInstance().finishAllExceptMain();
            }
        });
    }

    /**
     * 发送登录后的用户id给web层
     *
     * @param loginUserId 登录后的用户id
     */
    private void sendLoginStatus(String loginUserId) {
        // Sent synchronously through LocalBroadcastManager, so receivers run before this method
        // returns. The "userdata" extra holds JSON such as {"uid":"42"}.
        Intent intent = new Intent("onLoginStatus");
        Map<String, String> params = new HashMap<>();
        params.put("uid", loginUserId);
        String jsonString = new Gson().toJson(params);
        Bundle bundle = new Bundle();
        bundle.putString("userdata", jsonString);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(intent);
    }

    @Override
    public void header(Activity activity, CallbackContext callbackContext) {
        // buildHeaders is called once for the null test and again for serialising. When it returns
        // null, the fixed JSON error body is sent instead.
        if (ApiClient.buildHeaders() != null) {
            String userStr = AppUtils.getGson().toJson(ApiClient.buildHeaders());
            callbackContext.success(userStr);
        } else {
            callbackContext.error("{\"r\":10000,\"m\":\"数据不存在\"}");
        }
    }

    @Override
    public void checkRealName(Activity activity, CallbackContext callbackContext) {
    }

    /**
     * 刷新首页数据
     *
     * @param data data
     */
    @Override
    public void homePage(Activity activity, CallbackContext callbackContext, JSONArray data) {
        // The raw JSONArray from the page is posted as is for home-data subscribers, and the call
        // resolves right away.
        RxBus.getDefault().post(new RefreshHomeDataEvent(data));
        callbackContext.success();
    }

    /**
     * Base64图片 多图分享
     *
     * @param content              content
     * @param base64Array          array
     * @param callbackContext      callbackContext
     * @param activity             activity
     */
    @Override
    public void shareImages(Activity activity, String content, ArrayList<String> base64Array, final CallbackContext callbackContext) {
        // shareImages and setShareData share one lazily created bean, so their fields add up.
        // share passes whatever has been set so far, which is null if neither was
        // called.
        if (shareBean == null) {
            shareBean = new ShareBean();
        }
        shareBean.setBase64List(base64Array);
        shareBean.setMulShareDescription(content);
        callbackContext.success();
    }

    @Override
    public void shareImages(Activity activity, String type, String desc, ArrayList<String> list, CallbackContext callbackContext) {
        // This overload ignores type and forwards desc as the share description.
        shareImages(activity, desc, list, callbackContext);
    }

    @Override
    public void setShareData(Activity activity, String title, String content, String imgUrl, String url, CallbackContext callbackContext) {
        if (shareBean == null) {
            shareBean = new ShareBean();
        }
        shareBean.setTitle(title);
        shareBean.setDescription(content);
        shareBean.setFavicon(imgUrl);
        shareBean.setHref(url);

        callbackContext.success();
    }

    @Override
    public void share(Activity activity, CallbackContext callbackContext, JSONArray data) {
        boolean shareType = true;
        try {
            // Defaults to true when the first element is missing or not a boolean. The
            // JSONException is only printed, and the dialog still opens.
            shareType = data.getBoolean(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), ShareDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_bean", shareBean);
        bundle.putBoolean("sharedtype", shareType);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    // 查看图片
    public void showImages(Activity activity, int showType, String title, String[] urls, final CallbackContext callbackContext) {
        // Nothing is shown for null or empty urls.
        if (urls == null || urls.length <= 0) {
            return;
        }

        // 单张
        if (showType == 0) {
            // Type 0 uses only urls[0]. Type 1 loads every URL in order, and any other showType
            // shows nothing.
            String imgUrl = urls[0];
            final Bitmap bitmap = loadBitmap(imgUrl);
            // The dialog is posted to the UI thread, so this method may run off it.
            activity.runOnUiThread(() -> ImageDialogHelper.showImageDialog(getActivity(), bitmap));
        } else if (showType == 1) {
            // 多张
            List<PicturesBean> picturesBeanList = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                String imgUrl = urls[i];
                final Bitmap bitmap = loadBitmap(imgUrl);

                PicturesBean picturesBean = new PicturesBean();
                // Every picture starts checked, and the dialog below opens at index 0.
                picturesBean.setCheck(true);
                picturesBean.setBitmap(bitmap);

                picturesBeanList.add(picturesBean);
            }

            activity.runOnUiThread(() -> ImageDialogHelper.showImagesDialog(getActivity(), title, picturesBeanList, 0));
        }
    }

    /**
     * 加载图片
     *
     * @return bitmap
     */
    private Bitmap loadBitmap(String data) {
        // 网络路径
        if (!TextUtils.isEmpty(data) && (data.startsWith("http") || data.startsWith("https"))) {
            // For http(s) URLs, Glide loads a 500x500 bitmap asynchronously, and onResourceReady
            // stores it in currentBitmap. Other strings are decoded synchronously instead.
            Glide.with(this)
                    .load(data)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(500, 500) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            currentBitmap = resource;
                        }
                    });
        } else {
            // 本地路径或data:image
            currentBitmap = decodeImageSource(data);
        }
        // Returns the shared field, so each call overwrites the bitmap held from the previous
        // call.
        return currentBitmap;
    }


    /**
     * 加载本地图片或图片的base64编码
     */
    private Bitmap decodeImageSource(String name) {
        if (name.startsWith("data:image")) {
            // Everything after the first comma is decoded, so "data:image/png;base64,<payload>"
            // gives "<payload>". With no comma, indexOf returns -1 and the whole string is
            // decoded.
            return decodeBase64(name.substring(name.indexOf(",") + 1));
        } else {
            // Names are resolved against the HTML folder from FileStorageHelper. decodeFile
            // returns null when the path is not a decodable image file.
            File file = resolveInBase(FileStorageHelper.getHtmlFileName(getActivity()), name);
            return file == null ? null : BitmapFactory.decodeFile(file.getPath());
        }
    }

    /**
     * 解析base目录下的文件，路径不在base目录内时返回null
     */
    private File resolveInBase(String base, String name) {
        try {
            // Both paths are made canonical so ".." segments are resolved before the check. For
            // example, base /a/www with name ../x becomes /a/x, fails the check and gives null.
            File baseDir = new File(base + File.separator).getCanonicalFile();
            File target = new File(base + File.separator + name).getCanonicalFile();
            String basePath = baseDir.getPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            // The base folder itself also counts as inside.
            if (target.getPath().equals(basePath) || target.getPath().startsWith(prefix)) {
                return target;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Bitmap decodeBase64(String base64string) {
        // An invalid base64 string makes Base64.decode throw IllegalArgumentException. Decoded
        // bytes that are not an image make decodeByteArray return null.
        byte[] base64Bytes = Base64.decode(base64string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(base64Bytes, 0, base64Bytes.length);
    }

    @Override
    public void startPicker(Intent intent, int requestCode, CallbackContext callbackContext) {
        // Stored before launching so onActivityResult can answer it when the picker returns.
        photoCallback = callbackContext;
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

        // Disposing stops base64 encoding still running on the io scheduler and keeps it from
        // answering photoCallback after the fragment is destroyed.
        if (pickDisposable != null) {
            pickDisposable.dispose();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, CallbackContext callbackContext){
        otherCallback = callbackContext;
        // Stored before launching. onActivityResult answers it for request code 666 only.
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 233 is the photo request started through startPicker. 666 is the one started
        // through startActivityForResult.
        switch (requestCode) {
            case 233:

                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> photoPathList = null;
                    if (intent != null) {
                        // The picker returns the chosen file paths in this extra.
                        photoPathList = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                    }

                    if (photoPathList == null || photoPathList == null) {
                        return;
                    }

                    final JSONArray paths = new JSONArray();
                    // map runs one path at a time on an io thread, so results arrive in the picked
                    // order. For example, [a.jpg, b.jpg] yields their two base64 strings in that
                    // order on the main thread.
                    pickDisposable = (io.reactivex.subscribers.DisposableSubscriber<String>) io.reactivex.Flowable.fromIterable(photoPathList)
                            .map(path -> {
                                // 将图片转换为base64编码
                                return BitmapUtil.encodeImageToBase64(path);
                            })
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber() {

                                @Override
                                public void onNext(Object value) {
                                    String path = (String) value;
                                    addPath(path);
                                }

                                @Override
                                public void onComplete() {
                                    // The page gets all strings at once, only on completion. If
                                    // any image fails, onError sends one error instead, and the
                                    // strings gathered so far are not sent.
                                    if (photoCallback != null) {
                                        photoCallback.success(paths);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (photoCallback != null) {
                                        photoCallback.error("get image error");
                                    }
                                }

                                public void addPath(String path) {
                                    paths.put(path);
                                }
                            });
                } else {
                    // A cancelled or failed pick still resolves with an empty array, so the page
                    // always gets an answer.
                    if (photoCallback != null) {
                        JSONArray arr = new JSONArray();
                        photoCallback.success(arr);
                    }
                }
                break;
            case 666:
                // For 666, the result code and data are ignored, and the callback gets an empty
                // array.
                if(otherCallback != null){
                    JSONArray arr = new JSONArray();
                    otherCallback.success(arr);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void clear(Activity activity, CallbackContext callbackContext) {
        // Resolves the JS call first, then posts LoginOutEvent on RxBus for its subscribers to
        // handle.
        callbackContext.success();

        RxBus.getDefault().post(new LoginOutEvent());
    }
}
