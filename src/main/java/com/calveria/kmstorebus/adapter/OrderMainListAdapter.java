/*
 * Binds handled orders to rows that each hold a nested list. The goods list passed to the
 * constructor is kept in mGoodDatas.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.HandleListBean;
import com.calveria.kmstorebus.bean.OrderGoodsBean;

import java.util.List;

public class OrderMainListAdapter extends SimpleAdapter<HandleListBean.DataBean> {

    private List<OrderGoodsBean> mGoodDatas;
    public OrderMainListAdapter(Context context, List<HandleListBean.DataBean> datas,List<OrderGoodsBean> mDatas) {
        super(context, R.layout.adapter_ordermainlist, datas);
        mGoodDatas = mDatas;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, HandleListBean.DataBean item) {
        // Each bind gives the nested list a linear layout and turns off its pull-to-refresh and
        // load-more. No field of the bound item is read here.
        XRecyclerView mRecyclerView = viewHoder.getXRecyclerView(R.id.hand_recly_view);
        XRecyclerViewHelper.init().setLinearLayout(context, mRecyclerView);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
    }

}
