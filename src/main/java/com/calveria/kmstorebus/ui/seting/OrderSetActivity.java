/*
 * Edits a shop's order settings on the server. initData reads shop_id and store_id from stored
 * preferences and requests the current settings. It mirrors each "0"/"1" value onto a switch,
 * fills the overtime box and only then attaches the switch listeners. Every later toggle, or Done
 * in the overtime box, goes through setOderSet to the two-argument setSwitch, which sends a single
 * field with "1" in the sixth slot and toasts the server's data text. The overtime row is visible
 * only while the after-sale refund switch is on.
 */
package com.calveria.kmstorebus.ui.seting;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.Confirm;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.google.gson.Gson;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.SetOrderBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单设置
 */

public class OrderSetActivity extends BaseActivity {
    @Bind(R.id.top_back)
    TextView topBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.set_peisong)
    SuperTextView setPeisong;
    @Bind(R.id.set_orders)
    SuperTextView setOrders;
    @Bind(R.id.set_agree)
    SuperTextView setAgree;
    @Bind(R.id.set_refund)
    SuperTextView setRefund;
    @Bind(R.id.set_push)
    SuperTextView setPush;
    @Bind(R.id.set_receipt)
    SuperTextView setReceipt;
    @Bind(R.id.top_bar_white)
    LinearLayout top_bar_white;
    @Bind(R.id.llset_overtime)
    LinearLayout llset_overtime;
    @Bind(R.id.et_overtime)
    EditText et_overtime;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_orderset;
    }

    @Override
    public void initView() {
        top_bar_white.setVisibility(View.VISIBLE);
        topBack.setVisibility(View.VISIBLE);
        topTitle.setText("订单设置");
    }

    @Override
    public void initData() {

        // Both ids come from shared preferences and go with every request; each write reads them
        // again.
        String shop_id = SPreTool.getInstance().getStringValue(this, "shop_id");
        String store_id = SPreTool.getInstance().getStringValue(this, "store_id");

        // An empty field name, value and overtime with "0" in the sixth slot is the request used
        // to load all settings; writes send "1" there.
        mainControl.getSettings_order(shop_id, store_id, "", "", "", "0", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load is only printed, so the switches keep their layout state and get
                // no listeners.
                System.out.println("response==" + e);
            }

            @Override
            public void onResponse(final String response, int id) {
                System.out.println("response==" + response);
                // A null or empty body is ignored; otherwise parsing and all view updates are
                // posted to the UI thread.
                if (response != null &&!response.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            SetOrderBean mSetOrderBean = gson.fromJson(response, SetOrderBean.class);
                            // A refusal carries no data: its message is shown and the switches stay
                            // as laid out, with no listeners.
                            if (mSetOrderBean.getData() == null) {
                                ToastUtils.showToast(mContext, mSetOrderBean.getMsg());
                                return;
                            }
                            // Each setting maps "0" to off and "1" to on; any other value leaves
                            // that switch as the layout set it.
                            if ("0".equals(mSetOrderBean.getData().getPeisong_auto_accept())) {
                                //配送订单
                                setPeisong.setSwitchIsChecked(false);
                            }else if("1".equals(mSetOrderBean.getData().getPeisong_auto_accept())){
                                setPeisong.setSwitchIsChecked(true);
                            }
                            if ("0".equals(mSetOrderBean.getData().getZiti_auto_accept())) {
                                // 自提订单
                                setOrders.setSwitchIsChecked(false);
                            }else if("1".equals(mSetOrderBean.getData().getZiti_auto_accept())){
                                setOrders.setSwitchIsChecked(true);
                            }
                            if ("0".equals(mSetOrderBean.getData().getBefore_auto_refund())) {
                                //同意退款
                                setAgree.setSwitchIsChecked(false);
                            } else if("1".equals(mSetOrderBean.getData().getBefore_auto_refund())){
                                setAgree.setSwitchIsChecked(true);
                            }
                            // This setting also drives the overtime row: off hides it and on shows
                            // it, matching what the switch listener does later.
                            if ("0".equals(mSetOrderBean.getData().getAfter_auto_refund())) {
                                //售后退款
                                setRefund.setSwitchIsChecked(false);
                                llset_overtime.setVisibility(View.GONE);
                            }else if("1".equals(mSetOrderBean.getData().getAfter_auto_refund())){
                                setRefund.setSwitchIsChecked(true);
                                llset_overtime.setVisibility(View.VISIBLE);
                            }
                            if ("0".equals(mSetOrderBean.getData().getMapp_app_notify_sound())) {
                                //推送提示
                                setPush.setSwitchIsChecked(false);
                            }else if("1".equals(mSetOrderBean.getData().getMapp_app_notify_sound())){
                                setPush.setSwitchIsChecked(true);
                            }
                            if ("0".equals(mSetOrderBean.getData().getMapp_app_notify_print())) {
                                //小票打印
                                setReceipt.setSwitchIsChecked(false);
                            }else if("1".equals(mSetOrderBean.getData().getMapp_app_notify_print())){
                                setReceipt.setSwitchIsChecked(true);
                            }
                            // The overtime text is also filled in before the listeners attach.
                            // Setting a switch's checked state can fire its change listener, so
                            // wiring them earlier would post each loaded value straight back to
                            // the server.
                            et_overtime.setText(mSetOrderBean.getData().getOver_time());
                            //初始状态设置完后再注册开关监听
                            setSwitch();
                        }
                    });
                }
            }
        });

        /**
         * 设置超时编辑监听
         */
        et_overtime.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action is handled; returning true consumes it, while
                // any other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The save sits inside this check, so the overtime value is sent only while
                    // the input method reports itself active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        // Passing true routes through setOderSet as value "1", which setSwitch
                        // then replaces with the box's trimmed text.
                        setOderSet("over_time",true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置页面开关
     */
    public void setSwitch() {
        /**
         * 配送订单
         */
        setPeisong.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOderSet("peisong_auto_accept", isChecked);
            }
        });
        /**
         * 自提设置
         */
        setOrders.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOderSet("ziti_auto_accept", isChecked);
            }
        });
        /**
         * 退款同意设置
         */
        setAgree.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOderSet("before_auto_refund", isChecked);
            }
        });

        /**
         * 售后退款
         */
        setRefund.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Besides saving the new state, the refund switch shows the overtime row when
                // turned on and hides it when turned off.
                setOderSet("after_auto_refund", isChecked);
                if (true == isChecked) {
                    llset_overtime.setVisibility(View.VISIBLE);
                }

                if (isChecked == false) {
                    llset_overtime.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 声音提示
         */
        setPush.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOderSet("mapp_app_notify_sound", isChecked);
            }
        });

        /**
         * 打印小票
         */
        setReceipt.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOderSet("mapp_app_notify_print", isChecked);
            }
        });
    }

    @OnClick(R.id.top_back)
    void top_back() {
        finish();
    }

    /**
     * Turns a switch state into the server's flag: true becomes "1" and false becomes "0". For
     * example, turning receipt printing off sends mapp_app_notify_print with "0".
     */
    private void setOderSet(String field_name, boolean istrue) {
        if (true == istrue) {
            setSwitch(field_name, "1");
        } else if (false == istrue) {
            setSwitch(field_name, "0");
        }
    }

    /**
     * 提交订单设置
     *
     * @param field_name 设置的字段名
     * @param field_value 字段值
     */
    private void setSwitch(final String field_name, String field_value) {
        // With no network, only the no-network toast is shown and no request is made.
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
        } else {
            String overtime = "";
            // For over_time, both the value and the overtime argument become the box's trimmed
            // text, e.g. " 30 " is sent as "30"; every other field sends an empty overtime.
            if("over_time".equals(field_name)){
                overtime=et_overtime.getText().toString().trim();
                field_value=overtime;
            }

            final String shop_id = SPreTool.getInstance().getStringValue(this, "shop_id");
            final String store_id = SPreTool.getInstance().getStringValue(this, "store_id");

            // Each request changes one field, with "1" in the sixth slot instead of the "0" used
            // by the load in initData.
            mainControl.getSettings_order(shop_id, store_id, field_name, "" + field_value, overtime, "1", new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed write is only printed; the user sees no message.
                    System.out.println("response==" + e);
                }

                @Override
                public void onResponse(final String response, int id) {
                    System.out.println("response==" + response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Whatever the reply's data entry holds is shown as text. A body
                                // that is not a JSON object, or that has no data key, throws
                                // JSONException and shows no toast.
                                JSONObject res = new JSONObject(response);
                                String data = res.getString("data");
                                ToastUtils.showToast(mContext, "" + data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }
}
