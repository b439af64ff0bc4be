package com.telvovan.yiqitou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A ListView with pull to refresh and load more at its end. Load more asks the listener when the
 * last row is shown, the last page was full and nothing is loading; refershSuccess ends either.
 */
public class RefreshListViewLayout extends PtrClassicFrameLayout {
    private ListView listView;
    private TextView footer;
    private LoadListener loadListener;
    private boolean hasMore;
    private boolean loadingMore;

    public RefreshListViewLayout(Context context) {
        this(context, null);
    }

    public RefreshListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setClipToPadding(false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setVisibility(GONE);
        listView.addFooterView(footer, null, false);
        addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadingMore = false;
                if (loadListener != null) {
                    loadListener.onRefreshBegin();
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                checkLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    /**
     * True when the load-more callback was made.
     */
    boolean checkLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!hasMore || loadingMore || isRefreshing() || loadListener == null) {
            return false;
        }
        // The footer counts as a row, so the last data row being on screen is enough.
        if (totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            loadingMore = true;
            footer.setText("加载中...");
            footer.setVisibility(VISIBLE);
            loadListener.onLoadMore();
            return true;
        }
        return false;
    }

    /**
     * Ends a refresh or a load more. isEmpty: the page came back empty; hasMore: the page was
     * full, so another may follow.
     */
    public void refershSuccess(boolean isEmpty, boolean hasMore) {
        this.hasMore = hasMore;
        this.loadingMore = false;
        if (isRefreshing()) {
            refreshComplete();
        }
        if (!hasMore && !isEmpty) {
            footer.setText("没有更多了");
            footer.setVisibility(VISIBLE);
        } else {
            footer.setVisibility(GONE);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setTopPadding(int top) {
        listView.setPadding(listView.getPaddingLeft(), top, listView.getPaddingRight(), listView.getPaddingBottom());
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadListener {
        void onRefreshBegin();

        void onLoadMore();
    }
}
