/*
 * Fixes BaseAdapter's holder type to BaseViewHolder, so a subclass names only its item type and
 * passes context, layout and data straight through.
 */
package com.jalbevik.adapter;

import android.content.Context;

import java.util.List;

/**
 * 使用 BaseViewHolder 的简单适配器
 */
public abstract class SimpleAdapter<T> extends BaseAdapter<T, BaseViewHolder> {

    public SimpleAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }
}
