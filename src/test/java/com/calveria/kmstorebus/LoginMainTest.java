/*
 * Drives LoginActivity and MainActivity under Robolectric against the server inherited from
 * ShopTestBase, checking the stored shop preferences and push alias, the picture-code rule after
 * failed logins, the update check on MainActivity start, the four tabs and the double back press.
 * submit fills the login form and waits for an outcome, while main calls loggedIn before it builds
 * MainActivity. Before each test, deviceStorage points the package file into the public Downloads
 * folder and grants storage and camera permissions. For the update tests that name it,
 * DeviceDownloads replaces DownloadManager and completes every enqueued download at once.
 */
package com.calveria.kmstorebus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calveria.kmstorebus.ui.LoginActivity;
import com.calveria.kmstorebus.ui.MainActivity;
import com.calveria.kmstorebus.ui.fragment.DataFragment;
import com.calveria.kmstorebus.ui.fragment.HomeMainFragment;
import com.calveria.kmstorebus.ui.fragment.SetingMainFragment;
import com.calveria.kmstorebus.ui.fragment.WorkMainFragment;
import com.calveria.kmstorebus.util.CodeUtils;
import com.jalbevik.utils.SPreTool;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class LoginMainTest extends ShopTestBase {

    /**
     * Path of the update package; tests create it, register archive info for it, or assert that
     * the app deletes it.
     */
    private File pack;

    @Before
    public void deviceStorage() {
        // as on a device, the public folders (Download) lie in the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Computed after the redirect above, so the path lies inside the external storage root.
        pack = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "kmstorebus.apk");
        // Granted up front, so the activities find these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private LoginActivity login() {
        // setup() takes the activity through create, start and resume, so its views are ready for
        // use.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Fills the form, taps 登录 and waits for the reply (or the local refusal). */
    private void submit(LoginActivity a, String phone, String pwd, String code) throws Exception {
        ((EditText) a.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.login_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.login_code)).setText(code);
        a.findViewById(R.id.login_ok).performClick();
        // The wait ends when the activity finishes (login accepted) or base_loading is GONE, the
        // state after a reply or a local refusal.
        waitFor(() -> a.isFinishing() || a.findViewById(R.id.base_loading).getVisibility() == View.GONE);
    }

    private MainActivity main() {
        // Runs before the activity is built, so MainActivity starts from the logged-in state.
        loggedIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String sp(String key) {
        // Reads a value the app saved through SPreTool for the test context.
        return SPreTool.getInstance().getStringValue(context(), key);
    }

    @Test
    public void logInStoresShopSetsAliasOpensMainAndPrefillsPhoneNextTime() throws Exception {
        // Push is stopped and the alias cleared first, so the later alias and isPushStopped checks
        // pass only if the login itself changed them.
        JPushInterface.stopPush(context());
        JPushInterface.setAlias(context(), "", null);
        LoginActivity a = login();
        submit(a, "13800000000", "123456", "");
        assertTrue(a.isFinishing());
        // getNextStartedActivity consumes the recorded intent, so each started activity is read
        // once.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", sp("shop_id"));
        assertEquals("2001", sp("store_id"));
        assertEquals("悦味小馆（演示店）", sp("shopnam"));
        assertEquals("示范路 88 号", sp("shopaddress"));
        assertEquals("13800000000", sp("login_phone"));
        // The alias joins shop_id and store_id with an underscore, "1001" + "_" + "2001"; it is
        // polled because it is set asynchronously.
        waitFor(() -> "1001_2001".equals(JPushInterface.getAlias()));
        assertFalse(JPushInterface.isPushStopped(context()));

        // A fresh LoginActivity prefills the phone saved under login_phone.
        assertEquals("13800000000", ((EditText) login().findViewById(R.id.login_phone)).getText().toString());
    }

    @Test
    public void refusedLoginsShowServerMsgAndFromTheThirdThePictureCodeIsChecked() throws Exception {
        LoginActivity a = login();
        // login_llcode is the picture-code row, hidden until enough failed tries.
        View row = a.findViewById(R.id.login_llcode);
        // an empty field is refused here: nothing is sent and no try is counted
        submit(a, "", "", "");
        assertEquals("请输入账号!", ShadowToast.getTextOfLatestToast());
        submit(a, "13800000000", "", "");
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        // Three wrong passwords, each refused by the server; after the third the row is still
        // hidden.
        submit(a, "13800000000", "654321", "");
        submit(a, "13800000000", "654321", "");
        submit(a, "13800000000", "654321", "");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.getVisibility());

        // the fourth try shows the row; the right password alone is not enough
        submit(a, "13800000000", "123456", "");
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        // With the row shown, a wrong code is refused even though the password is right.
        submit(a, "13800000000", "123456", "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // a refreshed picture invalidates the code it replaced
        String old = CodeUtils.getInstance().getCode();
        // Refreshing draws a new picture, and the code read just before it is refused.
        a.findViewById(R.id.login_rushcode).performClick();
        submit(a, "13800000000", "123456", old);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The current code after the refresh, together with the right password, is accepted.
        submit(a, "13800000000", "123456", CodeUtils.getInstance().getCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginWithServerDownShowsServerError() throws Exception {
        // With the server stopped the request fails and the activity stays open.
        server.stop();
        LoginActivity a = login();
        submit(a, "13800000000", "123456", "");
        assertEquals("服务器异常！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void sameVersionDeletesAnOldPackageWithoutAsking() throws Exception {
        pack.getParentFile().mkdirs();
        // The contents do not matter; only whether the file exists afterwards.
        Files.write(pack.toPath(), new byte[]{1, 2, 3});
        main();
        // Without an offered update, starting MainActivity deletes a leftover package and opens no
        // dialog.
        waitFor(() -> !pack.exists());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    @Config(shadows = DeviceDownloads.class)
    public void newerVersionDownloadsAndInstallsThroughFileProvider() throws Exception {
        // The key matches the installed app's signature, so the downloaded package is expected to
        // be installed.
        MainActivity m = olderAppSigned("30820001");
        AlertDialog dialog = waitForUpdateDialog();
        assertEquals("发现新版本v1.0", ((TextView) dialog.findViewById(R.id.file_name)).getText().toString());
        // DeviceDownloads writes the file on enqueue, so the install intent follows the click
        // directly.
        dialog.findViewById(R.id.down).performClick();

        Intent install = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package is handed over as a content URI under the app's fileProvider authority, not
        // as a file path.
        assertEquals("content://com.calveria.kmstorebus.fileProvider/download/kmstorebus.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The read-grant flag lets the installer open that content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(dialog.isShowing());
        settle();
        // DeviceDownloads reports SIZE of SIZE bytes, so the progress reads 100%.
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.progress)).getText().toString()); // of 30 MB
    }

    @Test
    @Config(shadows = DeviceDownloads.class)
    public void cancellingTheUpdateStopsAskingTheDownloadService() throws Exception {
        olderAppSigned("30820001");
        waitForUpdateDialog().findViewById(R.id.cancel).performClick();
        settle();
        // The query count is sampled after cancelling and must not grow over the next 1.5 seconds,
        // showing that polling has stopped.
        int asked = DeviceDownloads.queries;
        Thread.sleep(1500);
        assertEquals(asked, DeviceDownloads.queries);
    }

    @Test
    public void aRefusedVersionCheckOffersNoUpdate() throws Exception {
        // The version check is refused for this test, with the given message.
        server.refuse("系统维护中", "getVersion");
        MainActivity m = main();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(m.isFinishing());
    }

    @Test
    @Config(shadows = DeviceDownloads.class)
    public void packageSignedByAnotherKeyIsDeletedNotInstalled() throws Exception {
        // The key differs from the installed "30820001", so the package must not be installed.
        MainActivity m = olderAppSigned("30820002");
        waitForUpdateDialog().findViewById(R.id.down).performClick();
        assertNull(shadowOf(m).getNextStartedActivity());
        // No install intent is started and the downloaded package is deleted.
        assertFalse(pack.exists());
    }

    /** Installed app at version 0 signed with "30820001"; the package the server offers is signed with the given key. */
    private MainActivity olderAppSigned(String packageKey) {
        // getInternalMutablePackageInfo changes the info the package manager returns for the app
        // itself.
        PackageInfo installed = shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName());
        // Version 0 lies below the version the server offers, so the update dialog appears.
        installed.versionCode = 0;
        installed.signatures = new Signature[]{new Signature("30820001")};
        PackageInfo offered = new PackageInfo();
        offered.signatures = new Signature[]{new Signature(packageKey)};
        // getPackageArchiveInfo for the package path now returns offered, so the app can read the
        // signer of the downloaded file.
        shadowOf(context().getPackageManager()).setPackageArchiveInfo(pack.getAbsolutePath(), offered);
        return main();
    }

    private AlertDialog waitForUpdateDialog() throws Exception {
        // The dialog follows an asynchronous version check, so it is polled for.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void fourTabsSwitchFragmentsAndTitles() throws Exception {
        MainActivity m = main();
        TextView title = (TextView) m.findViewById(R.id.top_title);
        ViewGroup tabs = (ViewGroup) m.findViewById(R.id.navigateTabBar);
        assertEquals(4, tabs.getChildCount());
        assertEquals("首页", title.getText().toString());
        assertEquals(HomeMainFragment.class, shownTab(m));
        Class<?>[] fragments = {HomeMainFragment.class, WorkMainFragment.class, DataFragment.class, SetingMainFragment.class};
        int[] titles = {R.string.tab_home, R.string.tab_worlk, R.string.tab_data, R.string.tab_msg};
        // Clicking 3, 2, 1, 0 makes every click change the tab, and the last one returns to the
        // home tab that was shown first.
        for (int i : new int[]{3, 2, 1, 0}) {
            tabs.getChildAt(i).performClick();
            // Lets the fragment transaction and title change run before the checks.
            settle();
            assertEquals(m.getString(titles[i]), title.getText().toString());
            assertEquals(fragments[i], shownTab(m));
        }
    }

    /** The one tab fragment shown in content_frame (the work tab's pages sit in the same manager, in their pager). */
    private static Class<?> shownTab(MainActivity m) {
        Class<?> shown = null;
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible() && f.getId() == R.id.content_frame) {
                // Fails if two visible fragments sit in content_frame; the pager's pages carry
                // other ids and are skipped.
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void backOnceWarnsTwiceFinishes() {
        MainActivity m = main();
        // The first press only shows toast_exit; a second press straight after finishes the
        // activity.
        pressBack(m);
        assertEquals(m.getString(R.string.toast_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        pressBack(m);
        assertTrue(m.isFinishing());
    }

    private static void pressBack(Activity a) {
        View decor = a.getWindow().getDecorView();
        // Both key events go through the decor view, so the activity's own key handling runs as
        // for a real press.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The device's download service: a download (of 30 MB) completes at once, writing a package to the requested place. */
    @Implements(DownloadManager.class)
    public static class DeviceDownloads {
        /**
         * 30 MiB, reported as both the downloaded and the total byte count.
         */
        static final int SIZE = 30 * 1024 * 1024;
        /**
         * Counts query calls; volatile so the test thread sees increments made by the thread that
         * polls.
         */
        static volatile int queries;
        /**
         * Enqueued requests in order; a request's id is its 1-based index in this list.
         */
        private final List<DownloadManager.Request> done = new ArrayList<>();

        @Implementation
        protected synchronized long enqueue(DownloadManager.Request request) {
            try {
                // The file is written to the destination the app set on the request, creating its
                // folders first.
                File dest = new File(shadow(request).getDestination().getPath());
                dest.getParentFile().mkdirs();
                Files.write(dest.toPath(), "PK".getBytes());
            } catch (Exception e) {
                // Checked I/O exceptions are wrapped because enqueue declares none.
                throw new IllegalStateException(e);
            }
            done.add(request);
            // The new size is the id, so the first request gets 1 and the second 2.
            return done.size();
        }

        @Implementation
        protected synchronized Cursor query(DownloadManager.Query query) {
            // Counted before the ids are checked, so queries for unknown ids count too.
            queries++;
            MatrixCursor c = new MatrixCursor(new String[]{DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_TITLE,
                    DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES});
            for (long id : ((ShadowDownloadManager.ShadowQuery) Shadow.extract(query)).getIds()) {
                // Ids outside 1..done.size() add no row; with one download, id 2 gives an empty
                // cursor.
                if (id >= 1 && id <= done.size()) {
                    ShadowDownloadManager.ShadowRequest r = shadow(done.get((int) id - 1));
                    // Every known download reports success, with downloaded bytes equal to total
                    // bytes.
                    c.addRow(new Object[]{DownloadManager.STATUS_SUCCESSFUL, r.getTitle(), r.getDestination(), SIZE, SIZE});
                }
            }
            return c;
        }

        private static ShadowDownloadManager.ShadowRequest shadow(DownloadManager.Request request) {
            // Robolectric's ShadowRequest holds the destination and title set on the request.
            return Shadow.extract(request);
        }
    }
}
