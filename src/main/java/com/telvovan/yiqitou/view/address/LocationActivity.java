/*
 * Requests coarse and fine location permission as soon as it is created, passes the answer for
 * request code 10001 to the LocationHelper instance, and closes itself whatever the outcome.
 */
package com.telvovan.yiqitou.view.address;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.telvovan.yiqitou.view.address.utils.LocationHelper;

/**
 * 只要为了做一个请求权限的界面
 */
public class LocationActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //请求权限
        ActivityCompat.requestPermissions(this, new String[] {"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"}, 10001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are not forwarded, but finish() runs for every permission result.
        if (requestCode == 10001) {
            LocationHelper.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        finish();
    }
}
