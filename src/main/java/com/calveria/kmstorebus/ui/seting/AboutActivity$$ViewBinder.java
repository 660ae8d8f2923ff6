/*
 * Wires the about screen's views into an AboutActivity. bind looks up each view by id in the
 * source, casts it into the matching field and hooks the back and phone views to the activity's
 * top_back and about_tel methods. unbind clears all seven fields again. bind has to have run
 * before the activity touches any of these fields.
 */
package com.calveria.kmstorebus.ui.seting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calveria.kmstorebus.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source, and this text names the field and
    // method so the error shows which binding failed.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'top_back'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
    // The debouncing listener ignores a click that fires straight after another, before it
    // re-enables itself on the next main-thread pass, so a double tap runs top_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_bar_white, "field 'top_bar_white'");
    target.top_bar_white = finder.castView(view, R.id.top_bar_white, "field 'top_bar_white'");
    view = finder.findRequiredView(source, R.id.about_vis, "field 'about_vis'");
    target.about_vis = finder.castView(view, R.id.about_vis, "field 'about_vis'");
    view = finder.findRequiredView(source, R.id.about_tel, "field 'about_tel' and method 'about_tel'");
    target.about_tel = finder.castView(view, R.id.about_tel, "field 'about_tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.about_tel();
      }
    });
    view = finder.findRequiredView(source, R.id.about_desc, "field 'about_desc'");
    target.about_desc = finder.castView(view, R.id.about_desc, "field 'about_desc'");
    view = finder.findRequiredView(source, R.id.about_tiptex, "field 'about_tiptex'");
    target.about_tiptex = finder.castView(view, R.id.about_tiptex, "field 'about_tiptex'");
  }

  /**
   * Clears the seven view references so the activity no longer holds its views; the click
   * listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.topBack = null;
    target.topTitle = null;
    target.top_bar_white = null;
    target.about_vis = null;
    target.about_tel = null;
    target.about_desc = null;
    target.about_tiptex = null;
  }
}
