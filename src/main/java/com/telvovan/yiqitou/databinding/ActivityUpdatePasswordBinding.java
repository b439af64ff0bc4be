/*
 * Binds the activity_update_password layout: a title bar with a back icon and title text, three
 * password EditTexts and a confirm Button, all under a private LinearLayout root. The constructor
 * collects eight views into an array by index and casts each one to its field. The static block's
 * id-to-index table decides which view lands in which slot. No variables or observed fields exist,
 * so invalidateAll and executeBindings just set and clear one dirty bit.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;

public class ActivityUpdatePasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final Button btnConfirmUpdate;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvTitle;

    public ActivityUpdatePasswordBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // 8 is the slot count: the root at 0 plus the seven ids registered in the static block at
        // indices 1 to 7.
        Object[] bindings = mapBindings(component, view, 8, sIncludes, sViewsWithIds);
        // The assignments are not in index order, and each cast relies only on the index given in
        // sViewsWithIds; for example, the view with R.id.btn_confirm_update sits at 7 and must be
        // a Button.
        this.btnConfirmUpdate = (Button) bindings[7];
        this.etConfirmPassword = (EditText) bindings[6];
        this.etNewPassword = (EditText) bindings[5];
        this.etOldPassword = (EditText) bindings[4];
        this.ivBack = (ImageView) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rlTitle = (RelativeLayout) bindings[1];
        this.tvTitle = (TextView) bindings[3];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and it marks a full rebind.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings return false once this runs; no
            // view is updated.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityUpdatePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any root without this layout's tag throws a RuntimeException whose message includes the
        // tag that was found.
        if ("layout/activity_update_password_0".equals(view.getTag())) {
            return new ActivityUpdatePasswordBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.et_old_password, 4);
        sViewsWithIds.put(R.id.et_news_password, 5);
        sViewsWithIds.put(R.id.et_confirm_paddword, 6);
        sViewsWithIds.put(R.id.btn_confirm_update, 7);
    }
}
