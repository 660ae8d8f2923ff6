/*
 * Spinner adapter over the mini-program list. The closed spinner and its dropdown share one bind
 * path and differ only in layout. The selected position indexes straight into the list, so
 * getItem(position) returns the matching OpenListBean.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveria.kmstorebus.bean.AppletsBean;

import java.util.List;

/**
 * 存酒：选择小程序的下拉框，位置即列表下标
 */
public class AppletsAdapter extends BaseAdapter {
    private Context context;
    private List<AppletsBean.DataBean.OpenListBean> list;

    public AppletsAdapter(Context context, List<AppletsBean.DataBean.OpenListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty spinner. getItem and bind assume a non-null list and a
        // position below its size.
        return list == null ? 0 : list.size();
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
        // simple_spinner_item is used for the closed view and simple_spinner_dropdown_item for
        // open rows; both contain text1, which bind fills.
        return bind(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    /**
     * Reuses convertView when one is given, but looks up text1 on every bind since no holder is
     * kept.
     */
    private View bind(int layout, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getName());
        return convertView;
    }
}
