/*
 * Binds one booking order per row: copies the order's fields into text views, picks the action
 * buttons from the trade status string, and wires a dial action to the item's mobile number. Each
 * button tap passes an action code, a status code, the shop and store ids read from SPreTool, the
 * trade id and mType to DialogCommon.setView. The first two buttons then make the static
 * BookingListFragment.fragment reload and this adapter redraw. The constructor turns the list's
 * filter type into mType before any row is bound.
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
import com.jalbevik.utils.SPreTool;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.BookingListBean;
import com.calveria.kmstorebus.ui.list.BookingListFragment;
import com.calveria.kmstorebus.util.DialogCommon;

import java.util.List;

public class BookingListAdapter extends SimpleAdapter<BookingListBean.DataBean.ListsBean> {

    MainControl mainControl;
    DialogCommon dialogCommon;
    /**
     * Tab index derived from the constructor's filter type and passed unchanged to every
     * DialogCommon.setView call.
     */
    int mType;

    public BookingListAdapter(Context context, List<BookingListBean.DataBean.ListsBean> datas, int type) {
        super(context, R.layout.adapter_bookinglist, datas);
        mainControl = new MainControl(context);
        dialogCommon = new DialogCommon(context);
        mType = type;
        // Filter types 0, 1 and 2 keep their value, 8 becomes 3 and 11 becomes 4; any other type
        // keeps the value assigned above. Example: new BookingListAdapter(ctx, list, 8) gives
        // mType 3.
        if (type == 0) {
            mType = 0;//全部
        } else if (1 == type) {
            mType = 1;//待接单
        } else if (2 == type) {
            mType = 2;//已接单
        } else if (8 == type) {
            mType = 3;//退款
        } else if (11 == type) {
            mType = 4;//已结束
        }
    }

    @Override
    protected void convert(final BaseViewHolder viewHoder, final BookingListBean.DataBean.ListsBean item) {

        viewHoder.getTextView(R.id.booking_time).setText(item.getCreate_time());
        viewHoder.getTextView(R.id.booking_order_sn).setText(item.getOrder_sn());
        viewHoder.getTextView(R.id.booking_room_name).setText(item.getRoom_name());
        viewHoder.getTextView(R.id.booking_day_num).setText(item.getDay_num());
        viewHoder.getTextView(R.id.booking_room_num).setText(item.getRoom_num());
        viewHoder.getTextView(R.id.booking_checkin_date).setText(item.getCheckin_date());
        viewHoder.getTextView(R.id.booking_checkout_date).setText(item.getCheckout_date());
        viewHoder.getTextView(R.id.booking_person).setText(item.getCheckin_name() + "\t\t" + item.getCheckin_mobile());
        viewHoder.getTextView(R.id.booking_remark).setText(item.getBuyer_msg());
        viewHoder.getTextView(R.id.booking_arrival_time).setText(item.getArrival_time());
        viewHoder.getTextView(R.id.booking_trade_status).setText(item.getTrade_status_literal());

        Button btn1 = viewHoder.getButton(R.id.booking_btn1);
        Button btn2 = viewHoder.getButton(R.id.booking_btn2);
        TextView btn3 = viewHoder.getTextView(R.id.booking_btn3);
        RelativeLayout handlelist_rl = viewHoder.getRelativeLayout(R.id.booking_rl);

        // Statuses "0", "3" to "7" and "9" to "11" hide the whole action area. Only "1", "2" and
        // "8" show it, and each of those sets the visibility of all three buttons because recycled
        // rows may carry another status's layout. A status matching no branch leaves the views as
        // the last bind set them.
        if ("0".equals(item.getTrade_status())) {
            handlelist_rl.setVisibility(View.GONE);
        } else if ("1".equals(item.getTrade_status())) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("拒绝");
            btn2.setText("立即接单");
            handlelist_rl.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
        } else if ("2".equals(item.getTrade_status())) {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("确认入住");
            handlelist_rl.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
        } else if ("3".equals(item.getTrade_status())) {
            handlelist_rl.setVisibility(View.GONE);
        } else if ("4".equals(item.getTrade_status())) {
            handlelist_rl.setVisibility(View.GONE);
        } else if ("5".equals(item.getTrade_status())) {
            handlelist_rl.setVisibility(View.GONE);
        } else if ("6".equals(item.getTrade_status())) {
            handlelist_rl.setVisibility(View.GONE);
        } else if ("7".equals(item.getTrade_status())) {
            handlelist_rl.setVisibility(View.GONE);
        } else if ("8".equals(item.getTrade_status())) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("拒绝退款");
            btn2.setText("确认退款");
            handlelist_rl.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
        } else if ("9".equals(item.getTrade_status())) {
            handlelist_rl.setVisibility(View.GONE);
        } else if ("10".equals(item.getTrade_status())) {
            handlelist_rl.setVisibility(View.GONE);
        } else if ("11".equals(item.getTrade_status())) {
            handlelist_rl.setVisibility(View.GONE);
        }

        TextView callphone = viewHoder.getTextView(R.id.booking_callphone);
        callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in without placing the call.
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run when the adapter's context is not
                // an Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Read on every bind and captured with the trade id by the click listeners below, so a tap
        // uses the values current when the row was bound.
        final String shop_id = SPreTool.getInstance().getStringValue(context, "shop_id");
        final String store_id = SPreTool.getInstance().getStringValue(context, "store_id");
        final String trade_id = item.getTrade_id();

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action code 1 with the row's current status. In the branches above, btn1 is
                // shown only for status "1" or "8". Integer.valueOf throws NumberFormatException
                // on a non-numeric status.
                dialogCommon.setView(1, Integer.valueOf(item.getTrade_status()), shop_id, store_id, trade_id, mType);
                // Relies on the static fragment field being set; the reload and redraw run as soon
                // as setView returns.
                BookingListFragment.fragment.onRefresh();
                notifyDataSetChanged();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "2" sends status code 6 instead of its own, while other statuses pass
                // their own value. Example: status "2" calls setView(2, 6, ...) and status "8"
                // calls setView(2, 8, ...).
                if ("2".equals(item.getTrade_status())) {
                    dialogCommon.setView(2, 6, shop_id, store_id, trade_id, mType);
                } else {
                    dialogCommon.setView(2, Integer.valueOf(item.getTrade_status()), shop_id, store_id, trade_id, mType);
                }

                BookingListFragment.fragment.onRefresh();
                notifyDataSetChanged();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn3 is set GONE in every branch that touches it. A tap sends action code 3 with
                // the fixed status code 20 and, unlike the other buttons, triggers no refresh.
                dialogCommon.setView(3, 20, shop_id, store_id, trade_id, mType);
            }
        });
        // Amounts are shown as the raw strings with a yen sign prefix and no number formatting.
        viewHoder.getTextView(R.id.booking_total_fee).setText("¥" + item.getTotal_fee());
        viewHoder.getTextView(R.id.booking_payment).setText("¥" + item.getPayment());
    }
}
