/*
 * Shows one car's message conversation: a car info header, a list of messages ending in an end-tip
 * row, a text input with a send button, and a send-car button. initData reads the ids from the
 * intent and initEvent asks QueryPriceViewModel to load the conversation. The view model answers
 * through the QueryPriceView callbacks, which fill the list, append sent messages and insert car
 * cards. The messages list is handed to MessageAdapter at construction; later rows are inserted
 * through adapter.addMessage at index messages.size() - 1, the position of the trailing end tip.
 */
package com.telvovan.yiqitou.activity.QueryPriceActivity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.adapter.MessageAdapter;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.databinding.ActivityQueryPriceBinding;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarMsg;
import com.telvovan.yiqitou.model.IQueryPriceData;
import com.telvovan.yiqitou.model.LeaveMessageBean;
import com.telvovan.yiqitou.util.ByteLengthFilter;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.DateUtil;
import com.telvovan.yiqitou.util.KeyboardHelper;
import com.telvovan.yiqitou.util.NumberFormatUtils;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆留言
 */

public class QueryPriceActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnLayoutChangeListener, QueryPriceView {

    private ActivityQueryPriceBinding binding;

    @Override
    protected BaseViewModel createViewModel() {
        return newViewModel();
    }

    @Override
    protected View refresh() {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_query_price, null, false);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightName("我的留言");
        setupRecyclerView();
        setupListeners();
    }

    /**
     * Ids come from the intent extras cid, ownerId and baseId, each 0 when absent; a baseId above
     * 0 selects loading by conversation id and also hides the send-car area.
     */
    private int carId;
    private int ownerUid;
    private int baseId;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            carId = getIntent().getIntExtra("cid", 0);
            ownerUid = getIntent().getIntExtra("ownerId", 0);
            baseId = getIntent().getIntExtra("baseId", 0);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ((QueryPriceViewModel) viewModel).loadMessages(baseId, carId, ownerUid);
        binding.viewCarInfoTop.getRoot().setOnClickListener(this);
    }

    private void setupListeners() {
        hideKeyboardDisabled = true;
        // Root layout changes drive onLayoutChange, which shows or hides the send button as the
        // root's bottom edge moves.
        binding.getRoot().addOnLayoutChangeListener(this);
        binding.etInput.addTextChangedListener(this);
        binding.etInput.setFilters(new InputFilter[]{new ByteLengthFilter(100)});
        keyboardHelper = new KeyboardHelper(this);
        binding.tvSend.setOnClickListener(this);
        // Send stays disabled until afterTextChanged sees non-empty text.
        binding.tvSend.setEnabled(false);
        binding.btnSendDevice.setOnClickListener(this);
    }

    private MessageAdapter adapter;
    private KeyboardHelper keyboardHelper;

    private void setupRecyclerView() {
        messages = new ArrayList<>();
        adapter = new MessageAdapter(this, messages);
        binding.rvMsg.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMsg.setItemAnimator(null);
        binding.rvMsg.setAdapter(adapter);
    }

    protected QueryPriceViewModel newViewModel() {
        return new QueryPriceViewModel();
    }

    private List<IQueryPriceData> messages;

    @Override
    public void onSendStateChanged(boolean isSend) {
        setSendAreaVisible(!isSend);
        beforeSendMessage(DateUtil.formatTime(System.currentTimeMillis()), true);
    }

    @Override
    public void showLeaveMessages(LeaveMessageBean.LeaveMessageVo vo) {
        binding.setCarGoods(vo.getCarGoodsVO());
        bindCarGoods(vo.getCarGoodsVO());
        // carGoods is stored before beforeSendMessage below copies it into the car card.
        carGoods = vo.getCarGoodsVO();
        // The send-car area shows only when the screen was opened without a conversation id and
        // nothing has been sent yet: baseId 0 with isSend 0 shows it, while baseId 5 or isSend 1
        // hides it.
        setSendAreaVisible(!(baseId > 0 || vo.getIsSend() != 0));

        if (vo.getIsSend() != 0) {
            String send = vo.getSendCarTime();
            // ownerSend is true unless the viewer is the car owner (getIsCarOwner returns 1). On
            // first load messages is still empty, so the card lands at index 0, ahead of the
            // messages appended next.
            beforeSendMessage(send, vo.getIsCarOwner() != 1);
        }
        messages.addAll(vo.getLeaveMessageItemVos());
        // The end tip stays last; later insertions use index messages.size() - 1, which is its
        // position, for example 5 in a list of six rows.
        messages.add(new IQueryPriceData.EndTip());
        adapter.setOtherAvatarUrl(vo.getHeadPhotoString());
        adapter.setOtherName(vo.getNickName());
        adapter.setSelfAvatarUrl(vo.getHeadPhotoOfLogin());
        adapter.notifyDataSetChanged();
        binding.rvMsg.scrollToPosition(messages.size() - 1);
    }

    private CarGoodsVO carGoods;

    private void bindCarGoods(CarGoodsVO carGoods) {
        // Commission, unit and amount show only when agency is non-zero and the charge is
        // positive; agency 1 with charge 0 hides all three.
        if (Integer.valueOf(carGoods.getAgency()) == 0 || carGoods.getChargesAmount() <= 0) {
            binding.viewCarInfoTop.commission.setVisibility(View.GONE);
            binding.viewCarInfoTop.unit.setVisibility(View.GONE);
            binding.viewCarInfoTop.chargesAmount.setVisibility(View.GONE);
        } else {
            binding.viewCarInfoTop.commission.setVisibility(View.VISIBLE);
            binding.viewCarInfoTop.unit.setVisibility(View.VISIBLE);
            binding.viewCarInfoTop.chargesAmount.setVisibility(View.VISIBLE);
            String user_id = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
            // With no stored user id the amount is masked as **; the car price below is set either
            // way.
            if (TextUtils.isEmpty(user_id))
                binding.viewCarInfoTop.chargesAmount.setText("**");
            else
                binding.viewCarInfoTop.chargesAmount.setText(NumberFormatUtils.formatTwoDecimals(carGoods.getChargesAmount()));
        }
        binding.viewCarInfoTop.carPrice.setText(NumberFormatUtils.formatTwoDecimals(carGoods.getCarPrice()));
    }

    private LoadingDialog loadingDialog2;

    @Override
    public void onSendMessage(boolean isSuccess, String message) {
        // The dialog is hidden on failure too; it exists only after the send button has been
        // tapped.
        if (loadingDialog2 != null) {
            loadingDialog2.hide();
        }
        if (isSuccess) {
            LeaveMessageBean.LeaveMessageItemVo item = new LeaveMessageBean.LeaveMessageItemVo();
            item.setContent(message);
            item.setCreateTime(DateUtil.formatTime(System.currentTimeMillis()));
            item.setIsSelfSend(1);
            adapter.addMessage(item, messages.size() - 1);
            // Clearing the input triggers afterTextChanged, which disables the send button and
            // switches its colour again.
            binding.etInput.setText("");
            binding.rvMsg.scrollToPosition(messages.size() - 1);
        }
    }

    private void beforeSendMessage(String sendTime, boolean ownerSend) {
        CarMsg car = new CarMsg();
        car.setCarGoodsVO(carGoods);
        car.setOwnerSend(ownerSend);
        car.setSendtime(sendTime);
        adapter.addMessage(car, messages.isEmpty() ? 0 : messages.size() - 1);
    }

    private void setSendAreaVisible(boolean visible) {
        binding.btnSendDevice.setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_divider).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge of 0 on either side is ignored. Growth of more than 50 px (for example
        // 1200 to 1800, as when the soft keyboard closes) hides the send button if the input is
        // empty, and shrinking by more than 50 px shows it. Changes of 50 px or less do nothing.
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > 50) {
            String text = VdsAgent.trackEditTextSilent(binding.etInput).toString();
            if (TextUtils.isEmpty(text)) {
                binding.tvSend.setVisibility(View.GONE);
            }
        } else if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 50) {
            binding.tvSend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text enables and reveals the send button; empty text disables it and changes
        // its colour but leaves its visibility to onLayoutChange.
        binding.tvSend.setEnabled(!TextUtils.isEmpty(s));
        if (TextUtils.isEmpty(s)) {
            binding.tvSend.setTextColor(getResources().getColor(R.color._999999));
        } else {
            binding.tvSend.setTextColor(getResources().getColor(R.color._3F80FF));
            binding.tvSend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside llInput hides the keyboard; the event is still dispatched normally, so
        // the touched view also receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View inputLayout = binding.llInput;
            if (keyboardHelper.isTouchOutside(inputLayout, ev)) {
                keyboardHelper.hideKeyboard(inputLayout.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_send_device:
                ((QueryPriceViewModel) viewModel).sendDevice();
                break;
            case R.id.btn_send:
                String text = VdsAgent.trackEditTextSilent(binding.etInput).toString();
                // Empty input is rejected with a toast before any dialog is shown or request is
                // sent.
                if (TextUtils.isEmpty(text)) {
                    showToast("输入内容不能为空");
                    return;
                }
                // The dialog is built once and reused; onSendMessage hides it after the result.
                if (loadingDialog2 == null) {
                    loadingDialog2 = new LoadingDialog(this, R.style.CustomDialog);
                    loadingDialog2.setMessage("正在发送");
                }
                loadingDialog2.show();
                ((QueryPriceViewModel) viewModel).sendMessage(text);
                break;
            case R.id.ic_car:
                // There is nothing to open until a loaded conversation has set carGoods.
                if (carGoods == null) return;
                Intent intent = new Intent(this, ComCordovaWebActivity.class).putExtra("url", UrlHelper.carDetailUrl(carGoods.getId()));
                // An Activity is always a Context, so the VdsAgent.startActivity branch is the one
                // taken.
                if (!(this instanceof Context))
                    startActivity(intent);
                else
                    VdsAgent.startActivity(this, intent);
                break;
            default:
                break;
        }
    }
}
