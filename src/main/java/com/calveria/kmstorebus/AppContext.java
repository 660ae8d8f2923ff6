/*
 * Starts Fresco when the process starts and keeps static fields through which screens pass search,
 * payment, desk, spec and print state. These fields live only as long as the process and are not
 * saved anywhere, so they reset after the process is killed. Small static helpers filter Bluetooth
 * devices by class, read the installed version code and load images into views.
 */
package com.calveria.kmstorebus;

import android.app.Application;
import android.bluetooth.BluetoothClass;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.calveria.kmstorebus.bean.OrderPrinterBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Application: holds the app-wide state the screens share through static fields.
 */
public class AppContext extends Application {
    public static String key = "";          // 订单搜索关键字
    public static String price = "0";       // 待播报的收款金额，"0" 表示无
    public static String pay_type = "0";    // 收款方式，"0" 表示无
    public static String desk_id = "";      // 当前桌台
    public static String desk_type_id = ""; // 当前桌台分类
    public static String sku_id = "";       // 当前选中的规格
    public static int tab;                  // 订单页当前页签
    public static int printMode;            // 1 = 打印 orderbean
    public static OrderPrinterBean.DataBean orderbean; // 待打印的订单

    @Override
    public void onCreate() {
        super.onCreate();
        // SimpleDraweeView (店铺头像) 需要先初始化 Fresco
        Fresco.initialize(this);
    }

    /**
     * 是否像打印机：主设备类型为成像设备 (IMAGING)，或未分类 (很多蓝牙打印盒子不报类型)
     */
    public static boolean getBule(int majorDeviceClass) {
        // Example: a phone reports PHONE and is rejected, while a printer box reporting IMAGING or
        // no class passes.
        return majorDeviceClass == BluetoothClass.Device.Major.IMAGING
                || majorDeviceClass == BluetoothClass.Device.Major.UNCATEGORIZED;
    }

    /**
     * 本机安装的版本号
     */
    public static int getCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 if the package info for this app's own name can't be found.
            return 0;
        }
    }

    /**
     * 加载网络图片，地址为空时不加载
     */
    public static void loadPicture(SimpleDraweeView view, String url) {
        // A null view, null url or empty url does nothing, leaving whatever image the view already
        // shows.
        if (view == null || url == null || url.isEmpty()) {
            return;
        }
        view.setImageURI(Uri.parse(url));
    }
}
