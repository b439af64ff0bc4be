// Stand-in for the ultra-ptr fork's LoadMoreListViewContainer (not served): wraps the list it holds, calls its handler when the list reaches its end and shows the state in a footer.
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Finds the first AbsListView child once inflation ends, adds a footer (only for a ListView), and
 * passes scroll events on to the listener given to setOnScrollListener. It calls the handler when
 * the list reaches its last item, whether scrolling or on going idle. The loading flag blocks
 * repeat calls until loadMoreFinish. Because hasMore starts false, nothing loads until
 * loadMoreFinish is called with hasMore true.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {
    private AbsListView listView;
    private TextView footerView;
    private LoadMoreHandler loadMoreHandler;
    private AbsListView.OnScrollListener onScrollListener;
    private boolean loading;
    private boolean hasMore;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && listView == null; i++) {
            if (getChildAt(i) instanceof AbsListView) {
                listView = (AbsListView) getChildAt(i);
            }
        }
        if (listView == null) {
            return;
        }
        footerView = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(pad, pad, pad, pad);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(0xFF999999);
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(v -> tryLoadMore());
        if (listView instanceof ListView) {
            ((ListView) listView).addFooterView(footerView, null, false);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    tryLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    tryLoadMore();
                }
            }
        });
    }

    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    private void tryLoadMore() {
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        loading = true;
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("加载中...");
        }
        loadMoreHandler.onLoadMore(this);
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (footerView == null) {
            return;
        }
        if (hasMore) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("点击加载更多");
        } else if (emptyResult) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("没有更多数据了");
        }
    }
}
