/*
 * Shows three guide images in a ViewPager and, as soon as the views are built, stores
 * "isAppFirstUser" in preferences. GuideClickListener is built with this activity, and a click on
 * view iv_Guide opens MainActivity and finishes the guide, so Back does not return to it.
 */
package com.telvovan.yiqitou.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.MainActivity.MainActivity;
import com.telvovan.yiqitou.adapter.GuidePagerAdapter;
import com.telvovan.yiqitou.util.PreferenceHelper;

import java.util.ArrayList;

/**
 * APP引导页
 */

public class GuideActivity extends Activity {

    Resources resources;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
    }

    protected void initViews() {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        // Written on every creation before any page is shown, so leaving the guide early still
        // stores the flag.
        preferenceHelper.putString("isAppFirstUser", "111");
        // Must be assigned before buildGuideDrawables, which reads it.
        resources = getResources();
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
        viewPager.setAdapter(new GuidePagerAdapter(this, buildGuideDrawables(), createClickListener()));
    }

    private ArrayList<Drawable> buildGuideDrawables() {
        ArrayList<Drawable> guideDrawables = new ArrayList<>();
        // The order of the adds is the page order in the pager.
        guideDrawables.add(resources.getDrawable(R.drawable.bg_guide_1));
        guideDrawables.add(resources.getDrawable(R.drawable.bg_guide_2));
        guideDrawables.add(resources.getDrawable(R.drawable.bg_guide_3));
        return guideDrawables;
    }

    private View.OnClickListener createClickListener() {
        return new GuideClickListener(this);
    }

    final void onGuideClick(View view) {
        // Clicks on any other view id are ignored.
        if (view.getId() == R.id.iv_Guide) {
            Intent mIntent = new Intent(this, MainActivity.class);
            startActivity(mIntent);
            finish();
        }
    }
}
