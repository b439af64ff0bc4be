/*
 * Binds one order row: it finds the row's views once, keeps the current OrderVO, and copies its
 * name, subname and date into three text views. setOrder and invalidateAll mark a bit in
 * dirtyFlags and ask for a rebind. executeBindings later takes those bits under the lock, clears
 * them and writes the three texts. The other views carry no bound values and are exposed as public
 * fields for callers to fill or attach listeners to.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.OrderVO;

public class BusinessManagerItemBinding
        extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without binding expressions are found by id and put in slots 4 to 8 of the array
        // that mapBindings fills; slots 0 to 3 hold the root and the views found by their tags.
        sViewsWithIds.put(R.id.rl_main, 4);
        sViewsWithIds.put(R.id.iv_car_logo, 5);
        sViewsWithIds.put(R.id.tv_sale_money, 6);
        sViewsWithIds.put(R.id.tv_actual_money, 7);
        sViewsWithIds.put(R.id.tv_commission_apply, 8);
    }
    
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @Nullable
    private OrderVO order;
    @NonNull
    private final TextView subnameText;
    @NonNull
    public final ImageView carLogo;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final TextView actualMoneyText;
    @NonNull
    public final TextView commissionApplyText;
    @NonNull
    public final TextView saleMoneyText;
    
    /**
     * Bit 0x1 means the order changed and bit 0x2 means everything must rebind. Starting at -1
     * keeps every bit set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;

    public BusinessManagerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root, the three bound text views and the five id-mapped views.
        final Object[] os = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.carLogo = (ImageView) os[5];
        this.rootLayout = (RelativeLayout) os[0];
        // Only the views found by tag have their tags cleared; the id-mapped ones keep theirs.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) os[2];
        this.nameText.setTag(null);
        this.subnameText = (TextView) os[3];
        this.subnameText.setTag(null);
        this.mainLayout = (RelativeLayout) os[4];
        this.actualMoneyText = (TextView) os[7];
        this.commissionApplyText = (TextView) os[8];
        this.saleMoneyText = (TextView) os[6];
        this.dateText = (TextView) os[1];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setOrder((OrderVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable OrderVO order) {
        this.order = order;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags, so a change that arrives during a pass is kept for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
        
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so no field change is ever reported
        // here.
        return false;
    }
        
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then zero: bits set after this point belong to the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String nameJavaLangString = null;
        java.lang.String subnameJavaLangString = null;
        com.telvovan.yiqitou.model.OrderVO order = this.order;
        java.lang.String dateJavaLangString = null;

        // Mask 0x3 covers both a new order and a full invalidation. With a null order all three
        // strings stay null, and the texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (order != null) {
                    // read order.subname
                    subnameJavaLangString = order.getSubname();
                    // read order.name
                    nameJavaLangString = order.getName();
                    // read order.date
                    dateJavaLangString = order.getDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, nameJavaLangString);
            TextViewBindingAdapter.setText(this.subnameText, subnameJavaLangString);
            TextViewBindingAdapter.setText(this.dateText, dateJavaLangString);
        }
    }

    @NonNull
    public static BusinessManagerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag isn't this layout's tag, including a missing tag, and puts
        // the tag it found in the message.
        if (!"layout/item_business_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BusinessManagerItemBinding(bindingComponent, view);
    }

}
