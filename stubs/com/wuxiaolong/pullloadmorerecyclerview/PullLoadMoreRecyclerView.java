// Stand-in for the PullLoadMoreRecyclerView library (not served by any registry): only the members this app calls.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A RecyclerView in a SwipeRefreshLayout; scrolling down to the last item asks once for more, with a footer shown meanwhile. */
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

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        swipeRefresh = new SwipeRefreshLayout(context);
        swipeRefresh.addView(recyclerView);
        swipeRefresh.setOnRefreshListener(() -> listener.onRefresh());
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setVisibility(GONE);
        addView(footer);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                if (dy > 0 && pushEnabled && !loadingMore && !swipeRefresh.isRefreshing()
                        && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
                    loadingMore = true;
                    footer.setVisibility(VISIBLE);
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setPullRefreshEnable(boolean enable) { swipeRefresh.setEnabled(enable); }
    public void setPushRefreshEnable(boolean enable) { pushEnabled = enable; }
    public void setRefreshing(boolean refreshing) { swipeRefresh.setRefreshing(refreshing); }
    public void setFooterViewText(CharSequence text) { footer.setText(text); }
    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) { this.listener = listener; }
    public void setLinearLayout() { recyclerView.setLayoutManager(new LinearLayoutManager(getContext())); }
    public void setAdapter(RecyclerView.Adapter<?> adapter) { recyclerView.setAdapter(adapter); }

    public void setPullLoadMoreCompleted() {
        loadingMore = false;
        swipeRefresh.setRefreshing(false);
        footer.setVisibility(GONE);
    }
}
