/*
 * Shows the page named by the "url" intent extra in an in-app WebView. configureWebView enables
 * JavaScript, DOM storage, zoom and cookies, and keeps every link navigation inside the same
 * WebView. onPageFinished copies the page title to tvWebTitle and shows that view only while there
 * is history to go back to. The back key and onBackClick step back through history before leaving,
 * and onCloseClick finishes at once.
 */
package com.telvovan.yiqitou.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.agent.VdsAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ActivityWebBinding;

public class WebActivity extends RxAppCompatActivity {

    private ActivityWebBinding binding;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_web, null, false);
        setContentView(binding.getRoot());
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStyle(this, 0);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFD52A), 0);
    }

    private void initViews() {
        // Hidden until a loaded page has back history; onPageFinished toggles it after each load.
        binding.tvWebTitle.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // The title view gets the listener that finishes the activity, and tvWebClose gets the one
        // that steps back through history.
        binding.tvWebTitle.setOnClickListener(new WebCloseClickListener(this));
        binding.tvWebClose.setOnClickListener(new WebBackClickListener(this));
        configureWebView();
    }

    final void onCloseClick(View v) {
        finish();
    }

    final void onBackClick(View v) {
        onBackPressed();
    }

    private void configureWebView() {
        // setAcceptThirdPartyCookies and setMixedContentMode exist only from API 21, so both calls
        // are guarded.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        }
        WebSettings webSettings = binding.webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView,
                // routed through VdsAgent like the initial load.
                VdsAgent.loadUrl(view, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.tvWebTitle.setText(view.getTitle());
                // The title view is visible only when the page that just finished has earlier
                // history to return to.
                if (view.canGoBack()) {
                    binding.tvWebTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.tvWebTitle.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Do not load pages whose certificate failed validation
                handler.cancel();
            }
        });
        WebView webView = binding.webView;

        WebChromeClient webChromeClient = new WebChromeClient();
        // The chrome client is installed through VdsAgent rather than set directly on the WebView.
        VdsAgent.setWebChromeClient(webView, webChromeClient);

        WebView webView1 = binding.webView;
        String url1 = url;

        VdsAgent.loadUrl(webView1, url1);
    }

    @Override
    public void onBackPressed() {
        // Back moves through page history first and leaves the activity only when no history
        // remains.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.webView != null) {
            // Views are removed before destroy is called, releasing the WebView when the activity
            // ends.
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }
}
