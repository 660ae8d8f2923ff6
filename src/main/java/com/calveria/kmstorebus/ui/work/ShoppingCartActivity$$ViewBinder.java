/*
 * Connects ShoppingCartActivity's annotated fields and click methods to its inflated layout. bind
 * looks up each view by resource id through the Finder, casts it into the matching field, and for
 * the back and search views adds a click listener that calls the activity's method of the same
 * name. unbind nulls the same seven fields so the activity no longer holds the views.
 */
package com.calveria.kmstorebus.ui.work;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;
import com.xw.repo.XEditText;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view
    // listed here must exist in the layout; the description names both the field and the method
    // tied to that view.
    view = finder.findRequiredView(source, R.id.top_back, "field 'top_back' and method 'top_back'");
    target.top_back = finder.castView(view, R.id.top_back, "field 'top_back'");
    // DebouncingOnClickListener drops clicks that follow too soon after one it just handled, so a
    // quick double tap on back calls top_back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.shoppingcart_deskName, "field 'shoppingcart_deskName'");
    target.shoppingcart_deskName = finder.castView(view, R.id.shoppingcart_deskName, "field 'shoppingcart_deskName'");
    view = finder.findRequiredView(source, R.id.shoppingcart_key, "field 'shoppingcart_key'");
    target.shoppingcart_key = finder.castView(view, R.id.shoppingcart_key, "field 'shoppingcart_key'");
    view = finder.findRequiredView(source, R.id.shoppingcart_search, "field 'shoppingcart_search' and method 'shoppingcart_search'");
    target.shoppingcart_search = finder.castView(view, R.id.shoppingcart_search, "field 'shoppingcart_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shoppingcart_search();
      }
    });
    // The field mclassRecyclerView is bound to the id typeRecyclerView; because the names differ,
    // a changed id must be updated both here and on the field's @Bind annotation.
    view = finder.findRequiredView(source, R.id.typeRecyclerView, "field 'mclassRecyclerView'");
    target.mclassRecyclerView = finder.castView(view, R.id.typeRecyclerView, "field 'mclassRecyclerView'");
    view = finder.findRequiredView(source, R.id.itemListView, "field 'itemListView'");
    target.itemListView = finder.castView(view, R.id.itemListView, "field 'itemListView'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.top_back = null;
    target.topTitle = null;
    target.shoppingcart_deskName = null;
    target.shoppingcart_key = null;
    target.shoppingcart_search = null;
    target.mclassRecyclerView = null;
    target.itemListView = null;
  }
}
