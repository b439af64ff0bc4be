// Stand-in for RxPermissions' invisible activity that asks the system for permissions and reports the answer.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.os.Bundle;

public class ShadowActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_ID = "request_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 42);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the intent's id, where the library's activity passes the permission names.
        RxPermissions.getInstance(this).onRequestPermissionsResult(getIntent().getIntExtra(EXTRA_ID, 0), grantResults);
        finish();
    }
}
