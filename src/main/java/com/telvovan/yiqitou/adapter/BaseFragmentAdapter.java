/*
 * Supplies a fixed list of fragments and a parallel array of tab titles to a FragmentPagerAdapter.
 * Each page's fragment is looked up by its position in the list, and its title by the same index
 * in the array.
 */
package com.telvovan.yiqitou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    protected List<Fragment> fragments = new ArrayList<>();
    protected String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // A null list is replaced by an empty one, so getCount returns 0 rather than throwing.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return isListNull() ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return isListNull() ? 0 : fragments.size();
    }

    public boolean isListNull() {
        return fragments == null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must be non-null and hold at least as many entries as there are
        // fragments, or this lookup throws.
        return titles[position];
    }

}
