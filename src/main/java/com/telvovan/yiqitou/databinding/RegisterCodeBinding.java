/*
 * Connects the register-code form's views to a RegisterCodeViewModel in both directions. Six
 * observable fields of the view model are registered under local ids 0 to 5. A change to any of
 * them sets one bit in mDirtyFlags and asks for a rebind. executeBindings then reads only the
 * fields whose bit, the view-model bit 0x40 or the full-refresh bit 0x80 is set, and pushes them
 * into the views. Typing into etPhone, etVerifyCode or btnVerify's text runs an inverse listener
 * that writes the text back into the matching ObservableField, which in turn dirties that field
 * and sets the view again.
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

import com.telvovan.yiqitou.view.MyClearableEditText;

/**
 * Holds one final reference per view, each found once in the constructor; btnCommit is the only
 * one exposed publicly.
 */
public class RegisterCodeBinding extends android.databinding.ViewDataBinding {

    /**
     * Both this and sViewsWithIds are set to null in the static block, so mapBindings gets no
     * included layouts and no extra id map.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnCommit;
    /**
     * The root layout comes from slot 0 of the mapped views; the constructor lists which slot each
     * other view takes.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final MyClearableEditText etPhone;
    @NonNull
    private final EditText etVerifyCode;
    @NonNull
    private final Button btnVerify;
    @NonNull
    private final TextView tvHint;
    // variables;
    @Nullable
    private com.telvovan.yiqitou.fragment.RegisterCodeFragment.RegisterCodeViewModel viewModel;
    // listeners
    private android.databinding.InverseBindingListener phoneAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change of etPhone once executeBindings has attached it under bit 0x80,
        // and copies the text into viewModel.phone. While the model or its phone field is null it
        // does nothing, so text typed before setViewModel is not stored.
        @Override
        public void onChange() {
            // current text of etPhone
            String phoneJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            com.telvovan.yiqitou.fragment.RegisterCodeFragment.RegisterCodeViewModel viewModel = RegisterCodeBinding.this.viewModel;
            // viewModel.phone
            android.databinding.ObservableField<String> viewModelPhone = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    // Setting the field notifies the listener registered under local id 4, which
                    // marks bit 0x10 so the next pass sets etPhone's text from the field again.
                    viewModelPhone.set(((String) (phoneJava)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener verifyCodeAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for etVerifyCode: its text goes into viewModel.verifyCode, whose change
        // comes back through local id 0 and bit 0x1.
        @Override
        public void onChange() {
            // current text of etVerifyCode
            String verifyCodeJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel
            com.telvovan.yiqitou.fragment.RegisterCodeFragment.RegisterCodeViewModel viewModel = RegisterCodeBinding.this.viewModel;
            // viewModel.verifyCode
            android.databinding.ObservableField<String> viewModelVerifyCode = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelVerifyCode = viewModel.verifyCode;

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    viewModelVerifyCode.set(((String) (verifyCodeJava)));
                }
            }
        }
    };
    /**
     * Same pattern for btnVerify's text: it goes into viewModel.btnVerify, which is watched under
     * local id 5 and bit 0x20.
     */
    private android.databinding.InverseBindingListener btnVerifyAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // current text of btnVerify
            String btnVerifyJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(btnVerify);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.btnVerify != null
            boolean viewModelBtnVerifyJavaLangObjectNull = false;
            // viewModel
            com.telvovan.yiqitou.fragment.RegisterCodeFragment.RegisterCodeViewModel viewModel = RegisterCodeBinding.this.viewModel;
            // viewModel.btnVerify
            android.databinding.ObservableField<String> viewModelBtnVerify = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelBtnVerify = viewModel.btnVerify;

                viewModelBtnVerifyJavaLangObjectNull = (viewModelBtnVerify) != (null);
                if (viewModelBtnVerifyJavaLangObjectNull) {




                    viewModelBtnVerify.set(((String) (btnVerifyJava)));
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
     * The 6 passed to the superclass is the count of observable slots, matching local ids 0 to 5
     * in onFieldChange; the 6 passed to mapBindings is the count of views placed in
     * bindings[0..5].
     */
    public RegisterCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnCommit = ((Button) bindings[5]);
        // Each tag is cleared once its view has been collected; setRootTag below then ties the
        // root view to this binding.
        this.btnCommit.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.etPhone = ((MyClearableEditText) bindings[1]);
        this.etPhone.setTag(null);
        this.etVerifyCode = ((EditText) bindings[2]);
        this.etVerifyCode.setTag(null);
        this.btnVerify = ((Button) bindings[3]);
        this.btnVerify.setTag(null);
        this.tvHint = ((TextView) bindings[4]);
        this.tvHint.setTag(null);
        setRootTag(root);
        // Must come after every view field is assigned, because the rebind it requests reads those
        // fields.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 alone rather than OR-ing it in. Every mask in executeBindings
     * includes 0x80, so the next pass re-reads each field and re-runs every view update. It is
     * also the only pass that attaches the three inverse text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, which covers the time between a change notification and the pass
     * that clears the flags.
     */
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
     * Only variable id 10 maps to the view model; any other id returns false and changes nothing.
     * A value of another type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((com.telvovan.yiqitou.fragment.RegisterCodeFragment.RegisterCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x40, which every mask except the 0x80-only one contains. The next pass therefore
     * re-reads all six fields, re-registers them against the new model and rebinds the click and
     * after-change commands. With null, the reads yield null text and false flags, so both buttons
     * are disabled and tvHint becomes GONE.
     */
    public void setViewModel(@Nullable com.telvovan.yiqitou.fragment.RegisterCodeFragment.RegisterCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Maps the local id given to updateRegistration back to a field: 0 verifyCode, 1 enabled, 2
     * isVisiable, 3 verifyEnabled, 4 phone, 5 btnVerify. A true return makes the base class
     * request a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVerifyCode((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeIsVisiable((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeVerifyEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangePhone((android.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeBtnVerify((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange helper sets one bit, 0x1 through 0x20 in switch order. It does so only for
     * field id 0, the id a whole-value set on ObservableField or ObservableBoolean reports; other
     * ids return false and trigger no rebind.
     */
    private boolean onChangeVerifyCode(android.databinding.ObservableField<String> VerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives only btnCommit's enabled state.
     */
    private boolean onChangeEnabled(android.databinding.ObservableField<Boolean> In, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives only tvHint's visibility.
     */
    private boolean onChangeIsVisiable(ObservableBoolean isVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives only btnVerify's enabled state.
     */
    private boolean onChangeVerifyEnabled(android.databinding.ObservableField<Boolean> In, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 drives only etPhone's text.
     */
    private boolean onChangePhone(android.databinding.ObservableField<String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives only btnVerify's text.
     */
    private boolean onChangeBtnVerify(android.databinding.ObservableField<String> BtnVerify, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so a change arriving mid-pass sets fresh
     * bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<Boolean> viewEnabled = null;
        int isVisiableGetViewVISIBLEViewGONE = 0;
        ObservableBoolean isVisiable = null;
        com.telvovan.command.ActionCommand<String> viewModelAfterChangedPhone = null;
        android.databinding.ObservableField<Boolean> viewModelVerifyEnabled = null;
        boolean verifyEnabledGet = false;
        String phoneJavaLangObjectNullViewModelPhoneGet = null;
        String btnVerifyJavaLangObjectNullViewModelBtnVerifyGet = null;
        // The model is read once into a local, so a setViewModel call during the pass cannot mix
        // two models in one update.
        com.telvovan.yiqitou.fragment.RegisterCodeFragment.RegisterCodeViewModel viewModel = this.viewModel;
        boolean viewEnabledGet = false;
        com.telvovan.command.ActionCommand viewModelClickVerify1 = null;
        String verifyCodeJavaLangObjectNullViewModelVerifyCodeGet1 = null;
        android.databinding.ObservableField<String> viewModelVerifyCode2 = null;
        android.databinding.ObservableField<String> viewModelBtnVerify = null;
        boolean isVisiableGet = false;
        com.telvovan.command.ActionCommand viewModelClickCommit2 = null;
        android.databinding.ObservableField<String> viewModelPhone1 = null;
        com.telvovan.command.ActionCommand<String> viewModelAfterChangedVerifyCode1 = null;

        // 0xff covers every bit from 0x1 to 0x80, so no field is read when the snapshot is zero.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is verifyCode's bit plus the model and full-refresh bits. After setViewModel
            // the flags are 0x40, and 0x40 & 0xc1 = 0x40, so verifyCode is re-read. Meanwhile 0x40
            // & 0x80 = 0 leaves the text watchers untouched.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel.verifyCode
                    viewModelVerifyCode2 = (viewModel != null) ? viewModel.verifyCode : null;


                    // Re-registering id 0 moves the change listener to the current field; a null
                    // field drops the listener, so an old model's field stops dirtying this
                    // binding.
                    updateRegistration(0, viewModelVerifyCode2);


                if (viewModelVerifyCode2 != null) {
                    // read viewModel.verifyCode.get()
                    verifyCodeJavaLangObjectNullViewModelVerifyCodeGet1 = viewModelVerifyCode2.get();
                }
            }
            // A null model, field or value unboxes to false through safeUnbox, which leaves
            // btnCommit disabled.
            if ((dirtyFlags & 0xc2L) != 0) {


                    // read enabled
                    viewEnabled = (viewModel != null) ? viewModel.enabled : null;


                    updateRegistration(1, viewEnabled);


                    // read enabled.get()
                    viewEnabledGet = android.databinding.DynamicUtil.safeUnbox(viewEnabled != null ? viewEnabled.get() : null);
            }
            // true gives VISIBLE, while false or a missing value gives GONE, so tvHint takes no
            // space when hidden.
            if ((dirtyFlags & 0xc4L) != 0) {


                    // read isVisiable
                    isVisiable = (viewModel != null) ? viewModel.isVisiable : null;


                    updateRegistration(2, isVisiable);


                    // read isVisiable.get()
                    isVisiableGet = android.databinding.DynamicUtil.safeUnbox(isVisiable != null ? isVisiable.get() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(isVisiableGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read isVisiable.get() ? View.VISIBLE : View.GONE
                    isVisiableGetViewVISIBLEViewGONE = ((isVisiableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The four commands are plain fields, not observables. They are read only on bit 0x40
            // or 0x80, so replacing one on a live model has no effect until setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0xc0L) != 0) {




                    // read viewModel.afterChangedPhone
                    viewModelAfterChangedPhone = ((viewModel != null) ? viewModel.afterChangedPhone : null);
                    // read viewModel.clickVerify
                    viewModelClickVerify1 = ((viewModel != null) ? viewModel.clickVerify : null);
                    // read viewModel.afterChangedVerifyCode
                    viewModelAfterChangedVerifyCode1 = ((viewModel != null) ? viewModel.afterChangedVerifyCode : null);
                    // read viewModel.clickCommit
                    viewModelClickCommit2 = ((viewModel != null) ? viewModel.clickCommit : null);
            }
            // 0xc8 pairs verifyEnabled's bit with the model and refresh bits; a missing value
            // unboxes to false, which disables btnVerify.
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read verifyEnabled
                    viewModelVerifyEnabled = (viewModel != null) ? viewModel.verifyEnabled : null;


                    updateRegistration(3, viewModelVerifyEnabled);


                    // read verifyEnabled.get()
                    verifyEnabledGet = android.databinding.DynamicUtil.safeUnbox(viewModelVerifyEnabled != null ? viewModelVerifyEnabled.get() : null);
            }
            // 0xd0 pairs phone's bit with the model and refresh bits; a null field leaves the text
            // null.
            if ((dirtyFlags & 0xd0L) != 0) {


                    // read viewModel.phone
                    viewModelPhone1 = (viewModel != null) ? viewModel.phone : null;


                    updateRegistration(4, viewModelPhone1);


                if (viewModelPhone1 != null) {
                    // read viewModel.phone.get()
                    phoneJavaLangObjectNullViewModelPhoneGet = viewModelPhone1.get();
                }
            }
            // 0xe0 pairs btnVerify's bit with the model and refresh bits.
            if ((dirtyFlags & 0xe0L) != 0) {


                    // read viewModel.btnVerify
                    viewModelBtnVerify = (viewModel != null) ? viewModel.btnVerify : null;


                    updateRegistration(5, viewModelBtnVerify);


                if (viewModelBtnVerify != null) {
                    // read viewModel.btnVerify.get()
                    btnVerifyJavaLangObjectNullViewModelBtnVerifyGet = viewModelBtnVerify.get();
                }
            }
        }

        // View updates run only after all reads, each under the same mask as its read, so a value
        // is pushed only when it was read in this pass.
        if ((dirtyFlags & 0xc8L) != 0) {

                this.btnVerify.setEnabled(verifyEnabledGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                this.btnCommit.setEnabled(viewEnabledGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                this.tvHint.setVisibility(isVisiableGetViewVISIBLEViewGONE);
        }
        // Commands go to the project's click and text-watcher adapters. Only the last command
        // argument of each text-watcher call gets a value; the first two are null.
        if ((dirtyFlags & 0xc0L) != 0) {

                com.telvovan.binding.click.ClickBindingAdapter.bindOnClick(this.btnCommit, viewModelClickCommit2);
                com.telvovan.binding.adapter.textwatcher.TextWatcherBindingAdapter.addTextChangedListener(this.etPhone, (com.telvovan.command.ActionCommand<String>) null, (com.telvovan.command.ActionCommand<String>) null, viewModelAfterChangedPhone);
                com.telvovan.binding.adapter.textwatcher.TextWatcherBindingAdapter.addTextChangedListener(this.etVerifyCode, (com.telvovan.command.ActionCommand<String>) null, (com.telvovan.command.ActionCommand<String>) null, viewModelAfterChangedVerifyCode1);
                com.telvovan.binding.click.ClickBindingAdapter.bindOnClick(this.btnVerify, viewModelClickVerify1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, phoneJavaLangObjectNullViewModelPhoneGet);
        }
        // Only a full refresh attaches the inverse listeners, so a view-model swap does not add
        // them again. The listeners read the model at each change, so they follow later
        // setViewModel calls.
        if ((dirtyFlags & 0x80L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnVerify, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, btnVerifyAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, phoneAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, verifyCodeAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, verifyCodeJavaLangObjectNullViewModelVerifyCodeGet1);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.btnVerify, btnVerifyJavaLangObjectNullViewModelBtnVerifyGet);
        }
    }
    /**
     * Accepts only a root tagged with the fragment_register_code layout tag. Any other tag,
     * including none, throws a RuntimeException naming the tag found.
     */
    @NonNull
    public static RegisterCodeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_register_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterCodeBinding(bindingComponent, view);
    }


}
