/*
 * Profile tab screen: it inflates a data-bound layout, binds it to a MineViewModel and implements
 * MineView so that view model can push results back. Option data is fetched only when a user id is
 * stored, on first data load, pull-to-refresh, login success and matching home-refresh events;
 * otherwise the refresh spinner is stopped at once. After each of these the binding flags are
 * recopied from Constants and the view model, and RxBus events keep the news icon in step with
 * other screens. A one-time guide overlay stays until its button is tapped, tracked by the
 * "is_mine_first" preference.
 */
package com.telvovan.yiqitou.fragment.MineFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.mvvm.image.transform.GlideTransforms;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.databinding.FragmentMineBinding;
import com.telvovan.yiqitou.model.MyOptionsVO;
import com.telvovan.yiqitou.model.event.LoginOutEvent;
import com.telvovan.yiqitou.model.event.LoginSuccessEvent;
import com.telvovan.yiqitou.model.event.NewsIconEvent;
import com.telvovan.yiqitou.model.event.RefreshHomeDataEvent;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.json.JSONArray;

/**
 * 我的
 */

@SuppressWarnings("all")
public class MineFragment extends BaseFragment implements MineView {
    /**
     * Null until loadContentView runs; every other method here dereferences it, so they rely on
     * that having happened first.
     */
    private FragmentMineBinding binding;

    @Override
    protected BaseViewModel createViewModel() {
        // Delegating to the protected newViewModel lets a subclass supply its own MineViewModel by
        // overriding that one method.
        return newViewModel();
    }

    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the root is returned to the caller.
        binding = (FragmentMineBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine, null, false);
        // The cast holds because createViewModel always returns a MineViewModel.
        binding.setModel((MineViewModel) mViewModel);
        refreshBinding();
        return binding.getRoot();
    }

    /**
     * The binding does not observe these sources, so this must be called again whenever isDevMode,
     * isLoginChecked, isVerified or the cached nickname changes.
     */
    private void refreshBinding() {
        // The company flag is driven by Constants.isDevMode, not by any fetched option data.
        binding.setCompanyAuthed(Constants.isDevMode);
        binding.setCarAuthed(Constants.isLoginChecked);
        binding.setRealNameAuthed(((MineViewModel) mViewModel).isVerified);
        binding.tvNickname.setText(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.nickNameKey));
    }

    protected MineViewModel newViewModel() {
        return new MineViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
        // A missing or empty value means the guide was never dismissed; dismissNewbieTip stores
        // "use", and only non-emptiness is checked.
        String flag = PreferenceHelper.getInstance(getActivity()).getString("is_mine_first");
        if (TextUtils.isEmpty(flag)) {
            binding.llGuide.setVisibility(View.VISIBLE);
            // The overlay takes the shared no-op listener, while only ivIKnow dismisses it.
            binding.llGuide.setOnClickListener(NoOpClickListener.INSTANCE);
            binding.ivIKnow.setOnClickListener(new DismissTipClickListener(this));
        }

    }

    // Does nothing; clicks on the guide overlay are only consumed.
    static final void onTipOverlayClick(View view) {
    }

    final void dismissNewbieTip(View view) {
        // Writing the flag before hiding means the overlay stays hidden on later visits too.
        PreferenceHelper.getInstance(getActivity()).putString("is_mine_first", "use");
        binding.llGuide.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load and every pull-to-refresh go through the same refreshOptions path.
        refreshOptions();
        binding.ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshOptions();
            }
        });
    }

    /**
     * 刷新我的选项区域
     */
    private void refreshOptions() {
        String userId = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
        // When signed in, the spinner is stopped later by showMyOptions or stopRefresh; when
        // signed out no request runs, so it has to be stopped here or it keeps spinning.
        if (!TextUtils.isEmpty(userId)) {
            ((MineViewModel) mViewModel).loadMyOptions();
        } else {
            binding.ptrFrame.refreshComplete();
        }
    }

    @Override
    protected void initEvent() {
        // Each RxBus subscription below is added to the view model's disposables, so its lifetime
        // follows the view model's.
        super.initEvent();
        ((MineViewModel) mViewModel).addDisposable(RxBus.getDefault().toFlowable(LoginSuccessEvent.class)
                .subscribe(o -> {
                    refreshOptions();
                    refreshBinding();
                }));
        ((MineViewModel) mViewModel).addDisposable(RxBus.getDefault().toFlowable(NewsIconEvent.class)
                .subscribe(newsIconEvent -> {
                    // Events this fragment posted itself carry its simple class name and are
                    // skipped, since showMyOptions already set the icon.
                    if (!MineFragment.class.getSimpleName().equals(newsIconEvent.getFrom())) {
                        binding.ivAuthStatus.setImageResource(newsIconEvent.isHasNews() ? R.mipmap.icon_news_unread : R.mipmap.icon_news);
                    }
                })
        );
        ((MineViewModel) mViewModel).addDisposable(RxBus.getDefault().toFlowable(LoginOutEvent.class)
                .subscribe(loginOutEvent -> {
                    binding.ivAuthStatus.setImageResource(R.mipmap.icon_news);
                    ((MineViewModel) mViewModel).isVerified = false;
                    refreshBinding();
                })
        );
        ((MineViewModel) mViewModel).addDisposable(RxBus.getDefault().toFlowable(RefreshHomeDataEvent.class)
                .subscribe(refreshHomeDataEvent -> {
                    JSONArray array = refreshHomeDataEvent.getArray();
                    // A null array refreshes unconditionally; otherwise the array's JSON text is
                    // searched for the character "3", so [1,3] triggers a refresh and [1,2] does
                    // not.
                    if (array == null || array.toString().contains("3")) {
                        refreshOptions();
                        refreshBinding();
                    }
                })
        );
    }

    @Override
    public void showMyOptions(MyOptionsVO vo) {
        // refreshBinding here picks up isLoginChecked and isVerified, which loadMyOptions set just
        // before calling this.
        binding.ptrFrame.refreshComplete();
        refreshBinding();
        // Broadcasting tagged with this class's name lets other screens update their icon while
        // this fragment's own subscriber ignores it.
        RxBus.getDefault().post(new NewsIconEvent(vo.isHasNewMessage(), MineFragment.class.getSimpleName()));
        binding.ivAuthStatus.setImageResource(vo.isHasNewMessage() ? R.mipmap.icon_news_unread : R.mipmap.icon_news);
        // With no picture URL the head image is left as it was.
        if (!TextUtils.isEmpty(vo.getHeadPicture())) {
            Glide.with(mContext).load(vo.getHeadPicture())
                    .bitmapTransform(new Transformation[]{new GlideTransforms.AvatarTransform(mContext)}).crossFade(1000).into(binding.ivHead);
        }
        // The text and the dot always change together; hideOrderBadge clears the same pair.
        if (vo.isHasNewOrder()) {
            binding.tvDaibanMsg.setText("您有新的待办消息");
            binding.tvPoint.setVisibility(View.VISIBLE);
        } else {
            binding.tvDaibanMsg.setText("");
            binding.tvPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopRefresh() {
        binding.ptrFrame.refreshComplete();
    }

    @Override
    public void hideOrderBadge() {
        binding.tvDaibanMsg.setText("");
        binding.tvPoint.setVisibility(View.GONE);
    }
}
