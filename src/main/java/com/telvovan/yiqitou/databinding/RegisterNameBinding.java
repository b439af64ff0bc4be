/*
 * Connects the nickname and password form to a RegisterNameViewModel in both directions. Its three
 * observable fields take local ids 0 (pwd), 1 (enabled) and 2 (nickname), with dirty bits 0x1, 0x2
 * and 0x4; setViewModel adds 0x8, and invalidateAll sets 0x10 alone. executeBindings snapshots
 * those bits and reads and pushes only the parts whose masks they hit. Text typed into the two
 * edit boxes flows back into pwd and nickname through inverse listeners, which in turn dirty and
 * set the same boxes again.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvovan.yiqitou.view.MyClearableEditText;

/**
 * btnComplete is the only view exposed publicly; the rest are reached only by this binding.
 */
public class RegisterNameBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnComplete;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final MyClearableEditText etPassword;
    @NonNull
    private final MyClearableEditText etNickname;
    // variables;
    @Nullable
    private com.telvovan.yiqitou.fragment.RegisterNameFragment.RegisterNameViewModel viewModel;
    // listeners
    private android.databinding.InverseBindingListener pwdAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies etPassword's text into viewModel.pwd on each change; it is skipped while the
        // model or its pwd field is null.
        @Override
        public void onChange() {
            // current text of etPassword
            String pwdJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pwd != null
            boolean viewModelPwdJavaLangObjectNull = false;
            // viewModel
            com.telvovan.yiqitou.fragment.RegisterNameFragment.RegisterNameViewModel viewModel = RegisterNameBinding.this.viewModel;
            // viewModel.pwd
            android.databinding.ObservableField<String> viewModelPwd = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPwd = viewModel.pwd;

                viewModelPwdJavaLangObjectNull = (viewModelPwd) != (null);
                if (viewModelPwdJavaLangObjectNull) {




                    // The set notifies local id 0, which marks bit 0x1 so the next pass sets
                    // etPassword from pwd again.
                    viewModelPwd.set(((String) (pwdJava)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener nicknameAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for etNickname: its text goes into viewModel.nickname, watched under local
        // id 2 and bit 0x4.
        @Override
        public void onChange() {
            // current text of etNickname
            String nicknameJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(etNickname);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nickname != null
            boolean viewModelNicknameJavaLangObjectNull = false;
            // viewModel
            com.telvovan.yiqitou.fragment.RegisterNameFragment.RegisterNameViewModel viewModel = RegisterNameBinding.this.viewModel;
            // viewModel.nickname
            android.databinding.ObservableField<String> viewModelNickname = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelNickname = viewModel.nickname;

                viewModelNicknameJavaLangObjectNull = (viewModelNickname) != (null);
                if (viewModelNicknameJavaLangObjectNull) {




                    viewModelNickname.set(((String) (nicknameJava)));
                }
            }
        }
    };
    // state
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * 3 is the count of observable slots, one per local id 0 to 2, while 4 is the count of views
     * mapped into bindings[0..3].
     */
    public RegisterNameBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnComplete = ((Button) bindings[3]);
        this.btnComplete.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.etPassword = ((MyClearableEditText) bindings[1]);
        this.etPassword.setTag(null);
        this.etNickname = ((MyClearableEditText) bindings[2]);
        this.etNickname.setTag(null);
        setRootTag(root);
        // Comes after the view fields are assigned, because the rebind it requests reads them.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x10 only. Every mask in executeBindings includes 0x10, so this pass
     * redoes all reads. It is also the only pass that attaches the two inverse text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 10 maps to the view model; other ids return false, and a value of the wrong
     * type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((com.telvovan.yiqitou.fragment.RegisterNameFragment.RegisterNameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 hits masks 0x18, 0x19, 0x1a and 0x1c but not 0x10. A new model is therefore fully
     * re-read and re-registered, but the watchers are not attached a second time.
     */
    public void setViewModel(@Nullable com.telvovan.yiqitou.fragment.RegisterNameFragment.RegisterNameViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Maps local ids back to fields: 0 pwd, 1 enabled, 2 nickname. A true return makes the base
     * class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePwd((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeNickname((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, the id a whole-value ObservableField set reports, marks the bit; other ids
     * return false.
     */
    private boolean onChangePwd(android.databinding.ObservableField<String> Pwd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(android.databinding.ObservableField<Boolean> In, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNickname(android.databinding.ObservableField<String> Nickname, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so changes during the pass land in a new
     * snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> viewModelNickname = null;
        boolean viewEnabledGet = false;
        com.telvovan.command.ActionCommand<String> viewModelAfterChangedPwd = null;
        String pwdJavaLangObjectNullViewModelPwdGet = null;
        com.telvovan.yiqitou.fragment.RegisterNameFragment.RegisterNameViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        String nicknameJavaLangObjectNullViewModelNicknameGet = null;
        com.telvovan.command.ActionCommand<String> viewModelAfterChangedNick = null;
        com.telvovan.command.ActionCommand viewModelClickComplete = null;
        android.databinding.ObservableField<String> viewModelPwd = null;
        android.databinding.ObservableField<Boolean> viewModelEnabled = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The commands are read behind one null check of the model; with a null model they
            // stay null and are still handed to the adapters.
            if ((dirtyFlags & 0x18L) != 0) {

                    // read viewModel != null

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // read viewModel.afterChangedPwd
                    viewModelAfterChangedPwd = viewModel.afterChangedPwd;
                    // read viewModel.afterChangedNick
                    viewModelAfterChangedNick = viewModel.afterChangedNick;
                    // read viewModel.clickComplete
                    viewModelClickComplete = viewModel.clickComplete;
                }
            }
            // A pwd change alone gives flags 0x1. Since 0x1 & 0x19 is non-zero, pwd is re-read and
            // etPassword set; since 0x1 & 0x18 is zero, the commands are not rebound.
            if ((dirtyFlags & 0x19L) != 0) {


                    // read viewModel.pwd
                    viewModelPwd = (viewModel != null) ? viewModel.pwd : null;


                    updateRegistration(0, viewModelPwd);


                if (viewModelPwd != null) {
                    // read viewModel.pwd.get()
                    pwdJavaLangObjectNullViewModelPwdGet = viewModelPwd.get();
                }
            }
            // A null model, field or value unboxes to false, which disables btnComplete.
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read enabled
                    viewModelEnabled = (viewModel != null) ? viewModel.enabled : null;


                    updateRegistration(1, viewModelEnabled);


                    // read enabled.get()
                    viewEnabledGet = android.databinding.DynamicUtil.safeUnbox(viewModelEnabled != null ? viewModelEnabled.get() : null);
            }
            // 0x1c pairs nickname's bit with the model and refresh bits; re-registering id 2 drops
            // an old model's field.
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel.nickname
                    viewModelNickname = (viewModel != null) ? viewModel.nickname : null;


                    updateRegistration(2, viewModelNickname);


                if (viewModelNickname != null) {
                    // read viewModel.nickname.get()
                    nicknameJavaLangObjectNullViewModelNicknameGet = viewModelNickname.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                this.btnComplete.setEnabled(viewEnabledGet);
        }
        // Only the last command argument of each text-watcher call gets a value; the first two are
        // null.
        if ((dirtyFlags & 0x18L) != 0) {

                com.telvovan.binding.click.ClickBindingAdapter.bindOnClick(this.btnComplete, viewModelClickComplete);
                com.telvovan.binding.adapter.textwatcher.TextWatcherBindingAdapter.addTextChangedListener(this.etPassword, (com.telvovan.command.ActionCommand<String>) null, (com.telvovan.command.ActionCommand<String>) null, viewModelAfterChangedPwd);
                com.telvovan.binding.adapter.textwatcher.TextWatcherBindingAdapter.addTextChangedListener(this.etNickname, (com.telvovan.command.ActionCommand<String>) null, (com.telvovan.command.ActionCommand<String>) null, viewModelAfterChangedNick);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, pwdJavaLangObjectNullViewModelPwdGet);
        }
        // Runs only on a full refresh, so each box gets its inverse watcher once per
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, pwdAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNickname, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nicknameAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.etNickname, nicknameJavaLangObjectNullViewModelNicknameGet);
        }
    }
    /**
     * Accepts only a root tagged with the fragment_register_nickname layout tag; anything else,
     * including a missing tag, throws.
     */
    @NonNull
    public static RegisterNameBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_register_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterNameBinding(bindingComponent, view);
    }

}
