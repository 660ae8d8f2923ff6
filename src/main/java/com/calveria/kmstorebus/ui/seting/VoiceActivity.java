/*
 * Shows a settings screen of order and notification switches plus post_fee and post_dist values,
 * loads their state from the server and posts each change back one field at a time. initData sends
 * two reads. The first fills the order switches and the overtime text; the second fills
 * peisong_voice and the fee and distance labels. Each response attaches change listeners only
 * after it has set its switches, so loading never triggers a write. Every write goes through
 * setSwitch(String, String), which reads shop_id and store_id from SPreTool and calls
 * getSettings_order with one field name and value. Two AlertView dialogs, built once in initData,
 * collect the fee and distance text and send it the same way.
 */
package com.calveria.kmstorebus.ui.seting;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.PeiSongBean;
import com.calveria.kmstorebus.bean.SetOrderBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置--消息与声音
 *
 */
public class VoiceActivity extends BaseActivity {


    @Bind(R.id.top_bar_white)
    LinearLayout top_bar_white;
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
    @Bind(R.id.llset_overtime)
    LinearLayout llset_overtime;
    @Bind(R.id.et_overtime)
    EditText et_overtime;
    @Bind(R.id.peisong_money)
    SuperTextView peisong_money;
    @Bind(R.id.peisong_distance)
    SuperTextView peisong_distance;
    @Bind(R.id.peisong_voice)
    SuperTextView peisong_voice;

    private int isBox = 0;
    /**
     * Built by showAlert; clickListener compares the clicked object against this reference to know
     * the click came from this dialog.
     */
    AlertView mAlertViewExt;//窗口拓展例子
    AlertView mAlertViewExtdis;//窗口拓展例子
    /**
     * Text field inside mAlertViewExt's extension layout; clickListener reads it on confirm.
     */
    EditText etName;
    EditText etNamedis;
    /**
     * Shared by both dialogs' focus listeners and close methods. It is assigned in showAlert and
     * again in showAlertDistance, so it is null until initData reaches them.
     */
    InputMethodManager imm;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_voice;
    }

    @Override
    public void initView() {
        top_bar_white.setVisibility(View.VISIBLE);
        topBack.setVisibility(View.VISIBLE);
        topTitle.setText("设置");
    }

    /**
     * Starts both reads, wires the overtime Done key, then builds both dialogs. The reads return
     * asynchronously, so all listeners on the switches are attached inside the responses, not
     * here.
     */
    @Override
    public void initData() {
        String shop_id = SPreTool.getInstance().getStringValue(this, "shop_id");
        String store_id = SPreTool.getInstance().getStringValue(this, "store_id");


        // Here the field name, value and overtime are empty and the flag is "0". The writes in
        // setSwitch(String, String) pass a field name, its value and "1".
        mainControl.getSettings_order(shop_id, store_id, "", "", "", "0", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                System.out.println("response==" + e);
            }

            @Override
            public void onResponse(final String response, int id) {
                System.out.println("response==" + response);
                // A null or empty body is ignored. The order switches then keep their layout state
                // and get no listeners, so none of them can send a change.
                if (response != null && !response.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            SetOrderBean bean = gson.fromJson(response, SetOrderBean.class);
                            // A refusal carries no data: its message is shown and the switches stay
                            // as laid out, with no listeners.
                            if (bean.getData() == null) {
                                ToastUtils.showToast(mContext, bean.getMsg());
                                return;
                            }
                            // Each server field maps "0" to off and "1" to on; any other value,
                            // including null, leaves the switch in its layout state. Setting
                            // switches here sends nothing, because setSwitch() has not attached
                            // listeners yet.
                            if ("0".equals(bean.getData().getPeisong_auto_accept())) {
                                setPeisong.setSwitchIsChecked(false);
                            } else if ("1".equals(bean.getData().getPeisong_auto_accept())) {
                                setPeisong.setSwitchIsChecked(true);
                            }
                            if ("0".equals(bean.getData().getZiti_auto_accept())) {
                                setOrders.setSwitchIsChecked(false);
                            } else if ("1".equals(bean.getData().getZiti_auto_accept())) {
                                setOrders.setSwitchIsChecked(true);
                            }
                            if ("0".equals(bean.getData().getBefore_auto_refund())) {
                                setAgree.setSwitchIsChecked(false);
                            } else if ("1".equals(bean.getData().getBefore_auto_refund())) {
                                setAgree.setSwitchIsChecked(true);
                            }
                            // The overtime row follows the refund switch: it is shown only for
                            // "1", hidden for "0" and left as it is otherwise.
                            if ("0".equals(bean.getData().getAfter_auto_refund())) {
                                setRefund.setSwitchIsChecked(false);
                                llset_overtime.setVisibility(View.GONE);
                            } else if ("1".equals(bean.getData().getAfter_auto_refund())) {
                                setRefund.setSwitchIsChecked(true);
                                llset_overtime.setVisibility(View.VISIBLE);
                            }
                            if ("0".equals(bean.getData().getMapp_app_notify_sound())) {
                                setPush.setSwitchIsChecked(false);
                            } else if ("1".equals(bean.getData().getMapp_app_notify_sound())) {
                                setPush.setSwitchIsChecked(true);
                            }
                            if ("0".equals(bean.getData().getMapp_app_notify_print())) {
                                setReceipt.setSwitchIsChecked(false);
                            } else if ("1".equals(bean.getData().getMapp_app_notify_print())) {
                                setReceipt.setSwitchIsChecked(true);
                            }
                            // Filling the text sends nothing, because et_overtime has only an
                            // editor-action listener.
                            et_overtime.setText(bean.getData().getOver_time());
                            // Listeners are attached last; this order keeps the values just set
                            // from being written back.
                            setSwitch();
                        }
                    });
                }
            }
        });
        // Attached at once rather than after the load, because typing alone writes nothing; only
        // the Done action sends the text.
        et_overtime.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {//点击完成键时提交超时时间
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);//通过系统获取一个InputMethodManager实例操作软盘
                    // When the input method manager reports no active input, the keyboard is not
                    // hidden and the overtime is not sent, yet Done is still consumed by returning
                    // true.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        //隐藏软键盘
                        setOderSet("over_time", true);
                    }
                    return true;
                }
                return false;
            }
        });
        // Cleared before the delivery read, so a failed or refused load leaves it off. No listener
        // exists yet, so this sends nothing.
        peisong_voice.setSwitchIsChecked(false);
        mainControl.getSettings_delivery(shop_id, store_id, "", "", "0", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                System.out.println("response==" + e);
            }

            @Override
            public void onResponse(final String response, int id) {
                System.out.println("response==" + response);
                if (response != null && !response.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            PeiSongBean bean = gson.fromJson(response, PeiSongBean.class);
                            if (bean.getData() == null) {
                                ToastUtils.showToast(mContext, bean.getMsg());
                                return;
                            }
                            if ("0".equals(bean.getData().getIs_post())) {
                                peisong_voice.setSwitchIsChecked(false);
                            } else if ("1".equals(bean.getData().getIs_post())) {
                                peisong_voice.setSwitchIsChecked(true);
                            }
                            // Values are shown as received with a unit appended; for example,
                            // post_fee "5" shows "5元" and post_dist "3000" shows "3000m".
                            peisong_money.setRightString(bean.getData().getPost_fee() + "元");
                            peisong_distance.setRightString(bean.getData().getPost_dist() + "m");


                            // Attached only after the switch is set from the response, so the load
                            // sends no is_post write. Each later toggle sends "1" or "0" through
                            // the same order-settings call.
                            peisong_voice.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (true == isChecked) {
                                        setSwitch("is_post", "1");
                                    } else if (!isChecked) {
                                        setSwitch("is_post", "0");
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
        // Both dialogs are built once here; the click handlers only show them.
        showAlert();
        showAlertDistance();
    }


    /**
     * Wires each order switch to write its own field. It must run after the switches are set from
     * the server, or the initial values would be posted back. The refund switch's listener also
     * shows or hides the overtime row.
     */
    public void setSwitch() {
        setPeisong.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                setOderSet("peisong_auto_accept", isChecked);

            }
        });

        setOrders.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOderSet("ziti_auto_accept", isChecked);
            }
        });
        setAgree.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOderSet("before_auto_refund", isChecked);
            }
        });
        // The request is sent before the row changes. The call is asynchronous, so the row shows
        // or hides at once, whatever the server answers.
        setRefund.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOderSet("after_auto_refund", isChecked);
                if (true == isChecked) {
                    llset_overtime.setVisibility(View.VISIBLE);
                }
                if (!isChecked) {
                    llset_overtime.setVisibility(View.GONE);
                }
            }
        });
        setPush.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOderSet("mapp_app_notify_sound", isChecked);
            }
        });
        setReceipt.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setOderSet("mapp_app_notify_print", isChecked);
            }
        });
    }

    //根据开关状态提交设置项
    private void setOderSet(String field_name, boolean istrue) {
        // true becomes "1" and false becomes "0". For over_time, setSwitch(String, String)
        // replaces that "1" with the field's text.
        if (true == istrue) {
            setSwitch(field_name, "1");
        } else if (!istrue) {
            setSwitch(field_name, "0");
        }
    }

    /**
     * Sends one field to the server. Without a network it only shows a toast and sends nothing,
     * while the switch keeps the position the user gave it.
     */
    private void setSwitch(String field_name, String field_value) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
        } else {
            String overtime = "";
            // For over_time the value comes from et_overtime, trimmed, and is sent both as the
            // value and in the overtime argument. For example, text " 30 " gives field_value "30"
            // and overtime "30". Every other field sends overtime as "".
            if ("over_time".equals(field_name)) {
                overtime = et_overtime.getText().toString().trim();
                field_value = overtime;
            }
            String shop_id = SPreTool.getInstance().getStringValue(this, "shop_id");
            String store_id = SPreTool.getInstance().getStringValue(this, "store_id");
            // shop_id and store_id are read again at send time instead of being kept from
            // initData.
            mainControl.getSettings_order(shop_id, store_id, field_name, "" + field_value, overtime, "1", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    System.out.println("response==" + e);
                }

                @Override
                public void onResponse(final String response, int id) {
                    System.out.println("response==" + response);

                    // The reply is parsed on the UI thread and its "data" entry is shown as a
                    // toast. A body that is not JSON, or has no "data", throws JSONException; the
                    // stack trace is printed and no toast appears.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(response);
                                String data = object.getString("data");
                                ToastUtils.showToast(mContext, data + "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the post_fee dialog without showing it: an AlertView with one confirm button, with
     * the alertext_form layout added below its message. peisong_money() shows it, and
     * clickListener reads etName on confirm.
     */
    public void showAlert() {
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mAlertViewExt = new AlertView("提示", "请输入配送费用的金额！", "取消", null, new String[]{"确认"}, this, AlertView.Style.Alert, clickListener);

        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);

        etName = (EditText) extView.findViewById(R.id.etName);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The dialog is lifted by 120 only while etName has focus and the input method is
                // active. Losing focus or an inactive input method sets it back to 0.
                boolean isOpen = imm.isActive();
//                isOpen若返回true，则表示输入法打开
                mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                System.out.println(isOpen);
            }
        });

        mAlertViewExt.addExtView(extView);

    }

    /**
     * Follows the same steps as showAlert but with its own dialog, text field and listener, so the
     * fee and distance inputs share no state except imm.
     */
    public void showAlertDistance() {
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mAlertViewExtdis = new AlertView("提示", "请输入配送范围！", "取消", null, new String[]{"确认"}, this, AlertView.Style.Alert, clickListenerdis);

        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);

        etNamedis = (EditText) extView.findViewById(R.id.etName);
        etNamedis.setHint("请输入配送的距离：1m");
        etNamedis.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                mAlertViewExtdis.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                System.out.println(isOpen);
            }
        });

        mAlertViewExtdis.addExtView(extView);
    }

    OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            closeKeyboard();
            // The listener fires for every button, including cancel, and closes the keyboard
            // first. Only a non-cancel click on this dialog reads the text. Empty text shows a
            // toast and sends nothing. Any other text is sent untrimmed as post_fee; for example,
            // "12" goes out as value "12" with overtime "".
            if (o == mAlertViewExt && position != AlertView.CANCELPOSITION) {
                String name = etName.getText().toString();
                if (name.isEmpty()) {
                    ToastUtils.showToast(mContext, "啥都没填呢");
                } else {


                    setSwitch("post_fee", name);

                }
            }
        }
    };
    OnItemClickListener clickListenerdis = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            closeKeyboarddis();
            // Applies the same checks to the distance dialog; a confirmed non-empty entry is sent
            // as post_dist.
            if (o == mAlertViewExtdis && position != AlertView.CANCELPOSITION) {
                String name = etNamedis.getText().toString();
                if (name.isEmpty()) {
                    ToastUtils.showToast(mContext, "啥都没填呢");
                } else {

                    setSwitch("post_dist", name);
                }
            }
        }
    };

    /**
     * Hides the keyboard opened for etName and undoes any 120 lift that the focus listener
     * applied.
     */
    private void closeKeyboard() {
        //关闭软键盘
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        //恢复位置
        mAlertViewExt.setMarginBottom(0);
    }

    private void closeKeyboarddis() {
        //关闭软键盘
        imm.hideSoftInputFromWindow(etNamedis.getWindowToken(), 0);
        //恢复位置
        mAlertViewExtdis.setMarginBottom(0);
    }

    /**
     * Shows the dialog built by showAlert, so it relies on initData having run.
     */
    @OnClick(R.id.peisong_money)
    void peisong_money() {
        isBox = 1;
        mAlertViewExt.show();
    }

    @OnClick(R.id.peisong_distance)
    void peisong_distance() {
        isBox = 2;
        mAlertViewExtdis.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the screen. Switch changes have already been sent as they were made, but text typed
     * in et_overtime without pressing Done is never sent.
     */
    @OnClick(R.id.top_back)
    void top_back() {
        finish();
    }


}
