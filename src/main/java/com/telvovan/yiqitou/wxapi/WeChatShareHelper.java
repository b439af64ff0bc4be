/*
 * Wraps the WeChat OpenSDK for webpage sharing and supplies the bitmap conversions its callers
 * need. The constructor creates the API object and registers the app id, so one helper can send
 * repeated requests. Callers turn a base64 string into a Bitmap, compress it to PNG bytes with
 * compressToPngBytes, and pass those bytes as the thumbnail to shareWebpage along with a scene
 * constant that picks chat or Moments.
 */
package com.telvovan.yiqitou.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShareHelper {
    private Context context;
    private IWXAPI api;

    public WeChatShareHelper(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void shareWebpage(String title, String description, String url, byte[] thumbBmp, int type) {
        // When WeChat is not installed, the user gets a toast and no request is sent.
        if (!api.isWXAppInstalled()) {
            showToast2("您还未安装微信客户端");
        } else {
            WXWebpageObject localWXWebpageObject = new WXWebpageObject();
            localWXWebpageObject.webpageUrl = url;
            WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
            localWXMediaMessage.title = title;
            localWXMediaMessage.description = description;
            localWXMediaMessage.thumbData = thumbBmp;
            SendMessageToWX.Req localReq = new SendMessageToWX.Req();
            // The current time in milliseconds serves as a per-request transaction id.
            localReq.transaction = String.valueOf(System.currentTimeMillis());
            localReq.message = localWXMediaMessage;
            // The scene is passed through unchanged; the callers use WXSceneSession for a chat and
            // WXSceneTimeline for Moments.
            localReq.scene = type;
            api.sendReq(localReq);
        }
    }

    private void showToast2(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static Bitmap decodeBase64Bitmap(String base64Data) {
        // Expects only the base64 payload; a full data URI must first be cut after its comma, as
        // the callers do.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    public static  byte[] compressToPngBytes(Bitmap bitmap, boolean recycle) {

        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
        // When recycle is true the bitmap is freed, and the caller must not draw or reuse it
        // afterwards.
        if (recycle)
            bitmap.recycle();
        byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();

        try {
            localByteArrayOutputStream.close();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return arrayOfByte;

    }

}
