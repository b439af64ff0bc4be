/*
 * Adapter for a chat message list that registers five item delegates with MultiTypeAdapter, each
 * deciding through isForViewType which items it renders. Car and text messages get separate in and
 * out layouts, chosen by message type and isFromSelf, and an end-tip layout is tied to the last
 * position. The four message delegates all bind through bindItem, which fills the time, the
 * content, the peer name and the avatar. Car messages also go through bindCarInfo and get a
 * CarClickListener that calls back into onCarClick to open the car's detail web page. The peer
 * name and the two avatar URLs are plain fields set by the host and read on each bind.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.IQueryPriceData;
import com.telvovan.yiqitou.model.IQueryPriceData.MsgType;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.NumberFormatUtils;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.view.CarInfoView;
import com.telvovan.yiqitou.view.adapter.CommonViewHolder;
import com.telvovan.yiqitou.view.adapter.ItemViewDelegate;
import com.telvovan.yiqitou.view.adapter.MultiTypeAdapter;

import java.util.List;

public class MessageAdapter extends MultiTypeAdapter<IQueryPriceData> {

    /**
     * These three values are read only when a row is bound, so changing them affects rows bound
     * afterwards, not rows already on screen.
     */
    public String otherAvatarUrl;
    public String otherName;
    public String selfAvatarUrl;

    public MessageAdapter(Context context, List<IQueryPriceData> items) {
        super(context, items);

        //发车信息
        addItemViewDelegate(new ItemViewDelegate<IQueryPriceData>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_msg_car_in;
            }

            @Override
            public boolean isForViewType(IQueryPriceData item, int position) {
                return (item.getMsgType() == IQueryPriceData.MsgType.MSG_CAR && !item.isFromSelf());
            }

            @Override
            public void convert(CommonViewHolder holder, IQueryPriceData item, int position) {
                bindItem(holder, item, position);
            }
        });

        //发车信息
        addItemViewDelegate(new ItemViewDelegate<IQueryPriceData>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_msg_car_out;
            }

            @Override
            public boolean isForViewType(IQueryPriceData item, int position) {
                return (item.getMsgType() == IQueryPriceData.MsgType.MSG_CAR && item.isFromSelf());
            }

            @Override
            public void convert(CommonViewHolder holder, IQueryPriceData item, int position) {
                bindItem(holder, item, position);
            }
        });


        //文本信息
        addItemViewDelegate(new ItemViewDelegate<IQueryPriceData>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_msg_text_in;
            }

            @Override
            public boolean isForViewType(IQueryPriceData item, int position) {
                return (item.getMsgType() == IQueryPriceData.MsgType.MSG_TEXT && !item.isFromSelf());
            }

            @Override
            public void convert(CommonViewHolder holder, IQueryPriceData item, int position) {
                bindItem(holder, item, position);
            }
        });

        //文本信息
        addItemViewDelegate(new ItemViewDelegate<IQueryPriceData>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_msg_text_out;
            }

            @Override
            public boolean isForViewType(IQueryPriceData item, int position) {
                return (item.getMsgType() == IQueryPriceData.MsgType.MSG_TEXT && item.isFromSelf());
            }

            @Override
            public void convert(CommonViewHolder holder, IQueryPriceData item, int position) {
                bindItem(holder, item, position);
            }
        });

        //底部提示信息
        addItemViewDelegate(new ItemViewDelegate<IQueryPriceData>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_msg_end_tip;
            }

            @Override
            public boolean isForViewType(IQueryPriceData item, int position) {
                // This matches by position alone: with 5 items, only position 4 (items.size() - 1)
                // passes, whatever the message type.
                return position == items.size() - 1;
            }

            @Override
            public void convert(CommonViewHolder holder, IQueryPriceData item, int position) {
            }
        });
    }

    /**
     * The text payload is cast to String and the car payload to CarGoodsVO, so getExtendMsg must
     * match the message type or the cast throws ClassCastException.
     */
    public void bindItem(CommonViewHolder holder, IQueryPriceData item, int position) {
        MsgType type = item.getMsgType();
        holder.setText(R.id.tv_time, item.getSendTime());
        if (type == MsgType.MSG_TEXT) {
            holder.setText(R.id.tv_content, (String) item.getExtendMsg());
        } else if (type == MsgType.MSG_CAR) {
            CarGoodsVO carInfo = (CarGoodsVO) item.getExtendMsg();
            CarInfoView cv = (CarInfoView) holder.getView(R.id.cv);
            // A new listener is made on every bind, so a recycled card view always opens the car
            // it currently shows.
            cv.setOnClickListener(new CarClickListener(this, carInfo));
            cv.setCarInfo(carInfo);
            bindCarInfo(holder, carInfo);
        }


        // The name and avatar are set only when the value is non-empty; otherwise the view keeps
        // what the layout or an earlier bind left in it.
        if (!item.isFromSelf() && !TextUtils.isEmpty(otherName)) {
            holder.setText(R.id.tv_name, otherName);
        }

        if (!item.isFromSelf() && !TextUtils.isEmpty(otherAvatarUrl)) {
            // Incoming rows load the peer avatar into iv_head, and outgoing rows load the user's
            // own avatar into iv_self_head.
            Glide.with(getContext()).load(otherAvatarUrl).into((ImageView) holder.getView(R.id.iv_head));
        } else if (item.isFromSelf() && !TextUtils.isEmpty(selfAvatarUrl)) {
            Glide.with(getContext()).load(selfAvatarUrl).into((ImageView) holder.getView(R.id.iv_self_head));
        }

    }

    /**
     * Called by CarClickListener; the clicked view is not used.
     */
    final void onCarClick(CarGoodsVO car, View view) {
        openCarDetail(car);
    }

    /**
     * Opens ComCordovaWebActivity with the URL built from the car id in the "url" extra; a null
     * car does nothing.
     */
    private void openCarDetail(CarGoodsVO carGoods) {
        if (carGoods != null) {
            Context context = getContext();
            Intent intent = new Intent(getContext(), ComCordovaWebActivity.class).putExtra("url", UrlHelper.carDetailUrl(carGoods.getId()));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }

        }
    }

    /**
     * Shows the commission views only when the agency value converts to a non-zero number and the
     * charge is positive; for example, a charge of 0 hides them even when agency is non-zero.
     */
    private void bindCarInfo(CommonViewHolder holder, CarGoodsVO carGoods) {
        if (Integer.valueOf(carGoods.getAgency()) == 0 || carGoods.getChargesAmount() <= 0) {
            holder.setVisible(R.id.tv_yongjin, false);
            holder.setVisible(R.id.tv_danwei, false);
            holder.setVisible(R.id.tv_chargesamount, false);
        } else {
            // Both branches set all three views explicitly, because a reused holder may still
            // carry the other state.
            holder.setVisible(R.id.tv_yongjin, true);
            holder.setVisible(R.id.tv_danwei, true);
            holder.setVisible(R.id.tv_chargesamount, true);
            String userId = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
            // With no stored user id the amount is masked as "**"; otherwise it is formatted by
            // formatTwoDecimals.
            if (TextUtils.isEmpty(userId)) {
                holder.setText(R.id.tv_chargesamount, "**");
            } else {
                holder.setText(R.id.tv_chargesamount, NumberFormatUtils.formatTwoDecimals(carGoods.getChargesAmount()));
            }
        }
        // The price is set on every car row, whichever commission branch ran.
        holder.setText(R.id.tv_car_price, NumberFormatUtils.formatTwoDecimals(carGoods.getCarPrice()));
    }

    public void setOtherAvatarUrl(String otherAvatarUrl) {
        this.otherAvatarUrl = otherAvatarUrl;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setSelfAvatarUrl(String selfAvatarUrl) {
        this.selfAvatarUrl = selfAvatarUrl;
    }

    /**
     * List.add throws IndexOutOfBoundsException unless position is between 0 and the current size;
     * only that one insertion is announced to the list.
     */
    public void addMessage(IQueryPriceData item, int position) {
        data.add(position, item);
        notifyItemInserted(position);
    }
}
