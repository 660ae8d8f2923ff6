/*
 * Fills the view fields of a PackageMsgFragment from an inflated view hierarchy, and later clears
 * them. bind takes each view id in turn, asks the ButterKnife Finder for that view and casts it to
 * the type of the matching field. unbind sets the same 22 fields back to null. bind has to run
 * after the layout exists, because every lookup is required. Any field touched in between relies
 * on it.
 */
package com.calveria.kmstorebus.ui.msg;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calveria.kmstorebus.R;

/**
 * The generic bound lets one binder serve PackageMsgFragment and any subclass. Each field is
 * written directly, so the fields must not be private.
 */
public class PackageMsgFragment$$ViewBinder<T extends PackageMsgFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root to search, typically the inflated fragment view. Lookups run in field
   * order, and the first missing id stops the method. Fields assigned before that failure stay
   * set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, using the quoted text to name the field in the
    // error. castView then converts the view to the declared field type, so a layout widget of
    // another class fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.packagelist_order_sn, "field 'packagelistOrderSn'");
    target.packagelistOrderSn = finder.castView(view, R.id.packagelist_order_sn, "field 'packagelistOrderSn'");
    view = finder.findRequiredView(source, R.id.packagelist_trade_status, "field 'packagelistTradeStatus'");
    target.packagelistTradeStatus = finder.castView(view, R.id.packagelist_trade_status, "field 'packagelistTradeStatus'");
    view = finder.findRequiredView(source, R.id.packagelist_time, "field 'packagelistTime'");
    target.packagelistTime = finder.castView(view, R.id.packagelist_time, "field 'packagelistTime'");
    // The field and the id share the name textView3 unchanged, so the quoted description matches
    // the raw id.
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.handlelist_head, "field 'handlelistHead'");
    target.handlelistHead = finder.castView(view, R.id.handlelist_head, "field 'handlelistHead'");
    view = finder.findRequiredView(source, R.id.handlelist_username, "field 'handlelistUsername'");
    target.handlelistUsername = finder.castView(view, R.id.handlelist_username, "field 'handlelistUsername'");
    view = finder.findRequiredView(source, R.id.handlelist_phone, "field 'handlelistPhone'");
    target.handlelistPhone = finder.castView(view, R.id.handlelist_phone, "field 'handlelistPhone'");
    view = finder.findRequiredView(source, R.id.handlelist_address, "field 'handlelistAddress'");
    target.handlelistAddress = finder.castView(view, R.id.handlelist_address, "field 'handlelistAddress'");
    // handlelist_callphone is bound like the other text fields. In the fragment's shown code, only
    // packagelist_callphone gets a click listener.
    view = finder.findRequiredView(source, R.id.handlelist_callphone, "field 'handlelistCallphone'");
    target.handlelistCallphone = finder.castView(view, R.id.handlelist_callphone, "field 'handlelistCallphone'");
    view = finder.findRequiredView(source, R.id.packagelist_pack, "field 'packagelistPack'");
    target.packagelistPack = finder.castView(view, R.id.packagelist_pack, "field 'packagelistPack'");
    view = finder.findRequiredView(source, R.id.packagelist_total_fee, "field 'packagelistTotalFee'");
    target.packagelistTotalFee = finder.castView(view, R.id.packagelist_total_fee, "field 'packagelistTotalFee'");
    view = finder.findRequiredView(source, R.id.handlelist_adjust_fee, "field 'handlelistAdjustFee'");
    target.handlelistAdjustFee = finder.castView(view, R.id.handlelist_adjust_fee, "field 'handlelistAdjustFee'");
    view = finder.findRequiredView(source, R.id.packagelist_payment, "field 'packagelistPayment'");
    target.packagelistPayment = finder.castView(view, R.id.packagelist_payment, "field 'packagelistPayment'");
    view = finder.findRequiredView(source, R.id.packagelist_person, "field 'packagelistPerson'");
    target.packagelistPerson = finder.castView(view, R.id.packagelist_person, "field 'packagelistPerson'");
    // The field name keeps the underscore spelling of the id, unlike the camel-case fields around
    // it, so the description text differs in style.
    view = finder.findRequiredView(source, R.id.packagelist_callphone, "field 'packagelist_callphone'");
    target.packagelist_callphone = finder.castView(view, R.id.packagelist_callphone, "field 'packagelist_callphone'");
    view = finder.findRequiredView(source, R.id.packagelist_lin, "field 'packagelistLin'");
    target.packagelistLin = finder.castView(view, R.id.packagelist_lin, "field 'packagelistLin'");
    // packagelistBtn3 is declared as a TextView while btn1 and btn2 are Buttons, so castView
    // checks it against TextView.
    view = finder.findRequiredView(source, R.id.packagelist_btn3, "field 'packagelistBtn3'");
    target.packagelistBtn3 = finder.castView(view, R.id.packagelist_btn3, "field 'packagelistBtn3'");
    view = finder.findRequiredView(source, R.id.packagelist_btn1, "field 'packagelistBtn1'");
    target.packagelistBtn1 = finder.castView(view, R.id.packagelist_btn1, "field 'packagelistBtn1'");
    view = finder.findRequiredView(source, R.id.packagelist_btn2, "field 'packagelistBtn2'");
    target.packagelistBtn2 = finder.castView(view, R.id.packagelist_btn2, "field 'packagelistBtn2'");
    // The two containers packagelistRl and packagelistLlCode are bound as RelativeLayouts, and
    // packagelistLin as a LinearLayout, matching the fragment's declarations.
    view = finder.findRequiredView(source, R.id.packagelist_rl, "field 'packagelistRl'");
    target.packagelistRl = finder.castView(view, R.id.packagelist_rl, "field 'packagelistRl'");
    view = finder.findRequiredView(source, R.id.packagelist_code, "field 'packagelistCode'");
    target.packagelistCode = finder.castView(view, R.id.packagelist_code, "field 'packagelistCode'");
    view = finder.findRequiredView(source, R.id.packagelist_ll_code, "field 'packagelistLlCode'");
    target.packagelistLlCode = finder.castView(view, R.id.packagelist_ll_code, "field 'packagelistLlCode'");
  }

  /**
   * Nulling every field drops the fragment's references to the old view tree. Any code reading
   * these fields afterwards sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.packagelistOrderSn = null;
    target.packagelistTradeStatus = null;
    target.packagelistTime = null;
    target.textView3 = null;
    target.handlelistHead = null;
    target.handlelistUsername = null;
    target.handlelistPhone = null;
    target.handlelistAddress = null;
    target.handlelistCallphone = null;
    target.packagelistPack = null;
    target.packagelistTotalFee = null;
    target.handlelistAdjustFee = null;
    target.packagelistPayment = null;
    target.packagelistPerson = null;
    target.packagelist_callphone = null;
    target.packagelistLin = null;
    target.packagelistBtn3 = null;
    target.packagelistBtn1 = null;
    target.packagelistBtn2 = null;
    target.packagelistRl = null;
    target.packagelistCode = null;
    target.packagelistLlCode = null;
  }
}
