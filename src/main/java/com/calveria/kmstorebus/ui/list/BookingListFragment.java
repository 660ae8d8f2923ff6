/*
 * Shows one tab of the shop's orders as a paged list with pull-to-refresh and load-more. initData
 * sets up the XRecyclerView and requests page 1 in replace mode. Pull and load-more gestures post
 * messages 1 and 2 to mHandler, which after a one-second delay sets isPull and pageIndex and calls
 * initNData. initNData asks mainControl.getOrderList for that page, and the body comes back to
 * mHandler as message 0, which parses it and either replaces the rows or appends the page. If a
 * load-more fails or is never sent, pageIndex goes back by one.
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
import com.calveria.kmstorebus.adapter.BookingListAdapter;
import com.calveria.kmstorebus.bean.BookingListBean;
import com.calveria.kmstorebus.ui.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BookingListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Holds the instance made by the latest newInstance call. Each call replaces it, whatever tab
     * type it was given.
     */
    public static BookingListFragment fragment;
    /**
     * Tab type. initView replaces it with the "type" argument, and it is sent with every request
     * and passed to each adapter.
     */
    private int mType = 1;
    /**
     * true means the next response replaces the list (first load or refresh); false means it is
     * appended (load more). Each tab's instance has its own.
     */
    public boolean isPull;

    XRecyclerView mRecyclerView;
    LinearLayout base_loading;
    LinearLayout base_empty;

    /**
     * Starts empty so the first adapter has a list before any page arrives.
     */
    private List<BookingListBean.DataBean.ListsBean> mDatas = new ArrayList<>();
    BookingListAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_bookinglist;
    }

    /**
     * The type travels in the arguments Bundle so initView can read it back from getArguments().
     */
    public static BookingListFragment newInstance(int type) {
        Bundle args = new Bundle();
        fragment = new BookingListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mType = getArguments().getInt("type");      //判断是哪个界面显示
    }

    @Override
    public void initData() {
        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.base_recly_view);
        base_loading = (LinearLayout) rootView.findViewById(R.id.base_loading);
        base_empty = (LinearLayout) rootView.findViewById(R.id.base_empty);

        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mAdapter = new BookingListAdapter(mContext, mDatas, mType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);

        base_loading.setVisibility(View.GONE);

        //首次加载数据
        isPull = true;
        // pageIndex is not declared in this class, so it is an inherited field. initNData's
        // parameter of the same name hides it inside that method.
        pageIndex = 1;
        initNData(pageIndex);
    }

    /**
     * 根据，判断显示哪一页数据
     */
    public void initNData(final int pageIndex) {
        // Example: after page 2 has loaded, a load-more raises pageIndex to 3. With no network it
        // is set back to 2, so the next load-more asks for 3 again. A refresh with no network
        // leaves pageIndex at 1.
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
            // A load-more that is not sent gives its page back, so the next one asks for it again.
            if (!isPull) this.pageIndex = pageIndex - 1;
        } else {
            // The shop and store ids come from saved preferences, read with MainActivity.activity
            // as the context.
            String shop_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "shop_id");
            String store_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "store_id");

            // This list sends the fixed value "3", where GoodsListFragment sends "1" to the same
            // call. The tab type and page are passed as strings.
            mainControl.getOrderList(AppContext.key, shop_id, store_id, "3", "" + mType, "" + pageIndex, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    DebugLogs.e("------>" + e);
                    base_loading.setVisibility(View.GONE);
                    // Here pageIndex is the parameter, so the field ends up one below the page
                    // that failed.
                    if (!isPull) BookingListFragment.this.pageIndex = pageIndex - 1;
                }

                @Override
                public void onResponse(final String response, int id) {
                    DebugLogs.e("------数据==>pageIndex==" + pageIndex + "==数据==" + response);
                    // The first, empty message 0 has a null obj and case 0 skips it. The second
                    // message's what defaults to 0, and it carries the body to mHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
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
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * handleMessage runs on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        String response = msg.obj.toString();
                        Gson gson = new Gson();
                        BookingListBean bean = AppJson.fromJson(gson, response, BookingListBean.class);
                        // Only code "1" updates the list. Other codes, an empty body or one that
                        // is not JSON leave the screen unchanged.
                        if (bean != null && "1".equals(bean.getCode())) {
                            // An empty page shows the empty view and drops the old rows only in
                            // replace mode. When loading more, it hides the empty view and keeps
                            // the rows already shown.
                            if ("[]".equals(bean.getData().getLists()) || bean.getData().getLists().size() <= 0) {
                                if (true == isPull) {
                                    mAdapter.refreshData(bean.getData().getLists());
                                    base_empty.setVisibility(View.VISIBLE);
                                } else {
                                    base_empty.setVisibility(View.GONE);
                                }
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                base_empty.setVisibility(View.GONE);

                                // Replace mode clears the old list, then builds and installs a new
                                // adapter over the new page's list.
                                if (isPull) {
                                    if (mDatas != null)
                                        mDatas.clear();
                                    mDatas = bean.getData().getLists();
                                    mAdapter = new BookingListAdapter(getContext(), mDatas, mType);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else {
                                    // In load-more mode mDatas points at this page's list alone,
                                    // and that list is handed to the existing adapter's
                                    // loadMoreData.
                                    mDatas = bean.getData().getLists();
                                    mAdapter.loadMoreData(mDatas);
                                }
                                //刷新数据
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 1:
                    // A refresh waits one second and then asks again for page 1 in replace mode.
                    // refreshComplete runs right after the request is sent, not when its response
                    // arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPull = true;
                            pageIndex = 1;
                            initNData(pageIndex);
                            if (mRecyclerView != null)
                                mRecyclerView.refreshComplete();
                        }
                    }, 1000);
                    break;
                case 2:
                    // A load-more waits one second, then moves on one page, for example from 1 to
                    // 2, in append mode. loadMoreComplete also runs before that page arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPull = false;
                            pageIndex++;
                            initNData(pageIndex);
                            if (mRecyclerView != null)
                                mRecyclerView.loadMoreComplete();
                        }
                    }, 1000);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLoadMore() {
        mHandler.sendEmptyMessage(2);
    }
}
