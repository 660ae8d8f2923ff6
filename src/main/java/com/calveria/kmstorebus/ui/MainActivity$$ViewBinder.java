/*
 * Connects MainActivity's topTitle field to the layout's top_title view on bind, failing if that
 * view is absent, and clears the field again on unbind.
 */
package com.calveria.kmstorebus.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calveria.kmstorebus.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
  }

  @Override
  public void unbind(T target) {
    target.topTitle = null;
  }
}
