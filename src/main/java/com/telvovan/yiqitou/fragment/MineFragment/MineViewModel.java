/*
 * Backs the profile tab with public commands that each open a screen, most of them first sending a
 * signed-out user to login through redirectToLoginIfNeeded. Web pages open in
 * ComCordovaWebActivity with the target URL in the "url" extra. loadMyOptions fetches the user's
 * option data, updates the shared login flag, isVerified and the cached nickname, then passes the
 * data to MineView. MineFragment reads isVerified in refreshBinding and clears it on logout.
 */
package com.telvovan.yiqitou.fragment.MineFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.activity.BusinessManagerActivity.BusinessManagerActivity;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.MineCollectionActivity.MineCollectionActivity;
import com.telvovan.yiqitou.activity.SettingActivity.SettingActivity;
import com.telvovan.yiqitou.api.OptionsRequest;
import com.telvovan.yiqitou.api.ResultCallback;
import com.telvovan.yiqitou.model.MyOptionsVO;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.List;

import rx.functions.Action0;

public class MineViewModel extends BaseViewModel<MineView> {
    /**
     * True only after a fetch whose verifyStatus was 1.
     */
    public boolean isVerified;

    public MineViewModel() {
    }

    /**
     * Returns true after starting login when no user id is stored, so callers return at once;
     * false means a user id is present.
     */
    private boolean redirectToLoginIfNeeded() {
        String id = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
        if (TextUtils.isEmpty(id)) {
            ActivityJumper.startLoginActivity(getView().getContext());
            return true;
        }
        return false;
    }

    /**
     * Always opens login, whatever the current sign-in state.
     */
    public ActionCommand loginCommand = new ActionCommand<>(() -> ActivityJumper.startLoginActivity(getView().getContext()));

    public ActionCommand settingsCommand = new ActionCommand<>(() -> {
        if (redirectToLoginIfNeeded()) return;
        FragmentActivity context = getView().getContext();
        Intent intent = new Intent(getView().getContext(), SettingActivity.class);
        if (context instanceof Context) {
            VdsAgent.startActivity(context, intent);
        } else {
            context.startActivity(intent);
        }
    });

    public ActionCommand openAppCommand = new ActionCommand<>(() -> {
        if (redirectToLoginIfNeeded()) return;
        Intent openAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("native://" + getView().getContext().getPackageName()));
        openAppIntent.putExtra("url", UrlHelper.messageUrl());
        // Checking for a handling activity first avoids the ActivityNotFoundException
        // startActivity would throw; with none found the command does nothing.
        List activities = getView().getContext().getPackageManager().queryIntentActivities(openAppIntent, 0);
        if (!activities.isEmpty()) {
            FragmentActivity context = getView().getContext();
            if (context instanceof Context) {
                VdsAgent.startActivity(context, openAppIntent);
            } else {
                context.startActivity(openAppIntent);
            }
        }
    });

    /**
     * Needs a live view for its context; the url is passed through unchanged.
     */
    private Intent buildWebIntent(String url) {
        Intent intent = new Intent(getView().getContext(), ComCordovaWebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * No login check; opens the page from UrlHelper.homePageUrl().
     */
    public ActionCommand helpPageCommand = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            FragmentActivity context = getView().getContext();
            Intent intent = buildWebIntent(UrlHelper.homePageUrl());
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }
        }
    });

    /**
     * Login required; opens the page from UrlHelper.certificationsUrl().
     */
    public ActionCommand noticePageCommand = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            if (redirectToLoginIfNeeded()) return;
            FragmentActivity context = getView().getContext();
            Intent intent = buildWebIntent(UrlHelper.certificationsUrl());
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }
        }
    });

    /**
     * Login required; opens the page from UrlHelper.realNameUrl().
     */
    public ActionCommand agreementCommand = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            if (redirectToLoginIfNeeded()) return;
            FragmentActivity context = getView().getContext();
            Intent intent = buildWebIntent(UrlHelper.realNameUrl());
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }
        }
    });

    public ActionCommand businessManagerCommand = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            if (redirectToLoginIfNeeded()) return;
            FragmentActivity context = getView().getContext();
            Intent intent = new Intent(getView().getContext(), BusinessManagerActivity.class);
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }
        }
    });

    public ActionCommand logoutCommand = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            // By the code, this requires sign-in, opens the screen from
            // ActivityJumper.startUpcoming and then clears the pending-order text and dot; it does
            // not clear the stored user id.
            if (redirectToLoginIfNeeded()) return;
            ActivityJumper.startUpcoming(getView().getContext());
            getView().hideOrderBadge();
        }
    });

    public ActionCommand orderPageCommand = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            if (redirectToLoginIfNeeded()) return;
            FragmentActivity context = getView().getContext();
            // The login check above ensures the user id passed to carShopUrl is non-empty.
            Intent intent = buildWebIntent(UrlHelper.carShopUrl(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey)));
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }
        }
    });

    public ActionCommand collectionCommand = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            if (redirectToLoginIfNeeded()) return;
            FragmentActivity context = getView().getContext();
            Intent intent = new Intent(getView().getContext(), MineCollectionActivity.class);
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }

        }
    });

    /**
     * No login check; opens the page from UrlHelper.financialServiceUrl().
     */
    public ActionCommand aboutUsCommand = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            FragmentActivity context = getView().getContext();
            Intent intent = buildWebIntent(UrlHelper.financialServiceUrl());
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }
        }
    });

    public ActionCommand accountCommand = new ActionCommand<>(() -> {
        if (redirectToLoginIfNeeded()) return;
        // Login required before ActivityJumper.startDeviceManager is called.
        ActivityJumper.startDeviceManager(getView().getContext());
    });

    public ActionCommand spreadCommand = new ActionCommand<>(() -> {
        Intent intent = new Intent(getView().getContext(), ComCordovaWebActivity.class);
        // This page's URL is fixed here rather than taken from UrlHelper, and no login is
        // required.
        intent.putExtra("url", "http://static.example/static/fed/fed/app-activity/#/spread");
        FragmentActivity context = getView().getContext();
        if(context instanceof Context){
            VdsAgent.startActivity(context,intent);
        }else{
            context.startActivity(intent);
        }

    });

    public void loadMyOptions() {
        addDisposable(OptionsRequest.fetchMyOptions(getView(), new ResultCallback<MyOptionsVO>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                getView().showToast(errorMsg);
                // Stopping the refresh on failure keeps the pull spinner from running forever; on
                // success showMyOptions stops it instead.
                getView().stopRefresh();
            }

            @Override
            public void onSuccess(MyOptionsVO data) {
                // The same global flag HomeViewModel sets: status 2 gives true, anything else
                // false.
                Constants.isLoginChecked = data.getStatus() == 2;
                // Any verifyStatus other than 1, including a later change, clears the flag.
                isVerified = (data.getVerifyStatus() == 1);
                if (!TextUtils.isEmpty(data.getNickName())) {
                    PreferenceHelper.getInstance(App.getInstance()).putString(Constants.nickNameKey, data.getNickName());
                }
                getView().showMyOptions(data);
            }
        }));
    }
}
