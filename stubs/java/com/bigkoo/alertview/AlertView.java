// Stand-in for AlertView (com.bigkoo:alertview): a dialog drawn inside the activity window. show()
// adds a dimmed overlay with the box (title, message, extra view, buttons) to the decor view's
// content; a tapped button dismisses it and reports its position (CANCELPOSITION for cancel,
// then destructive and other buttons from 0).
package com.bigkoo.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private final Context context;
    private final OnItemClickListener listener;
    private final float density;
    private final FrameLayout overlay;
    private final LinearLayout box;
    private final LinearLayout extContainer;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        density = context.getResources().getDisplayMetrics().density;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);

        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);
        box.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
        lp.leftMargin = lp.rightMargin = dp(style == Style.Alert ? 40 : 10);
        overlay.addView(box, lp);

        if (title != null) {
            TextView t = text(title, 18, 0xFF000000);
            t.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(t);
        }
        if (msg != null) {
            box.addView(text(msg, 15, 0xFF666666));
        }
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        box.addView(extContainer);

        LinearLayout buttons = new LinearLayout(context);
        // Alert-style buttons always share one row here, while the library lists them vertically
        // once there are more than two.
        buttons.setOrientation(style == Style.Alert ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        box.addView(buttons);
        if (cancel != null && style == Style.Alert) {
            addButton(buttons, cancel, 0xFF999999, CANCELPOSITION);
        }
        int position = 0;
        if (destructive != null) {
            for (String s : destructive) {
                addButton(buttons, s, 0xFFFF3B30, position++);
            }
        }
        if (others != null) {
            for (String s : others) {
                addButton(buttons, s, 0xFF007AFF, position++);
            }
        }
        if (cancel != null && style == Style.ActionSheet) {
            addButton(buttons, cancel, 0xFF999999, CANCELPOSITION);
        }
    }

    private int dp(float v) {
        return (int) (v * density);
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(16), dp(12), dp(16), dp(4));
        return t;
    }

    private void addButton(LinearLayout row, String label, int color, final int position) {
        TextView b = text(label, 16, color);
        b.setPadding(0, dp(14), 0, dp(14));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        boolean horizontal = row.getOrientation() == LinearLayout.HORIZONTAL;
        row.addView(b, new LinearLayout.LayoutParams(horizontal ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, horizontal ? 1f : 0f));
    }

    public AlertView addExtView(View view) {
        extContainer.addView(view);
        return this;
    }

    /** Bottom margin of the box in pixels (lifts it above the soft keyboard). */
    public void setMarginBottom(int marginBottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) box.getLayoutParams();
        lp.bottomMargin = marginBottom;
        box.setLayoutParams(lp);
    }

    public void show() {
        if (overlay.getParent() == null) {
            ViewGroup content = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The overlay is removed at once here, while the library plays an exit animation first.
     */
    public void dismiss() {
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
