// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview): a RecyclerView whose adapter is
// wrapped as [refresh header][header views...][data items...][load-more footer]. The refresh header
// is always row 0 (also when pull refresh is off); the footer is counted while loading more is on.
// The header and footer are small text views built in code.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;
    private static final float DRAG_RATE = 2f;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView refreshHeader;
    private final TextView footer;
    private final List<View> headerViews = new ArrayList<>();
    private final int barHeight;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int pullHeight;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        barHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        // The refresh header and the footer are each a single line of text with no arrow or
        // spinner, unlike XRecyclerView, which shows an arrow and a progress indicator.
        refreshHeader = bar(context, "下拉刷新");
        footer = bar(context, "正在加载...");
        setBarHeight(refreshHeader, 0);
        setBarHeight(footer, 0);
    }

    private static TextView bar(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF888888);
        tv.setText(text);
        return tv;
    }

    private static void setBarHeight(View v, int height) {
        // The existing params are changed in place: they carry RecyclerView's link to the holder.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(height, 0)));
        } else {
            lp.height = Math.max(height, 0);
            v.requestLayout();
        }
        v.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            refreshComplete();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    // The indicators here are plain text: they have no animation style to set.
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The style argument is ignored here, unlike XRecyclerView, which applies it to the load-more
     * footer's progress indicator.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the refresh header and calls onRefresh, as a finished pull does. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            startRefresh();
            scrollToPosition(0);
        }
    }

    private void startRefresh() {
        refreshing = true;
        pullHeight = barHeight;
        refreshHeader.setText("正在刷新...");
        setBarHeight(refreshHeader, barHeight);
        loadingListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        pullHeight = 0;
        refreshHeader.setText("下拉刷新");
        setBarHeight(refreshHeader, 0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        setBarHeight(footer, 0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && loadingListener != null && !refreshing && isOnTop() && (dy > 0 || pullHeight > 0)) {
                    pullHeight = Math.max(0, pullHeight + (int) (dy / DRAG_RATE));
                    refreshHeader.setText(pullHeight >= barHeight ? "释放立即刷新" : "下拉刷新");
                    setBarHeight(refreshHeader, pullHeight);
                    if (pullHeight > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && pullHeight > 0) {
                    if (pullHeight >= barHeight && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        refreshComplete();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing
                || getLayoutManager() == null || getChildCount() == 0) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        // The footer is the last row and has no height yet, so the last data row counts as the end.
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (last >= lm.getItemCount() - 2 && lm.getItemCount() > lm.getChildCount()) {
            loadingMore = true;
            setBarHeight(footer, barHeight);
            loadingListener.onLoadMore();
        }
    }

    private static class BarHolder extends ViewHolder {
        BarHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + offset(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        private int offset() {
            return 1 + headerViews.size();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            int data = position - offset();
            if (data >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(data);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new BarHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new BarHolder(footer);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new BarHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof BarHolder)) {
                inner.onBindViewHolder(holder, position - offset());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof BarHolder)) {
                inner.onBindViewHolder(holder, position - offset(), payloads);
            }
        }
    }
}
