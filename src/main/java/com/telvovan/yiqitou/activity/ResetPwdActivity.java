/*
 * Runs password reset as two fragment steps in fl_content: the verification-code step loads first,
 * and a ResetPwdEvent from RxBus carries phone and code into ResetConfirmFragment, added over it
 * with animation. The subscription lives from onCreate to onDestroy, and the back button finishes
 * the activity.
 */
package com.telvovan.yiqitou.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.fragment.ResetPwdConfirmFragment.ResetConfirmFragment;
import com.telvovan.yiqitou.fragment.ResetPwdVcodeFragment.ResetPwdvcodeFragment;
import com.telvovan.yiqitou.model.event.ResetPwdEvent;
import com.telvovan.yiqitou.util.FragmentUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 找回密码界面
 */

public class ResetPwdActivity extends RxAppCompatActivity {

    /**
     * Holds the ResetPwdEvent subscription; disposed in onDestroy, so events posted later no
     * longer add fragments here.
     */
    private Disposable subscribe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        FragmentUtil.addFragment(getSupportFragmentManager(), ResetPwdvcodeFragment.class,
                R.id.fl_content, null);
        subscribe = RxBus.getDefault().toFlowable(ResetPwdEvent.class)
                .subscribe(new Consumer<ResetPwdEvent>() {
                    @Override
                    public void accept(ResetPwdEvent resetPwdEvent) throws Exception {
                        // The confirm step receives phone and code only through these bundle keys.
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", resetPwdEvent.getPhone());
                        bundle.putString("verifycode", resetPwdEvent.getCode());
                        FragmentUtil.addFragmentWithAnim(getSupportFragmentManager(),
                                ResetConfirmFragment.class,
                                R.id.fl_content, bundle, true, true);
                    }
                });
        // The listener is built with this activity; onBackClick just finishes it.
        findViewById(R.id.iv_back).setOnClickListener(new ResetPwdClickListener(this));
    }

    final void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is set again on every resume.
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFD52A), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null){
            subscribe.dispose();
        }
    }
}
