/*
 * Binds the views of a profile-style layout to three nullable Boolean flags and to a MineViewModel
 * whose command fields become click handlers. Each setter stores its value, sets its own dirty bit
 * and requests a rebind, while invalidateAll sets 0x10. executeBindings takes and clears the bits
 * under the instance lock. Then, for each group whose mask (its own bit plus 0x10) is hit, it
 * works out texts, colours, backgrounds, visibilities or commands, and finally applies each group
 * to its views. Null flags count as false, and bind checks the root view's layout tag first.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.fragment.MineFragment.MineViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentMineBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps ids of views with no binding expression to slots 19 to 26 of the mapBindings array;
     * slots 0 to 18 are found through layout tags and have those tags cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView ivAuthStatus;

    @NonNull
    public final ImageView ivCarIcon;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivIKnow;

    @NonNull
    public final LinearLayout llCar;

    @NonNull
    public final LinearLayout llCompany;

    @NonNull
    public final LinearLayout llGuide;

    @NonNull
    private final TextView tvCarAuthHint;

    @NonNull
    private final TextView tvCarAuthTitle;

    @NonNull
    private final TextView tvCarLabel;

    @NonNull
    private final TextView tvCarValue;

    @NonNull
    private final TextView tvCompanyHint;

    @NonNull
    private final TextView tvCompanyLabel;

    @NonNull
    private final TextView tvCompanyValue;

    @NonNull
    private final TextView tvRealNameHint;

    @NonNull
    private final TextView tvRealNameTitle;

    @NonNull
    public final PtrClassicFrameLayout ptrFrame;

    @NonNull
    public final RelativeLayout rlCarAuth;

    @NonNull
    public final RelativeLayout rlCompanyAuth;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final RelativeLayout rlOrders;

    @NonNull
    public final RelativeLayout rlRealNameAuth;

    @NonNull
    public final RelativeLayout rlSettings;

    @NonNull
    public final TextView tvDaibanMsg;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    private final FrameLayout flHeadContainer;

    /**
     * Null until setRealNameAuthed is called; executeBindings then treats it as false.
     */
    @Nullable
    private Boolean realNameAuthed;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10; bits
     * above 0x10 are only ever set on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;

    @Nullable
    private MineViewModel model;

    @Nullable
    private Boolean companyAuthed;

    @Nullable
    private Boolean carAuthed;

    static {
        sViewsWithIds.put(R.id.ptrfragmentlayout, 19);
        sViewsWithIds.put(R.id.rl_head, 20);
        sViewsWithIds.put(R.id.iv_head, 21);
        sViewsWithIds.put(R.id.tv_nickname, 22);
        sViewsWithIds.put(R.id.tv_point, 23);
        sViewsWithIds.put(R.id.tv_daiban_msg, 24);
        sViewsWithIds.put(R.id.ll_guide, 25);
        sViewsWithIds.put(R.id.iv_i_konw, 26);
    }

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 27 slots, indexes 0 to 26, matching the highest index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        ivHead = (ImageView)bindings[21];
        ivIKnow = (ImageView)bindings[26];
        ivAuthStatus = (ImageView)bindings[2];
        // Clearing the tag after mapping frees it; every tag-found view (slots 0 to 18) gets this,
        // the id-mapped ones do not.
        ivAuthStatus.setTag(null);
        ivCarIcon = (ImageView)bindings[1];
        ivCarIcon.setTag(null);
        llGuide = (LinearLayout)bindings[25];
        llCompany = (LinearLayout)bindings[3];
        llCompany.setTag(null);
        llCar = (LinearLayout)bindings[6];
        llCar.setTag(null);
        flHeadContainer = (FrameLayout)bindings[0];
        flHeadContainer.setTag(null);
        tvCompanyLabel = (TextView)bindings[10];
        tvCompanyLabel.setTag(null);
        tvCompanyValue = (TextView)bindings[11];
        tvCompanyValue.setTag(null);
        tvCarLabel = (TextView)bindings[13];
        tvCarLabel.setTag(null);
        tvCarValue = (TextView)bindings[15];
        tvCarValue.setTag(null);
        tvCarAuthTitle = (TextView)bindings[4];
        tvCarAuthTitle.setTag(null);
        tvRealNameTitle = (TextView)bindings[5];
        tvRealNameTitle.setTag(null);
        tvCarAuthHint = (TextView)bindings[7];
        tvCarAuthHint.setTag(null);
        tvCompanyHint = (TextView)bindings[8];
        tvCompanyHint.setTag(null);
        tvRealNameHint = (TextView)bindings[9];
        tvRealNameHint.setTag(null);
        ptrFrame = (PtrClassicFrameLayout)bindings[19];
        rlCarAuth = (RelativeLayout)bindings[16];
        rlCarAuth.setTag(null);
        rlCompanyAuth = (RelativeLayout)bindings[12];
        rlCompanyAuth.setTag(null);
        rlRealNameAuth = (RelativeLayout)bindings[17];
        rlRealNameAuth.setTag(null);
        rlHead = (RelativeLayout)bindings[20];
        rlOrders = (RelativeLayout)bindings[14];
        rlOrders.setTag(null);
        rlSettings = (RelativeLayout)bindings[18];
        rlSettings.setTag(null);
        tvDaibanMsg = (TextView)bindings[24];
        tvNickname = (TextView)bindings[22];
        tvPoint = (TextView)bindings[23];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x10 alone reaches every group because each mask (0x11,
                // 0x12, 0x14, 0x18) contains it.
                dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3, 10, 4 and 2 match the ids each setter passes to notifyPropertyChanged; an unknown
        // id returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at its cast.
        if (3 == variableId) {
            setRealNameAuthed((Boolean) variable);
        }
        else if (10 == variableId) {
            setModel((MineViewModel) variable);
        }
        else if (4 == variableId) {
            setCompanyAuthed((Boolean) variable);
        }
        else if (2 == variableId) {
            setCarAuthed((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRealNameAuthed(@Nullable Boolean realNameAuthed) {
        // The field is written outside the lock; only the dirty-bit update is guarded. The same
        // holds for the other three setters.
        this.realNameAuthed = realNameAuthed;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setModel(@Nullable MineViewModel model) {
        // A null model is accepted; on the next pass every click command then becomes null.
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setCompanyAuthed(@Nullable Boolean companyAuthed) {
        this.companyAuthed = companyAuthed;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setCarAuthed(@Nullable Boolean carAuthed) {
        this.carAuthed = carAuthed;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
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
            // Snapshot and clear under the lock, so a setter running during this pass sets fresh
            // bits for the next one rather than having them wiped here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copies the fields once so the whole pass works from one set of values even if a setter
        // runs meanwhile.
        java.lang.Boolean realNameAuthed = this.realNameAuthed;
        com.telvovan.yiqitou.fragment.MineFragment.MineViewModel model = this.model;
        java.lang.Boolean companyAuthed = this.companyAuthed;
        java.lang.Boolean carAuthed = this.carAuthed;
        // These four are assigned in both branches below, as Java's definite-assignment rule needs
        // before their later use.
        java.lang.String realNameAuthedStringRealNameAuthTvCarValueResRealNameUnauth;
        android.graphics.drawable.Drawable realNameAuthedRealNameTitleAndroidDrawableShapeCarAuthRealNameAuthedRealNameTitleAndroidDrawableShape4fa0fdRadius;
        java.lang.String realNameAuthedStringRealNameAuthRealNameTitleResRealNameUnauth;
        int realNameAuthedTvCarValueContextGetResourcesGetColorTvCarValue_C5c4c3TvCarValueContextGetResourcesGetColorTvCarValue_666666;

        // Runs when realNameAuthed changed or after invalidateAll.
        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox turns null into false, so an unset flag gives the unauthenticated look.
            boolean realNameAuthedBoolean = DynamicUtil.safeUnbox(realNameAuthed);
            if((dirtyFlags & 0x11L) != 0) {
                // These branch bits go into the local copy only; they vanish when the method
                // returns, and no mask tested below includes them.
                if(realNameAuthedBoolean) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                }
            }

            // Example: true picks shape_4fa0fd_radius and real_name_auth for tvRealNameTitle;
            // false or null picks shape_car_auth and real_name_unauth.
            realNameAuthedRealNameTitleAndroidDrawableShapeCarAuthRealNameAuthedRealNameTitleAndroidDrawableShape4fa0fdRadius = realNameAuthedBoolean ? getDrawableFromResource(this.tvRealNameTitle, R.drawable.shape_4fa0fd_radius) : getDrawableFromResource(this.tvRealNameTitle, R.drawable.shape_car_auth);
            realNameAuthedStringRealNameAuthRealNameTitleResRealNameUnauth = realNameAuthedBoolean ? this.tvRealNameTitle.getResources().getString(R.string.real_name_auth) : this.tvRealNameTitle.getResources().getString(R.string.real_name_unauth);
            // tvCarValue follows realNameAuthed, not carAuthed: colour _666666 and text
            // real_name_auth when true, _C5C4C3 and real_name_unauth otherwise. Each resource is
            // looked up through its target view's resources.
            realNameAuthedTvCarValueContextGetResourcesGetColorTvCarValue_C5c4c3TvCarValueContextGetResourcesGetColorTvCarValue_666666 = realNameAuthedBoolean ? getColorFromResource(this.tvCarValue, R.color._666666) : getColorFromResource(this.tvCarValue, R.color._C5C4C3);
            realNameAuthedStringRealNameAuthTvCarValueResRealNameUnauth = realNameAuthedBoolean ? this.tvCarValue.getResources().getString(R.string.real_name_auth) : this.tvCarValue.getResources().getString(R.string.real_name_unauth);
        }
        else {
            realNameAuthedStringRealNameAuthTvCarValueResRealNameUnauth = null;
            realNameAuthedRealNameTitleAndroidDrawableShapeCarAuthRealNameAuthedRealNameTitleAndroidDrawableShape4fa0fdRadius = null;
            realNameAuthedStringRealNameAuthRealNameTitleResRealNameUnauth = null;
            realNameAuthedTvCarValueContextGetResourcesGetColorTvCarValue_C5c4c3TvCarValueContextGetResourcesGetColorTvCarValue_666666 = 0;
        }

        ActionCommand modelSettingsCommand = null;
        ActionCommand modelCompanyHintCommand = null;
        ActionCommand modelOrdersCommand = null;
        ActionCommand modelRealNameAuthCommand = null;
        ActionCommand modelCarIconCommand = null;
        ActionCommand modelRealNameHintCommand = null;
        ActionCommand modelCarAuthCommand = null;
        ActionCommand modelCompanyLabelCommand = null;
        ActionCommand modelCompanyValueCommand = null;
        ActionCommand modelCompanyAuthCommand = null;
        ActionCommand modelCompanyCommand = null;
        ActionCommand modelCarAuthHintCommand = null;
        ActionCommand modelAuthStatusCommand = null;
        // The model's command fields are read only when the model changed or after invalidateAll.
        if((dirtyFlags & 0x12L) != 0) {

                // The local names do not follow the field names; for example ivAuthStatus ends up
                // with openAppCommand and rlOrders with logoutCommand, so trace a view through its
                // local variable.
                if(model != null) {
                    modelSettingsCommand = model.settingsCommand;
                    modelCompanyHintCommand = model.aboutUsCommand;
                    modelOrdersCommand = model.logoutCommand;
                    modelRealNameAuthCommand = model.agreementCommand;
                    modelCarIconCommand = model.loginCommand;
                    modelRealNameHintCommand = model.spreadCommand;
                    modelCarAuthCommand = model.noticePageCommand;
                    modelCompanyLabelCommand = model.collectionCommand;
                    modelCompanyValueCommand = model.accountCommand;
                    modelCompanyAuthCommand = model.businessManagerCommand;
                    modelCompanyCommand = model.orderPageCommand;
                    modelCarAuthHintCommand = model.helpPageCommand;
                    modelAuthStatusCommand = model.openAppCommand;
                }

        }
        // Both default to 0 but are only applied under the same 0x14 mask that assigns them.
        int companyAuthedBooleanTrueIntGoneCarAuthedBooleanTrueIntVisibleGone = 0;
        int companyAuthedBooleanTrueIntVisibleGone = 0;
        if((dirtyFlags & 0x14L) != 0) {

                boolean companyAuthedBoolean = DynamicUtil.safeUnbox(companyAuthed);
                if((dirtyFlags & 0x14L) != 0) {
                    if(companyAuthedBoolean) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // 8 is View.GONE and 0 is View.VISIBLE, so the two containers swap: companyAuthed
                // true shows llCompany and hides llCar; false or null hides llCompany and shows
                // llCar.
                companyAuthedBooleanTrueIntGoneCarAuthedBooleanTrueIntVisibleGone = companyAuthedBoolean ? 8 : 0;
                companyAuthedBooleanTrueIntVisibleGone = companyAuthedBoolean ? 0 : 8;
        }
        java.lang.String carAuthedStringCarAuthTvCarLabelResCarAuth = null;
        android.graphics.drawable.Drawable carAuthedTvCarAuthTitleAndroidDrawableShapeFf6157Radius = null;
        java.lang.String carAuthedStringAuthedTvCarAuthTitleResAuthed = null;
        int carAuthedTvCarLabelContextGetResourcesGetColorTvCarLabel_666666TvCarLabelContextGetResourcesGetColor_c5c4c3 = 0;
        // Runs when carAuthed changed or after invalidateAll, and drives tvCarLabel and
        // tvCarAuthTitle.
        if ((dirtyFlags & 0x18L) != 0) {

            boolean carAuthedBoolean = DynamicUtil.safeUnbox(carAuthed);
            if((dirtyFlags & 0x18L) != 0) {
                if(carAuthedBoolean) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }

                // Example: carAuthed true gives car_auth in colour _666666 on tvCarLabel and
                // authed on shape_ff6157_radius for tvCarAuthTitle; false or null gives
                // car_unauth, _C5C4C3, unauth and shape_car_auth.
                carAuthedStringCarAuthTvCarLabelResCarAuth = carAuthedBoolean ? this.tvCarLabel.getResources().getString(R.string.car_auth) : this.tvCarLabel.getResources().getString(R.string.car_unauth);
                carAuthedTvCarAuthTitleAndroidDrawableShapeFf6157Radius = carAuthedBoolean ? getDrawableFromResource(this.tvCarAuthTitle, R.drawable.shape_ff6157_radius) : getDrawableFromResource(this.tvCarAuthTitle, R.drawable.shape_car_auth);
                carAuthedStringAuthedTvCarAuthTitleResAuthed = carAuthedBoolean ? this.tvCarAuthTitle.getResources().getString(R.string.authed) : this.tvCarAuthTitle.getResources().getString(R.string.unauth);
                carAuthedTvCarLabelContextGetResourcesGetColorTvCarLabel_666666TvCarLabelContextGetResourcesGetColor_c5c4c3 = carAuthedBoolean ? getColorFromResource(this.tvCarLabel, R.color._666666) : getColorFromResource(this.tvCarLabel, R.color._C5C4C3);
        }
        // Values are applied only after all are worked out, and each block below uses its own
        // mask, so a change to one variable touches only that group's views.
        if ((dirtyFlags & 0x12L) != 0) {
            // Thirteen views each get one command, which is null when the model is null.
            ClickBindingAdapter.bindOnClick(this.ivAuthStatus, modelAuthStatusCommand);
            ClickBindingAdapter.bindOnClick(this.ivCarIcon, modelCarIconCommand);
            ClickBindingAdapter.bindOnClick(this.llCompany, modelCompanyCommand);
            ClickBindingAdapter.bindOnClick(this.tvCompanyLabel, modelCompanyLabelCommand);
            ClickBindingAdapter.bindOnClick(this.tvCompanyValue, modelCompanyValueCommand);
            ClickBindingAdapter.bindOnClick(this.tvCarAuthHint, modelCarAuthHintCommand);
            ClickBindingAdapter.bindOnClick(this.tvCompanyHint, modelCompanyHintCommand);
            ClickBindingAdapter.bindOnClick(this.tvRealNameHint, modelRealNameHintCommand);
            ClickBindingAdapter.bindOnClick(this.rlCarAuth, modelCarAuthCommand);
            ClickBindingAdapter.bindOnClick(this.rlCompanyAuth, modelCompanyAuthCommand);
            ClickBindingAdapter.bindOnClick(this.rlRealNameAuth, modelRealNameAuthCommand);
            ClickBindingAdapter.bindOnClick(this.rlOrders, modelOrdersCommand);
            ClickBindingAdapter.bindOnClick(this.rlSettings, modelSettingsCommand);
        }
        // Visibility of llCompany and llCar depends on companyAuthed alone; carAuthed has no
        // effect on it.
        if ((dirtyFlags & 0x14L) != 0) {
            this.llCompany.setVisibility(companyAuthedBooleanTrueIntVisibleGone);
            this.llCar.setVisibility(companyAuthedBooleanTrueIntGoneCarAuthedBooleanTrueIntVisibleGone);
        }
        // Text, text colour and background go together, so the label and title always show one
        // consistent state.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.tvCarLabel, carAuthedStringCarAuthTvCarLabelResCarAuth);
            this.tvCarLabel.setTextColor(carAuthedTvCarLabelContextGetResourcesGetColorTvCarLabel_666666TvCarLabelContextGetResourcesGetColor_c5c4c3);
            ViewBindingAdapter.setBackground(this.tvCarAuthTitle, carAuthedTvCarAuthTitleAndroidDrawableShapeFf6157Radius);
            TextViewBindingAdapter.setText(this.tvCarAuthTitle, carAuthedStringAuthedTvCarAuthTitleResAuthed);
        }
        // tvCarValue and tvRealNameTitle are updated together because both follow realNameAuthed.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.tvCarValue, realNameAuthedStringRealNameAuthTvCarValueResRealNameUnauth);
            this.tvCarValue.setTextColor(realNameAuthedTvCarValueContextGetResourcesGetColorTvCarValue_C5c4c3TvCarValueContextGetResourcesGetColorTvCarValue_666666);
            ViewBindingAdapter.setBackground(this.tvRealNameTitle, realNameAuthedRealNameTitleAndroidDrawableShapeCarAuthRealNameAuthedRealNameTitleAndroidDrawableShape4fa0fdRadius);
            TextViewBindingAdapter.setText(this.tvRealNameTitle, realNameAuthedStringRealNameAuthRealNameTitleResRealNameUnauth);
        }
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout is rejected here, before any field is cast, with its
        // tag in the message.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): realNameAuthed
        flag 1 (0x2L): model
        flag 2 (0x4L): companyAuthed
        flag 3 (0x8L): carAuthed
        flag 4 (0x10L): null
    flag mapping end*/
}
