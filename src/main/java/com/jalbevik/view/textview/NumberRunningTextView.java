/*
 * TextView that counts a number up from zero to the value given to setContent over one second.
 * Text with a decimal point shows two decimals, other numbers show as whole numbers, and text
 * BigDecimal can't parse is set directly.
 */
package com.jalbevik.view.textview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 数字从 0 滚动到目标值的 TextView：含小数点按金额保留两位，否则按整数
 */
public class NumberRunningTextView extends TextView {

    private static final long DURATION = 1000;
    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String s) {
        // A running count-up is stopped first, so its late frames can't overwrite the new value.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final BigDecimal target;
        try {
            // Null also lands in the catch, through the NullPointerException of trim, and is set
            // as is.
            target = new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            setText(s);
            return;
        }
        final boolean money = s.indexOf('.') >= 0;
        final String end = format(target, money);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                if (f >= 1f) {
                    // The last frame uses the exact end text, since target times a float fraction
                    // could round short of it.
                    setText(end);
                } else {
                    // Float.toString keeps binary noise out of the fraction. Target 3118.00 at
                    // fraction 0.5 shows 1559.00; target 25 at 0.5 gives 12.5, cut down to 12.
                    setText(format(target.multiply(new BigDecimal(Float.toString(f))), money));
                }
            }
        });
        setText(format(BigDecimal.ZERO, money));
        animator.start();
    }

    private static String format(BigDecimal value, boolean money) {
        if (money) {
            return String.format(Locale.US, "%.2f", value.setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        return value.setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
    }
}
