/*
 * Lists one tab of orders fetched from mainControl.getOrderList with the fixed kind "1", using
 * pull-to-refresh and paged load-more. initData builds the XRecyclerView and requests page 1 in
 * replace mode. Refresh and load-more gestures post messages 1 and 2 to mHandler, which after one
 * second sets isPull and pageIndex and calls initNData. Each response is passed back to mHandler
 * as message 0, which hides the loading view, parses the body and then replaces or extends the
 * rows. isPull and pageIndex are not declared here; they come from the base class and link these
 * steps.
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
import com.calveria.kmstorebus.adapter.GoodsListAdapter;
import com.calveria.kmstorebus.bean.GoodsListBean;
import com.calveria.kmstorebus.ui.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Refers to the instance from the most recent newInstance call. A later call overwrites it.
     */
    public static GoodsListFragment fragment;
    /**
     * Starts at 0 and is replaced by the "type" argument in initView. It is sent with every
     * request and given to each adapter.
     */
    private int mType = 0;

    private XRecyclerView mRecyclerView;
    private LinearLayout base_loading, base_empty;

    /**
     * An empty list so the adapter made in initData has rows to point at before the first page
     * arrives.
     */
    private List<GoodsListBean.DataBean.ListsBean> mDatas = new ArrayList<>();
    GoodsListAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_goodslist;
    }

    /**
     * The type is put into the arguments Bundle so initView can read it back.
     */
    public static GoodsListFragment newInstance(int type) {
        Bundle args = new Bundle();
        fragment = new GoodsListFragment();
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
        mAdapter = new GoodsListAdapter(getContext(), mDatas, mType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingListener(this);
        base_loading.setVisibility(View.GONE);

        //首次加载数据
        isPull = true;
        // First load: page 1, with isPull true so the response replaces the rows.
        pageIndex = 1;
        initNData(pageIndex);
    }

    /**
     * 根据，判断显示哪一页数据
     */
    public void initNData(final int pageIndex) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
            // A load-more that is not sent gives its page back, so the next one asks for it again.
            if (!isPull) this.pageIndex = pageIndex - 1;
        } else {
            String shop_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "shop_id");
            String store_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "store_id");

            // The kind "1" here is the value BookingListFragment sends as "3". Tab type and page
            // go as strings.
            mainControl.getOrderList(AppContext.key, shop_id, store_id, "1", "" + mType, "" + pageIndex, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    DebugLogs.e("------>" + e);
                    base_loading.setVisibility(View.GONE);
                    // The parameter holds the requested page, so the field becomes the last page
                    // that loaded.
                    if (!isPull) GoodsListFragment.this.pageIndex = pageIndex - 1;

                }

                @Override
                public void onResponse(final String response, int id) {
                    System.out.println("response=商品=" + response);
                    // Tab type 2 also logs the body at error level.
                    if (2 == mType) {
                        DebugLogs.e("待配送mType==" + response);
                    }
                    // mHandler first gets an empty message 0, which case 0 ignores because its obj
                    // is null. The second message, whose what is 0 by default, carries the body.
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
     * Created without a Looper argument, so it uses the Looper of the thread that constructs the
     * fragment, and handleMessage runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        String response = msg.obj.toString();
                        // The loading view is hidden for any body, even one that fails to parse.
                        base_loading.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        GoodsListBean bean = AppJson.fromJson(gson, response, GoodsListBean.class);
                        // An empty body or one that is not JSON changes nothing.
                        if (bean != null && "1".equals(bean.getCode())) {
                            // An empty page shows the empty view and drops the old rows only when
                            // replacing. When loading more, it hides the empty view and keeps the
                            // shown rows.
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

                                // In replace mode the old list is cleared, and a new adapter is
                                // built over the new page and set on the view.
                                if (isPull) {
                                    if (mDatas != null)
                                        mDatas.clear();
                                    mDatas = bean.getData().getLists();
                                    mAdapter = new GoodsListAdapter(getContext(), mDatas, mType);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else {
                                    // In append mode only this page's list is kept in mDatas and
                                    // passed to the adapter's loadMoreData.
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
                    // One second after a pull, page 1 is requested again in replace mode.
                    // refreshComplete then runs before the reply arrives.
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
                    // One second after the end is reached, pageIndex goes up by one, for example
                    // from 3 to 4, in append mode. loadMoreComplete runs before that page arrives.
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
        // Called by XRecyclerView on pull-down and handled through message 1.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLoadMore() {
        // Called by XRecyclerView at the end of the list and handled through message 2.
        mHandler.sendEmptyMessage(2);
    }
}
