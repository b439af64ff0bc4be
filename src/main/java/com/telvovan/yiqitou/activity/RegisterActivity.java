/*
 * Runs registration as two fragment steps in fl_content: the code step loads first, and a
 * RegisterEvent from RxBus carries phone, code and an account flag into RegisterNameFragment,
 * which is added over it. The RxBus subscription lives from onCreate to onDestroy, and the back
 * button only finishes the activity.
 */
package com.telvovan.yiqitou.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.fragment.RegisterCodeFragment.RegisterCodeFragment;
import com.telvovan.yiqitou.fragment.RegisterNameFragment.RegisterNameFragment;
import com.telvovan.yiqitou.model.event.RegisterEvent;
import com.telvovan.yiqitou.util.FragmentUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 注册界面
 */

public class RegisterActivity extends RxAppCompatActivity {


    /**
     * Holds the RegisterEvent subscription; disposed in onDestroy, so events posted after the
     * screen closes no longer add fragments here.
     */
    private Disposable subscribe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        //加载注册界面
        FragmentUtil.addFragment(getSupportFragmentManager(), RegisterCodeFragment.class,
                R.id.fl_content, null);
        //注册成功事件接收
        subscribe = RxBus.getDefault().toFlowable(RegisterEvent.class)
                .subscribe(new Consumer<RegisterEvent>() {
                    @Override
                    public void accept(RegisterEvent registerEvent) throws Exception {
                        // The name step gets its values only through these bundle keys, so they
                        // must match what RegisterNameFragment reads.
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", registerEvent.getPhone());
                        bundle.putString("verifycode", registerEvent.getCode());
                        bundle.putBoolean("normal_exists", registerEvent.isShowOneAccount());
                        FragmentUtil.addFragmentWithAnim(getSupportFragmentManager(),
                                RegisterNameFragment.class, R.id.fl_content, bundle, true, true);
                    }
                });
        // The listener is built with this activity; onBackClick finishes it without any other
        // cleanup.
        findViewById(R.id.iv_back).setOnClickListener(new RegisterClickListener(this));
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
