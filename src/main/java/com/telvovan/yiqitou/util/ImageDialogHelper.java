/*
 * Builds full-screen image dialogs in code, either one tappable picture or a swipeable pager with
 * a title and position counter, and shares checked pictures through the system chooser. A single
 * static dialog field keeps at most one viewer open: show() dismisses the previous one first, and
 * a tap on any image closes it. Watermarked copies made while sharing collect in a static list
 * until release() recycles them and closes the dialog, so callers must call release() when the
 * screen goes away.
 */
package com.telvovan.yiqitou.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.model.PicturesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewers and the multi-picture share. Holds the open dialog and the watermarked
 * copies until release().
 */
public class ImageDialogHelper {
    /**
     * Watermark value meaning "none".
     */
    private static final int NO_WATERMARK = -110;

    /**
     * The one dialog opened here; it is set back to null by dismiss().
     */
    private static Dialog dialog;
    /**
     * Copies made by addWatermark during share(). They are recycled only in release(), so repeated
     * shares keep adding to this list until then.
     */
    private static final List<Bitmap> watermarked = new ArrayList<>();

    public static void showImageDialog(Activity activity, Bitmap bitmap) {
        ImageView imageView = newImageView(activity, bitmap);
        // A tap on the picture closes the viewer.
        imageView.setOnClickListener(v -> dismiss());
        show(activity, imageView);
    }

    /**
     * A pager over the pictures' bitmaps starting at start; the header shows the title and
     * "position/count".
     */
    public static void showImagesDialog(Activity activity, String title, List<PicturesBean> pictures, int start) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        TextView header = new TextView(activity);
        header.setTextColor(Color.WHITE);
        header.setTextSize(16);
        header.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels; at density 3.0 this gives 36 px.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewPager pager = new ViewPager(activity);
        // Pages are built lazily: instantiateItem makes an ImageView for the picture at that
        // position, and destroyItem removes it when the pager drops the page. A picture whose
        // bitmap is null shows as an empty black page.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object of each page is its ImageView.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = newImageView(activity, pictures.get(position).getBitmap());
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes.
                header.setText(headerText(title, position, pictures.size()));
            }
        });
        // A height of 0 with weight 1 lets the pager fill all the space below the header.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        pager.setCurrentItem(start);
        // Set directly because onPageSelected fires only when the page actually changes, which
        // does not happen for start 0.
        header.setText(headerText(title, start, pictures.size()));
        show(activity, root);
    }

    /**
     * Shares the checked pictures, each with the watermark drawn on (NO_WATERMARK or 0: none),
     * through the system share sheet with desc as the text.
     */
    public static void share(Activity activity, String desc, List<PicturesBean> pictures, int watermark) {
        // Only checked pictures that have a bitmap are shared. Each is written to the MediaStore
        // to get a content URI that the target app can read.
        ArrayList<Uri> uris = new ArrayList<>();
        for (PicturesBean bean : pictures) {
            if (!bean.isCheck() || bean.getBitmap() == null) {
                continue;
            }
            Bitmap bitmap = bean.getBitmap();
            // NO_WATERMARK and 0 both mean no watermark; any other value is used as a drawable
            // resource id. The source bitmap stays untouched, and the watermarked copy is tracked
            // for release().
            if (watermark != NO_WATERMARK && watermark != 0) {
                bitmap = addWatermark(activity, bitmap, watermark);
                watermarked.add(bitmap);
            }
            // insertImage adds the image to the shared gallery and returns its URI as text, or
            // null on failure. A picture that fails is left out of the share without notice.
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "share_" + System.currentTimeMillis(), desc);
            if (uri != null) {
                uris.add(Uri.parse(uri));
            }
        }
        // The chooser still opens when uris is empty, for example when no picture was checked.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, desc);
        // WeChat's moments sheet reads its caption from this extra.
        intent.putExtra("Kdescription", desc);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Closes any open viewer and recycles every watermarked copy. The PicturesBean bitmaps are not
     * recycled here, and the images already written to the MediaStore stay there.
     */
    public static void release() {
        dismiss();
        for (Bitmap bitmap : watermarked) {
            bitmap.recycle();
        }
        watermarked.clear();
    }

    private static String headerText(String title, int position, int count) {
        // The title "Car" at position 0 with count 4 gives "Car  1/4"; a null title gives just
        // "1/4".
        return (title == null ? "" : title + "  ") + (position + 1) + "/" + count;
    }

    /**
     * The watermark image is drawn in the top-left corner, a third of the picture wide.
     */
    private static Bitmap addWatermark(Activity activity, Bitmap source, int watermarkRes) {
        // A mutable ARGB_8888 copy, so the Canvas can draw on it without changing the source.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap mark = BitmapFactory.decodeResource(activity.getResources(), watermarkRes);
        if (mark != null) {
            // A 900-wide picture with a 300×100 mark gives width 300 and height 300*100/300 = 100,
            // which keeps the mark's aspect ratio. The multiplication comes before the integer
            // division. If the resource fails to decode, the copy is returned without a mark.
            int width = result.getWidth() / 3;
            int height = width * mark.getHeight() / mark.getWidth();
            new Canvas(result).drawBitmap(mark, null, new Rect(0, 0, width, height), null);
            // The mark is needed only for this one drawing.
            mark.recycle();
        }
        return result;
    }

    /**
     * Black, fit-centred and full size, so the picture is letterboxed inside the full-screen
     * dialog.
     */
    private static ImageView newImageView(Activity activity, Bitmap bitmap) {
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    private static void show(Activity activity, View content) {
        // Closing the previous dialog first keeps a single viewer and keeps the field pointing at
        // the one now shown.
        dismiss();
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.show();
    }

    private static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared in every case, so the helper stops holding a dialog tied to the activity.
        dialog = null;
    }
}
