/*
 * Drives the home tab of the main screen: its figures and news, redeeming codes typed in a dialog
 * or read by the scanner, picking items of multi-item codes, taking a payment by scan, the
 * flashlight, and empty or unknown input. Each test starts from home(), which logs in, grants
 * camera and storage permissions and waits for the home list to load. Screens started by a click
 * are caught with started() and built from that Intent. The scanner is fed codes by calling
 * onScanQRCodeSuccess directly instead of decoding camera frames.
 */
package com.calveria.kmstorebus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.kmstorebus.ui.MainActivity;
import com.calveria.kmstorebus.ui.fragment.OrderMainFragment;
import com.calveria.kmstorebus.ui.home.scan.ScanActivity;
import com.calveria.kmstorebus.ui.home.scan.WriteOffActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class HomeTest extends ShopTestBase {

    private MainActivity main;

    /** Logged in, camera and storage granted: MainActivity opens on the home tab, getIndex loaded. */
    private void home() throws Exception {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // More than three items means at least one news row besides the refresh header, top block
        // and load-more footer.
        waitFor(() -> list().getAdapter().getItemCount() > 3);
    }

    private XRecyclerView list() {
        return (XRecyclerView) main.findViewById(R.id.home_recly_view);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Text of the latest toast, also of TastyToast's own view. */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        String t = ShadowToast.getTextOfLatestToast();
        // A toast built from a custom view has no shadow text, so the text is read from its view,
        // which must be a TextView.
        return t != null ? t : text(ShadowToast.getLatestToast().getView());
    }

    private void typeCode(String code) {
        // Each call opens a new code dialog and works on the latest one, so that click must show
        // the dialog.
        main.findViewById(R.id.home_ll_drawing).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_qrcode)).setText(code);
        d.findViewById(R.id.bt_re_ok).performClick();
    }

    private Intent started(Activity from, Class<?> cls) throws Exception {
        // getNextStartedActivity consumes the Intent, so a later call on the same activity waits
        // for the next start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private ScanActivity scanScreen(Intent i) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera and flash support are registered before the scanner is built, so it finds
        // a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, i).setup().get();
        // the window gives the camera preview its surface
        ViewGroup zxing = (ViewGroup) scan.findViewById(R.id.zxingview);
        for (int c = 0; c < zxing.getChildCount(); c++) {
            if (zxing.getChildAt(c) instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) zxing.getChildAt(c)).getFakeSurfaceHolder();
                // Each callback gets surfaceCreated with the shadow's fake holder, so the preview
                // code waiting on the surface runs.
                for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
            }
        }
        return scan;
    }

    @Test
    public void figuresAndNews() throws Exception {
        home();
        // seed: today's paid orders and cashier payments, new customers (陈先生 has no number and counts once), served orders
        assertEquals("1224.00", figure(R.id.home_tv_income));
        assertEquals("2", figure(R.id.home_tv_member));
        assertEquals("12", figure(R.id.home_tv_servicenum));
        // refresh header + frag_home_top + two news + load-more footer
        assertEquals(5, list().getAdapter().getItemCount());
    }

    @Test
    public void writeOffByTypedCode() throws Exception {
        home();
        typeCode("80000202");
        // Built from the exact Intent main started, extras included.
        WriteOffActivity w = Robolectric.buildActivity(WriteOffActivity.class, started(main, WriteOffActivity.class)).setup().get();
        assertEquals("P20240518002", text(w.findViewById(R.id.write_item_num)));
        assertEquals("￥199.00", text(w.findViewById(R.id.write_item_price)));
        assertEquals("套餐", text(w.findViewById(R.id.home_item_integral)));
        assertEquals("老周", text(w.findViewById(R.id.write_usename)));
        assertTrue(text(w.findViewById(R.id.write_usetext)).contains("四人家庭套餐"));
        w.findViewById(R.id.write_btn_off).performClick();
        waitFor(w::isFinishing);
        // The toast is checked only once the activity has finished, after the write-off reply.
        assertEquals("核销成功", toast());
        typeCode("80000202"); // now used: the server's msg is shown
        waitFor(() -> "该券码已使用".equals(toast()));
    }

    @Test
    public void pickItemsOfCode() throws Exception {
        home();
        typeCode("80000203");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.highqrcode_recly_view) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView items = (ListView) d.findViewById(R.id.highqrcode_recly_view);
        shadowOf(Looper.getMainLooper()).idle();
        // The code has two items; the idle above lets the ListView lay out its rows first.
        assertEquals(2, items.getChildCount());
        items.getChildAt(0).findViewById(R.id.dialoghighqrcode_ivminus).performClick(); // 标准洗车 1 -> 0
        items.getChildAt(1).findViewById(R.id.dialoghighqrcode_ivadd).performClick();   // 内饰清洁 1 -> 2
        items.getChildAt(1).findViewById(R.id.dialoghighqrcode_ivadd).performClick();   // only 2 left
        // The refused add shows this toast and the count stays at 2.
        assertEquals("超过操作限制！", toast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(items.getChildAt(1).findViewById(R.id.dialoghighqrcode_countnum)));
        d.findViewById(R.id.bt_highqrcodere_ok).performClick();
        // The minus took the first item out, so only the second item is sent.
        waitFor(() -> "已核销：内饰清洁 x2".equals(toast()));
        typeCode("80000203"); // only the car wash is left
        // Waits for a new dialog with an item list, not the first, closed one.
        waitFor(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().findViewById(R.id.highqrcode_recly_view) != null);
        ListView left = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.highqrcode_recly_view);
        shadowOf(Looper.getMainLooper()).idle();
        // Only one item row remains for the code after the other was used up.
        assertEquals(1, left.getChildCount());
        assertEquals("可用次数：8", text(left.getChildAt(0).findViewById(R.id.dialoghighqrcode_usernum)));
    }

    @Test
    public void scanCodeAndFlashlight() throws Exception {
        home();
        main.findViewById(R.id.home_ll_code).performClick();
        ScanActivity scan = scanScreen(started(main, ScanActivity.class));
        // Read from QRCodeView's private mCamera, so the flash mode is checked on the very camera
        // the scanner holds.
        Camera camera = camera(scan);
        scan.findViewById(R.id.open_flashlight).performClick();
        // Robolectric's camera has no torch mode: the library falls back to "on"
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.open_flashlight).performClick();
        // A second press turns the flash off again.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        scan.onScanQRCodeSuccess("80000202"); // the camera read a code
        WriteOffActivity w = Robolectric.buildActivity(WriteOffActivity.class, started(scan, WriteOffActivity.class)).setup().get();
        w.findViewById(R.id.write_btn_off).performClick();
        waitFor(w::isFinishing);
        // Finishing the write-off also closes the scanner that started it.
        assertTrue(scan.isFinishing());
    }

    /** 收款 for 12.5: the scanner it starts. */
    private Intent payment() throws Exception {
        home();
        main.findViewById(R.id.home_ll_shoukuan).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_amount)).setText("12.5");
        d.findViewById(R.id.dialog_btn).performClick();
        return started(main, ScanActivity.class);
    }

    @Test
    public void collectPayment() throws Exception {
        Intent i = payment();
        assertEquals("12.5", i.getStringExtra("price"));
        // Extras carry the amount as typed plus a pay type; the success toast later shows the
        // amount as 12.50.
        assertEquals("3", i.getStringExtra("payType"));
        ScanActivity scan = scanScreen(i);
        scan.onScanQRCodeSuccess("abc");
        waitFor(() -> "付款码无效".equals(toast()));
        // An invalid code leaves the scanner open for another try.
        assertFalse(scan.isFinishing());
        scan.onScanQRCodeSuccess("280000000000000099");
        waitFor(scan::isFinishing);
        assertEquals("收款成功 ¥12.50", toast());
        list().refresh(); // pull to refresh: the payment counts in today's income
        // Income rises by the payment: 1224.00 + 12.50 = 1236.50.
        waitFor(() -> "1236.50".equals(figure(R.id.home_tv_income)));
    }

    /** The armed scanner reads a code: the camera's one-shot preview frame is used up. */
    private static void read(ScanActivity scan, String code) throws Exception {
        // Idling two seconds lets the scanner arm; the shadow camera's callback is then cleared so
        // scansAgain can tell whether a fresh frame was requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ReflectionHelpers.setField(shadowOf(camera(scan)), "previewCallback", null);
        scan.onScanQRCodeSuccess(code);
    }

    private static Camera camera(ScanActivity scan) throws Exception {
        Field cam = QRCodeView.class.getDeclaredField("mCamera");
        cam.setAccessible(true);
        return (Camera) cam.get(scan.findViewById(R.id.zxingview));
    }

    /** The scanner asks the camera for another frame. */
    private static void scansAgain(ScanActivity scan) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A non-null callback after read cleared it shows the scanner asked the camera for another
        // frame.
        assertNotNull(ReflectionHelpers.getField(shadowOf(camera(scan)), "previewCallback"));
    }

    @Test
    public void aFailedPaymentIsShownAndTheScannerReadsAgain() throws Exception {
        ScanActivity scan = scanScreen(payment());
        read(scan, "abc");
        waitFor(() -> "付款码无效".equals(toast()));
        scansAgain(scan);
        // With the server stopped the payment request fails, and the scanner must still re-arm.
        server.stop();
        read(scan, "280000000000000099");
        waitFor(() -> "网络异常，请重试!".equals(toast()));
        scansAgain(scan);
    }

    /** The shown item dialog listing the item. */
    private Dialog itemsDialog(String item) {
        shadowOf(Looper.getMainLooper()).idle();
        // Searches every dialog shown so far, skipping closed ones, for an items dialog that lists
        // the item.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.highqrcode_recly_view) != null
                    && texts(d.getWindow().getDecorView()).contains(item)) return d;
        }
        return null;
    }

    /** Two item dialogs open: the second is closed, the first confirmed with its own items. */
    private void closeSecondConfirmFirst() throws Exception {
        waitFor(() -> itemsDialog("标准洗车") != null && itemsDialog("双人早餐") != null);
        Dialog first = itemsDialog("标准洗车"), second = itemsDialog("双人早餐");
        // Closing the second one first checks that closing one dialog neither dismisses nor sends
        // the other.
        second.findViewById(R.id.iv_hight_close).performClick();
        first.findViewById(R.id.bt_highqrcodere_ok).performClick();
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
    }

    @Test
    public void eachOfTwoOpenItemDialogsClosesAndSendsItself() throws Exception {
        home();
        typeCode("80000203");
        // Two lookups are then in flight at once, and each must open its own dialog.
        typeCode("80000303"); // typed while the first code is still looked up
        closeSecondConfirmFirst();
        // Only the first code's items are redeemed, since closing the second dialog sent nothing.
        waitFor(() -> "已核销：标准洗车 x1，内饰清洁 x1".equals(toast()));

        main.findViewById(R.id.home_ll_code).performClick();
        ScanActivity scan = scanScreen(started(main, ScanActivity.class));
        scan.onScanQRCodeSuccess("80000203");
        waitFor(() -> itemsDialog("标准洗车") != null);
        // The same overlap through the scanner; after the confirm, the scanner finishes with the
        // same toast.
        scan.onScanQRCodeSuccess("80000303"); // the camera reads another card while the dialog is open
        closeSecondConfirmFirst();
        waitFor(scan::isFinishing);
        assertEquals("已核销：标准洗车 x1，内饰清洁 x1", toast());
    }

    /** A figure once its number has run up. */
    private String figure(int id) {
        // Two seconds outlasts a one-second count-up, so the final figure is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return text(main.findViewById(id));
    }

    @Test
    public void openOrders() throws Exception {
        home();
        main.findViewById(R.id.home_ll_order).performClick();
        // No assertion: the test passes as long as the started screen builds and runs setup
        // without throwing.
        Robolectric.buildActivity(OrderMainFragment.class, started(main, OrderMainFragment.class)).setup();
    }

    @Test
    public void emptyAndUnknownInputs() throws Exception {
        home();
        typeCode("");
        assertEquals("请输入核销码!", toast());
        // An empty code is refused locally and the dialog stays open for input.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        typeCode("123");
        waitFor(() -> "券码不存在".equals(toast()));
        main.findViewById(R.id.home_ll_shoukuan).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // idle lays out the payment list so its first row can be read.
        assertEquals("余额支付", text(((ListView) d.findViewById(R.id.list_pay)).getChildAt(0).findViewById(R.id.text_pay_name)));
        d.findViewById(R.id.dialog_btn).performClick();
        assertEquals("请输入金额!", toast());
        // An empty amount is refused and the dialog stays open.
        assertTrue(d.isShowing());
    }
}
