/*
 * Shows a single package order that arrives as JSON in the hosting activity's intent extra
 * "extra", decoded with Gson into PackageMsgBean. initView creates the DialogCommon helper and
 * hooks the static MainActivity.top_recod button to a QR-code input dialog, and onDestroy undoes
 * that hook. initData fills the bound views and saves trade_id through SPreTool. The click
 * listener reads trade_id back, together with shop_id and store_id, before passing them to
 * DialogCommon.setView. Refund buttons appear only when the trade status is "8", which also sets
 * type to 5. For any other status, the pickup-code row is shown instead.
 */
package com.calveria.kmstorebus.ui.msg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.SPreTool;
import com.google.gson.Gson;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.PackageMsgBean;
import com.calveria.kmstorebus.ui.MainActivity;
import com.calveria.kmstorebus.util.DialogCommon;

public class PackageMsgFragment extends BaseFragment {


    @Bind(R.id.packagelist_order_sn)
    TextView packagelistOrderSn;
    @Bind(R.id.packagelist_trade_status)
    TextView packagelistTradeStatus;
    @Bind(R.id.packagelist_time)
    TextView packagelistTime;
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
    @Bind(R.id.packagelist_pack)
    TextView packagelistPack;
    @Bind(R.id.packagelist_total_fee)
    TextView packagelistTotalFee;
    @Bind(R.id.handlelist_adjust_fee)
    TextView handlelistAdjustFee;
    @Bind(R.id.packagelist_payment)
    TextView packagelistPayment;
    @Bind(R.id.packagelist_person)
    TextView packagelistPerson;
    @Bind(R.id.packagelist_callphone)
    TextView packagelist_callphone;
    @Bind(R.id.packagelist_lin)
    LinearLayout packagelistLin;
    @Bind(R.id.packagelist_btn3)
    TextView packagelistBtn3;
    @Bind(R.id.packagelist_btn1)
    Button packagelistBtn1;
    @Bind(R.id.packagelist_btn2)
    Button packagelistBtn2;
    @Bind(R.id.packagelist_rl)
    RelativeLayout packagelistRl;
    @Bind(R.id.packagelist_code)
    TextView packagelistCode;
    @Bind(R.id.packagelist_ll_code)
    RelativeLayout packagelistLlCode;
    /**
     * Holds whichever instance newInstance created last; each call overwrites it.
     */
    public static PackageMsgFragment fragment;
    PackageMsgBean bean;
    /**
     * Starts at -1 and is set to 5 only by initData when the status is "8". The click listener
     * uses it to choose the second setView argument, and -1 matches no branch.
     */
    int type = -1;
    /**
     * The data part of the decoded bean. It stays null when no extra was supplied, and the dial
     * branch dereferences it.
     */
    PackageMsgBean.DataBean printerBean;

    DialogCommon dialogCommon;

    public static LinearLayout base_empty;


    /**
     * Arguments are an empty Bundle; every order detail comes from the activity intent, not from
     * fragment arguments.
     */
    public static PackageMsgFragment newInstance() {
        Bundle args = new Bundle();
        fragment = new PackageMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.adapter_packagelist;
    }

    @Override
    public void initView() {

        // Created here because every refund and button-3 click goes through this helper. A click
        // before initView would find it null.
        dialogCommon = new DialogCommon(getActivity());
        // Reaches into a static view on MainActivity; skipped when that activity has not set
        // top_recod (a message opened before the main screen was shown).
        if (MainActivity.top_recod != null) {
            MainActivity.top_recod.setVisibility(View.VISIBLE);
            MainActivity.top_recod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMdAlert();
                }
            });
        }
    }

    @Override
    public void initData() {
        // When the extra is missing, nothing is filled and no click listeners are attached, so the
        // layout shows its defaults.
        String data = getActivity().getIntent().getStringExtra("extra");
        if (data != null){
            Gson gson = new Gson();
            // Gson maps the JSON keys onto PackageMsgBean fields by name. Malformed JSON throws
            // JsonSyntaxException here.
            bean = gson.fromJson(data, PackageMsgBean.class);
            printerBean = bean.getData();

            packagelistTime.setText(printerBean.getCreate_time());
            packagelistOrderSn.setText(printerBean.getOrder_sn());
            packagelistPack.setText(printerBean.getCombo_name());
            packagelistTradeStatus.setText(printerBean.getTrade_status_literal());
            // Nickname and mobile share one TextView, separated by two tab characters.
            packagelistPerson.setText(printerBean.getNickname() + "\t\t" + printerBean.getMobile());
            packagelistCode.setText(printerBean.getPickup_code());//取货码
            // Saved under "trade_id" so the click listener can read it back from SPreTool at click
            // time instead of reading printerBean.
            SPreTool.getInstance().putValue(getActivity(), "trade_id", printerBean.getTrade_id());
            // Button 2 starts hidden and is shown again only in the status "8" branch below.
            packagelistBtn2.setVisibility(View.GONE);
            // Amounts are shown exactly as the bean returns them, with a ¥ prefix and no
            // formatting.
            packagelistTotalFee.setText("¥" + printerBean.getTotal_fee());  //设置总价
            packagelistPayment.setText("¥" + printerBean.getPayment());  //设置支付金额

            packagelist_callphone.setOnClickListener(clickListener);
            packagelistBtn3.setOnClickListener(clickListener);
            packagelistBtn2.setOnClickListener(clickListener);
            packagelistBtn1.setOnClickListener(clickListener);

            // The constant is on the left of equals, so a null status falls through to the else
            // branch without an exception.
            if("8".equals(printerBean.getTrade_status())){ // 显示拒绝退款和确认退款按钮
                packagelistLin.setVisibility(View.VISIBLE);
                packagelistRl.setVisibility(View.VISIBLE);
                packagelistBtn1.setVisibility(View.VISIBLE);
                packagelistBtn2.setVisibility(View.VISIBLE);
                packagelistBtn1.setText("拒绝退款");
                packagelistBtn2.setText("确认退款");
                type = 5;
            }else{
                // Orders with any other status show the pickup-code row and keep the refund
                // buttons at their layout visibility.
                packagelistLlCode.setVisibility(View.VISIBLE);
            }


        }

    }
    /**
     * The static top button outlives this fragment, so it is hidden and its listener dropped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MainActivity.top_recod != null) {
            MainActivity.top_recod.setOnClickListener(null);
            MainActivity.top_recod.setVisibility(View.GONE);
        }
    }

    //按钮点击事件
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // All three ids are read fresh on each click, so a value stored after initData is also
            // picked up.
            String shop_id = SPreTool.getInstance().getStringValue(getActivity(),"shop_id");
            String store_id = SPreTool.getInstance().getStringValue(getActivity(),"store_id");
            String trade_id = SPreTool.getInstance().getStringValue(getActivity(),"trade_id");
            switch (view.getId()) {
                case R.id.packagelist_callphone://拨打电话

                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call. The mobile number comes from printerBean.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + printerBean.getMobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    break;
                case R.id.packagelist_btn3:
                        // Button 3 ignores type and always passes 3 and 20.
                        dialogCommon.setView(3, 20, shop_id, store_id, trade_id,10);


                    break;
                case R.id.packagelist_btn1: //拒绝退款按钮
                    // Types 0, 2 and 4 pass 2 as the second argument, and types 1, 3 and 5 pass 4.
                    // With status "8", type is 5, giving setView(1, 4, shop_id, store_id,
                    // trade_id, 10).
                    if(type == 0){


                            dialogCommon.setView(1, 2, shop_id, store_id, trade_id,10);

                    }else if(type == 1){
                            dialogCommon.setView(1, 4, shop_id, store_id, trade_id,10);
                    }else if(type == 2) {
                            dialogCommon.setView(1, 2, shop_id, store_id, trade_id,10);
                    }else if(type == 3){
                            dialogCommon.setView(1, 4, shop_id, store_id, trade_id,10);
                    }else if(type == 4){
                            dialogCommon.setView(1, 2, shop_id, store_id, trade_id,10);
                    }else if(type == 5){
                            dialogCommon.setView(1, 4, shop_id, store_id, trade_id,10);
                    }


                    break;
                case R.id.packagelist_btn2: //确认退款按钮
                    // Types 0, 2 and 4 pass 1, and types 1, 3 and 5 pass 4. With type 5 the call
                    // becomes setView(2, 4, shop_id, store_id, trade_id, 10), and with -1 nothing
                    // happens.
                    if(type == 0){
                            dialogCommon.setView(2, 1, shop_id, store_id, trade_id,10);

                    }else if(type == 1 ){
                            dialogCommon.setView(2, 4, shop_id, store_id, trade_id,10);
                    }else if(type == 2){
                            dialogCommon.setView(2, 1, shop_id, store_id, trade_id,10);
                    }else if(type == 3){
                            dialogCommon.setView(2, 4, shop_id, store_id, trade_id,10);
                    }else if(type == 4){
                            dialogCommon.setView(2, 1, shop_id, store_id, trade_id,10);
                    }else if(type == 5){
                            dialogCommon.setView(2, 4, shop_id, store_id, trade_id,10);
                    }

                    break;
            }
        }
    };


    /**
     * Each showMdAlert call replaces this with a new dialog, so the close button always dismisses
     * the most recent one.
     */
    private Dialog alert;
    /**
     * 自定义对话框
     */
    public void showMdAlert() {
        // Built on the static MainActivity.activity rather than this fragment's own activity.
        alert = new AlertDialog.Builder(MainActivity.activity).create();
        // show() runs first so the AlertDialog has installed its own content. setContentView below
        // then replaces that content with dialog_qrcode.
        alert.show();
        Window window = alert.getWindow();

        window.setContentView(R.layout.dialog_qrcode);
        // A transparent window background leaves only the drawing of the dialog_qrcode layout
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // An AlertDialog window sets FLAG_ALT_FOCUSABLE_IM by default. Clearing it lets the
        // EditText in dialog_qrcode bring up the soft keyboard.
        alert.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ImageView bt_close_diss = (ImageView) window.findViewById(R.id.bt_qrcode_diss);
        EditText text = (EditText) window.findViewById(R.id.et_qrcode);
        Button bt_re_ok = (Button) window.findViewById(R.id.bt_re_ok);
        bt_close_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog held in the alert field.
                alert.dismiss();
            }
        });
        bt_re_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }






}
