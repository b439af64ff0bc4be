package com.telvovan.yiqitou.util;

import android.content.Context;

import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.view.address.utils.DatabaseCopier;

import rx.f_2;

public class DbInitHelper {
    public interface DbInitCallback {
        void onFinished();
    }

    /**
     * onNext is emitted only after copyDatabase returns, so onFinished never runs before the copy
     * finishes. callback must be non-null.
     */
    public static void initDatabase(final DbInitCallback callback) {
        // 在后台线程复制数据库，完成后在主线程回调
        f_2.a(new f_2.a_2() {
            @Override
            public void call(Object o) {
                onSubscribe((rx.l) o);
            }

            public void onSubscribe(rx.l<? super String> subscriber) {
                Context context = App.getInstance().getApplicationContext();
                // The database file name comes from a string resource.
                DatabaseCopier.copyDatabase(context, context.getString(R.string.yiqitou_db_name));
                // The emitted value is only a signal. onResult ignores it.
                subscriber.onNext("");
            }
        }).d(rx.g.a_2.d())
          .a(rx.a.b.a_2.a())
          .g(new rx.c.b_2() {
              @Override
              public void call(Object o) {
                  onResult((String) o);
              }

              public void onResult(String s) {
                  callback.onFinished();
              }
          });
    }
}
