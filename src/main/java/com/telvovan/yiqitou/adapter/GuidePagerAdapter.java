/*
 * Pages through a list of guide images in a ViewPager. It inflates one item_pager_guide view per
 * page and removes that view when the pager discards the page. Only the image on the final page
 * receives the supplied click listener, so tapping any earlier page does nothing through this
 * adapter.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvovan.yiqitou.R;

import java.util.ArrayList;

public class GuidePagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private ArrayList<Drawable> drawables;
    private View.OnClickListener clickListener;

    public GuidePagerAdapter(Context context, ArrayList<Drawable> drawables, View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.drawables = drawables;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return drawables.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page key, so an identity comparison
        // is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = inflater.inflate(R.layout.item_pager_guide, null);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_Guide);
        image.setImageDrawable(this.drawables.get(position));
        // For example, with 4 drawables only the page at position 3 gets the click listener.
        if (position == getCount() - 1) {
            image.setOnClickListener(this.clickListener);
        }
        // The page view must be added to the container here; returning it as the key does not
        // attach it to the pager.
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

}
