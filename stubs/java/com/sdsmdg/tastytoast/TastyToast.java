// Stand-in for TastyToast (com.sdsmdg.tastytoast:tastytoast): makeText builds a coloured toast
// for the given type, shows it and returns it.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_LONG = 1;
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    public static Toast makeText(Context context, String msg, int length, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        text.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(pad);
        // Each toast is a rounded coloured text box with no icon or animation, unlike TastyToast,
        // which draws an animated icon for each type.
        bg.setColor(type == SUCCESS ? 0xFF5CB85C : type == ERROR ? 0xFFD9534F : 0xFF555555);
        text.setBackground(bg);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(length == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
