/*
 * Shows the app's about screen. initView turns on the white top bar with its back button and
 * title. initData then asks the server for the about record and fills in the version, contact
 * number, HTML description and an update hint. The number kept from that reply is what the phone
 * view's click handler dials, and the back view closes the screen.
 */
package com.calveria.kmstorebus.ui.seting;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.AboutBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.top_back)
    TextView topBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_bar_white)
    LinearLayout top_bar_white;
    @Bind(R.id.about_vis)
    TextView about_vis;
    @Bind(R.id.about_tel)
    TextView about_tel;
    @Bind(R.id.about_desc)
    TextView about_desc;
    @Bind(R.id.about_tiptex)
    TextView about_tiptex;
    /**
     * Contact number from the last about reply; it stays empty until the reply arrives, so a tap
     * before then dials "tel:" with no digits.
     */
    private String mobile = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {

        top_bar_white.setVisibility(View.VISIBLE);
        topBack.setVisibility(View.VISIBLE);
        topTitle.setText("关于");
    }

    @OnClick(R.id.top_back)
    void top_back() {
        finish();
    }

    @Override
    public void initData() {
        mainControl.getAbout(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("异常" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据=" + response);
                if (response != null) {
                    AboutBean bean = gson.fromJson(response, AboutBean.class);
                    about_vis.setText("版本" + bean.getData().getV());
                    // The phone view is made visible only for a non-empty number, but mobile is
                    // stored either way.
                    if(!bean.getData().getTel().isEmpty()){
                        about_tel.setVisibility(View.VISIBLE);
                        about_tel.setText(bean.getData().getTel());
                    }
                    mobile=bean.getData().getTel();
                    // Lets a long description scroll inside its own TextView; the text itself is
                    // rendered from HTML markup.
                    about_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
                    about_desc.setText(Html.fromHtml(bean.getData().getDesc()));
                    int localCode=AppContext.getCode(mContext);
                    int serviceCode= Integer.valueOf(bean.getData().getCode());
                    // Only a strictly greater server code counts as an update, e.g. server 12
                    // against local 11; an equal code, or a lower one, shows the already-latest
                    // text.
                    if(serviceCode>localCode){
                        about_tiptex.setText("发现新版本！");
                    }else {
                        about_tiptex.setText("当前已经是最新版！");
                    }
                }
            }
        });
    }

    @OnClick(R.id.about_tel)
    void about_tel(){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
