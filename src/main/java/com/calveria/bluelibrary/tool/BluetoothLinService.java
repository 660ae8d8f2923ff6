/*
 * Connects to a Bluetooth printer over an RFCOMM socket on a background thread and reports
 * progress to a Handler. connect() tears down any earlier attempt or socket, records a new
 * ConnectThread as the current attempt, posts STATE_CONNECTING and starts the thread. The thread
 * stops discovery, pairs if needed, opens the socket and ends in connected() or
 * connectionFailed(). Those callbacks act only if the calling thread is still mConnectThread, so a
 * result from a cancelled or replaced attempt is dropped. Shared fields are read and written under
 * the instance lock.
 */
package com.calveria.bluelibrary.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.UUID;

/**
 * 蓝牙打印机连接：按 PIN 配对后在线程里建立 RFCOMM (SPP) 连接，
 * 连接状态通过 Handler 报告（what=1 状态 arg1，what=4 设备名 "device_name"，what=5 提示 "toast"）。
 */
public class BluetoothLinService {
    public static final int STATE_NONE = 0;       // 无连接
    public static final int STATE_LISTEN = 1;     // 未使用（仅客户端连接）
    public static final int STATE_CONNECTING = 2; // 正在连接
    public static final int STATE_CONNECTED = 3;  // 已连接

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    /**
     * Standard Serial Port Profile service UUID; createRfcommSocketToServiceRecord uses it to find
     * the SPP channel on the printer.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Upper bound on how long bond() polls for pairing: 15000 ms at 200 ms steps is about 75
     * polls.
     */
    private static final long BOND_WAIT_MS = 15000;

    private final Context mContext;
    /**
     * Not final, because setHandler can swap it. Every message goes to whichever Handler is set at
     * send time, so a result that arrives after a swap reaches the new screen. It must be
     * non-null, since setState and the callbacks call it directly.
     */
    private Handler mHandler;
    /**
     * The current attempt, which connected() and connectionFailed() compare their caller against.
     * It is null when idle, after a result is reported, or after cancelAll().
     */
    private ConnectThread mConnectThread;
    private BluetoothSocket mSocket;
    private int mState = STATE_NONE;

    public BluetoothLinService(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * 之后的状态报告给这个 Handler（界面重新打开时换成新界面的）
     */
    public synchronized void setHandler(Handler handler) {
        mHandler = handler;
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void setState(int state) {
        mState = state;
        // arg1 carries the new state and arg2 is unused (-1). The message is sent while holding
        // the lock, so state messages leave in the order the states were set.
        mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * 连接设备（先断开已有连接）；未配对时用 pin 配对
     */
    public synchronized void connect(BluetoothDevice device, String pin) {
        // Clearing mConnectThread first makes the old thread's later callback fail the identity
        // check. It also closes a socket left over from an earlier connection.
        cancelAll();
        mConnectThread = new ConnectThread(device, pin);
        // This is posted before start(), so the CONNECTING message is always queued before the
        // thread's result message.
        setState(STATE_CONNECTING);
        mConnectThread.start();
    }

    /**
     * 断开连接
     */
    public synchronized void stop() {
        cancelAll();
        setState(STATE_NONE);
    }

    /**
     * Called only from connect() and stop(), which already hold the lock. The interrupt is seen
     * only by bond()'s loop and sleep. A thread already inside socket.connect() keeps running, and
     * its result is then discarded by the identity check.
     */
    private void cancelAll() {
        if (mConnectThread != null) {
            mConnectThread.interrupt();
            mConnectThread = null;
        }
        closeSocket(mSocket);
        mSocket = null;
    }

    /**
     * Runs on the connect thread. A stale caller's socket is closed here because nothing else
     * holds it. For the current attempt, the socket passes to mSocket; the device name message is
     * sent first and STATE_CONNECTED after it.
     */
    private synchronized void connected(ConnectThread thread, BluetoothSocket socket, BluetoothDevice device) {
        if (thread != mConnectThread) { // 已被 stop 或新的连接取代
            closeSocket(socket);
            return;
        }
        mConnectThread = null;
        mSocket = socket;
        Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, device.getName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    private synchronized void connectionFailed(ConnectThread thread, String text) {
        // A stale attempt fails silently: after stop() or a newer connect(), no toast or
        // STATE_NONE is sent for it.
        if (thread != mConnectThread) {
            return;
        }
        mConnectThread = null;
        Message msg = mHandler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(TOAST, text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_NONE);
    }

    /**
     * Accepts null, as when socket creation threw. A close error is ignored because the socket is
     * being dropped anyway.
     */
    private static void closeSocket(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // 已关闭
            }
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mDevice;
        private final String mPin;

        ConnectThread(BluetoothDevice device, String pin) {
            super("BluetoothLinService-connect");
            mDevice = device;
            mPin = pin;
        }

        @Override
        public void run() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery(); // 搜索会拖慢连接
            }
            if (!bond()) {
                connectionFailed(this, "配对失败");
                return;
            }
            BluetoothSocket socket = null;
            try {
                // If socket creation throws, socket is still null and closeSocket skips it. If
                // connect() throws, the half-open socket is closed before the failure is reported.
                socket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
            } catch (IOException e) {
                closeSocket(socket);
                connectionFailed(this, "无法连接设备");
                return;
            }
            connected(this, socket, mDevice);
        }

        /**
         * 未配对时设置 PIN 并发起配对，等待配对完成
         */
        private boolean bond() {
            // A device that is already paired skips both the PIN and pairing.
            if (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                return true;
            }
            // A null or empty pin leaves the PIN unset. getBytes uses the platform default
            // charset.
            if (mPin != null && !mPin.isEmpty()) {
                mDevice.setPin(mPin.getBytes());
            }
            if (!mDevice.createBond()) {
                // 没能发起配对：由 RFCOMM 连接自行触发
                return true;
            }
            long end = System.currentTimeMillis() + BOND_WAIT_MS;
            // BOND_NONE seen in the first second is treated as "not started yet" rather than as a
            // rejection. Example: NONE at 400 ms keeps polling, while NONE at 1200 ms returns
            // false.
            long startGrace = System.currentTimeMillis() + 1000;
            // The loop ends on timeout or when cancelAll() interrupts the thread. A BOND_BONDING
            // state just keeps it polling.
            while (System.currentTimeMillis() < end && !isInterrupted()) {
                int state = mDevice.getBondState();
                if (state == BluetoothDevice.BOND_BONDED) {
                    return true;
                }
                if (state == BluetoothDevice.BOND_NONE && System.currentTimeMillis() > startGrace) {
                    return false; // 配对被拒绝或 PIN 错误
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends pairing as failed. When the interrupt
                    // comes from cancelAll(), mConnectThread is already cleared, so the resulting
                    // connectionFailed() is ignored.
                    return false;
                }
            }
            // A last check after timeout or interrupt, so a pairing that finished during the final
            // sleep still counts.
            return mDevice.getBondState() == BluetoothDevice.BOND_BONDED;
        }
    }
}
