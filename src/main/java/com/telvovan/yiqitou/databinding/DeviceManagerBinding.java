/*
 * Binds the device manager screen: a handler object supplies a back command that is attached as
 * the click action of the back icon, and ten other views are only located and exposed.
 * setHandler() and invalidateAll() raise bits in a dirty mask under the object's lock and request
 * a rebind. executeBindings() swaps the mask to zero and reattaches the click when bit 0x1 or 0x2
 * is present. bind() checks the layout tag before building the binding.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.DeviceManagerActivity.DeviceManagerViewModel;

public class DeviceManagerBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_addCar, 2);
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.ll_title_self, 4);
        sViewsWithIds.put(R.id.v_self, 5);
        sViewsWithIds.put(R.id.ll_title_proxy, 6);
        sViewsWithIds.put(R.id.v_proxy, 7);
        sViewsWithIds.put(R.id.iv_search, 8);
        sViewsWithIds.put(R.id.cs, 9);
        sViewsWithIds.put(R.id.fl_content1, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    public final android.widget.TextView addCar;
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.view.View proxyIndicator;
    @NonNull
    public final android.view.View selfIndicator;
    @NonNull
    public final android.widget.LinearLayout proxyTitle;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final android.widget.FrameLayout titleFrame;
    @NonNull
    public final android.widget.LinearLayout selfTitle;
    @NonNull
    public final com.telvovan.yiqitou.view.CustomSearchView searchView;
    // variables
    @Nullable
    private DeviceManagerViewModel handler;
    @NonNull
    public final android.widget.FrameLayout content;

    // bitmask of bindings that still need to be executed
    private long dirtyFlags = -1L;
    /**
     * Only the root and the back icon have their binding tags cleared, since they are the two
     * views looked up by tag; the nine id-mapped views are left as they are.
     */
    public DeviceManagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings;
        // Eleven slots, indices 0 through 10.
        bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.addCar = (android.widget.TextView) bindings[2];
        this.backIcon = (android.widget.ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.content = (android.widget.FrameLayout) bindings[10];
        this.proxyIndicator = (android.view.View) bindings[7];
        this.proxyTitle = (android.widget.LinearLayout) bindings[6];
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.searchIcon = (android.widget.ImageView) bindings[8];
        this.searchView = (com.telvovan.yiqitou.view.CustomSearchView) bindings[9];
        this.selfIndicator = (android.view.View) bindings[5];
        this.selfTitle = (android.widget.LinearLayout) bindings[4];
        this.titleFrame = (android.widget.FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings() tests 0x3, so this bit alone rebinds the back icon.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // True while any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable id 10 is the handler of this screen.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the handler unchanged; an object of another type
        // passed under id 10 fails the cast with a ClassCastException.
        if (10 == variableId) {
            setHandler((DeviceManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Raises bit 0x1 and notifies with id 10, the same id setVariable() accepts, then requests a
     * rebind; passing null is allowed.
     */
    public void setHandler(@Nullable DeviceManagerViewModel Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    // No observable fields are bound, so no field change is handled.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Pushes the dirty values into the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionCommand handlerBackCommand = null;
        // Read once into a local so the whole pass works with one handler even if setHandler()
        // replaces the field meanwhile.
        com.telvovan.yiqitou.activity.DeviceManagerActivity.DeviceManagerViewModel handler = this.handler;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no handler the command stays null, and null is what gets passed to
                // bindOnClick below.
                if (handler != null) {
                    // read handler.backCommand
                    handlerBackCommand = handler.backCommand;
                }
        }
        // Example: setHandler(h) on a clean binding gives mask 0x1; 0x1 & 0x3 is nonzero, so the
        // back icon gets h.backCommand as its click action.
        if ((dirtyFlags & 0x3L) != 0) {

            ClickBindingAdapter.bindOnClick(this.backIcon, handlerBackCommand);
        }
    }

    /**
     * Throws a RuntimeException naming the found tag when the root does not carry the
     * activity_device_manager layout tag.
     */
    @NonNull
    public static DeviceManagerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if (!"layout/activity_device_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeviceManagerBinding(component, view);
    }
}
