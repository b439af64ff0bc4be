/*
 * Exercises the user and main plugins through the Cordova web activity. The login check starts the
 * LoginUtil gate, which starts LoginActivity for a result. The test fills and submits that screen,
 * then hands the result back to LoginUtil rather than to the web activity. Other tests cover
 * request headers, the home-refresh event on RxBus, clearing stored login keys, the sandbox store,
 * the phone-state permission path and RSA password encryption. Login broadcasts are caught only if
 * loginBroadcasts is registered before the plugin call. The local helpers find views by visible
 * text or hint without waiting.
 */
package com.telvovan.yiqitou.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.AppHarness;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.LoginActivity.LoginActivity;
import com.telvovan.yiqitou.model.event.RefreshHomeDataEvent;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.LoginUtil;
import com.telvovan.yiqitou.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import io.reactivex.disposables.Disposable;

public class UserPluginsTest extends AppHarness {
    /** A signed-out page's login check opens the login screen and, once signed in, answers and broadcasts the user id. */
    @Test
    public void checkLoginSignsInThenAnswersWithUserId() {
        List<String> userdata = loginBroadcasts();
        ComCordovaWebActivity web = web();
        String id = exec(web, "UserPlugin", "checkLogin", "[]");
        // The gate is started as a plain activity, not for a result, so it is taken from the next
        // started intent.
        Intent gate = nextStarted(3000);
        assertEquals(LoginUtil.class.getName(), gate.getComponent().getClassName());
        Activity loginUtil = launch(LoginUtil.class, gate);
        Intent loginIntent = shadowOf(loginUtil).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        Activity login = launch(LoginActivity.class, loginIntent);
        // Fields are found by their hint text, since they start empty.
        type(login, "请输入手机号", "13800000000");
        type(login, "请输入密码", "123456");
        tap(login, "登录");
        // The login screen's result code and intent are read only once it is finishing.
        assertTrue(waitFor(login::isFinishing, 10000));
        // The web page's answer "null" (success with no payload) arrives only after LoginUtil gets
        // the login result, and exactly one login-status broadcast carries the user id.
        shadowOf(loginUtil).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("null", answer(web, id));
        assertEquals(1, userdata.size());
        assertEquals("{\"uid\":\"10001\"}", userdata.get(0));
    }

    /** A signed-in login check answers at once; header answers the request headers; homePage posts the tabs to refresh. */
    @Test
    public void signedInCheckLoginHeaderAndHomePage() throws Exception {
        signedIn();
        List<String> userdata = loginBroadcasts();
        ComCordovaWebActivity web = web();
        // When already signed in, the check answers at once and still broadcasts the user id, and
        // no activity is started.
        assertEquals("null", answer(web, exec(web, "UserPlugin", "checkLogin", "[]")));
        assertEquals("[{\"uid\":\"10001\"}]", userdata.toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        // This header answer is a JSON string whose text is itself JSON; wrapping it in an array
        // and reading index 0 unquotes it before it is parsed as an object.
        JSONObject headers = new JSONObject(new JSONArray("[" + answer(web, exec(web, "UserPlugin", "header", "[]")) + "]").getString(0));
        assertEquals("10001", headers.getString("X-Uid"));
        assertEquals("mobileapp", headers.getString("X-platform"));

        List<String> refreshed = new ArrayList<>();
        // Subscribe before homePage so the event is not missed, and dispose afterwards so the
        // subscription does not outlive the test; the arguments [0,3] come back as the event's
        // array.
        Disposable d = RxBus.getDefault().toFlowable(RefreshHomeDataEvent.class).subscribe(e -> refreshed.add(e.getArray().toString()));
        assertEquals("null", answer(web, exec(web, "UserPlugin", "homePage", "[0,3]")));
        d.dispose();
        assertEquals("[[0,3]]", refreshed.toString());
    }

    /** The page's clear login signs the user out and answers. */
    @Test
    public void clearLoginSignsOut() {
        signedIn();
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        // A token is stored first so the test shows clearLogin empties the token key as well as
        // user id and phone, each read back as "".
        prefs.putString(Constants.tokenKey, "t1");
        ComCordovaWebActivity web = web();
        assertEquals("null", answer(web, exec(web, "UserPluginModelOne", "clearLogin", "[]")));
        assertEquals("", prefs.getString(Constants.userIdKey));
        assertEquals("", prefs.getString(Constants.tokenKey));
        assertEquals("", prefs.getString(Constants.phoneKey));
    }

    /** The page's sandbox keeps, gives back and forgets a value; an empty or missing key answers an error. */
    @Test
    public void sandboxSavesReadsAndRemovesValue() {
        ComCordovaWebActivity web = web();
        // Save and remove answer null, and get answers the quoted value. After removal, get
        // answers an empty string, not an error.
        assertEquals("null", answer(web, exec(web, "TelvovanMainPlugin", "saveDataToSandbox", "[\"draft\",\"挖掘机\"]")));
        assertEquals("\"挖掘机\"", answer(web, exec(web, "TelvovanMainPlugin", "getDataFromSandbox", "[\"draft\"]")));
        assertEquals("null", answer(web, exec(web, "TelvovanMainPlugin", "removeDataFromSandbox", "[\"draft\"]")));
        assertEquals("\"\"", answer(web, exec(web, "TelvovanMainPlugin", "getDataFromSandbox", "[\"draft\"]")));
        // Each action words its own refusal: empty value on save, empty key on get, missing key on
        // remove.
        assertEquals("error:\"key or value must not null\"",
                answer(web, exec(web, "TelvovanMainPlugin", "saveDataToSandbox", "[\"draft\",\"\"]")));
        assertEquals("error:\"key must not null\"", answer(web, exec(web, "TelvovanMainPlugin", "getDataFromSandbox", "[\"\"]")));
        assertEquals("error:\"param must be a key\"", answer(web, exec(web, "TelvovanMainPlugin", "removeDataFromSandbox", "[]")));
    }

    /** Header carries device, trace and signature fields and the stored authorization; without the phone permission it asks, and a refusal drops the device id. */
    @Test
    public void headerAnswersDeviceHeadersAndDropsDeviceIdWhenRefused() throws Exception {
        // A fixed ANDROID_ID and stored "user_info_auth" let Device-ID and Authorization be
        // compared exactly; Trace-Id and Device-Mac change from call to call, so only their
        // presence and tag=...;sign=... shape are checked.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        PreferenceHelper.getInstance(app).putString("user_info_auth", "Bearer t1");
        ComCordovaWebActivity web = web();
        JSONObject headers = new JSONObject(answer(web, exec(web, "TelvovanMainPlugin", "header", "[]")));
        assertEquals("0", headers.getString("Device"));
        assertEquals("a1b2c3", headers.getString("Device-ID"));
        assertEquals("Bearer t1", headers.getString("Authorization"));
        assertFalse(headers.getString("Trace-Id").isEmpty());
        assertTrue(headers.getString("Device-Mac"), headers.getString("Device-Mac").matches("tag=.+;sign=.+"));

        // With the permission denied, header asks for READ_PHONE_STATE under request code 100001.
        // The test delivers the refusal by hand through onRequestPermissionsResult and only then
        // reads the answer, whose Device-ID is "".
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        String id = exec(web, "TelvovanMainPlugin", "header", "[]");
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(web).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(100001, shadowOf(web).getLastRequestedPermission().requestCode);
        web.onRequestPermissionsResult(100001, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("", new JSONObject(answer(web, id)).getString("Device-ID"));
    }

    /** Encryptpwd answers the password encrypted with the page's public key; back leaves the page and answers. */
    @Test
    public void encryptPasswordAndBack() throws Exception {
        // A fresh RSA pair is made per run; the public key's encoded form is sent Base64 without
        // line breaks, as a quoted argument.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String pub = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        ComCordovaWebActivity web = web();
        String sealed = new JSONArray("[" + answer(web, exec(web, "TelvovanMainPlugin", "encryptpwd",
                "[" + JSONObject.quote(pub) + ",\"123456\"]")) + "]").getString(0);
        // Decryption with PKCS#1 v1.5 padding and the private key must give back the password, so
        // the plugin has to encrypt with that padding and Base64 its output.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        assertEquals("123456", new String(cipher.doFinal(Base64.decode(sealed, Base64.DEFAULT)), "UTF-8"));

        // back answers null and finishes the web activity.
        assertEquals("null", answer(web, exec(web, "TelvovanMainPlugin", "back", "[]")));
        assertTrue(web.isFinishing());
    }

    /**
     * Registers on the app's local broadcast manager for "onLoginStatus" and collects each
     * "userdata" extra into the returned list, which fills as broadcasts arrive.
     */
    private List<String> loginBroadcasts() {
        List<String> userdata = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                userdata.add(intent.getStringExtra("userdata"));
            }
        }, new IntentFilter("onLoginStatus"));
        return userdata;
    }

    /**
     * The view matched by hint is cast to EditText, so a plain TextView with that text would throw
     * ClassCastException here.
     */
    private static void type(Activity activity, String hint, String text) {
        EditText field = (EditText) find(activity.getWindow().getDecorView(), hint);
        assertNotNull(hint, field);
        field.setText(text);
    }

    /**
     * Unlike the picker tests' tap, this neither waits for the view nor climbs to a clickable
     * parent; it clicks the match itself, then idles the main looper so posted work runs.
     */
    private static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in child order, returning the first match on text or hint. A view that is not
     * VISIBLE cuts off its whole subtree. String.valueOf turns a null hint into "null", so such a
     * hint matches only the text "null".
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (text.equals(((TextView) v).getText().toString())
                || text.equals(String.valueOf(((TextView) v).getHint())))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
