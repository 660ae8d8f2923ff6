/*
 * Fills each item_havechef row from one ordered dish; SimpleAdapter creates and recycles the rows
 * and calls convert() for each position.
 */
package com.calveria.kmstorebus;

import android.content.Context;

import com.calveria.kmstorebus.bean.DeskOrderBean;
import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;

import java.util.List;

/**
 * 桌单里已下厨的菜品：名称、份数、价格
 */
public class HaveChefAdapter extends SimpleAdapter<DeskOrderBean.DataBean.ItemListBean> {

    public HaveChefAdapter(Context context, List<DeskOrderBean.DataBean.ItemListBean> datas) {
        super(context, R.layout.item_havechef, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, DeskOrderBean.DataBean.ItemListBean item) {
        viewHoder.getTextView(R.id.havechef_title).setText(item.getTitle());
        // Plain string concatenation, so a null num or price shows as the text null after the
        // sign.
        viewHoder.getTextView(R.id.havechef_num).setText("×" + item.getNum());
        viewHoder.getTextView(R.id.havechef_price).setText("¥" + item.getPrice());
    }
}
