/*
 * Forwards toolbar navigation clicks to ChooseTypeActivity.onNavigationClick, which performs back
 * navigation.
 */
package com.telvovan.yiqitou.view.cartype;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {

    private final ChooseTypeActivity activity;

    NavigationClickListener(ChooseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNavigationClick(v);
    }
}
