// Stand-in for PieChartView (com.lixs.charts, LCharts): draws a pie, one slice per ratio (share of their sum) in its colour, labelled with its description and percentage; with click animation on, a tapped slice slides out.
package com.lixs.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PieChartView extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float dp;
    private List<Float> ratios = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private List<String> descriptions = new ArrayList<>();
    private boolean canClickAnimation;
    private int selected = -1;
    /** 选中扇形移出的程度 0..1 */
    private float selectedOut;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setStrokeWidth(dp);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(11 * dp);
    }

    public void setCanClickAnimation(boolean canClickAnimation) {
        this.canClickAnimation = canClickAnimation;
    }

    public void setDatas(List<Float> ratios, List<Integer> colors, List<String> descriptions) {
        this.ratios = new ArrayList<>(ratios);
        this.colors = new ArrayList<>(colors);
        this.descriptions = new ArrayList<>(descriptions);
        selected = -1;
        invalidate();
    }

    private float sum() {
        float sum = 0;
        for (Float r : ratios) {
            sum += r;
        }
        return sum;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sum = sum();
        if (ratios.isEmpty() || sum <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        float start = -90;
        for (int i = 0; i < ratios.size(); i++) {
            float sweep = 360f * ratios.get(i) / sum;
            double mid = Math.toRadians(start + sweep / 2);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float out = i == selected ? selectedOut * 8 * dp : 0;
            oval.set(cx - r + cos * out, cy - r + sin * out, cx + r + cos * out, cy + r + sin * out);
            arcPaint.setColor(i < colors.size() ? colors.get(i) : Color.GRAY);
            canvas.drawArc(oval, start, sweep, true, arcPaint);

            float x1 = cx + cos * (r + out), y1 = cy + sin * (r + out);
            float x2 = cx + cos * (r + out + 12 * dp), y2 = cy + sin * (r + out + 12 * dp);
            canvas.drawLine(x1, y1, x2, y2, linePaint);
            String desc = i < descriptions.size() && descriptions.get(i) != null ? descriptions.get(i) : "";
            String label = desc + " " + String.format(Locale.US, "%.1f%%", 100f * ratios.get(i) / sum);
            textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(label, x2 + (cos >= 0 ? 3 : -3) * dp, y2 + textPaint.getTextSize() / 3, textPaint);
            start += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canClickAnimation || ratios.isEmpty() || sum() <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
            if (Math.hypot(dx, dy) <= radius()) {
                // 从12点方向顺时针量角度
                float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360);
                float acc = 0, sum = sum();
                int hit = ratios.size() - 1;
                for (int i = 0; i < ratios.size(); i++) {
                    acc += 360f * ratios.get(i) / sum;
                    if (angle < acc) {
                        hit = i;
                        break;
                    }
                }
                select(hit == selected ? -1 : hit);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void select(int index) {
        selected = index;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                selectedOut = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
