/*
 * Drives the work tab of MainActivity against the API server that ShopTestBase starts for each
 * test: picking tables, reading and changing a table's order, adding dishes through the cart, and
 * registering, dating and printing stored wine. Each test clicks real views, then polls with
 * waitFor or settle, because replies come back on other threads and only take effect when the main
 * looper runs. The helpers share the main field, which workTab sets, so openTable, openCart and
 * winePage all start from a freshly built MainActivity. Assertions compare rows as the '|'-joined
 * visible texts that texts() builds.
 */
package com.calveria.kmstorebus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveria.kmstorebus.ui.MainActivity;
import com.calveria.kmstorebus.ui.fragment.OrderMainFragment;
import com.calveria.kmstorebus.ui.fragment.work.StoreWineFragment;
import com.calveria.kmstorebus.ui.work.ShoppingCartActivity;
import com.calveria.kmstorebus.ui.work.TableActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Work tab: tables and their orders, adding dishes, stored wine. A tall screen shows every row. */
@Config(qualifiers = "w360dp-h2000dp")
public class WorkTest extends ShopTestBase {

    /**
     * Set by workTab or printAStoredWineTicket; openTable and pickATable read the activities it
     * started from here.
     */
    private MainActivity main;

    /**
     * Logs in, switches the bottom bar to index 1 and returns the content frame that holds the
     * tab's fragment views.
     */
    private View workTab() throws Exception {
        main = mainOnTab(1);
        return main.findViewById(R.id.content_frame);
    }

    /**
     * area is a position in the left menu and desk a position in the grid. The controller is
     * returned rather than the activity, so a test can pause, stop and later resume the table
     * screen.
     */
    private ActivityController<TableActivity> openTable(int area, int desk) throws Exception {
        GridView grid = workTab().findViewById(R.id.gridView);
        shadowOf((ListView) main.findViewById(R.id.lv_menu)).performItemClick(area);
        // The expected count tells the areas apart: area 0 has 3 desks and area 1 has 2. Waiting
        // for 2 after picking area 1 means the grid has moved past area 0's old 3 desks to the
        // newly loaded ones.
        waitFor(() -> grid.getAdapter() != null && grid.getCount() == (area == 0 ? 3 : 2));
        shadowOf(grid).performItemClick(desk);
        // The table screen is built from the intent MainActivity started, so it gets the extras
        // the grid click put there.
        return Robolectric.buildActivity(TableActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Red-braised pork (红烧肉) appearing means the first class's dishes have loaded, so callers can
     * tap rows straight away.
     */
    private ShoppingCartActivity openCart(TableActivity table) throws Exception {
        table.findViewById(R.id.table_btn_add).performClick();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                shadowOf(table).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(cart.findViewById(R.id.itemListView)).contains("红烧肉"));
        return cart;
    }

    /**
     * Index 1 of the work tab's own tab strip. The page view is read through the static
     * StoreWineFragment.fragment.
     */
    private View winePage() throws Exception {
        ((ViewGroup) workTab().findViewById(R.id.work_tabLayout_1)).getChildAt(1).performClick();
        return StoreWineFragment.fragment.getView();
    }

    /**
     * Searches only the direct children of list and returns the first whose flattened text
     * contains text. The failure message includes the whole list's text.
     */
    private static View row(View list, String text) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (texts(((ViewGroup) list).getChildAt(i)).contains(text)) return ((ViewGroup) list).getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes Object so a findViewById result can be passed without a cast; it must be an EditText.
     */
    private static void type(Object view, String text) {
        ((EditText) view).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the confirm button of the latest dialog, then settles so the request it sends gets its
     * reply.
     */
    private void confirm() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.isok_confirm).performClick();
        settle();
    }

    /**
     * Area 0 opens with 3 desks. Its counters read 3 free and 2 dining. Picking the first desk of
     * area 1 starts TableActivity and sets AppContext.desk_id to 21.
     */
    @Test
    public void pickATable() throws Exception {
        View work = workTab();
        GridView grid = work.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getCount() == 3);
        assertEquals("大厅|包间|", texts(work.findViewById(R.id.lv_menu)));
        assertEquals("空闲 3|用餐中 2|", texts(work.findViewById(R.id.work_ll_top)));
        assertTrue(texts(grid).startsWith("A01|"));

        shadowOf((ListView) work.findViewById(R.id.lv_menu)).performItemClick(1);
        waitFor(() -> grid.getCount() == 2);
        shadowOf(grid).performItemClick(0);
        assertEquals(TableActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("21", AppContext.desk_id);

        // Refreshing reloads the first area, so the grid goes back to 3 desks.
        work.findViewById(R.id.top_refresh).performClick();
        waitFor(() -> grid.getCount() == 3);
    }

    /**
     * Desk A01 has an open order totalling 89.00. The test reprices it to 80, then checks out, and
     * the table screen finishes with the new amount in the toast.
     */
    @Test
    public void seeATableOrderChangeItsPriceAndCheckOut() throws Exception {
        TableActivity table = openTable(0, 0).get();
        View rows = table.findViewById(R.id.havechef_recly_view);
        // Waits for the rice row (×3, ¥3.00), which means the order's dishes have loaded before
        // the summary row is read.
        waitFor(() -> texts(rows).contains("米饭|×3|¥3.00|"));
        assertEquals("A01|用餐中|订单号|T20240518001|下单人数：3|已点：6份|合计|89.00|（点击改价）|加菜|", texts(row(rows, "A01")));
        assertEquals("¥89.00", text(table, R.id.payFree));
        assertEquals("结账|撤单|", texts(table.findViewById(R.id.table_operating)));

        // The price text itself opens the reprice dialog.
        table.findViewById(R.id.table_item_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        type(price.findViewById(R.id.et_qrcode), "80");
        price.findViewById(R.id.bt_re_ok).performClick();
        waitFor(() -> "80.00".equals(text(table, R.id.table_item_price)));
        assertEquals("改价成功 ¥80.00", toast());

        row(table.findViewById(R.id.table_operating), "结账").performClick();
        confirm();
        // A method reference serves as the Callable<Boolean>: checkout only counts as done once
        // the screen finishes.
        waitFor(table::isFinishing);
        assertEquals("结账成功 ¥80.00", toast());
    }

    /**
     * Desk A02 is free, so it shows no operation buttons. Dishes sent from the cart must show on
     * the table once it comes back to the front.
     */
    @Test
    public void addDishesToATable() throws Exception {
        ActivityController<TableActivity> tableCtl = openTable(0, 1);
        TableActivity table = tableCtl.get();
        waitFor(() -> "A02".equals(text(table, R.id.table_name)));
        assertEquals("", texts(table.findViewById(R.id.table_operating)));
        ShoppingCartActivity cart = openCart(table);
        // The table is paused and stopped as if the cart covered it; restart().resume() later
        // makes it reload its order.
        tableCtl.pause().stop();
        View classes = cart.findViewById(R.id.typeRecyclerView), dishes = cart.findViewById(R.id.itemListView);
        assertEquals("A02", text(cart, R.id.shoppingcart_deskName));
        assertTrue(texts(classes).contains("热菜|凉菜|主食|饮品|"));

        // a dish with skus, found by search: the second sku goes to the kitchen
        type(cart.findViewById(R.id.shoppingcart_key), "鱼");
        cart.findViewById(R.id.shoppingcart_search).performClick();
        waitFor(() -> texts(dishes).contains("水煮鱼"));
        assertFalse(texts(dishes).contains("红烧肉"));
        row(dishes, "水煮鱼").findViewById(R.id.goods_sku).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        GridView skus = sku.findViewById(R.id.sku_gridView);
        // The sku grid has no item views until populateItems builds them. Position 1 is the second
        // sku, the large portion at ¥58.00.
        shadowOf(skus).populateItems();
        shadowOf(skus).performItemClick(1);
        assertEquals("￥58.00", ((TextView) sku.findViewById(R.id.sku_price)).getText().toString());
        sku.findViewById(R.id.sku_btn_gouwu).performClick();
        confirm();
        waitFor(() -> "已下单到厨房：水煮鱼(大份) x1".equals(toast()));

        // a plain dish of another class
        row(classes, "凉菜").performClick();
        waitFor(() -> texts(dishes).contains("凉拌黄瓜"));
        row(dishes, "凉拌黄瓜").findViewById(R.id.tvAdd).performClick();
        confirm();
        waitFor(() -> "已下单到厨房：凉拌黄瓜 x1".equals(toast()));

        cart.findViewById(R.id.top_back).performClick();
        tableCtl.restart().resume();
        // 62.00 = 58.00 for the large-portion fish + 4.00 for the cucumber, 2 portions in all.
        waitFor(() -> "62.00".equals(text(table, R.id.table_item_price)));
        assertEquals("已点：2份", text(table, R.id.table_tx_unti));
        String rows = texts(table.findViewById(R.id.havechef_recly_view));
        assertTrue(rows, rows.contains("水煮鱼|×1|¥58.00|") && rows.contains("凉拌黄瓜|×1|¥4.00|"));
    }

    /**
     * Desk 0 of area 1 is already paid (157.00), so only the clear-table button shows. An empty
     * price is refused on the device and the dialog stays open. 100 reaches the server, which
     * refuses it, and the price does not change.
     */
    @Test
    public void aPaidTableRefusesPriceAndDishesAndTheCartSearchChecksItsKey() throws Exception {
        TableActivity table = openTable(1, 0).get();
        waitFor(() -> "实付：157.00".equals(text(table, R.id.payment)));
        assertEquals("清台|", texts(table.findViewById(R.id.table_operating)));
        table.findViewById(R.id.table_item_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        price.findViewById(R.id.bt_re_ok).performClick();
        assertEquals("请输入修改的价格!", toast());
        assertTrue(price.isShowing());
        type(price.findViewById(R.id.et_qrcode), "100");
        price.findViewById(R.id.bt_re_ok).performClick();
        waitFor(() -> "已结账的订单不能改价".equals(toast()));
        assertEquals("157.00", text(table, R.id.table_item_price));

        // The cart still opens for a paid table, but the server refuses the dish and asks for the
        // table to be cleared first.
        ShoppingCartActivity cart = openCart(table);
        row(cart.findViewById(R.id.itemListView), "红烧肉").findViewById(R.id.tvAdd).performClick();
        confirm();
        waitFor(() -> "该桌已结账，请先清台".equals(toast()));

        // An empty key only toasts; the key 龙虾 sent from the keyboard's search action matches
        // nothing, so the empty view replaces the list.
        cart.findViewById(R.id.shoppingcart_search).performClick();
        assertEquals("请输入关键字！", toast());
        EditText key = (EditText) cart.findViewById(R.id.shoppingcart_key);
        key.setText("龙虾");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> cart.findViewById(R.id.base_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.itemListView).getVisibility());
    }

    /**
     * The server is stopped only after the cart has loaded, so the add request fails with the
     * network toast.
     */
    @Test
    public void theCartShowsWhenTheServerCannotBeReached() throws Exception {
        ShoppingCartActivity cart = openCart(openTable(0, 1).get());
        View dishes = cart.findViewById(R.id.itemListView);
        server.stop();
        row(dishes, "红烧肉").findViewById(R.id.tvAdd).performClick();
        confirm();
        waitFor(() -> "网络异常，请重试!".equals(toast()));
        // another class whose dishes cannot load: the last class's dishes go
        row(cart.findViewById(R.id.typeRecyclerView), "凉菜").performClick();
        settle();
        // The list's text is the failure message, showing which dishes remained.
        assertFalse(texts(dishes), texts(dishes).contains("红烧肉"));
    }

    /**
     * Typing part of a name brings up matches; picking one hides the match list. A complete entry
     * returns a QR dialog, and the form is cleared.
     */
    @Test
    public void registerStoredWine() throws Exception {
        View wine = winePage();
        View found = wine.findViewById(R.id.applets_name_recly_view);
        type(wine.findViewById(R.id.storewine_name), "五粮");
        waitFor(() -> texts(found).equals("五粮液 52° 500ml|"));
        row(found, "五粮液").performClick();
        settle();
        assertEquals(View.GONE, wine.findViewById(R.id.applets_sv).getVisibility());
        type(wine.findViewById(R.id.storewine_phone), "13911112222");
        type(wine.findViewById(R.id.storewine_num), "2");
        type(wine.findViewById(R.id.storewine_daynum), "30");
        ((Spinner) wine.findViewById(R.id.storewine_applets)).setSelection(1);
        type(wine.findViewById(R.id.storewine_note), "剩一瓶半");
        settle();

        wine.findViewById(R.id.storewine_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_center_qr) instanceof ImageView);
        // The fragment logs the QR image URL. It must point at the stub's base address from
        // kmstorebus.api and carry the stored record's id 9001.
        assertTrue(ShadowLog.getLogsForTag(StoreWineFragment.class.getName()).stream().anyMatch(l ->
                l.msg.startsWith("数据=img" + System.getProperty("kmstorebus.api") + "api/get_showSunImg?") && l.msg.contains("save_jiu_id=9001")));
        assertEquals("", ((EditText) wine.findViewById(R.id.storewine_phone)).getText().toString());
    }

    /**
     * Picks a date daysAhead from today. Calendar.MONTH and DatePickerDialog both count months
     * from 0, so the value passes straight through.
     */
    private void pickDate(View wine, int daysAhead) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        wine.findViewById(R.id.storewine_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * A date 1 day ahead is refused and leaves the day count empty; 3 days ahead fills in 3.
     * Submitting with no wine chosen gets the wine prompt.
     */
    @Test
    public void storedWineRefusesADateWithinOneDayAndShowsTheServersMessage() throws Exception {
        View wine = winePage();
        pickDate(wine, 1);
        assertEquals("存酒的时间必须大于一天", toast());
        assertEquals("", ((EditText) wine.findViewById(R.id.storewine_daynum)).getText().toString());
        pickDate(wine, 3);
        assertEquals("3", ((EditText) wine.findViewById(R.id.storewine_daynum)).getText().toString());

        wine.findViewById(R.id.storewine_ok).performClick();
        waitFor(() -> "请选择酒水".equals(toast()));
    }

    /**
     * Reaches stored wine through the home screen's order entry, not the work tab. The screen it
     * starts is built as an Activity. Tab 6 lists stored wine, and a row's third button prints
     * that row's ticket.
     */
    @Test
    public void printAStoredWineTicket() throws Exception {
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_ll_order).performClick();
        Activity orders = Robolectric.buildActivity(OrderMainFragment.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((ViewGroup) orders.findViewById(R.id.tabLayout_1)).getChildAt(6).performClick();
        View list = orders.findViewById(R.id.main_storewine_viewpager);
        waitFor(() -> texts(list).contains("长城干红 750ml 1瓶"));
        row(list.findViewById(R.id.base_recly_view), "长城干红").findViewById(R.id.storewinelist_btn3).performClick();
        waitFor(() -> "存酒单已打印：长城干红 750ml 1瓶".equals(toast()));
    }
}
