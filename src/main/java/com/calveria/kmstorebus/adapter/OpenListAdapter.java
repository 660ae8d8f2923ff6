/*
 * Fills one list row per item with that item's title, using the item_openlist_item layout.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.AppletsBean;

import java.util.List;

public class OpenListAdapter extends SimpleAdapter<AppletsBean.DataBean.ItemListBean> {

    public OpenListAdapter(Context context, List<AppletsBean.DataBean.ItemListBean> datas) {
        super(context, R.layout.item_openlist_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, AppletsBean.DataBean.ItemListBean item) {
           // The title is shown as returned, with no fallback for an empty value.
           viewHoder.getTextView(R.id.openlist_item_title).setText(item.getTitle());
    }
}
