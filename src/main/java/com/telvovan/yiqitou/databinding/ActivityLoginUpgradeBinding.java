package com.telvovan.yiqitou.databinding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.command.ActionCommand;
import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.binding.viewadapter.edittext.TextWatcherBindingAdapter;
import com.telvovan.yiqitou.activity.UpgradeAccountActivity;
import com.telvovan.yiqitou.view.MyClearableEditText;

/**
 * Binds the upgrade-account screen to UpgradeAccountViewModel. Dirty bits: 0x1 nextEnabled, 0x2
 * account, 0x4 password, 0x8 submitEnabled, 0x10 codeButton, 0x20 hintVisible, 0x40 the viewModel
 * reference itself, 0x80 a full rebind. Each block in d() tests its own bit together with 0xc0, so
 * a new view model or a full rebind refreshes every view.
 */
public class ActivityLoginUpgradeBinding extends android.databinding.o {

    @Nullable
    private static final android.databinding.o.b_2 sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final MyClearableEditText etAccount;
    @NonNull
    private final EditText etPassword;
    @NonNull
    private final Button btnNext;
    @NonNull
    private final TextView tvHint;

    // variables
    @Nullable
    private UpgradeAccountActivity.UpgradeAccountViewModel viewModel;

    /**
     * Two-way path for the account field: user edits are pushed into viewModel.account. It does
     * nothing while no view model is set or its field is null, so such edits are dropped rather
     * than failing.
     */
    private android.databinding.g accountListener=
        new android.databinding.g(){
            @Override
            public void a() {
                String phone = android.databinding.a.b_2.a(etAccount);
                UpgradeAccountActivity.UpgradeAccountViewModel viewModel = ActivityLoginUpgradeBinding.this.viewModel;
                if ((viewModel!=null)) {
                    android.databinding.j<String> phoneField = viewModel.account;
                    if ((phoneField!=null)) {
                            phoneField.a(phone);
                        }
                    }
                }
            };
        /**
         * Same as accountListener, but from etPassword into viewModel.password.
         */
        private android.databinding.g passwordListener=
            new android.databinding.g(){
                @Override
                public void a() {
                    String verifyCode = android.databinding.a.b_2.a(etPassword);
                    UpgradeAccountActivity.UpgradeAccountViewModel viewModel = ActivityLoginUpgradeBinding.this.viewModel;
                    if ((viewModel!=null)) {
                        android.databinding.j<String> verifyCodeField = viewModel.password;
                        if ((verifyCodeField!=null)) {
                            verifyCodeField.a(verifyCode);
                        }
                    }
                }
            };
        /**
         * Reads the text of btnNext and writes it into viewModel.codeButton, so the button label
         * is two-way bound like the edit fields.
         */
        private android.databinding.g nextListener=
            new android.databinding.g(){
                @Override
                public void a() {
                    String nextInputText = android.databinding.a.b_2.a(btnNext);
                    UpgradeAccountActivity.UpgradeAccountViewModel viewModel = ActivityLoginUpgradeBinding.this.viewModel;
                    if ((viewModel!=null)) {
                        android.databinding.j<String> codeButtonField = viewModel.codeButton;
                        if ((codeButtonField!=null)) {
                            codeButtonField.a(nextInputText);
                        }
                    }
                }
            };

    /**
     * Starts with every bit set, so f() reports pending work even before the constructor's e()
     * narrows it to 0x80.
     */
    private long dirtyFlags = -1;

    public ActivityLoginUpgradeBinding(@NonNull android.databinding.d_2 bindingComponent, @NonNull View root) {
        // 6 matches the local field ids 0 to 5 used by the change switch and by d().
        super(bindingComponent, root, 6);
        // One entry per view in the layout, indices 0 to 5; the casts below must follow that
        // order.
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.btnSubmit = (Button) bindings[5];
        this.btnSubmit.setTag(null);

        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);

        this.etAccount = (MyClearableEditText) bindings[1];
        this.etAccount.setTag(null);

        this.etPassword = (EditText) bindings[2];
        this.etPassword.setTag(null);

        this.btnNext = (Button) bindings[3];
        this.btnNext.setTag(null);

        this.tvHint = (TextView) bindings[4];
        this.tvHint.setTag(null);

        a(root);
        e();
    }

    @Override
    public void e() {
        synchronized(this) {
            // 0x80 is the full-rebind bit; while it is set, every block in d() runs on the next
            // pass.
            this.dirtyFlags = 0x80L;
        }
        h();
    }

    @Override
    public boolean f() {
        synchronized(this) {
            // True while any change is pending, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean a(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the id of the viewModel variable
        if (9 == variableId) {
            setViewModel((UpgradeAccountActivity.UpgradeAccountViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only bit 0x40 is set, yet every view-model field is re-read in d(), because each block's
     * mask includes 0x40.
     */
    public void setViewModel(@Nullable UpgradeAccountActivity.UpgradeAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        a(9);
        super.h();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed with each observable in d(). Slot 4 holds codeButton,
        // even though its handler is named onChangeHint. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNextEnabled((android.databinding.j<Boolean>) object, fieldId);
            case 1 :
                return onChangeAccount((android.databinding.j<String>) object, fieldId);
            case 2 :
                return onChangePassword((android.databinding.j<String>) object, fieldId);
            case 3 :
                return onChangeSubmitEnabled((android.databinding.j<Boolean>) object, fieldId);
            case 4 :
                return onChangeHint((android.databinding.j<String>) object, fieldId);
            case 5 :
                return onChangeHintVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * In each handler below, only fieldId 0 marks the bit; any other id is ignored and reported as
     * no change.
     */
    private boolean onChangeNextEnabled(android.databinding.j<Boolean> NextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(android.databinding.j<String> Account, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(android.databinding.j<String> Password, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(android.databinding.j<Boolean> SubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(android.databinding.j<String> Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintVisible(ObservableBoolean HintVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void d() {
        // Copy and clear the flags under the lock, then work on the copy without it. A change that
        // arrives mid-pass sets its bit again and is picked up by the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.j<Boolean> localNextEnabled = null;
        android.databinding.j<String> localAccount = null;
        ActionCommand<String> localPhoneChanged = null;
        ActionCommand localUpgrade = null;
        android.databinding.j<Boolean> localSubmitEnabled = null;
        String localAccountGet = null;
        UpgradeAccountActivity.UpgradeAccountViewModel localViewModel = viewModel;
        boolean localNextEnabledGet = false;
        String localVerifyCode = null;
        ObservableBoolean localHintVisible = null;
        boolean localHintVisibleGet = false;
        String localHintGet = null;
        boolean localSubmitEnabledGet = false;
        android.databinding.j<String> localPassword = null;
        android.databinding.j<String> localCodeButton = null;
        ActionCommand localSendCode = null;
        int localHintVisibleViewVISIBLEViewGONE = 0;
        ActionCommand<String> localCodeChanged = null;

        // 0xff covers every input bit; when none is set, nothing is read and no view setter below
        // runs.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.nextEnabled
                        localNextEnabled = localViewModel.nextEnabled;
                    }
                    // Runs even when there is no view model, passing a null field.
                    a(0, localNextEnabled);


                    // read viewModel.nextEnabled.get(), unboxed safely
                    localNextEnabledGet = android.databinding.f.a(localNextEnabled != null ? localNextEnabled.b() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.account
                        localAccount = localViewModel.account;
                    }
                    a(1, localAccount);


                    if (localAccount != null) {
                        // read viewModel.account.get()
                        localAccountGet = localAccount.b();
                    }
            }
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (localViewModel != null) {
                        // read viewModel::sendCode
                        localSendCode = localViewModel.sendCode;
                        // read viewModel::upgrade
                        localUpgrade = localViewModel.upgrade;
                        // read viewModel::phoneChanged
                        localPhoneChanged = localViewModel.phoneChanged;
                        // read viewModel::codeChanged
                        localCodeChanged = localViewModel.codeChanged;
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.password
                        localPassword = localViewModel.password;
                    }
                    a(2, localPassword);


                    if (localPassword != null) {
                        // read viewModel.password.get()
                        localVerifyCode = localPassword.b();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.submitEnabled
                        localSubmitEnabled = localViewModel.submitEnabled;
                    }
                    a(3, localSubmitEnabled);


                    // read viewModel.submitEnabled.get(), unboxed safely
                    localSubmitEnabledGet = android.databinding.f.a(localSubmitEnabled != null ? localSubmitEnabled.b() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.codeButton
                        localCodeButton = localViewModel.codeButton;
                    }
                    a(4, localCodeButton);


                    // This value becomes btnNext's text, not tvHint's, despite the localHintGet
                    // name.
                    if (localCodeButton != null) {
                        // read viewModel.codeButton.get()
                        localHintGet = localCodeButton.b();
                    }
            }
            // Example: hintVisible true gives View.VISIBLE for tvHint; false, a null field or a
            // null view model gives View.GONE, because the flag stays false.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.hintVisible
                        localHintVisible = localViewModel.hintVisible;
                    }
                    a(5, localHintVisible);


                    if (localHintVisible != null) {
                        // read viewModel.hintVisible.get()
                        localHintVisibleGet = localHintVisible.b();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(localHintVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.hintVisible.get() ? View.VISIBLE : View.GONE
                    localHintVisibleViewVISIBLEViewGONE = ((localHintVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            this.btnSubmit.setEnabled(localSubmitEnabledGet);
        }
        // Click and text-change commands depend only on the view model reference, so they are
        // rebound only for 0x40 or 0x80. With a null view model, null commands are bound.
        if ((dirtyFlags & 0xc0L) != 0) {

            ClickBindingAdapter.bindOnClick(this.btnSubmit, localUpgrade);
            TextWatcherBindingAdapter.bindTextChanged(etAccount, (ActionCommand) null, (ActionCommand) null, localPhoneChanged);
            TextWatcherBindingAdapter.bindTextChanged(etPassword, (ActionCommand) null, (ActionCommand) null, localCodeChanged);
            ClickBindingAdapter.bindOnClick(this.btnNext, localSendCode);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.a.b_2.a(this.etAccount, localAccountGet);
        }
        // The two-way listeners are installed only on the full-rebind pass. They read
        // this.viewModel on every call, so swapping the view model later needs no reinstall.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.a.b_2.a(this.etAccount, (android.databinding.a.b_2.b_3)null, (android.databinding.a.b_2.c_2)null, (android.databinding.a.b_2.a_2)null, accountListener);
            android.databinding.a.b_2.a(this.etPassword, (android.databinding.a.b_2.b_3)null, (android.databinding.a.b_2.c_2)null, (android.databinding.a.b_2.a_2)null, passwordListener);
            android.databinding.a.b_2.a(this.btnNext, (android.databinding.a.b_2.b_3)null, (android.databinding.a.b_2.c_2)null, (android.databinding.a.b_2.a_2)null, nextListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.a.b_2.a(this.etPassword, localVerifyCode);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.btnNext.setEnabled(localNextEnabledGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.a.b_2.a(this.btnNext, localHintGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.tvHint.setVisibility(localHintVisibleViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static ActivityLoginUpgradeBinding bind(@NonNull View root, @Nullable android.databinding.d_2 bindingComponent) {
        // Rejects a root not inflated from activity_login_upgrade and throws a RuntimeException
        // that shows the tag actually found, which may be null.
        if (!"layout/activity_login_upgrade_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityLoginUpgradeBinding(bindingComponent, root);
    }
}
