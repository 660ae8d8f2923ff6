/*
 * Binds only GoodsMainFragment's tab strip to goods_tabs, failing if it is missing or of another
 * type, and nulls it in unbind. The pager is looked up separately in GoodsMainFragment.initView.
 */
package com.calveria.kmstorebus.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.calveria.kmstorebus.R;

public class GoodsMainFragment$$ViewBinder<T extends GoodsMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.goods_tabs, "field 'mPagerSlidingTabStrip'");
        target.mPagerSlidingTabStrip = finder.castView(view, R.id.goods_tabs, "field 'mPagerSlidingTabStrip'");
    }

    @Override public void unbind(T target) {
        target.mPagerSlidingTabStrip = null;
    }
}
