/*
 * An activity that hosts ChooseCarTypeView and returns the chosen type to its caller. onCreate
 * requests the type menu for the plate type passed as "isWhetherLicense"; success and failure both
 * build the view, and failure passes null so the view falls back to its local database. As
 * ClickListener and HotClickListener it loads a tapped type's series over the network, or asks the
 * view to use local data. Results go back under "choose_result" with RESULT_OK, and onDestroy
 * releases both requests and the progress dialog.
 */
package com.telvovan.yiqitou.view.cartype;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.telvovan.commlib.http.RetryWithDelayFunc;
import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.model.CarTypeResultBean;
import com.telvovan.yiqitou.model.ClickListener;
import com.telvovan.yiqitou.model.HotClickListener;
import com.telvovan.yiqitou.model.PlateTypeVO;

import java.util.ArrayList;

public class ChooseTypeActivity extends RxAppCompatActivity implements ClickListener, HotClickListener {

    protected Toolbar toolbar;

    private LinearLayout contentLayout;

    private ProgressDialog progressDialog;

    private ChooseCarTypeView carTypeView;

    /**
     * Kept so that onDestroy can dispose of requests still in flight.
     */
    private DataObserver<ArrayList<CarTypeBean>> brandRequest;
    private DataObserver<ArrayList<CarTypeBean>> seriesRequest;
    private ArrayList<CarTypeBean> carTypes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_type);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // A placeholder until onBrandsLoaded replaces it with the response, or with null on
        // failure.
        carTypes = new ArrayList<>();
        PlateTypeVO vo = new PlateTypeVO();
        vo.setAssoType("0");
        vo.setPlateType(getIntent().getStringExtra("isWhetherLicense"));
        // The request runs on the io scheduler, is retried through RetryWithDelayFunc, and
        // delivers results on the main thread because the callbacks build views.
        brandRequest = ApiClient.getApiService()
                .getMenuByPlateType(vo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(RetryWithDelayFunc.create())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DataObserver<ArrayList<CarTypeBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<CarTypeBean> data) {
                        onBrandsLoaded(data);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Null makes the view load its types from the local database.
                        onBrandsLoaded(null);
                    }
                });
    }

    final void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * The view is only created once the request settles, so the content area stays empty until
     * then.
     */
    private void onBrandsLoaded(ArrayList<CarTypeBean> bands) {
        this.carTypes = bands;
        carTypeView = new ChooseCarTypeView(this, carTypes, getIntent().getStringExtra("isWhetherLicense"), bean -> finishWithResult(bean));
        carTypeView.setClickListener(this);
        carTypeView.sethotClickListener(this);
        contentLayout.addView(carTypeView);
    }

    /**
     * bean is null when cancel is pressed with the series panel closed, and it is still returned
     * with RESULT_OK.
     */
    private void finishWithResult(CarTypeResultBean bean) {
        Intent intent = new Intent();
        intent.putExtra("choose_result", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarMode(this, 0);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_FFD52A), 0);
    }

    @Override
    public void click(int position) {
        // The view stores and sorts this same list and may insert the "#" row at 0 in place, so
        // adapter positions index it directly. With no network list, the view resolves the
        // position against its database list.
        if(carTypes != null && carTypes.size() > 0){
            loadSeries(carTypes.get(position));
        }
        else{
            carTypeView.selectBrand(position);
        }
    }

    /**
     * Shows a modal, non-cancelable dialog and requests series by parent code. Success shows the
     * returned list; failure falls back to showSeries, which reads the local database.
     */
    private void loadSeries(CarTypeBean bean){
        progressDialog = ProgressDialog.show(this,
                "提示", "加载中...", true, false);
        PlateTypeVO vo = new PlateTypeVO();
        vo.setParentCode(bean.getGoodsCode());
        seriesRequest = ApiClient.getApiService()
                .getMenuByPlateType(vo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(RetryWithDelayFunc.create())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DataObserver<ArrayList<CarTypeBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<CarTypeBean> data) {
                        handleSeries(data);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        progressDialog.dismiss();
                        carTypeView.showSeries(bean);
                    }

                    private void handleSeries(ArrayList<CarTypeBean> data) {
                        progressDialog.dismiss();
                        carTypeView.showSeriesList(data, bean);
                    }
                });

    }

    @Override
    public void hotClick(CarTypeBean bean) {
        loadSeries(bean);
    }

    @Override
    public void addBrandClick(String brand) {}

    @Override
    protected void onDestroy() {
        // Disposing stops pending callbacks from reaching the view or dialog after the activity is
        // gone.
        super.onDestroy();
        if(brandRequest != null){
            brandRequest.dispose();
        }
        if(seriesRequest != null){
            seriesRequest.dispose();
        }
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
