/*
 * Wraps a full-size RecyclerView in a pull-to-refresh frame and drives two kinds of loading
 * through one LoadListener. A pull calls onRefreshBegin; scrolling calls checkLoadMore with the
 * last visible position, which calls onLoadMore once per page. The hasMore and loadingMore flags
 * join the two: refershSuccess records whether another page may follow and clears loadingMore, so
 * the caller must call it after every load before the next load more can start.
 */
package com.telvovan.yiqitou.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The RecyclerView twin of RefreshListViewLayout: pull to refresh, and load more once the last
 * item is shown after a full page; refershSuccess ends either.
 */
public class RefreshRecyclerViewLayout extends PtrClassicFrameLayout {
    private RecyclerView recyclerView;
    private LoadListener loadListener;
    private boolean hasMore;
    private boolean loadingMore;

    public RefreshRecyclerViewLayout(Context context) {
        this(context, null);
    }

    public RefreshRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The flag is cleared when a refresh starts, so after refershSuccess a new load
                // more can be asked for again.
                loadingMore = false;
                if (loadListener != null) {
                    loadListener.onRefreshBegin();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // Only a LinearLayoutManager, or a subclass of it, can report the last visible
                // position here; with any other manager load more never starts.
                if (manager instanceof LinearLayoutManager) {
                    checkLoadMore(((LinearLayoutManager) manager).findLastVisibleItemPosition(), manager.getItemCount());
                }
            }
        });
    }

    /**
     * True when the load-more callback was made.
     */
    boolean checkLoadMore(int lastVisiblePosition, int itemCount) {
        // Nothing is asked while no further page is expected, a page is already on its way, a
        // refresh runs or no listener is set.
        if (!hasMore || loadingMore || isRefreshing() || loadListener == null) {
            return false;
        }
        // Example with 20 items: load more starts once position 19 is visible; an empty list never
        // starts it.
        if (itemCount > 0 && lastVisiblePosition >= itemCount - 1) {
            loadingMore = true;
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
        // The refresh header is closed only while a refresh is running, so a call after a load
        // more leaves the frame as it is.
        if (isRefreshing()) {
            refreshComplete();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadListener {
        void onRefreshBegin();

        void onLoadMore();
    }
}
