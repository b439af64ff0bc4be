// Stand-in for the Cordova fork's BaseCordovaWebActivity: a support-library activity with a toolbar over a Cordova web view that loads the intent's "url".
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class BaseCordovaWebActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public CordovaWebView appView;
    private CordovaInterfaceImpl cordovaInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = new Toolbar(this);
        cordovaInterface = new CordovaInterfaceImpl(this, null);
        LinearLayout root = new LinearLayout(this);
        appView = createHost(root, toolbar, cordovaInterface, new NativePageStarter() {
            @Override
            public void start(String url, String params) {
                startWithNativePage(BaseCordovaWebActivity.this, url, params, null);
            }

            @Override
            public String hostName() {
                return getIntentFilterDataHostName();
            }
        });
        setUserAgent(appView.getView().getSettings());
        setContentView(root);
        String url = pageUrl(getIntent(), getIntentFilterDataHostName());
        if (url != null) {
            appView.getView().loadUrl(url);
        }
    }

    /**
     * Lays out the toolbar over a new web view in root and readies the web view: the plugin bridge, storage and file
     * access, the page title in the toolbar, native:// links to the starter. Shared by the activity and fragment hosts.
     */
    static CordovaWebView createHost(LinearLayout root, final Toolbar toolbar, CordovaInterfaceImpl cordova,
                                     NativePageStarter starter) {
        Activity activity = cordova.getActivity();
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        WebView webView = new WebView(activity);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        CordovaWebView appView = new CordovaWebView(webView, cordova);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        webView.setWebViewClient(new CordovaWebViewClient(activity, starter));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolbar.setTitle(title);
            }
        });
        return appView;
    }

    /** The page to load: the "url" extra, or the url parameter of a native://HOST?url=... link. */
    static String pageUrl(Intent intent, String hostName) {
        String url = intent.getStringExtra("url");
        Uri data = intent.getData();
        if (url == null && data != null && data.isHierarchical() && "native".equals(data.getScheme())
                && hostName != null && hostName.equals(data.getHost())) {
            url = data.getQueryParameter("url");
        }
        return url;
    }

    /** The host of the native://HOST links that open this app's web pages. */
    public String getIntentFilterDataHostName() {
        return getPackageName();
    }

    public void setUserAgent(WebSettings webSettings) {
    }

    /** Called for a native://... link of the page, with the link's query as params. */
    public void startWithNativePage(Activity activity, String url, String params, CallbackContext callbackContext) {
        if (callbackContext != null) {
            callbackContext.success();
        }
    }

    public void setTopLeftButton(int drawableRes) {
        toolbar.setNavigationIcon(drawableRes);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (appView.getView().canGoBack()) {
            appView.getView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        cordovaInterface.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        appView.getView().destroy();
        super.onDestroy();
    }

    interface NativePageStarter {
        void start(String url, String params);

        String hostName();
    }

    /** Puts the bridge into each page and hands native:// links to the host. */
    static class CordovaWebViewClient extends WebViewClient {
        private final Activity activity;
        private final NativePageStarter starter;

        CordovaWebViewClient(Activity activity, NativePageStarter starter) {
            this.activity = activity;
            this.starter = starter;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("native://")) {
                return false;
            }
            Uri uri = Uri.parse(url);
            if (starter.hostName() != null && starter.hostName().equals(uri.getHost())) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(activity.getPackageName()));
                return true;
            }
            int q = url.indexOf('?');
            starter.start(q < 0 ? url : url.substring(0, q), q < 0 ? "" : Uri.decode(url.substring(q + 1)));
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.evaluateJavascript(CordovaWebView.BRIDGE_JS, null);
        }
    }
}
