/*
 * Adapter that shows a list of PicturesBean images, each with a check mark and an optional
 * watermark. getView reuses rows through a ViewHolder kept in the view tag, then picks the image
 * source. Http URLs are fetched through Glide and the bitmap is cached on the bean; other strings
 * are decoded on the spot, either as a base64 data URI or as a file under the FileStorageHelper
 * HTML directory. Picture taps go through PictureClickListener to onItemClick and then to the
 * ClickListener passed to the constructor. A single watermark resource applies to every row.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.ClickListener;
import com.telvovan.yiqitou.model.PicturesBean;

import java.io.File;
import java.util.List;

import org.apache.cordova.FileStorageHelper;

public class PictureAdapter extends BaseAdapter {
    private List<PicturesBean> pictures;
    private Context context;
    private ClickListener clickListener;
    /**
     * Read on every getView, so after setWatermarkRes the rows already shown change only when they
     * are drawn again.
     */
    private int watermarkRes;//水印标志

    public PictureAdapter(List<PicturesBean> pictures, Context context, ClickListener clickListener) {
        this.pictures = pictures;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView index the list directly.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and tagged only for a new row; a recycled convertView returns its
        // holder through getTag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_picture, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PicturesBean bean = pictures.get(position);
        // Recording the bean shown here lets the Glide callback below drop a late result meant for
        // a bean this reused row no longer shows.
        holder.boundBean = bean;
        holder.checkView.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
        // A fresh listener on each bind ties taps to the position this reused row now holds.
        holder.pictureView.setOnClickListener(new PictureClickListener(this, position));
        if (!TextUtils.isEmpty(bean.getUrl()) && (bean.getUrl().startsWith("http") || bean.getUrl().startsWith("https"))) {
            // Once a download has stored a bitmap on the bean, later binds of that bean draw it
            // without a new request.
            if (bean.getBitmap() == null) {
                final ViewHolder finalHolder = holder;
                // The target asks for a 500 x 500 bitmap. It stores the result on the bean and
                // draws it into the holder captured at bind time while that holder still shows this bean.
                Glide.with(context).load(bean.getUrl()).asBitmap().into(new SimpleTarget<Bitmap>(500, 500) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        setBitmapResource(resource, glideAnimation);
                    }

                    public void setBitmapResource(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        bean.setBitmap(resource);
                        if (finalHolder.boundBean == bean) {
                            finalHolder.pictureView.setImageBitmap(resource);
                        }
                    }
                });
            } else {
                holder.pictureView.setImageBitmap(bean.getBitmap());
            }
        } else {
            // Non-http strings are decoded on the calling thread every time the row is bound, and
            // the result replaces the bean's bitmap.
            Bitmap bitmap = loadBitmap(bean.getUrl());
            bean.setBitmap(bitmap);
            holder.pictureView.setImageBitmap(bitmap);
        }

        // -110 and 0 mean no watermark
        if (watermarkRes == -110 || watermarkRes == 0) {
            holder.watermarkView.setVisibility(View.GONE);
        } else {
            holder.watermarkView.setVisibility(View.VISIBLE);
            holder.watermarkView.setImageResource(watermarkRes);
        }

        return convertView;
    }

    /**
     * Forwards only the position; the view is not used.
     */
    final void onItemClick(int position, View view) {
        clickListener.click(position);
    }

    /**
     * 根据url或者base64字符串的解析bitmap
     *
     * @param url url或者base64字符串
     */
    private Bitmap loadBitmap(String url) {
        // A data URI keeps its payload after the first comma, so for "data:image/png;base64,AAAA"
        // the substring from indexOf(",") + 1 is "AAAA".
        if (url.startsWith("data:image")) {
            String base64 = url.substring(url.indexOf(",") + 1);
            return decodeBase64(base64);
        } else {
            // Any other string is a path relative to the FileStorageHelper HTML directory;
            // decodeFile returns null for a missing or unreadable file, which leaves the image
            // view empty.
            return BitmapFactory.decodeFile(FileStorageHelper.getHtmlFileName(context) + File.separator + url);
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
     * returns null when the bytes are not an image.
     */
    public Bitmap decodeBase64(String base64) {
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    public void setWatermarkRes(int watermarkRes) {
        this.watermarkRes = watermarkRes;
    }

    public List<PicturesBean> getPictures() {
        return pictures;
    }

    /**
     * Holds the three image views of one row; boundBean is compared by identity in the Glide
     * callback.
     */
    class ViewHolder {
        ImageView pictureView;
        ImageView checkView;
        ImageView watermarkView;
        PicturesBean boundBean;

        public ViewHolder(View itemView) {
            pictureView = (ImageView) itemView.findViewById(R.id.iv_picture);
            checkView = (ImageView) itemView.findViewById(R.id.iv_check);
            watermarkView = (ImageView) itemView.findViewById(R.id.iv_shuiyin);
        }
    }
}
