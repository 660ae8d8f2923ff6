/*
 * Binds PackageMainFragment's tab strip to package_tabs and its pager to package_viewpager,
 * failing on a missing or mistyped view, and nulls both in unbind. setupViewPager uses both
 * fields, so bind must run before initView.
 */
package com.calveria.kmstorebus.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.calveria.kmstorebus.R;

public class PackageMainFragment$$ViewBinder<T extends PackageMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.package_tabs, "field 'mPagerSlidingTabStrip'");
        target.mPagerSlidingTabStrip = finder.castView(view, R.id.package_tabs, "field 'mPagerSlidingTabStrip'");
        view = finder.findRequiredView(source, R.id.package_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.package_viewpager, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
    }
}
