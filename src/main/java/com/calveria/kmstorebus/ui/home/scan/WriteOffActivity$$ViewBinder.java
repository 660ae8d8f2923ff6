/*
 * Connects WriteOffActivity's view fields to the views in its layout and wires up its two click
 * handlers. bind looks up each of the fifteen views by resource id in source through the finder,
 * casts it to the field's type and stores it on target. The back view and the write-off button
 * also get click listeners that call target.top_back() and target.write_btn_off(). unbind sets the
 * same fifteen fields back to null, so it only makes sense after bind.
 */
package com.calveria.kmstorebus.ui.home.scan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calveria.kmstorebus.R;

public class WriteOffActivity$$ViewBinder<T extends com.calveria.kmstorebus.ui.home.scan.WriteOffActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an error naming the quoted field, instead of returning null, when the
   * layout has no view with that id. Once bind returns, every field it sets is non-null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back, "field 'top_back' and method 'top_back'");
    // castView checks the view against the field's declared type (a TextView here). The quoted
    // text only labels the error raised when that check fails.
    target.top_back = finder.castView(view, R.id.top_back, "field 'top_back'");
    // DebouncingOnClickListener ignores repeat clicks until a re-enable it posts to the view has
    // run, so a fast double tap calls top_back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_bar_white, "field 'topBarWhite'");
    target.topBarWhite = finder.castView(view, R.id.top_bar_white, "field 'topBarWhite'");
    view = finder.findRequiredView(source, R.id.write_item_tip, "field 'writeItemTip'");
    target.writeItemTip = finder.castView(view, R.id.write_item_tip, "field 'writeItemTip'");
    view = finder.findRequiredView(source, R.id.write_item_num, "field 'writeItemNum'");
    target.writeItemNum = finder.castView(view, R.id.write_item_num, "field 'writeItemNum'");
    view = finder.findRequiredView(source, R.id.write_item_price, "field 'write_item_price'");
    target.write_item_price = finder.castView(view, R.id.write_item_price, "field 'write_item_price'");
    view = finder.findRequiredView(source, R.id.home_item_integral, "field 'home_item_integral'");
    target.home_item_integral = finder.castView(view, R.id.home_item_integral, "field 'home_item_integral'");
    view = finder.findRequiredView(source, R.id.home_item_ordertime, "field 'homeItemOrdertime'");
    target.homeItemOrdertime = finder.castView(view, R.id.home_item_ordertime, "field 'homeItemOrdertime'");
    view = finder.findRequiredView(source, R.id.write_userhead, "field 'writeUserhead'");
    target.writeUserhead = finder.castView(view, R.id.write_userhead, "field 'writeUserhead'");
    view = finder.findRequiredView(source, R.id.write_usename, "field 'writeUsename'");
    target.writeUsename = finder.castView(view, R.id.write_usename, "field 'writeUsename'");
    view = finder.findRequiredView(source, R.id.write_usetime, "field 'writeUsetime'");
    target.writeUsetime = finder.castView(view, R.id.write_usetime, "field 'writeUsetime'");
    view = finder.findRequiredView(source, R.id.write_usetext, "field 'writeUsetext'");
    target.writeUsetext = finder.castView(view, R.id.write_usetext, "field 'writeUsetext'");
    // The same view is stored in writeBtnOff and given the listener that starts the write-off
    // request.
    view = finder.findRequiredView(source, R.id.write_btn_off, "field 'writeBtnOff' and method 'write_btn_off'");
    target.writeBtnOff = finder.castView(view, R.id.write_btn_off, "field 'writeBtnOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.write_btn_off();
      }
    });
    view = finder.findRequiredView(source, R.id.write_shophead, "field 'writeShophead'");
    target.writeShophead = finder.castView(view, R.id.write_shophead, "field 'writeShophead'");
    view = finder.findRequiredView(source, R.id.write_shopname, "field 'writeShopname'");
    target.writeShopname = finder.castView(view, R.id.write_shopname, "field 'writeShopname'");
  }

  /**
   * Only the fields are cleared. The click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.top_back = null;
    target.topTitle = null;
    target.topBarWhite = null;
    target.writeItemTip = null;
    target.writeItemNum = null;
    target.write_item_price = null;
    target.home_item_integral = null;
    target.homeItemOrdertime = null;
    target.writeUserhead = null;
    target.writeUsename = null;
    target.writeUsetime = null;
    target.writeUsetext = null;
    target.writeBtnOff = null;
    target.writeShophead = null;
    target.writeShopname = null;
  }
}
