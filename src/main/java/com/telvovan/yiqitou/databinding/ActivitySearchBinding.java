/*
 * Binds the search-bar layout to a SearchViewModel with two-way text. The presenter's keyword
 * ObservableField drives etSearch and its searchType field drives tvKeyword, and edits in either
 * view are written back through the two InverseBindingListener fields. Presenter commands are
 * attached as a text watcher on etSearch and as click handlers on ivClear, tvCancel and tvKeyword.
 * Dirty bits are 1 for the keyword field, 2 for searchType, 4 for the presenter and 8 for a full
 * invalidation. executeBindings masks these bits so each change updates only the views that depend
 * on it.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.binding.adapter.text.TextWatcherBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.SearchActivity.SearchViewModel;
import com.telvovan.yiqitou.view.MyClearableEditText;

import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

public class ActivitySearchBinding extends ViewDataBinding {

    @NonNull
    public final MyClearableEditText etSearch;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final LoadMoreListViewContainer loadMoreContainer;
    @NonNull
    public final ListView lvCarSource;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout llSearchBar;
    @NonNull
    private final TextView tvCancel;
    @NonNull
    public final TextView tvKeyword;
    @Nullable
    private SearchViewModel mPresenter;
    /**
     * Two-way path for etSearch: copies the view's current text into presenter.keyword, and does
     * nothing when there is no presenter or no keyword field.
     */
    private InverseBindingListener mSearchTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            String currentSearchText = TextViewBindingAdapter.getTextString(etSearch);
            SearchViewModel pre = mPresenter;
            boolean flag = pre != null;
            boolean flag1;
            if (flag)
                flag1 = pre.keyword != null;
            else
                flag1 = false;
            if (flag1) {
                pre.keyword.set(currentSearchText);
                return;
            } else {
                return;
            }
        }
    };
    /**
     * Two-way path for tvKeyword: its text is written into presenter.searchType, with the same
     * null guards as above.
     */
    private InverseBindingListener mKeywordAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            String currentSearchType = TextViewBindingAdapter.getTextString(tvKeyword);
            SearchViewModel pre = mPresenter;
            boolean flag = pre != null;
            boolean flag1;
            if (flag)
                flag1 = pre.searchType != null;
            else
                flag1 = false;
            if (flag1) {
                pre.searchType.set(currentSearchType);
                return;
            } else {
                return;
            }
        }
    };
    /**
     * -1 marks every bit dirty until invalidateAll narrows it to 8.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the keyword field and 1 for searchType, matching
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2);
        // Seven slots. Only lv_car_source at slot 6 is found by id; the other views are found by
        // binding tag, and their tags are cleared below.
        Object obj[] = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        etSearch = (MyClearableEditText) obj[3];
        etSearch.setTag(null);
        ivClear = (ImageView) obj[1];
        ivClear.setTag(null);
        loadMoreContainer = (LoadMoreListViewContainer) obj[5];
        loadMoreContainer.setTag(null);
        lvCarSource = (ListView) obj[6];
        llSearchBar = (LinearLayout) obj[0];
        llSearchBar.setTag(null);
        tvCancel = (TextView) obj[4];
        tvCancel.setTag(null);
        tvKeyword = (TextView) obj[2];
        tvKeyword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone triggers attaching the inverse text watchers, and it is part of masks
            // 12, 13 and 14, so every view is refreshed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean flag = true;
        // Only variable id 10 is handled; any other id returns false.
        if (10 == i) {
            setPresenter((SearchViewModel) obj);
        } else {
            flag = false;
        }
        return flag;
    }

    public void setPresenter(@Nullable SearchViewModel searchViewModel) {

        mPresenter = searchViewModel;
        synchronized (this) {
            // Bit 4 is in masks 12, 13 and 14. A new presenter therefore re-registers both fields,
            // rereads both strings and rebinds every command, but does not reattach the inverse
            // watchers.
            mDirtyFlags = mDirtyFlags | 4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // Ids 0 and 1 are the keyword and searchType registrations made in executeBindings.
        switch (i) {
            case 0:
                return onChangeSearchText((ObservableField<String>) obj, fieldId);

            case 1:
                return onChangeKeyword((ObservableField<String>) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchText(ObservableField<String> field, int fieldId) {
        // A whole-value change of the keyword field sets bit 1, which only mask 13 includes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeKeyword(ObservableField<String> field, int fieldId) {
        // Bit 2, for searchType, is included only in mask 14.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long l;
        ObservableField<String> searchTextobservableString;
        ObservableField<String> typeobservableString;
        String keywordSearchTextString;
        ActionCommand filter;
        ActionCommand<String> close;
        ActionCommand refresh;
        ActionCommand sell;
        ActionCommand keyword;
        String typeString;

        // Takes and clears the flags under the lock, so a change arriving mid-bind is kept for the
        // next pass.
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        keywordSearchTextString = null;
        searchTextobservableString = null;
        filter = null;
        close = null;
        sell = null;
        keyword = null;
        refresh = null;
        typeString = null;
        typeobservableString = null;

        SearchViewModel pre = mPresenter;
        // Mask 15 matches any bit; the nested masks choose which values are reread.
        if ((15L & l) != 0L) {
            // Example: a keyword change alone gives l = 1. 13 & 1 is nonzero, so the keyword is
            // reread, while 12 & 1 and 14 & 1 are zero, so the commands and the type label are
            // left alone.
            if ((13L & l) != 0L) {
                searchTextobservableString = pre != null ? pre.keyword : null;
                // Registering slot 0 on the current field, or on null, ties change notifications
                // to whichever keyword field the presenter holds now.
                updateRegistration(0, searchTextobservableString);
                if (searchTextobservableString != null) {
                    keywordSearchTextString = searchTextobservableString.get();
                }
            }

            // Commands are read only on a presenter or invalidate change; with no presenter all
            // four stay null, and null is what gets bound.
            if ((12L & l) != 0L && pre != null) {
                filter = pre.filterCommand;
                close = pre.searchCommand;
                sell = pre.closeCommand;
                keyword = pre.refreshCommand;
            }

            if ((14L & l) != 0L) {
                typeobservableString = pre != null ? pre.searchType : null;
                updateRegistration(1, typeobservableString);
                if (typeobservableString != null) {
                    typeString = typeobservableString.get();
                }
            }
        }

        // Pushes the keyword text into etSearch; a missing presenter or field gives null text.
        if ((13L & l) != 0L) {
            TextViewBindingAdapter.setText(etSearch, keywordSearchTextString);
        }
        // Only bit 8 attaches the inverse listeners. They are attached on the first bind after
        // construction and again after any later invalidateAll.
        if ((8L & l) != 0L) {
            TextViewBindingAdapter.setTextWatcher(etSearch, null, null, null, mSearchTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(tvKeyword, null, null, null, mKeywordAttrChanged);
        }
        // etSearch's text watcher gets searchCommand, ivClear gets closeCommand, tvCancel gets
        // refreshCommand and tvKeyword gets filterCommand.
        if ((12L & l) != 0L) {
            TextWatcherBindingAdapter.bindTextWatcher(etSearch, null, null, close);
            ClickBindingAdapter.bindOnClick(ivClear, sell);
            ClickBindingAdapter.bindOnClick(tvCancel, keyword);
            ClickBindingAdapter.bindOnClick(tvKeyword, filter);
        }
        if ((14L & l) != 0L) {
            TextViewBindingAdapter.setText(tvKeyword, typeString);
        }
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the activity_search tag; otherwise the RuntimeException reports the
        // tag it actually has.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new ActivitySearchBinding(bindingComponent, view);
        }
    }

    static {
        // Only the list view is found by id; the search-bar views are found through their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_car_source, 6);
    }
}
