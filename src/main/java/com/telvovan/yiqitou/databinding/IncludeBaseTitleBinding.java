/*
 * Binds a title-bar layout made of a RelativeLayout root and four child views, exposed as ivBack,
 * tvTitle, tvRight and ivRight. The root is found by its tag and the children by resource id
 * through viewIdMap. There are no variables or observed fields, so the only dirty state is flag
 * 0x1 from invalidateAll, which executeBindings clears without touching any view.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class IncludeBaseTitleBinding extends ViewDataBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts titleBindings = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(com.telvovan.yiqitou.R.id.iv_back, 1);
    viewIdMap.put(com.telvovan.yiqitou.R.id.tv_title, 2);
    viewIdMap.put(com.telvovan.yiqitou.R.id.tv_right, 3);
    viewIdMap.put(com.telvovan.yiqitou.R.id.iv_right, 4);
  }
  // views
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivRight;
  @NonNull
  public final RelativeLayout rlRoot;
  @NonNull
  public final TextView tvRight;
  @NonNull
  public final TextView tvTitle;

  public IncludeBaseTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Five slots: slot 0 holds the tagged root and slots 1 to 4 hold the id-mapped children; with
    // titleBindings null, no included layouts are resolved.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, titleBindings, viewIdMap);
    this.ivBack = (ImageView) bindings[1];
    this.ivRight = (ImageView) bindings[4];
    this.rlRoot = (RelativeLayout) bindings[0];
    // Only rlRoot was located by its tag, so it is the only view whose tag is cleared; the four
    // children were found by id and keep their tags.
    this.rlRoot.setTag(null);
    this.tvRight = (TextView) bindings[3];
    this.tvTitle = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no expressions to track, one bit is enough to mark that a rebind is pending.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and zeroing under the lock is what turns hasPendingBindings back to false after
    // the pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static IncludeBaseTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // This guard rejects a view whose tag is not this layout's marker, including a null tag, so
    // binding the wrong layout fails immediately with the offending tag in the message.
    if (!"layout/include_base_title_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new IncludeBaseTitleBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
