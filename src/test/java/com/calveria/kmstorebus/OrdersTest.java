package com.calveria.kmstorebus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.calveria.kmstorebus.ui.MainActivity;
import com.calveria.kmstorebus.ui.fragment.OrderMainFragment;
import com.calveria.kmstorebus.ui.home.SearchActivity;
import com.calveria.kmstorebus.ui.list.*;
import com.calveria.kmstorebus.ui.order.SelfHelpMainFragment;
import com.calveria.kmstorebus.ui.seting.PrinterActivity;
import com.jalbevik.api.MainControl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import stubs.api.ApiServer;

/** The seven order lists and the actions on their rows. */
public class OrdersTest extends ShopTestBase {

    private OrderMainFragment orders;
    private ActivityController<OrderMainFragment> ordersScreen;

    /** Home → 订单, as the user opens it. */
    private void openOrders() throws Exception {
        loggedIn();
        AppContext.key = "";   // a fresh app
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_ll_order).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderMainFragment.class.getName(), next.getComponent().getClassName());
        // Drains the rest, so later checks of started activities see only activities started by
        // the test.
        while (shadowOf(main).getNextStartedActivity() != null) { }   // the permission requests before it
        // Built from the same intent, so the orders screen gets the extras the home screen put in
        // it.
        ordersScreen = Robolectric.buildActivity(OrderMainFragment.class, next);
        orders = ordersScreen.setup().get();
        settle();
    }

    /** The shown page of kind c for status tab type (a rebuild can leave the old pages added, off screen). */
    private static Fragment page(FragmentManager fm, Class<?> c, int type) {
        List<Fragment> all = fm.getFragments();
        // getFragments may return null, so null is read as an empty list.
        for (Fragment f : all == null ? Collections.<Fragment>emptyList() : all) {
            // A page counts only while its view is attached to a window. This skips pages that a
            // rebuild left added but off screen.
            if (f == null || !f.isAdded() || f.getView() == null || !f.getView().isAttachedToWindow()) continue;
            // Status tabs share a fragment class and differ only in the "type" argument.
            if (c.isInstance(f) && f.getArguments().getInt("type") == type) return f;
            // Status pages sit in child managers inside the kind pages, so the search goes down
            // each level.
            Fragment in = page(f.getChildFragmentManager(), c, type);
            if (in != null) return in;
        }
        return null;
    }

    /** A page's list: its outermost RecyclerView (goods rows hold item lists too). */
    private RecyclerView list(Class<?> c, int type) {
        Fragment f = page(orders.getSupportFragmentManager(), c, type);
        // Breadth-first, so the list nearest the page root is found before the item lists inside
        // goods rows. Depth-first could return one of those.
        ArrayDeque<View> q = new ArrayDeque<>();
        if (f != null) q.add(f.getView());
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v instanceof RecyclerView) return (RecyclerView) v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) q.add(((ViewGroup) v).getChildAt(i));
        }
        return null;
    }

    /** The row showing the text, scrolling down to it. */
    private View row(Class<?> c, int type, String text) throws Exception {
        // An array, so the lambda can store the match.
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView rv = list(c, type);
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            }
            if (found[0] == null && rv != null) {
                // Scrolls 400 px per poll. At the bottom it jumps back to the top, so a row above
                // the visible part is still reached.
                if (rv.canScrollVertically(1)) rv.scrollBy(0, 400); else rv.scrollToPosition(0);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private boolean emptyShown(Class<?> c, int type) {
        Fragment f = page(orders.getSupportFragmentManager(), c, type);
        // The view is not null here, because page returns only fragments with an attached view.
        return f != null && f.getView().findViewById(R.id.base_empty).getVisibility() == View.VISIBLE;
    }

    /** Taps a row button, then 确定 in the confirm dialog. */
    private void confirm(View row, int button) {
        row.findViewById(button).performClick();
        // The click has just opened the confirm dialog, so it is the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.input_ok).performClick();
    }

    private Dialog dialogWith(int id) throws Exception {
        // An earlier dialog can still be the latest, so the wait is for one that holds the given
        // view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        settle();
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the radio of row i of a dialog's list. */
    private static void pick(Dialog d, int listId, int i) {
        ((ListView) d.findViewById(listId)).getChildAt(i).findViewById(R.id.radio_btn).performClick();
    }

    /** Lets the lists' delayed reloads (1 s after a pull or an action) run. */
    private void later() throws Exception {
        // Two seconds cover the one-second reload delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /** Another phone accepts order 102. */
    private void acceptedElsewhere() throws Exception {
        // Sent straight to the stub server, so rows already shown for order 102 go stale.
        new MainControl(orders).getOrderType(1, "1001", "2001", "102", new StringCallback() {
            public void onError(Call call, Exception e, int id) { }
            public void onResponse(String response, int id) { }
        });
        settle();
    }

    @Test
    public void listsShowEachKindByStatus() throws Exception {
        openOrders();
        String r = texts(row(GoodsListFragment.class, 1, "E20240518002"));
        // Each string only has to occur somewhere in the row's joined texts.
        for (String s : new String[]{"待接单", "(送)配送上门", "水煮鱼(中份)", "x1", "花园街 5 号", "王杰\t\t13900000002", "少辣", "¥5.00", "¥71.00", "拒单", "立即接单"}) {
            assertTrue(s + " in " + r, r.contains(s));
        }
        assertTrue(texts(row(GoodsListFragment.class, 3, "E20240517006")).contains("钱师傅\t\t13700000002"));
        assertTrue(texts(row(PackageListFragment.class, 8, "P20240516004")).contains("确认退款"));
        assertTrue(texts(row(BookingListFragment.class, 2, "H20240517003")).contains("确认入住"));
        assertTrue(texts(row(ReserveListFragment.class, 4, "精油按摩 60 分钟")).contains("未到店"));
        assertTrue(texts(row(NewBookingListFragment.class, 2, "B20240518002")).contains("待使用"));
        assertTrue(texts(row(SelfHelpMainFragment.class, 6, "T20240518001")).contains("堂食 · A01"));
        assertTrue(texts(row(StoreWineListFragment.class, 1, "五粮液")).contains("待核销"));
    }

    @Test
    public void pullRefreshesAndLoadMoreKeepsRows() throws Exception {
        openOrders();
        row(GoodsListFragment.class, 1, "E20240518002");
        acceptedElsewhere();
        ((XRecyclerView) list(GoodsListFragment.class, 1)).refresh();
        later();
        waitFor(() -> emptyShown(GoodsListFragment.class, 1));
        // The refresh header and footer are always in the adapter, so 2 is subtracted. Zero means
        // no stale row was kept.
        assertEquals(0, list(GoodsListFragment.class, 1).getAdapter().getItemCount() - 2);   // no old row under it
        // After this, E20240518001 appears under tab 1.
        new MainControl(orders).getPaySuccess("0", "", "1001", "2001", "101", new StringCallback() {   // paid at the counter
            public void onError(Call call, Exception e, int id) { }
            public void onResponse(String response, int id) { }
        });
        settle();
        ((XRecyclerView) list(GoodsListFragment.class, 1)).refresh();
        later();
        row(GoodsListFragment.class, 1, "E20240518001");
        assertFalse(emptyShown(GoodsListFragment.class, 1));
        // the end of 全部 asks for page 2, which is empty: the rows stay
        RecyclerView all = list(GoodsListFragment.class, 0);
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        settle();
        // Load more is triggered when scrolling goes idle at the end, so the state change is sent
        // after the scroll has settled.
        all.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        later();
        assertFalse(emptyShown(GoodsListFragment.class, 0));
        // 8 + 2 means page 1's eight rows remain after the empty page 2.
        assertEquals(8 + 2, all.getAdapter().getItemCount());   // rows + refresh header + footer
    }

    @Test
    public void acceptedOrderMovesToItsNewTab() throws Exception {
        openOrders();
        confirm(row(GoodsListFragment.class, 1, "E20240518002"), R.id.goodslist_btn2);
        toastIs("接单成功");
        later();
        waitFor(() -> emptyShown(GoodsListFragment.class, 1));
        assertTrue(texts(row(GoodsListFragment.class, 2, "E20240518002")).contains("已接单"));
    }

    @Test
    public void confirmTappedAtOnceLeavesLaterActionsWorking() throws Exception {
        openOrders();
        confirm(row(GoodsListFragment.class, 1, "E20240518002"), R.id.goodslist_btn2);   // 确定 at once
        toastIs("接单成功");
        later();
        assertTrue(texts(row(GoodsListFragment.class, 2, "E20240518002")).contains("已接单"));
        confirm(row(GoodsListFragment.class, 8, "E20240517007"), R.id.goodslist_btn1);
        toastIs("已拒绝退款");
    }

    @Test
    public void tableBookingIsAcceptedFromItsList() throws Exception {
        openOrders();
        ((ViewPager) orders.findViewById(R.id.order_viewpager)).setCurrentItem(4);  // 预订
        confirm(row(NewBookingListFragment.class, 0, "B20240518001"), R.id.newbookinglist_btn2);
        toastIs("接单成功");
        later();
        assertTrue(texts(row(NewBookingListFragment.class, 2, "B20240518001")).contains("待使用"));
        confirm(row(NewBookingListFragment.class, 8, "B20240517003"), R.id.newbookinglist_btn1);
        toastIs("已拒绝退款");
    }

    @Test
    public void hotelRefundIsRefusedAndCheckInConfirmed() throws Exception {
        openOrders();
        ((ViewPager) orders.findViewById(R.id.order_viewpager)).setCurrentItem(2);  // 酒店
        confirm(row(BookingListFragment.class, 8, "H20240516004"), R.id.booking_btn1);
        toastIs("已拒绝退款");
        confirm(row(BookingListFragment.class, 2, "H20240516004"), R.id.booking_btn2);   // back to 待入住
        toastIs("确认成功");
        assertTrue(texts(row(BookingListFragment.class, 11, "H20240516004")).contains("已入住"));
    }

    @Test
    public void refusedOrCancelledActionsChangeNothing() throws Exception {
        openOrders();
        // Held from before order 102 is accepted elsewhere. Its button still acts on 102, and the
        // server refuses it with its message.
        View stale = row(GoodsListFragment.class, 1, "E20240518002");
        stale.findViewById(R.id.goodslist_btn1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.input_cancel).performClick();   // 取消 sends nothing
        acceptedElsewhere();
        confirm(stale, R.id.goodslist_btn1);
        toastIs("订单当前为已接单，不能拒单");
    }

    @Test
    public void offlinePaymentIsRecorded() throws Exception {
        openOrders();
        row(GoodsListFragment.class, 0, "E20240518001").findViewById(R.id.goodslist_btn2).performClick();
        Dialog d = dialogWith(R.id.list_pay);
        // Index 2 is 刷卡支付, as the toast below shows.
        pick(d, R.id.list_pay, 2);
        ((EditText) d.findViewById(R.id.list_msg)).setText("前台已收");
        d.findViewById(R.id.dialog_btn).performClick();
        toastIs("已确认线下付款（刷卡支付）");
        assertTrue(texts(row(GoodsListFragment.class, 1, "E20240518001")).contains("立即接单"));
    }

    @Test
    public void dishesAreReturned() throws Exception {
        openOrders();
        row(GoodsListFragment.class, 2, "E20240518005").findViewById(R.id.goodslist_btn2).performClick();
        Dialog d = dialogWith(R.id.rejection_pay);
        // The dialog lists each dish as name|count|.
        assertTrue(texts(d.getWindow().getDecorView()).contains("水煮鱼(大份)|x1|"));
        pick(d, R.id.rejection_pay, 1);   // 凉拌黄瓜 x2
        d.findViewById(R.id.dialog_rejection_btn).performClick();
        toastIs("已退菜 2 份，退还 ¥8.00");
        assertTrue(texts(row(GoodsListFragment.class, 2, "E20240518005")).contains("¥71.00"));
    }

    @Test
    public void packageIsVerifiedWithItsPickupCode() throws Exception {
        openOrders();
        row(PackageListFragment.class, 2, "P20240517003").findViewById(R.id.packagelist_btn2).performClick();
        Dialog d = dialogWith(R.id.bt_highqrcodere_ok);
        assertTrue(texts(d.getWindow().getDecorView()).contains("标准洗车"));
        d.findViewById(R.id.bt_highqrcodere_ok).performClick();
        toastIs("已核销：标准洗车 x1，内饰清洁 x1");
    }

    @Test
    public void reservationCustomerArrives() throws Exception {
        openOrders();
        row(ReserveListFragment.class, 4, "精油按摩").findViewById(R.id.reservelist_btn2).performClick();
        toastIs("已确认到店");
        later();
        assertTrue(texts(row(ReserveListFragment.class, 4, "精油按摩")).contains("已到店"));
    }

    @Test
    public void callsCustomerAndCourier() throws Exception {
        openOrders();
        View r = row(GoodsListFragment.class, 2, "E20240518003");
        r.findViewById(R.id.goodslist_callphone).performClick();
        Intent dial = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());
        r.findViewById(R.id.goodslist_deliverycallphone).performClick();
        assertEquals("tel:13700000001", shadowOf(orders).getNextStartedActivity().getDataString());
    }

    @Test
    public void printGoesToThePairedPrinterOrItsSettings() throws Exception {
        openOrders();
        View r = row(GoodsListFragment.class, 1, "E20240518002");
        // Bluetooth off: the printer settings open
        confirm(r, R.id.goodslist_btn3);
        // Peeked, so the intent is still there for the assertion below.
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        assertEquals(PrinterActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        // Bluetooth on with a paired printer: the order's receipt goes to it
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // A paired device of dual type; the adapter below is then enabled with only this device
        // bonded.
        shadowOf(printer).setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        // Cleared so that the wait ends only when this print sets the order.
        AppContext.orderbean = null;
        confirm(r, R.id.goodslist_btn3);
        waitFor(() -> AppContext.orderbean != null);
        // The pay amount of E20240518002, also shown in its row.
        assertEquals("71.00", AppContext.orderbean.getPay_ment());
        settle();
        // This time the settings screen does not open.
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void searchShowsTheReply() throws Exception {
        loggedIn();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText key = (EditText) search.findViewById(R.id.search_ed_key);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入订单号/客人手机号/客人昵称", ShadowToast.getTextOfLatestToast());
        key.setText("H20240518002");   // a hotel order: every kind is searched
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The reply is shown as a toast starting with "数据=".
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("数据="));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("H20240518002"));
        assertFalse(ShadowToast.getTextOfLatestToast().contains("E20240518001"));
    }

    @Test
    public void searchBoxNarrowsEveryListToACustomer() throws Exception {
        openOrders();
        EditText box = (EditText) orders.findViewById(R.id.search_ed_key);
        // The spaces around the number must not stop it matching.
        box.setText(" 13900000004 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(GoodsListFragment.class) == 1 && rows(PackageListFragment.class) == 1);
        assertTrue(texts(row(GoodsListFragment.class, 0, "E20240518004")).contains("老周"));
        assertTrue(texts(row(PackageListFragment.class, 0, "P20240518002")).contains("老周"));
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search brings back the full lists: 8 goods and 5 package orders.
        waitFor(() -> rows(GoodsListFragment.class) == 8 && rows(PackageListFragment.class) == 5);
    }

    /** The rows of a kind's 全部 page, without the refresh header and the footer. */
    private int rows(Class<?> c) {
        RecyclerView all = list(c, 0);
        // Returns -1 while the list or its adapter is missing, so a wait for 0 is not met too
        // early.
        return all == null || all.getAdapter() == null ? -1 : all.getAdapter().getItemCount() - 2;
    }

    @Test
    public void reusedRowShowsOnlyItsOwnOrder() throws Exception {
        openOrders();
        String r = reused("E20240518001", "E20240518004");   // a delivery row (线下付款) reused for the paid pickup order
        assertTrue(r, r.contains("E20240518004") && r.contains("自提时间"));
        assertFalse(r, r.contains("配送地址") || r.contains("配送费") || r.contains("线下付款"));
        r = reused("E20240517006", "E20240518002");          // a row with a courier reused for an order that has none
        assertTrue(r, r.contains("E20240518002"));
        assertFalse(r, r.contains("钱师傅"));
    }

    @Test
    public void reusedRowsOfEachKindShowNoOldButtonsOrCallLink() throws Exception {
        openOrders();
        String r = reused("E20240517006", "E20240518005");   // a row with a call link reused for a dine-in order without a number
        assertTrue(r, r.contains("E20240518005"));
        assertFalse(r, r.contains("拨打"));
        r = reused(PackageListFragment.class, "P20240516004", "P20240518001");   // refund buttons on an order not yet started
        assertTrue(r, r.contains("P20240518001"));
        assertFalse(r, r.contains("确认退款") || r.contains("80000201"));
        ((ViewPager) orders.findViewById(R.id.order_viewpager)).setCurrentItem(4);  // 预订
        r = reused(NewBookingListFragment.class, "B20240515004", "B20240518001");   // a used booking reused for a new one
        assertTrue(r, r.contains("立即接单") && r.contains("打印"));
        assertFalse(r, r.contains("桌型"));
    }

    @Test
    public void tappedRowIsWhatTheDialogSends() throws Exception {
        openOrders();
        View paid = row(GoodsListFragment.class, 0, "E20240518001");
        paid.findViewById(R.id.goodslist_btn2).performClick();
        Dialog d = dialogWith(R.id.list_pay);
        tapRow(d, R.id.list_pay, 2);                          // 刷卡支付
        d.findViewById(R.id.payway_back).performClick();
        paid.findViewById(R.id.goodslist_btn2).performClick();   // opens again on the row it sends
        d = dialogWith(R.id.list_pay);
        // The radio still shows the row tapped before the dialog was closed.
        assertTrue(((android.widget.RadioButton) ((ListView) d.findViewById(R.id.list_pay)).getChildAt(2).findViewById(R.id.radio_btn)).isChecked());
        d.findViewById(R.id.dialog_btn).performClick();
        toastIs("已确认线下付款（刷卡支付）");
        row(GoodsListFragment.class, 2, "E20240518005").findViewById(R.id.goodslist_btn2).performClick();
        d = dialogWith(R.id.rejection_pay);
        tapRow(d, R.id.rejection_pay, 1);                     // 凉拌黄瓜 x2
        d.findViewById(R.id.dialog_rejection_btn).performClick();
        toastIs("已退菜 2 份，退还 ¥8.00");
    }

    /** Taps row i of a dialog's list (not its radio). */
    private static void tapRow(Dialog d, int listId, int i) {
        ListView l = (ListView) d.findViewById(listId);
        // Clicks the list item itself, unlike pick, which clicks the radio inside it.
        l.performItemClick(l.getChildAt(i), i, i);
    }

    @Test
    public void failedLoadMoreAsksForItsPageAgain() throws Exception {
        server.pageSize = 3;   // 全部 商品: 8 orders on pages of 3, 3 and 2
        openOrders();
        RecyclerView all = list(GoodsListFragment.class, 0);
        // Offline: neither the refresh nor the load more below sends a request, and the loading
        // view must not stay shown.
        online(false);
        ((XRecyclerView) list(SelfHelpMainFragment.class, 6)).refresh();
        loadMore(all);                                                            // neither is sent
        assertEquals(View.GONE, page(orders.getSupportFragmentManager(), SelfHelpMainFragment.class, 6).getView().findViewById(R.id.base_loading).getVisibility());
        online(true);
        loadMore(all);
        // Two pages of 3 give 6 rows.
        assertEquals(6, all.getAdapter().getItemCount() - 2);
        // The new server uses the same port, so the app's requests reach it.
        int port = server.port();
        server.stop();
        loadMore(all);                                                            // the request fails
        server = ApiServer.start(port);
        // A new server starts with its own settings, so the page size is set again.
        server.pageSize = 3;
        loadMore(all);
        // The failed page 3 is asked for again, giving 3 + 3 + 2 = 8 rows.
        assertEquals(8, all.getAdapter().getItemCount() - 2);
    }

    @Test
    public void hotelTabsKeepTheirOwnRefreshAndLoadMore() throws Exception {
        server.pageSize = 3;   // 全部 酒店: 5 orders on pages of 3 and 2
        openOrders();
        ((ViewPager) orders.findViewById(R.id.order_viewpager)).setCurrentItem(2);  // 酒店
        settle();
        RecyclerView all = list(BookingListFragment.class, 0);
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        settle();
        all.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);                 // 全部 asks for page 2
        ((XRecyclerView) list(BookingListFragment.class, 1)).refresh();           // while 待接单 is pulled
        later();
        // 3 + 2 = 5 rows. The refresh of 待接单 at the same time did not reset or drop the page 2 of
        // 全部.
        assertEquals(5, all.getAdapter().getItemCount() - 2);
    }

    @Test
    public void leavingBeforeTheListsReplyCrashesNothing() throws Exception {
        openOrders();
        synchronized (server) {                                                   // the server is slow to reply
            ((XRecyclerView) list(SelfHelpMainFragment.class, 6)).refresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));     // its request is out
            ((XRecyclerView) list(ReserveListFragment.class, 4)).refresh();       // this one waits its second
            orders.findViewById(R.id.top_back).performClick();
            // The screen is destroyed while both requests are still pending.
            ordersScreen.pause().stop().destroy();
        }
        later();   // the reply and the delayed reload find the screen gone: nothing crashes
    }

    @Test
    public void searchLeavesNoListPagesOfTheOldScreen() throws Exception {
        openOrders();
        ((EditText) orders.findViewById(R.id.search_ed_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Pages left behind by the old screen would raise the count above 11.
        assertEquals(4 + 5 + 2, listPages(orders.getSupportFragmentManager()));   // 套餐, 酒店, and 存酒's first two
    }

    /** The 套餐, 酒店 and 存酒 list pages added anywhere under fm. */
    private static int listPages(FragmentManager fm) {
        int n = 0;
        List<Fragment> all = fm.getFragments();
        for (Fragment f : all == null ? Collections.<Fragment>emptyList() : all) {
            // Only added fragments are counted, so removed pages that are still referenced do not
            // count.
            if (f == null || !f.isAdded()) continue;
            if (f instanceof PackageListFragment || f instanceof BookingListFragment || f instanceof StoreWineListFragment) n++;
            n += listPages(f.getChildFragmentManager());
        }
        return n;
    }

    /** Scrolls a list to its end, as the user does to see more. */
    private void loadMore(RecyclerView rv) throws Exception {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        later();
    }

    private void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) orders.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info means no active network, so the app sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The texts that the holder of one row shows once bound to another order, as scrolling does. */
    private String reused(String holderOf, String order) throws Exception {
        return reused(GoodsListFragment.class, holderOf, order);
    }

    private String reused(Class<?> c, String holderOf, String order) throws Exception {
        RecyclerView all = list(c, 0);
        // Both rows must be on screen. The holder of holderOf is bound to the position of order,
        // as recycling on scroll does.
        int to = all.getChildAdapterPosition(row(c, 0, order));
        RecyclerView.ViewHolder holder = all.getChildViewHolder(row(c, 0, holderOf));
        all.getAdapter().bindViewHolder(holder, to);
        return texts(holder.itemView);
    }
}
