/*
 * Wraps a home header layout that binds no data: each of its 22 views other than the root is
 * looked up by resource id and exposed as a public field for other code to configure. The dirty
 * mask has a single bit, set by invalidateAll() and cleared by executeBindings(), which writes to
 * no view. setVariable() accepts any id without storing anything, and bind() checks the root tag
 * before constructing.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telvovan.yiqitou.R;

public class HomeHeadBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.convenientBanner, 2);
        sViewsWithIds.put(R.id.fl_push_carsource, 3);
        sViewsWithIds.put(R.id.fl_car_collect, 4);
        sViewsWithIds.put(R.id.tv_collect_car, 5);
        sViewsWithIds.put(R.id.fl_shop_collect, 6);
        sViewsWithIds.put(R.id.tv_collect_shop, 7);
        sViewsWithIds.put(R.id.gv_home, 8);
        sViewsWithIds.put(R.id.ll_caterpillar, 9);
        sViewsWithIds.put(R.id.ll_volvo, 10);
        sViewsWithIds.put(R.id.ll_hitachi, 11);
        sViewsWithIds.put(R.id.ll_koma, 12);
        sViewsWithIds.put(R.id.ll_brand_more, 13);
        sViewsWithIds.put(R.id.tv_wajueji, 14);
        sViewsWithIds.put(R.id.tv_bengche, 15);
        sViewsWithIds.put(R.id.tv_zhuangzai, 16);
        sViewsWithIds.put(R.id.tv_yunshuche, 17);
        sViewsWithIds.put(R.id.tv_yaluji, 18);
        sViewsWithIds.put(R.id.tv_tuituji, 19);
        sViewsWithIds.put(R.id.tv_qizhongji, 20);
        sViewsWithIds.put(R.id.tv_xuanwaji, 21);
        sViewsWithIds.put(R.id.ll_type_more, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView bengche;
    @NonNull
    public final com.telvovan.yiqitou.view.MyGridView homeGrid;
    @NonNull
    public final android.widget.ImageView bannerImage;
    @NonNull
    public final android.widget.TextView collectCar;
    @NonNull
    public final android.widget.FrameLayout carCollect;
    @NonNull
    public final android.widget.FrameLayout pushCarSource;
    @NonNull
    public final com.bigkoo.convenientbanner.ConvenientBanner banner;
    @NonNull
    public final android.widget.TextView collectShop;
    @NonNull
    public final android.widget.FrameLayout shopCollect;
    @NonNull
    public final android.widget.TextView qizhongji;
    @NonNull
    public final android.widget.TextView tuituji;
    @NonNull
    public final android.widget.TextView wajueji;
    @NonNull
    public final android.widget.TextView xuanwaji;
    @NonNull
    public final android.widget.TextView yaluji;
    @NonNull
    public final android.widget.TextView yunshuche;
    @NonNull
    public final android.widget.TextView zhuangzai;
    @NonNull
    public final android.widget.LinearLayout brandMore;
    @NonNull
    public final android.widget.LinearLayout caterpillar;
    @NonNull
    public final android.widget.LinearLayout hitachi;
    @NonNull
    public final android.widget.LinearLayout koma;
    @NonNull
    public final android.widget.LinearLayout typeMore;
    @NonNull
    public final android.widget.LinearLayout volvo;

    // bitmask of bindings that still need to be executed
    private long dirtyFlags = -1L;
    /**
     * Only the root is found by binding tag, so it is the only view whose tag is cleared; every
     * id-mapped view keeps its tag.
     */
    public HomeHeadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings;
        // 23 slots: the root plus the 22 id-mapped views.
        bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.banner = (com.bigkoo.convenientbanner.ConvenientBanner) bindings[2];
        this.bengche = (android.widget.TextView) bindings[15];
        this.carCollect = (android.widget.FrameLayout) bindings[4];
        this.collectCar = (android.widget.TextView) bindings[5];
        this.collectShop = (android.widget.TextView) bindings[7];
        this.homeGrid = (com.telvovan.yiqitou.view.MyGridView) bindings[8];
        this.bannerImage = (android.widget.ImageView) bindings[1];
        this.brandMore = (android.widget.LinearLayout) bindings[13];
        this.caterpillar = (android.widget.LinearLayout) bindings[9];
        this.hitachi = (android.widget.LinearLayout) bindings[11];
        this.koma = (android.widget.LinearLayout) bindings[12];
        this.pushCarSource = (android.widget.FrameLayout) bindings[3];
        this.qizhongji = (android.widget.TextView) bindings[20];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.shopCollect = (android.widget.FrameLayout) bindings[6];
        this.tuituji = (android.widget.TextView) bindings[19];
        this.typeMore = (android.widget.LinearLayout) bindings[22];
        this.volvo = (android.widget.LinearLayout) bindings[10];
        this.wajueji = (android.widget.TextView) bindings[14];
        this.xuanwaji = (android.widget.TextView) bindings[21];
        this.yaluji = (android.widget.TextView) bindings[18];
        this.yunshuche = (android.widget.TextView) bindings[17];
        this.zhuangzai = (android.widget.TextView) bindings[16];
        setRootTag(root);
        // The rebind requested here only clears the flag, because executeBindings() updates no
        // view.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit exists because nothing is bound; executeBindings() clears it without touching any
            // view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // True while any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        // Once a pass has run the mask is 0, and this stays false until invalidateAll() runs
        // again, since no setter exists to raise a bit.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout has no variables; every id is reported as accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is discarded; nothing is stored and no rebind is requested.
        boolean variableSet = true;
        return variableSet;
    }

    // No observable fields are bound, so no field change is handled.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no rebind is needed for any observed change.
        return false;
    }

    // Nothing is bound; only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing still happens under the lock, so hasPendingBindings() reports false once a pass has run.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Example: a root tagged layout/view_home_head_0 passes and gets a new binding; any other tag,
     * or none, raises a RuntimeException that prints the tag found.
     */
    @NonNull
    public static HomeHeadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if (!"layout/view_home_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeHeadBinding(component, view);
    }
}
