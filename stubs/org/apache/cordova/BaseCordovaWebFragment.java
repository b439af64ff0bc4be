// Stand-in for the Cordova fork's BaseCordovaWebFragment: the BaseCordovaWebActivity host as a support Fragment, loading the "url" argument.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

public class BaseCordovaWebFragment extends Fragment {
    public Toolbar toolbar;
    public CordovaWebView appView;
    private CordovaInterfaceImpl cordovaInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toolbar = new Toolbar(getActivity());
        cordovaInterface = new CordovaInterfaceImpl(getActivity(), this);
        LinearLayout root = new LinearLayout(getActivity());
        appView = BaseCordovaWebActivity.createHost(root, toolbar, cordovaInterface,
                new BaseCordovaWebActivity.NativePageStarter() {
                    @Override
                    public void start(String url, String params) {
                        startWithNativePage(getActivity(), url, params, null);
                    }

                    @Override
                    public String hostName() {
                        return getIntentFilterDataHostName();
                    }
                });
        setUserAgent(appView.getView().getSettings());
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            appView.getView().loadUrl(url);
        }
    }

    public String getIntentFilterDataHostName() {
        return getActivity().getPackageName();
    }

    public void setUserAgent(WebSettings webSettings) {
    }

    public void startWithNativePage(Activity activity, String url, String params, CallbackContext callbackContext) {
        if (callbackContext != null) {
            callbackContext.success();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        cordovaInterface.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (appView != null) {
            appView.getView().destroy();
        }
        super.onDestroy();
    }
}
