/*
 * Settings page that shows the shop's picture and name from shared preferences and sends each row
 * to its screen: orders, printer, voice settings and about. The exit button logs out by blanking
 * the stored shop and store ids, stopping push and clearing the push alias. It then opens login
 * and finishes the host activity.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.ui.LoginActivity;
import com.calveria.kmstorebus.ui.seting.AboutActivity;
import com.calveria.kmstorebus.ui.seting.PrinterActivity;
import com.calveria.kmstorebus.ui.seting.VoiceActivity;

import java.util.Set;

public class SetingMainFragment extends BaseFragment {
    @Bind(R.id.set_img)
    SimpleDraweeView setImg;
    @Bind(R.id.set_tv_name)
    TextView setTvName;

    @Bind(R.id.set_tv_order)
    TextView set_tv_order;
    @Bind(R.id.set_tv_seting)
    TextView set_tv_seting;
    @Bind(R.id.set_tv_about)
    TextView set_tv_about;
    @Bind(R.id.set_tv_print)
    TextView setTvPrint;
    @Bind(R.id.exit_ok)
    Button exit_ok;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_setingmain;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String headimg = SPreTool.getInstance().getStringValue(getActivity(), "head");
        String shopnam = SPreTool.getInstance().getStringValue(getActivity(), "shopnam");
        String shopaddress = SPreTool.getInstance().getStringValue(getActivity(), "shopaddress");
        // AppContext.loadPicture fills the drawee view from the image address stored under "head".
        AppContext.loadPicture(setImg, headimg);
        setTvName.setText(shopnam);
    }

    @OnClick(R.id.set_tv_order)
    void set_tv_order() {

        // Opens the seven-page order screen.
        showActivity(OrderMainFragment .class);
    }

    @OnClick(R.id.set_tv_print)
    void set_tv_print() {
        showActivity(PrinterActivity.class);
    }

    @OnClick(R.id.set_tv_seting)
    void set_tv_seting() {
        // The setting row opens the voice settings screen.
        showActivity(VoiceActivity.class);
    }

    @OnClick(R.id.set_tv_about)
    void set_tv_about() {
        showActivity(AboutActivity.class);
    }

    @OnClick(R.id.exit_ok)
    void exit_ok() {
        // Both ids are overwritten with empty strings rather than removed from preferences.
        SPreTool.getInstance().putValue(mContext, "shop_id", "");
        SPreTool.getInstance().putValue(mContext, "store_id", "");
        ToastUtils.showToast(getActivity(), "安全退出账户");
        // Push is stopped through the application context, so the call does not depend on the
        // activity that is about to finish.
        JPushInterface.stopPush(getActivity().getApplicationContext());
        // An empty alias clears the alias bound to this device. The callback only logs success
        // (code 0) and ignores failures.
        JPushInterface.setAlias(mContext, "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                if (responseCode == 0) {
                    System.out.println("jpush alias别名设置成功");
                }
            }
        });
        // Login is started before the host activity finishes, so the login screen takes this
        // screen's place.
        showActivity(LoginActivity.class);
        getActivity().finish();

    }
}
