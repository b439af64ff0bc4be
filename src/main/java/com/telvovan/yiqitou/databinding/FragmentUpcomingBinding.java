/*
 * Binds a layout whose only mapped view is a RefreshRecyclerViewLayout, exposed as refreshLayout,
 * with no variables and no observed fields. The constructor maps the view, clears its tag, tags
 * the root and calls invalidateAll, which sets flag 0x1 and requests a rebind. The later
 * executeBindings pass only consumes that flag, so hasPendingBindings goes from true back to false
 * without any view being changed.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telvovan.yiqitou.view.RefreshRecyclerViewLayout;

public class FragmentUpcomingBinding extends ViewDataBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = null;

  @NonNull
  public final RefreshRecyclerViewLayout refreshLayout;

  public FragmentUpcomingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The count 1 sizes the returned array for slot 0 alone; with includes and viewIdMap both
    // null, the view is located by its tag rather than by resource id.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIdMap);
    this.refreshLayout = (RefreshRecyclerViewLayout) bindings[0];
    // The tag was needed only to find the view during mapping, so it is cleared once the field
    // holds the reference.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replacing the flags with 0x1 rather than OR-ing keeps a single pending bit;
    // hasPendingBindings stays true until executeBindings clears it.
    synchronized(this) {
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
    // Reading and zeroing under the same lock as invalidateAll means a concurrent invalidate
    // either lands before the snapshot or leaves a fresh bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentUpcomingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view inflated from a different layout, or one with a null tag (equals(null) is false),
    // fails here with a RuntimeException naming the tag instead of failing later on a bad cast.
    if (!"layout/fragment_upcoming_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentUpcomingBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
