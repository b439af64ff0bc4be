/*
 * Keeps the upgrade-account layout in step with an UpgradeAccountViewModel in both directions. The
 * view model's observable fields are registered one per slot in executeBindings(). A change to one
 * of them reaches onFieldChange(), which sets that field's dirty bit, and the next pass refreshes
 * only the views guarded by that bit. User edits go the other way through the three inverse
 * listeners, which write into the current view model's fields. Click and text-change commands are
 * read as plain fields, and every dirty-bit access is synchronized so bits set by callbacks are
 * not lost while a pass reads and clears them.
 */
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
import com.telvovan.yiqitou.activity.UpgradeAccountActivity.UpgradeAccountViewModel;
import com.telvovan.yiqitou.view.MyClearableEditText;

/**
 * Binds the upgrade-account screen to UpgradeAccountViewModel. Dirty bits: 0x1 nextEnabled, 0x2
 * account, 0x4 password, 0x8 submitEnabled, 0x10 codeButton, 0x20 hintVisible, 0x40 the viewModel
 * reference itself, 0x80 a full rebind. Each block in executeBindings() tests its own bit together with 0xc0, so
 * a new view model or a full rebind refreshes every view.
 */
public class ActivityLoginUpgradeBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Both tables are null because the layout has no included layouts and no views looked up by id
     * alone, so mapBindings() fills every slot from views marked for binding.
     */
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
    private UpgradeAccountViewModel viewModel;

    /**
     * Two-way path for the account field: user edits are pushed into viewModel.phone. It does
     * nothing while no view model is set or its field is null, so such edits are dropped rather
     * than failing.
     */
    private android.databinding.InverseBindingListener accountListener=
        new android.databinding.InverseBindingListener(){
            @Override
            public void onChange() {
                // This runs on each text change of etAccount once the full-rebind pass has
                // attached it. The view model is read at call time, so a later setViewModel()
                // redirects edits without reattaching the watcher.
                String phone = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
                UpgradeAccountViewModel viewModel = ActivityLoginUpgradeBinding.this.viewModel;
                if ((viewModel!=null)) {
                    // The field is looked up on every call, so edits still land if the view
                    // model's phone field is replaced after binding.
                    android.databinding.ObservableField<String> phoneField = viewModel.phone;
                    if ((phoneField!=null)) {
                            phoneField.set(phone);
                        }
                    }
                }
            };
        /**
         * Same as accountListener, but from etPassword into viewModel.verifyCode.
         */
        private android.databinding.InverseBindingListener passwordListener=
            new android.databinding.InverseBindingListener(){
                @Override
                public void onChange() {
                    String verifyCode = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
                    UpgradeAccountViewModel viewModel = ActivityLoginUpgradeBinding.this.viewModel;
                    if ((viewModel!=null)) {
                        android.databinding.ObservableField<String> verifyCodeField = viewModel.verifyCode;
                        if ((verifyCodeField!=null)) {
                            verifyCodeField.set(verifyCode);
                        }
                    }
                }
            };
        /**
         * Reads the text of btnNext and writes it into viewModel.codeButtonText, so the button label
         * is two-way bound like the edit fields.
         */
        private android.databinding.InverseBindingListener nextListener=
            new android.databinding.InverseBindingListener(){
                @Override
                public void onChange() {
                    String nextInputText = android.databinding.adapters.TextViewBindingAdapter.getTextString(btnNext);
                    UpgradeAccountViewModel viewModel = ActivityLoginUpgradeBinding.this.viewModel;
                    if ((viewModel!=null)) {
                        android.databinding.ObservableField<String> codeButtonField = viewModel.codeButtonText;
                        if ((codeButtonField!=null)) {
                            codeButtonField.set(nextInputText);
                        }
                    }
                }
            };

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before the constructor's invalidateAll()
     * narrows it to 0x80.
     */
    private long dirtyFlags = -1;

    /**
     * Looks up the six bound views, clears the tags mapBindings() used to find them, links the
     * root to this binding and queues the first pass.
     */
    public ActivityLoginUpgradeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 matches the local field ids 0 to 5 used by the change switch and by executeBindings().
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        // Slots follow the layout's bound views: root 0, account 1, password 2, next button 3,
        // hint 4, submit 5. A view of another type in a slot fails its cast with
        // ClassCastException.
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

        setRootTag(root);
        // This queues the first pass with 0x80, so the watchers get attached and every view is
        // filled from whatever view model has been set by the time that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the full-rebind bit; while it is set, every block in executeBindings() runs on the next
            // pass.
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true while any bit is set, including the internal 0x80, until
            // executeBindings() clears them.
            return dirtyFlags != 0;
        }
    }

    /**
     * Any id other than 9 returns false, so the caller can tell the variable was not taken. An
     * object of another type under id 9 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the id of the viewModel variable
        if (9 == variableId) {
            setViewModel((UpgradeAccountViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only bit 0x40 is set, yet every view-model field is re-read in executeBindings(), because each block's
     * mask includes 0x40.
     */
    public void setViewModel(@Nullable UpgradeAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // Passing null is accepted. The resulting pass unregisters all six slots, sets null text
        // on both edit fields and the button label, disables both buttons and hides tvHint.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Returning true tells the base class the change matters, and it then schedules a rebind. Each
     * cast depends on the slot numbers matching those passed to updateRegistration() in
     * executeBindings().
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed with each observable in executeBindings(). Slot 4 holds codeButton,
        // even though its handler is named onChangeHint. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNextEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeAccount((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangePassword((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSubmitEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeHint((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeHintVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks its bit only for fieldId 0, the id for a change of the whole value.
     * Any other property id returns false and causes no pass.
     */
    private boolean onChangeNextEnabled(android.databinding.ObservableField<Boolean> NextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(android.databinding.ObservableField<String> Account, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(android.databinding.ObservableField<String> Password, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(android.databinding.ObservableField<Boolean> SubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(android.databinding.ObservableField<String> Hint, int fieldId) {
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
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change reported while this pass runs
        // sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what reach the views when the view model or a field is null: null
        // text, false for enabled, and GONE for the hint.
        android.databinding.ObservableField<Boolean> localNextEnabled = null;
        android.databinding.ObservableField<String> localAccount = null;
        ActionCommand<String> localPhoneChanged = null;
        ActionCommand localUpgrade = null;
        android.databinding.ObservableField<Boolean> localSubmitEnabled = null;
        String localAccountGet = null;
        // The view model is read once, and every block uses this snapshot. A setViewModel() made
        // during the pass sets 0x40 again and takes effect on the next pass.
        UpgradeAccountViewModel localViewModel = viewModel;
        boolean localNextEnabledGet = false;
        String localVerifyCode = null;
        ObservableBoolean localHintVisible = null;
        boolean localHintVisibleGet = false;
        String localHintGet = null;
        boolean localSubmitEnabledGet = false;
        android.databinding.ObservableField<String> localPassword = null;
        android.databinding.ObservableField<String> localCodeButton = null;
        ActionCommand localSendCode = null;
        int localHintVisibleViewVISIBLEViewGONE = 0;
        ActionCommand<String> localCodeChanged = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Worked example: if only resendEnabled changed, the bits are 0x1. Then 0x1 & 0xc1 is
            // nonzero and this block runs, while 0x1 & 0xc2 and the other masks give zero, so only
            // btnNext's enabled state is updated below.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.resendEnabled
                        localNextEnabled = localViewModel.resendEnabled;
                    }
                    // This registers slot 0 on the field just read and replaces any earlier
                    // registration; a null field drops observation. The slot number must match
                    // case 0 in onFieldChange().
                    updateRegistration(0, localNextEnabled);


                    // read viewModel.resendEnabled.get(), unboxed safely
                    localNextEnabledGet = android.databinding.DynamicUtil.safeUnbox(localNextEnabled != null ? localNextEnabled.get() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.phone
                        localAccount = localViewModel.phone;
                    }
                    updateRegistration(1, localAccount);


                    if (localAccount != null) {
                        // read viewModel.phone.get()
                        localAccountGet = localAccount.get();
                    }
            }
            // Nothing is registered here because the four commands are plain fields. Replacing one
            // on a live view model is not seen until setViewModel() or invalidateAll() runs.
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (localViewModel != null) {
                        // read viewModel::sendCodeCommand
                        localSendCode = localViewModel.sendCodeCommand;
                        // read viewModel::upgradeCommand
                        localUpgrade = localViewModel.upgradeCommand;
                        // read viewModel::phoneChangedCommand
                        localPhoneChanged = localViewModel.phoneChangedCommand;
                        // read viewModel::codeChangedCommand
                        localCodeChanged = localViewModel.codeChangedCommand;
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.verifyCode
                        localPassword = localViewModel.verifyCode;
                    }
                    updateRegistration(2, localPassword);


                    if (localPassword != null) {
                        // read viewModel.verifyCode.get()
                        localVerifyCode = localPassword.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.submitEnabled
                        localSubmitEnabled = localViewModel.submitEnabled;
                    }
                    updateRegistration(3, localSubmitEnabled);


                    // read viewModel.submitEnabled.get(), unboxed safely
                    localSubmitEnabledGet = android.databinding.DynamicUtil.safeUnbox(localSubmitEnabled != null ? localSubmitEnabled.get() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.codeButtonText
                        localCodeButton = localViewModel.codeButtonText;
                    }
                    updateRegistration(4, localCodeButton);


                    if (localCodeButton != null) {
                        // read viewModel.codeButtonText.get()
                        localHintGet = localCodeButton.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.isCounting
                        localHintVisible = localViewModel.isCounting;
                    }
                    updateRegistration(5, localHintVisible);


                    // When isCounting is true, tvHint is shown. False, a null field or no view
                    // model gives GONE, so the hint then takes no space.
                    if (localHintVisible != null) {
                        // read viewModel.isCounting.get()
                        localHintVisibleGet = localHintVisible.get();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(localHintVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.isCounting.get() ? View.VISIBLE : View.GONE
                    localHintVisibleViewVISIBLEViewGONE = ((localHintVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // Views are written only after all reads, each under the same mask as the block that
            // read its value, so a skipped block never writes a default into its view.
            this.btnSubmit.setEnabled(localSubmitEnabledGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The click and text-change commands are rebound together whenever the view model is
            // replaced or everything is rebound.
            ClickBindingAdapter.bindOnClick(this.btnSubmit, localUpgrade);
            TextWatcherBindingAdapter.bindTextChanged(etAccount, (ActionCommand) null, (ActionCommand) null, localPhoneChanged);
            TextWatcherBindingAdapter.bindTextChanged(etPassword, (ActionCommand) null, (ActionCommand) null, localCodeChanged);
            ClickBindingAdapter.bindOnClick(this.btnNext, localSendCode);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // On the first pass this runs before the watchers are attached, so the initial text is
            // not written back through accountListener. In later passes setText() leaves the view
            // alone when the text is unchanged, which keeps an edit from echoing back and
            // resetting the cursor.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, localAccountGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The watchers are attached only on a full rebind, not on view-model changes, because
            // each listener looks up the current view model when it fires.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnNext, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nextListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // This runs after the watchers were attached in the same pass, so when the value set
            // here changes the text it is reported to passwordListener.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, localVerifyCode);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.btnNext.setEnabled(localNextEnabledGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, localHintGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.tvHint.setVisibility(localHintVisibleViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static ActivityLoginUpgradeBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, or a null one, throws a
        // RuntimeException instead of binding the wrong layout.
        if (!"layout/activity_login_upgrade_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityLoginUpgradeBinding(bindingComponent, root);
    }
}
