/*
 * Multi-image sharing screen. Pictures arrive as base64 strings inside a ShareBean intent extra,
 * are shown in a grid through PictureAdapter, and up to nine can be checked. Six tab views pick a
 * watermark resource or none; the choice is stored in selectedTab and pushed to the adapter for
 * redrawing. The finish button passes the description, the adapter's pictures and the watermark to
 * ImageDialogHelper.share, and onDestroy releases that helper. Tab and button clicks arrive
 * through the listener classes in this package, and picture taps through click().
 */
package com.telvovan.yiqitou.activity.SharedPicturesActivity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.adapter.PictureAdapter;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.databinding.ActivitySharePicturesBinding;
import com.telvovan.yiqitou.model.ClickListener;
import com.telvovan.yiqitou.model.PicturesBean;
import com.telvovan.yiqitou.model.ShareBean;
import com.telvovan.yiqitou.util.ImageDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class SharedPicturesActivity extends BaseActivity implements ClickListener {
    /**
     * Created in refresh(); every init and click method uses it afterwards.
     */
    private ActivitySharePicturesBinding binding;
    //分享对象
    private ShareBean shareBean;

    @Override
    protected BaseViewModel createViewModel() {
        return newSharedPicturesViewModel();
    }

    @Override
    protected View refresh() {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.activity_share_pictures, null, false);
        return binding.getRoot();
    }

    protected SharedPicturesViewModel newSharedPicturesViewModel() {
        return new SharedPicturesViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightName("多图分享");
    }

    /**
     * Built in initData from shareBean. It stays null when the intent carries no ShareBean.
     */
    private PictureAdapter adapter;
    /**
     * Passed to the adapter. click() flips the check flags on its entries and then notifies the
     * adapter.
     */
    private List<PicturesBean> pictures;
    // -110 means no watermark
    private int selectedTab = -110;

    @Override
    protected void initData() {
        super.initData();
        // Allocated before the early return, so pictures is non-null after initData even without a
        // ShareBean.
        pictures = new ArrayList<>();
        readShareBean();
        // Without a ShareBean, no adapter is created and the grid stays empty.
        if (null == shareBean) return;
        // Each base64 string becomes one PicturesBean in the same order, so grid positions match
        // list indexes.
        for (int i = 0; i < shareBean.getBase64List().size(); i++) {
            String base64 = shareBean.getBase64List().get(i);

            PicturesBean pb = new PicturesBean();
            pb.setUrl(base64);
            pictures.add(pb);
        }

        adapter = new PictureAdapter(pictures, context, this);
        binding.gvPictures.setAdapter(adapter);
    }

    private void readShareBean() {
        // Reads the share_bean extra; the result is null when the extra is absent.
        shareBean = (ShareBean) getIntent().getSerializableExtra("share_bean");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Six exclusive options. Each listener highlights its own view and passes one watermark
        // value to updateSelectedTab.
        binding.tvNotTag.setOnClickListener(new AllTabListener(this));

        binding.flErshou.setOnClickListener(new SecondHandTabListener(this));

        binding.flJingpin.setOnClickListener(new FeaturedTabListener(this));

        binding.flKeyuding.setOnClickListener(new ReservableTabListener(this));

        binding.flYishou.setOnClickListener(new SoldTabListener(this));

        binding.flYiding.setOnClickListener(new ReservedTabListener(this));

        //多图分享
        binding.tvFinish.setOnClickListener(new ShareButtonListener(this));

    }

    /**
     * Highlights tvNotTag with shape_no_tag, resets the other five views to shape_dfdfdf_ffffff,
     * and stores -110 for no watermark. The five handlers below follow the same pattern with their
     * own view and mipmap.
     */
    final void onAllTabClick(View v) {
        binding.tvNotTag.setBackgroundResource(R.drawable.shape_no_tag);
        binding.flErshou.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flJingpin.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flKeyuding.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flYishou.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flYiding.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);

        updateSelectedTab(-110);
    }

    final void onSecondHandTabClick(View v) {
        binding.tvNotTag.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flErshou.setBackgroundResource(R.drawable.shape_no_tag);
        binding.flJingpin.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flKeyuding.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flYishou.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flYiding.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);

        updateSelectedTab(R.mipmap.water_ershou);
    }

    final void onFeaturedTabClick(View v) {
        binding.tvNotTag.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flErshou.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flJingpin.setBackgroundResource(R.drawable.shape_no_tag);
        binding.flKeyuding.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flYishou.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flYiding.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);

        updateSelectedTab(R.mipmap.water_jingpin);
    }

    final void onReservableTabClick(View v) {
        binding.tvNotTag.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flErshou.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flJingpin.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flKeyuding.setBackgroundResource(R.drawable.shape_no_tag);
        binding.flYishou.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flYiding.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);

        updateSelectedTab(R.mipmap.water_keyuding);
    }

    final void onSoldTabClick(View v) {
        binding.tvNotTag.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flErshou.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flJingpin.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flKeyuding.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flYishou.setBackgroundResource(R.drawable.shape_no_tag);
        binding.flYiding.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);

        updateSelectedTab(R.mipmap.water_yishou);
    }

    final void onReservedTabClick(View v) {
        binding.tvNotTag.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flErshou.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flJingpin.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flKeyuding.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flYishou.setBackgroundResource(R.drawable.shape_dfdfdf_ffffff);
        binding.flYiding.setBackgroundResource(R.drawable.shape_no_tag);

        updateSelectedTab(R.mipmap.water_yiding);
    }

    final void onShareClick(View v) {
        // click() sets the label to exactly 完成 when nothing is checked and to 完成(n) otherwise. A
        // plain 完成 therefore means no selection, and the share is refused.
        if(binding.tvFinish.getText().toString().equals("完成")) {
            showToast("请选择您要分享的图片");
        } else {
            // selectedTab is either a watermark mipmap id or -110 when the no-watermark option was
            // chosen last.
            ImageDialogHelper.share(this,shareBean.getMulShareDescription(),adapter.getPictures(),selectedTab);
        }
    }

    /**
     * Keeps the activity's watermark and the adapter's in step, then redraws every item so the new
     * watermark shows.
     */
    private void updateSelectedTab(int watermarkRes) {
        selectedTab = watermarkRes;
        adapter.setWatermarkRes(watermarkRes);
        adapter.notifyDataSetChanged();
    }

    /*防止已选中9张图又单击其他图片再次选中*/
    @Override
    public void click(int position) {
        // A tap toggles the picture unless it would become the tenth checked one. The count is
        // then recomputed, e.g. three checked pictures give 完成(3).
        if (!checkSelectionLimit(position)) {
            pictures.get(position).setCheck(!pictures.get(position).isCheck());
            int i = 0;
            for (PicturesBean bean : pictures) {
                if (bean.isCheck()) {
                    ++i;
                }
            }
            if (i > 0) {
                binding.tvFinish.setText("完成" + "(" + i + ")");
            } else {
                binding.tvFinish.setText("完成");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true, with a toast, only when the tapped picture is unchecked and nine are already
     * checked, so unchecking is never blocked.
     */
    private boolean checkSelectionLimit(int position) {
        if (!pictures.get(position).isCheck()) {
            int i = 0;
            for (PicturesBean bean : pictures) {
                if (bean.isCheck()) {
                    ++i;
                }
            }
            if (i >= 9) {
                showToast("您最多只能选取9张图片");
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ImageDialogHelper after the base class teardown.
        ImageDialogHelper.release();
    }
}
