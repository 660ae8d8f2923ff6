/*
 * Connects the order-settings layout to an OrderSetActivity. bind finds each view by id, casts it
 * to the field's declared type and stores it, and unbind sets all eleven fields back to null. Only
 * the back view gets a click handler here. The six switches and the overtime box get their
 * listeners from the activity itself. bind must have run before the activity uses any of these
 * fields.
 */
package com.calveria.kmstorebus.ui.seting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.calveria.kmstorebus.R;

public class OrderSetActivity$$ViewBinder<T extends OrderSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Clicks go through a debouncing listener to top_back, which finishes the activity.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'top_back'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // The six SuperTextView switches are bound as plain fields; a missing id makes
    // findRequiredView throw with this description naming the field.
    view = finder.findRequiredView(source, R.id.set_peisong, "field 'setPeisong'");
    target.setPeisong = finder.castView(view, R.id.set_peisong, "field 'setPeisong'");
    view = finder.findRequiredView(source, R.id.set_orders, "field 'setOrders'");
    target.setOrders = finder.castView(view, R.id.set_orders, "field 'setOrders'");
    view = finder.findRequiredView(source, R.id.set_agree, "field 'setAgree'");
    target.setAgree = finder.castView(view, R.id.set_agree, "field 'setAgree'");
    view = finder.findRequiredView(source, R.id.set_refund, "field 'setRefund'");
    target.setRefund = finder.castView(view, R.id.set_refund, "field 'setRefund'");
    view = finder.findRequiredView(source, R.id.set_push, "field 'setPush'");
    target.setPush = finder.castView(view, R.id.set_push, "field 'setPush'");
    view = finder.findRequiredView(source, R.id.set_receipt, "field 'setReceipt'");
    target.setReceipt = finder.castView(view, R.id.set_receipt, "field 'setReceipt'");
    view = finder.findRequiredView(source, R.id.top_bar_white, "field 'top_bar_white'");
    target.top_bar_white = finder.castView(view, R.id.top_bar_white, "field 'top_bar_white'");
    // The overtime row and its edit box are bound even while hidden; the activity shows or hides
    // the row from the after-sale refund switch.
    view = finder.findRequiredView(source, R.id.llset_overtime, "field 'llset_overtime'");
    target.llset_overtime = finder.castView(view, R.id.llset_overtime, "field 'llset_overtime'");
    view = finder.findRequiredView(source, R.id.et_overtime, "field 'et_overtime'");
    target.et_overtime = finder.castView(view, R.id.et_overtime, "field 'et_overtime'");
  }

  @Override public void unbind(T target) {
    target.topBack = null;
    target.topTitle = null;
    target.setPeisong = null;
    target.setOrders = null;
    target.setAgree = null;
    target.setRefund = null;
    target.setPush = null;
    target.setReceipt = null;
    target.top_bar_white = null;
    target.llset_overtime = null;
    target.et_overtime = null;
  }
}
