/*
 * Base RecyclerView adapter that inflates one layout for every row and hands each row's holder and
 * item to the subclass's convert. It keeps the list it is given, or a new empty one for null, and
 * refreshData and loadMoreData change that list in place before notifying. position records the
 * row being bound, so getPosition is only meaningful during convert. Each holder receives the
 * adapter itself, so it can reach the item click listener.
 */
package com.jalbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：子类只实现 convert
 */
public abstract class BaseAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context context;
    protected final int layoutResId;
    protected List<T> datas;
    private OnItemClickListener onItemClickListener;
    // 当前正在绑定的数据下标
    private int position;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The caller's list is kept, not copied, so outside edits to it show up after the next
        // notify.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        // Passing this gives BaseViewHolder the adapter, and through the package-private getter,
        // the click listener.
        return new BaseViewHolder(view, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Set just before convert so a subclass can call getPosition inside it. Afterwards it
        // holds the last bound row, not a clicked one.
        this.position = position;
        // Unchecked cast: the holder is always created as BaseViewHolder, so a subclass that
        // declares a narrower H gets a ClassCastException here.
        convert((H) holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public int getPosition() {
        return position;
    }

    // 下拉刷新：用新数据替换（复制元素）
    public void refreshData(List<T> list) {
        // Passing the adapter's own list would clear it before copying, so that case only
        // notifies. Passing null empties the list.
        if (list != datas) {
            datas.clear();
            if (list != null) {
                datas.addAll(list);
            }
        }
        // notifyDataSetChanged rebinds every row, with no per-item animations.
        notifyDataSetChanged();
    }

    // 加载更多：追加（复制元素）
    public void loadMoreData(List<T> list) {
        // Null or the adapter's own list only triggers a rebind. Any other list is appended.
        if (list != null && list != datas) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    protected abstract void convert(H viewHoder, T item);
}
