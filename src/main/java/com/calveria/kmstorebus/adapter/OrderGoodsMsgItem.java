/*
 * Binds order item details into the same row layout that OrderGoodsItem uses, filling only the
 * name and quantity.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.GoodsMsgBean;

import java.util.List;

public class OrderGoodsMsgItem extends SimpleAdapter<GoodsMsgBean.DataBean.OrderItemsBean.ItemsBean> {

    public OrderGoodsMsgItem(Context context, List<GoodsMsgBean.DataBean.OrderItemsBean.ItemsBean> datas) {
        super(context, R.layout.adapter_ordergoodsitem, datas);

    }

    @Override
    protected void convert(BaseViewHolder viewHoder, GoodsMsgBean.DataBean.OrderItemsBean.ItemsBean item) {
        // The brackets are always added, so an empty alias on "Tea" shows "Tea()". The status
        // field of the shared layout is never set here.
        viewHoder.getTextView(R.id.ordergoods_name).setText(item.getItem_title() + "(" + item.getSku_alias() + ")");
        viewHoder.getTextView(R.id.ordergoods_num).setText("x" + item.getItem_num());
    }

}
