/*
 * Shows a two-button confirmation dialog for an order action and, on confirm, either prints the
 * order or sends an order request. In the ok handler, getOrderType turns the button kind and code
 * into a request type, which goes to MainControl; on success the server's message is shown and the
 * screen chosen by mType is refreshed. Refresh reaches screens through their static fragment
 * fields and the "tabsh" value in SPreTool, and only acts on a fragment that is added. Printing
 * fetches print data, stores it in AppContext, and passes a paired printer to PrintDataMakerTool
 * or opens the printer settings.
 */
package com.calveria.kmstorebus.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.OrderPrinterBean;
import com.calveria.kmstorebus.bean.OrderStatueBean;
import com.calveria.kmstorebus.data.PrintDataMakerTool;
import com.calveria.kmstorebus.ui.fragment.NewBookingFragment;
import com.calveria.kmstorebus.ui.msg.MsgMainFragment;
import com.calveria.kmstorebus.ui.order.BookingMainFragment;
import com.calveria.kmstorebus.ui.order.GoodsMainFragment;
import com.calveria.kmstorebus.ui.order.PackageMainFragment;
import com.calveria.kmstorebus.ui.order.StoreWineMianFragment;
import com.calveria.kmstorebus.ui.seting.PrinterActivity;
import com.google.gson.Gson;
import com.jalbevik.api.MainControl;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Set;

import okhttp3.Call;

/**
 * 订单操作确认框：确定后按按钮与状态码发出接单/拒单/退款/完成/核销请求，或打印订单。
 */
public class DialogCommon {
    private Context context;
    private MainControl mainControl;
    /**
     * dialog always holds the newest dialog, because each setView replaces it. The listeners use
     * their own captured copy, so an earlier dialog can still dismiss itself.
     */
    private Dialog dialog;

    public DialogCommon(Context context) {
        this.context = context;
        mainControl = new MainControl(context);
    }

    /**
     * @param btnType 1 左按钮（拒绝），2 右按钮（确认），3 打印
     * @param code    订单状态或操作码，决定请求类型（打印时不用）
     * @param mType   成功后要刷新的页签下标；10 为推送消息页
     */
    public void setView(final int btnType, final int code, final String shop_id, final String store_id,
                        final String trade_id, final int mType) {
        // create() builds the dialog without showing it. The content is attached after show().
        dialog = new AlertDialog.Builder(context).create();
        // 先 show 才能给窗口设置内容
        dialog.show();
        // The window exists once the dialog is shown. setContentView swaps in dialog_tip, which
        // must contain input_ok and input_cancel.
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_tip);
        // A transparent window background lets dialog_tip draw its own shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView cancel = (TextView) window.findViewById(R.id.input_cancel);
        TextView ok = (TextView) window.findViewById(R.id.input_ok);
        // This dialog is captured so that a later setView reassigning the field does not make
        // these buttons dismiss a different dialog.
        final Dialog shown = dialog;
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (3 == btnType) {
                    print(shop_id, store_id, trade_id);
                } else {
                    // A result of 0 means the button and code pair has no action, so nothing is
                    // sent, but the dialog still closes.
                    int type = getOrderType(btnType, code);
                    if (type > 0) {
                        doOrder(type, shop_id, store_id, trade_id, mType);
                    }
                }
                // The dialog closes as soon as the request starts. The response arrives later and
                // only uses context.
                shown.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
            }
        });
    }

    /**
     * 按钮 + 状态码 -> MainControl.getOrderType 的类型：
     * 1 接单，2 拒单，3 拒绝退款，4 确认退款，5 完成，6 确认订单；0 无操作
     */
    static int getOrderType(int btnType, int code) {
        // Left button: codes 1 or 2 give reject order (2), and codes 3, 4 or 8 give reject refund
        // (3). For example, setView(1, 4, ...) yields 3.
        if (1 == btnType) {
            if (1 == code || 2 == code) {
                return 2;
            } else if (3 == code || 4 == code || 8 == code) {
                return 3;
            }
        } else if (2 == btnType) {
            if (1 == code) {
                return 1;
            } else if (4 == code || 8 == code) {
                return 4;
            } else if (6 == code) {
                return 6;
            } else if (2 == code || 3 == code || 11 == code) {
                return 5;
            }
        }
        // Every other pair falls through to 0, including btnType 3 and unknown codes.
        return 0;
    }

    private void doOrder(final int type, String shop_id, String store_id, String trade_id, final int mType) {
        // type is passed unchanged to MainControl.getOrderType, and the callback runs when the
        // HTTP call finishes.
        mainControl.getOrderType(type, shop_id, store_id, trade_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed call is only logged, so the user sees no message and nothing refreshes.
                DebugLogs.e("----订单操作" + type + "-->" + context.getString(R.string.data_error) + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("----订单操作" + type + "-->" + context.getString(R.string.data_success) + response);
                if (response != null) {
                    // A body that is not JSON makes Gson throw inside this callback.
                    OrderStatueBean bean = new Gson().fromJson(response, OrderStatueBean.class);
                    // Code "1" is success, and its data text is shown before the refresh. Code "0"
                    // shows msg. Any other code does nothing visible.
                    if ("1".equals(bean.getCode())) {
                        ToastUtils.showToast(context, bean.getData());
                        refresh(mType);
                    } else if ("0".equals(bean.getCode())) {
                        ToastUtils.showToast(context, bean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 刷新当前订单页（按 tabsh 记录的订单页签）并选中 mType 页；推送消息页则显示为空。
     */
    private void refresh(int mType) {
        // mType 10 is the push message screen. Only MsgMainFragment is reset, and only when it is
        // added and its base_empty exists.
        if (10 == mType) {
            if (isShown(MsgMainFragment.fragment) && MsgMainFragment.base_empty != null) {
                MsgMainFragment.fragment.setDefaultFragment();
            }
            return;
        }
        // tabsh selects the current order screen. Any value other than 0, 1, 2, 4 or 6 refreshes
        // nothing.
        String tabsh = SPreTool.getInstance().getStringValue(context, "tabsh");
        if ("0".equals(tabsh)) {
            // Example: with tabsh "2" and mType 3, BookingMainFragment.fragment.setOnResume(3)
            // runs, provided that fragment is added.
            if (isShown(GoodsMainFragment.fragment)) GoodsMainFragment.fragment.setOnResume(mType);
        } else if ("1".equals(tabsh)) {
            if (isShown(PackageMainFragment.fragment)) PackageMainFragment.fragment.setOnResume(mType);
        } else if ("2".equals(tabsh)) {
            if (isShown(BookingMainFragment.fragment)) BookingMainFragment.fragment.setOnResume(mType);
        } else if ("4".equals(tabsh)) {
            if (isShown(NewBookingFragment.fragment)) NewBookingFragment.fragment.setOnResume(mType);
        } else if ("6".equals(tabsh)) {
            if (isShown(StoreWineMianFragment.fragment)) StoreWineMianFragment.fragment.setOnResume(mType);
        }
    }

    private static boolean isShown(Fragment fragment) {
        // isAdded filters out a static fragment reference that still exists but is no longer
        // attached to an activity.
        return fragment != null && fragment.isAdded();
    }

    /**
     * 取订单打印数据，交给已配对的蓝牙打印机；蓝牙未开或没有打印机时打开打印机设置
     */
    private void print(String shop_id, String store_id, String trade_id) {
        mainControl.getPrint(shop_id, store_id, trade_id, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("----打印-->" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("----打印-->" + response);
                // A null or data-less response stops quietly, and neither printing nor the
                // settings screen starts.
                if (response == null) {
                    return;
                }
                OrderPrinterBean bean = new Gson().fromJson(response, OrderPrinterBean.class);
                if (bean.getData() == null) {
                    return;
                }
                // The print data and mode are set before a device is chosen, so they are in place
                // whichever branch follows.
                AppContext.orderbean = bean.getData();
                AppContext.printMode = 1;
                BluetoothDevice device = findPrinter();
                if (device != null) {
                    new PrintDataMakerTool(context).setDataMaker(device);
                } else {
                    // This starts an activity from the context given to the constructor;
                    // NewBookingMsgFragment passes its activity.
                    context.startActivity(new Intent(context, PrinterActivity.class));
                }
            }
        });
    }

    /**
     * 已配对设备中的打印机：优先类型像打印机的，其次双模设备
     */
    private BluetoothDevice findPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter, or Bluetooth turned off, returns null, which sends the user to the printer
        // settings.
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        if (devices == null) {
            return null;
        }
        BluetoothDevice dual = null;
        for (BluetoothDevice device : devices) {
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            // The first bonded device whose major class AppContext.getBule accepts is returned at
            // once. Set iteration order is not defined, so with several matches any one of them
            // may be picked.
            if (bluetoothClass != null && AppContext.getBule(bluetoothClass.getMajorDeviceClass())) {
                return device;
            }
            // A dual-mode device is only a fallback, and if there are several, the last one seen
            // is kept.
            if (BluetoothDevice.DEVICE_TYPE_DUAL == device.getType()) {
                dual = device;
            }
        }
        return dual;
    }
}
