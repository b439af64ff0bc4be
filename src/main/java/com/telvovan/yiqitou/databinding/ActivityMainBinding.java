/*
 * Holds references to the main screen's views inside a FrameLayout root: a pager, a radio group
 * with four buttons, and a publish label, all found by id and exposed as public fields. It binds
 * no variables and observes nothing. Its dirty flag only records that a pass is pending, and each
 * pass clears it without touching a view.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.view.CustomViewPager;

public class ActivityMainBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPage, 1);
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.rb_home, 3);
        sViewsWithIds.put(R.id.rb_car_source, 4);
        sViewsWithIds.put(R.id.rb_shop, 5);
        sViewsWithIds.put(R.id.rb_my, 6);
        sViewsWithIds.put(R.id.tv_publish, 7);
    }

    // views
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbHome;
    @NonNull
    public final RadioButton rbCarSource;
    @NonNull
    public final RadioButton rbMy;
    @NonNull
    public final RadioButton rbShop;
    @NonNull
    public final TextView tvPublish;
    @NonNull
    public final CustomViewPager viewPager;

    private long dirtyFlags = -1;

    public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observable slots since nothing is observed. The 8 binding slots cover the
        // root plus the seven id-mapped views.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);

        // Views found by id keep their tags; only the root's tag is cleared.
        this.radioGroup = (RadioGroup) bindings[2];

        this.rbHome = (RadioButton) bindings[3];

        this.rbCarSource = (RadioButton) bindings[4];

        this.rbMy = (RadioButton) bindings[6];

        this.rbShop = (RadioButton) bindings[5];

        this.tvPublish = (TextView) bindings[7];

        this.viewPager = (CustomViewPager) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and reported as set, but nothing is stored, since the class holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only reads and clears the flag, so hasPendingBindings() turns false after a
        // single pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException is thrown.
        if (!"layout/activity_main_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityMainBinding(bindingComponent, root);
    }
}
