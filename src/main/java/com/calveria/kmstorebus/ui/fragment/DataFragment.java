/*
 * Shows sales statistics. initView sets up a pull-to-refresh list of chart rows with a header of
 * three running-number counters, and initData requests the figures through mainControl. A non-null
 * reply is parsed by setDatas, which fills the counters and replaces both the row list and the
 * adapter. A pull refresh repeats initData, and load-more is turned off.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.jalbevik.view.textview.NumberRunningTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.DataCountAdapter;
import com.calveria.kmstorebus.bean.DataCountBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DataFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Starts empty so the first adapter has a list; setDatas swaps in the list from each reply.
     */
    private List<DataCountBean.DataBean.ChartsBean> mDatas = new ArrayList<>();
    @Bind(R.id.data_recly_view)
    XRecyclerView mRecyclerView;
    DataCountAdapter mAdapter;

    View view;
    NumberRunningTextView dataTvAmout, dataTvNum, dataTvPrice;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_layout_data;
    }

    @Override
    public void initView() {
        XRecyclerViewHelper.init().setLinearLayout(getActivity(),mRecyclerView);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mAdapter = new DataCountAdapter(getActivity(), mDatas);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated against the activity's content view with attachToRoot false, so its layout
        // params resolve but it is attached only through addHeaderView.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_data_top,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        dataTvAmout = (NumberRunningTextView) view.findViewById(R.id.data_tv_amout);
        dataTvNum = (NumberRunningTextView) view.findViewById(R.id.data_tv_num);
        dataTvPrice = (NumberRunningTextView) view.findViewById(R.id.data_tv_price);
        mRecyclerView.addHeaderView(view);


    }

    @Override
    public void initData() {
        mainControl.getDataIndex(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("异常=" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("response=" + response);
                if (response != null) {
                    setDatas(response);
                }
            }
        });
    }


    public void setDatas(String response) {
        // The reply must carry a data object: sumPrice, totalNums and singlePrice go to the three
        // counters, and charts becomes the new row list; a fresh adapter is set each time rather
        // than the old one being notified.
        DataCountBean bean = gson.fromJson(response, DataCountBean.class);
        dataTvAmout.setContent(bean.getData().getSumPrice());
        dataTvNum.setContent(bean.getData().getTotalNums());
        dataTvPrice.setContent(bean.getData().getSinglePrice());
        mDatas = bean.getData().getCharts();
        mAdapter = new DataCountAdapter(getActivity(), mDatas);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // refreshComplete is called right after the request is started, not from its callback.
        initData();
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onLoadMore() {


    }

}
