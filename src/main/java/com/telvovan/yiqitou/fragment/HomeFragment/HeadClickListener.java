/*
 * Forwards each click to HomeFragment.openWebPageIfLoggedIn, which sends the user to login or
 * opens the car-source web page.
 */
package com.telvovan.yiqitou.fragment.HomeFragment;

import android.view.View;

final class HeadClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    HeadClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openWebPageIfLoggedIn(view);
    }
}
