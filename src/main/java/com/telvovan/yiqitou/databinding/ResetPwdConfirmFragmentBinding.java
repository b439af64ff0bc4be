/*
 * Keeps a password confirmation form in two-way sync with a ResetPwdConfirmViewModel. Two
 * clearable edit texts mirror viewModel.pwd and viewModel.confirmPwd, the commit button's enabled
 * state follows viewModel.enabled, and text-change and click commands are wired in from the view
 * model. Calling setViewModel, or a change in any of the three observed fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits and
 * repeats only the reads and view updates whose masks match. Typing flows back through the two
 * InverseBindingListener fields, which write the new text into the matching ObservableField.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.mvvm.binding.text.TextWatcherBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.fragment.ResetPwdConfirmFragment.ResetPwdConfirmViewModel;
import com.telvovan.yiqitou.view.MyClearableEditText;

public class ResetPwdConfirmFragmentBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = null;

  @NonNull
  private final LinearLayout llRoot;
  @NonNull
  public final MyClearableEditText etPwd;
  @NonNull
  private final Button btnCommit;
  @NonNull
  private final MyClearableEditText etConfirmPwd;

  // variables
  @Nullable
  private ResetPwdConfirmViewModel viewModel;
  // Inverse Binding Event Handlers
    private InverseBindingListener pwdChangedListener = new InverseBindingListener() {
        // Runs after etPwd's text changes and copies it into viewModel.pwd. If the view model is
        // null or its pwd field is null, the edit is dropped, so typing before setViewModel causes
        // no error.
        @Override
        public void onChange() {
            //  Inverse of viewModel.pwd.get()
             //        is viewModel.pwd.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
            // viewModel
            ResetPwdConfirmViewModel viewModel = ResetPwdConfirmFragmentBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pwd
            ObservableField<String> viewModelPwd = null;
            // viewModel.pwd != null
            boolean viewModelPwdJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPwd = viewModel.pwd;

                viewModelPwdJavaLangObjectNull = (viewModelPwd) != (null);
                if (viewModelPwdJavaLangObjectNull) {




                    // This set notifies the registration on slot 0, which marks 0x1 and schedules
                    // a pass that writes the text back with TextViewBindingAdapter.setText; that
                    // call skips unchanged text, so no feedback loop forms.
                    viewModelPwd.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener confirmPwdChangedListener = new InverseBindingListener() {
        // This mirrors pwdChangedListener for etConfirmPwd and viewModel.confirmPwd, with
        // registration slot 2 and flag 0x4 in place of slot 0 and 0x1.
        @Override
        public void onChange() {
            //  Inverse of viewModel.confirmPwd.get()
             //        is viewModel.confirmPwd.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etConfirmPwd);
            // viewModel
            ResetPwdConfirmViewModel viewModel = ResetPwdConfirmFragmentBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmPwd
            ObservableField<String> viewModelConfirmPwd = null;
            // viewModel.confirmPwd != null
            boolean viewModelConfirmPwdJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPwd = viewModel.confirmPwd;

                viewModelConfirmPwdJavaLangObjectNull = (viewModelConfirmPwd) != (null);
                if (viewModelConfirmPwdJavaLangObjectNull) {




                    viewModelConfirmPwd.set(((String) (callbackArg_0)));
                }
            }
        }
    };

  public ResetPwdConfirmFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 reserves observable registration slots 0 to 2, which are pwd, enabled and confirmPwd,
    // the same numbers onFieldChange switches on.
    super(bindingComponent, root, 3);
    // Four tagged views: the root LinearLayout at 0, etPwd at 1, etConfirmPwd at 2 and btnCommit
    // at 3. Each is found by tag because viewIdMap is null, so each tag is cleared after mapping.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
    this.etPwd = (MyClearableEditText) bindings[1];
    this.etPwd.setTag(null);
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.etConfirmPwd = (MyClearableEditText) bindings[2];
    this.etConfirmPwd.setTag(null);
    this.btnCommit = (Button) bindings[3];
    this.btnCommit.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 4 (0x10) is set, yet every mask in executeBindings includes 0x10 (0x18, 0x19,
        // 0x1a, 0x1c), so one pass re-reads everything. It is also the only bit that installs the
        // two text watchers.
        mDirtyFlags = 0x10L;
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
      setViewModel((ResetPwdConfirmViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ResetPwdConfirmViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 3 (0x8) is in every mask except the bare 0x10 one. A new view model therefore
        // re-reads all fields and commands and moves registrations to its fields, but does not
        // reinstall the text watchers.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings: 0 is pwd, 1 is
    // enabled and 2 is confirmPwd. Any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangePwd((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeEnabled((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeConfirmPwd((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangePwd(ObservableField<String> pwd, int fieldId) {
    // fieldId 0 is the whole-object change an ObservableField reports on set. Any other id returns
    // false, so no bit is set and no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(ObservableField<Boolean> enabled, int fieldId) {
    // Same rule as onChangePwd, marking bit 0x2 so that only the enabled read and
    // btnCommit.setEnabled rerun.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeConfirmPwd(ObservableField<String> confirmPwd, int fieldId) {
    // Same rule, marking bit 0x4 for the confirmPwd read and etConfirmPwd's text.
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
      // Clearing inside the lock means a change arriving during this pass sets fresh bits and
      // causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPwdGet = null;
    java.lang.String viewModelConfirmPwdGet = null;
    java.lang.Boolean viewModelEnabledGet = null;
    boolean viewModelEnabledBoolean = false;
    ActionCommand<java.lang.String> viewModelConfirmPwdTextChanged = null;
    ActionCommand<java.lang.String> viewModelPwdTextChanged = null;
    ActionCommand viewModelCommitClick = null;
    ObservableField<java.lang.String> viewModelPwd = null;
    ObservableField<java.lang.String> viewModelConfirmPwd = null;
    ObservableField<java.lang.Boolean> viewModelEnabled = null;
    ResetPwdConfirmViewModel viewModel = this.viewModel;
    // 0x1f is the union of all five flags. Each inner block tests its own field bit together with
    // 0x8 (view model replaced) and 0x10 (full invalidate).
    if ((dirtyFlags & 0x1fL) != 0) {
        // The commands are plain fields rather than observables, so they are re-read only when the
        // view model is replaced or on a full invalidate; a null view model leaves them null.
        if ((dirtyFlags & 0x18L) != 0) {


            if (viewModel != null) {
                // read viewModel.confirmPwdTextChanged
                viewModelConfirmPwdTextChanged = viewModel.confirmPwdTextChanged;
                // read viewModel.pwdTextChanged
                viewModelPwdTextChanged = viewModel.pwdTextChanged;
                // read viewModel.commitClick
                viewModelCommitClick = viewModel.commitClick;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pwd
                    viewModelPwd = viewModel.pwd;
                }
                // This is called even when viewModelPwd is null, so after a view model swap slot 0
                // stops listening to the old pwd field.
                updateRegistration(0, viewModelPwd);


                if (viewModelPwd != null) {
                    // read viewModel.pwd.get()
                    viewModelPwdGet = viewModelPwd.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.enabled;
                }
                updateRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                // read DynamicUtil.safeUnbox(viewModel.enabled.get())
                viewModelEnabledBoolean = DynamicUtil.safeUnbox(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.confirmPwd
                    viewModelConfirmPwd = viewModel.confirmPwd;
                }
                updateRegistration(2, viewModelConfirmPwd);


                if (viewModelConfirmPwd != null) {
                    // read viewModel.confirmPwd.get()
                    viewModelConfirmPwdGet = viewModelConfirmPwd.get();
                }
        }
    }
    // Example: typing in etPwd marks 0x1, and 0x1 & 0x19 is nonzero, so etPwd's text is refreshed;
    // 0x1 & 0x1c is zero, so etConfirmPwd is left alone.
    if ((dirtyFlags & 0x19L) != 0) {

        TextViewBindingAdapter.setText(this.etPwd, viewModelPwdGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // The watchers report edits to pwdChangedListener and confirmPwdChangedListener; they are
        // installed only on the 0x10 pass and persist across view model swaps.
        TextViewBindingAdapter.setTextWatcher(this.etPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwdChangedListener);
        TextViewBindingAdapter.setTextWatcher(this.etConfirmPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPwdChangedListener);
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // Of the three command arguments, only the last receives a command from the view model;
        // the first two are passed as null.
        TextWatcherBindingAdapter.bindTextChanged(this.etPwd, (ActionCommand) null, (ActionCommand) null, viewModelPwdTextChanged);
        TextWatcherBindingAdapter.bindTextChanged(this.etConfirmPwd, (ActionCommand) null, (ActionCommand) null, viewModelConfirmPwdTextChanged);
        ClickBindingAdapter.bindOnClick(this.btnCommit, viewModelCommitClick);
        }
    if ((dirtyFlags & 0x1cL) != 0) {

        // This runs for 0x4, 0x8 or 0x10. With no view model, viewModelConfirmPwdGet stays null
        // and is written as the field's text.
        TextViewBindingAdapter.setText(this.etConfirmPwd, viewModelConfirmPwdGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // If viewModel or enabled is null, the value is false here and the button is disabled.
        this.btnCommit.setEnabled(viewModelEnabledBoolean);
    }
  }

  @NonNull
  public static ResetPwdConfirmFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view from another layout, or one with a null tag, is rejected here with its tag in the
    // message instead of failing later on a cast.
    if (!"layout/fragment_reset_confirm_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ResetPwdConfirmFragmentBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.pwd
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel.confirmPwd
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
