/*
 * Forwards every click on the view it is set on to ChooseHotBrandActivity.onNavigationClick,
 * passing the clicked view along.
 */
package com.telvovan.yiqitou.view.brand;

import android.view.View;

final class HotBrandBackListener implements View.OnClickListener {

    private final ChooseHotBrandActivity activity;

    HotBrandBackListener(ChooseHotBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNavigationClick(v);
    }
}
