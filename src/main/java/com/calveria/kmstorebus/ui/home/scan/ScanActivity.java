/*
 * Camera scanning screen that reads a code and sends it to the server in one of two modes. When
 * the starting intent carries both price and payType, a scanned code is submitted as a payment;
 * otherwise it is looked up, and the returned type either opens WriteOffActivity or a dialog where
 * the user picks items to redeem. The scanner view is started in initView and onStart, stopped in
 * onStop and released in onDestroy, and each result path that wants another read calls startSpot
 * again. Results that come back under the gallery request code are decoded off the main thread and
 * shown as a toast.
 */
package com.calveria.kmstorebus.ui.home.scan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.jalbevik.api.AppJson;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtil;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.DialogHighQrcodeAdapter;
import com.calveria.kmstorebus.bean.VerificationCodeBean;
import com.sdsmdg.tastytoast.TastyToast;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanActivity.class.getSimpleName();
    /**
     * Request code checked in onActivityResult to pick out the gallery-image result from any other
     * result.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    @Bind(R.id.top_back)
    TextView top_back;

    @Bind(R.id.top_title)
    TextView topTitle;

    @Bind(R.id.zxingview)
    QRCodeView mQRCodeView;

    @Bind(R.id.open_flashlight)
    Button open_flashlight; // 手电筒

    /**
     * Holds the latest instance, assigned in initView and cleared at its destroy, so other classes
     * can reach the running scanner.
     */
    public static ScanActivity activity;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_scan;
    }

    /**
     * Flashlight state: 1 means off and 2 means on; setOpen_flashlight flips between them and
     * swaps the button image to match.
     */
    private int isflsh = 1;


    @Override
    public void initView() {
        activity = this;
        topTitle.setText("扫一扫");
        top_back.setVisibility(View.VISIBLE);
        // Setting the delegate before startSpot means the first decoded code already has a
        // receiver in onScanQRCodeSuccess.
        mQRCodeView.setDelegate(this);

        mQRCodeView.startSpot();
    }

    @OnClick({R.id.open_flashlight})
    void setOpen_flashlight() {
        // The field starts at 1, so the first tap turns the light on; a value other than 1 or 2
        // would match neither branch and change nothing.
        if (1 == isflsh) {
            mQRCodeView.openFlashlight();
            open_flashlight.setBackgroundResource(R.drawable.btn_light_on);
            isflsh = 2;
        } else if (2 == isflsh) {
            mQRCodeView.closeFlashlight();
            open_flashlight.setBackgroundResource(R.drawable.btn_light_off);
            isflsh = 1;
        }
    }

    private String price;
    private String payType;

    @Override
    public void initData() {
        // Either extra may be absent and leave its field null; payment mode needs both, so a price
        // without payType falls back to code lookup.
        price = getIntent().getStringExtra("price");
        payType = getIntent().getStringExtra("payType");

    }



    @OnClick({R.id.top_back})
    void top_back() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is reopened on each start because onStop releases it; showing the scan
        // rectangle and calling startSpot resume decoding when the screen returns.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // Stopping the camera before super.onStop frees it as the activity leaves the foreground,
        // pairing with startCamera in onStart.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released first; the static reference is cleared only while it still
        // points here, so a newer instance that replaced it keeps its entry.
        mQRCodeView.onDestroy();
        if (activity == this) activity = null;
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // 200 milliseconds of vibration as feedback for a read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // Vibration comes before the request, so the user feels the read at once, whatever the
        // server answers later.
        vibrate();
        setShowActiviy(result);
    }

    /**
     * 处理扫码结果：有价格和支付方式时发起收款，否则查询核销码
     */
    public void setShowActiviy(final String result) {
        // Payment mode. Code "1" closes the screen with a success toast, "0" shows the server
        // message and scans again, and other codes do nothing.
        if (price != null && payType != null) {
            DebugLogs.e("核销==code" + result + "=price=" + price + "=http://action=http://" + payType);
            mainControl.getToPay(price, result, payType + "", new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    DebugLogs.e("错误=" + e);
                    TastyToast.makeText(mContext, "网络异常，请重试!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    // Resuming spotting after a network error lets the user scan again without
                    // reopening the screen.
                    mQRCodeView.startSpot();
                }

                @Override
                public void onResponse(final String response, int id) {
                    DebugLogs.e("数据=" + response);
                    if (response != null) {
                        // The reply is handled inside runOnUiThread, so the toasts, finish and
                        // startSpot all run on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if ("1".equals(AppJson.getCode(response))) {
                                        TastyToast.makeText(mContext, AppJson.getMsg(response), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                        finish();
                                    } else if ("0".equals(AppJson.getCode(response))) {
                                        TastyToast.makeText(mContext, AppJson.getMsg(response), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                                        mQRCodeView.startSpot();
                                    }

                                } catch (JSONException e) {
                                    // A reply that AppJson cannot parse only prints a stack trace;
                                    // no toast appears and spotting does not resume.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        } else if (result != null) {
            // Lookup mode, used when either extra is missing; a null result skips both branches,
            // so nothing is sent and spotting does not resume.
            mainControl.getScan(result, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    DebugLogs.e("异常==" + e);
                    mQRCodeView.startSpot();
                }

                @Override
                public void onResponse(final String response, int id) {
                    DebugLogs.e("数二维码据==" + response);
                    if (response != null) {
                        // Spotting resumes for any non-null reply before its code is checked, so
                        // the scanner is reading again before WriteOffActivity or the dialog
                        // appears.
                        mQRCodeView.startSpot();
                        try {
                            if ("1".equals(AppJson.getCode(response))) {
                                // The reply is parsed into VerificationCodeBean only after the
                                // code check; data.type then decides: "1" opens WriteOffActivity
                                // with the code and raw reply, "2" opens the item dialog, and any
                                // other type does nothing.
                                final VerificationCodeBean codeBean = gson.fromJson(response, VerificationCodeBean.class);
                                if ("1".equals(codeBean.getData().getType())) {
                                    Intent intent = new Intent();
                                    intent.setClass(ScanActivity.this.mContext, WriteOffActivity.class);
                                    intent.putExtra("code", result); // 二维码
                                    intent.putExtra("response", response); // 数据
                                    startActivity(intent);
                                } else if ("2".equals(codeBean.getData().getType())) {
                                    List<VerificationCodeBean.DataBean.AssortBean> assortBeans = codeBean.getData().getAssort();
                                    // A missing or empty assort list gives the dialog nothing to
                                    // choose from, so a toast is shown instead.
                                    if (assortBeans != null && assortBeans.size() > 0) {
                                        showHighMdAlert(result,assortBeans); // 核销弹出框
                                    } else {
                                        ToastUtil.showToast(ScanActivity.this.mContext, "数据异常");
                                    }
                                }
                            } else if ("0".equals(AppJson.getCode(response))) {
                                ToastUtil.showToast(ScanActivity.this.mContext, AppJson.getMsg(response));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }


    }

    /**
     * Holds the last selection as a JSON array of item_id/num/last_num, rebuilt on every checkbox
     * change and, from the confirming dialog's own list, on confirm.
     */
    String extra = null;
    /**
     * Written by a dialog's refresh listener and read when a confirm button sends its request; it
     * starts empty and becomes "[]" when a rebuild finds no selected item.
     */
    String data = ""; // 核销数据

    /**
     * Shows a dialog listing the assort items for a scanned code. Each selection change reported
     * by the adapter rebuilds the selection into data, and confirming sends the code with that
     * selection through getPickAssort.
     */
    public void showHighMdAlert(final String code, final List<VerificationCodeBean.DataBean.AssortBean> assortBeans) {

        // Each dialog keeps its own reference, so a code read while it is open cannot make its
        // buttons close another dialog.
        final Dialog alert = new AlertDialog.Builder(this).create();
        // show comes before setContentView because an AlertDialog fills its window when first
        // shown, which would replace a layout set earlier.
        alert.show();
        Window window = alert.getWindow();
        window.setContentView(R.layout.dialog_highqrcode);
        window.setBackgroundDrawableResource(android.R.color.transparent);  // 透明背景

        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); //这行很重要，若没有，对话框不会弹起键盘
        ListView listView = (ListView) window.findViewById(R.id.highqrcode_recly_view); // 列表
        Button bt_re_ok = (Button) window.findViewById(R.id.bt_highqrcodere_ok); // 确定按钮
        ImageView bt_close_diss = (ImageView) window.findViewById(R.id.iv_hight_close); // 关闭按钮

        // The adapter and the confirm handler share the same assortBeans list, so on confirm the
        // listener reads whatever isSelect values the items hold at that moment.
        DialogHighQrcodeAdapter mAdapter = new DialogHighQrcodeAdapter(this, assortBeans);
        listView.setAdapter(mAdapter);
        final DialogHighQrcodeAdapter.OnResfreshListener listener = new DialogHighQrcodeAdapter.OnResfreshListener() {
            @Override
            public void onResfresh(boolean isSelect, List<VerificationCodeBean.DataBean.AssortBean> list) {
                try {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        // Only selected items are written, and num takes the item's default_num
                        // while last_num takes its num: one selected item with item_id 5,
                        // default_num 2 and num 3 gives an array holding one object with item_id
                        // 5, num 2 and last_num 3.
                        if (list.get(i).isSelect()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("item_id", list.get(i).getItem_id());
                            jsonObject.put("num", list.get(i).getDefault_num());
                            jsonObject.put("last_num", list.get(i).getNum());
                            array.put(jsonObject);
                        }
                    }
                    // data is replaced, not appended to, so each pass over the list overwrites
                    // whatever an earlier change or dialog wrote.
                    data = array.toString();
                    DebugLogs.e("data==核销1111=" + data);

                } catch (JSONException e) {
                    // If a put fails, the assignment to data is never reached and data keeps its
                    // previous value.
                    e.printStackTrace();
                }
            }
        };
        mAdapter.setResfreshListener(listener);
        bt_close_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only dismisses this dialog; data keeps whatever the last selection
                // change wrote.
                alert.dismiss();
            }
        });

        // 确定核销
        bt_re_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request, so a failed request leaves only a
                // toast and nothing on screen to retry with.
                alert.dismiss();
                listener.onResfresh(false, assortBeans); // this dialog's selection, not another's
                DebugLogs.e("data==核销222=" + data);
                mainControl.getPickAssort(code, data, new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DebugLogs.e("异常==" + e);
                        ToastUtil.showToast(ScanActivity.this.mContext, "网络异常，请重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLogs.e("高级核销结果==" + response);
                        if (response != null) {
                            try {
                                // On success the toast shows the reply's data field rather than
                                // its message and the screen closes; a "0" code shows the message
                                // and leaves the screen open.
                                if ("1".equals(AppJson.getCode(response))) {
                                    ToastUtil.showToast(ScanActivity.this.mContext, AppJson.getData(response));
                                    finish();
                                } else if ("0".equals(AppJson.getCode(response))) {
                                    ToastUtil.showToast(ScanActivity.this.mContext, AppJson.getMsg(response));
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

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Camera failures are only logged; the user sees no message.
        Log.e(TAG, "打开相机出错");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan rectangle is shown again for every returned result, whatever its request or
        // result code.
        mQRCodeView.showScanRect();
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) { // 本地图

            // doInBackground runs the decode off the main thread, and onPostExecute then shows the
            // outcome as a toast on the main thread.
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    return QRCodeDecoder.syncDecodeQRCode("");
                }

                @Override
                protected void onPostExecute(String result) {
                    // TextUtils.isEmpty treats both null and an empty string as no code found.
                    if (TextUtils.isEmpty(result)) {
                        Toast.makeText(mContext, "未发现二维码", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ScanActivity.this.mContext, result, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            task.execute();
        }
    }



    /**
     * Walks the string from its last character to its first and returns false at the first
     * non-digit, so "12a" fails on the first check. An empty string has nothing to check and
     * returns true, and null throws at str.length(). Character.isDigit also accepts digits from
     * other scripts, not only 0 to 9.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
