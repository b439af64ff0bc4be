package com.telvovan.yiqitou.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment transactions run at once (commitNow) so a caller can look the fragment up by its tag
 * right after the call.
 */
public class FragmentUtil {

    public static void addFragment(FragmentManager fm, Class<? extends Fragment> cls, int containerId, Bundle args) {
        fm.beginTransaction()
                .add(containerId, newFragment(cls, args), cls.getName())
                .commitNow();
    }

    /**
     * Slides the new fragment in over the container. With addToBackStack, back returns to the
     * previous one; with hideCurrent, the fragment shown in the container so far is hidden.
     */
    public static void addFragmentWithAnim(FragmentManager fm, Class<? extends Fragment> cls, int containerId,
                                           Bundle args, boolean addToBackStack, boolean hideCurrent) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        if (hideCurrent) {
            Fragment current = fm.findFragmentById(containerId);
            if (current != null) {
                ft.hide(current);
            }
        }
        ft.add(containerId, newFragment(cls, args), cls.getName());
        if (addToBackStack) {
            ft.addToBackStack(cls.getName());
            ft.commit();
            fm.executePendingTransactions();
        } else {
            ft.commitNow();
        }
    }

    /**
     * Shows the fragment under tag in the container, adding the given one when none has that tag
     * yet; the container's other fragments are hidden.
     */
    public static void showFragment(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment existing = fm.findFragmentByTag(tag);
        for (Fragment f : fm.getFragments()) {
            if (f != existing && f.getId() == containerId) {
                ft.hide(f);
            }
        }
        if (existing != null) {
            ft.show(existing);
        } else {
            ft.add(containerId, fragment, tag);
        }
        ft.commitNow();
    }

    private static Fragment newFragment(Class<? extends Fragment> cls, Bundle args) {
        try {
            Fragment fragment = cls.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("cannot create " + cls.getName(), e);
        }
    }
}
