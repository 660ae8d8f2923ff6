/*
 * Lists category names in item_menu rows and marks one row as selected. The selected index lives
 * in the adapter, and getView paints every row from it. Changing the selection therefore means
 * calling setSelectItem and then refreshing the list.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveria.kmstorebus.R;

import java.util.List;

/**
 * 工作台左侧的分类菜单，选中行高亮
 */
public class MenuAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first row is highlighted before any selection.
     */
    private int selectItem = 0;

    public MenuAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the index only; rows repaint once the caller calls notifyDataSetChanged.
     */
    public void setSelectItem(int position) {
        this.selectItem = position;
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
        TextView name;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
            name = (TextView) convertView.findViewById(R.id.item_menu_name);
            // The TextView itself is the tag, so recycled rows skip findViewById.
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(list.get(position));
        // Both branches set the background and text color because a recycled row may still carry
        // the other look.
        if (position == selectItem) {
            convertView.setBackgroundColor(Color.WHITE);
            name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            convertView.setBackgroundColor(0xFFF2F2F2);
            name.setTextColor(0xFF333333);
        }
        return convertView;
    }
}
