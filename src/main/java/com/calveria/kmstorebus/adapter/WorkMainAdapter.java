/*
 * Shows desk category names in item_menu rows, reusing recycled views. Each position maps to the
 * TypeListBean that getItem returns.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.CategoryBean;

import java.util.List;

/**
 * 桌台分类列表（分类名称）
 */
public class WorkMainAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryBean.DataBean.TypeListBean> list;

    public WorkMainAdapter(Context context, List<CategoryBean.DataBean.TypeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // list must be non-null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same item_menu layout as MenuAdapter but without its highlight, so every row
        // looks alike.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        }
        // Looked up on every bind because no holder is kept.
        TextView name = (TextView) convertView.findViewById(R.id.item_menu_name);
        name.setText(list.get(position).getName());
        return convertView;
    }
}
