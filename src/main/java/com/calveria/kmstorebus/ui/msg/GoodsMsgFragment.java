/*
 * Shows one order's details from JSON passed in the hosting activity's intent under "extra" and
 * wires its buttons to DialogCommon actions. initView creates the dialog helper; initData parses
 * the JSON with Gson into GoodsMsgBean, fills the text views, shows sections depending on the
 * order type literal, delivery status and which mobiles are present, and fills the item list
 * through MsgAdapter. initData also picks an int type from order_type and trade_status; the shared
 * click listener later reads that type, plus shop, store and trade ids from SPreTool, to choose
 * the setView arguments. The view fields are filled by GoodsMsgFragment$$ViewBinder.
 */
package com.calveria.kmstorebus.ui.msg;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.flyco.labelview.LabelView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.MsgAdapter;
import com.calveria.kmstorebus.bean.GoodsMsgBean;
import com.calveria.kmstorebus.util.DialogCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs the hosting activity's intent to carry the order JSON under "extra"; without it the layout
 * shows with empty fields and no listeners.
 */
public class GoodsMsgFragment extends BaseFragment {
    @Bind(R.id.goodslist_order_sn)
    TextView goodslistOrderSn;
    @Bind(R.id.goodslist_trade_status)
    TextView goodslistTradeStatus;
    @Bind(R.id.goodslist_time)
    TextView goodslistTime;
    @Bind(R.id.goodslist_order_type)
    TextView goodslistOrderType;
    @Bind(R.id.goodslist_person)
    TextView goodslistPerson;
    @Bind(R.id.goodslist_remark)
    TextView goodslistRemark;
    @Bind(R.id.goodslist_callphone)
    TextView goodslistCallphone;
    /**
     * Declared as a TextView despite its name; a click on it opens the dialog with arguments 3 and
     * 20 whatever the type is.
     */
    @Bind(R.id.goodslist_btn3)
    TextView goodslistBtn3;
    /**
     * goodslistBtn1 and goodslistBtn2 are made visible and relabeled only in the order-type and
     * trade-status cases handled in initData.
     */
    @Bind(R.id.goodslist_btn1)
    Button goodslistBtn1;
    @Bind(R.id.goodslist_btn2)
    Button goodslistBtn2;
    @Bind(R.id.handlelist_adjust_fee)
    TextView handlelistAdjustFee;
    @Bind(R.id.handlelist_payment)
    TextView handlelistPayment;
    /**
     * Lists the order's line items through MsgAdapter; pull-to-refresh and load-more are switched
     * off in initData.
     */
    @Bind(R.id.hand_recly_view)
    XRecyclerView mRecyclerView;
    @Bind(R.id.handlelist_total_fee)
    TextView handlelistTotalFee;
    @Bind(R.id.goodslist_lin)
    LinearLayout goodslistLin;
    @Bind(R.id.goodslist_rl)
    RelativeLayout goodslistRl;
    @Bind(R.id.handlelist_trade_print)
    TextView handlelistTradePrint;
    @Bind(R.id.handlelist_rl_adjust_fee)
    RelativeLayout handlelistRlAdjustFee;
    @Bind(R.id.goodslist_ll_deliveryinfo)
    RelativeLayout goodslist_ll_deliveryinfo;
    @Bind(R.id.goodslist_address)
    TextView goodslistAddress;

    @Bind(R.id.goodslist_ll_address)
    LinearLayout goodslistLlAddress;

    @Bind(R.id.goodslist_literaltime)
    TextView goodslistLiteraltime;
    @Bind(R.id.goodslist_labtime)
    TextView goodslist_labtime;


    @Bind(R.id.goodslist_statue)
    TextView goodslist_statue;
    @Bind(R.id.goodslist_deliveryinfo)
    TextView goodslist_deliveryinfo;

    @Bind(R.id.goodslist_deliverycallphone)
    TextView deliverycallphone;


    @Bind(R.id.goodslist_ll_literaltime)
    LinearLayout goodslistLlLiteraltime;

    @Bind(R.id.title_tab)
    LabelView title_tab;
    @Bind(R.id.lab_title)
    TextView lab_title;

    private MsgAdapter mAdapter;
    /**
     * Replaced in initData by the order items parsed from the JSON; the initial empty list remains
     * only when no data arrives.
     */
    private List<GoodsMsgBean.DataBean.OrderItemsBean> mDatas = new ArrayList<>();
    /**
     * The parsed order; the click listener reads the consignee and carrier mobiles from it, and it
     * stays null when initData finds no extra.
     */
    GoodsMsgBean.DataBean printerBean;


    /**
     * The fragment uses the adapter_goodslist layout, which must hold every id bound above.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.adapter_goodslist;
    }

    /**
     * dialogCommon must exist before initData runs, because initData may call setView on it while
     * choosing actions for the order.
     */
    @Override
    public void initView() {
        dialogCommon=new DialogCommon(getActivity());
    }
    GoodsMsgBean bean;
    DialogCommon dialogCommon;
    @Override
    public void initData() {
        // Reads the order JSON from the activity's intent rather than fragment arguments; a
        // missing extra skips all binding below and leaves type at -1.
        String data= getActivity().getIntent().getStringExtra("extra");
        if(data!=null){
            System.out.println("data=商品="+data);
            Gson gson=new Gson();
            // Gson maps the JSON onto GoodsMsgBean; everything displayed comes from its data
            // object, which is kept in printerBean for the click listener.
            bean=gson.fromJson(data,GoodsMsgBean.class);
            printerBean=bean.getData();
            goodslistOrderSn.setText(printerBean.getOrder_sn());
            goodslistTradeStatus.setText(printerBean.getTrade_status_literal());
            goodslistTime.setText(printerBean.getCreate_time());
            goodslistOrderType.setText(printerBean.getOrder_type_literal());
            goodslistRemark.setText(printerBean.getBuyer_msg());
            // Fee values get a ¥ prefix, so a total_fee of 12.5 shows as ¥12.5.
            handlelistTotalFee.setText("¥"+printerBean.getTotal_fee());
            handlelistPayment.setText("¥"+printerBean.getPayment());
            title_tab.setVisibility(View.VISIBLE);
            // The label shows the day number after a #, for example day_no 7 becomes #7.
            title_tab.setText("#"+ printerBean.getDay_no());
            lab_title.setText("单号");
            // Needs the literal to equal 配送上门 exactly; only then are the fee row, address and
            // delivery time shown and the consignee name used instead of the nickname.
            if("配送上门".equals(printerBean.getOrder_type_literal())){
                handlelistRlAdjustFee.setVisibility(View.VISIBLE);
                goodslistLlAddress.setVisibility(View.VISIBLE);
                handlelistAdjustFee.setText("¥"+printerBean.getPost_fee());
                goodslistAddress.setText(printerBean.getDelivery_address());

                goodslistLlLiteraltime.setVisibility(View.VISIBLE);
                goodslist_labtime.setText("配送时间");
                goodslistLiteraltime.setText(printerBean.getDelivery_time());
                // Name and mobile are joined by two tab characters.
                goodslistPerson.setText(printerBean.getConsignee()+"\t\t"+printerBean.getConsignee_mobile());
            }else{
                goodslistPerson.setText(printerBean.getNickname()+"\t\t"+printerBean.getConsignee_mobile());
            }
            // Unlike the check above, this one matches when 买家自提 appears anywhere in the literal,
            // so a literal with extra text around it still shows the time row with its own label.
            if( printerBean.getOrder_type_literal().indexOf("买家自提")!=-1 ){
                goodslistLlLiteraltime.setVisibility(View.VISIBLE);
                goodslist_labtime.setText("自提时间");
                goodslistLiteraltime.setText(printerBean.getDelivery_time());
            }
            // Call rows are made visible only for a non-null, non-empty mobile; nothing in this
            // method hides them again.
            if(printerBean.getConsignee_mobile()!=null&&!printerBean.getConsignee_mobile().isEmpty()){
                goodslistCallphone.setVisibility(View.VISIBLE);
            }
            if(printerBean.getCarrier_mobile()!=null&&!printerBean.getCarrier_mobile().isEmpty()){
                deliverycallphone.setVisibility(View.VISIBLE);
            }
            // The trade id is written to preferences first and then read back with the shop and
            // store ids, so setView here and in the click listener take trade_id from the same
            // key.
            SPreTool.getInstance().putValue(getActivity(),"trade_id",printerBean.getTrade_id());
            String shop_id= SPreTool.getInstance().getStringValue(getActivity(),"shop_id");
            String store_id= SPreTool.getInstance().getStringValue(getActivity(),"store_id");
            String trade_id= SPreTool.getInstance().getStringValue(getActivity(),"trade_id");
            DebugLogs.e("Order_type=="+printerBean.getOrder_type()+"=Trade_status="+printerBean.getTrade_status());
            // type selects which dialog actions the buttons open
            if("1".equals(printerBean.getOrder_type())){
                // Type 0 opens the dialog with arguments 3 and 20 at once, the same call
                // goodslistBtn3 makes, and makes neither button visible.
                if("1".equals(printerBean.getTrade_status())){
                    dialogCommon.setView(3,20,shop_id,store_id,trade_id,10);
                    type=0;
                }else if("8".equals(printerBean.getTrade_status())){
                    goodslistBtn1.setVisibility(View.VISIBLE);
                    goodslistBtn2.setVisibility(View.VISIBLE);
                    goodslistBtn1.setText("拒绝退款");
                    goodslistBtn2.setText("确认退款");
                    type=1;
                }
            }else if("2".equals(printerBean.getOrder_type())){
                // Example: order_type 2 with trade_status 1 shows both buttons and sets type 2, so
                // goodslistBtn1 calls setView(1,2,...) and goodslistBtn2 calls setView(2,1,...).
                if("1".equals(printerBean.getTrade_status())){
                    goodslistBtn1.setVisibility(View.VISIBLE);
                    goodslistBtn2.setVisibility(View.VISIBLE);
                    goodslistBtn1.setText("拒单");
                    goodslistBtn2.setText("立即接单");
                    type=2;
                }else if("2".equals(printerBean.getTrade_status())){
                    goodslistBtn2.setVisibility(View.VISIBLE);
                    goodslistBtn2.setText("确认收货");
                    type=6;
                }else if("8".equals(printerBean.getTrade_status())){
                    goodslistBtn1.setVisibility(View.VISIBLE);
                    goodslistBtn2.setVisibility(View.VISIBLE);
                    goodslistBtn1.setText("拒绝退款");
                    goodslistBtn2.setText("确认退款");
                    type=3;
                }
            }else if("3".equals(printerBean.getOrder_type())){
                if("1".equals(printerBean.getTrade_status())){
                    goodslistBtn1.setVisibility(View.VISIBLE);
                    goodslistBtn2.setVisibility(View.VISIBLE);
                    goodslistBtn1.setText("拒单");
                    goodslistBtn2.setText("立即接单");
                    type=4;
                }else if("8".equals(printerBean.getTrade_status())){
                    goodslistBtn1.setVisibility(View.VISIBLE);
                    goodslistBtn2.setVisibility(View.VISIBLE);
                    goodslistBtn1.setText("拒绝退款");
                    goodslistBtn2.setText("确认退款");
                    type=5;
                }else if("2".equals(printerBean.getTrade_status())){
                    goodslistBtn2.setVisibility(View.VISIBLE);
                    goodslistBtn2.setText("确认提货");
                    type=6;
                }
            }else if("4".equals(printerBean.getOrder_type())){
                // Order type 4 handles only trade_status 8; any combination not listed leaves type
                // at -1 and both buttons untouched, so their clicks do nothing.
                if("8".equals(printerBean.getTrade_status())){
                    goodslistBtn1.setVisibility(View.VISIBLE);
                    goodslistBtn2.setVisibility(View.VISIBLE);
                    goodslistBtn1.setText("拒绝退款");
                    goodslistBtn2.setText("确认退款");
                    type=7;
                }
            }

            //配送信息
            if("2".equals(printerBean.getDelivery_status())||"3".equals(printerBean.getDelivery_status())){
                goodslist_ll_deliveryinfo.setVisibility(View.VISIBLE);
                goodslist_statue.setText(printerBean.getDelivery_status_literal());
                goodslist_deliveryinfo.setText(printerBean.getCarrier_name()+"\t\t"+printerBean.getCarrier_mobile());
            }
            // Repeats the carrier mobile check from above; a null mobile fails the null test and
            // an empty one fails the first test, so both leave the row as it was.
            if(!"".equals(printerBean.getCarrier_mobile())&&printerBean.getCarrier_mobile()!=null){
                deliverycallphone.setVisibility(View.VISIBLE);
            }
            // Items come only from the JSON, and both pull-to-refresh and load-more are turned
            // off.
            XRecyclerViewHelper.init().setLinearLayout(mContext, mRecyclerView);
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.setPullRefreshEnabled(false);
            mDatas = bean.getData().getOrder_items();
            mAdapter = new MsgAdapter(getActivity(),mDatas);
            mRecyclerView.setAdapter(mAdapter);

            // Listeners are attached only after parsing, so with no extra the buttons and call
            // rows never respond.
            goodslistCallphone.setOnClickListener(clickListener);
            deliverycallphone.setOnClickListener(clickListener);

            goodslistBtn3.setOnClickListener(clickListener);
            goodslistBtn2.setOnClickListener(clickListener);
            goodslistBtn1.setOnClickListener(clickListener);
        }
    }
    /**
     * Set once in initData and read on every click; -1 means no button action applies.
     */
    int type=-1;
    /**
     * One listener serves all five clickable views and dispatches on the view id.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids are read from preferences on each click, so they reflect whatever those keys
            // hold at that moment.
            String shop_id= SPreTool.getInstance().getStringValue(getActivity(),"shop_id");
            String store_id= SPreTool.getInstance().getStringValue(getActivity(),"store_id");
            String trade_id= SPreTool.getInstance().getStringValue(getActivity(),"trade_id");
            switch (v.getId()){
                case R.id.goodslist_deliverycallphone:
                    // ACTION_DIAL opens the dialer with the carrier number filled in without
                    // placing the call; the new-task flag starts it as a new task.
                    Intent intents = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + printerBean.getCarrier_mobile()));
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intents);
                    break;
                case R.id.goodslist_callphone:
                    Intent intent  = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + printerBean.getConsignee_mobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    break;
                case R.id.goodslist_btn3:
                    dialogCommon.setView(3,20,shop_id,store_id,trade_id,10);
                    break;
                // Types 0, 2 and 4 pass second argument 2 and types 1, 3, 5 and 7 pass 4; type 6
                // and -1 fall through with no call.
                case R.id.goodslist_btn1:
                    if(type==0){
                        dialogCommon.setView(1,2,shop_id,store_id,trade_id,10);
                    }else if(1==type){
                        dialogCommon.setView(1,4,shop_id,store_id,trade_id,10);
                    }else if(2==type){
                        dialogCommon.setView(1,2,shop_id,store_id,trade_id,10);
                    }else if(3==type){
                        dialogCommon.setView(1,4,shop_id,store_id,trade_id,10);
                    }else if(4==type){
                        dialogCommon.setView(1,2,shop_id,store_id,trade_id,10);
                    }else if(5==type){
                        dialogCommon.setView(1,4,shop_id,store_id,trade_id,10);
                    }else if(7==type){
                        dialogCommon.setView(1,4,shop_id,store_id,trade_id,10);
                    }
                    break;
                // Types 0, 2 and 4 pass second argument 1, types 1, 3, 5 and 7 pass 4, and type 6
                // passes 6; -1 does nothing.
                case R.id.goodslist_btn2:
                    if(type==0){
                        dialogCommon.setView(2,1,shop_id,store_id,trade_id,10);
                    }else if(1==type){
                        dialogCommon.setView(2,4,shop_id,store_id,trade_id,10);
                    }else if(2==type){
                        dialogCommon.setView(2,1,shop_id,store_id,trade_id,10);
                    }else if(3==type){
                        dialogCommon.setView(2,4,shop_id,store_id,trade_id,10);
                    }else if(4==type){
                        dialogCommon.setView(2,1,shop_id,store_id,trade_id,10);
                    }else if(5==type){
                        dialogCommon.setView(2,4,shop_id,store_id,trade_id,10);
                    }else if(6==type){
                        dialogCommon.setView(2,6,shop_id,store_id,trade_id,10);
                    }else if(7==type){
                        dialogCommon.setView(2,4,shop_id,store_id,trade_id,10);
                    }

                    break;
            }
        }
    };


}
