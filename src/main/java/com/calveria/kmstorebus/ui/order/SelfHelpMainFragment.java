/*
 * Lists paged results of the order-list request in an XRecyclerView, with pull-to-refresh and
 * load-more. initView reads the type argument, and initData finds the views, builds the adapter
 * and fetches page 1 as a refresh. onRefresh and onLoadMore each wait one second, set isPull and
 * pageIndex, then call initNData. The initNData callback parses the reply on the UI thread and
 * then replaces or extends the rows. isPull and pageIndex are shared by all these calls and decide
 * whether a reply replaces rows or is appended, and which page a failure gives back.
 */
package com.calveria.kmstorebus.ui.order;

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
import com.calveria.kmstorebus.adapter.SelfHelpMainAdapter;
import com.calveria.kmstorebus.bean.SelfHelpMainBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelfHelpMainFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * These three views are found by id in initData, so they are null until it has run, and every
     * later method relies on that.
     */
    XRecyclerView mRecyclerView;
    LinearLayout base_loading;
    LinearLayout base_empty;
    /**
     * Read from the arguments, sent with each request and given to every adapter built here.
     */
    private int mType = 1;
    /**
     * Set true by initData and onRefresh and false by onLoadMore. A response reads it when it
     * arrives, so it reflects the latest call, not the one that sent the request.
     */
    public boolean isPull;   //上拉刷新还是下拉加载
    SelfHelpMainAdapter mAdapter;
    /**
     * Each non-empty reply replaces this list rather than growing it, so after a load-more it
     * holds only that page.
     */
    private List<SelfHelpMainBean.DataBean.ListsBean> mDatas = new ArrayList<>();
    @Override
    protected int getLayoutResource() {
        return R.layout.frag_selfhelpmainlist;
    }
    /**
     * Each newInstance call overwrites this with the newest instance.
     */
    public static SelfHelpMainFragment fragment;
    /**
     * Arguments are restored by the framework when the fragment is recreated, so the type
     * survives; initView reads it back.
     */
    public static SelfHelpMainFragment newInstance(int type) {
        Bundle args = new Bundle();
        fragment = new SelfHelpMainFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // getArguments() is null for an instance made without newInstance, and this line then
        // throws.
        mType = getArguments().getInt("type");


    }

    @Override
    public void initData() {

        // Stores "3" under "tab" in shared preferences each time initData runs.
        SPreTool.getInstance().putValue(getActivity(), "tab", "3");
        mRecyclerView= (XRecyclerView) rootView.findViewById(R.id.selfhelp_recly_view);
        base_loading= (LinearLayout) rootView.findViewById(R.id.base_loading);
        base_empty= (LinearLayout) rootView.findViewById(R.id.base_empty);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mAdapter = new SelfHelpMainAdapter(mContext, mDatas,mType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        // The first load counts as a refresh, so its reply replaces the list and a failure does
        // not lower page 1.
        isPull=true;
        pageIndex = 1;
        initNData(pageIndex);
    }

    /*
    新数据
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
            // The callbacks capture this call's pageIndex, not the field. So a failed load-more of
            // page 3 sets the field back to 2, and the next load-more asks for 3 again.
            mainControl.getOrderList(AppContext.key, shop_id, store_id, "6", ""+mType, "" + pageIndex, new StringCallback() {
                @Override
                public
                void onError(Call call, Exception e, int id) {
                    DebugLogs.e("------>" + e);
                    base_loading.setVisibility(View.GONE);
                    if (!isPull) SelfHelpMainFragment.this.pageIndex = pageIndex - 1;
                }

                @Override
                public
                void onResponse(final String response, int id) {
                    System.out.println("response=自助买单=" + response);
                    if (mType==1){
                        DebugLogs.e("----1--数据>"+response);
                    }else if (mType==8){
                        DebugLogs.e("----8--数据>"+response);
                    }
                    DebugLogs.e("------数据==>pageIndex==" + pageIndex + "==数据==" + response);
                    // The spinner is hidden before the checks below, so even an ignored reply
                    // clears it.
                    base_loading.setVisibility(View.GONE);
                    // A null or empty body, or one for a screen already left, is ignored: nothing
                    // is parsed and the list is left as it was.
                    if (response != null){
                        if (!response.isEmpty() && getActivity() != null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public
                                void run() {
                                    base_loading.setVisibility(View.GONE);

                                    Gson gson = new Gson();
                                    SelfHelpMainBean bean = AppJson.fromJson(gson, response, SelfHelpMainBean.class);
                                    // A body that is not JSON changes nothing.
                                    if (bean != null && "1".equals(bean.getCode())) {
                                        // Only a list with at least one row takes this branch. It
                                        // shows the recycler view and hides the empty view,
                                        // undoing an earlier empty refresh.
                                        if ((!"[]".equals(bean.getData().getLists()))&&(bean.getData().getLists().size())>0){
                                            mRecyclerView.setVisibility(View.VISIBLE);
                                            base_empty.setVisibility(View.GONE);
                                            // A refresh builds a new adapter around the new list
                                            // instead of updating the old one, so rows from
                                            // earlier pages are gone.
                                            if (isPull) {
                                                if (mDatas!=null){
                                                    mDatas.clear();
                                                }

                                                mDatas = bean.getData().getLists();
                                                mAdapter=new SelfHelpMainAdapter(getContext(),mDatas,mType);
                                                mRecyclerView.setAdapter(mAdapter);
                                            } else {
                                                // A load-more passes only the new page to the
                                                // existing adapter.
                                                mDatas = bean.getData().getLists();
                                                mAdapter.loadMoreData(mDatas);
                                            }
                                            mAdapter.notifyDataSetChanged();

                                        }else{
                                            DebugLogs.e("ruhs=222222"+response);
                                            // The empty view is shown, and the old rows dropped,
                                            // only when a refresh returns nothing; an empty
                                            // load-more hides it and keeps the rows.
                                            if (true==isPull){
                                                // Passing the empty list clears the rows the adapter
                                                // showed.
                                                mAdapter.refreshData(bean.getData().getLists());
                                                base_empty.setVisibility(View.VISIBLE);
                                            }else{
                                                base_empty.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }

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

        // The Handler posts to the thread that called onRefresh, after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public
            void run() {
                // The screen may have been left during the delay.
                if (getActivity() == null) return;
                // The spinner is shown one second after the pull, and the next response (or no
                // network) hides it again.
                base_loading.setVisibility(View.VISIBLE);
                isPull = true;
                pageIndex = 1;
                initNData(pageIndex);
                // This is called right after the request is sent, so the header closes before the
                // reply comes.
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
                // pageIndex is raised before the request. initNData lowers it again only when
                // nothing is sent or the request fails; an empty or rejected reply keeps the
                // raised number.
                pageIndex += 1;
                initNData(pageIndex);
                // Like refreshComplete in onRefresh, this ends the footer before the reply
                // arrives.
                mRecyclerView.loadMoreComplete();
            }
        }, 1000);

    }

}
