/*
 * Applies a vertical LinearLayoutManager and fixed refresh and load-more progress styles to an
 * XRecyclerView. init returns a fresh, stateless helper each time, meant for a chained call.
 */
package com.jalbevik.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * XRecyclerView 的通用设置（不改动刷新/加载更多开关）
 */
public class XRecyclerViewHelper {

    public static XRecyclerViewHelper init() {
        return new XRecyclerViewHelper();
    }

    public void setLinearLayout(Context context, XRecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingMoreProgressStyle(4);
    }
}
