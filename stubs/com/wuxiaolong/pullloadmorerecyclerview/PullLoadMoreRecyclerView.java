// Stand-in for the PullLoadMoreRecyclerView library (not served by any registry): only the members this app calls.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a footer shown while more items load.
 * Swiping down asks for a refresh; scrolling down to the last item asks once for more.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefresh;
    private final RecyclerView recyclerView;
    private final TextView footer;
    private PullLoadMoreListener listener;
    private boolean pushEnabled = true;
    private boolean loadingMore;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        swipeRefresh = new SwipeRefreshLayout(context);
        swipeRefresh.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) maybeLoadMore();
            }
        });
    }

    public void setPullRefreshEnable(boolean enable) {
        swipeRefresh.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        pushEnabled = enable;
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    public void setFooterViewText(CharSequence text) {
        footer.setText(text);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /** Ends a refresh or a load-more: hides both indicators and allows the next load. */
    public void setPullLoadMoreCompleted() {
        loadingMore = false;
        swipeRefresh.setRefreshing(false);
        footer.setVisibility(GONE);
    }

    private void maybeLoadMore() {
        if (!pushEnabled || loadingMore || swipeRefresh.isRefreshing() || listener == null) return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) return;
        int count = manager.getItemCount();
        if (count > 0 && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == count - 1) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }
}
