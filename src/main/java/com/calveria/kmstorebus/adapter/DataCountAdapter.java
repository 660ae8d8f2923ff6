/*
 * Renders each statistics entry as either a line chart or a pie chart. The item's type string
 * shows the matching section and hides the other. The item's chart points are then turned into the
 * value and label lists that the lixs chart views take. Pie rows also get a legend built in code,
 * one colored label per slice. A type other than "line" or "pie" leaves both sections as the last
 * bind left them.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.DataCountBean;
import com.lixs.charts.LineChartView;
import com.lixs.charts.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class DataCountAdapter extends SimpleAdapter<DataCountBean.DataBean.ChartsBean> {


    public DataCountAdapter(Context context, List<DataCountBean.DataBean.ChartsBean> datas) {
        super(context, R.layout.adapter_datacountitem, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, DataCountBean.DataBean.ChartsBean item) {
        LinearLayout chatline = viewHoder.getLinearLayout(R.id.datacount_chatline);
        LinearLayout chatpie = viewHoder.getLinearLayout(R.id.datacount_chatpie);
        if ("line".equals(item.getType())) {
            chatline.setVisibility(View.VISIBLE);
            chatpie.setVisibility(View.GONE);
            setLineView(viewHoder, item);
        } else if ("pie".equals(item.getType())) {
            chatpie.setVisibility(View.VISIBLE);
            chatline.setVisibility(View.GONE);
            setpieView(viewHoder, item);
        }

    }

    private void setLineView(BaseViewHolder viewHoder, DataCountBean.DataBean.ChartsBean item) {
        // Fresh lists on every bind, so values from a recycled row never carry over.
        List<Double> datas = new ArrayList<>();
        List<String> description = new ArrayList<>();
        TextView line_lab = viewHoder.getTextView(R.id.chatline_lab);
        line_lab.setText(item.getName());
        //折线图
        LineChartView lineChartView = viewHoder.getLineChartView(R.id.chatlineView);

        for (int i = 0; i < item.getChartData().size(); i++) {
            // Point i becomes value i and label i. y is a string parsed with Double.valueOf, so
            // "12.5" gives 12.5 and a non-numeric y throws NumberFormatException.
            datas.add(Double.valueOf(item.getChartData().get(i).getY()));
            description.add(item.getChartData().get(i).getName());
        }

        lineChartView.setShowNum(item.getChartData().size());
        lineChartView.setDatas(datas, description);
    }

    private void setpieView(BaseViewHolder viewHoder, DataCountBean.DataBean.ChartsBean item) {
        List<Float> mRatios = new ArrayList<>();
        List<String> mDescription = new ArrayList<>();
        List<Integer> mArcColors = new ArrayList<>();
        LinearLayout ll_chatpie = viewHoder.getLinearLayout(R.id.ll_chatpie);
        // One legend label is built per slice. The labels of an earlier bind of this row are
        // removed first, so a recycled row shows only its own.
        ll_chatpie.removeAllViews();
        TextView[] textViews = new TextView[item.getChartData().size()];

        for (int i = 0; i < item.getChartData().size(); i++) {
            // The three lists stay index aligned: slice i takes its ratio, color and description
            // from point i.
            mRatios.add(Float.valueOf(item.getChartData().get(i).getY()));
            mDescription.add(item.getChartData().get(i).getName());
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse; "#FF0000" gives opaque red.
            mArcColors.add(Color.parseColor(item.getChartData().get(i).getColor()));
            textViews[i] = new TextView(context);
            textViews[i].setText(item.getChartData().get(i).getName());
            textViews[i].setTextSize(12);
            // An 18 by 18 pixel rounded swatch in the slice color sits left of the label text.
            // Size, radius, padding and margins here are raw pixels, while setTextSize(12) is in
            // sp.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(12);
            drawable.setSize(18, 18);
            drawable.setColor(Color.parseColor(item.getChartData().get(i).getColor()));
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // taken from the size set above.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViews[i].setCompoundDrawablePadding(5);
            textViews[i].setCompoundDrawables(drawable, null, null, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            textViews[i].setLayoutParams(params);//设置样式
            ll_chatpie.addView(textViews[i]);
        }


        TextView pie_lab = viewHoder.getTextView(R.id.chatpie_lab);
        pie_lab.setText(item.getName());
        PieChartView pieChartView = viewHoder.getPieChartView(R.id.chatpieView);
        pieChartView.setCanClickAnimation(true);//是否可点击动画
        pieChartView.setDatas(mRatios, mArcColors, mDescription);

    }
}
