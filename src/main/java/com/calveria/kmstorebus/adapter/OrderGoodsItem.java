/*
 * Binds the sub-items of a group order into the nested list created by OrderGoodsAdapter. Each row
 * shows the title with the sku alias, the quantity and the retreat status.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.GoodsListBean;

import java.util.List;

public class OrderGoodsItem extends SimpleAdapter<GoodsListBean.DataBean.ListsBean.OrderItemsBean.ItemsBean> {

    public OrderGoodsItem(Context context, List<GoodsListBean.DataBean.ListsBean.OrderItemsBean.ItemsBean> datas) {
        super(context, R.layout.adapter_ordergoodsitem, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, GoodsListBean.DataBean.ListsBean.OrderItemsBean.ItemsBean item) {
        // sku_alias must be non-null. The brackets are added only when it is non-empty, so "Tea"
        // with alias "Large" becomes "Tea(Large)".
        if (!item.getSku_alias().isEmpty()) {
            viewHoder.getTextView(R.id.ordergoods_name).setText(item.getItem_title() + "(" + item.getSku_alias() + ")");
        } else {
            viewHoder.getTextView(R.id.ordergoods_name).setText(item.getItem_title());
        }
        viewHoder.getTextView(R.id.ordergoods_num).setText("x" + item.getItem_num());
        viewHoder.getTextView(R.id.ordergoods_statu).setText(item.getIs_retreat());
    }
}
