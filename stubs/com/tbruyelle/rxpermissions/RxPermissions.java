// Stand-in for RxPermissions 0.7 (RxJava 1 API, not served): answers from the platform's permission state and asks for what is missing.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static RxPermissions sSingleton;

    private final Context mCtx;
    private final SparseArray<PublishSubject<Boolean>> mPending = new SparseArray<>();
    private int mNextId = 1;

    public static synchronized RxPermissions getInstance(Context ctx) {
        if (sSingleton == null) {
            sSingleton = new RxPermissions(ctx.getApplicationContext());
        }
        return sSingleton;
    }

    RxPermissions(Context ctx) {
        mCtx = ctx;
    }

    public Observable.Transformer<Object, Boolean> ensure(final String... permissions) {
        return new Observable.Transformer<Object, Boolean>() {
            @Override
            public Observable<Boolean> call(Observable<Object> trigger) {
                return trigger.flatMap(o -> requestNow(permissions));
            }
        };
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.<Object>just(null).compose(ensure(permissions));
    }

    private Observable<Boolean> requestNow(String... permissions) {
        // A single missing permission sends the whole list to ShadowActivity, whereas the library
        // requests only the permissions not yet granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isGranted(permissions)) {
            return Observable.just(true);
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        int id;
        synchronized (this) {
            id = mNextId++;
            mPending.put(id, subject);
        }
        Intent intent = new Intent(mCtx, ShadowActivity.class);
        intent.putExtra(ShadowActivity.EXTRA_PERMISSIONS, permissions);
        intent.putExtra(ShadowActivity.EXTRA_ID, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCtx.startActivity(intent);
        return subject;
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (mCtx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Answers are matched by request id here; the library matches them by permission name and lets
     * concurrent requests for one permission share a prompt.
     */
    void onRequestPermissionsResult(int id, int[] grantResults) {
        PublishSubject<Boolean> subject;
        synchronized (this) {
            subject = mPending.get(id);
            mPending.remove(id);
        }
        if (subject == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onCompleted();
    }
}
