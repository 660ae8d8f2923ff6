/*
 * Binds each order row of a list to a card showing times, type, status, contact and delivery
 * details, a nested list of the order's goods, and up to three action buttons. For each row,
 * convert picks the visible buttons from the retreat-food flag and trade_status. btn2's click
 * handler repeats the same checks to choose among a DialogCommon action, a MainControl goods
 * request followed by a DialogTool rejection dialog, or an offline-payment dialog. That dialog
 * posts the chosen pay type and a note through getPaySuccess. The fields btnType, payType, dialog,
 * listItems and pay_type_adapter are shared by every row. mType is fixed at construction and
 * passed to every dialog and to the refresh call after a successful offline payment.
 */
package com.calveria.kmstorebus.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtil;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.flyco.labelview.LabelView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.GoodsListBean;
import com.calveria.kmstorebus.bean.PayWayBean;
import com.calveria.kmstorebus.ui.list.GoodsListFragment;
import com.calveria.kmstorebus.ui.order.GoodsMainFragment;
import com.calveria.kmstorebus.util.DialogCommon;
import com.calveria.kmstorebus.widget.DialogTool;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

public class GoodsListAdapter extends SimpleAdapter<GoodsListBean.DataBean.ListsBean> {
    /**
     * Written only by the retreat branch (3) and the offline-payment branch (2) of convert, and
     * read only by btn2's log line. Because it is shared by all rows, it holds whatever the most
     * recently bound row that reached one of those branches wrote.
     */
    int  btnType =1;
    /**
     * Rebuilt from textPayName and imgIDs each time the payment dialog opens, so each of its maps
     * has the keys "imgIDs" and "textPayName".
     */
    private List<Map<String, Object>> listItems; // 存放文字、图片信息
    PayTypeAdapter pay_type_adapter;
    /**
     * Parallel to textPayName: index i of both arrays describes payment row i, and a row's
     * position is the value later sent as pay_type. Both arrays must keep the same length and
     * order.
     */
    private Integer[] imgIDs = new Integer[]{R.drawable.zhifubao, R.drawable.ic_icon_money, R.drawable.ic_icon_card};
    private String[] textPayName = new String[]{"支付宝支付", "现金支付", "刷卡支付"};
    PayWayBean bean = null;
    /**
     * Holds the payment row last tapped or checked and is sent as pay_type; it starts at 1 and
     * keeps its last value across dialogs, each of which opens with that row checked.
     */
    private int payType = 1;
    /**
     * Holds the most recently shown payment dialog. Its back button and submit button use this
     * field to dismiss it.
     */
    AlertDialog dialog;
    MainControl mainControl;
    DialogCommon dialogCommon;
    DialogTool dialogTool;
    int mType;

    /**
     * Builds one MainControl, DialogCommon and DialogTool per adapter, and every row's listeners
     * share them.
     */
    public GoodsListAdapter(Context context, List<GoodsListBean.DataBean.ListsBean> datas,int mType) {
        super(context, R.layout.adapter_goodslist, datas);
        mainControl = new MainControl(context);
        dialogCommon = new DialogCommon(context);
        dialogTool = new DialogTool(context);
        // A type of 8 is stored as 4, and any other value is kept as given. For example, 8 becomes
        // 4 and 3 stays 3. The stored value goes to every setView and setRejection call and to the
        // refresh after payment.
        if (8==mType){
            this.mType = 4;
        }else {
            this.mType = mType;
        }
    }


    @Override
    protected void convert(BaseViewHolder viewHoder, final GoodsListBean.DataBean.ListsBean item) {

        viewHoder.getTextView(R.id.goodslist_time).setText(item.getCreate_time());
        viewHoder.getTextView(R.id.goodslist_order_sn).setText(item.getOrder_sn());
        viewHoder.getTextView(R.id.goodslist_remark).setText(item.getBuyer_msg());
        viewHoder.getTextView(R.id.goodslist_order_type).setText("("+item.getOrder_type_han()+")"+item.getOrder_type_literal());
        TextView lab_title = viewHoder.getTextView(R.id.lab_title);
        LabelView title_tab = viewHoder.getLabelView(R.id.title_tab);
        lab_title.setText("单号");
        title_tab.setVisibility(View.VISIBLE);
        title_tab.setText("#"+item.getDay_no());

        viewHoder.getTextView(R.id.handlelist_order_type);
        viewHoder.getTextView(R.id.goodslist_trade_status).setText(item.getTrade_status_literal());

        Button btn1 = viewHoder.getButton(R.id.goodslist_btn1);
        Button btn2 = viewHoder.getButton(R.id.goodslist_btn2);
        TextView btn3 = viewHoder.getTextView(R.id.goodslist_btn3);
        LinearLayout lin = viewHoder.getLinearLayout(R.id.goodslist_lin);
        RelativeLayout handlelist_rl = viewHoder.getRelativeLayout(R.id.goodslist_rl);
        RelativeLayout handlelist_rl_adjust_fee = viewHoder.getRelativeLayout(R.id.handlelist_rl_adjust_fee);
        RelativeLayout goodslist_ll_deliveryinfo = viewHoder.getRelativeLayout(R.id.goodslist_ll_deliveryinfo);
        LinearLayout goodslist_ll_address = viewHoder.getLinearLayout(R.id.goodslist_ll_address);
        LinearLayout goodslist_ll_literaltime = viewHoder.getLinearLayout(R.id.goodslist_ll_literaltime);
        TextView goodslist_labtime = viewHoder.getTextView(R.id.goodslist_labtime);

        // For a home-delivery order the fee, address and time rows are shown. Every other order
        // hides them and shows the buyer's nickname in place of the consignee name.
        if ("配送上门".equals(item.getOrder_type_literal())) {
            handlelist_rl_adjust_fee.setVisibility(View.VISIBLE);
            goodslist_ll_address.setVisibility(View.VISIBLE);
            goodslist_ll_literaltime.setVisibility(View.VISIBLE);
            viewHoder.getTextView(R.id.handlelist_adjust_fee).setText("¥"+item.getPost_fee());
            viewHoder.getTextView(R.id.goodslist_address).setText(item.getDelivery_address());
            goodslist_labtime.setText("配送时间");
            viewHoder.getTextView(R.id.goodslist_literaltime).setText(item.getDelivery_time());
            viewHoder.getTextView(R.id.goodslist_person).setText(item.getConsignee()+"\t\t"+item.getConsignee_mobile());
        }else{
            handlelist_rl_adjust_fee.setVisibility(View.GONE);
            goodslist_ll_address.setVisibility(View.GONE);
            goodslist_ll_literaltime.setVisibility(View.GONE);
            viewHoder.getTextView(R.id.goodslist_person).setText(item.getNickname()+"\t\t"+item.getConsignee_mobile());
        }
        // Runs after the branch above. A self-pickup order first has the time row hidden by the
        // else branch and is then shown again here with the pickup label. This call fails if
        // order_type_literal is null.
        if (item.getOrder_type_literal().indexOf("买家自提")!=-1){
            goodslist_ll_literaltime.setVisibility(View.VISIBLE);
            goodslist_labtime.setText("自提时间");
            viewHoder.getTextView(R.id.goodslist_literaltime).setText(item.getDelivery_time());
        }

        // The retreat-food flag takes priority over every trade_status branch; the same order of
        // checks is repeated in btn2's click handler and both must stay in step. A branch that
        // shows no button leaves both hidden, also on a reused row.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        if ("1".equals(item.getIs_retreat_food())) {//退菜
            btnType = 3;
            btn1.setVisibility(View.GONE);
            handlelist_rl.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("退菜");
        } else if ("0".equals(item.getTrade_status()) && !"8".equals(item.getIs_retreat_food())) {//线下付款
            btnType = 2;
            btn1.setVisibility(View.GONE);
            handlelist_rl.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("线下付款");
        } else if ("1".equals(item.getTrade_status())) {//拒单/接单
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("拒单");
            btn2.setText("立即接单");
            lin.setVisibility(View.VISIBLE);
            handlelist_rl.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getTrade_status())) {
            if ("2".equals(item.getOrder_type())) {
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("确认收货");
                lin.setVisibility(View.VISIBLE);
                handlelist_rl.setVisibility(View.VISIBLE);
                handlelist_rl_adjust_fee.setVisibility(View.VISIBLE);
            } else if ("3".equals(item.getOrder_type())) {

            }

        } else if ("3".equals(item.getTrade_status()) ||
                "4".equals(item.getTrade_status()) ||
                "5".equals(item.getTrade_status()) ||
                "6".equals(item.getTrade_status()) ||
                "7".equals(item.getTrade_status())) {
        } else if ("8".equals(item.getTrade_status())) {//退款
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("拒绝退款");
            btn2.setText("确认退款");
            lin.setVisibility(View.VISIBLE);
            handlelist_rl.setVisibility(View.VISIBLE);
        } else if ("9".equals(item.getTrade_status())) {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }else if ("10".equals(item.getTrade_status())){

            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }else if ("11".equals(item.getTrade_status())){

            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }

        // Carrier name and phone are shown only for delivery_status "2" or "3". For example, "1"
        // hides the delivery block.
        if ("2".equals(item.getDelivery_status()) || "3".equals(item.getDelivery_status())) {
            goodslist_ll_deliveryinfo.setVisibility(View.VISIBLE);
            viewHoder.getTextView(R.id.goodslist_statue).setText(item.getDelivery_status_literal());
            viewHoder.getTextView(R.id.goodslist_deliveryinfo).setText(item.getCarrier_name()+"\t\t"+item.getCarrier_mobile());
        } else {
            goodslist_ll_deliveryinfo.setVisibility(View.GONE);
        }


        TextView deliverycallphone = viewHoder.getTextView(R.id.goodslist_deliverycallphone);
        TextView callphone = viewHoder.getTextView(R.id.goodslist_callphone);
        // Null-checked like the carrier number below; an order without a number shows no call link.
        if (item.getConsignee_mobile() != null && !item.getConsignee_mobile().isEmpty()) {
            callphone.setVisibility(View.VISIBLE);
        } else {
            callphone.setVisibility(View.GONE);
        }
        callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getConsignee_mobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);

            }
        });


        // The if/else just below sets the carrier link's visibility in every case and replaces
        // whatever this check set.
        if (!"".equals(item.getCarrier_mobile()) && item.getCarrier_mobile() != null) {
            deliverycallphone.setVisibility(View.VISIBLE);
        }
        if (item.getCarrier_mobile() != null && !item.getCarrier_mobile().isEmpty()) {
            deliverycallphone.setVisibility(View.VISIBLE);
        } else {
            deliverycallphone.setVisibility(View.GONE);
        }

        deliverycallphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getCarrier_mobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);

            }
        });


        // A fresh OrderGoodsAdapter is attached on each bind, so a reused row always shows the
        // current order's goods. Paging and pull-to-refresh are off for the nested list.
        XRecyclerView mRecyclerView = viewHoder.getXRecyclerView(R.id.hand_recly_view);
        XRecyclerViewHelper.init().setLinearLayout(context, mRecyclerView);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        OrderGoodsAdapter mAdapter = new OrderGoodsAdapter(context, item.getOrder_items());
        mRecyclerView.setAdapter(mAdapter);


        // The ids are read from shared preferences on each bind and captured as finals by the
        // click listeners below.
        final  String  shop_id = SPreTool.getInstance().getStringValue(context, "shop_id");
        final String  store_id = SPreTool.getInstance().getStringValue(context, "store_id");
        final String   trade_id = item.getTrade_id();
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                       // btn1 is visible only for trade_status "1" or "8", so the status passed is
                       // 1 or 8. A status that is not numeric would throw here.
                       // GoodsListFragment.fragment is reached statically and must already be set.
                       dialogCommon.setView(1, Integer.valueOf(item.getTrade_status()), shop_id, store_id, trade_id,mType);
                        GoodsListFragment.fragment.onRefresh();
                        notifyDataSetChanged(); //刷新数据
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DebugLogs.e("btnType==="+btnType);
                if ("1".equals(item.getIs_retreat_food())) {//退菜
                    // On code "1" the whole response goes to DialogTool.setRejection, and on code
                    // "0" its msg is shown as a toast. Any other code, a null response or a
                    // request error only reaches the log.
                    mainControl.getTradeGoods(shop_id,store_id,trade_id,new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            DebugLogs.e("菜单===异常="+e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLogs.e("菜单===="+response);
                            if (null!=response) {
                                try {
                                    if ("1".equals(AppJson.getCode(response))) {
                                        dialogTool.setRejection(response,shop_id, store_id, trade_id,mType);
                                    } else if ("0".equals(AppJson.getCode(response))) {
                                        ToastUtil.showToast(context,AppJson.getMsg(response));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else if ("0".equals(item.getTrade_status()) && !"8".equals(item.getIs_retreat_food())) {//线下付款

                    showDialogpayway(shop_id, store_id, trade_id);

                } else if ("2".equals(item.getTrade_status())) {
                    // Both order types call setView(2, 6, ...), but convert shows btn2 for status
                    // "2" only when order_type is "2".
                    if ("2".equals(item.getOrder_type())) {
                        dialogCommon.setView(2, 6, shop_id, store_id, trade_id,mType);
                        GoodsListFragment.fragment.onRefresh();
                        notifyDataSetChanged(); //刷新数据
                    } else if ("3".equals(item.getOrder_type())) {
                        dialogCommon.setView(2, 6, shop_id, store_id, trade_id,mType);
                        GoodsListFragment.fragment.onRefresh();
                        notifyDataSetChanged(); //刷新数据
                    }
                }else if ("3".equals(item.getTrade_status())) {
                    // Unreachable by tap, since btn2 is never made visible for status 3 in
                    // convert.
                    dialogCommon.setView(2, 3, shop_id, store_id, trade_id,mType);
                    GoodsListFragment.fragment.onRefresh();
                    notifyDataSetChanged(); //刷新数据
                }else if ("1".equals(item.getTrade_status())|| "8".equals(item.getTrade_status())) {//接单/确认退款
                    // Statuses "1" and "8" pass the status number itself, so accepting sends 1 and
                    // confirming a refund sends 8.
                    dialogCommon.setView(2, Integer.valueOf(item.getTrade_status()), shop_id, store_id, trade_id,mType);
                    GoodsListFragment.fragment.onRefresh();
                    notifyDataSetChanged(); //刷新数据
                }
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn3 gets a listener on every row whatever the status, and always passes action
                // 3 with code 20.
                dialogCommon.setView(3, 20, shop_id, store_id, trade_id,mType);
            }
        });

        viewHoder.getTextView(R.id.handlelist_total_fee).setText("¥"+item.getTotal_fee());
        viewHoder.getTextView(R.id.handlelist_payment).setText("¥"+item.getPayment());


    }


    //显示线下付款方式
    private void showDialogpayway(final String shop_id, final String store_id, final String trade_id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.dialog_payway, null);
        builder.setView(layout);

        ImageView back = (ImageView) layout.findViewById(R.id.payway_back);
        final EditText list_msg = (EditText) layout.findViewById(R.id.list_msg);
        Button dialog_btn = (Button) layout.findViewById(R.id.dialog_btn);
        ListView list_pay = (ListView) layout.findViewById(R.id.list_pay);

        //为适配器准备图片和文字
        listItems = new ArrayList<Map<String, Object>>();
        // Builds one map per payment method, in array order, so list position 0, 1 and 2 maps to
        // the first, second and third entries of both arrays.
        for (int i = 0; i < textPayName.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("imgIDs", imgIDs[i]);
            map.put("textPayName", textPayName[i]);
            listItems.add(map);
        }


        pay_type_adapter = new PayTypeAdapter(context, listItems);
        // Checks the row left by the previous dialog. With the initial payType of 1, the second
        // row opens checked.
        pay_type_adapter.setSelectID(payType);
        list_pay.setAdapter(pay_type_adapter);
        list_pay.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // show() both creates and displays the dialog. The result is stored in the shared field so
        // that the listeners below dismiss this instance.
        dialog = builder.show();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        list_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A row tap picks the payment type, like a tap on the row's radio button below.
                pay_type_adapter.setSelectID(position);
                payType = position;

                pay_type_adapter.notifyDataSetChanged();

            }
        });

        // Keeps payType in step when the check changes inside the row's own radio button rather
        // than through a row tap.
        pay_type_adapter.setOncheckChanged(new PayTypeAdapter.OnMyCheckChangedListener() {
            @Override
            public void setSelectID(int selectID) {
                pay_type_adapter.setSelectID(selectID);
                payType = selectID;
                pay_type_adapter.notifyDataSetChanged();
            }
        });


        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed note is converted to bytes and back with the platform default
                // charset and then sent as buyer_msg.
                String note = list_msg.getText().toString().trim();
                byte[] srtbyte = note.getBytes();

                String res = new String(srtbyte);

                // The selected position is sent as text; for example, the third row gives "2".
                getPaySuccess(dialog, "" + payType, res, shop_id, store_id, trade_id);

            }
        });




    }


    /**
     * 提交线下付款
     */
    private void getPaySuccess(final AlertDialog dialog, String pay_type, String buyer_msg, String shop_id, String store_id, String trade_id) {

        // On code "1" the response's data is shown as a toast, the dialog closes and
        // GoodsMainFragment is refreshed with mType. On code "0" the msg is shown and the dialog
        // closes without a refresh. With any other code, a null response, a request error or a
        // JSONException the dialog stays open, and errors only reach the log.
        mainControl.getPaySuccess(pay_type, buyer_msg, shop_id, store_id, trade_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                DebugLogs.e("线下付款异常"+e);

            }

            @Override
            public void onResponse(String response, int id) {

                DebugLogs.e("线下付款数据" + response);
                if (null!=response){
                    try {
                        if ("1".equals(AppJson.getCode(response))) {

                            ToastUtil.showToast(context,AppJson.getData(response));
                            dialog.dismiss();

                            GoodsMainFragment.fragment.setOnResume(mType);
                        }else if ("0".equals(AppJson.getCode(response))){
                            ToastUtil.showToast(context,AppJson.getMsg(response));
                            dialog.dismiss();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        });


    }



}
