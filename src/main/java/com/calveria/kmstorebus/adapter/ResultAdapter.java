/*
 * Binds Bluetooth printer entries in one of two modes chosen by islin at construction. Mode 0
 * lists scanned devices with their name, address and signal strength. Mode 1 shows the connected
 * device with a stop control that disconnects through PrinterActivity's static instance and hides
 * its paired list.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.ResultBean;
import com.calveria.kmstorebus.ui.seting.PrinterActivity;

import java.util.List;

/**
 * 类说明：扫描搜索的蓝牙设备的集合列表
 */

public class ResultAdapter extends SimpleAdapter<ResultBean> {
    /**
     * 0 lists scan results and 1 shows the connected device; any other value leaves the name and
     * address views unset in convert.
     */
    int islin = 0;

    public ResultAdapter(Context context, List<ResultBean> datas, int islin) {
        super(context, R.layout.adapter_scan_result, datas);
        this.islin = islin;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final ResultBean item) {
        System.out.println("item=" + "name=" + item.getName());
        TextView txt_stop = viewHoder.getTextView(R.id.txt_stop);
        ImageView ic_rssi = viewHoder.getImageView(R.id.ic_rssi);
        if (islin == 0) {
            viewHoder.getTextView(R.id.txt_name).setText(item.getName());
            viewHoder.getTextView(R.id.txt_mac).setText(item.getAddress());
            viewHoder.getTextView(R.id.txt_rssi).setText(item.getRssi());
            ic_rssi.setVisibility(View.VISIBLE);
        } else if (1 == islin) {
            viewHoder.getTextView(R.id.txt_name).setText(item.getName() + "(已连接)");
            txt_stop.setVisibility(View.VISIBLE);
        }

        // The listener is attached in both modes, but it can fire only while txt_stop is visible,
        // which mode 1 ensures.
        txt_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrinterActivity.activity.disconnect();
                PrinterActivity.mPairedRecyclerView.setVisibility(View.GONE);
            }
        });
    }
}
