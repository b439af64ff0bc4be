/*
 * Binds one recommended car row inside a swipe layout. The car name, a combined info line, the
 * dealer name, a dealer badge, an agent button label and a collect label all come from one
 * CarGoodsVO. setCarGoods and invalidateAll set dirtyFlags and request a rebind. executeBindings
 * takes and clears the flags, reads eight fields, derives the badge visibility and both button
 * labels, then writes six views in one go. The price, charges, unit and commission rate texts and
 * the icons are found by id and left public for callers to fill.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.CarGoodsVO;

public class HomeRecommendItemBinding
        extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eleven id-mapped views take slots 7 to 17. Slots 0 to 6 hold the root and six views
        // found by tag: five texts written in executeBindings, plus the dealer badge, whose
        // visibility is toggled.
        sViewsWithIds.put(R.id.swipe, 7);
        sViewsWithIds.put(R.id.ll_root, 8);
        sViewsWithIds.put(R.id.tv_divider, 9);
        sViewsWithIds.put(R.id.iv_car_logo, 10);
        sViewsWithIds.put(R.id.tv_car_price, 11);
        sViewsWithIds.put(R.id.tv_yongjin, 12);
        sViewsWithIds.put(R.id.tv_chargesamount, 13);
        sViewsWithIds.put(R.id.tv_danwei, 14);
        sViewsWithIds.put(R.id.ll_load_more, 15);
        sViewsWithIds.put(R.id.iv_open, 16);
        sViewsWithIds.put(R.id.iv_recommend, 17);
    }

    @NonNull
    public final ImageView carLogo;
    @NonNull
    public final ImageView openIcon;
    @NonNull
    public final ImageView recommendIcon;
    @NonNull
    private final LinearLayout containerLayout;
    @Nullable
    private CarGoodsVO carGoods;
    @NonNull
    private final TextView carNameText;
    @NonNull
    private final TextView publishInfoText;
    @NonNull
    private final TextView dealerBadge;
    @NonNull
    private final TextView dealerNameText;
    @NonNull
    public final SwipeLayout swipeLayout;
    @NonNull
    public final TextView agentButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView chargesText;

    @NonNull
    public final TextView collectText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView dividerText;

    @NonNull
    public final TextView commissionRateText;
    @NonNull
    public final LinearLayout loadMoreLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    
    /**
     * 0x1 means carGoods changed and 0x2 means a full invalidation. Higher bits appear only on the
     * local copy during executeBindings.
     */
    private long dirtyFlags = -1L;

    public HomeRecommendItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eighteen slots. The root and slots 1 to 6 have their tags cleared, because they were
        // found by tag.
        final Object[] os = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.carLogo = (ImageView) os[10];
        this.openIcon = (ImageView) os[16];
        this.recommendIcon = (ImageView) os[17];
        this.containerLayout = (LinearLayout) os[0];
        this.containerLayout.setTag(null);
        this.carNameText = (TextView) os[3];
        this.carNameText.setTag(null);
        this.publishInfoText = (TextView) os[4];
        this.publishInfoText.setTag(null);
        this.dealerBadge = (TextView) os[5];
        this.dealerBadge.setTag(null);
        this.dealerNameText = (TextView) os[6];
        this.dealerNameText.setTag(null);
        this.swipeLayout = (SwipeLayout) os[7];
        this.agentButton = (TextView) os[2];
        this.agentButton.setTag(null);
        this.priceText = (TextView) os[11];
        this.chargesText = (TextView) os[13];
        this.collectText = (TextView) os[1];
        this.collectText.setTag(null);
        this.unitText = (TextView) os[14];
        this.dividerText = (TextView) os[9];
        this.commissionRateText = (TextView) os[12];
        this.loadMoreLayout = (LinearLayout) os[15];
        this.rootLayout = (RelativeLayout) os[8];
        setRootTag(root);
        // Schedules the first full bind, so the labels and badge get defined values even if no
        // variable is ever set.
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
        // Only id 1 is stored; other ids return false so the caller knows the variable was not
        // taken.
        if (1 == variableId) {
            setCarGoods((CarGoodsVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCarGoods(@Nullable CarGoodsVO carGoods) {
        // Stored as given. Edits made later inside the object are not observed, because
        // onFieldChange reports none, so the row updates only when this method or invalidateAll is
        // called again.
        this.carGoods = carGoods;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable 1 and defers the view writes to a scheduled rebind.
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
            // Taking and zeroing the flags under the lock means a setter call during this pass
            // re-marks the binding for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String carGoodsDealerNameJavaLangString = null;
        java.lang.String carGoodsProduceYearJavaLangString = null;
        int dealerBadgeIntVISIBLEInt1GONE2 = 0;
        java.lang.String carGoodsDealerStatusJavaLangString = null;
        java.lang.String carGoodsMileageJavaLangString = null;
        java.lang.String carGoodsCarNameJavaLangString = null;
        boolean carGoodsIsCollectRecordBoolean = false;
        java.lang.String carGoodsPublishSiteJavaLangString = null;
        boolean carGoodsIsAgentRecordBoolean = false;
        java.lang.String carGoodsIsCollectRecordRingCollectTextvalueChar = null;
        java.lang.String carGoodsIsAgentRecordRingAgentButtonvalueChar = null;
        java.lang.String carGoodsDealerStatusRingValueOfInt2 = null;
        com.telvovan.yiqitou.model.CarGoodsVO carGoods = this.carGoods;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null carGoods leaves every string null and both booleans false, which gives a
                // hidden badge and the collect and daili strings on the two buttons.
                if (carGoods != null) {
                    // read carGoods.produceYear
                    carGoodsProduceYearJavaLangString = carGoods.getProduceYear();
                    // read carGoods.isCollectRecord()
                    carGoodsIsCollectRecordBoolean = carGoods.isCollectRecord();
                    // read carGoods.dealerStatus
                    carGoodsDealerStatusJavaLangString = carGoods.getDealerStatus();
                    // read carGoods.mileage
                    carGoodsMileageJavaLangString = carGoods.getMileage();
                    // read carGoods.carName
                    carGoodsCarNameJavaLangString = carGoods.getCarName();
                    // read carGoods.publishSite
                    carGoodsPublishSiteJavaLangString = carGoods.getPublishSite();
                    // read carGoods.dealerName
                    carGoodsDealerNameJavaLangString = carGoods.getDealerName();
                    // read carGoods.isAgentRecord()
                    carGoodsIsAgentRecordBoolean = carGoods.isAgentRecord();
                }
            // The local flags record which branch was taken: 0x20 or 0x10 for collect, and below,
            // 0x80 or 0x40 for agent. Each label is then read from its own button's resources,
            // cancel_collect or collect, and cancel_daili or daili.
            if ((dirtyFlags & 0x3L) != 0) {
                if(carGoodsIsCollectRecordBoolean) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(carGoodsIsAgentRecordBoolean) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read carGoods.isCollectRecord() ? @string/cancel_collect : @string/collect
                carGoodsIsCollectRecordRingCollectTextvalueChar = (carGoodsIsCollectRecordBoolean) ? (collectText.getResources().getString(R.string.cancel_collect)) : (collectText.getResources().getString(R.string.collect));
                // read String.valueOf(carGoods.dealerStatus)
                carGoodsDealerStatusRingValueOfInt2 = String.valueOf(carGoodsDealerStatusJavaLangString);
                // read carGoods.isAgentRecord() ? @string/cancel_daili : @string/daili
                carGoodsIsAgentRecordRingAgentButtonvalueChar = (carGoodsIsAgentRecordBoolean) ? (agentButton.getResources().getString(R.string.cancel_daili)) : (agentButton.getResources().getString(R.string.daili));

            // String.valueOf turns a null dealerStatus into "null", so only an exact "1" shows the
            // badge. For example, "1" gives VISIBLE, while "01", " 1" or a null status give GONE.
            // The 0x8 and 0x4 bits mark which branch ran.
            if ((dirtyFlags & 0x3L) != 0) {
                if(carGoodsDealerStatusRingValueOfInt2!= null ? carGoodsDealerStatusRingValueOfInt2.equals(String.valueOf(1)) : false) {
                        dirtyFlags |= 0x8L;
                        dealerBadgeIntVISIBLEInt1GONE2 = (int) View.VISIBLE;
                } else {
                        dirtyFlags |= 0x4L;
                        dealerBadgeIntVISIBLEInt1GONE2 = (int) View.GONE;
                }
            }
        }
        // All six views are rewritten on any pass where either dirty bit is set.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.carNameText, carGoodsCarNameJavaLangString);
            // Same helper and argument order as the device stock row: publish site, production
            // year, mileage.
            com.telvovan.yiqitou.util.BindingAdapters.setCarInfo(this.publishInfoText, carGoodsPublishSiteJavaLangString, carGoodsProduceYearJavaLangString, carGoodsMileageJavaLangString);
            this.dealerBadge.setVisibility(dealerBadgeIntVISIBLEInt1GONE2);
            TextViewBindingAdapter.setText(this.dealerNameText, carGoodsDealerNameJavaLangString);
            TextViewBindingAdapter.setText(this.agentButton, carGoodsIsAgentRecordRingAgentButtonvalueChar);
            TextViewBindingAdapter.setText(this.collectText, carGoodsIsCollectRecordRingCollectTextvalueChar);
        }
    }

    @NonNull
    public static HomeRecommendItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the root's tag with this exact tag string. Any other tag, or none, throws with
        // the tag it found in the message.
        if (!"layout/item_home_recommand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeRecommendItemBinding(bindingComponent, view);
    }

}
