/*
 * Single-choice list of payment methods built from maps with keys imgIDs and textPayName. selectID
 * holds the chosen position, and getView checks a row's radio button only when its position equals
 * selectID. A click on a button stores the new position and reports it to the registered listener.
 * The buttons are not in a group, so other rows change look only when the list is bound again.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calveria.kmstorebus.R;

import java.util.List;
import java.util.Map;

/**
 * 支付方式单选列表：每行图标 (imgIDs)、名称 (textPayName)、单选按钮
 */
public class PayTypeAdapter extends BaseAdapter {

    private Context context;
    List<Map<String, Object>> list;
    /**
     * Starts at 0, so the first row is checked until setSelectID or a click changes it.
     */
    private int selectID;

    private OnMyCheckChangedListener mCheckChange;

    public PayTypeAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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

    /**
     * Stores the position only; the list shows it after notifyDataSetChanged.
     */
    public void setSelectID(int position) {
        this.selectID = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_paytype, parent, false);
            holder = new ViewHolder();
            holder.img_pay_icon = (ImageView) convertView.findViewById(R.id.img_pay_icon);
            holder.text_pay_name = (TextView) convertView.findViewById(R.id.text_pay_name);
            holder.rdBtn = (RadioButton) convertView.findViewById(R.id.radio_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> item = list.get(position);
        Object img = item.get("imgIDs");
        // Only an Integer is used as a drawable id. Otherwise the icon is left as it was, which on
        // a recycled row is the previous row's icon.
        if (img instanceof Integer) {
            holder.img_pay_icon.setImageResource((Integer) img);
        }
        // String.valueOf turns a missing name into the text null.
        holder.text_pay_name.setText(String.valueOf(item.get("textPayName")));

        // 根据selectID来设置radioButton的选中状况
        holder.rdBtn.setChecked(selectID == position);
        // Replaced on every bind, so the listener captures the position the row shows now, not the
        // one it was created for.
        holder.rdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates selectID and calls the listener but does not refresh the list, so the
                // previously checked row stays checked until the list is bound again.
                selectID = position;
                if (mCheckChange != null) {
                    mCheckChange.setSelectID(selectID);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView text_pay_name;
        ImageView img_pay_icon;
        RadioButton rdBtn;
    }

    //注册回调接口的方法，供外部调用
    public void setOncheckChanged(OnMyCheckChangedListener l) {
        this.mCheckChange = l;
    }

    //选中项改变时的回调接口
    public interface OnMyCheckChangedListener {
        /**
         * Receives the clicked row's position.
         */
        public void setSelectID(int selectID);
    }
}
