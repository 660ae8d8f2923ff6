/*
 * Binds booking orders to list rows and turns each order's trade status into the action buttons
 * shown under it. The constructor maps the incoming list type to mType. convert fills the shared
 * order fields and the booking fields, then shows the code area and the button bar according to
 * trade_status. Every button hands the button number, a status code, the shop and store ids from
 * shared preferences, the trader id and mType to the one DialogCommon. The first two buttons then
 * reload the list through the static NewBookingListFragment.fragment, so that field must be set
 * before a row is tapped.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.api.MainControl;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.NewBookingBean;
import com.calveria.kmstorebus.ui.list.NewBookingListFragment;
import com.calveria.kmstorebus.util.DialogCommon;

import java.util.List;

public class NewBookingListAdapter extends SimpleAdapter<NewBookingBean.DataBean.ListsBean> {

    MainControl mainControl;
    /**
     * One dialog helper is built per adapter and shared by the click handlers of all rows.
     */
    DialogCommon dialogCommon;
    /**
     * Holds the mapped list type, which is passed as the last argument of every setView call.
     */
    int mType;

    public NewBookingListAdapter(Context context, List<NewBookingBean.DataBean.ListsBean> datas, int type) {
        super(context, R.layout.adapter_newbookinglist, datas);
        mainControl = new MainControl(context);
        dialogCommon = new DialogCommon(context);
        mType = type;
        // Type 2 maps to 1, type 8 maps to 2 and type 0 stays 0. Any other value is kept as given,
        // so type 5 leaves mType at 5.
        if (2 == type) {
            mType = 1;
        } else if (8 == type) {
            mType = 2;
        } else if (type == 0) {
            mType = 0;
        }


    }

    @Override
    protected void convert(BaseViewHolder viewHoder, NewBookingBean.DataBean.ListsBean item) {
        //公共部分
        viewHoder.getTextView(R.id.newbookinglist_time).setText(item.getCreate_time());
        viewHoder.getTextView(R.id.newbookinglist_order_sn).setText(item.getOrder_sn());
        viewHoder.getTextView(R.id.newbookinglist_trade_status).setText(item.getTrade_status_literal());
        viewHoder.getTextView(R.id.newbookinglist_person).setText(item.getNickname() + "		" + item.getMobile());
        DebugLogs.e("用户信息==" + item.getNickname() + "		" + item.getMobile());
        // total_fee is shown exactly as returned, with only the yuan sign in front.
        viewHoder.getTextView(R.id.newbookinglist_price).setText("¥" + item.getTotal_fee());
        //预定部分
        viewHoder.getTextView(R.id.newbookinglist_enter_time).setText(item.getEnter_time());
        viewHoder.getTextView(R.id.newbookinglist_time_length).setText(item.getTime_length());
        viewHoder.getTextView(R.id.newbookinglist_time_part).setText(item.getTime_part());
        viewHoder.getTextView(R.id.newbookinglist_meal_name).setText(item.getMeal_name());
        viewHoder.getTextView(R.id.newbookinglist_code).setText(item.getDesk_type());
        //底部处理部分
        final Button btn1 = viewHoder.getButton(R.id.newbookinglist_btn1);
        final Button btn2 = viewHoder.getButton(R.id.newbookinglist_btn2);
        final TextView btn3 = viewHoder.getTextView(R.id.newbookinglist_btn3);

        RelativeLayout handlelist_rl = viewHoder.getRelativeLayout(R.id.newbookinglist_rl);
        RelativeLayout newbookinglist_ll_code = viewHoder.getRelativeLayout(R.id.newbookinglist_ll_code);
        // Each bind first hides the code area and the button bar, so a recycled row keeps no
        // buttons or code area from a previous item when the status is 0, 3 to 7, 9, 10 or unlisted.
        newbookinglist_ll_code.setVisibility(View.GONE);
        handlelist_rl.setVisibility(View.GONE);
        // Only status 11 hides btn3, so it is made visible again on every bind for recycled rows.
        btn3.setVisibility(View.VISIBLE);
        // The literal comes first in each equals call, so a null status matches no branch and the
        // row keeps the hidden state, just like "0".
        if (!"0".equals(item.getTrade_status())) {
            if ("1".equals(item.getTrade_status())) {
                //待支付，拒绝接单+确认接单
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("拒绝");
                btn2.setText("立即接单");
                handlelist_rl.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.getTrade_status())) {
                //待使用  确认核销
                newbookinglist_ll_code.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("确认核销");
                handlelist_rl.setVisibility(View.VISIBLE);
            } else if ("3".equals(item.getTrade_status()) || "4".equals(item.getTrade_status()) || "5".equals(item.getTrade_status()) || "6".equals(item.getTrade_status()) || "7".equals(item.getTrade_status())) {
                //无处理操作
            } else if ("8".equals(item.getTrade_status())) {
                //待退款
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("拒绝退款");
                btn2.setText("确认退款");
                handlelist_rl.setVisibility(View.VISIBLE);
            } else if ("9".equals(item.getTrade_status())) {
                //无处理操作
            } else if ("10".equals(item.getTrade_status())) {
                //无处理操作
            } else if ("11".equals(item.getTrade_status())) {

                //已使用 无处理操作
                newbookinglist_ll_code.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
            }
        }

        TextView callphone = viewHoder.getTextView(R.id.newbookinglist_callphone);
        callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context
                // is not an Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // These ids are read on each bind and captured by the listeners, so a later change in
        // preferences only reaches this row when it is bound again.
        String shop_id = SPreTool.getInstance().getStringValue(context, "shop_id");
        String store_id = SPreTool.getInstance().getStringValue(context, "store_id");
        String trade_id = item.getTrader_id();
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn1 is visible only for status 1 and 8, so this sends (1, 1, …) or (1, 8, …).
                // Integer.valueOf throws NumberFormatException if the status is null or not
                // numeric.
                dialogCommon.setView(1, Integer.valueOf(item.getTrade_status()), shop_id, store_id, trade_id, mType);
                // The list reload runs as soon as setView returns, and then the rows currently
                // held are redrawn.
                NewBookingListFragment.fragment.onRefresh();
                notifyDataSetChanged();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For status 2 the code 6 is sent in place of 2. Status 1 sends (2, 1, …) and
                // status 8 sends (2, 8, …).
                if ("2".equals(item.getTrade_status())) {
                    //核销传入6
                    dialogCommon.setView(2, 6, shop_id, store_id, trade_id, mType);
                } else {
                    dialogCommon.setView(2, Integer.valueOf(item.getTrade_status()), shop_id, store_id, trade_id, mType);
                }
                NewBookingListFragment.fragment.onRefresh();
                notifyDataSetChanged();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn3 always sends button 3 with the fixed code 20, whatever the status, and
                // triggers no reload.
                dialogCommon.setView(3, 20, shop_id, store_id, trade_id, mType);
            }
        });
        // The payment amount is shown apart from total_fee, also with only the yuan sign added.
        viewHoder.getTextView(R.id.newbookinglist_payment).setText("¥" + item.getPayment());
    }


}
