package com.calveria.kmstorebus.ui.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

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
 * Paged order list for one type; the type arrives through the "type" argument and is sent with
 * every request as the list status.
 */
public class ReserveMainFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.reserve_recly_view)
    XRecyclerView mRecyclerView;
    @Bind(R.id.base_loading)
    LinearLayout base_loading;
    private int mType = 1;
    /**
     * Each instance has its own: true means the next result replaces the list, false means it is
     * appended.
     */
    public boolean isPull;   //上拉刷新还是下拉加载
    HandleListAdapter mAdapter;
    private List<HandleListBean.DataBean.ListBean> mDatas = new ArrayList<>();
    private List<HandleListBean.DataBean.ListBean.ItemOrderBean> mGoodDatas = new ArrayList<>();
    @Override
    protected int getLayoutResource() {
        return R.layout.frag_handlelist;
    }

    /**
     * The type stored here is read back in initView; creating the fragment without this factory
     * leaves getArguments() null there.
     */
    public static ReserveMainFragment newInstance(int type) {
        Bundle args = new Bundle();
        ReserveMainFragment fragment = new ReserveMainFragment();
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
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mAdapter = new HandleListAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        base_loading.setVisibility(View.GONE);
        // The first page is 1; onLoadMore counts up from here.
        pageIndex = 1;
        initNData(pageIndex);

    }

    /*
    新数据
     */
    public void initNData(final int pageIndex) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
            // A load-more that is not sent gives its page back, so the next one asks for it again.
            if (!isPull) this.pageIndex = pageIndex - 1;
        } else {
            base_loading.setVisibility(View.VISIBLE);
            String shop_id = SPreTool.getInstance().getStringValue(getActivity(), "shop_id");
            String store_id = SPreTool.getInstance().getStringValue(getActivity(), "store_id");
            // "3" is a fixed category code sent with every request from this screen; the page
            // number and type go as strings.
            mainControl.getOrderList(AppContext.key, shop_id, store_id, "3", ""+mType, "" + pageIndex, new StringCallback() {
                @Override
                public
                void onError(Call call, Exception e, int id) {
                    // On failure the spinner is hidden and the list stays as it was; a failed
                    // load-more gives its page back, so the next one asks for it again.
                    DebugLogs.e("------>" + e);
                    base_loading.setVisibility(View.GONE);
                    if (!isPull) ReserveMainFragment.this.pageIndex = pageIndex - 1;
                }

                @Override
                public
                void onResponse(final String response, int id) {
                    System.out.println("response=="+response);
                    if (mType==1){
                        DebugLogs.e("----1--数据>"+response);
                    }else if (mType==8){
                        DebugLogs.e("----8--数据>"+response);
                    }
                    DebugLogs.e("------数据==>pageIndex==" + pageIndex + "==数据==" + response);
                    // The parse and view updates run on the UI thread because they touch views and
                    // the adapter; a reply for a screen already left has no activity to run on.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public
                        void run() {
                            base_loading.setVisibility(View.GONE);
                            // This clears the list the adapter was handed, before the response is
                            // even checked, so a failed or unparsable reply still empties the
                            // shared list.
                            if (mDatas != null && mDatas.size() > 0) {
                                mDatas.clear();
                            }
                            Gson gson = new Gson();
                            HandleListBean bean = AppJson.fromJson(gson, response, HandleListBean.class);
                            // A code other than "1", an empty body or one that is not JSON changes
                            // nothing further, but a load-more gives its page back.
                            if (bean != null && "1".equals(bean.getCode())) {
                                if (!bean.getData().getList().isEmpty()) {
                                    // mDatas now points at the page just parsed, so the next clear
                                    // above empties that page rather than the adapter's own copy.
                                    mDatas = bean.getData().getList();
                                    if (isPull) {
                                        mAdapter.refreshData(mDatas);
                                        mRecyclerView.refreshComplete();
                                    } else {
                                        mAdapter.loadMoreData(mDatas);
                                        mRecyclerView.loadMoreComplete();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty first page drops the old rows and closes the refresh
                                    // header; an empty later page shows the no-data toast.
                                    if (1 == pageIndex) {
                                        mAdapter.refreshData(bean.getData().getList());
                                        mRecyclerView.refreshComplete();
                                    } else {
                                        ToastUtils.showToast(getActivity(), getString(R.string.toast_nodata));
                                        mRecyclerView.loadMoreComplete();
                                    }
                                }
                            } else if (!isPull) {
                                ReserveMainFragment.this.pageIndex = pageIndex - 1;
                            }
                        }
                    });

                }


            });
        }

    }

    /**
     * XRecyclerView 刷新数据
     */
    @Override
    public
    void onRefresh() {

        // The fetch starts one second after the pull gesture. refreshComplete() then runs at once,
        // before the network reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public
            void run() {
                // The screen may have been left during the delay.
                if (getActivity() == null) return;
                isPull = true;
                pageIndex = 1;
                initNData(pageIndex);
                mRecyclerView.refreshComplete();
            }
        }, 1000);

    }

    /**
     * XRecyclerView 加载更多
     */
    @Override
    public
    void onLoadMore() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public
            void run() {
                if (getActivity() == null) return;
                isPull = false;
                // pageIndex grows by one on every load-more, even when the previous page came back
                // empty, e.g. 1, 2, 3 and onward.
                pageIndex += 1;
                initNData(pageIndex);
                mRecyclerView.loadMoreComplete();
            }
        }, 1000);

    }

}
