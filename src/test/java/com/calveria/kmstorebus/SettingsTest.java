package com.calveria.kmstorebus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.calveria.kmstorebus.ui.LoginActivity;
import com.calveria.kmstorebus.ui.MainActivity;
import com.calveria.kmstorebus.ui.seting.AboutActivity;
import com.calveria.kmstorebus.ui.seting.OrderSetActivity;
import com.calveria.kmstorebus.ui.seting.PeiSongActivity;
import com.calveria.kmstorebus.ui.seting.PrinterActivity;
import com.calveria.kmstorebus.ui.seting.VoiceActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalbevik.utils.SPreTool;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

import cn.jpush.android.api.JPushInterface;

/** The settings tab and the screens it opens. */
public class SettingsTest extends ShopTestBase {

    private MainActivity main;

    @Test
    public void headerShowsShopAndLogoutReturnsToLogin() throws Exception {
        // the values a login stores from storeInfo (logo, name)
        SPreTool.getInstance().putValue(context(), "head", "http://127.0.0.1:" + server.port() + "/img/logo.png");
        SPreTool.getInstance().putValue(context(), "shopnam", "悦味小馆（演示店）");
        settingsTab();
        assertEquals("悦味小馆（演示店）", text(main, R.id.set_tv_name));
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.set_img)).hasController());

        click(main.findViewById(R.id.exit_ok));
        assertEquals("", SPreTool.getInstance().getStringValue(context(), "shop_id"));
        assertEquals("", SPreTool.getInstance().getStringValue(context(), "store_id"));
        assertTrue(JPushInterface.isPushStopped(context()));
        assertNull(JPushInterface.getAlias());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndDialsSupport() throws Exception {
        settingsTab();
        AboutActivity about = open(R.id.set_tv_about, AboutActivity.class);
        waitFor(() -> text(about, R.id.about_vis).equals("版本1.0"));
        assertTrue(text(about, R.id.about_desc).startsWith("门店助手：接单"));
        assertEquals("当前已经是最新版！", text(about, R.id.about_tiptex)); // server code 1 = installed
        click(about.findViewById(R.id.about_tel));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8360", dial.getDataString());
    }

    @Test
    public void orderAndDeliverySettingsSaveAndShowWhenReopened() throws Exception {
        settingsTab();
        VoiceActivity voice = open(R.id.set_tv_seting, VoiceActivity.class);
        // seeded: peisong 0, ziti 1, before_refund 0, sound 1, print 0, overtime 30; is_post 1, 3000 m
        // (two replies: the order settings and the delivery settings)
        waitFor(() -> right(voice, R.id.peisong_money).equals("5.00元") && "30".equals(text(voice, R.id.et_overtime)));
        assertEquals(Arrays.asList(false, true, false, true, false, true), switches(voice));
        assertTrue(checked(voice, R.id.set_refund)); // after_auto_refund 1, with the overtime row
        assertEquals(View.VISIBLE, voice.findViewById(R.id.llset_overtime).getVisibility());
        assertEquals("30", text(voice, R.id.et_overtime));
        assertEquals("3000m", right(voice, R.id.peisong_distance));

        toggle(voice, R.id.set_peisong);
        toastIs("设置成功");
        toggle(voice, R.id.peisong_voice);
        click(voice.findViewById(R.id.peisong_money));
        ((EditText) voice.findViewById(R.id.etName)).setText("8");
        clickText(voice, "确认");
        settle();
        click(voice.findViewById(R.id.peisong_distance));
        clickText(voice, "确认");
        assertEquals("啥都没填呢", ShadowToast.getTextOfLatestToast()); // nothing typed: nothing sent
        voice.finish();

        VoiceActivity again = open(R.id.set_tv_seting, VoiceActivity.class);
        waitFor(() -> right(again, R.id.peisong_money).equals("8.00元") && "30".equals(text(again, R.id.et_overtime)));
        assertEquals(Arrays.asList(true, true, false, true, false, false), switches(again));
        assertEquals("3000m", right(again, R.id.peisong_distance));
    }

    @Test
    public void settingsTheServerRefusesShowItsMessage() throws Exception {
        settingsTab();
        server.refuse("系统维护中", "getSettings_order", "getSettings_delivery");
        VoiceActivity voice = open(R.id.set_tv_seting, VoiceActivity.class);
        toastIs("系统维护中");
        settle(); // both replies
        assertEquals("", text(voice, R.id.et_overtime));
    }

    @Test
    public void orderSetScreenSavesItsHalf() throws Exception {
        loggedIn(); // nothing opens this screen
        OrderSetActivity order = Robolectric.buildActivity(OrderSetActivity.class).setup().get();
        waitFor(() -> "30".equals(text(order, R.id.et_overtime)));
        assertTrue(checked(order, R.id.set_refund)); // after_auto_refund 1, with the overtime row
        assertEquals(View.VISIBLE, order.findViewById(R.id.llset_overtime).getVisibility());
        toggle(order, R.id.set_refund);
        assertEquals(View.GONE, order.findViewById(R.id.llset_overtime).getVisibility());

        OrderSetActivity reopened = Robolectric.buildActivity(OrderSetActivity.class).setup().get();
        waitFor(() -> "30".equals(text(reopened, R.id.et_overtime)));
        assertFalse(checked(reopened, R.id.set_refund));
    }

    @Test
    public void savingTheRangeKeepsDeliveryOn() throws Exception {
        loggedIn(); // nothing opens this screen
        PeiSongActivity peisong = Robolectric.buildActivity(PeiSongActivity.class).setup().get();
        waitFor(() -> right(peisong, R.id.peisong_distance).equals("3000m"));
        assertTrue(checked(peisong, R.id.peisong_voice));
        click(peisong.findViewById(R.id.peisong_distance));
        ((EditText) peisong.findViewById(R.id.etName)).setText("3500");
        clickText(peisong, "确认");
        waitFor(() -> right(peisong, R.id.peisong_distance).equals("3500m")); // it reloads
        settle();

        PeiSongActivity reopened = Robolectric.buildActivity(PeiSongActivity.class).setup().get();
        waitFor(() -> right(reopened, R.id.peisong_distance).equals("3500m"));
        assertTrue(checked(reopened, R.id.peisong_voice));
    }

    @Test
    public void printerScreenTogglesListsPairsConnectsAndDisconnects() throws Exception {
        BluetoothAdapter adapter = bluetoothWith(printer("00:11:22:33:44:55", "PT-210"));
        PrinterActivity screen = printerScreen();
        assertEquals("已打开蓝牙连接打印机", text(screen, R.id.bluetooth_statue));
        assertEquals("已连接:PT-210", text(screen, R.id.printer_isconnect));
        assertEquals("[PT-210](已连接)", ((TextView) row(screen, R.id.paired_recly_view).findViewById(R.id.txt_name)).getText());
        click(screen.findViewById(R.id.bluetooth_open));
        assertFalse(adapter.isEnabled());
        assertEquals("请打开蓝牙连接打印机", text(screen, R.id.bluetooth_statue));
        click(screen.findViewById(R.id.bluetooth_open));
        assertTrue(adapter.isEnabled());
        assertTrue(screen.findViewById(R.id.printer_btn).isClickable()); // the test print works again

        click(screen.findViewById(R.id.bluetooth_again));
        assertTrue(adapter.isDiscovering());
        BluetoothDevice found = printer("66:77:88:99:AA:BB", "GP-58");
        shadowOf(found).setCreatedBond(true); // it accepts the pairing
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        settle();
        assertEquals("[GP-58]", ((TextView) row(screen, R.id.printer_recly_view).findViewById(R.id.txt_name)).getText());
        assertEquals("未发现其他的打印机器!", text(screen, R.id.bluetooth_tip));

        click(row(screen, R.id.printer_recly_view));
        View pin = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) pin.findViewById(R.id.input_pin)).setText("1234");
        click(pin.findViewById(R.id.input_ok));
        toastIs("连接至GP-58");
        assertEquals("1234", new String(shadowOf(found).getPin()));
        assertEquals(BluetoothDevice.BOND_BONDED, found.getBondState());
        assertEquals("已连接:PT-210", text(screen, R.id.printer_isconnect)); // relisted from the bonded ones
        BluetoothSocket socket = found.createRfcommSocketToServiceRecord(UUID.randomUUID());
        assertTrue(socket.isConnected());

        click(screen.findViewById(R.id.printer_disconnect));
        assertEquals("无连接", text(screen, R.id.printer_isconnect));
        assertFalse(socket.isConnected());
    }

    @Test
    public void aReopenedPrinterScreenShowsTheConnectionState() throws Exception {
        bluetoothWith(printer("00:11:22:33:44:55", "PT-210"));
        printerScreen().finish();
        PrinterActivity again = open(R.id.set_tv_print, PrinterActivity.class);
        click(again.findViewById(R.id.printer_disconnect));
        assertEquals("无连接", text(again, R.id.printer_isconnect));
    }

    @Test
    public void decliningToTurnOnBluetoothShowsItOff() throws Exception {
        BluetoothAdapter adapter = bluetoothWith();
        shadowOf(adapter).setEnabled(false);
        PrinterActivity screen = printerScreen();
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null); // the user declines
        assertEquals("请打开蓝牙连接打印机", text(screen, R.id.bluetooth_statue));
    }

    @Test
    public void aPrinterThatDoesNotAnswerIsReported() throws Exception {
        BluetoothDevice off = printer("66:77:88:99:AA:BB", "GP-58");
        bluetoothWith();
        off.createRfcommSocketToServiceRecord(UUID.randomUUID()).close(); // its socket can't connect
        PrinterActivity screen = printerScreen();
        click(screen.findViewById(R.id.bluetooth_again));
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, off));
        settle();
        click(row(screen, R.id.printer_recly_view));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.input_ok));
        toastIs("无法连接设备");
        assertEquals("无连接", text(screen, R.id.printer_isconnect));
    }

    @Test
    public void testPrintWritesTheNewestOrdersReceiptToThePrinter() throws Exception {
        BluetoothDevice printer = printer("00:11:22:33:44:55", "PT-210");
        bluetoothWith(printer);
        byte[] bytes = testPrint(printer);
        // its text without the ESC/POS commands (init, align, font size, emphasis, cut)
        String receipt = new String(bytes, Charset.forName("GBK"))
                .replaceAll("\u001b@|\u001b[aE][\u0000\u0001]|\u001d!\u0000|\u001dVB\u0000", "");
        // the newest order: 602, a table order of 散客 today
        assertTrue(receipt.startsWith("********##602门店助手#********\n\n悦味小馆（演示店）\n"));
        assertTrue(receipt.contains("------------01商品单------------\n1.红烧肉\n               ×2       ￥28.00\n"
                + "2.水煮鱼(大份)\n               ×1       ￥58.00\n"));
        assertTrue(receipt.contains("------------02其他费用----------\n餐盒费：                  ￥0.00\n"
                + "合计：                  ￥157.00\n\n散客\n"));
        // ends with the feed and the partial cut
        assertEquals("[29, 86, 66, 0]", Arrays.toString(Arrays.copyOfRange(bytes, bytes.length - 4, bytes.length)));
    }

    @Test
    public void aTestPrintGoesOnceToThePrinterAmongThePairedDevices() throws Exception {
        BluetoothDevice headset = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(headset).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)));
        BluetoothDevice printer = printer("00:11:22:33:44:55", "PT-210");
        bluetoothWith(printer, headset);
        String receipts = new String(testPrint(printer), Charset.forName("GBK"));
        assertEquals(1, receipts.split("\u001dVB", -1).length - 1);   // one cut: one receipt
    }

    /** Taps the printer screen's test print and returns what reached the printer. */
    private byte[] testPrint(BluetoothDevice printer) throws Exception {
        // the printer's end of the RFCOMM socket, read while the app writes (the pipe holds 1 KB)
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        InputStream paper = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[256];
            try {
                for (int n; (n = paper.read(buf)) >= 0; ) {
                    printed.write(buf, 0, n);
                }
            } catch (Exception writerGone) {
                // the print jobs closed the socket and ended
            }
        });
        reader.start();
        View button = printerScreen().findViewById(R.id.printer_btn);
        shadowOf(socket).blockConnect(); // every print job waits at connect until all have started
        click(button);
        settle();
        shadowOf(socket).unblockConnect();
        waitFor(() -> !reader.isAlive());
        return printed.toByteArray();
    }

    /** lets ButterKnife's click debouncer (a static flag) re-arm, or the next test's first click is lost */
    @After
    public void idleLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ helpers

    private void settingsTab() throws Exception {
        PrinterActivity.mService = null; // a fresh app (the service is kept in a static)
        main = mainOnTab(3);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's permission request
        }
    }

    private <T extends Activity> T open(int button, Class<T> screen) {
        click(main.findViewById(button));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private PrinterActivity printerScreen() throws Exception {
        settingsTab();
        return open(R.id.set_tv_print, PrinterActivity.class);
    }

    /** a tap, then the main looper runs */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a printer as the system knows it (getRemoteDevice hands out this same object) */
    private static BluetoothDevice printer(String address, String name) {
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(d).setName(name);
        shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        return d;
    }

    /** Bluetooth on, with these printers paired */
    private static BluetoothAdapter bluetoothWith(BluetoothDevice... paired) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (BluetoothDevice d : paired) {
            shadowOf(d).setBondState(BluetoothDevice.BOND_BONDED);
        }
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(paired))); // in this order
        return adapter;
    }

    private static View row(Activity a, int list) {
        XRecyclerView l = (XRecyclerView) a.findViewById(list);
        l.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 1080, 2000);
        return l.findViewHolderForAdapterPosition(1).itemView; // 0 is the refresh header
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** a SuperTextView's right text */
    private static String right(Activity a, int id) {
        return ((TextView) ((ViewGroup) a.findViewById(id)).getChildAt(1)).getText().toString();
    }

    private static CompoundButton switchOf(Activity a, int id) {
        return (CompoundButton) ((ViewGroup) a.findViewById(id)).getChildAt(2);
    }

    private static boolean checked(Activity a, int id) {
        return switchOf(a, id).isChecked();
    }

    private static void toggle(Activity a, int id) {
        click(switchOf(a, id));
    }

    private static List<Boolean> switches(Activity a) {
        return Arrays.asList(checked(a, R.id.set_peisong), checked(a, R.id.set_orders), checked(a, R.id.set_agree),
                checked(a, R.id.set_push), checked(a, R.id.set_receipt), checked(a, R.id.peisong_voice));
    }

    /** taps the dialog button showing this text */
    private static void clickText(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }
}
