/*
 * Binds each self-service order item to one row of the adapter_selfheiplist layout. SimpleAdapter
 * is given the layout and the list, and it calls convert once per row to copy the order fields
 * into that row's text views.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.api.MainControl;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.SelfHelpMainBean;
import com.calveria.kmstorebus.util.DialogCommon;

import java.util.List;

/**
 * 自助点餐列表
 */
public class SelfHelpMainAdapter extends SimpleAdapter<SelfHelpMainBean.DataBean.ListsBean>{
     MainControl mainControl;
     DialogCommon dialogCommon;
    int mType;
    /**
     * The layout id and the data list go to SimpleAdapter; the control object, the dialog helper
     * and the type are only stored here.
     */
    public SelfHelpMainAdapter(Context context, List<SelfHelpMainBean.DataBean.ListsBean> datas, int type) {
        super(context, R.layout.adapter_selfheiplist, datas);
        mainControl = new MainControl(context);
        dialogCommon = new DialogCommon(context);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final SelfHelpMainBean.DataBean.ListsBean item) {
        viewHoder.getTextView(R.id.selfheiplist_order_sn).setText(item.getOrder_sn()); //订单编号
        viewHoder.getTextView(R.id.selfheiplist_time).setText(item.getCreate_time());//下单时间
        viewHoder.getTextView(R.id.selfheiplist_status).setText(item.getTrade_status_literal()); //状态
        // Amounts arrive as text and are shown with the yuan sign put in front by string
        // concatenation, with no number formatting.
        viewHoder.getTextView(R.id.selfheiplist_total_fee).setText("¥"+item.getTotal_fee());//总金额
        viewHoder.getTextView(R.id.selfheiplist_payment).setText("¥"+item.getPayment());//实际支付
        viewHoder.getTextView(R.id.selfheiplist_type_literal).setText(item.getOrder_type_literal());



    }



}
