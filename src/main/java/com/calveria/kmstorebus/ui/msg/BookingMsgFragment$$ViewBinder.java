/*
 * Connects the views found in source to the 27 view fields of a BookingMsgFragment, and
 * disconnects them again. bind looks up each id through the ButterKnife Finder, casts the found
 * view to the field's declared type and stores it on target. unbind sets the same fields back to
 * null. The fragment's initData and click listener read these fields, so bind must have run on the
 * inflated layout before them, and the views must not be used after unbind.
 */
package com.calveria.kmstorebus.ui.msg;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.labelview.LabelView;
import com.calveria.kmstorebus.R;

/**
 * T is bounded by BookingMsgFragment, so the binder also serves subclasses. It writes the
 * package-private fields directly, which only works because it sits in the same package as the
 * fragment.
 */
public class BookingMsgFragment$$ViewBinder<T extends BookingMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is scratch storage reused for every lookup; its value is not read again after each
    // castView.
    View view;
    view = finder.findRequiredView(source, R.id.booking_order_sn, "field 'bookingOrderSn'");
    // castView returns the view typed as the field it is assigned to, here TextView, through
    // generic inference, so no explicit cast is written.
    target.bookingOrderSn = finder.castView(view, R.id.booking_order_sn, "field 'bookingOrderSn'");
    view = finder.findRequiredView(source, R.id.booking_trade_status, "field 'bookingTradeStatus'");
    target.bookingTradeStatus = finder.castView(view, R.id.booking_trade_status, "field 'bookingTradeStatus'");
    view = finder.findRequiredView(source, R.id.booking_time, "field 'bookingTime'");
    target.bookingTime = finder.castView(view, R.id.booking_time, "field 'bookingTime'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.handlelist_head, "field 'handlelistHead'");
    // handlelistHead is an ImageView, so this castView yields an ImageView; if the layout gives
    // this id to another view type, the cast fails here.
    target.handlelistHead = finder.castView(view, R.id.handlelist_head, "field 'handlelistHead'");
    view = finder.findRequiredView(source, R.id.handlelist_username, "field 'handlelistUsername'");
    target.handlelistUsername = finder.castView(view, R.id.handlelist_username, "field 'handlelistUsername'");
    view = finder.findRequiredView(source, R.id.handlelist_phone, "field 'handlelistPhone'");
    target.handlelistPhone = finder.castView(view, R.id.handlelist_phone, "field 'handlelistPhone'");
    view = finder.findRequiredView(source, R.id.handlelist_address, "field 'handlelistAddress'");
    target.handlelistAddress = finder.castView(view, R.id.handlelist_address, "field 'handlelistAddress'");
    view = finder.findRequiredView(source, R.id.handlelist_callphone, "field 'handlelistCallphone'");
    target.handlelistCallphone = finder.castView(view, R.id.handlelist_callphone, "field 'handlelistCallphone'");
    view = finder.findRequiredView(source, R.id.booking_room_name, "field 'bookingRoomName'");
    target.bookingRoomName = finder.castView(view, R.id.booking_room_name, "field 'bookingRoomName'");
    view = finder.findRequiredView(source, R.id.booking_day_num, "field 'bookingDayNum'");
    target.bookingDayNum = finder.castView(view, R.id.booking_day_num, "field 'bookingDayNum'");
    view = finder.findRequiredView(source, R.id.booking_room_num, "field 'bookingRoomNum'");
    target.bookingRoomNum = finder.castView(view, R.id.booking_room_num, "field 'bookingRoomNum'");
    view = finder.findRequiredView(source, R.id.booking_checkin_date, "field 'bookingCheckinDate'");
    target.bookingCheckinDate = finder.castView(view, R.id.booking_checkin_date, "field 'bookingCheckinDate'");
    view = finder.findRequiredView(source, R.id.booking_checkout_date, "field 'bookingCheckoutDate'");
    target.bookingCheckoutDate = finder.castView(view, R.id.booking_checkout_date, "field 'bookingCheckoutDate'");
    view = finder.findRequiredView(source, R.id.booking_total_fee, "field 'bookingTotalFee'");
    target.bookingTotalFee = finder.castView(view, R.id.booking_total_fee, "field 'bookingTotalFee'");
    view = finder.findRequiredView(source, R.id.handlelist_adjust_fee, "field 'handlelistAdjustFee'");
    target.handlelistAdjustFee = finder.castView(view, R.id.handlelist_adjust_fee, "field 'handlelistAdjustFee'");
    view = finder.findRequiredView(source, R.id.booking_payment, "field 'bookingPayment'");
    target.bookingPayment = finder.castView(view, R.id.booking_payment, "field 'bookingPayment'");
    view = finder.findRequiredView(source, R.id.booking_person, "field 'bookingPerson'");
    target.bookingPerson = finder.castView(view, R.id.booking_person, "field 'bookingPerson'");
    view = finder.findRequiredView(source, R.id.booking_arrival_time, "field 'bookingArrivalTime'");
    target.bookingArrivalTime = finder.castView(view, R.id.booking_arrival_time, "field 'bookingArrivalTime'");
    view = finder.findRequiredView(source, R.id.booking_remark, "field 'bookingRemark'");
    target.bookingRemark = finder.castView(view, R.id.booking_remark, "field 'bookingRemark'");
    view = finder.findRequiredView(source, R.id.booking_callphone, "field 'bookingCallphone'");
    target.bookingCallphone = finder.castView(view, R.id.booking_callphone, "field 'bookingCallphone'");
    view = finder.findRequiredView(source, R.id.booking_lin, "field 'bookingLin'");
    // bookingLin is a LinearLayout, so the view with this id must be one or a subclass of it.
    target.bookingLin = finder.castView(view, R.id.booking_lin, "field 'bookingLin'");
    view = finder.findRequiredView(source, R.id.booking_btn3, "field 'bookingBtn3'");
    // bookingBtn3 is declared as a TextView while bookingBtn1 and bookingBtn2 are Buttons. Because
    // Button extends TextView, a Button in the layout would still cast here, but a plain TextView
    // under the other two ids would not.
    target.bookingBtn3 = finder.castView(view, R.id.booking_btn3, "field 'bookingBtn3'");
    view = finder.findRequiredView(source, R.id.booking_btn1, "field 'bookingBtn1'");
    target.bookingBtn1 = finder.castView(view, R.id.booking_btn1, "field 'bookingBtn1'");
    view = finder.findRequiredView(source, R.id.booking_btn2, "field 'bookingBtn2'");
    target.bookingBtn2 = finder.castView(view, R.id.booking_btn2, "field 'bookingBtn2'");
    view = finder.findRequiredView(source, R.id.booking_rl, "field 'bookingRl'");
    // bookingRl must be a RelativeLayout in the layout.
    target.bookingRl = finder.castView(view, R.id.booking_rl, "field 'bookingRl'");
    view = finder.findRequiredView(source, R.id.title_tab, "field 'titleTab'");
    // titleTab is a LabelView from the flyco library and is cast the same way as the platform
    // views.
    target.titleTab = finder.castView(view, R.id.title_tab, "field 'titleTab'");
  }

  @Override
  public void unbind(T target) {
    target.bookingOrderSn = null;
    target.bookingTradeStatus = null;
    target.bookingTime = null;
    target.textView3 = null;
    target.handlelistHead = null;
    target.handlelistUsername = null;
    target.handlelistPhone = null;
    target.handlelistAddress = null;
    target.handlelistCallphone = null;
    target.bookingRoomName = null;
    target.bookingDayNum = null;
    target.bookingRoomNum = null;
    target.bookingCheckinDate = null;
    target.bookingCheckoutDate = null;
    target.bookingTotalFee = null;
    target.handlelistAdjustFee = null;
    target.bookingPayment = null;
    target.bookingPerson = null;
    target.bookingArrivalTime = null;
    target.bookingRemark = null;
    target.bookingCallphone = null;
    target.bookingLin = null;
    target.bookingBtn3 = null;
    target.bookingBtn1 = null;
    target.bookingBtn2 = null;
    target.bookingRl = null;
    target.titleTab = null;
  }
}
