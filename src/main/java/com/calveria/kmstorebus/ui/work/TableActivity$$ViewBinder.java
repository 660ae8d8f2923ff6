/*
 * Binds the six view fields of a TableActivity to views looked up by id in a given source, and
 * releases them again. bind finds each required view, casts it into the matching field of the
 * target, and for the back view also attaches a click listener that calls target.top_back().
 * unbind sets the same six fields back to null so the activity no longer holds the views.
 */
package com.calveria.kmstorebus.ui.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;

public class TableActivity$$ViewBinder<T extends com.calveria.kmstorebus.ui.work.TableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed to the finder names both the field and the click method, because this one
    // view backs both the top_back field and the top_back() handler.
    view = finder.findRequiredView(source, R.id.top_back, "field 'top_back' and method 'top_back'");
    target.top_back = finder.castView(view, R.id.top_back, "field 'top_back'");
    // The debouncing listener drops rapid repeat taps, so a double tap on the back view does not
    // call top_back() twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.top_back();
        }
      });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.table_operating, "field 'table_operating'");
    target.table_operating = finder.castView(view, R.id.table_operating, "field 'table_operating'");
    view = finder.findRequiredView(source, R.id.payFree, "field 'payFree'");
    target.payFree = finder.castView(view, R.id.payFree, "field 'payFree'");
    view = finder.findRequiredView(source, R.id.payment, "field 'payment'");
    target.payment = finder.castView(view, R.id.payment, "field 'payment'");
    // The layout id havechef_recly_view is bound to the field mRecyclerView; the id and the field
    // name differ.
    view = finder.findRequiredView(source, R.id.havechef_recly_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.havechef_recly_view, "field 'mRecyclerView'");
  }

  /**
   * Nulls exactly the fields that bind set; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.top_back = null;
    target.topTitle = null;
    target.table_operating = null;
    target.payFree = null;
    target.payment = null;
    target.mRecyclerView = null;
  }
}
