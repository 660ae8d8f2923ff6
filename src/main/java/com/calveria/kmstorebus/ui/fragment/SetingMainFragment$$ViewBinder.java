/*
 * Connects the settings layout to a SetingMainFragment. bind finds seven views by id: the shop
 * image, the shop name and five clickable views. It stores each one in its field on the target. It
 * then wires the order, setting, about, print and exit views to their target methods. Each lookup
 * fails with its description string if the layout lacks the id. unbind clears all seven fields, so
 * the fragment must not touch them afterwards.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calveria.kmstorebus.R;

public class SetingMainFragment$$ViewBinder<T extends SetingMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_img, "field 'setImg'");
    target.setImg = finder.castView(view, R.id.set_img, "field 'setImg'");
    view = finder.findRequiredView(source, R.id.set_tv_name, "field 'setTvName'");
    target.setTvName = finder.castView(view, R.id.set_tv_name, "field 'setTvName'");
    view = finder.findRequiredView(source, R.id.set_tv_order, "field 'set_tv_order' and method 'set_tv_order'");
    target.set_tv_order = finder.castView(view, R.id.set_tv_order, "field 'set_tv_order'");
    // Each clickable view gets its own debouncing listener, so a rapid double tap opens the next
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_tv_order();
      }
    });
    view = finder.findRequiredView(source, R.id.set_tv_seting, "field 'set_tv_seting' and method 'set_tv_seting'");
    target.set_tv_seting = finder.castView(view, R.id.set_tv_seting, "field 'set_tv_seting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_tv_seting();
      }
    });
    view = finder.findRequiredView(source, R.id.set_tv_about, "field 'set_tv_about' and method 'set_tv_about'");
    target.set_tv_about = finder.castView(view, R.id.set_tv_about, "field 'set_tv_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_tv_about();
      }
    });
    // For this view the field and method names differ: the view is stored in setTvPrint, while
    // clicks call set_tv_print.
    view = finder.findRequiredView(source, R.id.set_tv_print, "field 'setTvPrint' and method 'set_tv_print'");
    target.setTvPrint = finder.castView(view, R.id.set_tv_print, "field 'setTvPrint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_tv_print();
      }
    });
    view = finder.findRequiredView(source, R.id.exit_ok, "field 'exit_ok' and method 'exit_ok'");
    target.exit_ok = finder.castView(view, R.id.exit_ok, "field 'exit_ok'");
    // Clicks on the exit button reach exit_ok, which ends the session and leaves this screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit_ok();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields that bind set, so the fragment stops holding the views.
    target.setImg = null;
    target.setTvName = null;
    target.set_tv_order = null;
    target.set_tv_seting = null;
    target.set_tv_about = null;
    target.setTvPrint = null;
    target.exit_ok = null;
  }
}
