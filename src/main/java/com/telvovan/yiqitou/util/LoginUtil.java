/*
 * Runs a login flow on demand and reports the outcome through a static callback. requireLogin
 * either answers at once or stores the callback and starts this activity. Its onCreate opens the
 * login screen for a result, and onActivityResult then finishes the activity and invokes the
 * callback. Only one callback is held at a time, so a second request made before the first
 * completes replaces it.
 */
package com.telvovan.yiqitou.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.yiqitou.App;

public class LoginUtil extends Activity {

    public interface LoginCallback {
        void onResult(boolean isLogin);
    }

    private int requestCode = 1;

    static LoginUtil.LoginCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityJumper.startLoginActivityForResult(this, requestCode);
    }

    /**
     * Checkout if the user is login.
     */
    public static void requireLogin(Context context, LoginUtil.LoginCallback cb) {
        if(!TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
            // With a stored user id the callback receives false at once and no activity starts.
            cb.onResult(false);
        } else {
            callback = cb;
            Intent i = new Intent(context, LoginUtil.class);
            if(!(context instanceof Context)){
                context.startActivity(i);
            } else {
                VdsAgent.startActivity(context, i);
            }
        }
    }

    /**
     * Wait for login result and execute.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginUtil.this.finish();
        // Any result code counts, including a cancelled login, as long as the request code
        // matches.
        if (requestCode == this.requestCode && callback != null) {
            callback.onResult(true);
        }
        // Cleared after every result so a later request cannot fire a stale callback.
        callback = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callback = null;
    }
}
