/*
 * Turns the given Bluetooth adapter on or off, doing nothing when it is null or already in the
 * requested state. enable() and disable() only start the change, so isEnabled may not show the new
 * state right after the call.
 */
package com.calveria.kmstorebus.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * 打开 / 关闭蓝牙
 */
public class BluetoothTool {
    private Context context;
    private BluetoothAdapter adapter;

    public BluetoothTool(Context context, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void turnOnBluetooth() {
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    public void turnOffBluetooth() {
        if (adapter != null && adapter.isEnabled()) {
            adapter.disable();
        }
    }
}
