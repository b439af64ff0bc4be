/*
 * Swipeable list adapter for car listings, built on BaseSwipeAdapter. generateView inflates a row
 * whose SwipeLayout closes on click, and fillValues binds a CarGoodsVO through data binding, then
 * sets the row's visibility rules and listeners. onCollectClick and onAgentClick both close every
 * open row before notifying their optional listener with the position, and onGoodsClick opens a
 * car's detail page. The stored user id is read on each fill to mask commission amounts when none
 * is stored and to hide the agent button on the user's own listings.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.databinding.HomeRecommendItemBinding;
import com.telvovan.yiqitou.model.AgentListener;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CollectListener;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.NumberFormatUtils;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.List;

public class RecommandListAdapter extends BaseSwipeAdapter {

    private Context context;

    private List<CarGoodsVO> mlist;

    private AgentListener agentListener;

    private CollectListener collectListener;

    public RecommandListAdapter(Context context, List<CarGoodsVO> mlist, AgentListener agentListener, CollectListener collectListener) {
        this.context = context;
        this.mlist = mlist;
        this.agentListener = agentListener;
        this.collectListener = collectListener;
    }

    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Tells BaseSwipeAdapter which child id is the SwipeLayout; it is the same id that
        // generateView looks up.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.item_home_recommand, null);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        // With click-to-close set, tapping an open row closes it again.
        swipeLayout.setClickToClose(true);
        return view;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        HomeRecommendItemBinding binding = DataBindingUtil.bind(convertView);
        final CarGoodsVO CarGoodsVO = mlist.get(position);

        binding.setCarGoods(CarGoodsVO);
        // Only the row at position 0 hides dividerText; both branches set visibility because rows
        // are reused.
        if (position == 0) {
            binding.dividerText.setVisibility(View.GONE);
        } else {
            binding.dividerText.setVisibility(View.VISIBLE);
        }
        // An isTopped value of 1 shows the recommend icon, and any other value hides it.
        if (CarGoodsVO.getIsTopped() == 1) {
            binding.recommendIcon.setVisibility(View.VISIBLE);
        } else {
            binding.recommendIcon.setVisibility(View.GONE);
        }
        // This follows the same commission rule as MessageAdapter.bindCarInfo: hidden when agency
        // converts to 0 or the charge is zero or below, and masked as "**" when no user id is
        // stored.
        if (Integer.valueOf(CarGoodsVO.getAgency()) == 0 || CarGoodsVO.getChargesAmount() <= 0) {
            binding.commissionRateText.setVisibility(View.GONE);
            binding.unitText.setVisibility(View.GONE);
            binding.chargesText.setVisibility(View.GONE);
        } else {
            binding.commissionRateText.setVisibility(View.VISIBLE);
            binding.unitText.setVisibility(View.VISIBLE);
            binding.chargesText.setVisibility(View.VISIBLE);
            String userId = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
            if (TextUtils.isEmpty(userId)) {
                binding.chargesText.setText("**");
            } else {
                binding.chargesText.setText(NumberFormatUtils.formatTwoDecimals(CarGoodsVO.getChargesAmount()));
            }
        }
        binding.priceText.setText(NumberFormatUtils.formatTwoDecimals(CarGoodsVO.getCarPrice()));

        // The agent button is hidden on listings whose uid equals the stored user id; otherwise it
        // shows only when agency equals "1", so an agency of 2 can show commission with no button.
        if (CarGoodsVO.getUid() != null && CarGoodsVO.getUid().equals(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
            binding.agentButton.setVisibility(View.GONE);
        } else {
            if ("1".equals(CarGoodsVO.getAgency())) {
                binding.agentButton.setVisibility(View.VISIBLE);
            } else {
                binding.agentButton.setVisibility(View.GONE);
            }
        }
        // The loading image is both the placeholder and the error image, so a failed load looks
        // the same as one still in progress.
        Glide.with(context)
                .load(CarGoodsVO.getCarPicture())
                .placeholder(R.mipmap.ic_img_loading)
                .error(R.mipmap.ic_img_loading)
                .into(binding.carLogo);
        // Listeners are recreated on each fill, so a reused row reports its current position and
        // car.
        binding.collectText.setOnClickListener(new RecommandCollectClickListener(this, position));
        binding.agentButton.setOnClickListener(new RecommandPositionClickListener(this, position));
        // The open icon opens this row's SwipeLayout from code, as an alternative to swiping.
        binding.openIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                binding.swipeLayout.open();
            }
        });
        binding.rootLayout.setOnClickListener(new RecommandGoodsClickListener(this, CarGoodsVO));
    }

    /**
     * Every open swipe row is closed first, then the position is passed on; with no
     * CollectListener, the tap only closes rows.
     */
    final void onCollectClick(int position, View view) {
        closeAllItems();
        if (collectListener != null) {
            collectListener.onCollectClick(position);
        }
    }

    /**
     * Follows the same order as onCollectClick, for the agent button; the position indexes mlist.
     */
    final void onAgentClick(int position, View view) {
        closeAllItems();
        if (agentListener != null) {
            agentListener.onAgentClick(position);
        }
    }

    /**
     * Opens ComCordovaWebActivity with the detail URL built from the id of the car captured at
     * bind time; the view argument is not used.
     */
    final void onGoodsClick(CarGoodsVO carGoods, View view) {
        Context context = this.context;
        Intent intent = new Intent(this.context, ComCordovaWebActivity.class).putExtra("url", UrlHelper.carDetailUrl(carGoods.getId()));
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

}
