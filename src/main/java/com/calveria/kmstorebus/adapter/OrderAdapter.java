/*
 * Shows scan results in a list, one row each, filling the name, address and rssi fields of the
 * adapter_scan_result layout.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.ResultBean;

import java.util.List;

public class OrderAdapter extends SimpleAdapter<ResultBean> {
    public OrderAdapter(Context context, List<ResultBean> datas) {
        super(context, R.layout.adapter_scan_result, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, ResultBean item) {
        // Every bind prints the item name to standard output.
        System.out.println("item=" + "name=" + item.getName());
        viewHoder.getTextView(R.id.txt_name).setText(item.getName());
        viewHoder.getTextView(R.id.txt_mac).setText(item.getAddress());
        viewHoder.getTextView(R.id.txt_rssi).setText(item.getRssi());
    }
}
