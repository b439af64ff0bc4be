/*
 * Reports each checked change of the bottom radio group to VdsAgent, then hands it to
 * MainActivity.onTabChecked. Because RadioGroup.check fires this listener too, selecting a tab in
 * code takes the same path as a tap.
 */
package com.telvovan.yiqitou.activity.MainActivity;

import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final MainActivity activity;

    TabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        VdsAgent.onCheckedChanged(this, radioGroup, checkedId);
        activity.onTabChecked(radioGroup, checkedId);
    }

}
