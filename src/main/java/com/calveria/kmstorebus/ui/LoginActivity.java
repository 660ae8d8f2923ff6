/*
 * Runs the login screen. It fills in the saved phone number and a locally drawn captcha, checks
 * the input when login is tapped, and sends phone and password through mainControl. On success it
 * stores shop and store details in preferences, registers a push alias shop_id_store_id with JPush
 * and opens MainActivity. On failure it counts the rejection, and from the third one the captcha
 * row is shown on the next tap. The alias is set through mHandler, so a timeout reported to
 * mAliasCallback can be retried by posting the same message again after 60 seconds.
 */
package com.calveria.kmstorebus.ui;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.Confirm;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.google.gson.Gson;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.UserBean;
import com.calveria.kmstorebus.util.CodeUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Set;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.login_phone)
    EditText loginPhone;
    @Bind(R.id.login_code)
    EditText loginCode;
    @Bind(R.id.login_rushcode)
    ImageView loginRushcode;
    @Bind(R.id.iv_showCode)
    ImageView iv_showCode;
    @Bind(R.id.login_pwd)
    EditText loginPwd;
    @Bind(R.id.login_ok)
    Button loginOk;
    @Bind(R.id.base_loading)
    LinearLayout base_loading;

    /**
     * Code drawn in the current captcha bitmap. It is replaced whenever a new bitmap is made and
     * compared exactly, case included, with the typed code.
     */
    private String realCode;
    @Bind(R.id.login_llcode)
    LinearLayout login_llcode;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    /**
     * Number of logins the server rejected. It is never reset, so once it reaches 3 every later
     * tap shows the captcha row.
     */
    int count = 0;

    @Override
    public void initView() {
        topTitle.setText("登录");
        iv_showCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
        realCode = CodeUtils.getInstance().getCode();
        iv_showCode.setOnClickListener(this);
        loginRushcode.setOnClickListener(this);
        loginOk.setOnClickListener(this);
        base_loading.setVisibility(View.GONE);
        // Prefills the phone number saved by the last successful login in setLogin.
        String phone = SPreTool.getInstance().getStringValue(LoginActivity.this, "login_phone");
        if (phone != null && !"".equals(phone)) {
            loginPhone.setText(phone);
        }
        loginCode.setText("");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping either the image or the refresh icon draws a new captcha and replaces
            // realCode.
            case R.id.iv_showCode:
                iv_showCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                realCode = CodeUtils.getInstance().getCode();//更换验证码
                break;
            case R.id.login_rushcode:
                iv_showCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                realCode = CodeUtils.getInstance().getCode();//更换验证码
                break;
            case R.id.login_ok:
                // Without a network it returns before the spinner is shown, so there is nothing to
                // hide.
                if (!Confirm.isNetwork(mContext)) {
                    ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
                    return;
                }
                // The spinner is shown first, and each failed check below hides it again before
                // returning.
                base_loading.setVisibility(View.VISIBLE);
                if (3 <= count) {
                    login_llcode.setVisibility(View.VISIBLE);
                }
                String phone = loginPhone.getText().toString().trim();
                String code = loginCode.getText().toString().trim();
                String pwd = loginPwd.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入账号!");
                    base_loading.setVisibility(View.GONE);
                    return;
                }
                if (pwd.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入密码!");
                    base_loading.setVisibility(View.GONE);
                    return;
                }
                // The captcha is required only while its row is visible; while the row is hidden,
                // setLogin is called with phone and password alone.
                if (login_llcode.getVisibility() == View.VISIBLE && code.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入验证码!");
                    base_loading.setVisibility(View.GONE);
                    return;
                }
                if (login_llcode.getVisibility() == View.VISIBLE) {
                    // A wrong captcha hides the spinner but leaves count unchanged, because only
                    // server rejections increase it.
                    if (code.equals(realCode)) {
                        setLogin(phone, pwd);
                    } else {
                        base_loading.setVisibility(View.GONE);
                        ToastUtils.showToast(mContext, "验证码错误");
                    }
                } else {
                    setLogin(phone, pwd);
                }

                break;
        }
    }


    /**
     * phone and pwd are final so the callbacks can use them. The phone is saved for the next
     * launch only after the server accepts it.
     */
    public void setLogin(final String phone, final String pwd) {

        mainControl.getLogin(phone, pwd, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("------>" + e);

                base_loading.setVisibility(View.GONE);

                ToastUtils.showToast(mContext, "服务器异常！");
            }

            @Override
            public void onResponse(final String response, int id) {
                DebugLogs.e("------>" + response);
                // The response is handled inside runOnUiThread, where views can be changed and the
                // next activity started.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        base_loading.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        UserBean bean = gson.fromJson(response, UserBean.class);
                        // Success is the code "1"; any other code counts as a failure and shows
                        // the server's message. For example, three rejections take count from 0 to
                        // 3, and the next tap reveals the captcha row.
                        if (response != null && "1".equals(bean.getCode())) {

                            String shop_id = bean.getData().getShop_id();
                            String store_id = bean.getData().getStore_id();
                            String head = bean.getData().getStoreInfo().getLogo();
                            String shopnam = bean.getData().getStoreInfo().getName();
                            String shopaddress = bean.getData().getStoreInfo().getAddress();
                            SPreTool.getInstance().putValue(LoginActivity.this, "shop_id", shop_id);
                            SPreTool.getInstance().putValue(LoginActivity.this, "store_id", store_id);
                            SPreTool.getInstance().putValue(LoginActivity.this, "head", head);
                            SPreTool.getInstance().putValue(LoginActivity.this, "shopnam", shopnam);
                            SPreTool.getInstance().putValue(LoginActivity.this, "shopaddress", shopaddress);

                            SPreTool.getInstance().putValue(LoginActivity.this, "login_phone", phone);
                            // For example, shop_id "12" and store_id "7" give the alias "12_7".
                            String jpush_shop = shop_id + "_" + store_id;
                            DebugLogs.e("---->" + jpush_shop);

                            JPushInterface jpush = new JPushInterface();
                            // Push is resumed if it was stopped, before the alias is set.
                            if (true == jpush.isPushStopped(mContext)) {
                                jpush.resumePush(getApplicationContext());
                            }

                            // The alias is set through mHandler rather than directly, so a timeout
                            // retry can reuse the same message path.
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, jpush_shop));

                            // finish() removes the login screen, so Back from MainActivity does
                            // not return to it.
                            showActivity(MainActivity.class);
                            finish();
                        } else {
                            count++;
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }


                });

            }
        });
    }

    public String TAG = "LoginJPush";

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                // Code 6002 is the timeout case: the same alias is posted again after 60,000 ms,
                // and this repeats on each timeout. All other non-zero codes are only logged.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };
    /**
     * The what value mHandler matches to run setAliasAndTags.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // Passes null for tags, so only the alias is set, and the result goes to
                    // mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
}
