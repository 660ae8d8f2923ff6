/*
 * Binds HandleMainFragment's tab strip and pager to handle_tab_layout and handle_viewpager, in
 * that order. Each lookup is required, so a layout missing either view fails at bind time. Unbind
 * nulls both fields so the fragment stops referencing the old views.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.calveria.kmstorebus.R;

public class HandleMainFragment$$ViewBinder<T extends HandleMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.handle_tab_layout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.handle_tab_layout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.handle_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.handle_viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTablayout = null;
    target.mViewPager = null;
  }
}
