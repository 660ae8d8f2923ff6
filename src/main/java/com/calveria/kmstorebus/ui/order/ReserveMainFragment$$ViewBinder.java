/*
 * Connects a ReserveMainFragment to its layout. bind looks up the recycler view and the loading
 * panel by id, fails if either is missing, and casts each into its field on the fragment. unbind
 * clears both fields.
 */
package com.calveria.kmstorebus.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;

public class ReserveMainFragment$$ViewBinder<T extends ReserveMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reserve_recly_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.reserve_recly_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.base_loading, "field 'base_loading'");
    target.base_loading = finder.castView(view, R.id.base_loading, "field 'base_loading'");
  }

  /**
   * Nulling the fields lets the fragment stop holding on to views of a layout it no longer shows.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.base_loading = null;
  }
}
