/*
 * Connects PrinterActivity's fields and click handlers to the views of its inflated layout. bind
 * looks up each view by its resource id through the Finder, casts it to the field's declared type
 * and stores it in the target. For the back, re-search, Bluetooth toggle, print and disconnect
 * views it also installs a listener that calls the same-named method on the target. unbind sets
 * the same fields back to null. The quoted strings only name the field or method in the error
 * raised when a view cannot be bound.
 */
package com.calveria.kmstorebus.ui.seting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;

public class PrinterActivity$$ViewBinder<T extends PrinterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from the view tree under source, so every id
   * below has to exist in the activity's layout. The anonymous listeners capture target, which is
   * why it is final.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_white, "field 'top_bar_white'");
    // castView fails at runtime, with an error naming the field, if the found view's class does
    // not fit the field's type.
    target.top_bar_white = finder.castView(view, R.id.top_bar_white, "field 'top_bar_white'");
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'top_back'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls top_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.bluetooth_statue, "field 'bluetoothStatue'");
    target.bluetoothStatue = finder.castView(view, R.id.bluetooth_statue, "field 'bluetoothStatue'");
    view = finder.findRequiredView(source, R.id.bluetooth_isconnect, "field 'bluetoothIsconnect'");
    target.bluetoothIsconnect = finder.castView(view, R.id.bluetooth_isconnect, "field 'bluetoothIsconnect'");
    view = finder.findRequiredView(source, R.id.bluetooth_ismatch, "field 'bluetoothIsmatch'");
    target.bluetoothIsmatch = finder.castView(view, R.id.bluetooth_ismatch, "field 'bluetoothIsmatch'");
    view = finder.findRequiredView(source, R.id.bluetooth_again, "field 'bluetoothAgain' and method 'bluetoothAgain'");
    target.bluetoothAgain = finder.castView(view, R.id.bluetooth_again, "field 'bluetoothAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bluetoothAgain();
      }
    });
    view = finder.findRequiredView(source, R.id.bluetooth_tip, "field 'bluetoothTip'");
    target.bluetoothTip = finder.castView(view, R.id.bluetooth_tip, "field 'bluetoothTip'");
    view = finder.findRequiredView(source, R.id.bluetooth_open, "field 'bluetooth_open' and method 'bluetooth_open'");
    target.bluetooth_open = finder.castView(view, R.id.bluetooth_open, "field 'bluetooth_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bluetooth_open();
      }
    });
    view = finder.findRequiredView(source, R.id.printer_isconnect, "field 'printer_isconnect'");
    target.printer_isconnect = finder.castView(view, R.id.printer_isconnect, "field 'printer_isconnect'");
    view = finder.findRequiredView(source, R.id.printer_btn, "field 'printer_btn' and method 'printer_btn'");
    target.printer_btn = finder.castView(view, R.id.printer_btn, "field 'printer_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.printer_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.printer_disconnect, "field 'printer_disconnect' and method 'printer_disconnect'");
    target.printer_disconnect = finder.castView(view, R.id.printer_disconnect, "field 'printer_disconnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.printer_disconnect();
      }
    });
    // The paired-devices list and printer_tv_state have no @Bind field; initView looks them up by
    // hand, so neither bind nor unbind touches them.
    view = finder.findRequiredView(source, R.id.printer_recly_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.printer_recly_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.lin_recly_view, "field 'mlinRecyclerView'");
    target.mlinRecyclerView = finder.castView(view, R.id.lin_recly_view, "field 'mlinRecyclerView'");
  }

  /**
   * Nulling the fields stops the activity from holding its views after unbind; any later access to
   * these fields throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.top_bar_white = null;
    target.topBack = null;
    target.topTitle = null;
    target.bluetoothStatue = null;
    target.bluetoothIsconnect = null;
    target.bluetoothIsmatch = null;
    target.bluetoothAgain = null;
    target.bluetoothTip = null;
    target.bluetooth_open = null;
    target.printer_isconnect = null;
    target.printer_btn = null;
    target.printer_disconnect = null;
    target.mRecyclerView = null;
    target.mlinRecyclerView = null;
  }
}
