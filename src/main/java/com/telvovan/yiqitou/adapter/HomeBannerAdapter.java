/*
 * Pager adapter whose page count is the size of the urls list. It treats each page view as its own
 * key and leaves creating and removing pages to the PagerAdapter base methods.
 */
package com.telvovan.yiqitou.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    private List<String> urls;

    @Override
    public int getCount() {
        // The urls list must be non-null when the pager first asks for the count.
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
