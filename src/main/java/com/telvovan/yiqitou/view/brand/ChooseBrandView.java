/*
 * Builds a brand-and-model picker: a letter-grouped brand list headed by a hot-brand row, a side
 * bar that jumps between letters, and a panel listing one brand's models. Brands come from the
 * constructor or, if none are passed, from the local database once DbInitHelper finishes.
 * setupBrandList sorts them and inserts a header row, which moves every brand down one position.
 * Every choice or cancel ends in one OnResultListener.onResult call that carries the shared
 * resultBean or null. In select mode the "all" path asks for a typed custom model, and hot clicks
 * go to a HotClickListener.
 */
package com.telvovan.yiqitou.view.brand;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvovan.commlib.util.AppUtils;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.BrandResultBean;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.model.ClickListener;
import com.telvovan.yiqitou.model.HotClickListener;
import com.telvovan.yiqitou.model.BrandBean;
import com.telvovan.yiqitou.util.DbInitHelper;
import com.telvovan.yiqitou.view.address.adapter.DividerDecoration;
import com.telvovan.yiqitou.view.address.adapter.LetterHeaderDecoration;
import com.telvovan.yiqitou.view.address.db.CarAreaDao;
import com.telvovan.yiqitou.view.brand.adapter.BrandAdapter;
import com.telvovan.yiqitou.view.cartype.series.SeriesContentAdapter;
import com.telvovan.yiqitou.view.brand.sort.CarTypeSortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Description:选择车型控件
 */

public class ChooseBrandView extends LinearLayout {

    private ArrayList<CarTypeBean> brands;
    private ArrayList<CarTypeBean> hotBrands;
    private RecyclerView brandRecycler;
    private RecyclerView seriesRecycler;
    private WaveSideBar sideBar;
    private BrandAdapter brandAdapter;
    private TextView allButton;
    private TextView allDescText;
    private TextView brandText;
    private LinearLayoutManager layoutManager;
    /**
     * Maps the adapter position of the first row of each letter group to that letter;
     * buildLetterIndex fills it, and both the header decoration and the side bar use it.
     */
    private LinkedHashMap<Integer, String> letterIndex;
    private RelativeLayout seriesLayout;
    private SeriesContentAdapter seriesAdapter;
    /**
     * Models shown in the series panel; the series click handlers read from it by position, so it
     * must be replaced together with the adapter.
     */
    private ArrayList<CarTypeBean> seriesList;
    private TextView cancelText;
    /**
     * Must be non-null, because every result path calls it without a check.
     */
    public OnResultListener resultListener;
    private Context context;
    /**
     * When set, names the parent brand whose sub-brands are listed; getBrandList uses it to choose
     * between getSelectBrands and getAllBrands.
     */
    private BrandBean selectBrandBean;
    /**
     * One instance is reused for every result, so each report overwrites the four fields left by
     * earlier ones, and listeners receive the same object each time.
     */
    private BrandResultBean resultBean;
    /**
     * Compared with ChooseSelectBrandActivity's simple name to decide select mode; it is null when
     * the two-argument constructor is used.
     */
    private String callerName;
    public static String hotBrandListKey = "hot_brand_list";
    /**
     * Extra key under which ChooseSelectBrandActivity reads its BrandBean.
     */
    public static String selectBrandKey = "select_brand";
    private HotClickListener hotClickListener;
    /**
     * Receives raw adapter positions of brand rows, so the host decides whether a tap shows models
     * or confirms the brand.
     */
    private ClickListener clickListener;

    public ChooseBrandView setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * True only when the caller passed ChooseSelectBrandActivity's simple name; null or any other
     * name gives the plain picker behaviour.
     */
    public boolean isSelectMode(){
        return ChooseSelectBrandActivity.class.getSimpleName().equals(callerName) ;
    }

    public ChooseBrandView(Context context,OnResultListener resultListener) {
        // Passes null for the caller, hot list, brands, parent brand and hot listener, so initView
        // uses the built-in hot names and the database brand list, and select mode is off.
        this(context,null,null,null,null,null,resultListener);
    }

    public ChooseBrandView(Context context,String callerName, ArrayList<CarTypeBean> hotBrands,
                           ArrayList<CarTypeBean> brands, BrandBean selectBrandBean,
                           HotClickListener hotClickListener,OnResultListener resultListener) {
        super(context);
        this.context=context;
        this.callerName = callerName;
        this.hotClickListener=hotClickListener;
        this.hotBrands = hotBrands;
        this.resultListener=resultListener;
        this.selectBrandBean = selectBrandBean;
        this.brands = brands;
        // Created once here and reused for every result this view reports.
        this.resultBean=new BrandResultBean();
        initView();
    }


    private void initView() {
        // The eight default hot names are added only when none were passed and the host is not
        // ChooseSelectBrandActivity, which keeps a null hot list if its hot request failed. This
        // test checks the context type, while isSelectMode checks callerName.
        if (hotBrands == null&&!(context instanceof ChooseSelectBrandActivity)) {
            hotBrands = new ArrayList<>();
            hotBrands.add(new CarTypeBean("卡特彼勒"));
            hotBrands.add(new CarTypeBean("小松"));
            hotBrands.add(new CarTypeBean("神钢"));
            hotBrands.add(new CarTypeBean("日立"));
            hotBrands.add(new CarTypeBean("沃尔沃"));
            hotBrands.add(new CarTypeBean("斗山"));
            hotBrands.add(new CarTypeBean("三一重工"));
            hotBrands.add(new CarTypeBean("现代"));
        }
        inflate(getContext(), R.layout.view_choose_brand, this);
        brandRecycler = (RecyclerView) findViewById(R.id.recyc_brand);
        seriesRecycler = (RecyclerView) findViewById(R.id.recyc_xnighao);
        seriesLayout = (RelativeLayout) findViewById(R.id.rl_xinghao);
        allDescText = (TextView) findViewById(R.id.tv_des_all);
        allButton = (TextView) findViewById(R.id.tv_all);
        brandText = (TextView) findViewById(R.id.tv_brand);
        // Select mode relabels the "all" button and its caption.
        if(isSelectMode()){
            allButton.setText("手动输入其他型号");
            allDescText.setText("其他");
        }
        // The series list stays hidden until showSeries or showSeriesList fills it.
        seriesRecycler.setVisibility(GONE);
        seriesRecycler.addItemDecoration(new DividerDecoration(context, 1));

        sideBar = (WaveSideBar) findViewById(R.id.waveSideBar);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        // A null or empty list triggers loading from the database, and setupBrandList runs only
        // once brands exist. If the database also returns nothing, a toast is shown and the view
        // gets no adapter and no listeners, the cancel handler included.
        if (brands == null || brands.size() == 0) {
            DbInitHelper.initDatabase(new DbInitHelper.DbInitCallback() {
                @Override
                public void onFinished() {
                    brands = CarAreaDao.getInstance().getAllBrands();
                    if (brands == null || brands.size() == 0) {
                        Toast.makeText(App.getInstance().getApplicationContext(), "品牌选择出现问题", Toast.LENGTH_SHORT).show();
                    } else {
                        setupBrandList();
                    }
                }
            }); //获取品牌列表
        } else {
            setupBrandList();
        }
    }

    /**
     * Replaces the brands field with a fresh database query: sub-brands of selectBrandBean when it
     * is set, all brands otherwise. It does not re-run setupBrandList, so the returned list has no
     * header row and is not sorted here.
     */
    public ArrayList<CarTypeBean> getBrandList() {
        if (selectBrandBean != null) {
            brands = CarAreaDao.getInstance().getSelectBrands(selectBrandBean);
        } else {
            brands = CarAreaDao.getInstance().getAllBrands();
        }
        return brands;
    }

    /**
     * Must run once, after brands is non-empty. It sorts in place and inserts the header, so a
     * caller that passed its own list sees that list changed too.
     */
    private void setupBrandList() {
        // Sorting must come before the letter index is built, because buildLetterIndex starts a
        // new group only where adjacent letters differ.
        Collections.sort(brands, new CarTypeSortComparator());

        // Row 0 is a synthetic header with view type 1 and letter "#"; it forms the first letter
        // group and moves every brand's position up by one.
        CarTypeBean brandCarBean = new CarTypeBean();
        brandCarBean.setViewType(1);
        brandCarBean.setFirstLetter("#");
        brands.add(0, brandCarBean);
        letterIndex = buildLetterIndex(brands);
        layoutManager = new LinearLayoutManager(context);
        brandRecycler.setLayoutManager(layoutManager);

        brandRecycler.addItemDecoration(new LetterHeaderDecoration(context, letterIndex));
        brandRecycler.addItemDecoration(new DividerDecoration(context, 1));
        // Starting a drag on the brand list closes an open series panel with the fade-out
        // animation; settling or flinging leaves the panel alone.
        brandRecycler.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && seriesLayout.getVisibility() == View.VISIBLE) {
                            seriesLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.out_to_apha));
                            seriesLayout.setVisibility(GONE);
                        }
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                }
        );
        // Cancel works in two steps: while the series panel is open it only closes the panel, and
        // otherwise it reports a null result to the listener.
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seriesLayout.getVisibility() == View.VISIBLE) {
                    seriesLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.out_to_apha));
                    seriesLayout.setVisibility(GONE);
                } else {
                    resultListener.onResult(null);
                }
            }
        });
        brandAdapter = new BrandAdapter(context, brands,
                hotBrands, item -> {
           if (hotClickListener==null){
               resultBean.setBrandGoodsCode(item.getGoodsName());
               resultBean.setBrandGoodsName(item.getGoodsName());
               resultBean.setXinghaoGoodsCode(BrandResultBean.BAND_CODE_ALL);
               resultBean.setXinghaoGoodsName(BrandResultBean.BAND_CODE_ALL);
               resultListener.onResult(resultBean);
           }else {
               hotClickListener.hotClick(item);
           }
        }, new OnClearListener() {
            @Override
            public void onAllSelected() {
                resultBean.setBrandGoodsCode(BrandResultBean.BAND_CODE_ALL);
                resultBean.setBrandGoodsName(BrandResultBean.BAND_CODE_ALL);
                resultBean.setXinghaoGoodsCode(BrandResultBean.BAND_CODE_ALL);
                resultBean.setXinghaoGoodsName(BrandResultBean.BAND_CODE_ALL);
                resultListener.onResult(resultBean);
            }
        });
        brandAdapter.setCallerName(callerName);
        brandRecycler.setAdapter(brandAdapter);
        // Plain brand rows only pass on their position, which counts the header row at 0.
        brandAdapter.setOnItemClickListener((view, position) -> {
            if(clickListener!=null){
                clickListener.click(position);
            }
        });

        // Scans from the top and scrolls the first row whose letter equals the tapped index to the
        // top edge. The match is case-sensitive, and an index with no matching row does nothing.
        sideBar.setOnSelectIndexItemListener((String index) -> {
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i).getFirstLetter().equals(index)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
        sideBar.setIndexItems(letterIndex);
    }

    /**
     * position is an adapter position in the sorted list with its header, so 0 is the header row,
     * not a brand.
     */
    public void showBrand(int position){
        showSeries(brands.get(position));
    }

    /**
     * Reports the brand at this adapter position with the model set to all, ending the pick
     * without opening the series panel.
     */
    public void confirmBrand(int position){
        resultBean.setBrandGoodsCode(brands.get(position).getGoodsName());
        resultBean.setBrandGoodsName(brands.get(position).getGoodsName());
        resultBean.setXinghaoGoodsCode(BrandResultBean.BAND_CODE_ALL);
        resultBean.setXinghaoGoodsName(BrandResultBean.BAND_CODE_ALL);
        resultListener.onResult(resultBean);
    }

    /**
     * Looks up the brand's models in the local database by goods code, wires a fresh adapter, then
     * fades the panel in; picking a model reports the brand together with that model.
     */
    public void showSeries(CarTypeBean model) {
        brandText.setText(model.getGoodsName());
        // The "all" button is rebound on each call so that it refers to the brand now shown.
        allButton.setOnClickListener(new ClearBrandListener(this,model));
        seriesList = CarAreaDao.getInstance().getCarModels(model.getGoodsCode());
        seriesAdapter = new SeriesContentAdapter(context, seriesList);
        seriesRecycler.setLayoutManager(new LinearLayoutManager(context));
        seriesRecycler.setAdapter(seriesAdapter);
        seriesRecycler.setVisibility(VISIBLE);
        seriesAdapter.setOnItemClickListener((view, position) -> {
            resultBean.setBrandGoodsCode(model.getGoodsCode());
            resultBean.setBrandGoodsName(model.getGoodsName());
            resultBean.setXinghaoGoodsCode(seriesList.get(position).getGoodsCode());
            resultBean.setXinghaoGoodsName(seriesList.get(position).getGoodsName());
            resultListener.onResult(resultBean);
        });
        seriesLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.in_from_apha));
        seriesLayout.setVisibility(VISIBLE);
    }

    /**
     * The view argument is not used; only the brand is passed on.
     */
    final void onBrandAllClick(CarTypeBean brandBean, View view) {
        onBrandPicked(brandBean);
    }

    /**
     * Outside select mode this reports the brand with all models at once. In select mode nothing
     * is reported here; the dialog text goes to onAddBrandConfirm instead.
     */
    private void onBrandPicked(final CarTypeBean brandBean) {
        if (isSelectMode()) {
            final View dialogView = View.inflate(context, R.layout.view_dispatch, null);
            TextView confirm = (TextView) dialogView.findViewById(R.id.tv_ok);
            TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
            // This local EditText shadows the brandText header field inside this method.
            final EditText brandText = (EditText) dialogView.findViewById(R.id.et_brand);
            final AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();
            confirm.setOnClickListener(new AddBrandClickListener(this,brandText,dialog));
            brandText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Keeps confirm enabled only while the trimmed input has text, so input of
                    // spaces alone disables it.
                    confirm.setEnabled(!TextUtils.isEmpty(brandText.getText().toString().trim()));

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            cancel.setOnClickListener(new DismissDialogListener(dialog));
        } else {
            resultBean.setBrandGoodsCode(brandBean.getGoodsCode());
            resultBean.setBrandGoodsName(brandBean.getGoodsName());
            resultBean.setXinghaoGoodsCode(BrandResultBean.BAND_CODE_ALL);
            resultBean.setXinghaoGoodsName(BrandResultBean.BAND_CODE_ALL);
            resultListener.onResult(resultBean);
        }
    }

    /**
     * Checks the trimmed text again, because the button state is kept only by the watcher. On
     * valid input the dialog closes and the text goes to the HotClickListener; with no listener
     * set, nothing is reported.
     */
    final void onAddBrandConfirm(EditText brandText,AlertDialog dialog, View view) {
        if (TextUtils.isEmpty(brandText.getText().toString().trim())) {
            AppUtils.showToast("请输入您要添加的型号");
        } else {
            dialog.dismiss();
            if(hotClickListener!=null){
                hotClickListener.addBrandClick(brandText.getText().toString().trim());
            }
        }
    }

    /**
     * Static because it needs only the dialog; the view argument is ignored.
     */
    static final void onAddBrandCancel(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Example: first letters "#", "A", "a", "B" give {0:"#", 1:"A", 3:"B"}. The case-insensitive
     * comparison makes "a" continue the "A" group, and the stored letter is that of the group's
     * first row. An empty list yields an empty map, and LinkedHashMap keeps the groups in list
     * order for the side bar.
     */
    private LinkedHashMap<Integer, String> buildLetterIndex(ArrayList<CarTypeBean> data) {
        LinkedHashMap<Integer, String> letters = new LinkedHashMap<Integer, String>();
        letters.clear();
        if (data.size()==0){
            return letters;
        }
        letters.put(0,data.get(0).getFirstLetter());
        for (int i = 1; i < data.size(); i++) {
            if (!data.get(i - 1).getFirstLetter().equalsIgnoreCase(data.get(i).getFirstLetter())) {
                letters.put(i, data.get(i).getFirstLetter());
            }
        }
        return letters;
    }


    public interface OnSeriesPickListener {
        void onItemSelected(CarTypeBean seriesBean);
    }

    public interface OnClearListener {
        void onAllSelected();
    }

    public interface OnResultListener{
        void onResult(BrandResultBean resultBean);
    }


    /**
     * Works like showSeries, but takes a model list fetched by the caller instead of reading the
     * database, and binds the "all" button to a ModelAllListener.
     */
    public void showSeriesList(ArrayList<CarTypeBean> carTypeBeans, CarTypeBean model) {
        brandText.setText(model.getGoodsName());
        allButton.setOnClickListener(new ModelAllListener(this,model));
        this.seriesList=carTypeBeans;
        seriesAdapter = new SeriesContentAdapter(context, this.seriesList);
        seriesRecycler.setLayoutManager(new LinearLayoutManager(context));
        seriesRecycler.setAdapter(seriesAdapter);
        seriesRecycler.setVisibility(VISIBLE);
        seriesAdapter.setOnItemClickListener((view, position) -> {
            resultBean.setBrandGoodsCode(model.getGoodsCode());
            resultBean.setBrandGoodsName(model.getGoodsName());
            resultBean.setXinghaoGoodsCode(this.seriesList.get(position).getGoodsCode());
            resultBean.setXinghaoGoodsName(this.seriesList.get(position).getGoodsName());
            resultListener.onResult(resultBean);
        });
        seriesLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.in_from_apha));
        seriesLayout.setVisibility(VISIBLE);
    }

    /**
     * The view argument is ignored; the model takes the same path as a brand "all" click.
     */
    final void onSeriesAllClick(CarTypeBean model, View view) {
        onBrandPicked(model);

    }

    /**
     * Lets the host report a server-saved model together with its brand through the shared result
     * bean.
     */
    public void reportResult(String selectedBrandCode, String selectedBrandName, String code, String name) {
        resultBean.setBrandGoodsCode(selectedBrandCode);
        resultBean.setBrandGoodsName(selectedBrandName);
        resultBean.setXinghaoGoodsCode(code);
        resultBean.setXinghaoGoodsName(name);
        resultListener.onResult(resultBean);
    }
}
