/*
 * Shows the order of one desk, whose id is AppContext.desk_id, and lets staff act on it. onStart
 * and each pull refresh call initData, which requests the order. setShowView parses the reply into
 * the header text fields, a new list adapter and a row of action buttons built from the reply's
 * actions. Tapping an action asks for confirmation, then sends it through setRequestAction, which
 * closes the screen on success. Tapping the price opens a dialog that sends a new price with the
 * trade_id stored by the last load, and reloads on success. initView must run before any reply
 * arrives, because setShowView writes into the header views it inflates.
 */
package com.calveria.kmstorebus.ui.work;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.api.AppJson;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtil;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.HaveChefAdapter;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.DeskOrderBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 桌单详情
 */

public class TableActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    /**
     * These fields are filled by the generated binder from the layout, and its unbind sets them
     * back to null.
     */
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_back)
    TextView top_back;
    @Bind(R.id.havechef_recly_view)
    XRecyclerView mRecyclerView;
    @Bind(R.id.table_operating)
    LinearLayout table_operating;
    @Bind(R.id.payFree)
    TextView payFree;
    @Bind(R.id.payment)
    TextView payment;
    /**
     * Replaced with a fresh adapter on every successful load, not updated in place.
     */
    HaveChefAdapter mAdapter;

    /**
     * Holds the inflated header, which sits above the items as the list's first row.
     */
    View view;
    /**
     * Starts empty only to back the first adapter; each load swaps in the list from the reply.
     */
    List<DeskOrderBean.DataBean.ItemListBean> mDatas = new ArrayList<>();
    TextView table_name, table_item_state, home_item_num, table_tvAdd, table_item_price, table_tx_unti, table_btn_add;
    /**
     * Tags the shopping-cart request so onActivityResult can recognise its answer.
     */
    private static final int REQUEST_CODE_SHOPPING_CART = 121;
    /**
     * Empty until a load succeeds. The price dialog sends whatever value the latest load stored
     * here.
     */
    private String trade_id = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_able;
    }

    @Override
    public void initView() {
        //设置标题
        topTitle.setText("桌单");

        top_back.setVisibility(View.VISIBLE);

        XRecyclerViewHelper.init().setLinearLayout(mContext, mRecyclerView);

        // Gives the list an adapter over the empty list, so the list has one before the first
        // reply.
        mAdapter = new HaveChefAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);

        // The content view is passed as parent but attachToRoot is false. The header's layout
        // params resolve against that parent, but the header is shown only through addHeaderView.
        view = LayoutInflater.from(this).inflate(R.layout.frag_tab_top, (ViewGroup) findViewById(android.R.id.content), false);
        table_name = (TextView) view.findViewById(R.id.table_name);
        table_item_state = (TextView) view.findViewById(R.id.table_item_state);
        home_item_num = (TextView) view.findViewById(R.id.home_item_num);
        table_tvAdd = (TextView) view.findViewById(R.id.table_tvAdd);
        table_item_price = (TextView) view.findViewById(R.id.table_item_price);
        table_tx_unti = (TextView) view.findViewById(R.id.table_tx_unti);
        table_btn_add = (TextView) view.findViewById(R.id.table_btn_add);

        mRecyclerView.addHeaderView(view);
        //设置下拉刷新和上啦加载更多的监听
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.setLoadingListener(this);

        // Opens the shopping cart for a result. Its answer comes back to onActivityResult under
        // request code 121.
        table_btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SHOPPING_CART);
            }
        });
    }

    @OnClick(R.id.top_back)
    void top_back() {
        finish();
    }

    @Override
    public void initData() {

        // This loads the order of the desk stored in AppContext.desk_id. Errors are only logged,
        // so the screen keeps whatever it showed before. Either answer ends a pull refresh.
        mainControl.getDeskOrderIndex(AppContext.desk_id, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                DebugLogs.e("异常==" + e);
                // refreshComplete runs on both outcomes so the pull-refresh spinner always stops.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onResponse(String response, int i) {
                DebugLogs.e("数据=getDeskOrderIndex=" + response);
                mRecyclerView.refreshComplete();
                if (response != null) {
                    setShowView(response);
                }
            }
        });
    }

    /**
     * Assumes the reply parses into a DeskOrderBean with a data object. The header views from
     * initView must already exist.
     */
    public void setShowView(String response) {
        final DeskOrderBean data = gson.fromJson(response, DeskOrderBean.class);
        final DeskOrderBean.DataBean dataBean = data.getData();
        table_name.setText(dataBean.getDeskName());
        table_item_state.setText(dataBean.getTradeStatus());
        home_item_num.setText(dataBean.getTradeNo());
        table_item_price.setText(dataBean.getTotalPrice());
        table_tvAdd.setText("下单人数：" + dataBean.getTotalUsers());
        table_tx_unti.setText("已点：" + dataBean.getItemCount() + "份");
        payFree.setText(dataBean.getPayFree());
        // The paid amount is written only when non-empty. With an empty value, the view keeps the
        // text it showed before.
        if (!dataBean.getPayment().isEmpty()) {
            payment.setText("实付：" + dataBean.getPayment());
        }

        // Stored for the price dialog, which sends this trade id with the new price.
        trade_id = dataBean.getTrade_id();
        //获取数据
        if (mDatas != null) mDatas.clear();
        mDatas = dataBean.getItemList();
        mAdapter = new HaveChefAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);

        //动态添加TextVIEW
        if (table_operating != null) {
            // Clears the previous action buttons so that a refresh does not add a second set.
            table_operating.removeAllViews();
        }
        // One TextView per action, in reply order. For example, a reply with three actions yields
        // three buttons in table_operating.
        TextView[] textViews = new TextView[dataBean.getActions().size()];
        for (int i = 0; i < dataBean.getActions().size(); i++) {
            //桌单动态添加文本控件
            textViews[i] = new TextView(this);
            textViews[i].setText(dataBean.getActions().get(i).getName());// 设置文本内容
            textViews[i].setTextSize(15);
            LinearLayout.LayoutParams layoutParams = null;
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textViews[i].setBackgroundResource(R.drawable.btn_bg_normal);
            // LayoutParams margins are in pixels, so the 15 here does not scale with screen
            // density.
            layoutParams.setMargins(15, 15, 15, 15);
            textViews[i].setLayoutParams(layoutParams);
            table_operating.addView(textViews[i]);//把动态添加的控件添加到布局管理器组件中
            // The anonymous listener needs an effectively final copy of the index. It reads the
            // action at that index from the dataBean of this load.
            final int finalI = i;
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogIsOk(dataBean.getActions().get(finalI).getId(), dataBean.getActions().get(finalI).getTrade_id());
                }
            });
        }
        // Tapping the price opens the price dialog with an empty field. Each load sets this
        // listener again.
        table_item_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMdAlert("");
            }
        });
    }

    /**
     * Shows a confirm dialog from a custom layout. The action is sent only if the user confirms.
     */
    public void showDialogIsOk(final String id, final String trade_id) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_isok, null);
        //设置我们自己定义的布局文件作为弹出框的Content
        dialog.setView(view);
        // The dialog that show() returns is kept so both buttons can dismiss it.
        final AlertDialog alertDialog = dialog.show();
        Button isok_cancel = (Button) view.findViewById(R.id.isok_cancel);
        TextView isok_content = (TextView) view.findViewById(R.id.isok_content);
        Button isok_confirm = (Button) view.findViewById(R.id.isok_confirm);
        isok_content.setText("是否确认？");
        //取消
        isok_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        //确定
        isok_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The dialog is dismissed before the request starts, so a slow or failed request
                // leaves no dialog open.
                setRequestAction(id, trade_id);
            }
        });
    }

    /**
     * 操作请求
     */
    public void setRequestAction(String action, String trade_id) {
        mainControl.getWorkAction(AppContext.desk_id, action, trade_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                DebugLogs.e("异常" + e);
                ToastUtil.showToast(mContext, "网络异常，请重试!");
            }

            @Override
            public void onResponse(String response, int i) {
                DebugLogs.e("数据" + response);
                if (response != null) {
                    try {
                        if ("1".equals(AppJson.getCode(response))) {
                            ToastUtil.showToast(mContext, AppJson.getData(response));
                            finish();
                        } else if ("0".equals(AppJson.getCode(response))) {
                            ToastUtil.showToast(mContext, AppJson.getMsg(response));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    //修改价格对话框
    public void showMdAlert(String defaultPrice) {
        final Dialog priceAlert;
        // The dialog is shown before its window content is set. The window's content view is then
        // replaced with the price layout.
        priceAlert = new AlertDialog.Builder(this).create();
        priceAlert.show();

        Window window = priceAlert.getWindow();
        window.setContentView(R.layout.dialog_modifyprice);
        // The transparent window background lets only the layout's own drawing show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the price field take input-method focus, so the soft
        // keyboard can appear.
        priceAlert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        ImageView bt_close_diss = (ImageView) window.findViewById(R.id.bt_qrcode_diss);
        final EditText et_price = (EditText) window.findViewById(R.id.et_qrcode);
        Button bt_re_ok = (Button) window.findViewById(R.id.bt_re_ok);

        et_price.setText(defaultPrice);

        bt_close_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceAlert.dismiss();
            }
        });

        bt_re_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String price = et_price.getText().toString();

                // An empty field shows a prompt and leaves the dialog open. Any other text is sent
                // as typed, with no number check.
                if (price.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入修改的价格!");
                } else {
                    priceAlert.dismiss();
                    mainControl.getchangePrice(AppContext.desk_id, price, trade_id, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            DebugLogs.e("异常==" + e);
                            ToastUtil.showToast(mContext, "网络异常，请重试!");
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            DebugLogs.e("修改价格数据==" + response);
                            if (response != null) {
                                try {
                                    if ("1".equals(AppJson.getCode(response))) {
                                        ToastUtil.showToast(mContext, AppJson.getData(response));
                                        // On success the whole order is reloaded, which refreshes
                                        // the shown price, the list and trade_id.
                                        initData();
                                    } else if ("0".equals(AppJson.getCode(response))) {
                                        ToastUtil.showToast(mContext, AppJson.getMsg(response));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The order is reloaded every time the screen becomes visible. The refreshComplete right
        // after runs when the request starts, not when it answers.
        initData();
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onRefresh() {

        initData();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful answer with data shows the cart's data_buy text. No reload is started
        // here.
        if (requestCode == REQUEST_CODE_SHOPPING_CART) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String data_buy = data.getStringExtra("data_buy");
                    DebugLogs.e("data_buy==" + data_buy);
                    Toast.makeText(mContext, data_buy, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
