/*
 * Connects NewBookingFragment's tab strip and pager fields to the package_tabs and
 * package_viewpager views during ButterKnife binding, and nulls both on unbind. Each lookup is
 * required, so a layout without either id fails binding with the quoted field name in the message.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gxz.PagerSlidingTabStrip;
import com.calveria.kmstorebus.R;

public class NewBookingFragment$$ViewBinder<T extends NewBookingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.package_tabs, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.package_tabs, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.package_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.package_viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
  }
}
