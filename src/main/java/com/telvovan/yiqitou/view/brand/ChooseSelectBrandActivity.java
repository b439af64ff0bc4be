/*
 * Runs the brand picker in select mode for the sub-brands of the BrandBean in the start intent.
 * Startup chains two requests: the sub-brand list, then the hot list. A failure at either step
 * still moves on, so the view is always built, and it falls back to the database list when
 * brandList stays null. Brand and hot taps fetch that brand's models from the server, or show the
 * local ones if the request fails. A typed custom model is saved through saveGoodsCode and
 * reported with the brand last loaded, and onDestroy disposes all requests.
 */
package com.telvovan.yiqitou.view.brand;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.telvovan.commlib.http.RetryWithDelayFunc;
import com.telvovan.commlib.util.AppUtils;
import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.CarCodeRequest;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.model.ClickListener;
import com.telvovan.yiqitou.model.GoodsCodeVO;
import com.telvovan.yiqitou.model.HotClickListener;
import com.telvovan.yiqitou.model.PlateTypeVO;
import com.telvovan.yiqitou.model.BrandBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChooseSelectBrandActivity extends RxAppCompatActivity implements ClickListener, HotClickListener {
    /**
     * Parent brand from the intent; its goods code keys both startup requests.
     */
    protected BrandBean selectBrand;
    protected Toolbar toolbar;
    private ProgressDialog progressDialog;
    private LinearLayout brandContainer;
    private ChooseBrandView brandView;
    /**
     * Server sub-brand list, null until the first request succeeds. Once passed to the view, it is
     * the same list the view sorts and gives a header row, so its indexes match adapter positions.
     */
    private ArrayList<CarTypeBean> brandList;
    /**
     * Set only by loadSeries, and read by addBrandClick as the brand that a custom model belongs
     * to.
     */
    private String selectedBrandCode;
    private String selectedBrandName;
    /**
     * Every request is collected here so that onDestroy can dispose it.
     */
    private List<Disposable> requestSubscriptions;
    private ArrayList<CarTypeBean> hotBrands;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_brand);
        // Callers must pass extras holding a BrandBean under ChooseBrandView.selectBrandKey.
        selectBrand = (BrandBean) getIntent().getExtras().getSerializable(ChooseBrandView.selectBrandKey);
        brandContainer= (LinearLayout) findViewById(R.id.ll_content);
        requestSubscriptions = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new SelectBrandBackListener(this));

        PlateTypeVO plateTypeVO = new PlateTypeVO();
        plateTypeVO.setParentCode(selectBrand.getGoodsCode());
        // First step: success and failure both lead to loadBrands, so the view waits for both
        // requests.
        requestSubscriptions.add(ApiClient.getApiService().getMenuByPlateType(plateTypeVO)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelayFunc.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DataObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        onBrandsLoaded((ArrayList<CarTypeBean>) t);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        loadBrands();
                    }
                    protected void onBrandsLoaded(ArrayList<CarTypeBean> data) {
                        brandList = data;
                        loadBrands();
                    }
                }));
    }

    final void onNavigationClick(View view) {
        this.onBackPressed();
    }


    private void loadBrands() {
        // Second step: the view is built whether or not the hot list arrives. With a null hot list
        // the view shows no hot names, because its defaults apply only outside this activity.
        requestSubscriptions.add(ApiClient.getApiService().getHotGoodsCodeMenu(selectBrand.getGoodsCode())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelayFunc.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DataObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        onHotBrandsLoaded((ArrayList<CarTypeBean>) t);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        initBrandView();
                    }

                    protected void onHotBrandsLoaded(ArrayList<CarTypeBean> data) {
                        hotBrands = data;
                        initBrandView();
                    }
                }));
    }


    public void initBrandView(){
        // The caller name switches ChooseBrandView into select mode, and a null brandList makes it
        // read brands from the database.
        brandView = new ChooseBrandView(this, ChooseSelectBrandActivity.class.getSimpleName(),hotBrands,brandList,selectBrand,this, resultBean -> {
            Intent data = new Intent();
            data.putExtra("choose_result", resultBean);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        brandView.setClickListener(this);
        brandContainer.addView(brandView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTranslucentStatus(this,0);
        StatusBarUtil.setStatusBarColor(ChooseSelectBrandActivity.this,
                this.getResources().getColor(R.color.color_FFD52A),0);
    }

    @Override
    public void click(int position) {
        // With a server list, position indexes brandList directly, because the view added its
        // header row to that same list. Otherwise the view opens the local series itself, and
        // selectedBrandCode is not updated.
        if(brandList!=null&&brandList.size()>0){
            loadSeries(brandList.get(position));
        }else{
            brandView.showBrand(position);
        }
    }

    private void loadSeries(CarTypeBean model) {
        selectedBrandCode = model.getGoodsCode();
        selectedBrandName = model.getGoodsName();
        // The dialog is indeterminate and not cancelable, so the user waits until the request
        // ends; both outcomes dismiss it.
        progressDialog = ProgressDialog.show(this, "提示", "加载中...", true, false);
        PlateTypeVO plateTypeVO = new PlateTypeVO();
        plateTypeVO.setParentCode(model.getGoodsCode());
        requestSubscriptions.add(ApiClient.getApiService().getMenuByPlateType(plateTypeVO)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelayFunc.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DataObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        onSeriesLoaded((ArrayList<CarTypeBean>) t);
                    }

                    protected void onSeriesLoaded(ArrayList<CarTypeBean> data) {
                        progressDialog.dismiss();
                        brandView.showSeriesList(data, model);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // On failure the panel still opens, using the local database models for
                        // the brand.
                        progressDialog.dismiss();
                        brandView.showSeries(model);
                    }
                }));
    }

    @Override
    public void hotClick(CarTypeBean carTypeBean) {
        loadSeries(carTypeBean);
    }

    @Override
    public void addBrandClick(String text) {
        // The custom model is saved under the brand last passed to loadSeries, and the code and
        // name the server returns become the reported model.
        progressDialog = ProgressDialog.show(this, "提示", "加载中...", true, false);
        CarCodeRequest codeRequest = new CarCodeRequest();
        codeRequest.setGoodCode(selectedBrandCode);
        codeRequest.setGoodName(text);
        requestSubscriptions.add(ApiClient.getApiService().saveGoodsCode(codeRequest)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelayFunc.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DataObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                       onCodeLoaded((GoodsCodeVO) t);
                    }

                    protected void onCodeLoaded(GoodsCodeVO codeVO) {
                        progressDialog.dismiss();
                        brandView.reportResult(selectedBrandCode, selectedBrandName, codeVO.getGoodsCode(), codeVO.getGoodsName());
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // On failure the dialog closes and the server's message is shown; nothing
                        // is reported and the picker stays open.
                        progressDialog.dismiss();
                        AppUtils.showToast(msg);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops callbacks that would touch the view or dialog after destruction, and an
        // open progress dialog is dismissed as well.
        super.onDestroy();
        for (Disposable subscription : requestSubscriptions) {
            subscription.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
