/*
 * Binds the settings screen layout to a SettingViewModel by attaching four of its commands as
 * click handlers: change password, clear cache, logout and check update. No observable fields are
 * registered. The only dirty bits are therefore 1 for a new presenter and 2 for a full
 * invalidation, and executeBindings rebinds all four clicks whenever either bit is set. The other
 * rows, the text views and the switch are exposed only as fields, with no bound values.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.SettingActivity.SettingViewModel;
import com.telvovan.yiqitou.view.SwitchView;

public class ActivitySettingBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Created in its own initializer, before the static block below fills it; static initializers
     * run in textual order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout rlCallPhone;
    @NonNull
    public final RelativeLayout rlItemThree;
    @NonNull
    public final TextView tvTextView3;
    @NonNull
    public final TextView tvCache;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvVersionName;
    @NonNull
    public final SwitchView switchView;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    private final RelativeLayout rlItemOne;
    @NonNull
    private final RelativeLayout rlItemTwo;
    @NonNull
    private final Button btnLogout;
    @Nullable
    private SettingViewModel mPresenter;
    /**
     * Every bit counts as dirty until invalidateAll sets the value to 2.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: this layout binds only commands, read once per presenter, so
        // onFieldChange never has anything to do.
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 to 4 are the clickable rows and the logout button (their tags are
        // cleared), and 5 to 10 are the id-only views.
        Object obj[] = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        llRoot = (LinearLayout) obj[0];
        llRoot.setTag(null);
        rlItemOne = (RelativeLayout) obj[1];
        rlItemOne.setTag(null);
        rlItemTwo = (RelativeLayout) obj[2];
        rlItemTwo.setTag(null);
        btnLogout = (Button) obj[4];
        btnLogout.setTag(null);
        rlCallPhone = (RelativeLayout) obj[8];
        rlItemThree = (RelativeLayout) obj[3];
        rlItemThree.setTag(null);
        tvTextView3 = (TextView) obj[5];
        tvCache = (TextView) obj[7];
        tvPhone = (TextView) obj[9];
        tvVersionName = (TextView) obj[10];
        switchView = (SwitchView) obj[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so the first bind sets all four click bindings even
            // before a presenter is set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean flag = true;
        // Only variable id 10 is handled; any other id returns false.
        if (10 == i) {
            setPresenter((SettingViewModel) obj);
        } else {
            flag = false;
        }
        return flag;
    }

    public void setPresenter(@Nullable SettingViewModel settingViewModel) {
        mPresenter = settingViewModel;
        synchronized (this) {
            // Bit 1 alone is enough to rebind every click under mask 3.
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observable is ever registered, since the constructor reserves zero slots, so every id
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long l;

        SettingViewModel presenter;
        ActionCommand clearCache;
        ActionCommand updatePwd;
        ActionCommand loginOut;
        ActionCommand checkUpdate;

        // Copies and clears the flags under the lock before any view is touched.
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        presenter = mPresenter;
        clearCache = null;
        updatePwd = null;
        loginOut = null;
        checkUpdate = null;
        // With no presenter all four commands stay null, and null is passed to ClickBindingAdapter
        // for each view.
        if ((3L & l) != 0L && presenter != null) {
            clearCache = presenter.clearCacheCommand;
            updatePwd = presenter.changePasswordCommand;
            loginOut = presenter.logoutCommand;
            checkUpdate = presenter.checkUpdateCommand;
        }

        if ((3L & l) != 0L) {
            // rlItemOne gets the change-password command, rlItemTwo clear-cache, btnLogout logout
            // and rlItemThree check-update.
            ClickBindingAdapter.bindOnClick(rlItemOne, updatePwd);
            ClickBindingAdapter.bindOnClick(rlItemTwo, clearCache);
            ClickBindingAdapter.bindOnClick(btnLogout, loginOut);
            ClickBindingAdapter.bindOnClick(rlItemThree, checkUpdate);
        }
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for activity_setting is accepted; any other tag raises a
        // RuntimeException that includes it.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new ActivitySettingBinding(bindingComponent, view);
        }
    }

    static {
        // textView3 at slot 5 and v_switch at slot 6 back the tvTextView3 and switchView fields.
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.v_switch, 6);
        sViewsWithIds.put(R.id.tv_cache, 7);
        sViewsWithIds.put(R.id.rl_call_phone, 8);
        sViewsWithIds.put(R.id.tv_phone, 9);
        sViewsWithIds.put(R.id.tv_versionname, 10);
    }
}
