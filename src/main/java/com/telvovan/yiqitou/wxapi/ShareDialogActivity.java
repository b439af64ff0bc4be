/*
 * Shows a full-width share sheet pinned to the bottom of the screen and routes the chosen option
 * to one of four actions: open the multi-picture screen, open the poster web page, share a webpage
 * link to WeChat, or copy the link. Intent extras supply the shared content and decide which
 * options appear. Both WeChat shares build their thumbnail from the favicon, which may be an http
 * URL loaded through Glide, a data URI decoded from base64, or a file name under the app's HTML
 * storage directory. Every action except copying the link finishes the activity once it has handed
 * off. WeChat result codes arriving through onResp are reported as toasts.
 */
package com.telvovan.yiqitou.wxapi;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.SharedPicturesActivity.SharedPicturesActivity;
import com.telvovan.yiqitou.adapter.ShareGridAdapter;
import com.telvovan.yiqitou.databinding.ActivityGridShareBinding;
import com.telvovan.yiqitou.model.ShareBean;
import com.telvovan.yiqitou.util.ClipboardUtils;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.util.UrlHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.FileStorageHelper;

/**
 * Acts as its own click listener, WeChat event handler and grid selection listener, so every
 * callback lands in this one activity.
 */
public class ShareDialogActivity extends AppCompatActivity implements View.OnClickListener, IWXAPIEventHandler, ShareGridAdapter.ShareListener {
    private TextView cancelView;
    private WeChatShareHelper wxHelper;

    /**
     * Read from the "share_bean" extra, and used by every share action, so it must be present
     * before any option is tapped.
     */
    private ShareBean shareBean;
    /**
     * A relative path appended to UrlHelper.baseUrl, and null or empty when no poster is offered.
     */
    private String posterUrl;
    private ActivityGridShareBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_grid_share);

        // The window layout must be changed after setContentView has attached the content.
        setupWindow();
        initShareOptions();

        // Created after the grid is built, which is fine because the helper is only used from
        // later tap callbacks.
        wxHelper = new WeChatShareHelper(this);
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the width and is only as
        // tall as its content.
        wl.width = -1;
        wl.height = -2;
        window.setAttributes(wl);
    }

    private void initShareOptions() {
        List<ShareGridAdapter.ShareType> typeList = new ArrayList<>();

        typeList.add(ShareGridAdapter.ShareType.MULTI_IMAGE);
        typeList.add(ShareGridAdapter.ShareType.POSTER);
        typeList.add(ShareGridAdapter.ShareType.WX_FRIEND);
        typeList.add(ShareGridAdapter.ShareType.WX_CIRCLE);
        typeList.add(ShareGridAdapter.ShareType.COPY_LINK);

        // The adapter gets the full list of five options, which is then trimmed below according to
        // the intent extras.
        binding.gvShare.setAdapter(new ShareGridAdapter(this, typeList, this));

        Intent intent = getIntent();
        shareBean = (ShareBean) intent.getSerializableExtra("share_bean");
        // Defaults to true, so the multi-picture option stays unless the caller passes false
        // explicitly.
        boolean isMulti = intent.getBooleanExtra("sharedtype", true);
        posterUrl = intent.getStringExtra("poster_url");
        if (!isMulti) {
            typeList.remove(ShareGridAdapter.ShareType.MULTI_IMAGE);
        }
        // Both null and "" count as empty here, and either one removes the poster option.
        if (TextUtils.isEmpty(posterUrl)) {
            typeList.remove(ShareGridAdapter.ShareType.POSTER);
        }

        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so that the exit animation slides the sheet down instead of
        // using the default transition.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void shareToFriend() {
        // The favicon's prefix picks the thumbnail source, and the checks run in order: an "http"
        // or "https" URL is loaded, a "data:image" URI is decoded inline, and anything else is
        // treated as a file name.
        if (shareBean.getFavicon().startsWith("http")) {
            Glide.with(this).load(shareBean.getFavicon())
                    .asBitmap().into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                    shareBitmap((Bitmap) resource, glideAnimation);
                }

                public void shareBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    wxHelper.shareWebpage(shareBean.getTitle(), shareBean.getDescription(), shareBean.getHref(), WeChatShareHelper.compressToPngBytes(resource, true), SendMessageToWX.Req.WXSceneSession);
                    // finish() is called inside the Glide callback, so the activity stays open
                    // until the image has arrived and the share has been sent.
                    finish();
                }
            });
        } else if (shareBean.getFavicon().startsWith("data:image")) {
            // Keeps only the text after the first comma, which is the base64 payload of the data
            // URI.
            String bimapStr = shareBean.getFavicon().substring( shareBean.getFavicon().indexOf(",") + 1);
            wxHelper.shareWebpage(shareBean.getTitle(), shareBean.getDescription(), shareBean.getHref(), WeChatShareHelper.compressToPngBytes(WeChatShareHelper.decodeBase64Bitmap(bimapStr), true), SendMessageToWX.Req.WXSceneSession);
            finish();
        } else {
            // The favicon value is treated as a path relative to the HTML storage directory, and
            // the separator joins the two.
            String path = FileStorageHelper.getHtmlFileName(this) + File.separator;
            wxHelper.shareWebpage(shareBean.getTitle(), shareBean.getDescription(), shareBean.getHref(), WeChatShareHelper.compressToPngBytes(BitmapFactory.decodeFile(path+shareBean.getFavicon()), true), SendMessageToWX.Req.WXSceneSession);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.logDebug("baseReq--" + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only success, user cancel and auth denied produce a toast; every other error code is
        // ignored silently.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                Toast toast = Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast((Toast) toast);
                }
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                Toast toast = Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast((Toast) toast);
                }
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                Toast toast = Toast.makeText(this, "分享拒绝", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast((Toast) toast);
                }
                break;
            }
        }
    }


    /**
     * Called by ShareGridAdapter when a grid cell is tapped, with one case for each ShareType.
     */
    @Override
    public void onShareSelected(ShareGridAdapter.ShareType shareType) {
        switch (shareType) {
            case MULTI_IMAGE:
                openSharedPictures();
                break;
            case POSTER:
                openPosterPage();
                break;
            case WX_FRIEND:
                confirmAndShareToFriend();
                break;
            case WX_CIRCLE:
                shareToCircle();
                break;
            case COPY_LINK:
                copyLink();
                break;
        }
    }

    private void openSharedPictures() {
        // Passes the same ShareBean on, so the picture screen shares the same content.
        Intent intent = new Intent(this, SharedPicturesActivity.class)
                .putExtra("share_bean", shareBean);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity(this, intent);
        }
        finish();
    }

    private void openPosterPage() {
        Intent intent = new Intent(this, ComCordovaWebActivity.class);
        intent.putExtra("share_bean", shareBean);
        // Joins the two strings directly with no separator, so posterUrl must be written to follow
        // baseUrl as is.
        intent.putExtra("url", UrlHelper.baseUrl + posterUrl);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity(this, intent);
        }
        finish();
    }

    /**
     * Identical to shareToFriend apart from the scene, WXSceneTimeline, which posts to WeChat
     * Moments instead of a chat.
     */
    private void shareToCircle() {
        if (shareBean.getFavicon().startsWith("http")) {
            Glide.with(this).load(shareBean.getFavicon())
                    .asBitmap().into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                    shareBitmap((Bitmap) resource, glideAnimation);
                }

                public void shareBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    wxHelper.shareWebpage(shareBean.getTitle(), shareBean.getDescription(), shareBean.getHref(), WeChatShareHelper.compressToPngBytes(resource, true), SendMessageToWX.Req.WXSceneTimeline);
                    finish();
                }
            });
        } else if (shareBean.getFavicon().startsWith("data:image")) {
            String bimapStr = shareBean.getFavicon().substring( shareBean.getFavicon().indexOf(",") + 1);
            wxHelper.shareWebpage(shareBean.getTitle(), shareBean.getDescription(), shareBean.getHref(), WeChatShareHelper.compressToPngBytes(WeChatShareHelper.decodeBase64Bitmap(bimapStr), true), SendMessageToWX.Req.WXSceneTimeline);
            finish();
        } else {
            String path = FileStorageHelper.getHtmlFileName(this) + File.separator;
            wxHelper.shareWebpage(shareBean.getTitle(), shareBean.getDescription(), shareBean.getHref(), WeChatShareHelper.compressToPngBytes(BitmapFactory.decodeFile(path+shareBean.getFavicon()), true), SendMessageToWX.Req.WXSceneTimeline);
            finish();
        }
    }

    private void confirmAndShareToFriend() {
        // Without base64 images there is no description to copy, so the share happens straight
        // away.
        if(shareBean.getBase64List()==null || shareBean.getBase64List().isEmpty()) {
            shareToFriend();
            return;
        }
        // The dialog has only a "Copy" button, so the friend share runs only after the description
        // has been copied; dismissing the dialog shares nothing.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(shareBean.getMulShareDescription())
                .setTitle("车辆描述").setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        ClipboardUtils.copyToClipboard(ShareDialogActivity.this, shareBean.getMulShareDescription());
                        shareToFriend();
                    }
                }).create();
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((AlertDialog) dialog);
        }
    }

    private void copyLink() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is empty and only the link text is placed on the clipboard. Unlike the other
        // actions, this one leaves the sheet open.
        ClipData clip = ClipData.newPlainText("", shareBean.getHref());
        cm.setPrimaryClip(clip);
        Toast toast = Toast.makeText(this, "复制剪切板成功", Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast((Toast) toast);
        }
    }
}
