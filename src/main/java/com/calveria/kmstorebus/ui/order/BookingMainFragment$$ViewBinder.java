/*
 * Binds BookingMainFragment's tab strip to booking_tabs and its pager to booking_viewpager,
 * throwing if either view is missing or of another type, and nulls both fields in unbind.
 * setupViewPager reads both fields, so bind has to have run before initView.
 */
package com.calveria.kmstorebus.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.calveria.kmstorebus.R;

public class BookingMainFragment$$ViewBinder<T extends BookingMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.booking_tabs, "field 'mPagerSlidingTabStrip'");
        target.mPagerSlidingTabStrip = finder.castView(view, R.id.booking_tabs, "field 'mPagerSlidingTabStrip'");
        view = finder.findRequiredView(source, R.id.booking_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.booking_viewpager, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
    }
}
