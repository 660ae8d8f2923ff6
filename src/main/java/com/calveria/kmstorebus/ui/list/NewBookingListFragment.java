/*
 * Shows a paged list of orders requested with list code "5" for the saved shop and store ids and
 * the type given to newInstance. Every step goes through mHandler: onRefresh and onLoadMore post
 * messages 1 and 2, which wait one second, set isPull and pageIndex and call initNData. The reply
 * comes back as a what-0 message carrying the body, which is parsed and either builds a new
 * adapter or appends to the current one. No adapter exists until the first non-empty page, and
 * isPull, pageIndex, mDatas and mAdapter are the state these steps share.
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
import com.calveria.kmstorebus.adapter.NewBookingListAdapter;
import com.calveria.kmstorebus.bean.NewBookingBean;
import com.calveria.kmstorebus.ui.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Each instance serves one type; the static fragment field also keeps the last instance
 * newInstance built.
 */
public class NewBookingListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private XRecyclerView mRecyclerView;
    private LinearLayout base_loading;  //  加载数据View
    private LinearLayout base_empty;    //  加载为空View
    /**
     * true: the next non-empty page gets a new adapter holding only that page; false: it is
     * appended. Also decides whether an unsent or failed request gives its page number back.
     */
    public boolean isPull = false;
    /**
     * Null until a non-empty page arrives, which is why the load-more and empty-page branches
     * check it before use.
     */
    NewBookingListAdapter mAdapter;
    private int mType = 0;
    private List<NewBookingBean.DataBean.ListsBean> mDatas = new ArrayList<>();
    /**
     * Each newInstance call overwrites it with the new instance.
     */
    public static NewBookingListFragment fragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_newbookinglist;
    }

    /***
     * 生成Fragment的实例
     */
    public static NewBookingListFragment newInstance(int type) {

        Bundle args = new Bundle();

        fragment = new NewBookingListFragment();

        args.putInt("type", type);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView() {
        mType = getArguments().getInt("type");
        DebugLogs.e("新预订类型==" + mType);
    }

    @Override
    public void initData() {

        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.base_recly_view);
        base_loading = (LinearLayout) rootView.findViewById(R.id.base_loading);
        base_empty = (LinearLayout) rootView.findViewById(R.id.base_empty);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingListener(this);
        // The first load is a refresh, so the first page builds a new adapter; mAdapter is null
        // until then, and a load-more before it builds the adapter the same way.
        isPull = true;
        pageIndex = 1;
        initNData(pageIndex);
    }


    /**
     * Sends the literal "5" with the type and page as text; the ids are read through the static
     * MainActivity.activity rather than this fragment's own activity.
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
            mainControl.getOrderList(AppContext.key, shop_id, store_id ,"5", mType + "", pageIndex + "", new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    DebugLogs.e("------>" + e);
                    // Uses the captured page number, so a failed load-more of page 3 sets the
                    // field back to 2 and the next load-more asks for 3 again.
                    if (!isPull) NewBookingListFragment.this.pageIndex = pageIndex - 1;
                }

                @Override
                public void onResponse(final String response, int id) {

                    DebugLogs.e("------新预约数据==>" + "pageIndex==" + pageIndex + "==数据==" + response);

                    // Two messages go out, both with what 0: this one has no obj, so case 0 skips
                    // it; the next carries the body.
                    mHandler.sendEmptyMessage(0);
                    Message message = new Message();
                    message.obj = response;
                    mHandler.sendMessage(message);

                }
            });
        }

    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; case 0 handles a reply, 1 a delayed refresh and 2 a delayed load-more.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        String response = msg.obj.toString();
                        DebugLogs.e("ruhs=新预订5555555" + response);
                        Gson gson = new Gson();
                        NewBookingBean bean = AppJson.fromJson(gson, response, NewBookingBean.class);
                        // An empty body or one that is not JSON changes nothing.
                        if (bean != null && "1".equals(bean.getCode())) {
                            if (!"[]".equals(bean.getData().getLists()) && bean.getData().getLists().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                base_empty.setVisibility(View.GONE);
                                // A refresh, or a page with no adapter yet, swaps in a new adapter
                                // holding only this page; load-more appends the page to the
                                // current adapter.
                                if (isPull || mAdapter == null) {
                                    // The old list is cleared before mDatas is pointed at the new
                                    // page, which goes to a fresh adapter built with the activity
                                    // and mType.
                                    if (mDatas != null) {
                                        mDatas.clear();
                                    }
                                    // Reads row 0 only for the log; the size check above means it
                                    // exists.
                                    DebugLogs.e("ruhs=新预订5555555" + bean.getData().getLists().get(0).getNickname());
                                    mDatas = bean.getData().getLists();
                                    mAdapter = new NewBookingListAdapter(getActivity(), mDatas,mType);
                                    mRecyclerView.setAdapter(mAdapter);

                                } else {
                                    mDatas = bean.getData().getLists();
                                    // Appends to the current adapter; mDatas then refers to this
                                    // page alone.
                                    mAdapter.loadMoreData(mDatas);
                                }

                                mAdapter.notifyDataSetChanged();


                            } else {
                                // An empty refreshed page shows the empty view and, when an
                                // adapter exists, gives it the empty list; an empty load-more page
                                // hides the empty view.
                                if (true == isPull) {
                                    if (mAdapter != null) {
                                        mAdapter.refreshData(bean.getData().getLists());
                                    }
                                    base_empty.setVisibility(View.VISIBLE);     //  没有数据显示
                                } else {
                                    base_empty.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    // A new Handler on this same looper waits one second before restarting at page
                    // 1.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPull = true;
                            pageIndex = 1;
                            initNData(pageIndex);
                            // The indicator stops right after the request is sent; mRecyclerView
                            // is null until initData has run, hence the check.
                            if (mRecyclerView != null) {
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
                            // The page goes up before the request and is lowered by one again if
                            // the request is not sent or fails, e.g. 2 becomes 3 and then back to
                            // 2.
                            pageIndex = pageIndex + 1;
                            initNData(pageIndex);
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreComplete();
                            }
                        }
                    }, 1000);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Only posts a message; mHandler's case 1 or 2 does the work after its delay.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLoadMore() {
        mHandler.sendEmptyMessage(2);
    }


}
