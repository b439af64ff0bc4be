/*
 * Two-way binding between the login layout and a LoginViewModel. setViewModel stores the model and
 * marks it dirty. executeBindings then registers the model's enabled, password and phone
 * observables as local fields 0–2, whose change callbacks set their own dirty bits so only
 * dependent views refresh. Each pass pushes the enabled state to the login button and the phone
 * and password text to the two edit fields, and wires click and text-changed commands. Two inverse
 * listeners copy user edits back into phone and password. All dirty state lives in mDirtyFlags
 * under the binding's lock.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.mvvm.binding.text.TextWatcherBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.activity.LoginActivity.LoginViewModel;
import com.telvovan.yiqitou.view.MyClearableEditText;

public class ActivityLoginBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final Button btnLogin;
    @NonNull
    public final MyClearableEditText etUsername;
    @NonNull
    public final MyClearableEditText etPassword;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView tvTitle;
    @Nullable
    private LoginViewModel viewModel;
    /**
     * Bits: 0x1 enabled, 0x2 password, 0x4 phone, 0x8 viewModel replaced, 0x10 full invalidation.
     * -1 sets all of them until the first bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observable slots, matching the indices later passed to updateRegistration (0 enabled,
        // 1 password, 2 phone) and switched on in onFieldChange.
        super(bindingComponent, root, 3);
        // Five slots and no id map: every view here is found by its binding tag, which is then
        // cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[3];
        this.btnLogin.setTag(null);
        this.etUsername = (MyClearableEditText) bindings[1];
        this.etUsername.setTag(null);
        this.etPassword = (MyClearableEditText) bindings[2];
        this.etPassword.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[4];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 passes every mask in executeBindings (0x19, 0x1a, 0x18, 0x1c and 0x10), so it
            // refreshes all views. It is also the only state that installs the inverse text
            // watchers.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the only accepted variable id; any other returns false.
        if (10 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each index is the one executeBindings registered that observable under, so the
                // casts match the registered types.
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        // fieldId 0 is the whole-object change. Only that sets the dirty bit and returns true,
        // which asks the base class for a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(android.databinding.ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(android.databinding.ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so changes during binding are picked up by a
            // later pass.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> viewModelPassword = null;
        LoginViewModel viewModel = this.viewModel;
        String viewModelPasswordGet = null;
        String viewModelPhoneGet = null;
        boolean viewModelEnabledGet = false;
        ActionCommand viewModelLoginCommand = null;
        android.databinding.ObservableField<String> viewModelPhone = null;
        ActionCommand<String> viewModelPhoneChangedCommand = null;
        ObservableBoolean viewModelEnabled = null;
        ActionCommand viewModelResetPwdCommand = null;
        ActionCommand<String> viewModelPasswordChangedCommand = null;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {
            // For example, if only enabled changed, dirtyFlags is 0x1: 0x1 & 0x19 = 1 re-reads
            // enabled, while 0x1 & 0x1a = 0 leaves password untouched.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.enabled;
                }
                // Re-points slot 0's listener at whatever enabled now refers to, so replacing the
                // model also switches which observable is watched.
                updateRegistration(0, viewModelEnabled);

                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(1, viewModelPassword);

                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            // The commands are plain fields, not observables, so only a model swap (0x8) or a full
            // invalidation (0x10) re-reads them.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelLoginCommand = viewModel.loginCommand;
                    viewModelResetPwdCommand = viewModel.resetPwdCommand;
                    viewModelPhoneChangedCommand = viewModel.phoneChangedCommand;
                    viewModelPasswordChangedCommand = viewModel.passwordChangedCommand;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(2, viewModelPhone);

                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null model or null enabled leaves viewModelEnabledGet false, so the button is
            // disabled.
            this.btnLogin.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ClickBindingAdapter.bindOnClick(this.btnLogin, viewModelLoginCommand);
            // Only the last command argument is filled for each field; the other two are passed as
            // null.
            TextWatcherBindingAdapter.bindTextChangedCommands(this.etUsername, (ActionCommand) null, (ActionCommand) null, viewModelPhoneChangedCommand);
            TextWatcherBindingAdapter.bindTextChangedCommands(this.etPassword, (ActionCommand) null, (ActionCommand) null, viewModelPasswordChangedCommand);
            ClickBindingAdapter.bindOnClick(this.tvTitle, viewModelResetPwdCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Writing the phone text triggers a text change, and through the inverse listener,
            // phone.set and onChangeViewModelPhone, another 0x4 bind of the same string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, viewModelPhoneGet);
        }
        // Watchers are installed only on a full invalidation, not on a model swap. The listeners
        // read this.viewModel when they fire, so they still follow a model set later.
        if ((dirtyFlags & 0x10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, usernameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, passwordListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs on a password change or a model swap; a null model or field writes null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
    }

    // Writes the username field's text back into viewModel.phone.
    private android.databinding.InverseBindingListener usernameListener = new android.databinding.InverseBindingListener() {

        // Reads viewModel when the edit happens, not when the listener was built. If the model or
        // its phone field is null, the edit is dropped.
        @Override
        public void onChange() {
            boolean viewModelPhoneJavaLangObjectNull = false;
            android.databinding.ObservableField<String> viewModelPhone = null;
            boolean viewModelJavaLangObjectNull = false;
            String etUsernameJavaLangObjectToString = null;
            LoginViewModel viewModel = ActivityLoginBinding.this.viewModel;

            etUsernameJavaLangObjectToString = android.databinding.adapters.TextViewBindingAdapter.getTextString(etUsername);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {
                    viewModelPhone.set(etUsernameJavaLangObjectToString);
                }
            }
        }
    };

    // Writes the password field's text back into viewModel.password.
    private android.databinding.InverseBindingListener passwordListener = new android.databinding.InverseBindingListener() {

        // Same path as the username listener: reads viewModel at call time, and a null model or
        // null password field drops the edit.
        @Override
        public void onChange() {
            boolean viewModelPasswordJavaLangObjectNull = false;
            String etPasswordJavaLangObjectToString = null;
            LoginViewModel viewModel = ActivityLoginBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            android.databinding.ObservableField<String> viewModelPassword = null;

            etPasswordJavaLangObjectToString = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(etPasswordJavaLangObjectToString);
                }
            }
        }
    };

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's root tag, including an untagged one, by
        // throwing.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
