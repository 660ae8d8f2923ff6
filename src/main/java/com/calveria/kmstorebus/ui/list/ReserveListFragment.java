/*
 * Shows reservation orders in a pull-to-refresh list, one page at a time, for the type given to
 * newInstance. initData builds the list and asks for page 1. After a one-second delay, onRefresh
 * and onLoadMore set isPull and the pageIndex field, then call initNData. initNData sends
 * getOrderList with the shop and store ids saved in preferences. On the UI thread, the reply
 * either replaces the list with a new adapter (isPull true) or is handed to loadMoreData (isPull
 * false). A load-more that fails or is not sent steps pageIndex back by one.
 */
package com.calveria.kmstorebus.ui.list;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.Confirm;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.google.gson.Gson;
import com.jalbevik.api.AppJson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.ReserveListAdapter;
import com.calveria.kmstorebus.bean.ReserveListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 预定orderlist
 */
public class ReserveListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private XRecyclerView mRecyclerView;
    /**
     * Replaced by the "type" argument in initView, then passed both to the adapter and to
     * getOrderList as the order type.
     */
    private int mType = 1;
    private ReserveListAdapter mAdapter;
    private List<ReserveListBean.DataBean.ListsBean> mDatas = new ArrayList<>();
    private LinearLayout base_loading, base_empty;
    /**
     * Holds the instance most recently made by newInstance; each call overwrites it.
     */
    public static ReserveListFragment fragment;
    /**
     * Read only when a reply arrives, so it reflects the last request sent: true for the first
     * load and refreshes, false for load-more.
     */
    public boolean isPull;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_reservelist;
    }

    /**
     * The type travels in the arguments Bundle under "type", so a fragment made without this
     * method has no arguments for initView to read.
     */
    public static ReserveListFragment newInstance(int type) {
        Bundle args = new Bundle();
        fragment = new ReserveListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mType = getArguments().getInt("type");
    }

    @Override
    public void initData() {
        // Saves "3" under "tab" in preferences each time the data is set up.
        SPreTool.getInstance().putValue(getActivity(), "tab", "3");
        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.base_recly_view);
        base_loading = (LinearLayout) rootView.findViewById(R.id.base_loading);
        base_empty = (LinearLayout) rootView.findViewById(R.id.base_empty);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);

        // The adapter starts on the empty mDatas so the list has an adapter before the first
        // reply.
        mAdapter = new ReserveListAdapter(mContext, mDatas, mType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);

        // The first load is handled like a refresh, so its reply replaces rather than appends.
        isPull = true;
        pageIndex = 1;

        initNData(pageIndex);
    }

    /**
     * The parameter shadows the pageIndex field; the field is written here only to undo a
     * load-more, as pageIndex - 1.
     */
    public void initNData(final int pageIndex) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
            // Nothing is sent: the refresh spinner goes, and a load-more gives its page back.
            base_loading.setVisibility(View.GONE);
            if (!isPull) this.pageIndex = pageIndex - 1;
        } else {
            String shop_id = SPreTool.getInstance().getStringValue(getActivity(), "shop_id");
            String store_id = SPreTool.getInstance().getStringValue(getActivity(), "store_id");
            // Sends "4" as a fixed argument, then the type and page as text, with the stored
            // shop_id and store_id.
            mainControl.getOrderList(AppContext.key, shop_id, store_id, "4", mType + "", pageIndex + "", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    DebugLogs.e("------>" + e);
                    base_loading.setVisibility(View.GONE);
                    // Example: onLoadMore raised the field from 2 to 3 and the request failed, so
                    // the field goes back to 2 and the next load-more asks for page 3 again.
                    if (!isPull) ReserveListFragment.this.pageIndex = pageIndex - 1;
                }

                @Override
                public void onResponse(final String response, int id) {
                    System.out.println("response==" + response);
                    if (mType == 1) {
                        DebugLogs.e("----1--数据>" + response);
                    } else if (mType == 8) {
                        DebugLogs.e("----8--数据>" + response);
                    }
                    DebugLogs.e("------数据==>pageIndex==" + pageIndex + "==数据==" + response);
                    // The loading view is hidden whether or not the body can be used.
                    base_loading.setVisibility(View.GONE);
                    // A reply for a screen already left has no activity to run on.
                    if (response != null && !response.isEmpty() && getActivity() != null) {
                        // All list and adapter changes are made on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                base_loading.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                ReserveListBean bean = AppJson.fromJson(gson, response, ReserveListBean.class);
                                // A body that is not JSON changes nothing.
                                if (bean != null) {
                                    // Only code "1" changes the list; any other code leaves it as
                                    // it was.
                                    if ("1".equals(bean.getCode())) {
                                        if (!"[]".equals(bean.getData().getLists())) {
                                            if (bean.getData().getLists().size() > 0) {
                                                mRecyclerView.setVisibility(View.VISIBLE);
                                                base_empty.setVisibility(View.GONE);
                                                // Refresh: the old items are cleared, mDatas becomes
                                                // the reply's list, and a new adapter built on it
                                                // replaces the old one.
                                                if (true == isPull) {
                                                    if (mDatas != null) {
                                                        mDatas.clear();
                                                    }
                                                    mDatas = bean.getData().getLists();
                                                    mAdapter = new ReserveListAdapter(getContext(), mDatas, mType);
                                                    mRecyclerView.setAdapter(mAdapter);
                                                } else {
                                                    // Load-more: mDatas now refers only to the new page,
                                                    // which loadMoreData receives.
                                                    mDatas = bean.getData().getLists();
                                                    mAdapter.loadMoreData(mDatas);
                                                }
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                // An empty page on refresh clears the adapter and
                                                // shows the empty view. On load-more nothing is
                                                // added and pageIndex is not stepped back, so the
                                                // next load-more asks for the following page.
                                                if (true == isPull) {
                                                    mAdapter.refreshData(bean.getData().getLists());
                                                    base_empty.setVisibility(View.VISIBLE);
                                                } else {
                                                    base_empty.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // The request is sent after a one-second delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have been left during the delay.
                if (getActivity() == null) return;
                // Shows the loading view, which initNData hides again on every path.
                base_loading.setVisibility(View.VISIBLE);
                isPull = true;
                pageIndex = 1;
                initNData(pageIndex);
                // Called as soon as the request is sent, not when the reply arrives, so the
                // spinner stops before the list changes.
                mRecyclerView.refreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                isPull = false;
                // The page is raised before the request; for example, after the first load it goes
                // from 1 to 2.
                pageIndex++;
                initNData(pageIndex);
                mRecyclerView.loadMoreComplete();
            }
        }, 1000);
    }
}
