/*
 * Shows one scanned write-off order and lets the user confirm it. initData reads the scanned code
 * and the earlier scan response from the launching Intent. When the response is present, it is
 * parsed into a WriteOffBean, and setShowView fills the order, user and image views from its trade
 * info. The write-off button sends the code through mainControl.getUseQrcode. On code "1" both the
 * scan screen and this screen close; on "0" the server message is shown and the screen stays open.
 */
package com.calveria.kmstorebus.ui.home.scan;

import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.api.AppJson;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.bumptech.glide.Glide;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.WriteOffBean;
import com.sdsmdg.tastytoast.TastyToast;
import com.zhy.http.okhttp.callback.StringCallback;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 扫码核销
 */

public class WriteOffActivity extends BaseActivity {

    @Bind(R.id.top_back)
    TextView top_back;

    @Bind(R.id.top_title)
    TextView topTitle;

    @Bind(R.id.top_bar_white)
    LinearLayout topBarWhite;

    @Bind(R.id.write_item_tip)
    TextView writeItemTip;                //提示

    @Bind(R.id.write_item_num)
    TextView writeItemNum;                //编号

    @Bind(R.id.write_item_price)
    TextView write_item_price;           //价格

    @Bind(R.id.home_item_integral)
    TextView home_item_integral;

    @Bind(R.id.home_item_ordertime)
    TextView homeItemOrdertime;         //时间

    @Bind(R.id.write_userhead)
    ImageView writeUserhead;             //头像

    @Bind(R.id.write_usename)
    TextView writeUsename;              //名字

    @Bind(R.id.write_usetime)
    TextView writeUsetime;               //时间

    @Bind(R.id.write_usetext)
    TextView writeUsetext;                //描述

    @Bind(R.id.write_btn_off)
    Button writeBtnOff;                   //核销

    @Bind(R.id.write_shophead)
    ImageView writeShophead;

    @Bind(R.id.write_shopname)
    TextView writeShopname;

    /**
     * Write-off code from the Intent extra "code". write_btn_off sends nothing while it is null or
     * empty.
     */
    String code = "";

    String response = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_writeoff;
    }

    @Override
    public void initView() {
        topTitle.setText("扫码核销");
        top_back.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.top_back)
    void top_back() {
        finish();
    }

    @Override
    public void initData() {
        code = getIntent().getStringExtra("code");      //核销码
        response = getIntent().getStringExtra("response");     //首次扫码后，返回的数据

        // Without a "response" extra nothing is parsed, and the views keep whatever the layout
        // gives them.
        if (response != null) {
            WriteOffBean offBean = gson.fromJson(response, WriteOffBean.class);
            setShowView(offBean);
        }

    }

    /**
     * 加载数据，显示到view上
     */
    public void setShowView(final WriteOffBean offBean) {
        if(offBean!=null){
            // runOnUiThread runs the block at once when already on the main thread and otherwise
            // posts it there, so setShowView can be called from any thread. A null bean leaves
            // every view untouched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    writeItemNum.setText(offBean.getData().getTradeInfo().getTradeNo());
                    // The price gets a ￥ prefix, so a trade price of 25.5 shows as ￥25.5.
                    write_item_price.setText("￥"+offBean.getData().getTradeInfo().getTradePrice());
                    home_item_integral.setText(offBean.getData().getTradeInfo().getTradeTypeStr());
                    homeItemOrdertime.setText(offBean.getData().getTradeInfo().getTradeCreateTime());
                    writeUsename.setText(offBean.getData().getTradeInfo().getTradeUserNickName());
                    // The scrolling movement method lets a long description scroll inside its own
                    // TextView. Html.fromHtml renders HTML tags in the service content instead of
                    // showing them as text.
                    writeUsetext.setMovementMethod(ScrollingMovementMethod.getInstance());
                    writeUsetext.setText(Html.fromHtml(offBean.getData().getTradeInfo().getTradeServiceContent()));

                    // The trade's QR code image URL goes into writeShophead and fades in over 1000
                    // ms.
                    Glide.with(mContext).load(offBean.getData().getTradeInfo().getCodeQrcodeUrl())
                            .crossFade(1000).into(writeShophead);

                    // The user's picture is cropped to a circle before it fades in.
                    Glide.with(mContext).load(offBean.getData().getTradeInfo().getTradeUserImg())
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .crossFade(1000).into(writeUserhead);
                }
            });
        }
    }

    @OnClick(R.id.write_btn_off)
    void write_btn_off() {
        // A click with no code sends no request and shows no message.
        if (code != null && code.length() > 0) {
            mainControl.getUseQrcode(code, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    DebugLogs.e("异常==" + e);
                    TastyToast.makeText(mContext, "网络异常，请重试!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    DebugLogs.e("核销数据==" + response);
                    if (response != null) {
                        try {
                            // On code "1" the server message is shown as a success, the scan
                            // screen is closed through its static reference when that is set, and
                            // then this screen closes. A code other than "1" or "0" is ignored.
                            if ("1".equals(AppJson.getCode(response))) {
                                TastyToast.makeText(mContext, AppJson.getMsg(response), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                if(ScanActivity.activity!=null){
                                    ScanActivity.activity.finish();
                                }
                                finish();
                            } else if ("0".equals(AppJson.getCode(response))) {
                                TastyToast.makeText(mContext, AppJson.getMsg(response), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            // A body that AppJson cannot read is only printed, and the user sees
                            // no message.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


}
