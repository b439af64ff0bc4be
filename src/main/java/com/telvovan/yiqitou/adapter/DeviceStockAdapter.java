/*
 * Binds a list of CarGoodsVO items into ListView rows and turns each row's buttons into actions.
 * For each row, getView builds a list of OperateEvent values from tabType and status, shows the
 * first three as buttons and puts the rest behind a "more" popup. A single PopupWindow serves that
 * popup for every row. Button, icon and popup clicks come back through small listener classes into
 * onOperateClick, onDelete, onEdit, onDetail and onPopupItemClick. Each of these either opens a
 * web page in ComCordovaWebActivity or hands the event to the OnOperateListener. tabType and
 * status are set only in the constructor and apply to every row.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.DeviceStockItemBinding;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.DeviceManagerActivity.DeviceManagerActivity;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.OperateEvent;
import com.telvovan.yiqitou.model.StaEnum;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.NumberFormatUtils;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.StatisticsUtil;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.view.LimitHeightListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理列表adapter
 */
public class DeviceStockAdapter extends BaseAdapter {
    /**
     * Used for inflation, resources, Glide, statistics and starting activities;
     * openInstallmentPage casts it to DeviceManagerActivity, and both of its callers check that
     * type first.
     */
    private Context context;
    /**
     * Chooses which operation set buildOperateEvents returns and which icons show; only the value
     * 1, and 2 for the delete icon, are tested, and every other value falls to the else cases.
     */
    private int tabType;
    private LayoutInflater inflater;
    /**
     * Created on the first "more" click and then reused for all rows; only its list adapter is
     * replaced on later shows.
     */
    private PopupWindow popupWindow;
    private PopupAdapter popupAdapter;
    /**
     * Popup width in pixels, read once from R.dimen._85dp; a value of 0 means it has not been read
     * yet.
     */
    private int popupWidth;
    /**
     * 物品状态
     */
    private int status;
    /**
     * Kept by reference and may be null, in which case getCount reports 0 rows; getItem and
     * getView expect an index within the list.
     */
    private List<CarGoodsVO> items;
    /**
     * Receives the operations this adapter does not carry out itself; when it is null, those
     * clicks do nothing.
     */
    private OnOperateListener listener;


    public DeviceStockAdapter(Context context, List<CarGoodsVO> items,
                              int tabType, int status, OnOperateListener listener) {
        this.context = context;
        this.items = items;
        this.tabType = tabType;
        this.status = status;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an item's id changes whenever rows before it are
        // added or removed.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final DeviceStockItemBinding binding;
        // Rows are recycled: a new binding is stored as the root view's tag and read back from a
        // reused view, so every visibility, text and listener below must be set again on each
        // call.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_device_stock, null, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (DeviceStockItemBinding) convertView.getTag();
        }
        final CarGoodsVO vo = items.get(position);

        binding.setCarGoods(vo);

        // The placeholder and the error image are the same, so a failed load looks the same as one
        // still in progress.
        Glide.with(context)
                .load(vo.getCarPicture())
                .placeholder(R.mipmap.ic_img_loading)
                .error(R.mipmap.ic_img_loading)
                .into(binding.pictureImage);

        //设备售价
        binding.saleNumberText.setText(NumberFormatUtils.formatTwoDecimals(vo.getCarPrice()));
        //佣金
        if (Integer.valueOf(vo.getAgency()) != 0
                && vo.getChargesAmount() > 0) {
            // The commission shows only when agency is non-zero and the charge is positive; for
            // example, agency "1" with chargesAmount 120 shows 120 to two decimals, and agency "0"
            // hides the layout.
            binding.commissionNumberLayout.setVisibility(View.VISIBLE);
            // Without a stored user id, the amount is masked as "**"; with one, it is formatted to
            // two decimals.
            if (TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
                binding.commissionNumberText.setText("**");
            } else {
                binding.commissionNumberText.setText(NumberFormatUtils.formatTwoDecimals(vo.getChargesAmount()));
            }
        } else {
            binding.commissionNumberLayout.setVisibility(View.GONE);
        }

        //设备更新时间
        binding.title.setText(TextUtils.isEmpty(vo.getModifiedTime()) ? vo.getShelfTime() : vo.getModifiedTime());

        //操作事件
        List<OperateEvent> operateEvents = buildOperateEvents(vo);
        // Delete icon: hidden only when status is 1 or 2 and tabType is 2; it is visible for every
        // other combination, including statuses that give no operations.
        binding.deleteIcon.setVisibility(status == 2
                || status == 1
                ? (tabType == 2 ? View.GONE : View.VISIBLE) : View.VISIBLE);
        // The button strip hides when buildOperateEvents returns nothing, which happens for any
        // status other than 1 or 2.
        binding.operateLayout.setVisibility(operateEvents.isEmpty() ? View.GONE : View.VISIBLE);
        // Edit icon: shown only when status is 1 or 2 and tabType is 1; hidden otherwise.
        binding.editIcon.setVisibility(status == 2
                || status == 1
                ? (tabType == 1 ? View.VISIBLE : View.GONE) : View.GONE);
        // Binds at most the first three events to the three buttons; the rest are reached through
        // the "more" popup.
        bindOperateButtons(binding, operateEvents, vo, position);
        //“更多”按钮
        binding.moreText.setVisibility(View.GONE);
        // "More" appears only for four or more events, which happens only for tabType 1 with
        // status 2; it is hidden just above on every bind, so a recycled row that had it loses it.
        if (operateEvents.size() > 3) {
            binding.moreText.setVisibility(View.VISIBLE);
            binding.moreText.setOnClickListener(new MoreClickListener(this,operateEvents, vo, position));
        }

        // New listeners are created on each bind, so a recycled view never keeps the previous
        // row's item or position.
        binding.deleteIcon.setOnClickListener(new DeleteClickListener(this,vo, position));
        binding.editIcon.setOnClickListener(new EditClickListener(this,vo));
        binding.mainLayout.setOnClickListener(new DetailClickListener(this, vo));
        return convertView;

    }

    /**
     * Reached only from MoreClickListener, which exists only when there are at least four events,
     * so subList(3, size) is never empty; for example, four events leave only JIFENQI in the
     * popup.
     */
    void showExtraOperations(List<OperateEvent> operateEvents,CarGoodsVO vo,int position, View anchor) {
        //“更多”里面的事件
        List<OperateEvent> moreOperations = operateEvents.subList(3, operateEvents.size());
        showPopup(anchor, moreOperations, vo, position);
    }

    /**
     * Hands a DEL event with the row position to the listener, if one is set; the adapter itself
     * does not remove the item.
     */
    void onDelete(CarGoodsVO vo,int position, View view) {
        if (listener != null) {
            listener.onOperate(OperateEvent.DEL, vo, position);
        }
    }

    /**
     * Builds the edit path from the item's id, for example id 42 gives carSourceEdit/42, resolves
     * it through UrlHelper and opens it with openWebPage.
     */
    void onEdit(CarGoodsVO vo, View view) {
        //跳h5编辑页
        openWebPage(UrlHelper.resolveUrl("carSourceEdit/" + vo.getId()));
    }

    /**
     * Same as onEdit but with the carDetail/ path, for example carDetail/42 for id 42.
     */
    void onDetail(CarGoodsVO vo, View view) {
        //跳h5详情页
        openWebPage(UrlHelper.resolveUrl("carDetail/" + vo.getId()));
    }

    /**
     * 设备管理的操作事件
     *
     * @param vo model
     * @return 操作事件组合
     */
    private List<OperateEvent> buildOperateEvents(CarGoodsVO vo) {
        // Order matters: the first three entries become buttons and the rest go to the popup, so
        // for tabType 1 with status 2, JIFENQI is reached only through "more".
        List<OperateEvent> tmp = new ArrayList<>();
        // Any tabType other than 1 takes the else branch; a status other than 1 or 2 yields an
        // empty list in either branch.
        if (tabType == 1) {
            if (status == 2) {
                tmp.add(OperateEvent.SOLD);
                tmp.add(OperateEvent.DOWN_SELL);
                // The agency value is compared as the string "1": "1" gives CANCEL_FENXIAO, and
                // any other value, including null, gives FENXIAO.
                tmp.add("1".equals(vo.getAgency())
                        ? OperateEvent.CANCEL_FENXIAO
                        : OperateEvent.FENXIAO);
                tmp.add(OperateEvent.JIFENQI);
            } else if (status == 1) {
                tmp.add(OperateEvent.JIFENQI);
                tmp.add(OperateEvent.UP_SELL);
            }
        } else {
            if (status == 2) {
                tmp.add(OperateEvent.JIFENQI);
                tmp.add(OperateEvent.SOLD);
                // isAgentRecord picks CANCEL_PROXY when true and PROXY when false; status 1 uses
                // the same choice below.
                tmp.add(vo.isAgentRecord()
                        ? OperateEvent.CANCEL_PROXY
                        : OperateEvent.PROXY);
            } else if (status == 1) {
                tmp.add(OperateEvent.JIFENQI);
                tmp.add(vo.isAgentRecord()
                        ? OperateEvent.CANCEL_PROXY
                        : OperateEvent.PROXY);
            }
        }
        return tmp;
    }

    /**
     * 打开web页面
     *
     * @param url 链接
     */
    private void openWebPage(String url) {
        // Every page this adapter opens, whether edit, detail, sale or installment, goes to
        // ComCordovaWebActivity with the URL in the "url" extra.
        Intent intent = new Intent(context, ComCordovaWebActivity.class);
        intent.putExtra("url", url);
        Context ctx = context;
        if (!(ctx instanceof Context)) {
            ctx.startActivity(intent);
        } else {
            VdsAgent.startActivity(ctx, intent);
        }
    }

    /**
     * 绑定操作按钮
     *
     * @param operateEvents 操作事件列表
     * @param vo model
     */
    private void bindOperateButtons(DeviceStockItemBinding binding,
                                    List<OperateEvent> operateEvents, CarGoodsVO vo, int position) {
        // All three buttons are hidden first, so a recycled row shows only the ones bound now, and
        // an empty list leaves all three hidden.
        binding.operate1Text.setVisibility(View.GONE);
        binding.operate2Text.setVisibility(View.GONE);
        binding.operate3Text.setVisibility(View.GONE);

        if (operateEvents.size() == 1) {
            bindOperateButton(binding.operate1Text, operateEvents.get(0), vo, position);

        } else if (operateEvents.size() == 2) {
            bindOperateButton(binding.operate1Text, operateEvents.get(0), vo, position);
            bindOperateButton(binding.operate2Text, operateEvents.get(1), vo, position);

        } else if (operateEvents.size() >= 3) {
            bindOperateButton(binding.operate1Text, operateEvents.get(0), vo, position);
            bindOperateButton(binding.operate2Text, operateEvents.get(1), vo, position);
            bindOperateButton(binding.operate3Text, operateEvents.get(2), vo, position);
        }
    }

    /**
     * 具体的单个按钮绑定事件
     *
     * @param textView      文本框
     * @param operate       操作事件
     * @param vo            model
     */
    private void bindOperateButton(TextView textView,
                                   OperateEvent operate, CarGoodsVO vo, int position) {
        textView.setVisibility(operate != null ? View.VISIBLE : View.GONE);
        textView.setText(operate.getContent());
        // Each button gets its own OperateClickListener carrying the event, item and position,
        // which routes the click to onOperateClick.
        textView.setOnClickListener(new OperateClickListener(this, operate, vo, position));
    }

    /**
     * SOLD and JIFENQI are handled here; any other event, such as DOWN_SELL or PROXY, goes to the
     * listener with the row position.
     */
    void onOperateClick(OperateEvent operate, CarGoodsVO vo, int position, View view) {
        if (operate == OperateEvent.SOLD) {
            // Records the sold-button event, then opens setting/sellSelf/<id> for tabType 1 or
            // setting/sellAgent/<id> for any other tabType.
            StatisticsUtil.onEvent(context, StaEnum.BTN_DEVICE_SOLD);
            openWebPage(UrlHelper.resolveUrl("setting/"
                    + (tabType == 1 ? "sellSelf/" : "sellAgent/") + vo.getId()));

        } else if (operate == OperateEvent.JIFENQI) {
            // The installment page needs the calculator URL from DeviceManagerActivity, so with
            // any other context this click does nothing.
            if (context instanceof DeviceManagerActivity) {
                openInstallmentPage(vo);
            }

        } else if (listener != null) {
            listener.onOperate(operate, vo, position);
        }
    }

    /**
     * 打开分期计算页面
     *
     * @param vo model
     */
    private void openInstallmentPage(CarGoodsVO vo) {
        // The calculator URL must already contain a query, since price is appended with "&". The
        // price is multiplied by 10000, e.g. carPrice 15.6 gives price=156000.0.
        DeviceManagerActivity activity = (DeviceManagerActivity) context;
        openWebPage(UrlHelper.resolveUrl(activity.getCalculatorUrl() + "&price="
                + BigDecimal.valueOf(vo.getCarPrice()).multiply(new BigDecimal(10000))));
    }

    private void showPopup(View anchor, List<OperateEvent> items,
                           CarGoodsVO vo, int position) {
        // The width is read once and cached; the centering offset below depends on it.
        if (popupWidth <= 0) {
            popupWidth = context.getResources().getDimensionPixelSize(R.dimen._85dp);
        }
        // The first call builds the window, the list height limit and the touch settings; later
        // calls only swap in a new PopupAdapter for the row being shown.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_device, null);
            LimitHeightListView listView = (LimitHeightListView)contentView.findViewById(R.id.listView);
            listView.setMaxHeight(context.getResources().getDimensionPixelSize(R.dimen._68dp));
            popupAdapter = new PopupAdapter(items, vo, position);
            listView.setAdapter(popupAdapter);
            popupWindow = new PopupWindow(contentView);
            popupWindow.setWidth(popupWidth);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with outside-touchable and focusable, so a
            // touch outside the popup closes it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

        } else {
            // 复用弹窗时换成当前条目的操作
            popupAdapter = new PopupAdapter(items, vo, position);
            ((LimitHeightListView) popupWindow.getContentView().findViewById(R.id.listView))
                    .setAdapter(popupAdapter);
        }
        // Centers the popup under the anchor: for example, a 300px anchor with a 170px popup gives
        // an offset of 65, and a narrower anchor gives a negative offset that shifts the popup
        // left.
        int offset = (anchor.getWidth() - popupWidth) / 2;
        PopupWindow window = popupWindow;
        if (!(window instanceof PopupWindow)) {
            window.showAsDropDown(anchor, offset, 0);
        } else {
            VdsAgent.showAsDropDown(window, anchor, offset, 0);
        }
    }

    /**
     * 弹出菜单的adapter
     */
    public class PopupAdapter extends BaseAdapter {
        private List<OperateEvent> items;
        private CarGoodsVO vo;
        private int position;

        /**
         * Holds one row's extra events, item and position; a new instance is made for each show,
         * so a click acts on the row that opened the popup.
         */
        PopupAdapter(List<OperateEvent> items, CarGoodsVO vo, int position) {
            this.items = items;
            this.vo = vo;
            this.position = position;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PopupViewHolder holder = null;
            // View holder pattern: the tag keeps the label and divider views, so a reused view
            // skips the lookups.
            if (convertView != null) {
                holder = (PopupViewHolder) convertView.getTag();
            } else {
                holder = new PopupViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_device_popup, parent, false);
                holder.label = (TextView) convertView.findViewById(R.id.tv_operate_name);
                holder.divider = convertView.findViewById(R.id.v_divider);
                convertView.setTag(holder);
            }
            OperateEvent operateEvent = items.get(position);
            // When the content is empty, the label keeps whatever text the reused view already
            // had.
            if (!TextUtils.isEmpty(operateEvent.getContent())) {
                holder.label.setText(operateEvent.getContent());
            }
            // Every entry but the last shows a divider; for example, with three entries, positions
            // 0 and 1 show one.
            holder.divider.setVisibility(position != items.size() - 1
                    ? View.VISIBLE : View.GONE);
            convertView.setOnClickListener(new PopupItemClickListener(this, operateEvent));
            return convertView;
        }

        private class PopupViewHolder {
            TextView label;
            View divider;
        }

        /**
         * JIFENQI opens the installment page, as a button click would, and any other event goes to
         * the listener; the shared popup is dismissed in every case, even when no action ran.
         */
        void onPopupItemClick(OperateEvent operateEvent, View view) {
            if (operateEvent == OperateEvent.JIFENQI) {
                //如果是更多按钮中点击到分期的操作。
                if (context instanceof DeviceManagerActivity) {
                    openInstallmentPage(vo);
                }
            } else if (listener != null) {
                listener.onOperate(operateEvent, vo, position);
            }
            DeviceStockAdapter.this.popupWindow.dismiss();
        }
    }

    /**
     * Implemented by the host to carry out the events the adapter passes on, such as DEL,
     * DOWN_SELL, UP_SELL and the distribution and proxy events, together with the item and row
     * position.
     */
    public interface OnOperateListener {
        void onOperate(OperateEvent operate, CarGoodsVO vo, int position);
    }
}
