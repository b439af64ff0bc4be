/*
 * Drives the share sheet the way a web page would. sheetFromPage opens ComCordovaWebActivity,
 * calls SharePlugin.setShareData with a title, a description, a base64 PNG data URL and a link,
 * optionally MultipleSharePlugin.setMultiImageShare with n pictures, then SharePlugin.share, and
 * launches the ShareDialogActivity that share starts. The sheet's cells follow that input: "海报分享"
 * shows only with a non-empty poster url, and the shop sheet launched with sharedtype false has no
 * "多图分享". WeChat actions in these tests end in the not-installed toast. The multi-picture test
 * goes on to SharedPicturesActivity, checks its nine-picture limit and watermark, and reads the
 * system chooser intent it starts.
 */
package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.SharedPicturesActivity.SharedPicturesActivity;
import com.telvovan.yiqitou.activity.SplashActivity.SplashActivity;
import com.telvovan.yiqitou.model.ShareBean;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.wxapi.ShareDialogActivity;

import org.apache.cordova.FileStorageHelper;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class ShareJobsTest extends AppHarness {

    /** The page's share data opens the sheet; copy link, poster and WeChat (not installed). */
    @Test
    public void pageShareSheetCopiesLinkOpensPosterAndReportsNoWeChat() throws Exception {
        // No pictures but a poster url: the sheet must offer five cells in this order.
        ShareDialogActivity sheet = sheetFromPage(0, "index.html#/posterLib?sid=1");
        GridView grid = sheet.findViewById(R.id.gv_share);
        assertEquals("多图分享 | 海报分享 | 微信 | 朋友圈 | 复制链接 | ", texts(grid));

        // Copying puts setShareData's fourth argument, the link, on the clipboard and shows a
        // toast.
        cell(grid, "复制链接").performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/car/7", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制剪切板成功", ShadowToast.getTextOfLatestToast());

        cell(grid, "海报分享").performClick();
        Intent poster = nextStarted(5000);
        assertEquals(ComCordovaWebActivity.class.getName(), poster.getComponent().getClassName());
        // The poster url is relative and is prefixed with UrlHelper.baseUrl.
        assertEquals(UrlHelper.baseUrl + "index.html#/posterLib?sid=1", poster.getStringExtra("url"));

        // An empty poster url drops "海报分享", while "多图分享" stays even with zero pictures.
        sheet = sheetFromPage(0, "");
        grid = sheet.findViewById(R.id.gv_share);
        assertEquals("多图分享 | 微信 | 朋友圈 | 复制链接 | ", texts(grid));
        cell(grid, "微信").performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The WeChat attempt also finishes the sheet.
        assertTrue(sheet.isFinishing());
    }

    /** With page pictures, 微信 first shows the description to copy, then shares. */
    @Test
    public void weChatWithPicturesShowsDescriptionToCopyFirst() throws Exception {
        // With two pictures, "微信" first opens a "车辆描述" dialog; its positive button copies the
        // description given to setMultiImageShare.
        ShareDialogActivity sheet = sheetFromPage(2, "");
        cell(sheet.findViewById(R.id.gv_share), "微信").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("车辆描述", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true, 0);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("卡特320D 2015年", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** The shop's sheet (no multi-picture, poster link) shares to moments with the bundle's icon. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shopSheetSharesToMomentsWithBundleIcon() {
        // The splash screen is launched so index.html appears under
        // FileStorageHelper.getHtmlFileName(app) within 15 seconds, since the favicon path is
        // relative to that folder.
        launch(SplashActivity.class, null);
        File icon = new File(FileStorageHelper.getHtmlFileName(app), "index.html");
        assertTrue(waitFor(icon::exists, 15000));
        ShareBean bean = new ShareBean();
        bean.setTitle("华东设备");
        bean.setDescription("张三\n13800000000");
        bean.setFavicon("static/images/icon/icon.png");
        bean.setHref(UrlHelper.currentCarShopUrl());
        // sharedtype false with a poster url must give a sheet with "海报分享" and without "多图分享".
        ShareDialogActivity sheet = launch(ShareDialogActivity.class, new Intent(app, ShareDialogActivity.class)
                .putExtra("share_bean", bean).putExtra("sharedtype", false)
                .putExtra("poster_url", "index.html#/posterLib?sid=10001"));
        GridView grid = sheet.findViewById(R.id.gv_share);
        assertEquals("海报分享 | 微信 | 朋友圈 | 复制链接 | ", texts(grid));
        cell(grid, "朋友圈").performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** Pick pictures from the sheet, choose a watermark, share them through the system sheet. */
    @Test
    public void multiPictureShareWithWatermark() throws Exception {
        ShareDialogActivity sheet = sheetFromPage(10, "");
        cell(sheet.findViewById(R.id.gv_share), "多图分享").performClick();
        Intent next = nextStarted(5000);
        assertEquals(SharedPicturesActivity.class.getName(), next.getComponent().getClassName());
        SharedPicturesActivity pics = launch(SharedPicturesActivity.class, next);
        TextView finish = pics.findViewById(R.id.tv_finish);
        // Finishing with nothing selected must warn and start nothing.
        finish.performClick();
        assertEquals("请选择您要分享的图片", ShadowToast.getTextOfLatestToast());

        GridView grid = pics.findViewById(R.id.gv_pictures);
        // All ten are tapped; the tenth is refused with the limit toast, leaving nine selected and
        // the button reading "完成(9)".
        for (int i = 0; i < 10; i++) pic(grid, i).performClick();
        assertEquals("您最多只能选取9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(9)", finish.getText().toString());
        // Tapping positions 2 to 8 again deselects seven of the nine, leaving positions 0 and 1: 9
        // - 7 = 2.
        for (int i = 2; i < 9; i++) pic(grid, i).performClick();
        assertEquals("完成(2)", finish.getText().toString());

        // fl_ershou picks a watermark, which must show iv_shuiyin on the first selected picture.
        pics.findViewById(R.id.fl_ershou).performClick();
        assertEquals(View.VISIBLE, ((View) pic(grid, 0).getParent()).findViewById(R.id.iv_shuiyin).getVisibility());
        finish.performClick();
        // Finishing starts a chooser wrapping ACTION_SEND_MULTIPLE, with the description as text
        // and one stream per selected picture, here 2.
        Intent chooser = nextStarted(5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("卡特320D 2015年", send.getStringExtra(Intent.EXTRA_TEXT));
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
    }

    /** The page calls setShareData (and setMultiImageShare with n pictures), then share; returns the sheet it opens. */
    private ShareDialogActivity sheetFromPage(int pictures, String posterUrl) throws JSONException {
        ComCordovaWebActivity web = launch(ComCordovaWebActivity.class, new Intent(app, ComCordovaWebActivity.class)
                .putExtra("url", UrlHelper.indexUrl + "carDetail/7"));
        Rec ok = new Rec();
        // Arguments are positional: title, description, image data URL, then the link that copying
        // later reads.
        web.appView.getPluginManager().getPlugin("SharePlugin").execute("setShareData", new JSONArray()
                .put("卡特彼勒320D挖掘机").put("2015年 5000小时").put("data:image/png;base64," + png())
                .put("http://share.example/car/7"), ok);
        assertEquals(PluginResult.Status.OK, ok.result.getStatus());
        // Zero pictures skips setMultiImageShare entirely.
        if (pictures > 0) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < pictures; i++) list.put("data:image/png;base64," + png());
            web.appView.getPluginManager().getPlugin("MultipleSharePlugin").execute("setMultiImageShare",
                    new JSONArray().put("卡特320D 2015年").put(list.toString()), ok = new Rec());
            assertEquals(PluginResult.Status.OK, ok.result.getStatus());
        }
        // share takes true and the poster url; its callback is a fresh Rec that is never read, and
        // success is judged by the started sheet intent.
        web.appView.getPluginManager().getPlugin("SharePlugin").execute("share",
                new JSONArray().put(true).put(posterUrl), new Rec());
        Intent next = nextStarted(5000);
        assertEquals(ShareDialogActivity.class.getName(), next.getComponent().getClassName());
        return launch(ShareDialogActivity.class, next);
    }

    /**
     * A cell matches only when its joined text is exactly the label followed by " | ", so a cell
     * holding more text does not match.
     */
    private static View cell(ViewGroup grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).equals(label + " | ")) return grid.getChildAt(i);
        }
        throw new AssertionError(label + " not in " + texts(grid));
    }

    /**
     * GridView children exist only for laid-out positions, offset by getFirstVisiblePosition; for
     * other positions a view is built from the adapter without a recycled view.
     */
    private static View pic(GridView grid, int position) {
        waitFor(() -> true, 0);
        View v = grid.getChildAt(position - grid.getFirstVisiblePosition());
        if (v == null) v = grid.getAdapter().getView(position, null, grid);
        return v.findViewById(R.id.iv_picture);
    }

    /**
     * Makes an 8x8 solid-colour ARGB bitmap and encodes it as PNG (lossless, so quality 100 has no
     * effect), in Base64 with NO_WRAP so the data URL holds no line breaks.
     */
    private static String png() {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
