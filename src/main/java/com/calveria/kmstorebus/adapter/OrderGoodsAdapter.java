/*
 * Shows the goods of an order, one row per order item, in one of two forms. An item with sub-items
 * shows a nickname header above a nested list driven by OrderGoodsItem. An item without them shows
 * its title, the sku alias in brackets, a quantity and a retreat status.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.GoodsListBean;

import java.util.List;

public class OrderGoodsAdapter extends SimpleAdapter<GoodsListBean.DataBean.ListsBean.OrderItemsBean> {


    public OrderGoodsAdapter(Context context, List<GoodsListBean.DataBean.ListsBean.OrderItemsBean> datas) {
        super(context, R.layout.adapter_ordergoods, datas);

    }

    @Override
    protected void convert(BaseViewHolder viewHoder, GoodsListBean.DataBean.ListsBean.OrderItemsBean item) {
        RelativeLayout ll_item = viewHoder.getRelativeLayout(R.id.ordergoods_ll_item);
        LinearLayout ll_fight = viewHoder.getLinearLayout(R.id.ordergoods_ll_fight);
        // A null or empty sub-item list both fall through to the plain goods row.
        if (item.getItems() != null && item.getItems().size() > 0) {
            ll_fight.setVisibility(View.VISIBLE);
            ll_item.setVisibility(View.GONE);
            //拼团的子条目Item
            viewHoder.getTextView(R.id.ordergoods_title).setText(item.getNickName());
            XRecyclerView mRecyclerView = viewHoder.getXRecyclerView(R.id.adapter_ordergoods_view);
            // The nested list gets a new layout setup and a new OrderGoodsItem adapter on every
            // bind. Pull-to-refresh and load-more are turned off because it only shows the given
            // sub-items.
            XRecyclerViewHelper.init().setLinearLayout(context, mRecyclerView);
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.setPullRefreshEnabled(false);

            OrderGoodsItem mAdapter = new OrderGoodsItem(context, item.getItems());
            mRecyclerView.setAdapter(mAdapter);
        } else {
            //非拼团商品子条目item
            ll_item.setVisibility(View.VISIBLE);
            ll_fight.setVisibility(View.GONE);

            // sku_alias must not be null, since isEmpty is called on it directly. A title "Tea"
            // with alias "Large" shows "Tea(Large)", and an empty alias shows just "Tea".
            if (!item.getSku_alias().isEmpty()) {
                viewHoder.getTextView(R.id.ordergoods_item_shopname).setText(item.getItem_title() + "(" + item.getSku_alias() + ")");
            } else {
                viewHoder.getTextView(R.id.ordergoods_item_shopname).setText(item.getItem_title());
            }
            viewHoder.getTextView(R.id.ordergoods__item_shopnum).setText("x" + item.getItem_num());
            // Each branch hides the other section, so a recycled row shows only its own.
            viewHoder.getTextView(R.id.ordergoods_statu).setText(item.getIs_retreat());
        }
    }
}
