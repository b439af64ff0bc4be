/*
 * Binds a phone and verification-code screen to a ResetPwdVcodeViewModel. The text of etPhone,
 * etVerifyCode and btnVerify is synced both ways with the phone, verifyCode and btnVerify fields.
 * btnCommit and btnVerify are enabled by enabled and verifyEnabled, tvCountdown's visibility
 * follows isVisiable, and click and text-change commands come from the view model. Six observed
 * fields use registration slots 0 to 5 and dirty bits 0x1 to 0x20, the view model itself uses
 * 0x40, and a full invalidate uses 0x80. Changes set bits and request a rebind; executeBindings
 * snapshots the bits, re-reads the matching fields and updates only the views whose masks match,
 * while the three inverse listeners carry user edits back.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.mvvm.binding.text.TextWatcherBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.fragment.ResetPwdVcodeFragment.ResetPwdVcodeViewModel;
import com.telvovan.yiqitou.view.MyClearableEditText;

public class ResetPwdVcodeFragmentBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = null;

  @NonNull
  public final Button btnCommit;
  @NonNull
  private final LinearLayout llRoot;
  @NonNull
  private final MyClearableEditText etPhone;
  @NonNull
  private final EditText etVerifyCode;
  @NonNull
  private final Button btnVerify;
  @NonNull
  private final TextView tvCountdown;

  // variables
  @Nullable
  private ResetPwdVcodeViewModel viewModel;
  // Inverse Binding Event Handlers
    private InverseBindingListener phoneChangedListener = new InverseBindingListener() {
        // Copies etPhone's text into viewModel.phone. If the view model or its phone field is
        // null, the edit is dropped; otherwise the set notifies slot 4 and marks 0x10 for the next
        // pass.
        @Override
        public void onChange() {
            //  Inverse of viewModel.phone.get()
             //        is viewModel.phone.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            ObservableField<String> viewModelPhone = null;
            // viewModel
            ResetPwdVcodeViewModel viewModel = ResetPwdVcodeFragmentBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener verifyCodeChangedListener = new InverseBindingListener() {
        // Same path for etVerifyCode and viewModel.verifyCode, which notifies slot 0 and marks
        // 0x1.
        @Override
        public void onChange() {
            //  Inverse of viewModel.verifyCode.get()
             //        is viewModel.verifyCode.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etVerifyCode);
            // viewModel.verifyCode
            ObservableField<String> viewModelVerifyCode = null;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ResetPwdVcodeViewModel viewModel = ResetPwdVcodeFragmentBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerifyCode = viewModel.verifyCode;

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    viewModelVerifyCode.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener btnVerifyChangedListener = new InverseBindingListener() {
        // The watcher is attached to btnVerify, a Button and so a TextView, so any change to its
        // label is written into viewModel.btnVerify. This includes labels set by this binding from
        // that same field.
        @Override
        public void onChange() {
            //  Inverse of viewModel.btnVerify.get()
             //        is viewModel.btnVerify.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(btnVerify);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.btnVerify
            ObservableField<String> viewModelBtnVerify = null;
            // viewModel.btnVerify != null
            boolean viewModelBtnVerifyJavaLangObjectNull = false;
            // viewModel
            ResetPwdVcodeViewModel viewModel = ResetPwdVcodeFragmentBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBtnVerify = viewModel.btnVerify;

                viewModelBtnVerifyJavaLangObjectNull = (viewModelBtnVerify) != (null);
                if (viewModelBtnVerifyJavaLangObjectNull) {




                    viewModelBtnVerify.set(((String) (callbackArg_0)));
                }
            }
        }
    };

  public ResetPwdVcodeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 reserves one registration slot for each observed field, slots 0 to 5, which
    // onFieldChange dispatches on.
    super(bindingComponent, root, 6);
    // Six tagged views: the root LinearLayout at 0, etPhone at 1, etVerifyCode at 2, btnVerify at
    // 3, tvCountdown at 4 and btnCommit at 5. All are found by tag, so every tag is cleared below.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdMap);
    this.btnCommit = (Button) bindings[5];
    this.btnCommit.setTag(null);
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.etPhone = (MyClearableEditText) bindings[1];
    this.etPhone.setTag(null);
    this.etVerifyCode = (EditText) bindings[2];
    this.etVerifyCode.setTag(null);
    this.btnVerify = (Button) bindings[3];
    this.btnVerify.setTag(null);
    this.tvCountdown = (TextView) bindings[4];
    this.tvCountdown.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x80 is set, yet every mask in executeBindings includes 0x80, so the first pass
        // reads everything. The bare 0x80 block, which installs the three text watchers, runs only
        // on such a pass.
        mDirtyFlags = 0x80L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10 is the id of the viewModel variable
    if (10 == variableId) {
      setViewModel((ResetPwdVcodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ResetPwdVcodeViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x40 is in every mask except the bare 0x80. Swapping view models re-reads every field
        // and command, rebinds clicks and moves registrations, but keeps the existing text
        // watchers.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers follow the updateRegistration calls: 0 is verifyCode, 1 enabled, 2 isVisiable,
    // 3 verifyEnabled, 4 phone and 5 btnVerify. Unknown slots return false and request no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVerifyCode((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeEnabled((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeIsVisible((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeVerifyEnabled((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onChangePhone((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeBtnVerify((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVerifyCode(ObservableField<String> verifyCode, int fieldId) {
    // Each onChange helper accepts only fieldId 0, the whole-value change reported on set, and ORs
    // in its own bit. Here that is 0x1; the others use 0x2 through 0x20 in slot order.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(ObservableField<Boolean> enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsVisible(ObservableBoolean isVisible, int fieldId) {
    // The object is an ObservableBoolean, but the same fieldId rule applies; bit 0x4 reruns the
    // visibility read and tvCountdown.setVisibility.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVerifyEnabled(ObservableField<Boolean> verifyEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePhone(ObservableField<String> phone, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBtnVerify(ObservableField<String> btnVerify, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the lock keeps changes that arrive mid-pass as fresh bits for another pass
      // rather than losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActionCommand<java.lang.String> viewModelAfterChangedPhone = null;
    ActionCommand<java.lang.String> viewModelAfterChangedVerifyCode = null;
    java.lang.Boolean viewModelEnabledGet = null;
    boolean viewModelEnabledBoolean = false;
    java.lang.String viewModelPhoneGet = null;
    ObservableField<java.lang.String> viewModelPhone = null;
    java.lang.String viewModelBtnVerifyGet = null;
    ActionCommand viewModelClickCommit = null;
    ObservableField<java.lang.String> viewModelVerifyCode = null;
    java.lang.String viewModelVerifyCodeGet = null;
    ObservableField<java.lang.Boolean> viewModelEnabled = null;
    java.lang.Boolean viewModelVerifyEnabledGet = null;
    boolean viewModelVerifyEnabledBoolean = false;
    boolean viewModelIsVisiableGet = false;
    ActionCommand viewModelClickVerify = null;
    ResetPwdVcodeViewModel viewModel = this.viewModel;
    ObservableField<java.lang.Boolean> viewModelVerifyEnabled = null;
    int viewModelTvCountdownAndroidViewViewGONEViewVISIBLE = 0;
    ObservableField<java.lang.String> viewModelBtnVerify = null;
    ObservableBoolean viewModelIsVisiable = null;
    // 0xff covers every bit that setViewModel, invalidateAll or an onChange helper can set, so any
    // pending change enters the read phase.
    if ((dirtyFlags & 0xffL) != 0) {


        // Each read block tests its own bit together with 0xc0 (view model replaced or full
        // invalidate). Example: a phone change sets 0x10; 0x10 & 0xd0 is nonzero but 0x10 & 0xc1
        // is zero, so only the phone block runs.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.verifyCode
                    viewModelVerifyCode = viewModel.verifyCode;
                }
                // Passing null when the view model or field is missing makes slot 0 drop its
                // listener on a previous verifyCode field.
                updateRegistration(0, viewModelVerifyCode);


                if (viewModelVerifyCode != null) {
                    // read viewModel.verifyCode.get()
                    viewModelVerifyCodeGet = viewModelVerifyCode.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.enabled;
                }
                // This registers slot 1 on the enabled field, so later set calls reach
                // onChangeEnabled and mark 0x2.
                updateRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                // read DynamicUtil.safeUnbox(viewModel.enabled.get())
                viewModelEnabledBoolean = DynamicUtil.safeUnbox(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isVisiable
                    viewModelIsVisiable = viewModel.isVisiable;
                }
                updateRegistration(2, viewModelIsVisiable);


                if (viewModelIsVisiable != null) {
                    // read viewModel.isVisiable.get()
                    viewModelIsVisiableGet = viewModelIsVisiable.get();
                }
            // viewModelIsVisiableGet stays false when the view model or isVisiable is null, so the
            // choice below gives View.GONE and tvCountdown takes no layout space.
            if((dirtyFlags & 0xc4L) != 0) {
                if(viewModelIsVisiableGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.isVisiable.get() ? View.VISIBLE : View.GONE
                viewModelTvCountdownAndroidViewViewGONEViewVISIBLE = ((viewModelIsVisiableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Commands are plain fields, re-read only for 0x40 or 0x80; with no view model all four
        // stay null and are bound as null.
        if ((dirtyFlags & 0xc0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.afterChangedPhone
                    viewModelAfterChangedPhone = viewModel.afterChangedPhone;
                    // read viewModel.clickCommit
                    viewModelClickCommit = viewModel.clickCommit;
                    // read viewModel.afterChangedVerifyCode
                    viewModelAfterChangedVerifyCode = viewModel.afterChangedVerifyCode;
                    // read viewModel.clickVerify
                    viewModelClickVerify = viewModel.clickVerify;
                }
        }
        // verifyEnabled drives btnVerify, separately from enabled, which drives btnCommit. A null
        // value unboxes to false.
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.verifyEnabled
                    viewModelVerifyEnabled = viewModel.verifyEnabled;
                }
                updateRegistration(3, viewModelVerifyEnabled);


                if (viewModelVerifyEnabled != null) {
                    // read viewModel.verifyEnabled.get()
                    viewModelVerifyEnabledGet = viewModelVerifyEnabled.get();
                }
                // read DynamicUtil.safeUnbox(viewModel.verifyEnabled.get())
                viewModelVerifyEnabledBoolean = DynamicUtil.safeUnbox(viewModelVerifyEnabledGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Slot 4 watches phone, so phone.set from phoneChangedListener marks 0x10 and the
                // text is written back on the next pass.
                updateRegistration(4, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.btnVerify
                    viewModelBtnVerify = viewModel.btnVerify;
                }
                // Slot 5 watches btnVerify, so a new label set in the view model marks 0x20 for
                // the next pass.
                updateRegistration(5, viewModelBtnVerify);


                if (viewModelBtnVerify != null) {
                    // read viewModel.btnVerify.get()
                    viewModelBtnVerifyGet = viewModelBtnVerify.get();
                }
        }
    }
    // Each view update is guarded by the same mask as the read that produced its value, so a
    // default left by a skipped read is never written.
    if ((dirtyFlags & 0xc2L) != 0) {

        this.btnCommit.setEnabled(viewModelEnabledBoolean);
    }
    // Click and text-change commands are rebound together; bindTextChanged receives a view model
    // command only in its last argument.
    if ((dirtyFlags & 0xc0L) != 0) {

        ClickBindingAdapter.bindOnClick(this.btnCommit, viewModelClickCommit);
        TextWatcherBindingAdapter.bindTextChanged(this.etPhone, (ActionCommand) null, (ActionCommand) null, viewModelAfterChangedPhone);
        TextWatcherBindingAdapter.bindTextChanged(this.etVerifyCode, (ActionCommand) null, (ActionCommand) null, viewModelAfterChangedVerifyCode);
        ClickBindingAdapter.bindOnClick(this.btnVerify, viewModelClickVerify);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
    }
    // These watchers are installed only on a full pass; each one hands user edits to its inverse
    // listener, which updates phone, verifyCode or btnVerify.
    if ((dirtyFlags & 0x80L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneChangedListener);
        TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verifyCodeChangedListener);
        TextViewBindingAdapter.setTextWatcher(this.btnVerify, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, btnVerifyChangedListener);
    }
    // Example: the view model sets verifyCode, slot 0 marks 0x1, and 0x1 & 0xc1 is nonzero, so
    // etVerifyCode shows the new code.
    if ((dirtyFlags & 0xc1L) != 0) {

        TextViewBindingAdapter.setText(this.etVerifyCode, viewModelVerifyCodeGet);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        this.btnVerify.setEnabled(viewModelVerifyEnabledBoolean);
    }
    // Example: the view model sets btnVerify to a new label, slot 5 marks 0x20, and 0x20 & 0xe0 is
    // nonzero, so the label is updated on this pass.
    if ((dirtyFlags & 0xe0L) != 0) {

        TextViewBindingAdapter.setText(this.btnVerify, viewModelBtnVerifyGet);
    }
    // This runs for isVisiable changes (0x4) or view model and full passes (0xc0), applying the
    // VISIBLE or GONE value computed in the read phase.
    if ((dirtyFlags & 0xc4L) != 0) {

        this.tvCountdown.setVisibility(viewModelTvCountdownAndroidViewViewGONEViewVISIBLE);
    }
  }

  @NonNull
  public static ResetPwdVcodeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view from another layout, or one with a null tag, is rejected with its tag in the message
    // before any cast.
    if (!"layout/fragment_resetpwd_vcode_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ResetPwdVcodeFragmentBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.verifyCode
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel.isVisiable
        flag 3 (0x8L): viewModel.verifyEnabled
        flag 4 (0x10L): viewModel.phone
        flag 5 (0x20L): viewModel.btnVerify
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isVisiable.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isVisiable.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
