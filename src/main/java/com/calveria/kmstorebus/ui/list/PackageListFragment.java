/*
 * Shows a paged list of orders requested with list code "2" for the saved shop and store ids and
 * the type given to newInstance. initData attaches an adapter over the empty mDatas and asks for
 * page 1 as a refresh. onRefresh and onLoadMore post messages 1 and 2 to mHandler, which wait one
 * second, set isPull and pageIndex and call initNData. The reply is handed from a new thread to
 * mHandler as a what-0 message with the body, and handling it either swaps in a new adapter for
 * that page or appends the page. isPull, pageIndex, mDatas and mAdapter are the shared state.
 */
package com.calveria.kmstorebus.ui.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.calveria.kmstorebus.adapter.PackageListAdapter;
import com.calveria.kmstorebus.bean.PackageListBean;
import com.calveria.kmstorebus.ui.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Each instance serves one type, and the static fragment field keeps the last one newInstance
 * built.
 */
public class PackageListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    XRecyclerView mRecyclerView;
    LinearLayout base_loading;  //  加载数据View
    LinearLayout base_empty;    //  加载为空View
    /**
     * true: the next page replaces the list; false: it is appended. Each tab's instance has its own.
     */
    public boolean isPull = false;
    /**
     * Created in initData over the empty mDatas, then replaced by a new adapter on each non-empty
     * refreshed page, so it is not null once initData has run.
     */
    PackageListAdapter mAdapter;
    private int mType = 0;
    /**
     * After each non-empty reply it refers to that reply's page list.
     */
    private List<PackageListBean.DataBean.ListsBean> mDatas = new ArrayList<>();
    /**
     * Every newInstance call overwrites it.
     */
    public static PackageListFragment fragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_packgelist;
    }

    /***
     * 生成Fragment的实例
     */
    public static PackageListFragment newInstance(int type) {

        Bundle args = new Bundle();

        fragment = new PackageListFragment();

        args.putInt("type",type);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView() {
        mType = getArguments().getInt("type");
    }

    /**
     * The adapter is attached before the first request, and isPull is true for it, so a non-empty
     * page 1 replaces rather than appends.
     */
    @Override
    public void initData() {

        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.base_recly_view);
        base_loading = (LinearLayout) rootView.findViewById(R.id.base_loading);
        base_empty = (LinearLayout) rootView.findViewById(R.id.base_empty);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mAdapter = new PackageListAdapter(mContext,mDatas,mType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        base_loading.setVisibility(View.GONE);
        isPull = true;
        pageIndex = 1;
        initNData(pageIndex);
    }


    /**
     * Requests the given page with the literal "2"; the ids come from preferences through the
     * static MainActivity.activity.
     */
    public void initNData(final int pageIndex) {
        boolean netWork = Confirm.isNetwork(mContext);
        if (!netWork) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
            // A load-more that is not sent gives its page back, so the next one asks for it again.
            if (!isPull) this.pageIndex = pageIndex - 1;
        } else {
            String shop_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "shop_id");   //  店铺id
            String store_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "store_id");   //  门店id
            mainControl.getOrderList(AppContext.key, shop_id, store_id ,"2", mType + "", pageIndex + "", new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    DebugLogs.e("------>" + e);
                    // Uses the captured page number rather than the field, so a failed load-more
                    // of page 5 sets the field back to 4.
                    if (!isPull) PackageListFragment.this.pageIndex = pageIndex - 1;
                }

                @Override
                public void onResponse(final String response, int id) {


                    DebugLogs.e("------数据==>" + "pageIndex==" + pageIndex + "==数据==" + response);

                    // A new thread posts the messages, but mHandler runs handleMessage on its own
                    // looper, so parsing and view changes happen there, not on this thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This first message has no obj and case 0 skips it; the second, also
                            // with what 0, carries the body.
                            mHandler.sendEmptyMessage(0);
                            Message message = new Message();
                            message.obj = response;
                            mHandler.sendMessage(message);
                        }
                    }).start();

                }
            });
        }

    }

    /**
     * Bound to the looper of the thread that builds the fragment; case 0 handles a reply body, 1 a
     * delayed refresh and 2 a delayed load-more.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    if (msg.obj != null) {
                        String response = msg.obj.toString();
                        Gson gson = new Gson();
                        PackageListBean bean = AppJson.fromJson(gson, response, PackageListBean.class);
                        // An empty body or one that is not JSON changes nothing.
                        if (bean != null && "1".equals(bean.getCode())) {
                            if (!"[]".equals(bean.getData().getLists()) && bean.getData().getLists().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                base_empty.setVisibility(View.GONE);
                                if (isPull) {
                                    // On a refresh the old list is cleared and a new adapter,
                                    // built from getContext() and mType, holds only this page.
                                    if (mDatas != null) {
                                        mDatas.clear();
                                    }
                                    mDatas = bean.getData().getLists();
                                    mAdapter = new PackageListAdapter(getContext(),mDatas,mType);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else {
                                    mDatas = bean.getData().getLists();
                                    // Appends the page to the current adapter; mDatas then refers
                                    // to this page alone.
                                    mAdapter.loadMoreData(mDatas);
                                }

                                mAdapter.notifyDataSetChanged();
                            } else {
                                // With no items, the empty view shows (and the old rows go) after a
                                // refresh, and hides after a load-more.
                                if (true == isPull) {
                                    mAdapter.refreshData(bean.getData().getLists());
                                    base_empty.setVisibility(View.VISIBLE);     //  没有数据显示
                                } else {
                                    base_empty.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    // A new Handler on this same looper waits one second, then reloads from page 1
                    // as a refresh.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPull = true;
                            pageIndex = 1;

                            initNData(pageIndex);
                            // The indicator stops right after the request is sent; mRecyclerView
                            // is null until initData has run, hence the check.
                            if(mRecyclerView != null) {
                                mRecyclerView.refreshComplete();
                            }
                        }
                    }, 1000);
                    break;
                case 2:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPull = false;
                            // The page goes up before the request; a failed load-more gives it back
                            // in initNData.
                            pageIndex = pageIndex + 1;
                            initNData(pageIndex);
                            if(mRecyclerView != null) {
                                mRecyclerView.loadMoreComplete();
                            }

                        }
                    }, 1000);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Both listener calls only post a message; mHandler's cases 1 and 2 do the work after
        // their delay.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLoadMore() {
        mHandler.sendEmptyMessage(2);
    }



}
