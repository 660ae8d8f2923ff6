/*
 * Shows and edits a store's delivery settings: the delivery switch, the fee and the range.
 * initData reads shop_id and store_id from stored preferences, asks
 * mainControl.getSettings_delivery for the current values, fills the three rows and only then
 * attaches the switch listener. Tapping the fee or range row opens an input dialog. A confirmed
 * non-empty entry, or a flip of the switch, goes through setSwitch, which sends one field name and
 * value through the same call. After a fee or range save, the page reloads through initData, which
 * also rebuilds both dialogs.
 */
package com.calveria.kmstorebus.ui.seting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PeiSongActivity extends BaseActivity {


    @Bind(R.id.top_back)
    TextView topBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.peisong_money)
    SuperTextView peisong_money;
    @Bind(R.id.peisong_distance)
    SuperTextView peisong_distance;
    @Bind(R.id.peisong_voice)
    SuperTextView peisong_voice;
    @Bind(R.id.top_bar_white)
    LinearLayout top_bar_white;
    private int isBox = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_peisong;
    }

    @Override
    public void initView() {
        top_bar_white.setVisibility(View.VISIBLE);
        topBack.setVisibility(View.VISIBLE);
        topTitle.setText("配送设置");
    }

    @Override
    public void initData() {
        // Shows the switch as off until the server reply arrives. The listener of an earlier load
        // (a reload after a fee or range save) is taken off first, so this does not send an update.
        peisong_voice.setSwitchCheckedChangeListener(null);
        peisong_voice.setSwitchIsChecked(false);
        // This load passes an empty field name and value with "0". setSwitch passes a real field
        // and "1".
        String shop_id = SPreTool.getInstance().getStringValue(this, "shop_id");
        String store_id = SPreTool.getInstance().getStringValue(this, "store_id");
        mainControl.getSettings_delivery(shop_id, store_id, "", "", "0", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only prints the exception. The rows are not changed, and the
                // switch stays off with no listener.
                System.out.println("response==" + e);
                //获取数据失败加载失败

            }

            @Override
            public void onResponse(final String response, int id) {
                System.out.println("response==" + response);
                // A null or empty body is ignored in the same way. Parsing and view updates run on
                // the UI thread through runOnUiThread.
                if (response != null && !response.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            PeiSongBean peiSongBean = gson.fromJson(response, PeiSongBean.class);
                            // A refusal carries no data: its message is shown and the switch stays
                            // off, with no listener.
                            if (peiSongBean.getData() == null) {
                                ToastUtils.showToast(mContext, peiSongBean.getMsg());
                                return;
                            }

                            // Only "0" and "1" are handled. Any other is_post value leaves the
                            // switch off, as set at the start of initData.
                            if ("0".equals(peiSongBean.getData().getIs_post())) {
                                peisong_voice.setSwitchIsChecked(false);
                            } else if ("1".equals(peiSongBean.getData().getIs_post())) {
                                peisong_voice.setSwitchIsChecked(true);

                            }
                            // Values are shown as received with a unit added. For example,
                            // post_fee "5" and post_dist "3000" give "5元" and "3000m".
                            peisong_money.setRightString(peiSongBean.getData().getPost_fee() + "元");
                            peisong_distance.setRightString(peiSongBean.getData().getPost_dist() + "m");
                            // The listener is attached after the switch shows the loaded value, so
                            // loading does not send that value back. From then on, each flip sends
                            // is_post as "1" or "0".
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
        // Both dialogs are built on every initData call, reloads included. Each call replaces
        // mAlertViewExt, mAlertViewExtdis and their text fields with new, empty ones.
        showAlert();
        showAlertDistance();
    }

    @OnClick(R.id.top_back)
    void top_back() {
        finish();
    }


    /**
     * These are the dialog and text-field pairs for the fee (no suffix) and the range (dis
     * suffix). The click listeners compare the clicked dialog against the current one.
     */
    AlertView mAlertViewExt;
    AlertView mAlertViewExtdis;
    EditText etName;//拓展View内容
    EditText etNamedis;//拓展View内容
    InputMethodManager imm;

    /**
     * 配送费
     */
    public void showAlert() {
        // imm is shared by both dialogs and both close helpers. Each builder assigns it again.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Besides cancel, the dialog has one confirm button, and its clicks go to clickListener.
        mAlertViewExt = new AlertView("提示", "请输入配送费用的金额！" , "取消", null, new String[]{"确认"}, this, AlertView.Style.Alert, clickListener);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        etName = (EditText) extView.findViewById(R.id.etName);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The dialog is lifted by 120 only while the input method is active and the field
                // has focus. Otherwise the margin returns to 0; for example, losing focus with the
                // keyboard open still gives 0.
                boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
                mAlertViewExt.setMarginBottom(isOpen&&hasFocus ?120:0);
                System.out.println(isOpen);
            }
        });
        mAlertViewExt.addExtView(extView);
    }

    /**
     * 配送范围
     */
    public void showAlertDistance() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The range dialog inflates the same form layout as the fee dialog and finds etName inside
        // its own copy. It sets its own hint and sends clicks to clickListenerdis.
        mAlertViewExtdis = new AlertView("提示", "请输入配送范围！", "取消", null, new String[]{"确认"}, this, AlertView.Style.Alert, clickListenerdis);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        etNamedis = (EditText) extView.findViewById(R.id.etName);
        etNamedis.setHint("请输入配送的距离：1m");
        etNamedis.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
                mAlertViewExtdis.setMarginBottom(isOpen&&hasFocus ?120:0);
                System.out.println(isOpen);
            }
        });
        mAlertViewExtdis.addExtView(extView);
    }

    /**
     * Hides the keyboard using the fee field's window token and removes the lift set by the focus
     * listener. It runs on every button press, cancel included.
     */
    private void closeKeyboard() {
        //关闭软键盘
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        //恢复位置
        mAlertViewExt.setMarginBottom(0);
    }

    /**
     * Does the same as closeKeyboard, but for the range field and dialog.
     */
    private void closeKeyboarddis() {
        //关闭软键盘
        imm.hideSoftInputFromWindow(etNamedis.getWindowToken(), 0);
        //恢复位置
        mAlertViewExtdis.setMarginBottom(0);
    }

    OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            closeKeyboard();
            // Acts only when the click comes from the current fee dialog and the button was not
            // cancel, so cancel just closes the keyboard.
            if (o == mAlertViewExt && position != AlertView.CANCELPOSITION) {
                String name = etName.getText().toString();
                // Empty text is refused with a toast. Any other text is sent as post_fee exactly
                // as typed.
                if(name.isEmpty()){
                    ToastUtils.showToast(mContext, "啥都没填呢");
                }else{
                    setSwitch("post_fee", name);
                }
            }
        }
    };

    OnItemClickListener clickListenerdis = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            closeKeyboarddis();
            // Mirrors the fee handler for the range dialog, sending the text as post_dist.
            if (o == mAlertViewExtdis && position != AlertView.CANCELPOSITION) {
                String name = etNamedis.getText().toString();
                if(name.isEmpty()){
                    ToastUtils.showToast(mContext, "啥都没填呢");
                }else{
                    setSwitch("post_dist", name);
                }
            }
        }
    };

    @OnClick(R.id.peisong_money)
    void peisong_money() {
        // Opens the dialog built by the latest showAlert call.
        isBox = 1;
        mAlertViewExt.show();
    }

    @OnClick(R.id.peisong_distance)
    void peisong_distance() {
        isBox = 2;
        mAlertViewExtdis.show();
    }

    private void setSwitch(final String field_name, final String field_value) {
        // Without a network, a toast is shown and nothing is sent. A switch flip therefore stays
        // on screen as the user set it.
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
        } else {
            String shop_id = SPreTool.getInstance().getStringValue(this, "shop_id");
             String store_id = SPreTool.getInstance().getStringValue(this, "store_id");
            // Uses the same ids as initData. field_name picks the setting to change, and the
            // trailing "1" differs from the "0" used by the load.
            mainControl.getSettings_delivery(shop_id, store_id, field_name, field_value, "1", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    System.out.println("response==" + e);
                    //获取数据失败加载失败

                }

                @Override
                public void onResponse(final String response, int id) {
                    System.out.println("response==" + response);
                    // Any non-empty reply moves on; its content is only printed.
                    if (response != null && !response.isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                System.out.println("field_name==" + field_name);

                                // A fee or range change reloads the page so the rows show the
                                // server's values. An is_post change does not reload, because the
                                // switch already shows the new state and initData would first
                                // reset it to off.
                                if (!"is_post".equals(field_name)) {
                                    initData();
                                }

                            }
                        });
                    }
                }

            });
        }
    }
}
