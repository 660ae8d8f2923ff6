/*
 * Shows short toasts through one static Toast: a new message cancels the one still showing instead
 * of queuing behind it.
 */
package com.jalbevik.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示（文字或字符串资源）
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the stored toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }
}
