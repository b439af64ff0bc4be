package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.LoginActivity.LoginActivity;
import com.telvovan.yiqitou.activity.MineCollectionActivity.MineCollectionActivity;
import com.telvovan.yiqitou.activity.OrderManagerActivity.OrderManagerActivity;
import com.telvovan.yiqitou.activity.QueryPriceActivity.QueryPriceActivity;
import com.telvovan.yiqitou.activity.WebActivity;
import com.telvovan.yiqitou.fragment.ComCordovaWebFragment;
import com.telvovan.yiqitou.model.ShareBean;
import com.telvovan.yiqitou.model.event.NativePageEvent;
import com.telvovan.yiqitou.service.GetuiIntentService;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.wxapi.ShareDialogActivity;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class HybridJobsTest extends AppHarness {

    /** The container loads its url with the app's agent and opens the native pages the page links to. */
    @Test
    public void hybridPageLoadsUrlAndOpensNativePages() {
        // The page URL is built on UrlHelper.indexUrl, the same prefix the push test expects for a
        // car detail link.
        String url = UrlHelper.indexUrl + "carDetail/7";
        ComCordovaWebActivity web = launch(ComCordovaWebActivity.class,
                new Intent(app, ComCordovaWebActivity.class).putExtra("url", url));
        WebView view = web.appView.getView();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The container appends its own marker to the default agent; the activity form ends in
        // Cordova/1.5.3, while the fragment form below ends in Cordova/1.0.0.
        assertTrue(view.getSettings().getUserAgentString(),
                view.getSettings().getUserAgentString().endsWith(" TelvoVan(yiqitou/1.5.3) Cordova/1.5.3"));

        WebViewClient client = shadowOf(view).getWebViewClient();
        // True means the container handled the native link itself instead of loading it;
        // collection/shop opens MineCollectionActivity with type 1.
        assertTrue(client.shouldOverrideUrlLoading(view, "native://collection/shop"));
        Intent next = nextStarted(5000);
        assertEquals(MineCollectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));

        // The query of a boards link is a URL-encoded JSON object whose fields become int extras
        // of the same names. For example, cid 7 and ownerId 10002 arrive as given, and baseId 0
        // arrives as 0 rather than the default -1.
        client.shouldOverrideUrlLoading(view, "native://boards?" + Uri.encode("{\"baseId\":0,\"cid\":7,\"ownerId\":10002}"));
        next = nextStarted(5000);
        assertEquals(QueryPriceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("cid", -1));
        assertEquals(10002, next.getIntExtra("ownerId", -1));
        assertEquals(0, next.getIntExtra("baseId", -1));

        List<String> paths = new ArrayList<>();
        RxBus.getDefault().toFlowable(NativePageEvent.class).subscribe(e -> paths.add(e.getPath()));
        client.shouldOverrideUrlLoading(view, "native://tab/carSource");
        client.shouldOverrideUrlLoading(view, "native://my");
        // Checked without waiting, so both events are expected to reach the subscriber on the
        // calling thread.
        assertEquals("[/carSource, /person]", paths.toString());
    }

    /** The container as a fragment: url, agent, native order page and the share sheet. */
    @Test
    public void hybridFragmentLoadsUrlOpensOrdersAndShares() throws Exception {
        // A bare AppCompatActivity hosts the fragment; commitNow attaches it at once, so appView
        // exists on the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ComCordovaWebFragment fragment = new ComCordovaWebFragment();
        Bundle args = new Bundle();
        args.putString("url", UrlHelper.indexUrl + "home/10001");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView view = fragment.appView.getView();
        assertEquals(UrlHelper.indexUrl + "home/10001", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getUserAgentString().endsWith(" TelvoVan(yiqitou/1.5.3) Cordova/1.0.0"));

        // intoOrderManager opens OrderManagerActivity.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "native://intoOrderManager");
        assertEquals(OrderManagerActivity.class.getName(), nextStarted(5000).getComponent().getClassName());

        // Rec keeps the plugin's result. setShareData takes title, description, image and link in
        // that order, as the ShareBean check below confirms.
        Rec ok = new Rec();
        fragment.appView.getPluginManager().getPlugin("SharePlugin").execute("setShareData", new JSONArray()
                .put("我的车店").put("张三").put("http://img.example/a.png").put("http://share.example/shop/1"), ok);
        assertEquals(PluginResult.Status.OK, ok.result.getStatus());
        // share with false starts ShareDialogActivity with sharedtype false and the stored data as
        // share_bean.
        fragment.appView.getPluginManager().getPlugin("SharePlugin").execute("share", new JSONArray().put(false), new Rec());
        Intent sheet = nextStarted(5000);
        assertEquals(ShareDialogActivity.class.getName(), sheet.getComponent().getClassName());
        assertFalse(sheet.getBooleanExtra("sharedtype", true));
        ShareBean bean = (ShareBean) sheet.getSerializableExtra("share_bean");
        assertEquals("我的车店|张三|http://img.example/a.png|http://share.example/shop/1",
                bean.getTitle() + "|" + bean.getDescription() + "|" + bean.getFavicon() + "|" + bean.getHref());
    }

    /** The plain web page loads its url, keeps links inside, shows the page title, back walks history. */
    @Test
    public void plainWebPageKeepsLinksInsideAndWalksBack() {
        WebActivity page = launch(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", "http://web.example/a"));
        WebView view = page.findViewById(R.id.webview);
        assertEquals("http://web.example/a", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getDomStorageEnabled());

        WebViewClient client = shadowOf(view).getWebViewClient();
        // Links stay inside: the client returns true and loads the new URL in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://web.example/b"));
        assertEquals("http://web.example/b", shadowOf(view).getLastLoadedUrl());
        // The shadow's history is filled by hand so the page has an entry to go back to.
        shadowOf(view).pushEntryToHistory("http://web.example/a");
        shadowOf(view).pushEntryToHistory("http://web.example/b");
        // onPageFinished copies the view's title into the header TextView.
        client.onPageFinished(view, "http://web.example/b");
        TextView title = page.findViewById(R.id.tv_web_title);
        assertFalse(view.getTitle().isEmpty());
        assertEquals(view.getTitle(), title.getText().toString());

        // With history present, back calls goBack once and leaves the activity open.
        page.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    /** A push with an app link, signed in, posts a notification whose tap opens that web page. */
    @Test
    public void pushNotificationOpensItsWebPage() {
        signedIn();
        GetuiIntentService service = Robolectric.setupService(GetuiIntentService.class);
        service.onReceiveMessageData(service, push("oxen://carDetail/7"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("新询价", shadowOf(all.get(0)).getContentTitle().toString());
        assertEquals("有人询价你的车", shadowOf(all.get(0)).getContentText().toString());
        // The saved intent of the content PendingIntent is what a tap would send; resolving it
        // through the package manager shows it reaches the container.
        Intent tap = shadowOf(all.get(0).contentIntent).getSavedIntent();
        assertEquals(ComCordovaWebActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        ComCordovaWebActivity web = launch(ComCordovaWebActivity.class, tap);
        assertEquals(UrlHelper.indexUrl + "carDetail/7", shadowOf(web.appView.getView()).getLastLoadedUrl());
    }

    /** Signed out while the app runs, the tap goes to login. */
    @Test
    public void pushWhileSignedOutOpensLogin() {
        // No login is stored in this test, and a WebActivity is launched first so the app has a
        // running activity when the push arrives.
        launch(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", "http://web.example/a"));
        GetuiIntentService service = Robolectric.setupService(GetuiIntentService.class);
        service.onReceiveMessageData(service, push("oxen://carDetail/7"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The tap intent names LoginActivity as its explicit component.
        assertNotNull(tap.getComponent());
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
    }

    /**
     * Wraps the JSON bytes in a Getui transmit message; the other constructor arguments are fixed
     * ids.
     */
    private static GTTransmitMessage push(String url) {
        String json = "{\"title\":\"新询价\",\"content\":\"有人询价你的车\",\"url\":\"" + url + "\"}";
        return new GTTransmitMessage("appid", "task1", "msg1", json.getBytes(), "com.telvovan.yiqitou", "cid1");
    }
}
