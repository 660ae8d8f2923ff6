/*
 * Links the views of the message fragment's layout to that fragment's fields, hooks its tappable
 * views to handler methods, and later drops those links. bind walks the resource ids in a fixed
 * sequence. For each id it asks the supplied Finder for the view inside source, casts it to the
 * type of the matching field on the target and stores it. For six of the views it also installs a
 * click listener that calls a method on the same target. unbind sets each field that bind assigned
 * back to null, so views are reachable through the fragment only between a bind and the next
 * unbind.
 */
package com.calveria.kmstorebus.ui.msg;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;

/**
 * Typed on any MsgFragment subclass so one binder serves them all; it writes the fragment's
 * package-private fields directly, which only works because both classes sit in the same package.
 */
public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The target parameter is final so the anonymous click listeners created below can capture it
     * and call back into the fragment after bind returns.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached to view before
        // the next lookup overwrites it; that is why each setOnClickListener follows its own cast
        // directly.
        View view;
        // findRequiredView throws when the id is absent from source, putting the quoted
        // description into the message, so every id listed here has to exist in the bound layout
        // or binding stops at that id.
        view = finder.findRequiredView(source, R.id.msg_orderno, "field 'msgOrderno'");
        // castView converts the found view to the field's declared type, TextView for this field;
        // if the layout declares a widget not assignable to that type, the failure happens here
        // rather than at first use.
        target.msgOrderno = finder.castView(view, R.id.msg_orderno, "field 'msgOrderno'");
        view = finder.findRequiredView(source, R.id.msg_status, "field 'msgStatus'");
        target.msgStatus = finder.castView(view, R.id.msg_status, "field 'msgStatus'");
        view = finder.findRequiredView(source, R.id.msg_creatime, "field 'msgCreatime'");
        target.msgCreatime = finder.castView(view, R.id.msg_creatime, "field 'msgCreatime'");
        view = finder.findRequiredView(source, R.id.msg_ordertype, "field 'msg_ordertype'");
        target.msg_ordertype = finder.castView(view, R.id.msg_ordertype, "field 'msg_ordertype'");
        view = finder.findRequiredView(source, R.id.msg_totalamount, "field 'msgTotalamount'");
        target.msgTotalamount = finder.castView(view, R.id.msg_totalamount, "field 'msgTotalamount'");
        view = finder.findRequiredView(source, R.id.msg_tip, "field 'msgTip'");
        target.msgTip = finder.castView(view, R.id.msg_tip, "field 'msgTip'");
        view = finder.findRequiredView(source, R.id.msg_paid, "field 'msgPaid'");
        target.msgPaid = finder.castView(view, R.id.msg_paid, "field 'msgPaid'");
        view = finder.findRequiredView(source, R.id.msg_person, "field 'msgPerson'");
        target.msgPerson = finder.castView(view, R.id.msg_person, "field 'msgPerson'");
        view = finder.findRequiredView(source, R.id.msg_remark, "field 'msgRemark'");
        target.msgRemark = finder.castView(view, R.id.msg_remark, "field 'msgRemark'");
        view = finder.findRequiredView(source, R.id.msg_address, "field 'msgAddress'");
        target.msgAddress = finder.castView(view, R.id.msg_address, "field 'msgAddress'");
        view = finder.findRequiredView(source, R.id.msg_deliverytime, "field 'msgDeliverytime'");
        target.msgDeliverytime = finder.castView(view, R.id.msg_deliverytime, "field 'msgDeliverytime'");
        // The description names both the field and the handler method because this id serves both;
        // a missing view then reports both users in one message.
        view = finder.findRequiredView(source, R.id.msg_callphone, "field 'msgCallphone' and method 'msg_callphone'");
        target.msgCallphone = finder.castView(view, R.id.msg_callphone, "field 'msgCallphone'");
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run
        // on the main thread, so a fast double tap reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is not passed on; the handler reads everything it needs from
                // the fragment's own state.
                target.msg_callphone();
            }
        });
        view = finder.findRequiredView(source, R.id.msg_btn3, "field 'msgBtn3' and method 'msg_btn3'");
        // msgBtn3 is declared as a TextView on the fragment, so the cast is to TextView, while
        // msgBtn1 and msgBtn2 below are cast to Button.
        target.msgBtn3 = finder.castView(view, R.id.msg_btn3, "field 'msgBtn3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msg_btn3();
            }
        });
        view = finder.findRequiredView(source, R.id.msg_btn1, "field 'msgBtn1' and method 'msg_btn1'");
        target.msgBtn1 = finder.castView(view, R.id.msg_btn1, "field 'msgBtn1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msg_btn1();
            }
        });
        view = finder.findRequiredView(source, R.id.msg_btn2, "field 'msgBtn2' and method 'msg_btn2'");
        target.msgBtn2 = finder.castView(view, R.id.msg_btn2, "field 'msgBtn2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msg_btn2();
            }
        });
        view = finder.findRequiredView(source, R.id.msg_rl, "field 'msgRl'");
        target.msgRl = finder.castView(view, R.id.msg_rl, "field 'msgRl'");
        // base_loading and base_empty are LinearLayout fields whose visibility initData and
        // msg_btn2 change.
        view = finder.findRequiredView(source, R.id.base_loading, "field 'base_loading'");
        target.base_loading = finder.castView(view, R.id.base_loading, "field 'base_loading'");
        view = finder.findRequiredView(source, R.id.base_empty, "field 'base_empty'");
        target.base_empty = finder.castView(view, R.id.base_empty, "field 'base_empty'");
        view = finder.findRequiredView(source, R.id.rl_msg_tip, "field 'rlMsgTip'");
        target.rlMsgTip = finder.castView(view, R.id.rl_msg_tip, "field 'rlMsgTip'");
        view = finder.findRequiredView(source, R.id.rl_msg_addr, "field 'rlMsgAddr'");
        target.rlMsgAddr = finder.castView(view, R.id.rl_msg_addr, "field 'rlMsgAddr'");
        view = finder.findRequiredView(source, R.id.rl_msg_sincetime, "field 'rl_msg_sincetime'");
        target.rl_msg_sincetime = finder.castView(view, R.id.rl_msg_sincetime, "field 'rl_msg_sincetime'");
        view = finder.findRequiredView(source, R.id.msg_sincetime, "field 'msg_sincetime'");
        target.msg_sincetime = finder.castView(view, R.id.msg_sincetime, "field 'msg_sincetime'");
        view = finder.findRequiredView(source, R.id.rl_msg_time, "field 'rlMsgTime'");
        target.rlMsgTime = finder.castView(view, R.id.rl_msg_time, "field 'rlMsgTime'");
        // The cast is to XRecyclerView, so the layout must use that class at msg_recly_view;
        // initView relies on its pull-refresh and load-more switches.
        view = finder.findRequiredView(source, R.id.msg_recly_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.msg_recly_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.msg_package, "field 'msg_package'");
        target.msg_package = finder.castView(view, R.id.msg_package, "field 'msg_package'");
        view = finder.findRequiredView(source, R.id.msglab_totalamount, "field 'msglab_totalamount'");
        target.msglab_totalamount = finder.castView(view, R.id.msglab_totalamount, "field 'msglab_totalamount'");
        view = finder.findRequiredView(source, R.id.ll_msg_remark, "field 'll_msg_remark'");
        target.ll_msg_remark = finder.castView(view, R.id.ll_msg_remark, "field 'll_msg_remark'");
        view = finder.findRequiredView(source, R.id.msg_daynum, "field 'msgDaynum'");
        target.msgDaynum = finder.castView(view, R.id.msg_daynum, "field 'msgDaynum'");
        view = finder.findRequiredView(source, R.id.msg_roomnum, "field 'msgRoomnum'");
        target.msgRoomnum = finder.castView(view, R.id.msg_roomnum, "field 'msgRoomnum'");
        view = finder.findRequiredView(source, R.id.msg_checktime, "field 'msgChecktime'");
        target.msgChecktime = finder.castView(view, R.id.msg_checktime, "field 'msgChecktime'");
        view = finder.findRequiredView(source, R.id.msg_checkouttime, "field 'msgCheckouttime'");
        target.msgCheckouttime = finder.castView(view, R.id.msg_checkouttime, "field 'msgCheckouttime'");
        view = finder.findRequiredView(source, R.id.ll_msgbook, "field 'llMsgbook'");
        target.llMsgbook = finder.castView(view, R.id.ll_msgbook, "field 'llMsgbook'");
        view = finder.findRequiredView(source, R.id.msg_projiect, "field 'msgProjiect'");
        target.msgProjiect = finder.castView(view, R.id.msg_projiect, "field 'msgProjiect'");
        view = finder.findRequiredView(source, R.id.msg_projietname, "field 'msgProjietname'");
        target.msgProjietname = finder.castView(view, R.id.msg_projietname, "field 'msgProjietname'");
        // llMsgNotice and llMsgOrder are the two containers that showViewMsg switches between:
        // code 10 hides the order container and reveals the notice one, whose inner views are
        // bound next.
        view = finder.findRequiredView(source, R.id.ll_msg_notice, "field 'llMsgNotice'");
        target.llMsgNotice = finder.castView(view, R.id.ll_msg_notice, "field 'llMsgNotice'");
        view = finder.findRequiredView(source, R.id.ll_msg_order, "field 'llMsgOrder'");
        target.llMsgOrder = finder.castView(view, R.id.ll_msg_order, "field 'llMsgOrder'");
        view = finder.findRequiredView(source, R.id.llmsg_ordertype, "field 'llmsg_ordertype'");
        target.llmsg_ordertype = finder.castView(view, R.id.llmsg_ordertype, "field 'llmsg_ordertype'");
        view = finder.findRequiredView(source, R.id.msgnotice_creatime, "field 'msgnoticeCreatime'");
        target.msgnoticeCreatime = finder.castView(view, R.id.msgnotice_creatime, "field 'msgnoticeCreatime'");
        view = finder.findRequiredView(source, R.id.msgnotice_status, "field 'msgnoticeStatus'");
        target.msgnoticeStatus = finder.castView(view, R.id.msgnotice_status, "field 'msgnoticeStatus'");
        view = finder.findRequiredView(source, R.id.msgnotice_person, "field 'msgnoticePerson'");
        target.msgnoticePerson = finder.castView(view, R.id.msgnotice_person, "field 'msgnoticePerson'");
        view = finder.findRequiredView(source, R.id.msgnotice_appointime, "field 'msgnoticeAppointime'");
        target.msgnoticeAppointime = finder.castView(view, R.id.msgnotice_appointime, "field 'msgnoticeAppointime'");
        // The notice phone view gets its own handler, msgnotice_callphone, which dials the buyer
        // mobile rather than the consignee mobile used by msg_callphone.
        view = finder.findRequiredView(source, R.id.msgnotice_callphone, "field 'msgnoticeCallphone' and method 'msgnotice_callphone'");
        target.msgnoticeCallphone = finder.castView(view, R.id.msgnotice_callphone, "field 'msgnoticeCallphone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msgnotice_callphone();
            }
        });
        view = finder.findRequiredView(source, R.id.msgnotice_btn, "field 'msgnoticeBtn' and method 'msgnotice_btn'");
        target.msgnoticeBtn = finder.castView(view, R.id.msgnotice_btn, "field 'msgnoticeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msgnotice_btn();
            }
        });
        // msgnotice_remark is the last binding and has no listener, so its lookup only fills the
        // field.
        view = finder.findRequiredView(source, R.id.msgnotice_remark, "field 'msgnotice_remark'");
        target.msgnotice_remark = finder.castView(view, R.id.msgnotice_remark, "field 'msgnotice_remark'");
    }

    /**
     * unbind clears fields only and does not remove the click listeners that bind installed on the
     * views.
     */
    @Override
    public void unbind(T target) {
        // Each field set in bind is nulled here so the fragment stops holding the old view
        // hierarchy once unbound. A field added to bind needs a matching line in this list, and
        // touching any of these fields after unbind throws NullPointerException.
        target.msgOrderno = null;
        target.msgStatus = null;
        target.msgCreatime = null;
        target.msg_ordertype = null;
        target.msgTotalamount = null;
        target.msgTip = null;
        target.msgPaid = null;
        target.msgPerson = null;
        target.msgRemark = null;
        target.msgAddress = null;
        target.msgDeliverytime = null;
        target.msgCallphone = null;
        target.msgBtn3 = null;
        target.msgBtn1 = null;
        target.msgBtn2 = null;
        target.msgRl = null;
        target.base_loading = null;
        target.base_empty = null;
        target.rlMsgTip = null;
        target.rlMsgAddr = null;
        target.rl_msg_sincetime = null;
        target.msg_sincetime = null;
        target.rlMsgTime = null;
        target.mRecyclerView = null;
        target.msg_package = null;
        target.msglab_totalamount = null;
        target.ll_msg_remark = null;
        target.msgDaynum = null;
        target.msgRoomnum = null;
        target.msgChecktime = null;
        target.msgCheckouttime = null;
        target.llMsgbook = null;
        target.msgProjiect = null;
        target.msgProjietname = null;
        target.llMsgNotice = null;
        target.llMsgOrder = null;
        target.llmsg_ordertype = null;
        target.msgnoticeCreatime = null;
        target.msgnoticeStatus = null;
        target.msgnoticePerson = null;
        target.msgnoticeAppointime = null;
        target.msgnoticeCallphone = null;
        target.msgnoticeBtn = null;
        target.msgnotice_remark = null;
    }
}
