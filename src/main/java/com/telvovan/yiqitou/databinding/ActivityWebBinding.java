/*
 * Binds the activity_web layout: a title bar holding back, close and title TextViews, plus a
 * WebView, all under a private LinearLayout root. The constructor maps the views into six slots
 * and then requests a rebind. With no variables, that rebind only resets the dirty flag.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;

public class ActivityWebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout rlWebTitle;
    @NonNull
    public final TextView tvWebClose;
    @NonNull
    public final TextView tvWebTitle;
    @NonNull
    public final WebView webView;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final TextView ivWebBack;

    public ActivityWebBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Six slots: the root at 0, found by its tag, and indices 1 to 5 taken from sViewsWithIds.
        Object[] bindings = mapBindings(component, view, 6, sIncludes, sViewsWithIds);

        // ivWebBack is cast to TextView, so the view with R.id.iv_web_back must be a TextView or
        // construction throws ClassCastException.
        this.ivWebBack = (TextView) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rlWebTitle = (RelativeLayout) bindings[1];
        this.tvWebClose = (TextView) bindings[3];
        this.tvWebTitle = (TextView) bindings[4];
        this.webView = (WebView) bindings[5];
        this.setRootTag(view);
        // Called last so that the first rebind finds every final field assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root tagged with this layout's name is accepted; any other tag, including none,
        // throws a RuntimeException that names the tag found.
        if ("layout/activity_web_0".equals(view.getTag())) {
            return new ActivityWebBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_web_title, 1);
        sViewsWithIds.put(R.id.iv_web_back, 2);
        sViewsWithIds.put(R.id.tv_web_close, 3);
        sViewsWithIds.put(R.id.tv_web_title, 4);
        sViewsWithIds.put(R.id.webview, 5);
    }
}
