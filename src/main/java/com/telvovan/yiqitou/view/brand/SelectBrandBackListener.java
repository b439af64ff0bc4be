/*
 * Forwards every click on the view it is set on to ChooseSelectBrandActivity.onNavigationClick,
 * passing the clicked view along unchanged.
 */
package com.telvovan.yiqitou.view.brand;

import android.view.View;

final class SelectBrandBackListener implements View.OnClickListener {

    private final ChooseSelectBrandActivity activity;

    SelectBrandBackListener(ChooseSelectBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNavigationClick(v);
    }
}
