/*
 * Renders the rows of the merchant's order-handling list and turns the merchant's choices on each
 * order into server requests. convert fills one row from a list entry and wires its buttons to
 * intAlertDialog, passing a button number, a trade status and the order's shop, store and trade
 * ids. intAlertDialog opens a confirm dialog. On confirm it picks a MainControl request from the
 * button number and status; a successful reply rebinds this list and refreshes a page through
 * setTabRefresh or OrderMainFragment. The print path instead stores the reply in AppContext and
 * hands a paired Bluetooth device to PrintDataMakerTool.
 */
package com.calveria.kmstorebus.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.api.MainControl;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.HandleListBean;
import com.calveria.kmstorebus.bean.OrderPrinterBean;
import com.calveria.kmstorebus.bean.OrderStatueBean;
import com.calveria.kmstorebus.data.PrintDataMakerTool;
import com.calveria.kmstorebus.ui.fragment.HandleMainFragment;
import com.calveria.kmstorebus.ui.fragment.OrderMainFragment;
import com.calveria.kmstorebus.ui.seting.PrinterActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * Binds one order row of the handle list and turns its action buttons into server calls. Button
 * visibility depends on the row's trade status; each bind first hides the button bar and the print
 * link, so a recycled row keeps nothing the previous order left there.
 */
public class HandleListAdapter extends SimpleAdapter<HandleListBean.DataBean.ListBean> {
    /**
     * One MainControl, built from the adapter's context in the constructor, serves every row; each
     * order and print request in this class goes through it.
     */
    MainControl mainControl;
    /**
     * Holds only the most recently opened dialog: each intAlertDialog call replaces it, and both
     * dialog buttons dismiss whatever it points to when they are clicked.
     */
    private Dialog dialog;

    /**
     * Every row inflates adapter_handlelist.
     */
    public HandleListAdapter(Context context, List<HandleListBean.DataBean.ListBean> datas) {
        super(context, R.layout.adapter_handlelist, datas);
        mainControl = new MainControl(context);
    }

    /**
     * Labels and actions follow the trade status string. Statuses "0", "5", "6" and any value not
     * listed show neither the button bar nor the print link.
     */
    @Override
    protected void convert(BaseViewHolder viewHoder, final HandleListBean.DataBean.ListBean item) {

        // The create time is shown as the server sent it, followed by the 下单 suffix; the short
        // number is prefixed with '#', so short number 12 shows as #12.
        viewHoder.getTextView(R.id.handlelist_time).setText(item.getCreate_time() + "下单");
        viewHoder.getTextView(R.id.handlelist_order_sn).setText(item.getOrder_sn());
        viewHoder.getLabelView(R.id.title_tab).setText("#" + item.getShort_no());
        final TextView order_type = viewHoder.getTextView(R.id.handlelist_order_type);
        TextView trade_status = viewHoder.getTextView(R.id.handlelist_trade_status);
        trade_status.setText(item.getTrade_status_name());
        final Button btn1 = viewHoder.getButton(R.id.handlelist_btn1);
        final Button btn2 = viewHoder.getButton(R.id.handlelist_btn2);
        final TextView btn3 = viewHoder.getTextView(R.id.handlelist_btn3);
        TextView btn4 = viewHoder.getTextView(R.id.handlelist_trade_print);
        LinearLayout lin = viewHoder.getLinearLayout(R.id.handlelist_lin);
        RelativeLayout handlelist_rl = viewHoder.getRelativeLayout(R.id.handlelist_rl);

        // item.getOrder() is dereferenced here and in several places below without a null check,
        // so each list entry needs an order object.
        if ("1".equals(item.getOrder().getDelivery_type())) {
            order_type.setText("订单类型：配送上门");
        } else if ("2".equals(item.getOrder().getDelivery_type())) {
            order_type.setText("订单类型：自提");
        }

        handlelist_rl.setVisibility(View.GONE);
        // btn3 is shown on every bind and is hidden again only by the status "11" branch.
        btn3.setVisibility(View.VISIBLE);
        btn4.setVisibility(View.GONE);
        // Statuses "1" and "8" use both buttons with different labels, while "2" and "3" use only
        // btn2. For these four statuses the bar lin and the container handlelist_rl are made
        // visible.
        if (!"0".equals(item.getTrade_status())) {
            if ("1".equals(item.getTrade_status())) {//买家已付款（拒绝、接单)
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("拒绝");
                btn2.setText("接单");
                lin.setVisibility(View.VISIBLE);
                handlelist_rl.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.getTrade_status())) {//卖家已发货
                btn1.setVisibility(View.GONE);
                // Pressing this button goes through intAlertDialog(2, ...) to action code 5, the
                // same request that status "3" sends.
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("确认取货");
                lin.setVisibility(View.VISIBLE);
                handlelist_rl.setVisibility(View.VISIBLE);
            } else if ("3".equals(item.getTrade_status())) {//等待买家收货
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("用户已收货");
                lin.setVisibility(View.VISIBLE);
                handlelist_rl.setVisibility(View.VISIBLE);
            } else if ("4".equals(item.getTrade_status())) {//交易成功
                // Statuses 4, 7, 9 and 10 only reveal the print link.
                btn4.setVisibility(View.VISIBLE);
            } else if ("5".equals(item.getTrade_status()) || "6".equals(item.getTrade_status())) {//已取消(交易关闭)
                // cancelled or closed orders show no buttons
            } else if ("7".equals(item.getTrade_status())) {//等待卖家退款
                btn4.setVisibility(View.VISIBLE);
            } else if ("8".equals(item.getTrade_status())) {//退款处理（拒绝退款、确认退款）
                // On a refund request btn1 leads to action code 3 and btn2 to action code 4 in
                // intAlertDialog.
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("拒绝退款");
                btn2.setText("确认退款");
                lin.setVisibility(View.VISIBLE);
                handlelist_rl.setVisibility(View.VISIBLE);
            } else if ("9".equals(item.getTrade_status())) {//配货中
                btn4.setVisibility(View.VISIBLE);
            } else if ("10".equals(item.getTrade_status())) {//配送中
                btn4.setVisibility(View.VISIBLE);
            } else if ("11".equals(item.getTrade_status())) {//配送完成
                // Status "11" hides all three buttons and leaves only the print link, and
                // handlelist_rl stays hidden from the reset above.
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.VISIBLE);
            }
        }

        // Glide loads the buyer's head image address into the avatar; getUserInfo() is
        // dereferenced, so it must not be null.
        ImageView head = viewHoder.getImageView(R.id.handlelist_head);
        Glide.with(context)
                .load(item.getUserInfo().getHeadimgurl())
                .into(head);

        viewHoder.getTextView(R.id.handlelist_username).setText(item.getOrder().getConsignee());
        viewHoder.getTextView(R.id.handlelist_address).setText(item.getOrder().getDelivery_address());
        viewHoder.getTextView(R.id.handlelist_phone).setText(item.getOrder().getConsignee_mobile());

        TextView callphone=  viewHoder.getTextView(R.id.handlelist_callphone);
        // ACTION_DIAL only opens the dialer with the consignee number filled in and needs no call
        // permission. FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
        callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getOrder().getConsignee_mobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // The nested list gets a linear layout, and both load-more and pull-to-refresh are turned
        // off, so scrolling inside it triggers no paging.
        XRecyclerView mRecyclerView = viewHoder.getXRecyclerView(R.id.hand_recly_view);
        XRecyclerViewHelper.init().setLinearLayout(context, mRecyclerView);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        // The three ids are captured once per bind and reused by every click handler below.
        final String shop_id = item.getOrder().getShop_id();
        final String store_id = item.getOrder().getStore_id();
        final String trade_id = item.getOrder().getTrade_id();

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn1 and btn2 read item.getTrade_status() at click time, so the dialog acts on
                // the status this item holds at that moment.
                intAlertDialog(1, item.getTrade_status(), shop_id, store_id, trade_id);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intAlertDialog(2, item.getTrade_status(), shop_id, store_id, trade_id);
            }
        });

        // btn3 and btn4 both open the print dialog; the "20" they pass as status is not read by
        // the print branch of intAlertDialog.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intAlertDialog(3, "20", shop_id, store_id, trade_id);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intAlertDialog(3, "20", shop_id, store_id, trade_id);
            }
        });

        // The amounts are shown as the server sent them after a ¥ sign, without formatting; the
        // adjust_fee view shows the order's post fee.
        viewHoder.getTextView(R.id.handlelist_total_fee).setText("¥" + item.getTotal_fee());
        viewHoder.getTextView(R.id.handlelist_adjust_fee).setText("¥" + item.getOrder().getPost_fee());
        viewHoder.getTextView(R.id.handlelist_payment).setText("¥" + item.getPayment());
    }

    /**
     * @param btntype btn_type=1拒绝，btn_type=2接单，3打印
     */
    public void intAlertDialog(final int btntype, final String status, final String shop_id, final String store_id, final String trade_id) {
        // The dialog is shown first and its window content is replaced afterwards, because
        // AlertDialog installs its own layout when shown. The transparent background lets
        // dialog_tip draw its own shape.
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_tip);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // input_cancel and input_ok are looked up in the dialog_tip layout set just above, and
        // both casts expect TextViews.
        TextView cancel = (TextView) window.findViewById(R.id.input_cancel);
        TextView ok = (TextView) window.findViewById(R.id.input_ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Gson gson = new Gson();
                // Each branch below follows the same steps. It sends the request, and when the
                // reply code is "1" it shows the reply data and refreshes the list. It then
                // refreshes a tab through setTabRefresh, while that page is shown.
                // For code "0" it shows the message; any other code shows nothing.
                if (1 == btntype) {// btn_type=1拒绝，btn_type=2接单

                    // Rejecting a paid order (status "1") sends action code 2 and refreshes tab 0
                    // of the handle page; status "8" sends code 3 and refreshes tab 1. With any
                    // other status no request is sent, but the dialog still closes.
                    if ("1".equals(status)) {
                        mainControl.getOrderType(2, shop_id, store_id, trade_id, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                DebugLogs.e("----拒单-->" + context.getString(R.string.data_error) + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DebugLogs.e("----拒单-->" + context.getString(R.string.data_success) + response);
                                if (response != null) {
                                    // Gson throws JsonSyntaxException here if the reply text is
                                    // not valid JSON for OrderStatueBean.
                                    OrderStatueBean bean = gson.fromJson(response, OrderStatueBean.class);
                                    if ("1".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getData());
                                        // notifyDataSetChanged rebinds the rows from the adapter's
                                        // current data list; it fetches nothing from the server.
                                        notifyDataSetChanged();
                                        setTabRefresh(1, 0);
                                    } else if ("0".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getMsg());
                                    }
                                }
                            }
                        });

                    } else if ("8".equals(status)) {
                        mainControl.getOrderType(3, shop_id, store_id, trade_id, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                DebugLogs.e("----拒单退款-->" + context.getString(R.string.data_error) + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DebugLogs.e("----拒单退款-->" + context.getString(R.string.data_success) + response);
                                if (response != null) {
                                    OrderStatueBean bean = gson.fromJson(response, OrderStatueBean.class);
                                    if ("1".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getData());
                                        notifyDataSetChanged();
                                        setTabRefresh(1, 1);
                                    } else if ("0".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getMsg());
                                    }
                                }
                            }
                        });
                    }
                } else if (2 == btntype) {//btn_type=2接单

                    // Accepting a paid order (status "1") sends action code 1 and then refreshes
                    // tab 0 of the handle page.
                    if ("1".equals(status)) {
                        mainControl.getOrderType(1, shop_id, store_id, trade_id, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                DebugLogs.e("----接单-->" + context.getString(R.string.data_error) + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DebugLogs.e("----接单-->" + context.getString(R.string.data_success) + response);
                                if (response != null) {
                                    OrderStatueBean bean = gson.fromJson(response, OrderStatueBean.class);
                                    if ("1".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getData());
                                        notifyDataSetChanged();
                                        setTabRefresh(1, 0);
                                    } else if ("0".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getMsg());
                                    }
                                }
                            }
                        });
                    }

                    // This uses a separate if rather than else-if. That is harmless, because the
                    // status cannot be both "1" and "2". Status "3" (用户已收货) completes the order
                    // the same way.
                    if ("2".equals(status) || "3".equals(status)) {
                        // Action code 5 is sent for statuses "2", "3" and "11", and only the
                        // refresh afterwards differs.
                        mainControl.getOrderType(5, shop_id, store_id, trade_id, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                DebugLogs.e("----接单-->" + context.getString(R.string.data_error) + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DebugLogs.e("----接单-->" + context.getString(R.string.data_success) + response);
                                if (response != null) {
                                    OrderStatueBean bean = gson.fromJson(response, OrderStatueBean.class);
                                    if ("1".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getData());
                                        notifyDataSetChanged();
                                        // This branch calls
                                        // OrderMainFragment.fragment.setOnResume(0) directly
                                        // instead of going through setTabRefresh.
                                        OrderMainFragment.fragment.setOnResume(0);
                                    } else if ("0".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getMsg());
                                    }
                                }
                            }
                        });
                    } else if ("8".equals(status)) {
                        // Confirming a refund on status "8" sends action code 4 and refreshes tab
                        // 1 of the handle page.
                        mainControl.getOrderType(4, shop_id, store_id, trade_id, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                DebugLogs.e("----确认退款-->" + context.getString(R.string.data_error) + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DebugLogs.e("----确认退款-->" + context.getString(R.string.data_success) + response);
                                if (response != null) {
                                    OrderStatueBean bean = gson.fromJson(response, OrderStatueBean.class);
                                    if ("1".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getData());
                                        notifyDataSetChanged();
                                        setTabRefresh(1, 1);
                                    } else if ("0".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getMsg());
                                    }
                                }
                            }
                        });
                    } else if ("11".equals(status)) {
                        // Reached only with status "11" and button 2.
                        mainControl.getOrderType(5, shop_id, store_id, trade_id, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                DebugLogs.e("----确认退款-->" + context.getString(R.string.data_error) + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DebugLogs.e("----确认退款-->" + context.getString(R.string.data_success) + response);
                                if (response != null) {
                                    OrderStatueBean bean = gson.fromJson(response, OrderStatueBean.class);
                                    if ("1".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getData());
                                        notifyDataSetChanged();
                                        // The page refreshed here follows the app-wide
                                        // AppContext.tab: 1 goes to the handle page, 2 to
                                        // OrderMainFragment, and any other value refreshes
                                        // nothing.
                                        setTabRefresh(AppContext.tab, 1);
                                    } else if ("0".equals(bean.getCode())) {
                                        ToastUtils.showToast(context, bean.getMsg());
                                    }
                                }
                            }
                        });
                    }

                } else if (3 == btntype) {//打印

                    // The print request passes the fixed argument "1". A reply whose data is null
                    // ends the callback without printing or opening any screen.
                    mainControl.getPrint(shop_id, store_id, trade_id, "1", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            DebugLogs.e("------>" + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLogs.e("------>" + response);
                            if (response != null) {
                                Gson gson1 = new Gson();
                                OrderPrinterBean bean = gson1.fromJson(response, OrderPrinterBean.class);
                                //蓝牙打印设置
                                BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
                                BluetoothDevice mDevice =null;
                                if (bean.getData() != null) {
                                    // The order data and printMode 1 are stored in AppContext
                                    // before the Bluetooth check, so they are set even when the
                                    // printer settings screen opens instead.
                                    AppContext.orderbean=bean.getData();
                                    AppContext.printMode=1;
                                    DebugLogs.e("-----地址->" + bean.getData().getAddress());
                                    // 获取打印盒子蓝牙设备
                                    if (blueadapter!=null&&blueadapter.isEnabled()) {
                                        // getBondedDevices lists only devices that are already
                                        // paired; no discovery runs, so a printer that is on but
                                        // not paired is not found.
                                        Set<BluetoothDevice> devices = blueadapter.getBondedDevices();
                                        for (BluetoothDevice pairedDevices : devices) {
                                            // The last dual-mode bonded device found wins.
                                            if (BluetoothDevice.DEVICE_TYPE_DUAL == pairedDevices.getType()) {
                                                mDevice = pairedDevices;
                                            }
                                        }
                                        //打印
                                        PrintDataMakerTool maker = new PrintDataMakerTool(context);
                                        // Runs once, after every bonded device has been looked at;
                                        // with no dual device, mDevice stays null and nothing prints.
                                        maker.setDataMaker(mDevice);
                                    } else {
                                        // Starting PrinterActivity without FLAG_ACTIVITY_NEW_TASK
                                        // needs context to be an Activity.
                                        context.startActivity(new Intent(context, PrinterActivity.class));
                                    }
                                }
                            }
                        }
                    });


                }
                // The dialog closes as soon as the request is queued, before any reply arrives;
                // the results show up later only as toasts and refreshes.
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog, and no request is sent.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 刷新
     *
     * @param mTab
     * @param tab
     */
    public void setTabRefresh(int mTab, int tab) {
        // mTab picks the page and tab is passed on to that page's setOnResume; an mTab other than
        // 1 or 2 does nothing. For example, setTabRefresh(1, 1) after a refund calls
        // HandleMainFragment.fragment.setOnResume(1) when that fragment is attached.
        if (1 == mTab) {
            // The handle page is refreshed only while it is shown (this adapter also serves
            // ReserveMainFragment, where it is not).
            if (HandleMainFragment.fragment != null && HandleMainFragment.fragment.isAdded()) {
                HandleMainFragment.fragment.setOnResume(tab);
            }
        } else if (2 == mTab) {
            // OrderMainFragment.fragment must be non-null whenever mTab is 2.
            OrderMainFragment.fragment.setOnResume(tab);
        }
    }

}
