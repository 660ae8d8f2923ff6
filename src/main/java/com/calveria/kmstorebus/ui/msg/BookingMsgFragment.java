/*
 * Shows one booking message. initData parses the activity intent's "extra" JSON string into a
 * BookingMsgBean, writes its data fields into the bound views and stores the trade id through
 * SPreTool. The trade status picks the captions of the two action buttons and sets type. The
 * shared click listener later reads type to choose the arguments it passes to
 * DialogCommon.setView, together with the shop, store and trade ids it reads back from SPreTool.
 * initView must have run before any click, because it creates dialogCommon.
 */
package com.calveria.kmstorebus.ui.msg;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.SPreTool;
import com.flyco.labelview.LabelView;
import com.google.gson.Gson;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.BookingMsgBean;
import com.calveria.kmstorebus.util.DialogCommon;

public class BookingMsgFragment extends BaseFragment {
    @Bind(R.id.booking_order_sn)
    TextView bookingOrderSn;
    @Bind(R.id.booking_trade_status)
    TextView bookingTradeStatus;
    @Bind(R.id.booking_time)
    TextView bookingTime;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.handlelist_head)
    ImageView handlelistHead;
    @Bind(R.id.handlelist_username)
    TextView handlelistUsername;
    @Bind(R.id.handlelist_phone)
    TextView handlelistPhone;
    @Bind(R.id.handlelist_address)
    TextView handlelistAddress;
    @Bind(R.id.handlelist_callphone)
    TextView handlelistCallphone;
    @Bind(R.id.booking_room_name)
    TextView bookingRoomName;
    @Bind(R.id.booking_day_num)
    TextView bookingDayNum;
    @Bind(R.id.booking_room_num)
    TextView bookingRoomNum;
    @Bind(R.id.booking_checkin_date)
    TextView bookingCheckinDate;
    @Bind(R.id.booking_checkout_date)
    TextView bookingCheckoutDate;
    @Bind(R.id.booking_total_fee)
    TextView bookingTotalFee;
    @Bind(R.id.handlelist_adjust_fee)
    TextView handlelistAdjustFee;
    @Bind(R.id.booking_payment)
    TextView bookingPayment;
    @Bind(R.id.booking_person)
    TextView bookingPerson;
    @Bind(R.id.booking_arrival_time)
    TextView bookingArrivalTime;
    @Bind(R.id.booking_remark)
    TextView bookingRemark;
    @Bind(R.id.booking_callphone)
    TextView bookingCallphone;
    @Bind(R.id.booking_lin)
    LinearLayout bookingLin;
    @Bind(R.id.booking_btn3)
    TextView bookingBtn3;
    @Bind(R.id.booking_btn1)
    Button bookingBtn1;
    @Bind(R.id.booking_btn2)
    Button bookingBtn2;
    @Bind(R.id.booking_rl)
    RelativeLayout bookingRl;
    @Bind(R.id.title_tab)
    LabelView titleTab;


    /**
     * bean keeps the whole parsed message; printerBean is its data part, and the dial button reads
     * the mobile number from it.
     */
    BookingMsgBean bean;//数据实体类
    BookingMsgBean.DataBean printerBean;//数据实体类
    /**
     * Set to 1 for trade status "1" and to 2 for status "8"; for any other status it stays -1, and
     * bookingBtn1 and bookingBtn2 then do nothing when clicked.
     */
    int type = -1;//用于判断按钮
    DialogCommon dialogCommon;

    public BookingMsgFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResource() {
        // Inflates adapter_bookinglist, which must contain every id the binder looks up, or
        // binding fails.
        return R.layout.adapter_bookinglist;
    }

    @Override
    public void initView() {
        // Built with the host activity; the click listener uses this one instance for every
        // button.
        dialogCommon = new DialogCommon(getActivity());
    }

    @Override
    public void initData() {
        // This is the same "extra" string that MsgMainFragment checks for trade_type. When it is
        // absent nothing below runs: the views keep their layout text and no listener is attached,
        // so printerBean is never read while still null.
        String data = getActivity().getIntent().getStringExtra("extra");
        if (data != null) {
            //创建解析的类
            Gson gson = new Gson();
            //两个参数一个是String 字符串，一个是JavaBean 解析的类
            bean = gson.fromJson(data, BookingMsgBean.class);
            printerBean = bean.getData();
            bookingTime.setText(printerBean.getCreate_time());
            bookingOrderSn.setText(printerBean.getOrder_sn());
            bookingRoomName.setText(printerBean.getRoom_name());
            // Saved under "trade_id" because the click listener reads the trade id back from
            // SPreTool rather than from printerBean.
            SPreTool.getInstance().putValue(getActivity(), "trade_id", printerBean.getTrade_id());
            bookingDayNum.setText(printerBean.getDay_num());
            bookingRoomNum.setText(printerBean.getRoom_num());
            bookingCheckinDate.setText(printerBean.getCheckin_date());
            bookingCheckoutDate.setText(printerBean.getCheckout_date());
            // Name and mobile are joined with two tab characters, so name A and mobile B show as
            // A, two tabs, then B.
            bookingPerson.setText(printerBean.getCheckin_name() + "\t\t" + printerBean.getCheckin_mobile());
            bookingRemark.setText(printerBean.getBuyer_msg());
            bookingArrivalTime.setText(printerBean.getArrival_time());
            // The yen sign is prefixed to the raw value with no number formatting, so a fee of
            // 120.5 shows as ¥120.5.
            bookingTotalFee.setText("¥" + printerBean.getTotal_fee());
            bookingPayment.setText("¥" + printerBean.getPayment());
            bookingCallphone.setOnClickListener(clickListener);
            // bookingBtn3 is hidden here, so its listener can only fire if the view is made
            // visible elsewhere.
            bookingBtn3.setVisibility(View.GONE);
            bookingBtn3.setOnClickListener(clickListener);
            bookingBtn2.setOnClickListener(clickListener);
            bookingBtn1.setOnClickListener(clickListener);

            // Putting the constant first in equals keeps a null status from throwing. Status "1"
            // labels the buttons reject order and accept now; status "8" labels them refuse refund
            // and confirm refund. Any other status keeps the layout captions.
            if ("1".equals(printerBean.getTrade_status())) {
                bookingBtn1.setText("拒单");
                bookingBtn2.setText("立即接单");
                type = 1;
            } else if ("8".equals(printerBean.getTrade_status())) {
                type = 2;
                bookingBtn1.setText("拒绝退款");
                bookingBtn2.setText("确认退款");
            }

            bookingCallphone.setOnClickListener(clickListener);
            bookingBtn3.setOnClickListener(clickListener);
            bookingBtn2.setOnClickListener(clickListener);
            bookingBtn1.setOnClickListener(clickListener);
        }
    }
    /**
     * Handles all four clickable views. It reads shop_id, store_id and trade_id from SPreTool on
     * each click, so it uses whatever is stored at click time.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String shop_id = SPreTool.getInstance().getStringValue(getActivity(), "shop_id");
            String store_id = SPreTool.getInstance().getStringValue(getActivity(), "store_id");
            String trade_id = SPreTool.getInstance().getStringValue(getActivity(), "trade_id");
            switch (v.getId()) {
                case R.id.booking_callphone:
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call. The number is printerBean's mobile, not the check-in mobile
                    // shown in bookingPerson.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + printerBean.getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    break;
                case R.id.booking_btn3:
                    // The first setView argument matches the pressed button (1, 2 or 3), and the
                    // last is 2 in every call here; only the second argument depends on the button
                    // and on type.
                    dialogCommon.setView(3, 20, shop_id, store_id,trade_id,2);
                    break;
                case R.id.booking_btn1:
                    // Example: for status "8" type is 2, so this button calls setView(1, 4, ...)
                    // and bookingBtn2 calls setView(2, 4, ...); with type -1 neither branch runs.
                    if (1 == type) {
                        dialogCommon.setView(1, 2, shop_id, store_id,trade_id,2);
                    } else if (2 == type) {
                        dialogCommon.setView(1, 4, shop_id, store_id,trade_id,2);
                    }
                    break;
                case R.id.booking_btn2:
                    if (1 == type) {
                        dialogCommon.setView(2, 1, shop_id, store_id,trade_id,2);
                    } else if (2 == type) {
                        dialogCommon.setView(2, 4, shop_id, store_id,trade_id,2);
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
