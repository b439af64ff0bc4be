/*
 * Exercises the local brand picker, the series-scoped brand picker and the car-type picker, each
 * returning its pick as a Serializable under "choose_result" in its result intent. The brand test
 * opens the picker from FilterActivity, launches the started intent, and hands the picker's result
 * back with receiveResult, so the filter's brand label and the CarGoodsQueryParam it returns under
 * "filter" can be checked. The other two pickers are launched directly and wait until their
 * RecyclerView has an adapter before any row is tapped.
 */
package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovan.yiqitou.activity.FilterActivity.FilterActivity;
import com.telvovan.yiqitou.model.BrandBean;
import com.telvovan.yiqitou.model.BrandResultBean;
import com.telvovan.yiqitou.model.CarGoodsQueryParam;
import com.telvovan.yiqitou.model.CarTypeResultBean;
import com.telvovan.yiqitou.view.brand.ChooseBrandView;
import com.telvovan.yiqitou.view.brand.ChooseHotBrandActivity;
import com.telvovan.yiqitou.view.brand.ChooseSelectBrandActivity;
import com.telvovan.yiqitou.view.cartype.ChooseTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PickerJobsTest extends AppHarness {

    /** The local brand picker, opened from the filter screen, fills its brand; cancel changes nothing. */
    @Test
    public void brandPickerFillsTheFilterBrand() {
        // FilterActivity needs a CarGoodsQueryParam under car_source; an empty one starts with no
        // brand chosen.
        FilterActivity filter = launch(FilterActivity.class, new Intent(app, FilterActivity.class).putExtra("car_source", new CarGoodsQueryParam()));
        tap(filter.getWindow().getDecorView(), "品牌");
        Intent open = nextStarted(5000);
        assertEquals(ChooseHotBrandActivity.class.getName(), open.getComponent().getClassName());
        ChooseHotBrandActivity picker = launch(ChooseHotBrandActivity.class, open);
        // The brand list must open with three fixed entries before any brand, in this order.
        assertTrue(texts(picker.findViewById(R.id.recyc_brand)).startsWith("全部 | 不限品牌 | 热门品牌 | "));
        // Tapping a brand finishes the picker at once; its result has the brand code "临工" and a
        // null model code.
        tapRow(picker.findViewById(R.id.recyc_brand), "临工");
        assertTrue(picker.isFinishing());
        BrandResultBean picked = (BrandResultBean) shadowOf(picker).getResultIntent().getSerializableExtra("choose_result");
        assertEquals("临工", picked.getBrandGoodsCode());
        assertNull(picked.getXinghaoGoodsCode());
        // The picker's result is delivered to the filter with the request intent it started, so
        // the filter can fill tv_brand.
        shadowOf(filter).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        tap(filter.getWindow().getDecorView(), "品牌");
        open = nextStarted(5000);
        picker = launch(ChooseHotBrandActivity.class, open);
        // Cancel also finishes with RESULT_OK; after that result is delivered the filter must
        // still show "临工", so cancelling must not clear the earlier pick.
        tap(picker.getWindow().getDecorView(), "取消");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(filter).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("临工", ((TextView) filter.findViewById(R.id.tv_brand)).getText().toString());
        // tv_ok returns the query, whose carBrand must carry the picked brand.
        filter.findViewById(R.id.tv_ok).performClick();
        CarGoodsQueryParam query = (CarGoodsQueryParam) shadowOf(filter).getResultIntent().getSerializableExtra("filter");
        assertEquals("临工", query.getCarBrand());
    }

    /** The series-scoped picker loads the series' brands, its hot brands and a brand's models from the server and adds a typed model. */
    @Test
    public void selectBrandPickerAddsAModel() {
        // The series goes in as a Serializable BrandBean under ChooseBrandView.selectBrandKey; its
        // goods code 00002 scopes the brands the picker loads.
        BrandBean series = new BrandBean();
        series.setGoodsCode("00002");
        series.setGoodsName("中型挖掘机");
        Bundle extras = new Bundle();
        extras.putSerializable(ChooseBrandView.selectBrandKey, series);
        ChooseSelectBrandActivity picker = launch(ChooseSelectBrandActivity.class, new Intent(app, ChooseSelectBrandActivity.class).putExtras(extras));
        View root = picker.getWindow().getDecorView();
        assertTrue(waitFor(() -> picker.findViewById(R.id.recyc_brand) != null && ((RecyclerView) picker.findViewById(R.id.recyc_brand)).getAdapter() != null, 10000));
        // The brand adapter must hold 11 items and the hot row exactly these six brands, in order.
        assertEquals(11, ((RecyclerView) picker.findViewById(R.id.recyc_brand)).getAdapter().getItemCount());
        assertEquals("斗山 | 卡特彼勒 | 日立 | 三一重工 | 小松 | 柳工 | ", texts(picker.findViewById(R.id.recyc_hot_type)));
        // Tapping a brand loads its models, so the test waits for model ZX200-3 before choosing
        // manual entry.
        tapRow(picker.findViewById(R.id.recyc_brand), "日立");
        assertTrue(waitFor(() -> findShown(root, "ZX200-3") != null, 10000));
        // The typed model " ZX240 " is trimmed to "ZX240", and its code joins the brand code and
        // the name with a hyphen: "B004" and "ZX240" give "B004-ZX240".
        tap(root, "手动输入其他型号");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_brand)).setText(" ZX240 ");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Adding the typed model is not immediate, so the test polls until the picker finishes.
        assertTrue(waitFor(picker::isFinishing, 10000));
        BrandResultBean added = (BrandResultBean) shadowOf(picker).getResultIntent().getSerializableExtra("choose_result");
        assertEquals("B004", added.getBrandGoodsCode());
        assertEquals("B004-ZX240", added.getXinghaoGoodsCode());
        assertEquals("ZX240", added.getXinghaoGoodsName());
    }

    /** The car-type picker loads types and series from the server and returns the pick. */
    @Test
    public void carTypePickerReturnsTypeAndSeries() {
        // isWhetherLicense is passed as the string "1", not a boolean.
        ChooseTypeActivity picker = launch(ChooseTypeActivity.class, new Intent(app, ChooseTypeActivity.class).putExtra("isWhetherLicense", "1"));
        assertTrue(waitFor(() -> picker.findViewById(R.id.recyc_car_type) != null && ((RecyclerView) picker.findViewById(R.id.recyc_car_type)).getAdapter() != null, 10000));
        // Tapping a type shows its series; tapping the series by label finishes the picker with
        // type code 035, the type's name and series code 03502.
        tapRow(picker.findViewById(R.id.recyc_car_type), "起重机");
        tap(picker.getWindow().getDecorView(), "履带起重机");
        assertTrue(picker.isFinishing());
        CarTypeResultBean type = (CarTypeResultBean) shadowOf(picker).getResultIntent().getSerializableExtra("choose_result");
        assertEquals("035", type.getBrandGoodsCode());
        assertEquals("起重机", type.getBrandGoodsName());
        assertEquals("03502", type.getXinghaoGoodsCode());
    }
}
