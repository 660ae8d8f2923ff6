/*
 * Connects DataFragment's mRecyclerView to the layout's data_recly_view view, failing at bind time
 * if that view is missing, and sets the field back to null on unbind so the old view is no longer
 * held.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;

public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_recly_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.data_recly_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
