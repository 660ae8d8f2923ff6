/*
 * Copies views out of a layout into the 29 view fields of GoodsMsgFragment and clears them again.
 * bind looks up each view by its resource id in source through the ButterKnife Finder, casts it to
 * the declared type of the matching field, and assigns it; unbind sets the same 29 fields back to
 * null. The two methods must stay in step with the @Bind annotations in GoodsMsgFragment: a field
 * added there needs a lookup here and a null assignment in unbind, with the same id and
 * description string.
 */
package com.calveria.kmstorebus.ui.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.calveria.kmstorebus.R;

/**
 * Typed on GoodsMsgFragment through T, so the assignments below write straight into that
 * fragment's package-private fields, which only works because this class sits in the same package.
 */
public class GoodsMsgFragment$$ViewBinder<T extends com.calveria.kmstorebus.ui.msg.GoodsMsgFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and stops at the first failure: findRequiredView fails when
   * the id is absent from source and castView fails when the view is not of the field's type, and
   * the quoted field name is what the error message reports. Fields assigned before the failing
   * lookup stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view to its cast.
    View view;
    // Each pair first finds the view by id in source, then casts it; the id and description passed
    // to both calls must name the same field.
    view = finder.findRequiredView(source, R.id.goodslist_order_sn, "field 'goodslistOrderSn'");
    target.goodslistOrderSn = finder.castView(view, R.id.goodslist_order_sn, "field 'goodslistOrderSn'");
    view = finder.findRequiredView(source, R.id.goodslist_trade_status, "field 'goodslistTradeStatus'");
    target.goodslistTradeStatus = finder.castView(view, R.id.goodslist_trade_status, "field 'goodslistTradeStatus'");
    view = finder.findRequiredView(source, R.id.goodslist_time, "field 'goodslistTime'");
    target.goodslistTime = finder.castView(view, R.id.goodslist_time, "field 'goodslistTime'");
    view = finder.findRequiredView(source, R.id.goodslist_order_type, "field 'goodslistOrderType'");
    target.goodslistOrderType = finder.castView(view, R.id.goodslist_order_type, "field 'goodslistOrderType'");
    view = finder.findRequiredView(source, R.id.goodslist_person, "field 'goodslistPerson'");
    target.goodslistPerson = finder.castView(view, R.id.goodslist_person, "field 'goodslistPerson'");
    view = finder.findRequiredView(source, R.id.goodslist_remark, "field 'goodslistRemark'");
    target.goodslistRemark = finder.castView(view, R.id.goodslist_remark, "field 'goodslistRemark'");
    view = finder.findRequiredView(source, R.id.goodslist_callphone, "field 'goodslistCallphone'");
    target.goodslistCallphone = finder.castView(view, R.id.goodslist_callphone, "field 'goodslistCallphone'");
    view = finder.findRequiredView(source, R.id.goodslist_btn3, "field 'goodslistBtn3'");
    target.goodslistBtn3 = finder.castView(view, R.id.goodslist_btn3, "field 'goodslistBtn3'");
    view = finder.findRequiredView(source, R.id.goodslist_btn1, "field 'goodslistBtn1'");
    target.goodslistBtn1 = finder.castView(view, R.id.goodslist_btn1, "field 'goodslistBtn1'");
    view = finder.findRequiredView(source, R.id.goodslist_btn2, "field 'goodslistBtn2'");
    target.goodslistBtn2 = finder.castView(view, R.id.goodslist_btn2, "field 'goodslistBtn2'");
    view = finder.findRequiredView(source, R.id.handlelist_adjust_fee, "field 'handlelistAdjustFee'");
    target.handlelistAdjustFee = finder.castView(view, R.id.handlelist_adjust_fee, "field 'handlelistAdjustFee'");
    view = finder.findRequiredView(source, R.id.handlelist_payment, "field 'handlelistPayment'");
    target.handlelistPayment = finder.castView(view, R.id.handlelist_payment, "field 'handlelistPayment'");
    // The field name differs from the id here, so the description names mRecyclerView rather than
    // hand_recly_view.
    view = finder.findRequiredView(source, R.id.hand_recly_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.hand_recly_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.handlelist_total_fee, "field 'handlelistTotalFee'");
    target.handlelistTotalFee = finder.castView(view, R.id.handlelist_total_fee, "field 'handlelistTotalFee'");
    view = finder.findRequiredView(source, R.id.goodslist_lin, "field 'goodslistLin'");
    target.goodslistLin = finder.castView(view, R.id.goodslist_lin, "field 'goodslistLin'");
    view = finder.findRequiredView(source, R.id.goodslist_rl, "field 'goodslistRl'");
    target.goodslistRl = finder.castView(view, R.id.goodslist_rl, "field 'goodslistRl'");
    view = finder.findRequiredView(source, R.id.handlelist_trade_print, "field 'handlelistTradePrint'");
    target.handlelistTradePrint = finder.castView(view, R.id.handlelist_trade_print, "field 'handlelistTradePrint'");
    view = finder.findRequiredView(source, R.id.handlelist_rl_adjust_fee, "field 'handlelistRlAdjustFee'");
    target.handlelistRlAdjustFee = finder.castView(view, R.id.handlelist_rl_adjust_fee, "field 'handlelistRlAdjustFee'");
    // This description uses the underscored field name exactly as declared,
    // goodslist_ll_deliveryinfo.
    view = finder.findRequiredView(source, R.id.goodslist_ll_deliveryinfo, "field 'goodslist_ll_deliveryinfo'");
    target.goodslist_ll_deliveryinfo = finder.castView(view, R.id.goodslist_ll_deliveryinfo, "field 'goodslist_ll_deliveryinfo'");
    view = finder.findRequiredView(source, R.id.goodslist_address, "field 'goodslistAddress'");
    target.goodslistAddress = finder.castView(view, R.id.goodslist_address, "field 'goodslistAddress'");
    view = finder.findRequiredView(source, R.id.goodslist_ll_address, "field 'goodslistLlAddress'");
    target.goodslistLlAddress = finder.castView(view, R.id.goodslist_ll_address, "field 'goodslistLlAddress'");
    view = finder.findRequiredView(source, R.id.goodslist_literaltime, "field 'goodslistLiteraltime'");
    target.goodslistLiteraltime = finder.castView(view, R.id.goodslist_literaltime, "field 'goodslistLiteraltime'");
    view = finder.findRequiredView(source, R.id.goodslist_labtime, "field 'goodslist_labtime'");
    target.goodslist_labtime = finder.castView(view, R.id.goodslist_labtime, "field 'goodslist_labtime'");
    view = finder.findRequiredView(source, R.id.goodslist_statue, "field 'goodslist_statue'");
    target.goodslist_statue = finder.castView(view, R.id.goodslist_statue, "field 'goodslist_statue'");
    view = finder.findRequiredView(source, R.id.goodslist_deliveryinfo, "field 'goodslist_deliveryinfo'");
    target.goodslist_deliveryinfo = finder.castView(view, R.id.goodslist_deliveryinfo, "field 'goodslist_deliveryinfo'");
    // Same pattern with differing names: the id goodslist_deliverycallphone feeds the field
    // deliverycallphone.
    view = finder.findRequiredView(source, R.id.goodslist_deliverycallphone, "field 'deliverycallphone'");
    target.deliverycallphone = finder.castView(view, R.id.goodslist_deliverycallphone, "field 'deliverycallphone'");
    view = finder.findRequiredView(source, R.id.goodslist_ll_literaltime, "field 'goodslistLlLiteraltime'");
    target.goodslistLlLiteraltime = finder.castView(view, R.id.goodslist_ll_literaltime, "field 'goodslistLlLiteraltime'");
    // title_tab is cast to the third-party LabelView type declared on the field, not to a
    // framework widget.
    view = finder.findRequiredView(source, R.id.title_tab, "field 'title_tab'");
    target.title_tab = finder.castView(view, R.id.title_tab, "field 'title_tab'");
    view = finder.findRequiredView(source, R.id.lab_title, "field 'lab_title'");
    target.lab_title = finder.castView(view, R.id.lab_title, "field 'lab_title'");
  }

  /**
   * Drops every reference taken in bind, in the same order, so the fragment holds no views from a
   * layout that has been torn down; any access to these fields after this and before the next bind
   * sees null.
   */
  @Override public void unbind(T target) {
    target.goodslistOrderSn = null;
    target.goodslistTradeStatus = null;
    target.goodslistTime = null;
    target.goodslistOrderType = null;
    target.goodslistPerson = null;
    target.goodslistRemark = null;
    target.goodslistCallphone = null;
    target.goodslistBtn3 = null;
    target.goodslistBtn1 = null;
    target.goodslistBtn2 = null;
    target.handlelistAdjustFee = null;
    target.handlelistPayment = null;
    target.mRecyclerView = null;
    target.handlelistTotalFee = null;
    target.goodslistLin = null;
    target.goodslistRl = null;
    target.handlelistTradePrint = null;
    target.handlelistRlAdjustFee = null;
    target.goodslist_ll_deliveryinfo = null;
    target.goodslistAddress = null;
    target.goodslistLlAddress = null;
    target.goodslistLiteraltime = null;
    target.goodslist_labtime = null;
    target.goodslist_statue = null;
    target.goodslist_deliveryinfo = null;
    target.deliverycallphone = null;
    target.goodslistLlLiteraltime = null;
    target.title_tab = null;
    target.lab_title = null;
  }
}
