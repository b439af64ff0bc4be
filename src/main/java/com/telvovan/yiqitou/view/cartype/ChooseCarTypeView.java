/*
 * A LinearLayout that shows a letter-grouped list of vehicle types with a side letter bar and an
 * overlay panel of series for a chosen type, and reports each final choice as a CarTypeResultBean
 * through ResultCallback. Construction inflates the layout and then uses the given list, or, when
 * that list is null or empty, waits for DbInitHelper and reads types from CarAreaDao by license
 * flag. setupBrandList then sorts the list, builds the letter index and wires the adapter, the
 * decorations and the side bar. Taps on content rows go to the external ClickListener and taps on
 * hot items go to HotClickListener; the host then calls selectBrand, showSeries or showSeriesList
 * to open the series panel. The flag values "0" and "2" add a leading "#" header row, while "0"
 * and "1" hide the "all" button in the panel.
 */
package com.telvovan.yiqitou.view.cartype;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.model.CarTypeResultBean;
import com.telvovan.yiqitou.model.ClickListener;
import com.telvovan.yiqitou.model.HotClickListener;
import com.telvovan.yiqitou.util.DbInitHelper;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.view.address.adapter.DividerDecoration;
import com.telvovan.yiqitou.view.address.db.CarAreaDao;
import com.telvovan.yiqitou.view.brand.WaveSideBar;
import com.telvovan.yiqitou.view.cartype.series.CarTypeAdapter;
import com.telvovan.yiqitou.view.cartype.series.LetterHeaderDecoration;
import com.telvovan.yiqitou.view.cartype.series.SeriesContentAdapter;
import com.telvovan.yiqitou.view.cartype.sort.CarTypeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class ChooseCarTypeView extends LinearLayout {

    //车型列表
    private RecyclerView carTypeList;
    //车系列表
    private RecyclerView seriesList;
    //车系选择弹层
    private RelativeLayout seriesLayout;

    //车型分类数据
    private ArrayList<CarTypeBean> carTypes;
    //车系数据
    private ArrayList<CarTypeBean> seriesData;

    private Context context;
    //车型分组索引
    private LinkedHashMap<Integer, String> letterIndex;

    private LinearLayoutManager carTypeLayoutManager;

    private TextView allButton;

    private TextView allDescText;

    //右侧导航
    private WaveSideBar sideBar;

    private TextView cancelButton;

    //车型名称
    private TextView brandNameText;

    private CarTypeAdapter carTypeAdapter;
    private SeriesContentAdapter seriesAdapter;

    /**
     * Rebuilt on every selection before it is handed to resultCallback.
     */
    private CarTypeResultBean result;
    /**
     * Receives content-row positions; while it is null, those taps are ignored.
     */
    private ClickListener clickListener;
    private HotClickListener hotClickListener;

    private ResultCallback resultCallback;

    /**
     * Compared against "0", "1" and "2" to choose the header row, the decoration, the hot list,
     * the adapter keyword and whether "all" is visible.
     */
    private String licenseFlag;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ResultCallback getCallBack() {
        return resultCallback;
    }

    /**
     * The fields are assigned before initViews runs, because initViews reads carTypes and
     * licenseFlag.
     */
    public ChooseCarTypeView(Context context, ArrayList<CarTypeBean> carTypes, String isWhetherLicense, ResultCallback callback) {
        super(context);
        this.context = context;
        this.resultCallback = callback;
        this.licenseFlag = isWhetherLicense;
        this.carTypes = carTypes;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_choose_car_type, this);
        carTypeList = (RecyclerView) findViewById(R.id.recyc_car_type);
        seriesList = (RecyclerView) findViewById(R.id.recyc_series);
        seriesLayout = (RelativeLayout) findViewById(R.id.rl_car_series);
        allButton = (TextView) findViewById(R.id.tv_all);
        allDescText = (TextView) findViewById(R.id.tv_des_all);
        brandNameText = (TextView) findViewById(R.id.tv_car_type);
        // The series list stays hidden until showSeries or showSeriesList fills it.
        seriesList.setVisibility(GONE);
        seriesList.addItemDecoration(new DividerDecoration(context, 1));
        sideBar = (WaveSideBar) findViewById(R.id.waveSideBar);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        // With no list supplied, types are loaded from the local database once DbInitHelper
        // reports it is ready.
        if (carTypes == null || carTypes.size() == 0) {
            DbInitHelper.initDatabase(new DbInitHelper.DbInitCallback() {
                @Override
                public void onFinished() {
                    // If the database also yields nothing, only a toast is shown and
                    // setupBrandList never runs, so the list gets no adapter.
                    carTypes = CarAreaDao.getInstance().getCarTypesByPlate(licenseFlag);
                    if (null != carTypes && carTypes.size() != 0) {
                        setupBrandList();
                    } else {
                        Toast.makeText(App.getInstance().getApplicationContext(), "品牌选择出现问题", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            setupBrandList();
        }
    }


    /**
     * Requires carTypes to be non-empty. It sorts the list in place, so a caller holding the same
     * list sees the new order.
     */
    private void setupBrandList() {
        // Sorting happens before the header row is inserted and before the index is built, so
        // group positions match the adapter's positions.
        Collections.sort(carTypes, new CarTypeComparator());
        // A placeholder with view type 1 and letter "#" goes in at position 0 and shifts every
        // real item down by one; the index built afterwards accounts for the shift.
        if ("0".equals(licenseFlag) || "2".equals(licenseFlag)) {
            CarTypeBean bean = new CarTypeBean();
            bean.setViewType(1);
            bean.setFirstLetter("#");
            carTypes.add(0, bean);
        } else {
            allButton.setVisibility(GONE);
            allDescText.setVisibility(GONE);
            brandNameText.setVisibility(GONE);
        }
        // Built after the insertion, so with the header present position 0 maps to "#".
        letterIndex = buildLetterIndex(carTypes);

        carTypeLayoutManager = new LinearLayoutManager(context);
        carTypeList.setLayoutManager(carTypeLayoutManager);
        if ("0".equals(licenseFlag) || "2".equals(licenseFlag)) {
            carTypeList.addItemDecoration(new com.telvovan.yiqitou.view.address.adapter.LetterHeaderDecoration(context, letterIndex));
        } else {
            carTypeList.addItemDecoration(new LetterHeaderDecoration(context, letterIndex));
        }
        carTypeList.addItemDecoration(new DividerDecoration(context, 1));
        // Starting to drag the type list closes an open series panel with a fade-out.
        carTypeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && seriesLayout.getVisibility() == VISIBLE) {
                    seriesLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.out_to_apha));
                    seriesLayout.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Cancel closes the panel first; if the panel is already closed, it reports null to the
        // callback.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seriesLayout.getVisibility() == VISIBLE) {
                    seriesLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.out_to_apha));
                    seriesLayout.setVisibility(View.GONE);
                } else {
                    resultCallback.onResult(null);
                }
            }
        });
        // Only flag "0" gets this fixed list of eight code/name pairs; for other flags it stays
        // empty. It is final because the listener below indexes it by position.
        final ArrayList<CarTypeBean> hotTypes = new ArrayList<>();
        Logger.logInfo("mIswhetherlicense = " + licenseFlag);
        if ("0".equals(licenseFlag)) {
            hotTypes.add(new CarTypeBean("000", "挖掘机"));
            hotTypes.add(new CarTypeBean("030", "装载机"));
            hotTypes.add(new CarTypeBean("020", "推土机"));
            hotTypes.add(new CarTypeBean("026", "压路机"));
            hotTypes.add(new CarTypeBean("014", "平地机"));
            hotTypes.add(new CarTypeBean("024", "铣刨机"));
            hotTypes.add(new CarTypeBean("011", "沥青摊铺机"));
            hotTypes.add(new CarTypeBean("025", "旋挖钻"));
        }
        // A direct pick uses the item's parent code and name as the brand, and its own code and
        // name as the model.
        carTypeAdapter = new CarTypeAdapter(context, hotTypes, carTypes, new CarTypeSelectListener() {
            @Override
            public void onSelect(CarTypeBean carTypeBean) {
                result = new CarTypeResultBean();
                result.setBrandGoodsCode(carTypeBean.getParentCode());
                result.setBrandGoodsName(carTypeBean.getParentName());
                result.setXinghaoGoodsCode(carTypeBean.getGoodsCode());
                result.setXinghaoGoodsName(carTypeBean.getGoodsName());
                resultCallback.onResult(result);
            }
        });
        if ("0".equals(licenseFlag) || "1".equals(licenseFlag)) {
            carTypeAdapter.setKeyword(licenseFlag);
        }
        carTypeList.setAdapter(carTypeAdapter);
        carTypeAdapter.setOnContentClickListener((v, position) -> {
            if (clickListener != null) {
                clickListener.click(position);
            }
        });
        carTypeAdapter.setOnTypeSelectedListener(new CarTypeAdapter.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int position) {
                if (hotClickListener != null) {
                    hotClickListener.hotClick(hotTypes.get(position));
                }
            }
        });

        // Scans linearly for the first item whose letter equals the tapped one and scrolls it to
        // the top with offset 0, so tapping "B" lands on the first "B" row; a letter with no match
        // does nothing.
        sideBar.setOnSelectIndexItemListener(index -> {
            for (int index1 = 0; index1 < carTypes.size(); index1++) {
                if (carTypes.get(index1).getFirstLetter().equals(index)) {
                    carTypeLayoutManager.scrollToPositionWithOffset(index1, 0);
                    break;
                }
            }
        });
        sideBar.setIndexItems(letterIndex);
    }

    /**
     * The position indexes carTypes, including the "#" header row when present.
     */
    public void selectBrand(int position) {
        CarTypeBean bean = carTypes.get(position);
        showSeries(bean);
    }

    public interface ResultCallback {
        void onResult(CarTypeResultBean bean);
    }

    /**
     * Opens the series panel for a brand, reading its series from the local database by goods
     * code. Each call replaces the adapter and the listeners, so only the latest brand is
     * captured.
     */
    public void showSeries(CarTypeBean bean) {
        brandNameText.setText(bean.getGoodsName());
        // "All" returns the brand with BAND_CODE_ALL as both the model code and the model name.
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result = new CarTypeResultBean();
                result.setBrandGoodsCode(bean.getGoodsCode());
                result.setBrandGoodsName(bean.getGoodsName());
                result.setXinghaoGoodsCode(CarTypeResultBean.BAND_CODE_ALL);
                result.setXinghaoGoodsName(CarTypeResultBean.BAND_CODE_ALL);
                resultCallback.onResult(result);
            }
        });

        seriesData = CarAreaDao.getInstance().getCarSeries(bean.getGoodsCode());
        seriesAdapter = new SeriesContentAdapter(context, seriesData);
        if ("0".equals(licenseFlag) || "1".equals(licenseFlag)) {
            allButton.setVisibility(GONE);
            allDescText.setVisibility(GONE);
        } else {
            allButton.setVisibility(VISIBLE);
            allDescText.setVisibility(VISIBLE);
        }
        // A fresh layout manager is needed because setLayoutManager runs on every call.
        seriesList.setLayoutManager(new LinearLayoutManager(context));
        seriesList.setAdapter(seriesAdapter);
        seriesList.setVisibility(VISIBLE);
        seriesAdapter.setOnItemClickListener(new SeriesContentAdapter.OnSeriesClickListener() {
            @Override
            public void onBrandClick(View v, int position) {
                result = new CarTypeResultBean();
                result.setBrandGoodsCode(bean.getGoodsCode());
                result.setBrandGoodsName(bean.getGoodsName());
                // seriesData is read when the tap happens, so it always refers to the list set by
                // the latest call.
                result.setXinghaoGoodsCode(seriesData.get(position).getGoodsCode());
                result.setXinghaoGoodsName(seriesData.get(position).getGoodsName());
                resultCallback.onResult(result);
            }
        });
        seriesLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.in_from_apha));
        seriesLayout.setVisibility(VISIBLE);
    }

    /**
     * Same flow as showSeries, but the caller supplies the series list instead of the database.
     */
    public void showSeriesList(ArrayList<CarTypeBean> series, CarTypeBean bean) {
        brandNameText.setText(bean.getGoodsName());
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result = new CarTypeResultBean();
                result.setBrandGoodsCode(bean.getGoodsCode());
                result.setBrandGoodsName(bean.getGoodsName());
                result.setXinghaoGoodsCode(CarTypeResultBean.BAND_CODE_ALL);
                result.setXinghaoGoodsName(CarTypeResultBean.BAND_CODE_ALL);
                resultCallback.onResult(result);
            }
        });

        seriesData = series;
        seriesAdapter = new SeriesContentAdapter(context, seriesData);
        if ("0".equals(licenseFlag) || "1".equals(licenseFlag)) {
            allButton.setVisibility(GONE);
            allDescText.setVisibility(GONE);
        } else {
            allButton.setVisibility(VISIBLE);
            allDescText.setVisibility(VISIBLE);
        }
        seriesList.setLayoutManager(new LinearLayoutManager(context));
        seriesList.setAdapter(seriesAdapter);
        seriesList.setVisibility(VISIBLE);
        seriesAdapter.setOnItemClickListener(new SeriesContentAdapter.OnSeriesClickListener() {
            @Override
            public void onBrandClick(View v, int position) {
                result = new CarTypeResultBean();
                result.setBrandGoodsCode(bean.getGoodsCode());
                result.setBrandGoodsName(bean.getGoodsName());
                result.setXinghaoGoodsCode(seriesData.get(position).getGoodsCode());
                result.setXinghaoGoodsName(seriesData.get(position).getGoodsName());
                resultCallback.onResult(result);
            }
        });
        seriesLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.in_from_apha));
        seriesLayout.setVisibility(VISIBLE);
    }

    /**
     * Records a position wherever the first letter changes, compared without case, so letters [#,
     * A, a, B] give {0:"#", 1:"A", 3:"B"}. LinkedHashMap keeps the positions in ascending
     * insertion order, and an empty input gives an empty map.
     */
    private LinkedHashMap<Integer, String> buildLetterIndex(ArrayList<CarTypeBean> data) {
        LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
        map.clear();
        if (data.size() == 0) {
            return map;
        }
        map.put(0, data.get(0).getFirstLetter());
        for (int i = 1; i < data.size(); i++) {
            String preKey = data.get(i - 1).getFirstLetter();
            String key = data.get(i).getFirstLetter();
            if (!preKey.equalsIgnoreCase(key)) {
                map.put(i, data.get(i).getFirstLetter());
            }
        }
        return map;
    }

    public void sethotClickListener(HotClickListener hotClickListener){
        this.hotClickListener = hotClickListener;
    }

    public interface CarTypeSelectListener {
        void onSelect(CarTypeBean bean);
    }
}
