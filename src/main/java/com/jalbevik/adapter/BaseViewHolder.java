/*
 * Gives adapter rows a per-holder cache of child views keyed by id, so each id goes through
 * findViewById once and is then served from the SparseArray; the typed getters only cast what
 * getView returns. The holder is the row's click listener and forwards each click, with the row's
 * layout position, to whatever listener the adapter holds at that moment.
 */
package com.jalbevik.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.labelview.LabelView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lixs.charts.LineChartView;
import com.lixs.charts.PieChartView;

/**
 * 缓存子 View 的 ViewHolder；整行点击交给适配器的 OnItemClickListener
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Kept so the adapter's listener is read on each click, so a listener set after this holder
     * was made still gets clicks.
     */
    private final BaseAdapter<?, ?> adapter;

    public BaseViewHolder(View itemView, BaseAdapter<?, ?> adapter) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id is stored as null too; get then returns null, so the next call searches
            // again.
            views.put(id, view);
        }
        return view;
    }

    public TextView getTextView(int id) {
        // Every typed getter casts, so an id whose view is of another type throws
        // ClassCastException here.
        return (TextView) getView(id);
    }

    public Button getButton(int id) {
        return (Button) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }

    public LinearLayout getLinearLayout(int id) {
        return (LinearLayout) getView(id);
    }

    public RelativeLayout getRelativeLayout(int id) {
        return (RelativeLayout) getView(id);
    }

    public XRecyclerView getXRecyclerView(int id) {
        return (XRecyclerView) getView(id);
    }

    public LabelView getLabelView(int id) {
        return (LabelView) getView(id);
    }

    public LineChartView getLineChartView(int id) {
        return (LineChartView) getView(id);
    }

    public PieChartView getPieChartView(int id) {
        return (PieChartView) getView(id);
    }

    @Override
    public void onClick(View v) {
        BaseAdapter.OnItemClickListener listener = adapter.getOnItemClickListener();
        // With no listener set, clicks are ignored.
        if (listener != null) {
            listener.onItemClick(v, getLayoutPosition());
        }
    }
}
