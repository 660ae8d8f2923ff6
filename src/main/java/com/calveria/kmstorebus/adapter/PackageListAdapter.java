/*
 * Binds package-reservation rows and uses each row's trade status to decide which pickup code and
 * action buttons it shows. Button taps pass DialogCommon an action number, the status, the shop
 * and store ids read from shared preferences, the trade id and the mapped list type, then ask
 * PackageListFragment.fragment to reload. For a status-2 row of type 2 the pickup code is checked
 * on the server instead. A type-1 answer opens WriteOffActivity; a type-2 answer opens
 * showHighMdAlert, where ticked items are collected into the shared data string and posted
 * together with the code.
 */
package com.calveria.kmstorebus.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.google.gson.Gson;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.PackageListBean;
import com.calveria.kmstorebus.bean.VerificationCodeBean;
import com.calveria.kmstorebus.ui.home.scan.WriteOffActivity;
import com.calveria.kmstorebus.ui.list.PackageListFragment;
import com.calveria.kmstorebus.ui.order.PackageMainFragment;
import com.calveria.kmstorebus.util.DialogCommon;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：套餐预约
 */

public class PackageListAdapter extends SimpleAdapter<PackageListBean.DataBean.ListsBean> {
    /**
     * Dialog from the latest showHighMdAlert call; the close and confirm handlers dismiss
     * whichever dialog this field holds when they run, not necessarily the one they were created
     * with.
     */
    private Dialog alert;
    /**
     * JSON array text of the items ticked in the selection dialog. The dialog list's listener
     * writes it and the confirm button reads it when posting the write-off, and every dialog this
     * adapter opens shares it.
     */
    String data = "";
    MainControl mainControl;
    DialogCommon dialogCommon;
    /**
     * List type after the constructor's mapping; it is passed on to DialogCommon.setView and to
     * PackageMainFragment.fragment.setOnResume.
     */
    int mType;
    public PackageListAdapter(Context context, List<PackageListBean.DataBean.ListsBean> datas, int mType) {
        super(context, R.layout.adapter_packagelist, datas);
        mainControl = new MainControl(context);
        dialogCommon = new DialogCommon(context);

        // Maps the caller's type to the value used from here on: 2 becomes 1, 8 becomes 2, 0 stays
        // 0, and any other value stays as first stored. For example, new PackageListAdapter(ctx,
        // rows, 8) leaves mType at 2.
        this.mType = mType;
        if (2 == mType) {
            this.mType = 1;
        } else if (8 == mType) {
            this.mType = 2;
        } else if (mType == 0) {
            this.mType = 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final PackageListBean.DataBean.ListsBean item) {

        viewHoder.getTextView(R.id.packagelist_time).setText(item.getCreate_time());//预约时间
        viewHoder.getTextView(R.id.packagelist_order_sn).setText(item.getOrder_sn());//订单编号
        viewHoder.getTextView(R.id.packagelist_pack).setText(item.getCombo_name()); //套餐名称

        viewHoder.getTextView(R.id.packagelist_trade_status).setText(item.getTrade_status_literal());//状态


        // Nickname and phone number share one text view, separated by two tab characters.
        viewHoder.getTextView(R.id.packagelist_person).setText(item.getNickname()+"\t\t"+item.getMobile()); //个人信息
        viewHoder.getTextView(R.id.packagelist_code).setText(item.getPickup_code()); //核销码


        Button btn1 = viewHoder.getButton(R.id.packagelist_btn1);//拒绝退款
        Button btn2 = viewHoder.getButton(R.id.packagelist_btn2);//确认退款
        TextView btn3 = viewHoder.getTextView(R.id.packagelist_btn3);//手动核销

        RelativeLayout handlelist_rl = viewHoder.getRelativeLayout(R.id.packagelist_rl);
        RelativeLayout packagelist_ll_code = viewHoder.getRelativeLayout(R.id.packagelist_ll_code);

        // Trade statuses arrive as strings and are compared with "x".equals, so a null status
        // falls through every branch. Each bind first hides the code and the button bar, so a
        // status that shows neither shows nothing left from the row's previous order.
        packagelist_ll_code.setVisibility(View.GONE);
        handlelist_rl.setVisibility(View.GONE);
        // Manual write-off is made visible again on every bind because status 11 hides it, and a
        // recycled row would otherwise keep it hidden.
        btn3.setVisibility(View.VISIBLE);
        // Statuses 0 and 1 keep the defaults set above: no code, no button bar, and manual
        // write-off visible.
        if ("0".equals(item.getTrade_status()) || "1".equals(item.getTrade_status())) {//待开始

        } else if ("2".equals(item.getTrade_status())) {//服务中
            // Status 2 shows the pickup code and a single confirm button relabelled for write-off;
            // btn2's handler below branches on this same status.
            packagelist_ll_code.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("确认核销");
            handlelist_rl.setVisibility(View.VISIBLE);
        } else if ("3".equals(item.getTrade_status()) || "4".equals(item.getTrade_status()) || "5".equals(item.getTrade_status()) || "6".equals(item.getTrade_status()) || "7".equals(item.getTrade_status())) {
//已完成/已打赏
        } else if ("8".equals(item.getTrade_status())) {//需要退款
            // Status 8 shows both buttons as refuse refund and confirm refund, and both handlers
            // then pass 8 as the status.
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("拒绝退款");
            btn2.setText("确认退款");

            handlelist_rl.setVisibility(View.VISIBLE);
        } else if ("9".equals(item.getTrade_status()) || "10".equals(item.getTrade_status())) {
//(拒绝退款)已退款

        } else if ("11".equals(item.getTrade_status())) { //(退款不成功)已退款:退款失败
            // Status 11 shows the pickup code with all three actions hidden, while the bar stays
            // hidden from the reset above.
            packagelist_ll_code.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        }

        TextView callphone = viewHoder.getTextView(R.id.packagelist_callphone);
        callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dialer with the customer's number filled in rather than placing the
                // call; the new-task flag lets startActivity run from a non-Activity context.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Read once per bind and captured by the click handlers below, so a tap uses the ids that
        // were stored when the row was last bound.
        final String shop_id = SPreTool.getInstance().getStringValue(context, "shop_id");
        final String store_id = SPreTool.getInstance().getStringValue(context, "store_id");
        final String trade_id = item.getTrade_id();

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends action 1 with the numeric status; Integer.valueOf throws
                // NumberFormatException if the status is not a plain integer. The reload and
                // notifyDataSetChanged run as soon as setView returns.
                dialogCommon.setView(1, Integer.valueOf(item.getTrade_status()), shop_id, store_id, trade_id,mType);
                PackageListFragment.fragment.onRefresh();
                notifyDataSetChanged();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For status 2 the item type picks the path. Type 1 goes to DialogCommon with a
                // fixed status of 6, type 2 starts a server lookup of the pickup code, and any
                // other type does nothing before the reload.
                if ("2".equals(item.getTrade_status())) {
                    if ("1".equals(item.getType())) {
                        dialogCommon.setView(2, 6, shop_id, store_id, trade_id,mType);
                    } else if ("2".equals(item.getType())) {
                        final String code = item.getPickup_code();
                        // The request is asynchronous, so the reload at the end of this handler
                        // runs as soon as the request is issued, before this callback.
                        mainControl.getScan(code, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Network failures are only logged; the user sees no message.
                                DebugLogs.e("异常==" + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DebugLogs.e("数二维码据==" + response);
                                if (response != null) {
                                    try {
                                        // The whole body is parsed with Gson only after code 1,
                                        // and the type in its data decides the next screen.
                                        if ("1".equals(AppJson.getCode(response))) {//当是1时的意思是提码正确
                                            Gson gson = new Gson();
                                            VerificationCodeBean codeBean = gson.fromJson(response, VerificationCodeBean.class);
                                            VerificationCodeBean.DataBean dataBean = codeBean.getData();
                                            if ("1".equals(dataBean.getType())) {//查询到数据用来显示
                                                Intent intent = new Intent();
                                                intent.setClass(context, WriteOffActivity.class);
                                                intent.putExtra("code", code);
                                                intent.putExtra("response", response);
                                                context.startActivity(intent);
                                            } else if ("2".equals(dataBean.getType())) {//当是2时的意思是后台输入的编码，需要二次显示
                                                List<VerificationCodeBean.DataBean.AssortBean> assortBeans = dataBean.getAssort();
                                                // A missing or empty item list shows a toast instead
                                                // of opening an empty dialog.
                                                if (assortBeans != null && assortBeans.size() > 0) {
                                                    showHighMdAlert(code, assortBeans);
                                                } else {
                                                    ToastUtil.showToast(context, "数据异常");
                                                }
                                            }
                                        } else if ("0".equals(AppJson.getCode(response))) {
                                            ToastUtil.showToast(context, AppJson.getMsg(response));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
                    }
                } else {
                    // Every status other than 2 arrives here with action 2 and its own number; for
                    // example, a status-8 row sends 8 when confirming a refund.
                    dialogCommon.setView(2, Integer.valueOf(item.getTrade_status()), shop_id, store_id, trade_id,mType);
                }

                PackageListFragment.fragment.onRefresh();
                notifyDataSetChanged();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual write-off sends action 3 with a fixed 20 in place of the row's status,
                // and it can be tapped for any status whose bind left btn3 visible.
                dialogCommon.setView(3, 20, shop_id, store_id, trade_id,mType);

            }
        });

        // Both amounts are the item's raw strings with a yuan sign in front; no number formatting
        // is applied.
        viewHoder.getTextView(R.id.packagelist_total_fee).setText("¥"+item.getTotal_fee());//总价
        viewHoder.getTextView(R.id.packagelist_payment).setText("¥"+item.getPayment());//实付款

    }


    /**
     * 高级自锁码核销
     *
     * @param code        核销码
     * @param assortBeans 可核销的项目
     */
    public void showHighMdAlert(final String code, List<VerificationCodeBean.DataBean.AssortBean> assortBeans) {
        // The dialog is shown first and its window content is then replaced with the custom
        // layout. Clearing FLAG_ALT_FOCUSABLE_IM lets fields inside the dialog bring up the soft
        // keyboard.
        alert = new AlertDialog.Builder(context).create();
        alert.show();
        Window window = alert.getWindow();
        window.setContentView(R.layout.dialog_highqrcode);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ListView listView = (ListView) window.findViewById(R.id.highqrcode_recly_view);
        Button bt_re_ok = (Button) window.findViewById(R.id.bt_highqrcodere_ok);
        ImageView bt_close_diss = (ImageView) window.findViewById(R.id.iv_hight_close);
        DialogHighQrcodeAdapter mAdapter = new DialogHighQrcodeAdapter(context, assortBeans);
        listView.setAdapter(mAdapter);

        // DialogHighQrcodeAdapter calls this with its full list, and the loop keeps only ticked
        // items. Each becomes an object with item_id, num taken from default_num, and last_num
        // taken from num; with three items and only the second ticked, the array holds one object.
        // A JSONException leaves data at its previous value.
        mAdapter.setResfreshListener(new DialogHighQrcodeAdapter.OnResfreshListener() {
                                         @Override
                                         public void onResfresh(boolean isSelect, List<VerificationCodeBean.DataBean.AssortBean> list) {
                                             try {
                                                 // 收集选中的项目
                                                 JSONArray array = new JSONArray();

                                                 for (int i = 0; i < list.size(); i++) {
                                                     if (list.get(i).isSelect()) {
                                                         JSONObject jsonObject = new JSONObject();
                                                         jsonObject.put("item_id",list.get(i).getItem_id()); //item_id
                                                         jsonObject.put("num",list.get(i).getDefault_num());
                                                         jsonObject.put("last_num",list.get(i).getNum()); //剩余的次数
                                                         array.put(jsonObject);
                                                     }
                                                 }
                                                 // Rewritten on every bind of the list, so once the
                                                 // dialog's list is laid out it holds this dialog's items.
                                                 data = array.toString();
                                             } catch (JSONException e) {
                                                e.printStackTrace();
                                             }
                                         }
                                     }

        );
        bt_close_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        bt_re_ok.setOnClickListener(new View.OnClickListener() {//高级自锁码核销
            @Override
            public void onClick(View v) {
                // Dismisses first, then posts the code with whatever data holds at tap time, which
                // is an empty JSON array when nothing is ticked.
                alert.dismiss();
                DebugLogs.e("data==核销=" + data);
                mainControl.getPickAssort(code, data, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DebugLogs.e("异常==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLogs.e("高级核销结果==" + response);
                        if (response != null) {
                            try {
                                if ("1".equals(AppJson.getCode(response))) {//当是1时的意思是提码正确
                                    // On success the server's data text is shown and
                                    // PackageMainFragment is asked to reload for the mapped type.
                                    // Code 0 shows the server's message, and any other code or a
                                    // null body shows nothing.
                                    ToastUtil.showToast(context, AppJson.getData(response));
                                    PackageMainFragment.fragment.setOnResume(mType);
                                }else if ("0".equals(AppJson.getCode(response))) {
                                    ToastUtil.showToast(context, AppJson.getMsg(response));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
            }
        });
    }

}
