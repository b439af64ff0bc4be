/*
 * Calls Cordova plugins hosted by ComCordovaWebActivity through exec, and reads the answer the
 * page gets for that call id through answer. When a plugin starts an activity for result, the test
 * takes that intent and runs the real picker or pager on it. It then passes the result code and
 * intent back through receiveResult. photo writes real PNG files into the public DCIM directory so
 * the picker has photos to list. shareSheet checks that a share call ended in ShareDialogActivity.
 */
package com.telvovan.yiqitou.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.telvovan.yiqitou.AppHarness;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.model.ShareBean;
import com.telvovan.yiqitou.wxapi.ShareDialogActivity;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPickerActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class MediaPluginsTest extends AppHarness {
    /** The page's cut image call picks one photo, has it cropped at the page's ratio and answers with the crop as Base64. */
    @Test
    public void cutSystemImagesAnswersWithCroppedPhoto() throws Exception {
        photo("a.png");
        ComCordovaWebActivity web = web();
        // Arguments are JSON array text; here it is one object with a 16:9 ratio.
        String id = exec(web, "ImagePlugin", "cutSystemImages", "[{\"ratioX\":16,\"ratioY\":9}]");
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        // The crop flow allows one photo to be picked.
        assertEquals(1, pick.intent.getIntExtra("MAX_COUNT", 0));
        Activity picker = launch(PhotoPickerActivity.class, pick.intent);
        choose(picker, 0);
        // The done label shows selected over maximum, so 1/1 confirms one photo was chosen.
        tap(picker, "完成(1/1)");
        shadowOf(web).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // After the pick, the host starts the system crop action on the chosen file with the
        // page's ratio as aspectX and aspectY.
        ShadowActivity.IntentForResult crop = shadowOf(web).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertTrue(crop.intent.getData().getPath().endsWith("a.png"));
        assertEquals(16, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(9, crop.intent.getIntExtra("aspectY", 0));
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a 16x9 JPEG at EXTRA_OUTPUT itself and reports RESULT_OK with no data
        // intent. The host reads the crop from that path.
        ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(web).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Wrapping the answer in brackets lets JSONArray parse the single JSON string it holds,
        // which must be a JPEG data url.
        assertTrue(new JSONArray("[" + answer(web, id) + "]").getString(0).startsWith("data:image/jpeg;base64,"));
    }

    /** The page's file select call picks up to the asked number of photos and answers with them as Base64; a cancel answers []. */
    @Test
    public void multiImageSelectAnswersWithPickedPhotosOrEmptyOnCancel() throws Exception {
        photo("a.png");
        photo("b.png");
        ComCordovaWebActivity web = web();
        // The maximum arrives as the string 2 here and as the number 3 below, and the pick uses
        // request code 233.
        String id = exec(web, "FileSelectPlugin", "multiImageSelect", "[\"2\"]");
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(233, pick.requestCode);
        Activity picker = launch(PhotoPickerActivity.class, pick.intent);
        choose(picker, 0);
        choose(picker, 1);
        tap(picker, "完成(2/2)");
        shadowOf(web).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // With two of two photos chosen, the answer is an array with one data url per photo.
        JSONArray images = new JSONArray(answer(web, id));
        assertEquals(2, images.length());
        assertTrue(images.getString(1).startsWith("data:image/jpeg;base64,"));

        id = exec(web, "FileSelectPlugin", "multiImageSelect", "[3]");
        pick = shadowOf(web).getNextStartedActivityForResult();
        // A cancelled pick answers with an empty array.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("[]", answer(web, id));
    }

    /** The page's multi-image share data is kept by the host and handed to the share sheet. */
    @Test
    public void setMultiImageShareIsHandedToShareSheet() {
        ComCordovaWebActivity web = web();
        // The second argument is itself JSON text holding the image list, and the call answers
        // with null.
        assertEquals("null", answer(web, exec(web, "MultipleSharePlugin", "setMultiImageShare",
                "[\"三台挖掘机\",\"[\\\"data:image/jpeg;base64,AA\\\",\\\"data:image/jpeg;base64,BB\\\"]\"]")));
        // A later share call hands the stored description and images to the share sheet.
        exec(web, "SharePlugin", "share", "[true,\"\"]");
        ShareBean bean = (ShareBean) shareSheet().getSerializableExtra("share_bean");
        assertEquals("三台挖掘机", bean.getMulShareDescription());
        assertEquals(Arrays.asList("data:image/jpeg;base64,AA", "data:image/jpeg;base64,BB"), bean.getBase64List());
    }

    /** The page's preview opens the photo pager at the current photo and answers [] when it closes. */
    @Test
    public void previewImageOpensPagerAtCurrentAndAnswersOnReturn() {
        ComCordovaWebActivity web = web();
        // The current image is b, the second of three, so the pager opens at 2/3. The request code
        // is 666 and delete is hidden.
        String id = exec(web, "PreviewImagePlugin", "previewImage", "[\"img/b.png\",[\"img/a.png\",\"img/b.png\",\"img/c.png\"]]");
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(666, started.requestCode);
        assertFalse(started.intent.getBooleanExtra("show_delete", true));
        Activity pager = launch(PhotoPagerActivity.class, started.intent);
        assertTrue(texts(pager.getWindow().getDecorView()).contains("2/3"));
        // Backing out ends the pager; forwarding its result makes the page's call answer with an
        // empty array.
        pager.onBackPressed();
        shadowOf(web).receiveResult(started.intent, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        assertEquals("[]", answer(web, id));
    }

    /** The page's share data and share call open the share sheet with the page's title, text, icon, link and options. */
    @Test
    public void setShareDataThenShareOpensShareSheet() {
        ComCordovaWebActivity web = web();
        assertEquals("null", answer(web, exec(web, "SharePlugin", "setShareData",
                "[\"卡特彼勒320D\",\"2015年 8200小时\",\"img/car-1.png\",\"file:///www/index.html#/carDetail/1\"]")));
        // The false flag and the poster path become the sharedtype and poster_url extras.
        exec(web, "SharePlugin", "shareModelOne", "[false,\"poster/1\"]");
        Intent sheet = shareSheet();
        ShareBean bean = (ShareBean) sheet.getSerializableExtra("share_bean");
        assertEquals("卡特彼勒320D", bean.getTitle());
        assertEquals("2015年 8200小时", bean.getDescription());
        assertEquals("img/car-1.png", bean.getFavicon());
        assertEquals("file:///www/index.html#/carDetail/1", bean.getHref());
        assertFalse(sheet.getBooleanExtra("sharedtype", true));
        assertEquals("poster/1", sheet.getStringExtra("poster_url"));
    }

    /** Share images given as one JSON text reach the share sheet; a share without poster argument sends none. */
    @Test
    public void shareImagesJsonReachesShareSheet() {
        ComCordovaWebActivity web = web();
        // The whole payload of type, desc and list is one JSON string argument.
        assertEquals("null", answer(web, exec(web, "SharePlugin", "shareImages",
                "[\"{\\\"type\\\":\\\"1\\\",\\\"desc\\\":\\\"两台泵车\\\",\\\"list\\\":[\\\"data:image/jpeg;base64,CC\\\"]}\"]")));
        // Without a second argument, poster_url is empty and sharedtype follows the true given.
        exec(web, "SharePlugin", "share", "[true]");
        Intent sheet = shareSheet();
        ShareBean bean = (ShareBean) sheet.getSerializableExtra("share_bean");
        assertEquals("两台泵车", bean.getMulShareDescription());
        assertEquals(Arrays.asList("data:image/jpeg;base64,CC"), bean.getBase64List());
        assertTrue(sheet.getBooleanExtra("sharedtype", false));
        assertEquals("", sheet.getStringExtra("poster_url"));
    }

    private Intent shareSheet() {
        Intent sheet = nextStarted(3000);
        assertEquals(ShareDialogActivity.class.getName(), sheet.getComponent().getClassName());
        return sheet;
    }

    private static void photo(String name) throws Exception {
        // Each photo is a 32x24 PNG in the public DCIM directory.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
    }

    private static void choose(Activity picker, int position) {
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // A fresh item view from the adapter is passed as the tapped cell, and the position also
        // serves as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static void tap(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        assertTrue(text + " in " + texts(activity.getWindow().getDecorView()), v != null);
        v.performClick();
        // Idling the main looper runs the work the click posted, so the picker's result is set
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View v, String text) {
        // Compares on toString and returns the first TextView in pre-order that matches, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
