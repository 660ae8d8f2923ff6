/*
 * Binds the lines of a goods message and picks one of two layouts for each line. A line with
 * sub-items is shown as a group, with its nickname as the title and a nested XRecyclerView that
 * lists the sub-items through OrderGoodsMsgItem. A line without sub-items is shown as a single
 * goods line with its title, an optional SKU alias and its quantity.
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
import com.calveria.kmstorebus.bean.GoodsMsgBean;

import java.util.List;

public class MsgAdapter extends SimpleAdapter<GoodsMsgBean.DataBean.OrderItemsBean> {
    public MsgAdapter(Context context, List<GoodsMsgBean.DataBean.OrderItemsBean> datas) {
        super(context, R.layout.adapter_msgitem, datas);

    }

    @Override
    protected void convert(BaseViewHolder viewHoder, GoodsMsgBean.DataBean.OrderItemsBean item) {

        RelativeLayout ll_item = viewHoder.getRelativeLayout(R.id.msgitem_ll_item);
        LinearLayout ll_fight = viewHoder.getLinearLayout(R.id.msgitem_ll_fight);
        // Each branch shows its own section and hides the other, so a recycled row shows only
        // the section of the item bound now.
        if (item.getItems() != null && item.getItems().size() > 0) {

            ll_fight.setVisibility(View.VISIBLE);
            ll_item.setVisibility(View.GONE);
            //填充数据
            viewHoder.getTextView(R.id.msgitem_title).setText(item.getNickName());
            XRecyclerView mRecyclerView = viewHoder.getXRecyclerView(R.id.adapter_msgitem_view);
            // The nested list gets a linear layout with load-more and pull-to-refresh turned off.
            XRecyclerViewHelper.init().setLinearLayout(context, mRecyclerView);
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.setPullRefreshEnabled(false);
            // A new OrderGoodsMsgItem is created on every bind, so the nested list always shows
            // the sub-items of the line bound now.
            OrderGoodsMsgItem mAdapter = new OrderGoodsMsgItem(context, item.getItems());
            mRecyclerView.setAdapter(mAdapter);

        } else {

            ll_item.setVisibility(View.VISIBLE);
            ll_fight.setVisibility(View.GONE);
            // The alias is added in parentheses only when it is non-null and non-empty: title Tea
            // with alias Large shows Tea(Large), while an empty alias shows just Tea.
            if (item.getSku_alias() != null && !item.getSku_alias().isEmpty()) {
                viewHoder.getTextView(R.id.msgitem_item_shopname).setText(item.getItem_title() + "(" + item.getSku_alias() + ")");
            } else {
                viewHoder.getTextView(R.id.msgitem_item_shopname).setText(item.getItem_title());
            }

            // The quantity is prefixed with x, so a count of 3 shows as x3.
            viewHoder.getTextView(R.id.msgitem__item_shopnum).setText("x" + item.getItem_num());
        }
    }
}
