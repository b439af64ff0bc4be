/*
 * Hosts a ChooseBrandView in plain mode, with the built-in hot names and the database brand list,
 * and turns its result into the activity result. Every onResult, including the null one sent on
 * cancel, is stored under "choose_result" with RESULT_OK before the activity finishes. A tap on a
 * brand row confirms that brand with all models instead of opening its series.
 */
package com.telvovan.yiqitou.view.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.ClickListener;

public class ChooseHotBrandActivity extends AppCompatActivity implements ClickListener {

    protected Toolbar toolbar;
    private ChooseBrandView chooseBrandView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_brand);
        LinearLayout brandContainer= (LinearLayout) findViewById(R.id.ll_content);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new HotBrandBackListener(this));
        // This lambda is the view's result listener, and it ends the activity, since the view
        // itself never finishes it.
        chooseBrandView=new ChooseBrandView(this, resultBean -> {
            Intent data = new Intent();
            data.putExtra("choose_result", resultBean);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        chooseBrandView.setClickListener(this);
        brandContainer.addView(chooseBrandView);

    }

    final void onNavigationClick(View view) {
        this.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTranslucentStatus(this, 0);
        StatusBarUtil.setStatusBarColor(ChooseHotBrandActivity.this, this.getResources().getColor(R.color.color_FFD52A), 0);
    }

    @Override
    public void click(int position) {
        chooseBrandView.confirmBrand(position);
    }


}
