/*
 * Lets the user pick a region and hands it back to the caller as an AddressResultBean under the
 * extra "address_result_bean" with RESULT_OK. Provinces come from CarAreaDao. When that query is
 * empty, the database is first filled through DbInitHelper. The list is then sorted, given a "#"
 * header row at position 0 and indexed by first letter. That index drives both the sticky
 * LetterHeaderDecoration and the WaveSideBar jump list. Tapping a province opens a city panel
 * filled from CarAreaDao. A hot address, the province adapter's own callback, the panel's "all"
 * button or a city row can each produce the result, and every one of these paths ends with
 * finish().
 */
package com.telvovan.yiqitou.view.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.AddressResultBean;
import com.telvovan.yiqitou.model.CityBean;
import com.telvovan.yiqitou.model.HotAddressBean;
import com.telvovan.yiqitou.model.ProvinceBean;
import com.telvovan.yiqitou.util.DbInitHelper;
import com.telvovan.yiqitou.view.address.adapter.CityAdapter;
import com.telvovan.yiqitou.view.address.adapter.DividerDecoration;
import com.telvovan.yiqitou.view.address.adapter.LetterHeaderDecoration;
import com.telvovan.yiqitou.view.address.adapter.ProvinceAdapter;
import com.telvovan.yiqitou.view.address.db.CarAreaDao;
import com.telvovan.yiqitou.view.address.utils.ProvinceComparator;
import com.telvovan.yiqitou.view.brand.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class ChooseAddressActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    private RecyclerView provinceRecycler;
    private RecyclerView cityRecycler;
    private WaveSideBar waveSideBar;

    /**
     * Sorted province rows for the left list; after initProvinceList, index 0 holds the synthetic
     * header, so list indices equal the adapter positions that the click and side-bar handlers
     * receive.
     */
    private ArrayList<ProvinceBean> provinces;
    private ArrayList<HotAddressBean> hotAddresses;
    /**
     * Cities of the province opened last in showCities; the city click handler reads this field by
     * the row tag, so it must stay in step with the adapter built from it.
     */
    private ArrayList<CityBean> cities;
    /**
     * 当前加载的左侧 int键为当前第一个出现该首字母的position
     */
    private LinkedHashMap<Integer, String> letterIndex;
    private LinearLayoutManager provinceLayoutManager;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private RelativeLayout cityContainer;
    private TextView allButton;
    private TextView provinceNameView;

    /**
     * Result built just before finishing; the hot-address, "all" and city paths each create a
     * fresh one rather than reusing it.
     */
    private AddressResultBean result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status bar styling runs on every resume, not only when the screen is created.
        StatusBarUtil.setStatusBarMode(this, 0);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_FFD52A), 0);
    }

    private void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onBackPressed();
            }
        });
        
        provinceRecycler = (RecyclerView) findViewById(R.id.recyc_province);
        cityRecycler = (RecyclerView) findViewById(R.id.recyc_city);
        cityContainer = (RelativeLayout) findViewById(R.id.rl_city);
        allButton = (TextView) findViewById(R.id.tv_all);
        provinceNameView = (TextView) findViewById(R.id.tv_province);

        // The city list starts hidden and only becomes visible once showCities fills it.
        cityRecycler.setVisibility(View.GONE);
        cityRecycler.addItemDecoration(new DividerDecoration(this, 1));

        waveSideBar = (WaveSideBar) findViewById(R.id.waveSideBar);
        //处理数据和显示
        provinces = CarAreaDao.getInstance().getAllProvinces();
        // A missing or empty province query is treated as an unfilled database, so initDatabase
        // runs and the query is retried in its callback; if the retry is also empty, only a toast
        // appears and the list stays unbuilt.
        if (provinces == null || provinces.size() == 0) {
            DbInitHelper.initDatabase(new DbInitHelper.DbInitCallback() {
                @Override
                public void onFinished() {
                    provinces = CarAreaDao.getInstance().getAllProvinces();
                    if (provinces != null && provinces.size() != 0) {
                        initProvinceList();
                    } else {
                        Toast toast = Toast.makeText(App.getInstance().getApplicationContext(), "城市选择地址出现问题", Toast.LENGTH_SHORT);
                        if (!(toast instanceof Toast)) {
                            toast.show();
                        } else {
                            VdsAgent.showToast(toast);
                        }
                    }
                }
            });
        } else {
            initProvinceList();
        }

    }

    private void initProvinceList() {
        initHotAddresses();
        // Sorting happens before the header row is inserted, so the "#" row stays at position 0
        // whatever the comparator would do with it.
        Collections.sort(provinces, new ProvinceComparator());

        //mock头布局数据
        ProvinceBean header = new ProvinceBean();
        // View type 1 with letter "#" marks a pseudo row; buildLetterIndex then maps position 0 to
        // "#", which the decoration gives no offset and paints transparent.
        header.setViewType(1);
        header.setFirstLetter("#");
        provinces.add(0, header);

        //获取建立索引
        letterIndex = buildLetterIndex(provinces);
        //添加布局管理实现线性布局
        provinceLayoutManager = new LinearLayoutManager(this);
        // The layout manager is kept in a field because the side-bar handler scrolls through it.
        provinceRecycler.setLayoutManager(provinceLayoutManager);

        //设置LetterHeader
        provinceRecycler.addItemDecoration(new LetterHeaderDecoration(this, letterIndex));
        provinceRecycler.addItemDecoration(new DividerDecoration(this, 1));

        provinceRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 在recyclerView滚动状态发生变化时调用，开始拖动时隐藏城市列表
             *
             * @param recyclerView  当前recyclerView
             * @param newState The updated scroll state.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the DRAGGING state closes the panel, so side-bar jumps made with
                // scrollToPositionWithOffset leave it open; the visibility check stops the
                // fade-out from replaying on a panel that is already hidden.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && cityContainer.getVisibility() == View.VISIBLE) {
                    cityContainer.startAnimation(AnimationUtils.loadAnimation(ChooseAddressActivity.this, R.anim.out_to_apha));
                    cityContainer.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        //设置适配器
        provinceAdapter = new ProvinceAdapter(this, provinces, hotAddresses, getIntent().getBooleanExtra("is_location", true),
                new HotAddressListener() {
                    @Override
                    public void onHotAddress(HotAddressBean hotAddressBean) {
                        // The hot address is copied field by field into a new result with location
                        // set to false; an entry created with empty area fields returns those
                        // empty strings as they are.
                        result = new AddressResultBean();
                        result.setParentAreaName(hotAddressBean.getParentAreaName());
                        result.setParentAreaCode(hotAddressBean.getParentAreaCode());
                        result.setAreaName(hotAddressBean.getAreaName());
                        result.setAreaCode(hotAddressBean.getAreaCode());
                        result.setLocation(false);

                        Intent intent = new Intent();
                        intent.putExtra("address_result_bean", result);
                        ChooseAddressActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                },
                new AddressResultListener() {
                    @Override
                    public void onResult(AddressResultBean addressResultBean) {
                        // The adapter supplies a finished bean, which is passed back unchanged.
                        Intent intent = new Intent();
                        intent.putExtra("address_result_bean", addressResultBean);
                        ChooseAddressActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                });
        provinceRecycler.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes provinces directly because the header row lives in
                // the same list.
                showCities(provinces.get(position));
            }
        });

        //设置索引指定位置
        waveSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnIndexSelectListener() {
            @Override
            public void onIndexSelect(String indexLetter) {
                //遍历地址列表，找到对应首字母所在位置
                for (int i = 0; i < provinces.size(); i++) {
                    // A linear scan from the top finds the first row with exactly this letter
                    // (case-sensitive, unlike buildLetterIndex) and pins it to the top; a letter
                    // with no row leaves the list where it is. Example: with rows #, A, A, B, the
                    // letter B scrolls to row 3.
                    if (provinces.get(i).getFirstLetter().equals(indexLetter)) {
                        provinceLayoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        // The side bar gets the same position-to-letter map as the header decoration.
        waveSideBar.setIndexItems(letterIndex);
    }

    private void showCities(final ProvinceBean province) {

        // Each call rebinds the title, the "all" button and a new city adapter, so the panel
        // reflects the province tapped last.
        provinceNameView.setText(province.getAreaName());
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                result = new AddressResultBean();
                result.setParentAreaName(province.getAreaName());
                result.setParentAreaCode(province.getAreaCode());
                // Choosing the whole province stores AREA_CODE_ALL as both the area code and the
                // area name, with the province as the parent.
                result.setAreaCode(AddressResultBean.AREA_CODE_ALL);
                result.setAreaName(AddressResultBean.AREA_CODE_ALL);
                result.setLocation(false);

                Intent intent = new Intent();
                intent.putExtra("address_result_bean", result);
                ChooseAddressActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });

        cities = CarAreaDao.getInstance().getCities(province.getAreaCode());
        cityAdapter = new CityAdapter(this, cities);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        cityRecycler.setAdapter(cityAdapter);
        cityRecycler.setVisibility(View.VISIBLE);
        cityAdapter.setListener(new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(View view, int tag) {
                result = new AddressResultBean();
                result.setLocation(false);
                result.setParentAreaName(province.getAreaName());
                result.setParentAreaCode(province.getAreaCode());
                // tag is the row position that CityAdapter set at bind time, read against the
                // cities list from the latest showCities call.
                result.setAreaCode(cities.get(tag).getAreaCode());
                result.setFirstLetter(cities.get(tag).getFirstLetter());
                result.setAreaName(cities.get(tag).getAreaName());

                Intent intent = new Intent();
                intent.putExtra("address_result_bean", result);
                ChooseAddressActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The fade-in runs on every open, even when the panel is still visible from an earlier
        // province.
        cityContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_apha));
        cityContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 构建已加载字母索引 目的是用于右侧地址查询迅速定位到指定分组  以及左侧头布局的展示
     * @param provinceList  数据源
     * @return  index etc: <2, A>
     */
    private LinkedHashMap<Integer, String> buildLetterIndex(ArrayList<ProvinceBean>provinceList) {
        // Entry 0 always gets the first row's letter, and a key is then added at each row whose
        // letter differs, ignoring case, from the row before it; LinkedHashMap keeps the keys in
        // ascending position order. Example: letters #, A, a, B give {0:#, 1:A, 3:B}; an empty
        // list gives an empty map.
        LinkedHashMap<Integer, String> linkedLetterIndex = new LinkedHashMap<>();
        linkedLetterIndex.clear();
        if (provinceList.size() != 0) {
            linkedLetterIndex.put(0, provinceList.get(0).getFirstLetter());
            //获取字母索引（检测当前地址列表，这一项的firstLetter是否与上一项的相等）
            for (int i = 1; i < provinceList.size(); i++) {
                if (!provinceList.get(i-1).getFirstLetter().equalsIgnoreCase(provinceList.get(i).getFirstLetter())) {
                    linkedLetterIndex.put(i, provinceList.get(i).getFirstLetter());
                }
            }
        }

        return linkedLetterIndex;
    }

    /**
     * 给热门列表添加热门城市数据
     */
    private void initHotAddresses() {
        // A fixed list is rebuilt on each call; the first entry is built with its last two
        // arguments empty.
        hotAddresses = new ArrayList<>();
        hotAddresses.add(new HotAddressBean("100000", "全国", "", ""));
        hotAddresses.add(new HotAddressBean("110000", "北京", "110100", "北京市"));
        hotAddresses.add(new HotAddressBean("120000", "天津", "120100", "天津市"));
        hotAddresses.add(new HotAddressBean("130000", "河北省", "130600", "保定市"));
        hotAddresses.add(new HotAddressBean("310000", "上海", "310100", "上海市"));
        hotAddresses.add(new HotAddressBean("330000", "浙江省", "330100", "杭州市"));
        hotAddresses.add(new HotAddressBean("440000", "广东省", "440100", "广州市"));
        hotAddresses.add(new HotAddressBean("440000", "广东省", "440300", "深圳市"));
    }

    /**
     * Callback the province adapter fires for a hot-address tap; the activity turns the bean into
     * a result.
     */
    public interface HotAddressListener {
        void onHotAddress(HotAddressBean addressBean);
    }

    /**
     * Callback for a result bean the province adapter has already assembled.
     */
    public interface AddressResultListener {
        void onResult(AddressResultBean addressResultBean);
    }
}
