// Stand-in for LineChartView (com.lixs.charts, LCharts): draws the given values as a line with points, their values above and the x labels below; showNum points share the width.
package com.lixs.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private List<Double> datas = new ArrayList<>();
    private List<String> xLabels = new ArrayList<>();
    private int showNum = 7;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#3F9BFF"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * dp);
        pointPaint.setColor(Color.parseColor("#3F9BFF"));
        axisPaint.setColor(Color.parseColor("#CCCCCC"));
        axisPaint.setStrokeWidth(dp);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(11 * dp);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 一屏显示的点数 */
    public void setShowNum(int showNum) {
        this.showNum = Math.max(1, showNum);
        invalidate();
    }

    public void setDatas(List<Double> datas, List<String> xLabels) {
        this.datas = new ArrayList<>(datas);
        this.xLabels = new ArrayList<>(xLabels);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = datas.size();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (n == 0 || w <= 0 || h <= 0) {
            return;
        }
        float step = w / showNum;
        float textH = textPaint.getTextSize();
        float top = getPaddingTop() + textH + 6 * dp;
        float axisY = getPaddingTop() + h - textH - 6 * dp;
        double max = 0, min = 0;
        for (Double d : datas) {
            max = Math.max(max, d);
            min = Math.min(min, d);
        }
        if (max == min) {
            max = min + 1;
        }
        canvas.drawLine(getPaddingLeft(), axisY, getPaddingLeft() + w, axisY, axisPaint);
        Path path = new Path();
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = getPaddingLeft() + step * i + step / 2;
            ys[i] = (float) (axisY - (datas.get(i) - min) / (max - min) * (axisY - top));
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(xs[i], ys[i], 3 * dp, pointPaint);
            canvas.drawText(BigDecimal.valueOf(datas.get(i)).stripTrailingZeros().toPlainString(), xs[i], ys[i] - 5 * dp, textPaint);
            if (i < xLabels.size() && xLabels.get(i) != null) {
                canvas.drawText(xLabels.get(i), xs[i], axisY + textH + 3 * dp, textPaint);
            }
        }
    }
}
