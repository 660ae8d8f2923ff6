/*
 * Attaches the views of the order screen's layout to an OrderMainFragment's fields and later
 * detaches them. bind finds each required view by id in the source, casts it into the matching
 * field, and gives the back view a click listener that calls target.top_back(). unbind sets the
 * same six fields back to null. bind must run before the target uses any of these fields, and the
 * fields are unusable after unbind.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.calveria.kmstorebus.R;
import com.xw.repo.XEditText;

public class OrderMainFragment$$ViewBinder<T extends OrderMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so every view bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'top_back'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls top_back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_bar_white, "field 'top_bar_white'");
    target.top_bar_white = finder.castView(view, R.id.top_bar_white, "field 'top_bar_white'");
    view = finder.findRequiredView(source, R.id.order_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.order_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout_1, "field 'tabLayout_1'");
    target.tabLayout_1 = finder.castView(view, R.id.tabLayout_1, "field 'tabLayout_1'");
    view = finder.findRequiredView(source, R.id.search_ed_key, "field 'search_ed_key'");
    target.search_ed_key = finder.castView(view, R.id.search_ed_key, "field 'search_ed_key'");
  }

  @Override public void unbind(T target) {
    target.topBack = null;
    target.topTitle = null;
    target.top_bar_white = null;
    target.mViewPager = null;
    target.tabLayout_1 = null;
    target.search_ed_key = null;
  }
}
