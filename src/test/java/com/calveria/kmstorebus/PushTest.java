/*
 * Opens a pushed notification for each trade type and checks the MsgActivity screen it starts:
 * shown fields, dial intents, and the accept, reject and refund actions answered by the test
 * server. push logs in, resumes push, sends the opened-notification broadcast with a JSON payload,
 * then builds MsgActivity from the intent the application started and keeps it in msg. text,
 * confirm, emptyShown and dials all read msg, so each test calls push first. The payload constants
 * use single quotes, and push turns them into double quotes before sending.
 */
package com.calveria.kmstorebus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calveria.kmstorebus.ui.msg.MsgActivity;
import com.calveria.kmstorebus.ui.seting.PrinterActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** A pushed message opened from its notification, one per trade type, and acted on. */
public class PushTest extends ShopTestBase {

    /**
     * Trade type 1 delivery order with two order_items, one carrying a sku_alias; the test expects
     * them as two list rows.
     */
    private static final String GOODS = "{'trade_type':'1','data':{'trade_id':'102','order_sn':'E20240518002',"
            + "'create_time':'2024-05-18 10:21:40','day_no':'2','order_type':'2','order_type_literal':'配送上门',"
            + "'trade_status':'1','trade_status_literal':'待接单','nickname':'阿杰','consignee':'王杰',"
            + "'consignee_mobile':'13900000002','delivery_address':'花园街 5 号','delivery_time':'2024-05-18 12:30',"
            + "'post_fee':'5.00','total_fee':'71.00','payment':'71.00','buyer_msg':'少辣','carrier_mobile':'',"
            + "'order_items':[{'item_title':'水煮鱼','sku_alias':'中份','item_num':'1'},{'item_title':'米饭','item_num':'2'}]}}";
    /**
     * Trade type 2 with trade_status 8; combo_name is what packagelist_pack shows.
     */
    private static final String PACKAGE = "{'trade_type':'2','data':{'trade_id':'204','order_sn':'P20240516004',"
            + "'create_time':'2024-05-16 13:00:00','combo_name':'双人午市套餐','trade_status':'8',"
            + "'trade_status_literal':'退款中','nickname':'小雨','mobile':'13900000007','pickup_code':'80000204',"
            + "'total_fee':'88.00','payment':'88.00'}}";
    /**
     * Trade type 3 room booking; checkin_name and checkin_mobile make up booking_person.
     */
    private static final String BOOKING = "{'trade_type':'3','data':{'trade_id':'302','order_sn':'H20240518002',"
            + "'create_time':'2024-05-18 09:12:00','room_name':'标准双床房','day_num':'1','room_num':'1',"
            + "'checkin_date':'2024-05-18','checkout_date':'2024-05-19','checkin_name':'王杰',"
            + "'checkin_mobile':'13900000002','mobile':'13900000002','arrival_time':'18:00','trade_status':'1',"
            + "'total_fee':'268.00','payment':'268.00'}}";
    /**
     * Here trade_type is a JSON number rather than a string, and the payload also carries tag,
     * need_sound and need_print.
     */
    private static final String RESERVE = "{'tag':'reserve','trade_type':4,'need_sound':'1','need_print':'0',"
            + "'data':{'trade_id':'401','create_time':'2024-05-18 08:00:00','subject_name':'精油按摩 60 分钟',"
            + "'tech_name':'李技师','nickname':'Mia','mobile':'13900000003','book_time':'2024-05-18 15:00',"
            + "'trade_status_literal':'已预约','buyer_msg':''}}";
    /**
     * Trade type 5 table booking, again with a numeric trade_type; desk_type is what
     * newbookinglist_code shows.
     */
    private static final String NEW_BOOKING = "{'tag':'booking','trade_type':5,'data':{'trade_id':'501',"
            + "'order_sn':'B20240518001','create_time':'2024-05-18 09:50:00','trade_status':'1',"
            + "'trade_status_literal':'待确认','nickname':'阿杰','mobile':'13900000002',"
            + "'enter_time':'2024-05-18 18:30','time_length':'2 小时','time_part':'晚市','meal_name':'晚市订座',"
            + "'desk_type':'包间 6-8 人','total_fee':'50.00','payment':'50.00'}}";

    /**
     * The screen started by the latest push; null until push runs.
     */
    private Activity msg;

    /** The push service's "notification opened" broadcast, then the screen the app starts for it. */
    private void push(String json) {
        loggedIn();
        JPushInterface.resumePush(context()); // as the login does
        // The quotes are swapped to make valid JSON, and the call must return true for the test to
        // go on.
        assertTrue(JPushInterface.openNotification(context(), json.replace('\'', '"')));
        // Runs the broadcast handling queued on the main looper, so the started intent is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is started from the application, so the intent is read from the application's
        // shadow rather than an activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), started.getComponent().getClassName());
        // Building MsgActivity with the started intent hands it the pushed payload.
        msg = Robolectric.buildActivity(MsgActivity.class, started).setup().get();
        // Runs work posted during setup, so the views are filled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) msg.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the screen and confirms the DialogCommon dialog it opens. */
    private void confirm(int button) {
        // isShown also needs every ancestor visible, so a hidden button fails the test before it
        // is clicked.
        assertTrue(msg.findViewById(button).isShown());
        msg.findViewById(button).performClick();
        // The click opens the dialog, and input_ok confirms the action it asks about.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.input_ok).performClick();
    }

    private boolean emptyShown() {
        return msg.findViewById(R.id.base_empty).getVisibility() == View.VISIBLE;
    }

    private void dials(int id, String tel) {
        msg.findViewById(id).performClick();
        // ACTION_DIAL only opens the dialer with the number filled in.
        Intent dial = shadowOf(msg).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tel, dial.getDataString());
    }

    @Test
    public void goodsOrderIsAccepted() throws Exception {
        push(GOODS);
        assertEquals("E20240518002", text(R.id.goodslist_order_sn));
        assertEquals("花园街 5 号", text(R.id.goodslist_address));
        // The person field is the consignee and the mobile joined by two tabs.
        assertEquals("王杰\t\t13900000002", text(R.id.goodslist_person));
        XRecyclerView items = (XRecyclerView) msg.findViewById(R.id.hand_recly_view);
        assertEquals(3, items.getAdapter().getItemCount()); // refresh header + two items
        dials(R.id.goodslist_callphone, "13900000002");
        confirm(R.id.goodslist_btn2);
        toastIs("接单成功");
        // Once accepted, the screen shows its empty view.
        assertTrue(emptyShown());
    }

    /** A dine-in refund request, no phones yet, a long item list mixing set meals and single goods. */
    @Test
    public void dineInRefundShowsItsButtonsAndItems() throws Exception {
        StringBuilder items = new StringBuilder();
        // Every fourth entry (i = 0, 4, ..., 36) is a set meal with nested items, giving 10 set
        // meals and 30 single goods; only i = 0 has no leading comma.
        for (int i = 0; i < 40; i++) {
            items.append(i == 0 ? "" : ",").append(i % 4 == 0 ? "{'nickName':'套餐" + i
                    + "','items':[{'item_title':'汤','item_num':'1'}]}" : "{'item_title':'菜" + i + "','item_num':'1'}");
        }
        push("{'trade_type':'1','data':{'trade_id':'109','order_sn':'E20240518009','order_type':'1',"
                + "'order_type_literal':'堂食','trade_status':'8','trade_status_literal':'退款中','nickname':'阿杰',"
                + "'total_fee':'30.00','payment':'30.00','order_items':[" + items + "]}}");
        // A refund request shows btn1 as well as the refund button.
        assertTrue(msg.findViewById(R.id.goodslist_btn1).isShown());
        assertEquals("确认退款", text(R.id.goodslist_btn2));
        assertTrue(msg.findViewById(R.id.goodslist_btn2).isShown());
        XRecyclerView list = (XRecyclerView) msg.findViewById(R.id.hand_recly_view);
        // Twenty scrolls of 40 pixels recycle rows, so a row reused between a set meal and a
        // single item must switch which of its two views is visible.
        for (int s = 0; s < 20; s++) {
            list.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) { // each row shows its set meal or its single goods line
                View group = list.getChildAt(i).findViewById(R.id.msgitem_ll_fight);
                View single = list.getChildAt(i).findViewById(R.id.msgitem_ll_item);
                // Rows without msgitem_ll_fight, such as the header, are skipped; for the others
                // the two views must differ in visibility.
                if (group != null) assertNotEquals(group.getVisibility(), single.getVisibility());
            }
        }
    }

    @Test
    public void packageRefundIsConfirmedAndPrinted() throws Exception {
        push(PACKAGE);
        assertEquals("双人午市套餐", text(R.id.packagelist_pack));
        assertEquals("确认退款", text(R.id.packagelist_btn2));
        confirm(R.id.packagelist_btn2);
        toastIs("已确认退款");
        // print: getPrint answers, and with Bluetooth off the printer settings open
        confirm(R.id.packagelist_btn3);
        // The printer screen opens only after the getPrint reply, so it is polled for with peek,
        // which leaves the intent for the next line.
        waitFor(() -> shadowOf(msg).peekNextStartedActivity() != null);
        assertEquals(PrinterActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookingIsRejected() throws Exception {
        push(BOOKING);
        assertEquals("标准双床房", text(R.id.booking_room_name));
        assertEquals("王杰\t\t13900000002", text(R.id.booking_person));
        // btn1 is the reject button on the booking screen.
        confirm(R.id.booking_btn1);
        toastIs("已拒单");
    }

    @Test
    public void reservationShowsAndDials() throws Exception {
        push(RESERVE);
        assertEquals("精油按摩 60 分钟", text(R.id.reservelist_projiect));
        assertEquals("李技师", text(R.id.reservelist_name));
        assertEquals("2024-05-18 15:00", text(R.id.reservelist_appointime));
        dials(R.id.reservelist_callphone, "13900000003");
    }

    @Test
    public void tableBookingIsAccepted() throws Exception {
        push(NEW_BOOKING);
        assertEquals("B20240518001", text(R.id.newbookinglist_order_sn));
        assertEquals("包间 6-8 人", text(R.id.newbookinglist_code));
        assertEquals("立即接单", text(R.id.newbookinglist_btn2));
        confirm(R.id.newbookinglist_btn2);
        toastIs("接单成功");
        assertTrue(emptyShown());
    }

    /** A message whose order was already handled: the server refuses and the screen stays. */
    @Test
    public void staleMessageShowsServerRefusal() throws Exception {
        push(NEW_BOOKING);
        confirm(R.id.newbookinglist_btn2);
        toastIs("接单成功");
        // The same booking pushed again builds a new MsgActivity that replaces msg.
        push(NEW_BOOKING);
        // Rejecting the already accepted booking is refused by the server; its message appears as
        // the toast and the empty view stays hidden.
        confirm(R.id.newbookinglist_btn1);
        toastIs("订单当前为待使用，不能拒单");
        assertFalse(emptyShown());
    }
}
