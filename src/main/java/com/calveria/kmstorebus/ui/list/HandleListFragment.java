/*
 * Shows a paged list of orders for the shop and store ids saved in preferences. The list kind
 * comes from the type argument and is sent after the literal "1" in each request. initData binds
 * the views and adapter and asks for page 1. Pull and end-of-list gestures reach onRefresh and
 * onLoadMore, which wait one second, set isPull and the inherited pageIndex, then call initNData.
 * initNData sends the request and, on the UI thread, replaces or appends rows from the reply and
 * shows the empty view when a refreshed page has no rows.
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
import com.calveria.kmstorebus.adapter.HandleListAdapter;
import com.calveria.kmstorebus.bean.HandleListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements XRecyclerView.LoadingListener so the list's own pull-to-refresh and end-of-list
 * gestures call onRefresh and onLoadMore on this instance.
 */
public class HandleListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private XRecyclerView mRecyclerView;
    private LinearLayout base_loading;  //  加载数据View
    private LinearLayout base_empty;    //  加载为空View
    /**
     * Each instance has its own flag; its last refresh or load-more decides how the next response
     * is merged.
     */
    public boolean isPull = false;
    private HandleListAdapter mAdapter;
    /**
     * Starts at 1, but initView overwrites it with the value stored by newInstance, so that value
     * is what every request sends.
     */
    private int mType = 1;
    /**
     * Handed to the adapter in initData; each non-empty reply then points it at that reply's list.
     */
    private List<HandleListBean.DataBean.ListBean> mDatas = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.frag_handlelist;
    }

    /***
     * 生成Fragment的实例
     */
    public static HandleListFragment newInstance(int type) {

        Bundle args = new Bundle();

        HandleListFragment fragment = new HandleListFragment();

        args.putInt("type",type);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView() {
        mType = getArguments().getInt("type");
    }

    @Override
    public void initData() {


        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.base_recly_view);
        base_loading = (LinearLayout) rootView.findViewById(R.id.base_loading);
        base_empty = (LinearLayout) rootView.findViewById(R.id.base_empty);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mAdapter = new HandleListAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        base_loading.setVisibility(View.GONE);
        // Page numbers start at 1; this sets the inherited pageIndex field, while initNData's
        // parameter of the same name is the copy its callbacks keep.
        pageIndex = 1;
        initNData(pageIndex);
    }




    private List<HandleListBean.DataBean.ListBean.ItemOrderBean> mGoodDatas = new ArrayList<>();

    /**
     * The callbacks read the captured pageIndex parameter, not the field, so a failed load-more
     * sets the field one below the page asked for: page 4 failing sets it to 3, and the next
     * load-more asks for 4 again.
     */
    public void initNData(final int pageIndex) {
        boolean netWork = Confirm.isNetwork(mContext);
        if (!netWork) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
            // A load-more that is not sent gives its page back, so the next one asks for it again.
            if (!isPull) this.pageIndex = pageIndex - 1;
        } else {
            // The loading view is shown only here; onError and the reply's UI step both hide it
            // again.
            base_loading.setVisibility(View.VISIBLE);
            String shop_id = SPreTool.getInstance().getStringValue(getActivity(), "shop_id");   //  店铺id
            String store_id = SPreTool.getInstance().getStringValue(getActivity(), "store_id");   //  门店id
            // Arguments go in this order: key, shop id, store id, the literal "1", the type, then
            // the page number as text.
            mainControl.getOrderList(AppContext.key, shop_id,store_id, "1", mType + "", pageIndex + "", new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    DebugLogs.e("------>" + e);
                    base_loading.setVisibility(View.GONE);
                    if (!isPull) HandleListFragment.this.pageIndex = pageIndex - 1;
                }

                @Override
                public void onResponse(final String response, int id) {
                    System.out.println("response==" + response);
                    if( mType == 1){
                        DebugLogs.e("----1--数据>" + response);
                    }else if(mType == 8){
                        DebugLogs.e("----8--数据>" + response);
                    }

                    DebugLogs.e("------数据==>" + "pageIndex==" + pageIndex + "==数据==" + response);
                    // A reply for a screen already left has no activity to run on.
                    if (getActivity() == null) return;

                    // All view changes go through runOnUiThread, which runs them on the activity's
                    // main thread whatever thread delivers the reply.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            mRecyclerView.setVisibility(View.VISIBLE);
                            base_loading.setVisibility(View.GONE);
                            // mDatas is emptied before parsing, even when the reply then turns out
                            // not to carry code "1".
                            if (mDatas != null ) {
                                if (mDatas.size() > 0) {
                                    mDatas.clear();
                                }
                            }
                            Gson gson = new Gson();
                            HandleListBean bean = AppJson.fromJson(gson, response, HandleListBean.class);
                            // An empty body or one that is not JSON is skipped.
                            if (bean != null && "1".equals(bean.getCode())) {
                                if (!bean.getData().getList().isEmpty()) {
                                    base_empty.setVisibility(View.GONE);
                                    // mDatas is repointed at the parsed page's list before it goes
                                    // to the adapter.
                                    mDatas = bean.getData().getList();
                                    // A refresh ends the pull indicator and a load-more ends the
                                    // footer here, although onRefresh and onLoadMore already ended
                                    // them right after sending the request.
                                    if (isPull) {
                                        mAdapter.refreshData(mDatas);
                                        mRecyclerView.refreshComplete();
                                    } else {
                                        mAdapter.loadMoreData(mDatas);
                                        mRecyclerView.loadMoreComplete();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    // An empty page shows the empty view and drops the old rows only
                                    // after a refresh; an empty load-more page hides it.
                                    if (true == isPull) {
                                        mAdapter.refreshData(bean.getData().getList());
                                        base_empty.setVisibility(View.VISIBLE);     //  没有数据显示
                                    } else {
                                        base_empty.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }

    }

    @Override
    public void onRefresh() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have been left during the delay.
                if (getActivity() == null) return;
                isPull = true;
                pageIndex = 1;

                initNData(pageIndex);
                // The indicator stops as soon as the request is sent, not when the reply arrives.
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
                // The page goes up before the request; a failed load-more gives it back in
                // initNData.
                pageIndex = pageIndex + 1;
                initNData(pageIndex);
                // The footer stops as soon as the request is sent rather than when the page
                // arrives.
                mRecyclerView.loadMoreComplete();
            }
        }, 1000);
    }
}
