/*
 * Hosts the search screen: an edit box, a filter popup whose car and dealer tabs set the search
 * type, and one list view whose adapter swaps between goods rows and shop rows. User actions go to
 * SearchViewModel: editor submit, tab taps, load-more and row buttons. The view model answers
 * through SearchActivityView with first pages (showGoods/showShops), later pages
 * (appendGoods/appendShops), or per-row agent and collect results. Each per-row result flips a
 * flag on the item at that index and redraws its adapter. goodsList and shopList are owned here
 * and held by the adapters, so they are changed in place and never replaced. initEvent needs the
 * binding from refresh and the tabs from initView to exist already.
 */
package com.telvovan.yiqitou.activity.SearchActivity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.adapter.CarShopAdapter;
import com.telvovan.yiqitou.adapter.RecommandListAdapter;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.databinding.ActivitySearchBinding;
import com.telvovan.yiqitou.model.AgentListener;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarShopDetailVO;
import com.telvovan.yiqitou.model.CollectListener;
import com.telvovan.yiqitou.model.CollectSuccessEvent;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchActivityView,AgentListener,CollectListener{

    /**
     * Created in refresh. Every list, load-more and search-box access below goes through it, so it
     * is null until refresh has run.
     */
    private ActivitySearchBinding binding;

    @Override
    protected BaseViewModel createViewModel(){
        // Delegates to newViewModel so a subclass can supply its own view model. Every handler
        // here casts viewModel to SearchViewModel, so the returned object must be one.
        return newViewModel();
    }

    @Override
    protected View refresh(){
        // Inflated with no parent and returned for the base class to place; the view model is
        // bound as the layout's presenter variable.
        binding = DataBindingUtil.inflate(inflater,R.layout.activity_search,null,false);
        binding.setPresenter((SearchViewModel) viewModel);
        return binding.getRoot();
    }

    protected SearchViewModel newViewModel(){
        return new SearchViewModel();
    }

    private TextView carTab;
    private TextView dealerTab;
    private PopupWindow filterPopup;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisible(false);
        // The popup content is a separate layout, so the two tabs are looked up in it rather than
        // through the binding.
        View view = View.inflate(context,R.layout.view_search_fileter,null);
        carTab = (TextView) view.findViewById(R.id.tv_car);
        dealerTab = (TextView) view.findViewById(R.id.tv_dealer);
        // Sized to its content. It is shown by showFilterPopup and dismissed after either tab is
        // tapped.
        filterPopup = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        configurePopup(filterPopup);
    }

    /**
     * A focusable, outside-touchable popup with a background drawable is dismissed by a tap
     * outside it.
     */
    private void configurePopup(PopupWindow popupWindow) {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
    }

    private RecommandListAdapter goodsAdapter;
    private List<CarGoodsVO> goodsList;
    private List<CarShopDetailVO> shopList;
    private CarShopAdapter shopAdapter;
    @Override
    protected void initData() {
        super.initData();
        // These list instances stay inside the adapters for the activity's life; the show and
        // append methods clear or add to them instead of assigning new lists.
        goodsList = new ArrayList<>();
        // The activity is passed as both listeners, so row agent and collect taps arrive at
        // onAgentClick and onCollectClick below.
        goodsAdapter = new RecommandListAdapter(context,goodsList, this, this);
        shopList = new ArrayList<>();
        // Shop rows report collect taps by index, and the lambda looks up the shop at that index
        // in shopList when the tap happens.
        shopAdapter = new CarShopAdapter(shopList, context,
                position -> ((SearchViewModel)viewModel).onShopCollectClick(shopList.get(position),position));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Reaching the end of the list asks the view model for the next page, which comes back
        // through appendGoods or appendShops.
        binding.loadMoreContainer.setLoadMoreHandler(loadMoreContainer -> ((SearchViewModel)viewModel).loadMore());

        carTab.setOnClickListener(new CarTabClickListener(this));
        dealerTab.setOnClickListener(new DealerTabClickListener(this));
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An IME send or done action submits, and so does a hardware Enter key-down. event
                // is null for plain IME actions, hence the null check. Returning true consumes the
                // action; anything else falls through to default handling.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ((SearchViewModel)viewModel).search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Stores the tab's type and runs the current keyword again as a fresh first-page search, then
     * closes the popup.
     */
    final void onCarTabClick(View v){
        ((SearchViewModel)viewModel).searchKeyword("车辆");
        filterPopup.dismiss();
    }

    final void onDealerTabClick(View v){
        ((SearchViewModel)viewModel).searchKeyword("车商");
        filterPopup.dismiss();
    }

    @Override
    public void showGoods(List<CarGoodsVO> list) {
        // Tells the load-more footer whether the page was empty and whether it was full. With a
        // page size of 10, a page of 10 items passes true as the second flag and a page of 7
        // passes false. A null list skips this update.
        if (list != null)
            binding.loadMoreContainer.loadMoreFinish(list.size() == 0,list.size() == ((SearchViewModel)viewModel).getPageSize());
        goodsList.clear();
        if (list != null){
            goodsList.addAll(list);
        }
        // Setting the adapter on every call is what switches the list from shop rows back to goods
        // rows.
        binding.lvCarSource.setAdapter(goodsAdapter);


        // An empty result shows the no-data view and registers it as the list's empty view;
        // finishView hides it again.
        if (goodsList.size() <= 0) {
            findViewById(R.id.rl_root_nodata).setVisibility(View.VISIBLE);
            binding.lvCarSource.setEmptyView(findViewById(R.id.rl_root_nodata));
        }
    }

    @Override
    public void showShops(List<CarShopDetailVO> list) {
        if (list != null)
            binding.loadMoreContainer.loadMoreFinish(list.size() == 0,list.size() == ((SearchViewModel)viewModel).getPageSize());
        // Mirrors showGoods for shops: the list is cleared and refilled, then shopAdapter is
        // swapped into the list view.
        shopList.clear();
        if (list != null)
            shopList.addAll(list);
        binding.lvCarSource.setAdapter(shopAdapter);
        if (shopList.size() <= 0) {
            findViewById(R.id.rl_root_nodata).setVisibility(View.VISIBLE);
            binding.lvCarSource.setEmptyView(findViewById(R.id.rl_root_nodata));
        }
    }

    @Override
    public void finishView(){
        shopList.clear();
        goodsList.clear();
        shopAdapter.notifyDataSetChanged();
        goodsAdapter.notifyDataSetChanged();
        findViewById(R.id.rl_root_nodata).setVisibility(View.GONE);
    }

    @Override
    public void onAgentAddFailed(int i) {
        
    }

    @Override
    public void onAgentAdded(int i) {
        // i is the row index captured when the agent request was sent. The item at that index is
        // marked and the rows are redrawn.
        goodsList.get(i).setAgentRecord(true);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAgentCancelFailed(int i) {

    }

    @Override
    public void onAgentCancelled(int i) {
        goodsList.get(i).setAgentRecord(false);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCollectFailed(int i,int type) {

    }

    @Override
    public void onCollected(int i,int type) {
        // Posted for every successful collect of goods or shops, before the local flag is set;
        // cancellations post nothing.
        RxBus.getDefault().post(new CollectSuccessEvent());
        // Type 1 marks a goods item. Any other type, which is 2 from the shop calls, marks a shop.
        if(1==type) {
            goodsList.get(i).setCollectRecord(true);
            goodsAdapter.notifyDataSetChanged();
            return;
        }
        shopList.get(i).setCollected(true);
        shopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelCollectFailed(int i,int type) {

    }

    @Override
    public void onCollectCancelled(int i,int type) {
        if(type==1) {
            goodsList.get(i).setCollectRecord(false);
            goodsAdapter.notifyDataSetChanged();
        }else{
            shopList.get(i).setCollected(false);
            shopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFilterPopup() {
        PopupWindow popup = filterPopup;
        // The popup drops down below the keyword text view.
        TextView anchor = binding.tvKeyword;
        if (!(popup instanceof PopupWindow)) {
            popup.showAsDropDown(anchor);
        } else {
            VdsAgent.showAsDropDown((PopupWindow) popup, anchor);
        }
    }

    @Override
    public void toggleFilterPopup() {
        // Only hides the soft keyboard when it is showing and leaves the popup as it is. The view
        // model's close command calls this before finishing.
        if(isKeyboardShowing(binding.getRoot())){
            hideSoftInput(binding.getRoot());
        }
    }

    @Override
    public void appendShops(List<CarShopDetailVO> list) {
        // Uses the same footer update as showShops, but appends, so earlier pages stay in the
        // list.
        if (list != null)
            binding.loadMoreContainer.loadMoreFinish(list.size() == 0,list.size() == ((SearchViewModel)viewModel).getPageSize());
        if (list != null)
            shopList.addAll(list);
        shopAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendGoods(List<CarGoodsVO> list) {
        if (list != null)
            binding.loadMoreContainer.loadMoreFinish(list.size() == 0,list.size() == ((SearchViewModel)viewModel).getPageSize());
        if (list != null){
            goodsList.addAll(list);
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Resolves the tapped row to its goods item and hands both to the view model, whose result
     * callback later uses the same index.
     */
    @Override
    public void onCollectClick(int i) {
        ((SearchViewModel)viewModel).onGoodsCollectClick(goodsList.get(i),i);
    }

    @Override
    public void onAgentClick(int i) {
        ((SearchViewModel)viewModel).onGoodsAgentClick(goodsList.get(i),i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, the hidden windowDismissed method is invoked by reflection with
        // the decor view's window token. If the method is missing or fails, the exception is
        // printed and destruction goes on.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                this.INPUT_METHOD_SERVICE);
        // Tell the input method manager that this window is gone
        try {
            InputMethodManager.class.getDeclaredMethod("windowDismissed", IBinder.class)
                    .invoke(imm, getWindow().getDecorView().getWindowToken());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
