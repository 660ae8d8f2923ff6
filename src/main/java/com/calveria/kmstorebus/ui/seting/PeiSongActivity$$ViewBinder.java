/*
 * Connects PeiSongActivity's widget fields to views found in the given source, and sends clicks on
 * the back, fee and range rows to the activity's matching methods. bind must run before the
 * activity reads those fields. unbind clears the same six fields so the activity no longer holds
 * the views.
 */
package com.calveria.kmstorebus.ui.seting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calveria.kmstorebus.R;

public class PeiSongActivity$$ViewBinder<T extends com.calveria.kmstorebus.ui.seting.PeiSongActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each view, bind looks it up by id, casts it to the field's type and stores it on the
   * target. findRequiredView fails, quoting the field description, if the layout lacks that id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'top_back'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap on back runs top_back only once. The fee and range rows are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.peisong_money, "field 'peisong_money' and method 'peisong_money'");
    target.peisong_money = finder.castView(view, R.id.peisong_money, "field 'peisong_money'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.peisong_money();
      }
    });
    view = finder.findRequiredView(source, R.id.peisong_distance, "field 'peisong_distance' and method 'peisong_distance'");
    target.peisong_distance = finder.castView(view, R.id.peisong_distance, "field 'peisong_distance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.peisong_distance();
      }
    });
    view = finder.findRequiredView(source, R.id.top_bar_white, "field 'top_bar_white'");
    target.top_bar_white = finder.castView(view, R.id.top_bar_white, "field 'top_bar_white'");
    view = finder.findRequiredView(source, R.id.peisong_voice, "field 'peisong_voice'");
    target.peisong_voice = finder.castView(view, R.id.peisong_voice, "field 'peisong_voice'");
  }

  /**
   * Nulls exactly the six fields that bind set. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.topBack = null;
    target.topTitle = null;
    target.peisong_money = null;
    target.peisong_distance = null;
    target.top_bar_white = null;
    target.peisong_voice = null;
  }
}
