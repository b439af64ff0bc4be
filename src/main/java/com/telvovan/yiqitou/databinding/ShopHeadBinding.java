/*
 * Binds a shop header: a shop detail object fills seven text views with counts, address,
 * description and contact text, a presenter's web command becomes the click action of a picture
 * row, and a Boolean auth flag picks the status label's text and background. Each of the three
 * setters raises its own bit in a shared dirty mask, presenter 0x1, authed 0x2 and detail 0x4, and
 * requests a rebind. executeBindings() takes and clears the mask under lock, then tests each group
 * against its own bit combined with 0x8, so one setter refreshes only its group. bind() checks the
 * root tag first.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.fragment.ShopFragment.ShopViewModel;
import com.telvovan.yiqitou.model.CarShopDetailVO;

public class ShopHeadBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_shop_picture, 10);
        sViewsWithIds.put(R.id.iv_head, 11);
        sViewsWithIds.put(R.id.tv_shop_desc, 12);
        sViewsWithIds.put(R.id.vpi_shop, 13);
    }
    // views
    @NonNull
    public final android.widget.ImageView head;
    @NonNull
    public final android.widget.ImageView shopPicture;
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView authStatus;
    @NonNull
    public final android.widget.TextView shopDesc;
    @NonNull
    public final android.widget.TextView dealerName;
    @NonNull
    private final android.widget.TextView onSaleAmount;
    @NonNull
    private final android.widget.TextView sellAmount;
    @NonNull
    private final android.widget.TextView addressText;
    @NonNull
    private final android.widget.TextView dealerDesc;
    @NonNull
    public final com.telvovan.yiqitou.view.ViewPagerIndicator shopIndicator;
    @NonNull
    private final android.widget.LinearLayout pictureLayout;
    @NonNull
    private final android.widget.TextView nickName;
    @NonNull
    private final android.widget.TextView phoneNum;

    // variables
    @Nullable
    private CarShopDetailVO shopDetail;
    @Nullable
    private ShopViewModel presenter;
    @Nullable
    private Boolean authed;

    // bitmask of bindings that still need to be executed
    private long dirtyFlags = -1L;
    /**
     * The nine views that receive values, plus the root, are the ones found by tag and the only
     * ones whose tags are cleared; the shop picture, head image, shop description and indicator
     * keep theirs.
     */
    public ShopHeadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings;
        // Fourteen slots, indices 0 through 13.
        bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.authStatus = (android.widget.TextView) bindings[1];
        this.authStatus.setTag(null);
        this.head = (android.widget.ImageView) bindings[11];
        this.onSaleAmount = (android.widget.TextView) bindings[3];
        this.onSaleAmount.setTag(null);
        this.sellAmount = (android.widget.TextView) bindings[4];
        this.sellAmount.setTag(null);
        this.addressText = (android.widget.TextView) bindings[5];
        this.addressText.setTag(null);
        this.dealerDesc = (android.widget.TextView) bindings[6];
        this.dealerDesc.setTag(null);
        this.dealerName = (android.widget.TextView) bindings[2];
        this.dealerName.setTag(null);
        this.pictureLayout = (android.widget.LinearLayout) bindings[7];
        this.pictureLayout.setTag(null);
        this.nickName = (android.widget.TextView) bindings[8];
        this.nickName.setTag(null);
        this.phoneNum = (android.widget.TextView) bindings[9];
        this.phoneNum.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.shopDesc = (android.widget.TextView) bindings[12];
        this.shopIndicator = (com.telvovan.yiqitou.view.ViewPagerIndicator) bindings[13];
        this.shopPicture = (android.widget.ImageView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit. Every mask in executeBindings() (0x9, 0xa, 0xc) includes it, so one
            // call refreshes everything.
            dirtyFlags = 0x8L;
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

    // Variable ids: 1 shop detail, 10 presenter, 2 auth state.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false; a value of the wrong type for id 1, 10 or 2 fails its cast
        // with a ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setShopDetail((CarShopDetailVO) variable);
        }
        else if (10 == variableId) {
            setPresenter((com.telvovan.yiqitou.fragment.ShopFragment.ShopViewModel) variable);
        }
        else if (2 == variableId) {
            setAuthed((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Raises only 0x4, so the next pass refreshes the detail texts and leaves the click action and
     * auth label untouched.
     */
    public void setShopDetail(@Nullable CarShopDetailVO ShopDetail) {
        this.shopDetail = ShopDetail;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Each setter passes its own variable id, the same number setVariable(int, Object) dispatches on.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Raises only 0x1; the next pass rebinds just the picture row's click.
     */
    public void setPresenter(@Nullable ShopViewModel Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * A null Authed is stored as it is; executeBindings() later unboxes it to false.
     */
    public void setAuthed(@Nullable Boolean Authed) {
        this.authed = Authed;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
        // The three variables are each read once into locals, so one pass works from a single
        // snapshot of them.
        com.telvovan.yiqitou.fragment.ShopFragment.ShopViewModel presenter = this.presenter;
        java.lang.Boolean authed = this.authed;
        android.graphics.drawable.Drawable authStatusAndroidDrawableAuthStatusColorStatusAndroidDrawableShapeRadiusFf6157AuthStatusAndroidDrawableShapeRadius7c7c7c = null;
        com.telvovan.yiqitou.model.CarShopDetailVO shopDetail = this.shopDetail;
        boolean androidDatabindingViewDataBindingSafeUnboxAuthed = false;
        java.lang.String authStatusAndroidStringAuthStatusColorStatusAndroidStringAuthed = null;
        java.lang.String shopDetailProvince = null;
        java.lang.String shopDetailSellAmount = null;
        java.lang.String shopDetailNickName = null;
        java.lang.String shopDetailCity = null;
        java.lang.String shopDetailDealerName = null;
        java.lang.String shopDetailPhoneNum = null;
        java.lang.String shopDetailOnSaleAmount = null;
        java.lang.String shopDetailDealerDesc = null;
        ActionCommand averageIncomeWebcommand = null;
        java.lang.String shopDetailAddressDetail = null;

        // Example: setPresenter(p) on a clean binding gives mask 0x1; 0x1 & 0x9 is nonzero while
        // 0x1 & 0xa and 0x1 & 0xc are 0, so only the picture row's click is rebound.
        if ((dirtyFlags & 0x9L) != 0) {



                // With no presenter the command stays null, and bindOnClick below receives null.
                if (presenter != null) {
                    // read presenter.webCommand
                    averageIncomeWebcommand = presenter.webCommand;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // DynamicUtil.safeUnbox maps a null Boolean to false, so a missing auth flag shows
                // the unauth string on the shape_radius_7c7c7c background.
                androidDatabindingViewDataBindingSafeUnboxAuthed = android.databinding.DynamicUtil.safeUnbox(authed);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxAuthed) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // authed ? shape_radius_ff6157 : shape_radius_7c7c7c
                authStatusAndroidDrawableAuthStatusColorStatusAndroidDrawableShapeRadiusFf6157AuthStatusAndroidDrawableShapeRadius7c7c7c = ((androidDatabindingViewDataBindingSafeUnboxAuthed) ? getDrawableFromResource(authStatus, R.drawable.shape_radius_ff6157) : getDrawableFromResource(authStatus, R.drawable.shape_radius_7c7c7c));


                // authed ? string authed : string unauth
                authStatusAndroidStringAuthStatusColorStatusAndroidStringAuthed = ((androidDatabindingViewDataBindingSafeUnboxAuthed) ? (authStatus.getResources().getString(R.string.authed)) : (authStatus.getResources().getString(R.string.unauth)));
        }

        // With a null detail all nine locals stay null, and the seven views below are given nulls
        // rather than skipped.
        if ((dirtyFlags & 0xcL) != 0) {
                if (shopDetail != null) {
                    // read shopDetail.province
                    shopDetailProvince = shopDetail.getProvince();
                    // read shopDetail.sellAmount
                    shopDetailSellAmount = shopDetail.getSellAmount();
                    // read shopDetail.nickName
                    shopDetailNickName = shopDetail.getNickName();
                    // read shopDetail.city
                    shopDetailCity = shopDetail.getCity();
                    // read shopDetail.dealerName
                    shopDetailDealerName = shopDetail.getDealerName();
                    // read shopDetail.phoneNum
                    shopDetailPhoneNum = shopDetail.getPhoneNum();
                    // read shopDetail.onSaleAmount
                    shopDetailOnSaleAmount = shopDetail.getOnSaleAmount();
                    // read shopDetail.dealerDesc
                    shopDetailDealerDesc = shopDetail.getDealerDesc();
                    // read shopDetail.addressDetail
                    shopDetailAddressDetail = shopDetail.getAddressDetail();
                }
        }
        // Applied in three groups in order, click, detail texts, auth label, each guarded by the
        // same mask it was read under, so no group uses a value that was not read in this pass.
        if ((dirtyFlags & 0x9L) != 0) {

            ClickBindingAdapter.bindOnClick(this.pictureLayout, averageIncomeWebcommand);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.telvovan.yiqitou.util.BindingAdapters.setOnSaleCount(this.onSaleAmount, shopDetailOnSaleAmount);
            com.telvovan.yiqitou.util.BindingAdapters.setTotalSold(this.sellAmount, shopDetailSellAmount);
            // Address detail, province and city are combined by one adapter call into one text
            // view.
            com.telvovan.yiqitou.util.BindingAdapters.setAddress(this.addressText, shopDetailAddressDetail, shopDetailProvince, shopDetailCity);
            com.telvovan.yiqitou.util.BindingAdapters.setDescription(this.dealerDesc, shopDetailDealerDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, shopDetailNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNum, shopDetailPhoneNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dealerName, shopDetailDealerName);
        }
        // Background and text are chosen from the same unboxed flag in the same pass, so the label
        // and its background match.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.authStatus, authStatusAndroidDrawableAuthStatusColorStatusAndroidDrawableShapeRadiusFf6157AuthStatusAndroidDrawableShapeRadius7c7c7c);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authStatus, authStatusAndroidStringAuthStatusColorStatusAndroidStringAuthed);
        }
    }

    /**
     * Throws a RuntimeException naming the found tag unless the root carries the view_shop_head
     * layout tag.
     */
    @NonNull
    public static ShopHeadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if (!"layout/view_shop_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopHeadBinding(component, view);
    }
}
