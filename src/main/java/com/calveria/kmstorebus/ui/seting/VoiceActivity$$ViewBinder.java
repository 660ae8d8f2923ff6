/*
 * Connects VoiceActivity's annotated view fields and click methods to the views of its inflated
 * layout, and clears those fields again. bind looks up each id in source, casts the view to the
 * field's declared type and stores it on the target. Three of those views also get click listeners
 * that call back into the target. unbind nulls the same fourteen fields that bind sets, so the two
 * methods must be changed together whenever a field is added to or removed from the activity.
 */
package com.calveria.kmstorebus.ui.seting;

import android.view.View;

import com.calveria.kmstorebus.R;

public class VoiceActivity$$ViewBinder<T extends com.calveria.kmstorebus.ui.seting.VoiceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted text names the field
   * and method that needed it; castView then fits the view to the field's type. Once bind returns,
   * every field it sets is non-null, and the activity's initView and initData use them without
   * null checks.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_white, "field 'top_bar_white'");
    target.top_bar_white = finder.castView(view, R.id.top_bar_white, "field 'top_bar_white'");
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'top_back'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on the back view calls top_back only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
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
    view = finder.findRequiredView(source, R.id.llset_overtime, "field 'llset_overtime'");
    target.llset_overtime = finder.castView(view, R.id.llset_overtime, "field 'llset_overtime'");
    view = finder.findRequiredView(source, R.id.et_overtime, "field 'et_overtime'");
    target.et_overtime = finder.castView(view, R.id.et_overtime, "field 'et_overtime'");
    // This one view both fills the peisong_money field and triggers the peisong_money method,
    // which shows the dialog that showAlert built.
    view = finder.findRequiredView(source, R.id.peisong_money, "field 'peisong_money' and method 'peisong_money'");
    target.peisong_money = finder.castView(view, R.id.peisong_money, "field 'peisong_money'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.peisong_money();
      }
    });
    view = finder.findRequiredView(source, R.id.peisong_distance, "field 'peisong_distance' and method 'peisong_distance'");
    target.peisong_distance = finder.castView(view, R.id.peisong_distance, "field 'peisong_distance'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.peisong_distance();
      }
    });
    view = finder.findRequiredView(source, R.id.peisong_voice, "field 'peisong_voice'");
    target.peisong_voice = finder.castView(view, R.id.peisong_voice, "field 'peisong_voice'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.top_bar_white = null;
    target.topBack = null;
    target.topTitle = null;
    target.setPeisong = null;
    target.setOrders = null;
    target.setAgree = null;
    target.setRefund = null;
    target.setPush = null;
    target.setReceipt = null;
    target.llset_overtime = null;
    target.et_overtime = null;
    target.peisong_money = null;
    target.peisong_distance = null;
    target.peisong_voice = null;
  }
}
