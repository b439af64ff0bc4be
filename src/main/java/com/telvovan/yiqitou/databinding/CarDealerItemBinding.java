/*
 * Binds one car dealer row inside a swipe layout. The dealer's name, contact, phone, address,
 * on-sale count and sold count go into text views, a status view is shown or hidden, and a collect
 * label switches between two strings. setCarShop and invalidateAll mark dirtyFlags and request a
 * rebind. executeBindings then takes and clears the flags, reads the CarShopDetailVO fields in one
 * place, derives the visibility and the label, and writes all eight views. Four of those views go
 * through helpers in BindingAdapters instead of plain text setting.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.CarShopDetailVO;

public class CarDealerItemBinding
        extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-mapped views take slots 9 to 14. Slots 0 to 8 hold the root and the eight views found
        // by tag, all of which carry expressions.
        sViewsWithIds.put(R.id.swiper, 9);
        sViewsWithIds.put(R.id.tv_divide1, 10);
        sViewsWithIds.put(R.id.ll_root, 11);
        sViewsWithIds.put(R.id.ll_more, 12);
        sViewsWithIds.put(R.id.iv_open, 13);
        sViewsWithIds.put(R.id.tv_divide, 14);
    }
    
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView statusView;
    @NonNull
    private final TextView dealerNameText;
    @NonNull
    private final TextView nicknameText;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final TextView onSaleAmountText;
    @NonNull
    private final TextView sellAmountText;
    @Nullable
    private CarShopDetailVO carShop;
    @NonNull
    public final ImageView openIcon;
    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final TextView collectText;



    @NonNull
    public final TextView divider;
    @NonNull
    public final TextView dividerTop;
    @NonNull
    public final LinearLayout moreLayout;
    @NonNull
    public final LinearLayout rootLayout;
    
    /**
     * 0x1 means carShop changed and 0x2 means a full invalidation. Higher bits are set only on the
     * local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public CarDealerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots in total. Each cast below must match the view type in the layout, or it
        // throws.
        final Object[] os = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.openIcon = (ImageView) os[13];
        this.moreLayout = (LinearLayout) os[12];
        this.rootLayout = (LinearLayout) os[11];
        this.containerLayout = (LinearLayout) os[0];
        this.containerLayout.setTag(null);
        this.statusView = (TextView) os[2];
        this.statusView.setTag(null);
        this.dealerNameText = (TextView) os[3];
        this.dealerNameText.setTag(null);
        this.nicknameText = (TextView) os[4];
        this.nicknameText.setTag(null);
        this.phoneText = (TextView) os[5];
        this.phoneText.setTag(null);
        this.addressText = (TextView) os[6];
        this.addressText.setTag(null);
        this.onSaleAmountText = (TextView) os[7];
        this.onSaleAmountText.setTag(null);
        this.sellAmountText = (TextView) os[8];
        this.sellAmountText.setTag(null);
        this.swipeLayout = (SwipeLayout) os[9];
        this.collectText = (TextView) os[1];
        this.collectText.setTag(null);
        this.divider = (TextView) os[14];
        this.dividerTop = (TextView) os[10];
        // Associates the root with this binding. invalidateAll then schedules the first full bind,
        // so the row is filled even if no variable is ever set.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2, not OR-ing it, drops any bits already set. The 0x2 alone still
                // passes the 0x3 mask, so everything is rewritten.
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
        // Variable id 1 is the only one this layout accepts; any other id returns false and
        // changes nothing.
        if (1 == variableId) {
            setCarShop((CarShopDetailVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCarShop(@Nullable CarShopDetailVO carShop) {
        // The object is stored as given. Its internal changes are not observed, because
        // onFieldChange reports none, so the row refreshes only when this method or invalidateAll
        // is called again.
        this.carShop = carShop;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 1 changed, then schedules executeBindings
        // instead of binding right away.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
        
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
        
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int carShopStatusVOGetStatusInt2Int1 = 0;
        java.lang.String carShopStatusVOGetStatusJavaLangString = null;
        java.lang.String carShopProvinceJavaLangString = null;
        boolean carShopIsCollectedBoolean = false;
        java.lang.String carShopSellAmountJavaLangString = null;
        java.lang.String carShopNickNameJavaLangString = null;
        java.lang.String carShopCityJavaLangString = null;
        java.lang.String carShopDealerNameJavaLangString = null;
        java.lang.String carShopPhoneNumJavaLangString = null;
        java.lang.String carShopOnSaleAmountJavaLangString = null;
        java.lang.String carShopIsCollectedRingCollectTextvalueChar = null;
        java.lang.String carShopStatusVOGetStatusRingValueOfInt2 = null;
        java.lang.String carShopAddressDetailJavaLangString = null;
        com.telvovan.yiqitou.model.CarShopDetailVO carShop = this.carShop;


        if ((dirtyFlags & 0x3L) != 0) {
                // With a null carShop every string stays null and isCollected stays false, which
                // leads to the collect label and a hidden status view below.
                if (carShop != null) {
                    // read carShop.status
                    carShopStatusVOGetStatusJavaLangString = carShop.getStatus();
                    // read carShop.province
                    carShopProvinceJavaLangString = carShop.getProvince();
                    // read carShop.isCollected()
                    carShopIsCollectedBoolean = carShop.isCollected();
                    // read carShop.sellAmount
                    carShopSellAmountJavaLangString = carShop.getSellAmount();
                    // read carShop.nickName
                    carShopNickNameJavaLangString = carShop.getNickName();
                    // read carShop.city
                    carShopCityJavaLangString = carShop.getCity();
                    // read carShop.dealerName
                    carShopDealerNameJavaLangString = carShop.getDealerName();
                    // read carShop.phoneNum
                    carShopPhoneNumJavaLangString = carShop.getPhoneNum();
                    // read carShop.onSaleAmount
                    carShopOnSaleAmountJavaLangString = carShop.getOnSaleAmount();
                    // read carShop.addressDetail
                    carShopAddressDetailJavaLangString = carShop.getAddressDetail();
                }
            // Records in the local flags which label branch was taken: 0x20 when collected, 0x10
            // otherwise. Right after this the label is picked from collectText's resources, with
            // cancel_collect when collected and collect otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if(carShopIsCollectedBoolean) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read carShop.isCollected() ? @string/cancel_collect : @string/collect
                carShopIsCollectedRingCollectTextvalueChar = (carShopIsCollectedBoolean) ? (collectText.getResources().getString(R.string.cancel_collect)) : (collectText.getResources().getString(R.string.collect));
                // read String.valueOf(carShop.status)
                carShopStatusVOGetStatusRingValueOfInt2 = String.valueOf(carShopStatusVOGetStatusJavaLangString);

            // String.valueOf turns a null status into the text "null", so only an exact "2" shows
            // the status view. For example, "2" gives VISIBLE, while "02", " 2" or a null status
            // give GONE. The 0x8 and 0x4 bits record which branch ran.
            if ((dirtyFlags & 0x3L) != 0) {
                if(carShopStatusVOGetStatusRingValueOfInt2!= null ? carShopStatusVOGetStatusRingValueOfInt2.equals(String.valueOf(2)) : false) {
                        dirtyFlags |= 0x8L;
                        carShopStatusVOGetStatusInt2Int1 = (int) View.VISIBLE;
                } else {
                        dirtyFlags |= 0x4L;
                        carShopStatusVOGetStatusInt2Int1 = (int) View.GONE;
                }
            }
        }
        // All eight views are written whenever either dirty bit is set; no single field is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            this.statusView.setVisibility(carShopStatusVOGetStatusInt2Int1);
            TextViewBindingAdapter.setText(this.dealerNameText, carShopDealerNameJavaLangString);
            // The nickname is passed to a BindingAdapters helper instead of being set as plain
            // text.
            com.telvovan.yiqitou.util.BindingAdapters.setContact(this.nicknameText, carShopNickNameJavaLangString);
            TextViewBindingAdapter.setText(this.phoneText, carShopPhoneNumJavaLangString);
            // The helper gets three values in this order: address detail, province, city.
            com.telvovan.yiqitou.util.BindingAdapters.setAddress(this.addressText, carShopAddressDetailJavaLangString, carShopProvinceJavaLangString, carShopCityJavaLangString);
            com.telvovan.yiqitou.util.BindingAdapters.setOnSaleCount(this.onSaleAmountText, carShopOnSaleAmountJavaLangString);
            com.telvovan.yiqitou.util.BindingAdapters.setTotalSold(this.sellAmountText, carShopSellAmountJavaLangString);
            TextViewBindingAdapter.setText(this.collectText, carShopIsCollectedRingCollectTextvalueChar);
        }
    }

    @NonNull
    public static CarDealerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the root's tag with this layout's exact tag string. Any other tag, or none,
        // throws with the tag it found in the message.
        if (!"layout/item_car_dealer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CarDealerItemBinding(bindingComponent, view);
    }

}
