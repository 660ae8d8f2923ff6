/*
 * Shows one reservation read from the hosting activity's intent. initData takes the JSON string
 * stored under the key "extra" and turns it into a ReserveMsgBean with Gson. It then copies fields
 * of the bean's data object into the views that the ViewBinder bound, and makes a tap on the call
 * view open the phone dialer with the stored mobile number. initView only creates the
 * DialogCommon.
 */
package com.calveria.kmstorebus.ui.msg;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalbevik.bast.BaseFragment;
import com.flyco.labelview.LabelView;
import com.google.gson.Gson;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.ReserveMsgBean;
import com.calveria.kmstorebus.util.DialogCommon;

public class ReserveMsgFragment extends BaseFragment {
    @Bind(R.id.reservelist_creatime)
    TextView reservelistCreatime;
    @Bind(R.id.reservelist_status)
    TextView reservelistStatus;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.handlelist_head)
    ImageView handlelistHead;
    @Bind(R.id.handlelist_username)
    TextView handlelistUsername;
    @Bind(R.id.handlelist_phone)
    TextView handlelistPhone;
    @Bind(R.id.handlelist_address)
    TextView handlelistAddress;
    @Bind(R.id.handlelist_callphone)
    TextView handlelistCallphone;
    @Bind(R.id.reservelist_projiect)
    TextView reservelistProjiect;
    @Bind(R.id.reservelist_name)
    TextView reservelistName;
    @Bind(R.id.handlelist_adjust_fee)
    TextView handlelistAdjustFee;
    @Bind(R.id.reservelist_person)
    TextView reservelistPerson;
    @Bind(R.id.reservelist_appointime)
    TextView reservelistAppointime;
    @Bind(R.id.reservelist_remark)
    TextView reservelistRemark;
    @Bind(R.id.reservelist_callphone)
    TextView reservelistCallphone;
    @Bind(R.id.packagelist_lin)
    LinearLayout packagelistLin;
    @Bind(R.id.packagelist_btn3)
    TextView packagelistBtn3;
    @Bind(R.id.packagelist_btn1)
    Button packagelistBtn1;
    @Bind(R.id.reservelist_btn2)
    Button reservelistBtn2;
    @Bind(R.id.packagelist_rl)
    RelativeLayout packagelistRl;

    @Bind(R.id.reservelist_tab)
    LabelView reservelistTab;

    int type = -1;

    ReserveMsgBean bean;
    ReserveMsgBean.DataBean printerBean;

    DialogCommon dialogCommon;

    @Override
    protected int getLayoutResource() {
        return R.layout.adapter_reservelist;
    }

    @Override
    public void initView() {
        dialogCommon = new DialogCommon(getActivity());
    }

    @Override
    public void initData() {
        // With no "extra" string the whole block is skipped: the views keep whatever the layout
        // gives them and the call view gets no click handler. A string that is not valid JSON for
        // ReserveMsgBean makes fromJson throw, and nothing here catches it.
        String data = getActivity().getIntent().getStringExtra("extra");
        if (data != null) {
            Gson gson = new Gson();
            bean = gson.fromJson(data, ReserveMsgBean.class);
            printerBean = bean.getData();

            reservelistCreatime.setText(printerBean.getCreate_time());
            reservelistStatus.setText(printerBean.getTrade_status_literal());
            reservelistProjiect.setText(printerBean.getSubject_name());
            reservelistName.setText(printerBean.getTech_name());
            // Name and mobile share one view, separated by two tab characters: the nickname, then
            // \t\t, then the number.
            reservelistPerson.setText(printerBean.getNickname() + "\t\t" + printerBean.getMobile());
            reservelistAppointime.setText(printerBean.getBook_time());
            reservelistRemark.setText(printerBean.getBuyer_msg());

            // The listener reads the printerBean field when tapped, not when it is set, so it
            // dials whatever bean the field holds at that moment. ACTION_DIAL only opens the
            // dialer with the tel: number filled in; it places no call.
            reservelistCallphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + printerBean.getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }
}
