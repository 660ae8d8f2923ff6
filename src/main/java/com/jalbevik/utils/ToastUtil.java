package com.jalbevik.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示（复用同一个 Toast）
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
