/*
 * Data-binding adapters that turn bound string fields into display text for TextViews and load
 * images into ImageViews. Each adapter treats null or empty input as missing and substitutes an
 * empty string or "0", so layouts can bind optional fields directly.
 */
package com.telvovan.yiqitou.util;

import android.databinding.BindingAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BindingAdapters {
    /**
     * Appends each present part with a trailing "/", then trims the final slash. Example: name
     * "A", mile "3" and an empty licenseTime give "A/3年/", which becomes "A/3年". mile must parse
     * as an integer: values of 0 or less are dropped, and a non-numeric string makes
     * Integer.valueOf throw NumberFormatException.
     */
    @BindingAdapter({"carInfoName", "carInfoMile", "carInfoLicenseTime"})
    public static void setCarInfo(TextView textView, String name, String mile, String licenseTime) {
        StringBuilder sb = new StringBuilder();
        sb.append(TextUtils.isEmpty(name) ? "" : name + "/");
        sb.append(TextUtils.isEmpty(mile) ? "" :
                Integer.valueOf(mile) <= 0 ? "" : mile + "年/");
        sb.append(TextUtils.isEmpty(licenseTime) ? "" : licenseTime + "公里/");
        String str = sb.toString();
        if(str.endsWith("/"))
            str = str.substring(0, str.length()-1);
        textView.setText(str);
    }

    @BindingAdapter("contact")
    public static void setContact(TextView textView, String contact) {
        StringBuilder sb = new StringBuilder();
        sb.append("联系人").append(":  ");
        sb.append(TextUtils.isEmpty(contact) ? "" : contact);
        textView.setText(sb.toString());
    }

    @BindingAdapter("description")
    public static void setDescription(TextView textView, String description) {
        StringBuilder sb = new StringBuilder();
        sb.append("简介").append(": ");
        // Only null is replaced here, so an empty description shows just the label.
        sb.append(description == null ? "" : description);
        textView.setText(sb.toString());
    }

    /**
     * Concatenates area, district and street in that order with no separators; missing parts are
     * skipped.
     */
    @BindingAdapter({"addressStreet", "addressArea", "addressDistrict"})
    public static void setAddress(TextView textView, String street, String area, String district) {
        street = TextUtils.isEmpty(street) ? "" : street;
        StringBuilder sb = new StringBuilder();
        sb.append("地址").append(": ");
        sb.append(TextUtils.isEmpty(area) ? "" : area);
        sb.append(TextUtils.isEmpty(district) ? "" : district);
        sb.append(street);
        textView.setText(sb.toString());
    }

    /**
     * Html.fromHtml renders the font tag so the count appears in colour; an empty count is shown
     * as 0.
     */
    @BindingAdapter("onSaleCount")
    public static void setOnSaleCount(TextView textView, String carSourceNum) {
        String carCount = String.format("在售 <font color=\"#FD625C\">%1$s</font> 辆",
                TextUtils.isEmpty(carSourceNum) ? "0" : carSourceNum);
        textView.setText(Html.fromHtml(carCount));
    }

    @BindingAdapter("totalSold")
    public static void setTotalSold(TextView textView, String sellOutNum) {
        String carCount = String.format("累计发车 <font color=\"#FD625C\">%1$s</font> 辆",
                TextUtils.isEmpty(sellOutNum) ? "0" : sellOutNum);
        textView.setText(Html.fromHtml(carCount));
    }

    /**
     * An empty url skips loading, leaving whatever image the view already shows.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }
}
