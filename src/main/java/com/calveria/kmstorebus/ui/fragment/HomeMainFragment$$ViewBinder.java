/*
 * Binds the fragment's home_ed_key field to the view with that id when ButterKnife binds the
 * fragment, failing with the quoted field name if the view is missing, and sets the field back to
 * null on unbind.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calveria.kmstorebus.R;
import com.xw.repo.XEditText;

public class HomeMainFragment$$ViewBinder<T extends HomeMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_ed_key, "field 'home_ed_key'");
    target.home_ed_key = finder.castView(view, R.id.home_ed_key, "field 'home_ed_key'");
  }

  @Override
  public void unbind(T target) {
    target.home_ed_key = null;
  }
}
