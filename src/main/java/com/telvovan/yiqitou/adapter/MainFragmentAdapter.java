/*
 * Serves a caller-supplied list of fragments through a FragmentStatePagerAdapter, which may
 * destroy off-screen fragments and later restore their saved state. The page count and each page
 * come straight from the list by position.
 */
package com.telvovan.yiqitou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
