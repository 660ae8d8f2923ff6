/*
 * Binds category rows and highlights one of them. The row whose position equals selectTypeId gets
 * the blue drawable and white text; every other row gets a white background and grey text. Callers
 * change the selection through setSelectTypeId and must refresh the adapter for the highlight to
 * move. count is only stored and returned here.
 */
package com.calveria.kmstorebus.bean.cart;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.ShoppingClassBean;

import java.util.List;

public class TypeAdapter extends SimpleAdapter<ShoppingClassBean.DataBean.ClassListBean> {
    /**
     * Defaults to 0, so the first category is highlighted until a caller sets another index.
     */
    public int selectTypeId;
    public String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public TypeAdapter(Context context, List<ShoppingClassBean.DataBean.ClassListBean> datas) {
        super(context, R.layout.item_type,datas);
    }
    public int getSelectTypeId() {
        return selectTypeId;
    }

    public void setSelectTypeId(int selectTypeId) {
        this.selectTypeId = selectTypeId;
    }
    @Override
    protected void convert(BaseViewHolder viewHoder, ShoppingClassBean.DataBean.ClassListBean item) {
        TextView tvCount = viewHoder.getTextView(R.id.tvCount);
        TextView type = viewHoder.getTextView(R.id.type);
        type.setText(item.getClass_name());
        RelativeLayout itemView = viewHoder.getRelativeLayout(R.id.itemView);
        // getPosition() comes from the base adapter and is compared with the selected index. Both
        // branches set the background and text colour, so a recycled row does not keep an old
        // highlight.
        if (getPosition() == getSelectTypeId()) {
            itemView.setBackgroundResource(R.drawable.ic_car_blue);
            type.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            itemView.setBackgroundColor(Color.WHITE);
            type.setTextColor(Color.parseColor("#666666"));
        }
        if(Integer.valueOf(getItemCount())==0){
        }
    }

}
