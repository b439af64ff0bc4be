/*
 * Copies the bundled database file off the main thread and then notifies the caller on the main
 * thread. initDatabase builds an RxJava Observable whose subscription runs DatabaseCopier on a new
 * thread and emits one empty string. The subscriber turns that emission into
 * DbInitCallback.onFinished.
 */
package com.telvovan.yiqitou.util;

import android.content.Context;

import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.view.address.utils.DatabaseCopier;

import rx.Observable;

public class DbInitHelper {
    public interface DbInitCallback {
        void onFinished();
    }

    public static void initDatabase(final DbInitCallback callback) {
        // 在后台线程复制数据库，完成后在主线程回调
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The raw OnSubscribe receives the subscriber as Object, so it is cast before use.
                onSubscribe((rx.Subscriber) o);
            }

            public void onSubscribe(rx.Subscriber<? super String> subscriber) {
                Context context = App.getInstance().getApplicationContext();
                DatabaseCopier.copyDatabase(context, context.getString(R.string.yiqitou_db_name));
                // The emitted value carries no data; it only signals that the copy has returned.
                subscriber.onNext("");
            }
        }).subscribeOn(rx.schedulers.Schedulers.newThread())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new rx.functions.Action1() {
              @Override
              public void call(Object o) {
                  onResult((String) o);
              }

              public void onResult(String s) {
                  // Runs on the main thread because of observeOn.
                  callback.onFinished();
              }
          });
    }
}
