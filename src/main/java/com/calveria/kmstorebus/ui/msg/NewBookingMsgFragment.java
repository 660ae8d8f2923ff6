/*
 * Shows one pushed booking order. initData parses the host activity's "extra" JSON, fills the
 * order fields, and uses the trade status to choose which buttons appear. The status also sets
 * type, and the shared click listener combines type with the tapped button to call
 * DialogCommon.setView with a button kind, an operation code and mType 10. The trade id is written
 * to SPreTool in initData and read back on every click, together with the stored shop_id and
 * store_id. initView must run before initData, because initData uses btn1, btn2, btn3 and
 * callphone.
 */
package com.calveria.kmstorebus.ui.msg;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.NewBookingMsgBean;
import com.calveria.kmstorebus.util.DialogCommon;
import com.google.gson.Gson;
import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.SPreTool;

/**
 * 推送的预订（订桌）订单：读宿主 Activity 的 "extra" 字符串，显示订单并用 DialogCommon 处理。
 */
public class NewBookingMsgFragment extends BaseFragment {

    /**
     * bean is the whole parsed message. printerBean is its data, and the dial action reads the
     * mobile number from it.
     */
    NewBookingMsgBean bean;
    NewBookingMsgBean.DataBean printerBean;
    /**
     * 1 接单/拒单，2 退款处理，3 核销；-1 无操作
     */
    int type = -1;
    /**
     * One dialog helper serves the whole fragment, and each setView call on it builds a fresh
     * dialog.
     */
    DialogCommon dialogCommon;

    Button btn1;
    Button btn2;
    TextView btn3;
    TextView callphone;

    public NewBookingMsgFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.adapter_newbookinglist;
    }

    @Override
    public void initView() {
        // getActivity() is the context for dialogs and requests, so this needs the fragment to be
        // attached.
        dialogCommon = new DialogCommon(getActivity());
        btn1 = (Button) rootView.findViewById(R.id.newbookinglist_btn1);
        btn2 = (Button) rootView.findViewById(R.id.newbookinglist_btn2);
        btn3 = (TextView) rootView.findViewById(R.id.newbookinglist_btn3);
        callphone = (TextView) rootView.findViewById(R.id.newbookinglist_callphone);
    }

    @Override
    public void initData() {
        // If there is no "extra" string, the method returns before any listener is set, so every
        // button stays inert.
        String data = getActivity().getIntent().getStringExtra("extra");
        if (data == null) {
            return;
        }
        // Gson maps JSON keys onto NewBookingMsgBean fields by name. Malformed input makes
        // fromJson throw out of this method.
        bean = new Gson().fromJson(data, NewBookingMsgBean.class);
        printerBean = bean.getData();
        // JSON without a data object stops here too, leaving the fields blank and the listeners
        // unset.
        if (printerBean == null) {
            return;
        }
        setText(R.id.newbookinglist_time, printerBean.getCreate_time());
        setText(R.id.newbookinglist_order_sn, printerBean.getOrder_sn());
        setText(R.id.newbookinglist_trade_status, printerBean.getTrade_status_literal());
        // Name and mobile are joined by two tabs. A null value prints as the text "null", because
        // string concatenation converts it that way.
        setText(R.id.newbookinglist_person, printerBean.getNickname() + "\t\t" + printerBean.getMobile());
        // The yen sign is prefixed as text, so a missing fee shows as "¥null".
        setText(R.id.newbookinglist_price, "¥" + printerBean.getTotal_fee());
        setText(R.id.newbookinglist_enter_time, printerBean.getEnter_time());
        setText(R.id.newbookinglist_time_length, printerBean.getTime_length());
        setText(R.id.newbookinglist_time_part, printerBean.getTime_part());
        setText(R.id.newbookinglist_meal_name, printerBean.getMeal_name());
        setText(R.id.newbookinglist_code, printerBean.getDesk_type());
        setText(R.id.newbookinglist_payment, "¥" + printerBean.getPayment());
        // 按钮读取的 trade_id
        SPreTool.getInstance().putValue(getActivity(), "trade_id", printerBean.getTrade_id());

        // rl wraps the action buttons and llCode the code area. Each keeps its layout visibility
        // unless a status branch below shows it.
        RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.newbookinglist_rl);
        RelativeLayout llCode = (RelativeLayout) rootView.findViewById(R.id.newbookinglist_ll_code);
        String status = printerBean.getTrade_status();
        // Resetting type means a status that matches no branch leaves both main buttons doing
        // nothing, even if initData runs again.
        type = -1;
        // Status "1" is a new order. Type 1 makes the left button send code 2, which
        // getOrderType(1, 2) turns into reject (2), and the right button send code 1, which
        // becomes accept (1).
        if ("1".equals(status)) {
            type = 1;
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("拒绝");
            btn2.setText("立即接单");
            rl.setVisibility(View.VISIBLE);
        } else if ("2".equals(status)) {
            type = 3;
            llCode.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("确认核销");
            rl.setVisibility(View.VISIBLE);
        } else if ("8".equals(status)) {
            type = 2;
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("拒绝退款");
            btn2.setText("确认退款");
            rl.setVisibility(View.VISIBLE);
        } else if ("11".equals(status)) {
            llCode.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }

        // Listeners go on all four views whatever the status. A visible main button with type -1
        // has no branch below and does nothing.
        callphone.setOnClickListener(clickListener);
        btn1.setOnClickListener(clickListener);
        btn2.setOnClickListener(clickListener);
        btn3.setOnClickListener(clickListener);
    }

    /**
     * Every id passed here must be a TextView in this layout, or the lookup gives null or the cast
     * fails.
     */
    private void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ids are read fresh on each click, so the request uses whatever trade_id was
            // stored last, not necessarily this order's.
            String shop_id = SPreTool.getInstance().getStringValue(getActivity(), "shop_id");
            String store_id = SPreTool.getInstance().getStringValue(getActivity(), "store_id");
            String trade_id = SPreTool.getInstance().getStringValue(getActivity(), "trade_id");
            switch (v.getId()) {
                case R.id.newbookinglist_callphone:
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + printerBean.getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.newbookinglist_btn3:
                    // btn3 asks to print. With btnType 3, setView ignores the code 20 and prints
                    // the order for trade_id.
                    dialogCommon.setView(3, 20, shop_id, store_id, trade_id, 10);
                    break;
                case R.id.newbookinglist_btn1:
                    // Example: type 1 sends code 2, which getOrderType(1, 2) turns into 2, reject.
                    // Type 3 has no branch here, but its status hides btn1 anyway.
                    if (1 == type) {
                        dialogCommon.setView(1, 2, shop_id, store_id, trade_id, 10);
                    } else if (2 == type) {
                        dialogCommon.setView(1, 4, shop_id, store_id, trade_id, 10);
                    }
                    break;
                case R.id.newbookinglist_btn2:
                    // Example: type 1 sends setView(2, 1, ...), and getOrderType(2, 1) returns 1,
                    // accept the order.
                    if (1 == type) {
                        dialogCommon.setView(2, 1, shop_id, store_id, trade_id, 10);
                    } else if (2 == type) {
                        dialogCommon.setView(2, 4, shop_id, store_id, trade_id, 10);
                    } else if (3 == type) {
                        //核销传入6
                        dialogCommon.setView(2, 6, shop_id, store_id, trade_id, 10);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
