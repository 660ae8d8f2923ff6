/*
 * Shows a list of items, each with a title, an image loaded by Glide, its usable count and an
 * adjustable count. Plus and minus icons move the adjustable count between 0 and the usable count.
 * Edits are written into the items of the list given to the constructor, which the adapter keeps
 * by reference, and the adapter is then redrawn. Every getView call also reports to an optional
 * listener whether all items are selected, along with that list.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbevik.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.VerificationCodeBean;

import java.util.List;

public class DialogHighQrcodeAdapter extends BaseAdapter {

    private Context context;
    private List<VerificationCodeBean.DataBean.AssortBean> list;
    private int selectID;
    private OnResfreshListener mOnResfreshListener;


    public DialogHighQrcodeAdapter(Context context, List<VerificationCodeBean.DataBean.AssortBean> list) {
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
        // Row ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    public void setSelectID(int position) {
        selectID = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent drops the root layout_* attributes of the item layout.
            // The holder caches the child lookups in the view's tag so recycled views skip
            // findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialoghighqrcode_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.dialoghighqrcode_title);
            holder.usernum = (TextView) convertView.findViewById(R.id.dialoghighqrcode_usernum);
            holder.countnum = (TextView) convertView.findViewById(R.id.dialoghighqrcode_countnum);
            holder.img = (ImageView) convertView.findViewById(R.id.dialoghighqrcode_img);
            holder.ivadd = (ImageView) convertView.findViewById(R.id.dialoghighqrcode_ivadd);
            holder.ivminus = (ImageView) convertView.findViewById(R.id.dialoghighqrcode_ivminus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VerificationCodeBean.DataBean.AssortBean assortBean = list.get(position);
        holder.title.setText(assortBean.getTitle());
        holder.usernum.setText("可用次数：" + assortBean.getNum());
        holder.countnum.setText(assortBean.getDefault_num());
        Glide.with(context).load(assortBean.getPic()).into(holder.img);
        final ViewHolder finalHolder = holder;
        holder.ivadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bound is checked against the count on screen, but the increment starts from
                // the item's stored default_num. Example: num "3" and shown "2" store 3, while
                // shown "3" shows the limit toast. Integer.valueOf throws NumberFormatException on
                // empty or non-numeric text.
                int shownCount = Integer.valueOf(finalHolder.countnum.getText().toString().trim());
                int defaultCount = Integer.valueOf(assortBean.getDefault_num());
                int usableCount = Integer.valueOf(assortBean.getNum());
                if (usableCount > shownCount) {
                    defaultCount += 1;
                    list.get(position).setDefault_num(defaultCount + "");
                    // The redraw runs getView again for the visible rows, which also fires the
                    // listener callback.
                    notifyDataSetChanged();
                    finalHolder.countnum.setText(defaultCount + "");
                } else {
                    ToastUtil.showToast(context, "超过操作限制！");
                }
            }
        });

        holder.ivminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shownCount = Integer.valueOf(finalHolder.countnum.getText().toString().trim());
                int defaultCount = Integer.valueOf(assortBean.getDefault_num());
                // The lower bound is 0: shown "1" stores 0, and shown "0" shows the limit toast.
                if (shownCount > 0) {
                    defaultCount -= 1;
                    list.get(position).setDefault_num(defaultCount + "");
                    notifyDataSetChanged();
                    finalHolder.countnum.setText(defaultCount + "");
                } else {
                    ToastUtil.showToast(context, "超过操作限制！");
                }
            }
        });

        // isSelect ends true only when every item is selected. The loop stops at the first
        // unselected item, and an empty list leaves the flag false. The check runs on each getView
        // call, so the listener is called once per bound row.
        if (mOnResfreshListener != null) {
            boolean isSelect = false;
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isSelect()) {
                    isSelect = false;
                    break;
                } else {
                    isSelect = true;
                }
            }
            mOnResfreshListener.onResfresh(isSelect, list);
        }
        return convertView;
    }

    public void setResfreshListener(OnResfreshListener listener) {
        mOnResfreshListener = listener;
    }

    /**
     * Receives the all-selected flag and the adapter's list from getView.
     */
    public interface OnResfreshListener {
        void onResfresh(boolean isSelect, List<VerificationCodeBean.DataBean.AssortBean> list);
    }

    static class ViewHolder {
        TextView title;
        TextView usernum;
        TextView countnum;
        ImageView img;
        ImageView ivadd;
        ImageView ivminus;

    }
}
