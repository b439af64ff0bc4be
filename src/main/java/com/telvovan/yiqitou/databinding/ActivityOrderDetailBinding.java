/*
 * Fills an order-detail layout from two plain variables. An Integer status picks which of two
 * status labels is shown, and an OrderBean's getters supply five text fields. Neither variable is
 * observable, so setStatus() and setOrder() each set their own dirty bit and request a pass.
 * Changes made inside an OrderBean afterwards appear only after setOrder() or invalidateAll() is
 * called again. executeBindings() reads only the blocks whose bits are set, then writes the views
 * under the same masks.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.OrderBean;

public class ActivityOrderDetailBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only tvNoTip is found by id, at slot 8. Slots 1 to 7 are filled from views marked for
     * binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_no_tip, 8);
    }

    // views
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView tvUidName;
    @NonNull
    private final TextView tvLastModifyTime;
    @NonNull
    private final TextView tvShopName;
    @NonNull
    private final TextView tvUidCusName;
    @NonNull
    public final TextView tvPaidStatus;
    @NonNull
    public final TextView tvLoanId;
    @NonNull
    public final TextView tvNoTip;
    @NonNull
    public final TextView tvUnpaidStatus;

    // variables
    @Nullable
    private Integer status;
    @Nullable
    private OrderBean order;

    private long dirtyFlags = -1;

    public ActivityOrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observable slots because status and order are plain values.
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0, the seven bound text views at 1 to 7, and tvNoTip at 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);

        this.tvUidName = (TextView) bindings[4];
        this.tvUidName.setTag(null);

        this.tvLastModifyTime = (TextView) bindings[5];
        this.tvLastModifyTime.setTag(null);

        this.tvShopName = (TextView) bindings[6];
        this.tvShopName.setTag(null);

        this.tvUidCusName = (TextView) bindings[7];
        this.tvUidCusName.setTag(null);

        this.tvPaidStatus = (TextView) bindings[2];
        this.tvPaidStatus.setTag(null);

        this.tvLoanId = (TextView) bindings[1];
        this.tvLoanId.setTag(null);

        // Its tag is left alone: this view is only looked up by id, and nothing in executeBindings() sets it.
        this.tvNoTip = (TextView) bindings[8];

        this.tvUnpaidStatus = (TextView) bindings[3];
        this.tvUnpaidStatus.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit. The status block tests 0x5 and the order block tests
            // 0x6, so this bit runs both.
            this.dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 5 is the id of the status variable, 6 the id of the order variable
        if (5 == variableId) {
            // A value of the wrong type under either id fails the cast with ClassCastException.
            setStatus((Integer) variable);
        }
        else if (6 == variableId) {
            setOrder((OrderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This sets bit 0x1, so the next pass runs only the status block and the two visibility
     * updates, unless other bits are also set.
     */
    public void setStatus(@Nullable Integer status) {
        this.status = status;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * This sets bit 0x2. For example, setOrder() alone leaves 0x2, which passes the 0x6 test and
     * fails 0x5, so only the five texts are refreshed.
     */
    public void setOrder(@Nullable OrderBean order) {
        this.order = order;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no field change can reach this method with effect.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter call during this pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer status = this.status;
        OrderBean order = this.order;
        int statusVISIBLEStatusGone = 0;
        java.lang.String orderUidCusName = null;
        java.lang.String statusImplEQUALSAndOrderLastModifyTime = null;
        boolean orderUidCusNameEqualsNull = false;
        boolean orderShopNameEqualsNull = false;
        java.lang.String orderShopName = null;
        java.lang.String orderLoanId = null;
        java.lang.String orderShopNameEqualsNullBooleanAndOrderShopNameVOrderOrderShopName = null;
        java.lang.String statusImplEQUALSAndOrderUidName = null;
        boolean statusImplEQUALSBoolean = false;
        boolean statusEqualsOne = false;
        int statusImplEQUALSHIMPLVISIBLE = 0;
        int statusImplEQUALSHIMPL = 0;
        java.lang.String orderUidCusNameEqualsNullBooleanAndOrderUidCusNameVOrderOrder = null;

        // A null status unboxes to 0 and counts as status 0, so tvPaidStatus is shown and
        // tvUnpaidStatus is hidden. Status 1 reverses that, and any other value, such as 2, hides
        // both.
        if ((dirtyFlags & 0x5L) != 0) {



                // read status, unboxed safely
                statusImplEQUALSHIMPL = android.databinding.DynamicUtil.safeUnbox(status);
                // read status == 0
                statusImplEQUALSBoolean = (statusImplEQUALSHIMPL) == (0);
                // read status == 1
                statusEqualsOne = ((statusImplEQUALSHIMPL) == (1));
            if((dirtyFlags & 0x5L) != 0) {
                if(statusImplEQUALSBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(statusEqualsOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read status == 0 ? VISIBLE : GONE
                statusVISIBLEStatusGone = ((statusImplEQUALSBoolean) ? (View.VISIBLE) : (View.GONE));
                // read status == 1 ? VISIBLE : GONE
                statusImplEQUALSHIMPLVISIBLE = ((statusEqualsOne) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null order, every value stays null. The two checks below then pick "暂无"
                // for the customer name and shop name, while the uid name, last modify time and
                // loan id are set as null text. Only null is replaced, so an empty string is shown
                // as empty.
                if (order != null) {
                    // read order.getLastModifyTime()
                    statusImplEQUALSAndOrderLastModifyTime = order.getLastModifyTime();
                    // read order.getUidCusName()
                    orderUidCusName = order.getUidCusName();
                    // read order.getLoanId()
                    orderLoanId = order.getLoanId();
                    // read order.getShopName()
                    orderShopName = order.getShopName();
                    // read order.getUidName()
                    statusImplEQUALSAndOrderUidName = order.getUidName();
                }


                // read order.getUidCusName() == null
                orderUidCusNameEqualsNull = (orderUidCusName) == (null);
                // read order.getShopName() == null
                orderShopNameEqualsNull = (orderShopName) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(orderUidCusNameEqualsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(orderShopNameEqualsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read order.getUidCusName() == null ? "暂无" : order.getUidCusName()
                orderUidCusNameEqualsNullBooleanAndOrderUidCusNameVOrderOrder = ((orderUidCusNameEqualsNull) ? ("暂无") : (orderUidCusName));
                // read order.getShopName() == null ? "暂无" : order.getShopName()
                orderShopNameEqualsNullBooleanAndOrderShopNameVOrderOrderShopName = ((orderShopNameEqualsNull) ? ("暂无") : (orderShopName));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Text views are written only when the order bit or the full-rebind bit is set, and
            // visibility only for the status bit. These match the masks the values were read
            // under.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUidName, statusImplEQUALSAndOrderUidName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastModifyTime, statusImplEQUALSAndOrderLastModifyTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, orderShopNameEqualsNullBooleanAndOrderShopNameVOrderOrderShopName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUidCusName, orderUidCusNameEqualsNullBooleanAndOrderUidCusNameVOrderOrder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoanId, orderLoanId);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvPaidStatus.setVisibility(statusVISIBLEStatusGone);
            this.tvUnpaidStatus.setVisibility(statusImplEQUALSHIMPLVISIBLE);
        }
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException is thrown.
        if (!"layout/activity_order_detail_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, root);
    }
}
