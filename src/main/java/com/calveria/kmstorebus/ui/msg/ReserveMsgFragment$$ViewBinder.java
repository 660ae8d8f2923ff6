/*
 * Connects each view field of ReserveMsgFragment to the view with the matching id under the given
 * source, and clears those fields again. bind goes through the ids in the order the fields are
 * declared. It looks each one up with findRequiredView and then casts it with castView to the
 * field's declared type. unbind sets the same twenty-one fields back to null. The quoted strings
 * name the field and only describe a failure. Both methods must match the @Bind annotations in
 * ReserveMsgFragment: a field added there needs a lookup here and a null-out in unbind.
 */
package com.calveria.kmstorebus.ui.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.calveria.kmstorebus.R;

public class ReserveMsgFragment$$ViewBinder<T extends ReserveMsgFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first requires the view to exist, then casts it to the field type.
     * ButterKnife throws IllegalStateException naming the field in either case, so a layout that
     * lacks any one id, or has the wrong widget type, stops the whole bind. Fields are filled one
     * at a time, so a failure partway leaves the earlier fields set and the later ones null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reservelist_creatime, "field 'reservelistCreatime'");
        target.reservelistCreatime = finder.castView(view, R.id.reservelist_creatime, "field 'reservelistCreatime'");
        view = finder.findRequiredView(source, R.id.reservelist_status, "field 'reservelistStatus'");
        target.reservelistStatus = finder.castView(view, R.id.reservelist_status, "field 'reservelistStatus'");
        view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
        target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
        // handlelistHead is declared as ImageView, so castView needs an ImageView or subclass at
        // handlelist_head. The other entries are checked the same way against TextView, Button,
        // LinearLayout, RelativeLayout or LabelView.
        view = finder.findRequiredView(source, R.id.handlelist_head, "field 'handlelistHead'");
        target.handlelistHead = finder.castView(view, R.id.handlelist_head, "field 'handlelistHead'");
        view = finder.findRequiredView(source, R.id.handlelist_username, "field 'handlelistUsername'");
        target.handlelistUsername = finder.castView(view, R.id.handlelist_username, "field 'handlelistUsername'");
        view = finder.findRequiredView(source, R.id.handlelist_phone, "field 'handlelistPhone'");
        target.handlelistPhone = finder.castView(view, R.id.handlelist_phone, "field 'handlelistPhone'");
        view = finder.findRequiredView(source, R.id.handlelist_address, "field 'handlelistAddress'");
        target.handlelistAddress = finder.castView(view, R.id.handlelist_address, "field 'handlelistAddress'");
        view = finder.findRequiredView(source, R.id.handlelist_callphone, "field 'handlelistCallphone'");
        target.handlelistCallphone = finder.castView(view, R.id.handlelist_callphone, "field 'handlelistCallphone'");
        view = finder.findRequiredView(source, R.id.reservelist_projiect, "field 'reservelistProjiect'");
        target.reservelistProjiect = finder.castView(view, R.id.reservelist_projiect, "field 'reservelistProjiect'");
        view = finder.findRequiredView(source, R.id.reservelist_name, "field 'reservelistName'");
        target.reservelistName = finder.castView(view, R.id.reservelist_name, "field 'reservelistName'");
        view = finder.findRequiredView(source, R.id.handlelist_adjust_fee, "field 'handlelistAdjustFee'");
        target.handlelistAdjustFee = finder.castView(view, R.id.handlelist_adjust_fee, "field 'handlelistAdjustFee'");
        view = finder.findRequiredView(source, R.id.reservelist_person, "field 'reservelistPerson'");
        target.reservelistPerson = finder.castView(view, R.id.reservelist_person, "field 'reservelistPerson'");
        view = finder.findRequiredView(source, R.id.reservelist_appointime, "field 'reservelistAppointime'");
        target.reservelistAppointime = finder.castView(view, R.id.reservelist_appointime, "field 'reservelistAppointime'");
        view = finder.findRequiredView(source, R.id.reservelist_remark, "field 'reservelistRemark'");
        target.reservelistRemark = finder.castView(view, R.id.reservelist_remark, "field 'reservelistRemark'");
        view = finder.findRequiredView(source, R.id.reservelist_callphone, "field 'reservelistCallphone'");
        target.reservelistCallphone = finder.castView(view, R.id.reservelist_callphone, "field 'reservelistCallphone'");
        view = finder.findRequiredView(source, R.id.packagelist_lin, "field 'packagelistLin'");
        target.packagelistLin = finder.castView(view, R.id.packagelist_lin, "field 'packagelistLin'");
        view = finder.findRequiredView(source, R.id.packagelist_btn3, "field 'packagelistBtn3'");
        target.packagelistBtn3 = finder.castView(view, R.id.packagelist_btn3, "field 'packagelistBtn3'");
        view = finder.findRequiredView(source, R.id.packagelist_btn1, "field 'packagelistBtn1'");
        target.packagelistBtn1 = finder.castView(view, R.id.packagelist_btn1, "field 'packagelistBtn1'");
        view = finder.findRequiredView(source, R.id.reservelist_btn2, "field 'reservelistBtn2'");
        target.reservelistBtn2 = finder.castView(view, R.id.reservelist_btn2, "field 'reservelistBtn2'");
        view = finder.findRequiredView(source, R.id.packagelist_rl, "field 'packagelistRl'");
        target.packagelistRl = finder.castView(view, R.id.packagelist_rl, "field 'packagelistRl'");
        // reservelistTab is a LabelView from the flyco labelview library, so the layout must place
        // that widget type at reservelist_tab.
        view = finder.findRequiredView(source, R.id.reservelist_tab, "field 'reservelistTab'");
        target.reservelistTab = finder.castView(view, R.id.reservelist_tab, "field 'reservelistTab'");
    }

    /**
     * Drops every reference set in bind, so the fragment holds no views after unbinding. Any of
     * these fields read afterwards is null, so code that uses them must run between bind and
     * unbind.
     */
    @Override public void unbind(T target) {
        target.reservelistCreatime = null;
        target.reservelistStatus = null;
        target.textView3 = null;
        target.handlelistHead = null;
        target.handlelistUsername = null;
        target.handlelistPhone = null;
        target.handlelistAddress = null;
        target.handlelistCallphone = null;
        target.reservelistProjiect = null;
        target.reservelistName = null;
        target.handlelistAdjustFee = null;
        target.reservelistPerson = null;
        target.reservelistAppointime = null;
        target.reservelistRemark = null;
        target.reservelistCallphone = null;
        target.packagelistLin = null;
        target.packagelistBtn3 = null;
        target.packagelistBtn1 = null;
        target.reservelistBtn2 = null;
        target.packagelistRl = null;
        target.reservelistTab = null;
    }
}
