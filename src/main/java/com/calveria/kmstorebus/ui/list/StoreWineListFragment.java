/*
 * Lists stored-wine orders in a pull-to-refresh list, one page at a time, for the type given to
 * newInstance. All list changes go through one Handler: what 1 refreshes and what 2 loads more,
 * each after a one-second delay, and both call initNData. initNData sends getOrderList with the
 * shop and store ids from preferences. A background thread hands the reply body to the Handler as
 * what 0, and it is parsed there. isPull decides whether a page replaces the list or is added with
 * loadMoreData; a failed or unsent load-more steps pageIndex back by one.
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
import com.calveria.kmstorebus.adapter.StoreWineListAdapter;
import com.calveria.kmstorebus.bean.StoreWineListBean;
import com.calveria.kmstorebus.ui.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 订单查询orderlist
 */
public class StoreWineListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private XRecyclerView mRecyclerView;
    /**
     * Replaced by the "type" argument in initView, then sent as the order type and given to the
     * adapter.
     */
    private int mType = 0;
    private StoreWineListAdapter mAdapter;
    private List<StoreWineListBean.DataBean.ListBean> mDatas = new ArrayList<>();
    private LinearLayout base_loading, base_empty;
    /**
     * Holds the instance most recently made by newInstance; each call overwrites it.
     */
    public static StoreWineListFragment fragment;
    public boolean isPull;

    /**
     * Built with no Looper argument, so messages are handled on the thread that created the
     * fragment. That is where the parse, the view changes and the delayed requests all run.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //请求数据成功
                case 0:
                    // sendEmptyMessage(0) also arrives here with no obj and is passed over; only
                    // the message carrying the body is parsed.
                    if (msg.obj != null) {
                        String response = msg.obj.toString();
                        Gson gson = new Gson();
                        StoreWineListBean bean = AppJson.fromJson(gson, response, StoreWineListBean.class);
                        // An empty body or one that is not JSON changes nothing.
                        if (bean != null) {
                            if ("1".equals(bean.getCode())) {
                                if (!"[]".equals(bean.getData().getList())) {
                                    if (bean.getData().getList().size() > 0) {
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        base_empty.setVisibility(View.GONE);
                                        // Refresh: the old items are cleared, mDatas becomes the
                                        // reply's list, and a new adapter on it replaces the old
                                        // one. Load-more instead passes just the new page to
                                        // loadMoreData.
                                        if (true == isPull) {
                                            if (mDatas != null) {
                                                mDatas.clear();
                                            }
                                            mDatas = bean.getData().getList();
                                            mAdapter = new StoreWineListAdapter(getContext(), mDatas, mType);
                                            mRecyclerView.setAdapter(mAdapter);
                                        } else {
                                            mDatas = bean.getData().getList();
                                            mAdapter.loadMoreData(mDatas);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty page on refresh clears the adapter and shows
                                        // the empty view. On load-more it hides the empty view and
                                        // keeps pageIndex, so the next load-more moves on a page.
                                        if (true == isPull) {
                                            mAdapter.refreshData(bean.getData().getList());
                                            base_empty.setVisibility(View.VISIBLE);
                                        } else {
                                            base_empty.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                //下拉刷新
                case 1:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPull = true;
                            pageIndex = 1;
                            initNData(pageIndex);
                            // Skips completion when initData has not yet found the list view.
                            if (mRecyclerView != null) {
                                mRecyclerView.refreshComplete();
                            }
                        }
                    }, 1000);
                    break;
                //上拉加载
                case 2:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPull = false;
                            // The page is raised before sending; for example, from 1 to 2 after
                            // the first load.
                            pageIndex++;
                            initNData(pageIndex);
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreComplete();
                            }
                        }
                    }, 1000);

                    break;

            }
        }
    };

    /**
     * The type is stored under "type" in the arguments, which initView reads back.
     */
    public static StoreWineListFragment newInstance(int type) {
        Bundle args = new Bundle();
        fragment = new StoreWineListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_storewine_list;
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

        mAdapter = new StoreWineListAdapter(mContext, mDatas, mType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);

        // The loading view is hidden at start, and nothing in this class shows it again.
        base_loading.setVisibility(View.GONE);
        isPull = true;
        // The first load counts as a refresh, so its reply replaces the list.
        pageIndex = 1;
        initNData(pageIndex);
    }

    /**
     * The parameter shadows the pageIndex field; the field is written only to undo a load-more, as
     * pageIndex - 1.
     */
    public void initNData(final int pageIndex) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
            // A load-more that is not sent gives its page back, so the next one asks for it again.
            if (!isPull) this.pageIndex = pageIndex - 1;
        } else {
            // Preferences are read through the static MainActivity.activity rather than this
            // fragment's activity.
            String shop_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "shop_id");
            String store_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "store_id");
            // Sends "7" as a fixed argument, then the type and page as text.
            mainControl.getOrderList(AppContext.key, shop_id, store_id, "7", mType + "", pageIndex + "", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    DebugLogs.e("------>" + e);
                    // Example: a load-more for page 3 fails, the field returns to 2, and the next
                    // load-more asks for page 3 again.
                    if (!isPull) StoreWineListFragment.this.pageIndex = pageIndex - 1;
                }

                @Override
                public void onResponse(final String response, int id) {
                    DebugLogs.e("------数据==>pageIndex==" + pageIndex + "==数据==" + response);
                    // The thread only posts messages, so the Handler does the parsing and view
                    // changes.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(0);
                            Message msg = new Message();
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }).start();
                }
            });
        }
    }


    @Override
    public void onRefresh() {
        // The Handler waits one second, then reloads page 1.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLoadMore() {
        // The Handler waits one second, then asks for the next page.
        mHandler.sendEmptyMessage(2);
    }
}
