package com.lwkandroid.rcvadapter.base;

import com.lwkandroid.rcvadapter.holder.RcvHolder;

/**
 * 每一种ItemView的对象
 */
public abstract class RcvBaseItemView<T>
{

    /**
     * @return 每一个ItemView的Layout
     */
    public abstract int getItemViewLayoutId();

    /**
     * 用于true或false判断是否是要使用此ItemView
     */
    public abstract boolean isForViewType(T item, int position);

    /**
     * 在这里对ItemView中的实例进行赋值
     */
    public abstract void onBindView(RcvHolder holder, T item, int position);
}
