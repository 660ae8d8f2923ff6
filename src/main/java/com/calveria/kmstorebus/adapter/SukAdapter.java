/*
 * Lists the SKU variants of a goods item as selectable rows and highlights one of them. getView
 * builds a row or reuses one and shows the variant alias. The row at index selectTypeId gets the
 * selected background and blue text, and every other row gets the unselected look.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbevik.utils.DebugLogs;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.ShoppingCartGoodsBean;

import java.util.List;

/**
 * 商品规格二级adapter
 */
public class SukAdapter extends BaseAdapter {

    private Context context;
    private List<ShoppingCartGoodsBean.DataBean.ItemListBean.SkusBean> mList;
    public SukAdapter(Context context,List<ShoppingCartGoodsBean.DataBean.ItemListBean.SkusBean> list) {
        this.context = context;
        this.mList = list;
    }

    public int getSelectTypeId() {
        return selectTypeId;
    }

    /**
     * This only stores the index; the rows change their look the next time the list redraws them.
     */
    public void setSelectTypeId(int selectTypeId) {
        this.selectTypeId = selectTypeId;
    }

    /**
     * Row index of the highlighted variant. It starts at 0, so the first row shows as selected
     * until it is set otherwise, and a value outside the list highlights no row.
     */
    public int selectTypeId;

    @Override
    public int getCount() {
        // With a null list there are no rows, so getView never reads it.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold ;
        ShoppingCartGoodsBean.DataBean.ItemListBean.SkusBean bean = mList.get(i);
        // A new row is inflated only when no recycled view is given; its views are found once and
        // kept in a ViewHold stored as the view's tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_sku, null);
            viewHold = new ViewHold();
            viewHold.tv_name = (TextView)view.findViewById(R.id.skuitem_name);
            viewHold.item_work_bg = (RelativeLayout) view.findViewById(R.id.skuitem_bg);
            view.setTag(viewHold);
        }else {
            viewHold = (ViewHold) view.getTag();
        }
        DebugLogs.e("规格===" + mList.get(i).getAlias());

        viewHold.tv_name.setText(mList.get(i).getAlias());
        if (i == getSelectTypeId()) {
            viewHold.item_work_bg.setBackgroundResource(R.drawable.icon_xz);
            viewHold.tv_name.setTextColor(Color.parseColor("#2A93FF"));
        } else {
            viewHold.item_work_bg.setBackgroundResource(R.drawable.icon_wxz);
            viewHold.tv_name.setTextColor(Color.parseColor("#787878"));
        }

        return view;
    }

    private static class ViewHold {
        private TextView tv_name;
        private RelativeLayout item_work_bg;

    }
}
