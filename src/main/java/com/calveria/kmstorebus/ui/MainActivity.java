/*
 * Hosts the app's four-tab home screen: onCreate binds the header views, registers the home, work,
 * data and settings fragments with the TabStripView in that order, and routes tab selection to
 * setSelectedTitle, which sets the header text by tab index. It also asks for storage permissions
 * and requests the current app version, showing an update dialog when the reply carries version
 * data. The instance and several views are stored in static fields on creation, so they can be
 * reached without a reference to the activity. Back presses are counted, so the first one only
 * shows a toast.
 */
package com.calveria.kmstorebus.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbevik.api.MainControl;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.widget.TabStripView;
import com.google.gson.Gson;
import com.jalbevik.api.AppJson;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.AppVersion;
import com.calveria.kmstorebus.service.DialogAppUpdate;
import com.calveria.kmstorebus.ui.fragment.DataFragment;
import com.calveria.kmstorebus.ui.fragment.HomeMainFragment;
import com.calveria.kmstorebus.ui.fragment.SetingMainFragment;
import com.calveria.kmstorebus.ui.fragment.WorkMainFragment;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 首页
 *
 */
public class MainActivity extends AppCompatActivity {

    private FragmentManager fragmentManager; //框架
    /**
     * Assigned in onCreate; the version check there runs through a separate local MainControl
     * instead.
     */
    public static MainControl mainControl;
    /**
     * Holds the most recently created instance once its onCreate has run, and stays null before
     * that.
     */
    public static MainActivity activity;
    public static LinearLayout top_bar_white;
    public static TabStripView navigateTabBar;
    @Bind(R.id.top_title)
    TextView topTitle;
    public static ImageView top_recod;
    private Dialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // Binding must follow setContentView, since it looks up top_title in the inflated layout;
        // topTitle stays null until this call.
        ButterKnife.bind(this);
        mainControl = new MainControl(this);
        fragmentManager = getSupportFragmentManager();


        navigateTabBar = (TabStripView) findViewById(R.id.navigateTabBar);
        top_bar_white = (LinearLayout) findViewById(R.id.top_bar_white);
        top_recod = (ImageView) findViewById(R.id.top_recod);
        topTitle.setText(R.string.tab_home);

        // Gives the tab strip the container its tab fragments are placed in.
        navigateTabBar.setFrameLayoutId(R.id.content_frame);

        navigateTabBar.setTabTextColor(getResources().getColor(R.color.abc_tab_text_normal));
        navigateTabBar.setSelectedTabTextColor(getResources().getColor(R.color.colorPrimary));

        // Tab indexes follow the order of these calls (home 0, work 1, data 2, my 3), and
        // setSelectedTitle and setSelectedTab switch on those indexes; the TabParam fields are
        // already set here because field initializers run before onCreate.
        navigateTabBar.addTab(HomeMainFragment.class, tabHome);
        navigateTabBar.addTab(WorkMainFragment.class, tabWork);
        navigateTabBar.addTab(DataFragment.class, tabData);
        navigateTabBar.addTab(SetingMainFragment.class, tabMy);
        navigateTabBar.setTabSelectListener(new TabStripView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabStripView.ViewHolder holder) {
                setSelectedTitle(holder.tabIndex);
            }
        });
        // Both callbacks are empty, so startup continues the same way whether storage access is
        // granted or denied.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });

        // This local shadows the static mainControl field, so the update check uses its own
        // instance.
        MainControl mainControl = new MainControl(this);
        mainControl.getVersion(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("----->" + e);
            }

            @Override
            public void onResponse(final String response, int id) {
                DebugLogs.e("----response->" + response);
                // Parsing and the update dialog run on the UI thread through runOnUiThread,
                // whichever thread delivered the reply.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson gson = new Gson();
                        // A reply without a data object (a refusal) or not in JSON form offers no
                        // update, and the check ends here.
                        AppVersion bean = AppJson.fromJson(gson, response, AppVersion.class);
                        if (bean != null && bean.getData() != null) {
                            DialogAppUpdate update = new DialogAppUpdate(MainActivity.this);
                            update.doUpdate(bean.getData().getCode(), bean.getData().getUrl(), bean.getData().getV());
                        }
                    }
                });
            }
        });

    }

    TabStripView.TabParam tabHome = new TabStripView.TabParam(R.drawable.tab_home, R.drawable.tab_home_blue,
            R.string.tab_home);
    TabStripView.TabParam tabWork = new TabStripView.TabParam(R.drawable.tab_worlk, R.drawable.tab_worlk_blue,
            R.string.tab_worlk);
    TabStripView.TabParam tabData = new TabStripView.TabParam(R.drawable.tab_data, R.drawable.tab_data_blue,
            R.string.tab_data);
    /**
     * The fourth tab uses the tab_msg label, the same string setSelectedTitle shows for index 3.
     */
    TabStripView.TabParam tabMy = new TabStripView.TabParam(R.drawable.tab_my, R.drawable.tab_my_blue,
            R.string.tab_msg);

    //设置当前页面
    public void setSelectedTab(int tab) {
        // The title is updated first; index 0 goes through setDefaultSelectedTab and every other
        // index through setCurrentSelectedTab.
        setSelectedTitle(tab);
        if (tab == 0) {
            navigateTabBar.setDefaultSelectedTab(0);
        } else {
            navigateTabBar.setCurrentSelectedTab(tab);
        }

    }

    /**
     * Keeps the white top bar visible and sets the header text by index; top_recod is hidden for
     * 0, 2 and 3, while 1 leaves its visibility as it was, and indexes outside 0 to 3 change
     * nothing.
     */
    public void setSelectedTitle(int tab) {
        if (tab == 0) {
            top_bar_white.setVisibility(View.VISIBLE);
            topTitle.setText(R.string.tab_home);
            top_recod.setVisibility(View.GONE);
        } else if (1 == tab) {
            top_bar_white.setVisibility(View.VISIBLE);
            topTitle.setText(R.string.tab_worlk);
        } else if (2 == tab) {
            top_bar_white.setVisibility(View.VISIBLE);
            topTitle.setText(R.string.tab_data);
            top_recod.setVisibility(View.GONE);
        } else if (3 == tab) {
            top_bar_white.setVisibility(View.VISIBLE);
            topTitle.setText(R.string.tab_msg);
            top_recod.setVisibility(View.GONE);
        }
    }


    /**
     * Back presses allowed before one exits, starting at 1.
     */
    private int number = 1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starting from 1, the first back press lowers number to 0 and shows the exit toast; every
        // later press finds number below 1 and finishes the activity, since nothing raises the
        // count again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (number < 1) {
                finish();
                return true;
            } else {
                number--;
                ToastUtils.showToast(this, R.string.toast_exit);
                return false;
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
