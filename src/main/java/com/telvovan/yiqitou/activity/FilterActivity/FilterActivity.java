/*
 * Screen for editing a car-source search filter. It receives a CarGoodsQueryParam under the
 * "car_source" extra and shows it in text fields, shelf-time buttons, four range seekbars and a
 * switch. The user changes these directly or through brand, type and address pickers;
 * FilterViewModel commands open the pickers through the FilterView callbacks, and their results
 * return through onActivityResult. Every handler writes into carQueryParam, which initData assigns
 * and later steps read. confirmFilter turns the widget state into query fields and cursor indices,
 * returns them under "filter", and the next opening restores those indices.
 */
package com.telvovan.yiqitou.activity.FilterActivity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.databinding.ActivityFilterBinding;
import com.telvovan.yiqitou.model.AddressResultBean;
import com.telvovan.yiqitou.model.AreaCodeBean;
import com.telvovan.yiqitou.model.AreaCodeMenu;
import com.telvovan.yiqitou.model.BrandResultBean;
import com.telvovan.yiqitou.model.CarGoodsQueryParam;
import com.telvovan.yiqitou.model.CarTypeResultBean;
import com.telvovan.yiqitou.util.AgencyConstants;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.view.RangeSeekbar;
import com.telvovan.yiqitou.view.SwitchView;
import com.telvovan.yiqitou.view.address.ChooseAddressActivity;
import com.telvovan.yiqitou.view.brand.ChooseHotBrandActivity;
import com.telvovan.yiqitou.view.cartype.ChooseTypeActivity;

import java.util.concurrent.TimeUnit;

/**
 * 车源市场-筛选
 */
public class FilterActivity extends BaseActivity implements View.OnClickListener, FilterView {

    /**
     * The filter being edited. The reset handler replaces the whole object, and confirmFilter
     * sends it back as the activity result.
     */
    private CarGoodsQueryParam carQueryParam;

    /**
     * Inflated in refresh. Every handler below reads or writes the widgets through it.
     */
    private ActivityFilterBinding binding;

    //选择地址
    private final int ADDRESS_REQUEST_CODE = 1001;
    //车型选择
    private final int TYPE_REQUEST_CODE = 1002;
    //品牌选择
    private final int BRAND_REQUEST_CODE = 1003;
    /**
     * Stays true until the first onWindowFocusChanged has restored the saved cursor positions, so
     * that restore happens once per instance.
     */
    private boolean requestSelectSeekbar = true;


    /**
     * Delegates to finishView, so a subclass can supply a different FilterViewModel by overriding
     * that one method.
     */
    @Override
    protected BaseViewModel createViewModel() {
        return finishView();
    }

    @Override
    protected View refresh() {
        // Inflates the layout without a parent and hands the view model to the layout as its
        // filter variable, so the layout's binding expressions can reach its commands. The cast
        // assumes viewModel came from finishView.
        binding = (ActivityFilterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_filter, null, false);
        binding.setFilter((FilterViewModel) viewModel);
        return binding.getRoot();
    }

    protected FilterViewModel finishView() {
        return new FilterViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightName("筛选");
        setTitleName("重置");
        setRightVisible(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The incoming filter has to be present, because the lines right after this dereference
        // it.
        carQueryParam = (CarGoodsQueryParam) getIntent().getSerializableExtra("car_source");

        // Highlights the saved shelf-time button. Because this goes through onClick, it also
        // writes the same code back into carQueryParam.
        selectShelfTimeButton();
        binding.tvArea.setText(carQueryParam.getAreaName());
        binding.tvBrand.setText(carQueryParam.getBrandName());
        binding.tvCarType.setText(carQueryParam.getTypeName());
        // An empty saved start price shows "0" and an empty end price shows "不限". confirmFilter
        // later sends "0" as a real start price but leaves the end price unset for "不限".
        binding.etMin.setText(TextUtils.isEmpty(carQueryParam.getStartCarPrice()) ? "0" : carQueryParam.getStartCarPrice());
        binding.etMax.setText(TextUtils.isEmpty(carQueryParam.getEndCarPrice()) ? "不限" : carQueryParam.getEndCarPrice());
    }

    private void selectShelfTimeButton() {
        // Maps a stored code from "0" to "5" onto its button by simulating a click on it. Any
        // other value selects no button and leaves the shelf time as it was.
        switch (carQueryParam.getShelfTime()) {
            case "0":
                onClick(binding.tvToday);
                break;
            case "1":
                onClick(binding.tvWeekday);
                break;
            case "2":
                onClick(binding.tvMonth);
                break;
            case "3":
                onClick(binding.tvThreeMonth);
                break;
            case "4":
                onClick(binding.tvOneYear);
                break;
            case "5":
                onClick(binding.tvInfinite);
                break;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // throttleFirst drops repeat taps that arrive within 500 ms of an accepted tap.
        // bindToLifecycle ends the subscription together with the activity's lifecycle.
        RxView.clicks(binding2.leftText).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(this.<Object>bindToLifecycle()).subscribe(v -> {
            //重置数据
            binding.tvArea.setText("全国");
            binding.tvBrand.setText("");
            binding.tvCarType.setText("");
            binding.etMin.setText("");
            binding.etMax.setText("");

            // Returns each seekbar to its full range, with the left cursor on index 0 and the
            // right cursor on the last label.
            resetSeekbar(binding.seekbarAmount);
            resetSeekbar(binding.seekbarYear);
            resetSeekbar(binding.seekbarHours);
            resetSeekbar(binding.seekbarMileage);

            binding.mySwitch.setOpened(false);
            // Starts from a blank CarGoodsQueryParam flagged isReset. Area, brand and type codes
            // chosen earlier are dropped along with the visible texts.
            carQueryParam = new CarGoodsQueryParam();
            carQueryParam.isReset = true;
            // Simulating a click on tvInfinite writes shelf time "5" into the new object and
            // highlights only that button.
            onClick(binding.tvInfinite);
        });

        // Applies the requested state back onto the switch in both directions. confirmFilter reads
        // isOpened from it to fill the agency field.
        binding.mySwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                binding.mySwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                binding.mySwitch.setOpened(false);
            }
        });

        // Routes the confirm tap to confirmFilter through ConfirmClickListener.
        binding.tvOk.setOnClickListener(new ConfirmClickListener(this));

        // Moving a price cursor refreshes the price summary and copies the label under that cursor
        // into etMin or etMax, overwriting any typed price. confirmFilter reads those text fields
        // first and only falls back to the cursors when both are empty.
        binding.seekbarAmount.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int index, String value) {

                binding.tvPrice.setText(getCursorText(binding.seekbarAmount));
                binding.etMin.setText(binding.seekbarAmount.getmTextArray()[binding.seekbarAmount.getLeftCursorIndex()]);
            }

            @Override
            public void onRightCursorChanged(int index, String value) {
                binding.tvPrice.setText(getCursorText(binding.seekbarAmount));
                binding.etMax.setText(binding.seekbarAmount.getmTextArray()[binding.seekbarAmount.getRightCursorIndex()]);
            }
        });
        // The year, hours and mileage seekbars only refresh their summary labels, each with its
        // unit appended. Their values are read straight from the cursors when the filter is
        // confirmed.
        binding.seekbarYear.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int index, String value) {
                binding.tvYear.setText(getRangeText(binding.seekbarYear, "年"));
            }

            @Override
            public void onRightCursorChanged(int index, String value) {
                binding.tvYear.setText(getRangeText(binding.seekbarYear, "年"));
            }
        });
        binding.seekbarHours.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int index, String value) {
                binding.tvHours.setText(getRangeText(binding.seekbarHours, "小时"));
            }

            @Override
            public void onRightCursorChanged(int index, String value) {
                binding.tvHours.setText(getRangeText(binding.seekbarHours, "小时"));
            }
        });
        binding.seekbarMileage.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int index, String value) {
                binding.tvMileage.setText(getRangeText(binding.seekbarMileage, "公里"));
            }

            @Override
            public void onRightCursorChanged(int index, String value) {
                binding.tvMileage.setText(getRangeText(binding.seekbarMileage, "公里"));

            }
        });

        // All six shelf-time buttons share onClick, which highlights the tapped button and dims
        // the rest.
        binding.tvToday.setOnClickListener(this);
        binding.tvWeekday.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvThreeMonth.setOnClickListener(this);
        binding.tvOneYear.setOnClickListener(this);
        binding.tvInfinite.setOnClickListener(this);

        // Restores the switch from the saved agency value, and any value other than "1" leaves it
        // closed. This reads carQueryParam, so initData must have assigned it first.
        binding.mySwitch.setOpened("1".equals(carQueryParam.getAgency()));//根据上次保存的数据,设置开关选中状态
    }


    /**
     * 确认筛选
     */
    final void confirmFilter(View view) {
        // For mileage, hours and year, the end bound is the label under the right cursor, or null
        // when that label contains "不限". The start bound is null only when the range is fully
        // open, meaning the left cursor is on 0 and the right is unlimited. Otherwise it is the
        // left label, including the index-0 label when only the right end is limited. Mileage
        // labels have "万" stripped before storing.
        if (!isUnlimited(binding.seekbarMileage)) {
            carQueryParam.setEndMileage(binding.seekbarMileage.getmTextArray()[binding.seekbarMileage.getRightCursorIndex()].toString().replace("万", ""));
        } else {
            carQueryParam.setEndMileage(null);
        }
        //左侧游标处在0位置
        if (isUnlimited(binding.seekbarMileage) && isLeftAtMinimum(binding.seekbarMileage)) {
            carQueryParam.setStartMileage(null);
        } else {
            carQueryParam.setStartMileage(binding.seekbarMileage.getmTextArray()[binding.seekbarMileage.getLeftCursorIndex()].toString().replace("万", ""));
        }
        if (isUnlimited(binding.seekbarHours) && isLeftAtMinimum(binding.seekbarHours)) {
            carQueryParam.setStartHours(null);
        } else {
            carQueryParam.setStartHours(binding.seekbarHours.getmTextArray()[binding.seekbarHours.getLeftCursorIndex()].toString());
        }
        if (!isUnlimited(binding.seekbarHours)) {
            carQueryParam.setEndHours(binding.seekbarHours.getmTextArray()[binding.seekbarHours.getRightCursorIndex()].toString());
        } else {
            carQueryParam.setEndHours(null);
        }
        if (isUnlimited(binding.seekbarYear) && isLeftAtMinimum(binding.seekbarYear)) {
            carQueryParam.setStartYear(null);
        } else {
            carQueryParam.setStartYear(binding.seekbarYear.getmTextArray()[binding.seekbarYear.getLeftCursorIndex()].toString());
        }
        if (!isUnlimited(binding.seekbarYear)) {
            carQueryParam.setEndYear(binding.seekbarYear.getmTextArray()[binding.seekbarYear.getRightCursorIndex()].toString());
        } else {
            carQueryParam.setEndYear(null);
        }
        // Price prefers the text fields. If both are non-empty, the start comes from etMin and the
        // end from etMax unless etMax reads "不限". If only etMax is filled, only the end is set; if
        // only etMin is filled, only the start is set. Any price field a branch does not set keeps
        // whatever carQueryParam already held.
        if (!TextUtils.isEmpty(VdsAgent.trackEditTextSilent(binding.etMin).toString().trim()) && !TextUtils.isEmpty(VdsAgent.trackEditTextSilent(binding.etMax).toString().trim())) {
            carQueryParam.setStartCarPrice(VdsAgent.trackEditTextSilent(binding.etMin).toString().trim().replace("万", ""));
            if (!VdsAgent.trackEditTextSilent(binding.etMax).toString().trim().equals("不限")) {
                carQueryParam.setEndCarPrice(VdsAgent.trackEditTextSilent(binding.etMax).toString().trim().replace("万", ""));
            }
        } else if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(binding.etMin).toString().trim()) && !TextUtils.isEmpty(VdsAgent.trackEditTextSilent(binding.etMax).toString().trim())) {
            if (!VdsAgent.trackEditTextSilent(binding.etMax).toString().trim().equals("不限")) {
                carQueryParam.setEndCarPrice(VdsAgent.trackEditTextSilent(binding.etMax).toString().trim().replace("万", ""));
            }
        } else if (!TextUtils.isEmpty(VdsAgent.trackEditTextSilent(binding.etMin).toString().trim()) && TextUtils.isEmpty(VdsAgent.trackEditTextSilent(binding.etMax).toString().trim())) {
            carQueryParam.setStartCarPrice(VdsAgent.trackEditTextSilent(binding.etMin).toString().trim().replace("万", ""));
        } else {
            // With both fields empty, the cursors decide. Left on 0 and right on the last label
            // sets nothing, and left on 0 otherwise sets only the end. Left above 0 sets the
            // start, plus the end unless the right cursor is on the last label. For example, with
            // six labels and cursors at 2 and 5, only the start is set, from label 2.
            if (binding.seekbarAmount.getLeftCursorIndex() == 0) {
                if (binding.seekbarAmount.getRightCursorIndex() != binding.seekbarAmount.getmTextArray().length - 1) {
                    carQueryParam.setEndCarPrice(binding.seekbarAmount.getmTextArray()[binding.seekbarAmount.getRightCursorIndex()].toString().replace("万", ""));
                }
            } else {
                if (binding.seekbarAmount.getRightCursorIndex() == binding.seekbarAmount.getmTextArray().length - 1) {
                    carQueryParam.setStartCarPrice(binding.seekbarAmount.getmTextArray()[binding.seekbarAmount.getLeftCursorIndex()].toString().replace("万", ""));
                } else {
                    carQueryParam.setStartCarPrice(binding.seekbarAmount.getmTextArray()[binding.seekbarAmount.getLeftCursorIndex()].toString().replace("万", ""));
                    carQueryParam.setEndCarPrice(binding.seekbarAmount.getmTextArray()[binding.seekbarAmount.getRightCursorIndex()].toString().replace("万", ""));
                }
            }
        }
        // Display names and raw cursor indices are saved so the next opening shows the same texts
        // and onWindowFocusChanged can put the cursors back.
        carQueryParam.setAreaName(binding.tvArea.getText().toString());
        carQueryParam.setBrandName(binding.tvBrand.getText().toString());
        carQueryParam.setTypeName(binding.tvCarType.getText().toString());

        carQueryParam.setAmountLeftIndex(binding.seekbarAmount.getLeftCursorIndex());
        carQueryParam.setAmountRightIndex(binding.seekbarAmount.getRightCursorIndex());

        carQueryParam.setYearLeftIndex(binding.seekbarYear.getLeftCursorIndex());
        carQueryParam.setYearRightIndex(binding.seekbarYear.getRightCursorIndex());

        carQueryParam.setHourLeftIndex(binding.seekbarHours.getLeftCursorIndex());
        carQueryParam.setHourRightIndex(binding.seekbarHours.getRightCursorIndex());

        carQueryParam.setMileageLeftIndex(binding.seekbarMileage.getLeftCursorIndex());
        carQueryParam.setMileageRightIndex(binding.seekbarMileage.getRightCursorIndex());
        // An open switch stores "1" and a closed one stores AgencyConstants.NOT_AGENCY. initEvent
        // compares this value against "1" on the next opening.
        carQueryParam.setAgency(binding.mySwitch.isOpened() ? "1" : AgencyConstants.NOT_AGENCY);

        // Returns the edited object under the "filter" extra with RESULT_OK and closes the screen.
        Intent data = new Intent();
        data.putExtra("filter", carQueryParam);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 判断是否是无限
     */
    private boolean isUnlimited(RangeSeekbar rangSeekbar) {
        // True when the label under the right cursor contains "不限", meaning the upper bound is
        // open. The left cursor is not checked.
        return rangSeekbar.getmTextArray()[rangSeekbar.getRightCursorIndex()].toString().contains("不限");
    }

    /**
     * 判断是否是最小值
     */
    private boolean isLeftAtMinimum(RangeSeekbar rangSeekbar) {
        // Index 0 is the only left position treated as having no lower bound.
        return rangSeekbar.getLeftCursorIndex() == 0;
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.logDebug("onResume ----------- ");
    }

    /**
     * 重新打开的时候,若数据已存在,请求选中该自定义进度滑动条
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus change only, whatever the value of hasFocus, and copies the
        // saved indices into the four seekbars. A saved right index of 0 is read as never saved
        // and becomes the last label, so a fresh filter shows the full range. For example, with 8
        // labels a stored 0 moves the right cursor to 7.
        if (requestSelectSeekbar) {
            binding.seekbarAmount.setLeftSelection(carQueryParam.getAmountLeftIndex());
            binding.seekbarAmount.setRightSelection(carQueryParam.getAmountRightIndex() != 0 ? carQueryParam.getAmountRightIndex() : binding.seekbarAmount.getmTextArray().length - 1);

            binding.seekbarYear.setLeftSelection(carQueryParam.getYearLeftIndex());
            binding.seekbarYear.setRightSelection(carQueryParam.getYearRightIndex() != 0 ? carQueryParam.getYearRightIndex() : binding.seekbarYear.getmTextArray().length - 1);

            binding.seekbarHours.setLeftSelection(carQueryParam.getHourLeftIndex());
            binding.seekbarHours.setRightSelection(carQueryParam.getHourRightIndex() != 0 ? carQueryParam.getHourRightIndex() : binding.seekbarHours.getmTextArray().length - 1);

            binding.seekbarMileage.setLeftSelection(carQueryParam.getMileageLeftIndex());
            binding.seekbarMileage.setRightSelection(carQueryParam.getMileageRightIndex() != 0 ? carQueryParam.getMileageRightIndex() : binding.seekbarMileage.getmTextArray().length - 1);
            requestSelectSeekbar = false;
        }
    }

    /**
     * 自定义游标范围滑动条显示的文字
     */
    private String getCursorText(RangeSeekbar rangSeekbar) {
        // The price summary, with no unit appended to the labels.
        return getRangeText(rangSeekbar, "");
    }

    /**
     * 获取滑动条选中范围的文字
     */
    private String getRangeText(RangeSeekbar rangSeekbar, String append) {
        // Reads both cursor positions and formats them against the seekbar's own label array.
        int left = rangSeekbar.getLeftCursorIndex();
        int right = rangSeekbar.getRightCursorIndex();
        return formatRangeText(left, right, append, rangSeekbar.getmTextArray());
    }

    /**
     * 拼接进度条显示的文字
     */
    private String formatRangeText(int left, int right, String title, CharSequence[] titleArr) {
        // Left on 0 means no lower bound, and right on the last label means no upper bound. With
        // labels {"0","3","5","8","不限"} and unit "年": (0,4) gives "不限", (0,2) gives "5年以下", (1,4)
        // gives "3年以上", and (1,3) gives "3年-8年".
        if (left == 0) {
            return right == titleArr.length - 1 ? "不限" : titleArr[right] + title + "以下";
        } else {
            return right == titleArr.length - 1 ? titleArr[left] + title + "以上" : titleArr[left] + title + "-" + titleArr[right] + title;
        }
    }

    /**
     * 重置进度滑动条数据
     */
    private void resetSeekbar(RangeSeekbar rangSeekbar) {
        rangSeekbar.setLeftSelection(0);
        rangSeekbar.setRightSelection(rangSeekbar.getmTextArray().length - 1);
    }

    /**
     * Invoked through FilterViewModel.openAddressCommand. The chosen address returns to
     * onActivityResult under ADDRESS_REQUEST_CODE.
     */
    @Override
    public void openAddressPicker() {
        //地址
        startActivityForResult(new Intent(context, ChooseAddressActivity.class), ADDRESS_REQUEST_CODE);
    }

    /**
     * Invoked through openBrandCommand. The result is handled under BRAND_REQUEST_CODE.
     */
    @Override
    public void openBrandPicker() {
        //品牌
        startActivityForResult(new Intent(context, ChooseHotBrandActivity.class), BRAND_REQUEST_CODE);
    }

    /**
     * Invoked through openTypeCommand. It passes isWhetherLicense "2" to the type picker, and the
     * result is handled under TYPE_REQUEST_CODE.
     */
    @Override
    public void openTypePicker() {
        //车型-注意添加参数
        startActivityForResult(new Intent(context, ChooseTypeActivity.class).putExtra("isWhetherLicense", "2"), TYPE_REQUEST_CODE);
    }

    /**
     * Receives the area that requestAreaCode resolved when the address picker returned only a
     * name. Only the codes change here, because the area text was already set from the picker
     * result.
     */
    @Override
    public void onAreaMenuSelected(AreaCodeMenu menu) {
        carQueryParam.setProvince(menu.getParentCode());
        carQueryParam.setCity(menu.getAreaCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data changes nothing.
        if (resultCode == RESULT_OK && data != null)
            switch (requestCode) {
                case BRAND_REQUEST_CODE:
                    //选择品牌
                    BrandResultBean carTypeResult = (BrandResultBean) data.getSerializableExtra("choose_result");
                    if (carTypeResult != null) {
                        if (!TextUtils.isEmpty(carTypeResult.getXinghaoGoodsName())) {
                            binding.tvBrand.setText(carTypeResult.getBrandGoodsName() + "-" + carTypeResult.getXinghaoGoodsName());
                        } else {
                            binding.tvBrand.setText(carTypeResult.getBrandGoodsName());
                        }
                        carQueryParam.setCarBrand(carTypeResult.getBrandGoodsCode());
                        carQueryParam.setCarVersion(carTypeResult.getXinghaoGoodsCode());
                    }
                    break;
                case TYPE_REQUEST_CODE:
                    //选择车型
                    CarTypeResultBean carResultBean = (CarTypeResultBean) data.getSerializableExtra("choose_result");
                    if (carResultBean != null) {
                        if (!TextUtils.isEmpty(carResultBean.getXinghaoGoodsName())) {
                            binding.tvCarType.setText(carResultBean.getBrandGoodsName() + "-" + carResultBean.getXinghaoGoodsName());
                        } else {
                            binding.tvCarType.setText(carResultBean.getBrandGoodsName());
                        }
                        carQueryParam.setCarClassFirst(carResultBean.getBrandGoodsCode());
                        carQueryParam.setCarClassSecond(carResultBean.getXinghaoGoodsCode());
                    }
                    break;
                case ADDRESS_REQUEST_CODE:
                    //选择地址
                    AddressResultBean addressResultBean = (AddressResultBean) data.getSerializableExtra("address_result_bean");
                    // With an area code, the parent code becomes the province and the area code
                    // the city. With only a parent code, the same two assignments run, so city
                    // receives the empty or null area code. With neither, the codes are looked up
                    // by area name through the view model, and the answer arrives later in
                    // onAreaMenuSelected.
                    if (!TextUtils.isEmpty(addressResultBean.getAreaCode())) {
                        carQueryParam.setProvince(addressResultBean.getParentAreaCode());
                        carQueryParam.setCity(addressResultBean.getAreaCode());
                    } else if (!TextUtils.isEmpty(addressResultBean.getParentAreaCode())) {
                        carQueryParam.setProvince(addressResultBean.getParentAreaCode());
                        carQueryParam.setCity(addressResultBean.getAreaCode());
                    } else {
                        //没有区域编码时,按名称请求
                        AreaCodeBean areaCodeBean = new AreaCodeBean(String.valueOf(2), addressResultBean.getAreaName());
                        ((FilterViewModel) viewModel).requestAreaCode(areaCodeBean);
                    }
                    // The area label prefers the area name and falls back to the parent name.
                    if (addressResultBean != null) {
                        if (!TextUtils.isEmpty(addressResultBean.getAreaName())) {
                            binding.tvArea.setText(addressResultBean.getAreaName());
                        } else {
                            binding.tvArea.setText(addressResultBean.getParentAreaName());
                        }
                    }
                    break;
                default:
                    break;
            }
    }

    /**
     * 处理按钮点击事件
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Walks every row of publishDateLayout and every TextView in each row. The tapped view
        // gets the selected style and stores its shelf-time code, with tv_today through
        // tv_infinite mapping to "0" through "5". All other TextViews get the unselected style.
        // Every direct child must be a LinearLayout for the cast to hold. A view from outside this
        // layout just dims every button.
        for (int i = 0; i < binding.publishDateLayout.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) binding.publishDateLayout.getChildAt(i);
            for (int j = 0; j < layout.getChildCount(); j++) {
                View textView = layout.getChildAt(j);
                if (textView instanceof TextView) {
                    if (textView == v) {
                        textView.setBackgroundResource(R.drawable.shape_collect_bg);
                        ((TextView) textView).setTextColor(getResources().getColor(R.color._5C4500));
                        switch (v.getId()) {
                            case R.id.tv_today:
                                carQueryParam.setShelfTime(String.valueOf(0));
                                break;
                            case R.id.tv_weekday:
                                carQueryParam.setShelfTime(String.valueOf(1));
                                break;
                            case R.id.tv_month:
                                carQueryParam.setShelfTime(String.valueOf(2));
                                break;
                            case R.id.tv_three_month:
                                carQueryParam.setShelfTime(String.valueOf(3));
                                break;
                            case R.id.tv_one_year:
                                carQueryParam.setShelfTime(String.valueOf(4));
                                break;
                            case R.id.tv_infinite:
                                carQueryParam.setShelfTime(String.valueOf(5));
                                break;
                        }
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_ececec_ffffff);
                        ((TextView) textView).setTextColor(getResources().getColor(R.color._666666));
                    }
                }
            }
        }
    }

}
