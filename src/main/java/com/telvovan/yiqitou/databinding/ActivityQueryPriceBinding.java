/*
 * Binds the query-price layout to a CarGoodsVO and passes that goods object into the nested
 * view_car_info_top binding. It also exposes the input field, message list and send controls as
 * fields. The constructor maps eight slots, makes the included CarInfoTopBinding a child and
 * invalidates everything. setCarGoods sets dirty bit 2 and invalidateAll sets bit 4. When either
 * bit is set, executeBindings passes the current goods to the child, then lets the child run its
 * own pending bindings.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.CarGoodsVO;

public class ActivityQueryPriceBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final Button btnSendDevice;
    @NonNull
    public final EditText etInput;
    /**
     * Nested binding for the included car-info header at slot 2; it is the only child this binding
     * drives.
     */
    @Nullable
    public final CarInfoTopBinding viewCarInfoTop;
    @NonNull
    public final LinearLayout llInput;
    @NonNull
    public final RecyclerView rvMsg;
    @NonNull
    private final RelativeLayout rlRoot;
    @NonNull
    private final LinearLayout llBottom;
    @Nullable
    private CarGoodsVO mCarGoods;
    /**
     * Every bit reads as dirty until the constructor's invalidateAll sets the value to 4.
     */
    private long mDirtyFlags = -1L;

    public ActivityQueryPriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root RelativeLayout, 1 the bottom LinearLayout holding the include, 2 the
        // included binding and 3 to 7 the id-only views.
        Object obj[] = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slot 7 is registered under R.id.btn_send, so this TextView field is the view with that
        // id.
        tvSend = (TextView) obj[7];
        btnSendDevice = (Button) obj[3];
        etInput = (EditText) obj[6];
        viewCarInfoTop = (CarInfoTopBinding) obj[2];
        setContainedBinding(viewCarInfoTop);
        llInput = (LinearLayout) obj[5];
        rlRoot = (RelativeLayout) obj[0];
        rlRoot.setTag(null);
        llBottom = (LinearLayout) obj[1];
        llBottom.setTag(null);
        rvMsg = (RecyclerView) obj[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // The child keeps its own dirty state, so it is invalidated together with this binding.
        viewCarInfoTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding or the nested car-info binding has work waiting; the child is
        // asked only after the lock is released.
        synchronized (this) {
            boolean flag = mDirtyFlags != 0L;
            if (flag) {
                return true;
            }
        }
        if (viewCarInfoTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean flag = true;
        // Variable id 1 is the only one handled; other ids return false.
        if (1 == i) {
            setCarGoods((CarGoodsVO) obj);
        } else {
            flag = false;
        }
        return flag;
    }

    public void setCarGoods(@Nullable CarGoodsVO carGoodsVO) {
        mCarGoods = carGoodsVO;
        synchronized (this) {
            // Bit 2 means the goods object changed; executeBindings forwards it under mask 6.
            mDirtyFlags = mDirtyFlags | 2L;
        }
        // Reports a change of property id 1 on this binding to its listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0:
                // Local field id 0 is handled as the car-info binding; a fieldId 0 change sets
                // dirty bit 1.
                return onCarInfoChanged((CarInfoTopBinding) obj, fieldId);
        }
        return false;
    }

    private boolean onCarInfoChanged(CarInfoTopBinding carInfoTopBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long l;
        CarGoodsVO carGoodsVO;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        carGoodsVO = mCarGoods;
        // Mask 6 is bits 2 and 4. A new goods object or a full invalidation pushes mCarGoods,
        // which may be null, into the child, while bit 1 alone does not.
        if ((6L & l) != 0L) {
            viewCarInfoTop.setCarGoods(carGoodsVO);
        }
        // The child's pending work runs after it receives the goods, so its views show the value
        // set just above.
        executeBindingsOn(viewCarInfoTop);
    }

    @NonNull
    public static ActivityQueryPriceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag, putting the tag it found in the
        // exception message.
        if (!"layout/activity_query_price_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new ActivityQueryPriceBinding(bindingComponent, view);
        }
    }

    static {
        IncludedLayouts includes = new IncludedLayouts(8);
        sIncludes = includes;
        // The include sits in slot 1 and its binding goes into slot 2, inflated from
        // view_car_info_top.
        sIncludes.setIncludes(1, new String[]{
                "view_car_info_top"
        }, new int[]{
                2
        }, new int[]{
                R.layout.view_car_info_top
        });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_send_device, 3);
        sViewsWithIds.put(R.id.rv_msg, 4);
        sViewsWithIds.put(R.id.ll_input, 5);
        sViewsWithIds.put(R.id.et_input, 6);
        sViewsWithIds.put(R.id.btn_send, 7);
    }
}
