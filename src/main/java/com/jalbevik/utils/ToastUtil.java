/*
 * Forwards to ToastUtils, so both share its single toast that each new message replaces.
 */
package com.jalbevik.utils;

import android.content.Context;

/**
 * 提示（与 ToastUtils 同一个 Toast）
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }
}
