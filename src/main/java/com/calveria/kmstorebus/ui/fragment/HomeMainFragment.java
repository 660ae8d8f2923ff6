/*
 * Runs the store home screen. It is a pull-to-refresh list whose header shows the day's price,
 * added users and served users, with a news feed below, all filled from mainControl.getIndex.
 * Header buttons open scanning, a payment dialog that sends an amount to ScanActivity, or a code
 * dialog that sends the code to getScan. Depending on the reply, that opens WriteOffActivity or an
 * item-picking dialog that posts the selection through getPickAssort. When initView finds a stored
 * price and pay type, it plays a sound cue and speaks the amount on a background thread.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.qzs.voiceannouncementlibrary.VoiceUtils;
import com.jalbevik.api.AppJson;
import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtil;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.jalbevik.view.textview.NumberRunningTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.DialogHighQrcodeAdapter;
import com.calveria.kmstorebus.adapter.HomeAdapter;
import com.calveria.kmstorebus.adapter.PayTypeAdapter;
import com.calveria.kmstorebus.bean.HomeMainBean;
import com.calveria.kmstorebus.bean.PayWayBean;
import com.calveria.kmstorebus.bean.VerificationCodeBean;
import com.calveria.kmstorebus.ui.MainActivity;
import com.calveria.kmstorebus.ui.home.scan.ScanActivity;
import com.calveria.kmstorebus.ui.home.scan.WriteOffActivity;
import com.xw.repo.XEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeMainFragment extends BaseFragment implements XRecyclerView.LoadingListener, EasyPermissions.PermissionCallbacks, View.OnClickListener {
    View view;
    @Bind(R.id.home_ed_key)
    XEditText home_ed_key;
    XRecyclerView topView;
    LinearLayout home_ll_code;
    LinearLayout home_ll_drawing;
    LinearLayout home_ll_shoukuan;
    LinearLayout home_ll_order;
    RelativeLayout home_iv_order;
    RelativeLayout home_iv_chuli;
    TextView home_wcount;
    TextView home_ccount;
    NumberRunningTextView home_tv_income;
    NumberRunningTextView home_tv_member;
    NumberRunningTextView home_tv_servicenum;
    XRecyclerView mRecyclerView;
    HomeAdapter mAdapter;
    /**
     * Feed items shown by mAdapter; showView replaces this list and builds a new adapter on each
     * successful load.
     */
    List<HomeMainBean.DataBean.NewsBean> mDatas = new ArrayList<>();
    /**
     * Index of the pay way last checked in the payment dialog; initView resets it to 0.
     */
    private int payType = 0;
    private List<Map<String, Object>> listItems;
    /**
     * Parallel to textPayName: entry i of each array makes row i of the payment dialog, so both
     * arrays need the same length.
     */
    private Integer[] imgIDs = new Integer[]{
            R.drawable.yue//余额支付
    };
    private String[] textPayName = new String[]{"余额支付"};

    /**
     * Adapter and dialog of the payment dialog shown last; the buyway_back case in onClick
     * dismisses this dialog.
     */
    PayTypeAdapter pay_type_adapter;
    AlertDialog dialog;
    PayWayBean bean = null;
    // 请求的权限码：拍照和文件读取权限
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    String extra = null;
    /**
     * Selected items JSON built by the high verification dialog. It keeps the last selection until
     * the adapter reports a change again, and is rebuilt from the confirming dialog's own list on
     * confirm.
     */
    String data = "";
    @Override
    protected int getLayoutResource() {
        return R.layout.frag_homepage;
    }

    @Override
    public void initView() {
        // Requesting permissions does not block, so the rest of initView runs at once while the
        // system prompt is up.
        requestCodeQRCodePermissions();
        payType = 0;
        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.home_recly_view);
        // The helper gives the list a linear layout, and the listener routes pull-down to
        // onRefresh.
        XRecyclerViewHelper.init().setLinearLayout(mContext, mRecyclerView);
        mRecyclerView.setLoadingListener(this);
        mAdapter = new HomeAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // The header is inflated against the activity's content view only to get layout
        // parameters; attachToRoot is false, and addHeaderView below puts it into the list.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_home_top
                , (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        home_ll_code = (LinearLayout) view.findViewById(R.id.home_ll_code);
        home_ll_drawing = (LinearLayout) view.findViewById(R.id.home_ll_drawing);
        home_ll_shoukuan = (LinearLayout) view.findViewById(R.id.home_ll_shoukuan);
        home_ll_order = (LinearLayout) view.findViewById(R.id.home_ll_order);
        home_iv_chuli = (RelativeLayout) view.findViewById(R.id.home_iv_chuli);
        home_wcount = (TextView) view.findViewById(R.id.home_wcount);
        home_ccount = (TextView) view.findViewById(R.id.home_ccount);
        home_tv_income = (NumberRunningTextView) view.findViewById(R.id.home_tv_income);
        home_tv_member = (NumberRunningTextView) view.findViewById(R.id.home_tv_member);
        home_tv_servicenum = (NumberRunningTextView) view.findViewById(R.id.home_tv_servicenum);

        // Only these four header views get this fragment as click listener; onClick tells them
        // apart by id.
        home_ll_code.setOnClickListener(this);
        home_ll_drawing.setOnClickListener(this);
        home_ll_shoukuan.setOnClickListener(this);
        home_ll_order.setOnClickListener(this);

        mRecyclerView.addHeaderView(view);

        // A stored price and pay type other than "0" trigger the audio announcement, played on
        // its own thread because Play sleeps between the cue and the amount.
        // Integer.valueOf throws NumberFormatException if pay_type is not numeric, and it also
        // throws if it is null.
        if(!"0".equals(AppContext.price)&&!"0".equals(AppContext.pay_type)){
            // The values are copied into finals here, so the thread speaks the price and type read
            // at this moment.
            final int type = Integer.valueOf(AppContext.pay_type);
            final String price = AppContext.price;
            new Thread() {
                @Override
                public void run() {
                    Play(type, price);
                }
            }.start();
        }else {
            // With no announcement due, the main activity is switched to its first tab through its
            // static activity reference.
            MainActivity.activity.setSelectedTab(0);
        }


    }


    @Override
    public void initData() {
        // The refresh indicator is closed when the request answers.
        mainControl.getIndex(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("异常==" + e);
                mRecyclerView.refreshComplete();
            }
            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据==" + response);
                mRecyclerView.refreshComplete();
                if (response != null) {
                   // The body is parsed with the fragment's gson into HomeMainBean and handed to
                   // showView.
                   HomeMainBean               bean = gson.fromJson(response, HomeMainBean.class);
                    showView(bean);
                }
            }
        });
    }

    /**
     * Writes the three counters into the running-number views and replaces the feed; a null bean
     * leaves the screen as it was.
     */
    public void showView(HomeMainBean bean) {
        if (null != bean) {
            home_tv_income.setContent(bean.getData().getDayPrice());
            home_tv_member.setContent(bean.getData().getAddUserCount());
            home_tv_servicenum.setContent(bean.getData().getServiceUserCount());
            //订单轮播
            mDatas= bean.getData().getNews();
            // A new adapter is set rather than notifying the old one, because mDatas now points at
            // the bean's own list.
            mAdapter = new HomeAdapter(mContext, mDatas);
            mRecyclerView.setAdapter(mAdapter);
        }

    }


    /**
     * Pull-down reloads everything through initData; onLoadMore is empty, so pulling up loads
     * nothing.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Handles the four header buttons and the payment dialog's back button; any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // buyway_back exists only in the payment dialog's layout, so by the time it is
            // clicked, showDialogBuyWay has set dialog.
            case R.id.buyway_back:
                dialog.dismiss();
                break;
            case R.id.home_ll_code:
                showActivity(ScanActivity.class);//二维码
                break;
            case R.id.home_ll_shoukuan://收款二维码
                showDialogBuyWay();
                break;
            case R.id.home_ll_order:
                showActivity(OrderMainFragment.class);
                break;
            case R.id.home_ll_drawing:
                showMdAlert();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the payment dialog: a list of pay ways, an amount field and a confirm button.
     * Confirming a non-blank amount opens ScanActivity with that amount as price and payType "3",
     * then closes the dialog.
     */
    private void showDialogBuyWay() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_buyway, null);
        builder.setView(layout);
        ImageView back = (ImageView) layout.findViewById(R.id.buyway_back);
        final EditText dialog_amount = (EditText) layout.findViewById(R.id.dialog_amount);
        Button dialog_btn = (Button) layout.findViewById(R.id.dialog_btn);
        ListView list_pay = (ListView) layout.findViewById(R.id.list_pay);
        // The rows are rebuilt on every call; each map holds the image id under "imgIDs" and the
        // label under "textPayName".
        listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < textPayName.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("imgIDs", imgIDs[i]);
            map.put("textPayName", textPayName[i]);
            listItems.add(map);
        }
        pay_type_adapter = new PayTypeAdapter(getActivity(), listItems);
        list_pay.setAdapter(pay_type_adapter);
        list_pay.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // builder.show() creates and shows the dialog; the field keeps it so the back button and
        // the confirm button can dismiss it.
        dialog = builder.show();

        back.setOnClickListener(this);
        // A row tap only moves the highlight; payType changes only through the adapter's check
        // listener below.
        list_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pay_type_adapter.setSelectID(position);
                pay_type_adapter.notifyDataSetChanged();

            }
        });
        pay_type_adapter.setOncheckChanged(new PayTypeAdapter.OnMyCheckChangedListener() {
            @Override
            public void setSelectID(int selectID) {
                pay_type_adapter.setSelectID(selectID);//当前选中的position值
                payType = selectID;
                // selectID indexes textPayName, so it has to stay below that array's length, which
                // is 1 here.
                ToastUtils.showToast(mContext, textPayName[selectID]);
                pay_type_adapter.notifyDataSetChanged();
            }
        });
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so an amount of only spaces counts as empty and shows
                // the prompt.
                String price = dialog_amount.getText().toString().trim();
                if (price.isEmpty()) {
                    ToastUtil.showToast(mContext, "请输入金额!");
                } else {
                    SPreTool.getInstance().getStringValue(mContext, "action");
                    Intent intent = new Intent();
                    intent.setClass(mContext, ScanActivity.class);
                    intent.putExtra("price", price);
                    intent.putExtra("payType", "3");
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Shows the code dialog. A non-empty code closes it and goes to getScan. A reply with code "1"
     * and type "1" opens WriteOffActivity with the code and the raw reply, and type "2" with items
     * opens showHighMdAlert. Code "0" shows the server's message.
     */
    public void showMdAlert() {
        final Dialog alert = new AlertDialog.Builder(getActivity()).create();
        // show() comes first; the window's content is then replaced with the custom layout, and
        // the views are looked up in that window.
        alert.show();
        Window window = alert.getWindow();
        window.setContentView(R.layout.dialog_qrcode);//为弹出窗设置布局
        window.setBackgroundDrawableResource(android.R.color.transparent);
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//打开键盘
        final ImageView bt_close_diss = (ImageView) window.findViewById(R.id.bt_qrcode_diss);
        final EditText et_code = (EditText) window.findViewById(R.id.et_qrcode);
        final Button bt_re_ok = (Button) window.findViewById(R.id.bt_re_ok);
        bt_close_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        bt_re_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is not trimmed, so surrounding spaces are sent with it.
                final String code = et_code.getText().toString();
                if (code.isEmpty()) {
                    ToastUtils.showToast(getActivity(), "请输入核销码!");
                    return;
                }
                // The dialog closes before the request, so a failed request leaves only a log
                // line.
                alert.dismiss();
                mainControl.getScan(code, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DebugLogs.e("异常==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLogs.e("数二维码据==" + response);
                        if (response != null) {

                            try {
                                // Reply codes other than "1" and "0" are ignored; a body AppJson
                                // cannot read as JSON ends in the JSONException handler.
                                if ("1".equals(AppJson.getCode(response))) {
                                            VerificationCodeBean codeBean = gson.fromJson(response, VerificationCodeBean.class);
                                            VerificationCodeBean.DataBean dataBean = codeBean.getData();
                                            if ("1".equals(dataBean.getType())) {//1打开普通核销界面 2弹出商品选择列表（带物买单）
                                                Intent intent = new Intent();
                                                intent.setClass(mContext, WriteOffActivity.class);
                                                intent.putExtra("code", code);
                                                intent.putExtra("response", response);
                                                startActivity(intent);
                                            } else if ("2".equals(dataBean.getType())) {
                                                List<VerificationCodeBean.DataBean.AssortBean> assortBeans = dataBean.getAssort();
                                                // Type "2" with a null or empty item list shows a
                                                // data error instead of opening an empty picker.
                                                if (assortBeans != null && assortBeans.size() > 0) {
                                                    showHighMdAlert(code, assortBeans);
                                                } else {
                                                    ToastUtil.showToast(mContext, "数据异常");
                                                }
                                            }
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
        });

    }

    // 高级核销码弹出框
    public void showHighMdAlert(final String code, final List<VerificationCodeBean.DataBean.AssortBean> assortBeans) {
        // Each dialog keeps its own reference, so its buttons close only that dialog.
        final Dialog alert = new AlertDialog.Builder(getActivity()).create();
        alert.show();
        Window window = alert.getWindow();
        window.setContentView(R.layout.dialog_highqrcode);//为弹出窗设置布局
        window.setBackgroundDrawableResource(android.R.color.transparent);
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//打开键盘
        final ListView listView = (ListView) window.findViewById(R.id.highqrcode_recly_view);
        final Button bt_re_ok = (Button) window.findViewById(R.id.bt_highqrcodere_ok);
        final ImageView bt_close_diss = (ImageView) window.findViewById(R.id.iv_hight_close);
        // This local adapter shadows the fragment's mAdapter field; the home list's adapter is not
        // touched.
        final DialogHighQrcodeAdapter mAdapter = new DialogHighQrcodeAdapter(getContext(), assortBeans);
        listView.setAdapter(mAdapter);
        // Rebuilds data from the list it is given, keeping selected items only. Each becomes
        // item_id, num taken from default_num, and last_num taken from num. For example, one
        // selected item with item_id 7, default_num 2 and num 5 gives one entry with item_id 7,
        // num 2, last_num 5, and no selection gives "[]". The isSelect argument is not read.
        final DialogHighQrcodeAdapter.OnResfreshListener listener = new DialogHighQrcodeAdapter.OnResfreshListener() {
            @Override
            public void onResfresh(boolean isSelect, List<VerificationCodeBean.DataBean.AssortBean> dataList) {
                try {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).isSelect()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("item_id", dataList.get(i).getItem_id());
                            jsonObject.put("num", dataList.get(i).getDefault_num());
                            jsonObject.put("last_num", dataList.get(i).getNum());
                            array.put(jsonObject);
                        }
                    }
                    // If a put throws, this assignment is skipped and data keeps its previous
                    // value.
                    data = array.toString();
                    DebugLogs.e("data==核销111=" + data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The adapter calls this listener as selections change, which keeps data current while the
        // dialog is open.
        mAdapter.setResfreshListener(listener);

        bt_close_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        bt_re_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //核销码、'[{item_id:商品id,num:数量,last_num:数量},...]'
                alert.dismiss();
                listener.onResfresh(false, assortBeans); // this dialog's selection, not another's
                DebugLogs.e("data==2222核销=" + data);
                // Sends the code with the JSON selection. A reply code "1" toasts the reply's
                // data, "0" toasts its message, and a network error asks the user to retry.
                mainControl.getPickAssort(code, data, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DebugLogs.e("异常==" + e);
                        ToastUtil.showToast(mContext, "网络异常，请重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLogs.e("高级核销结果==" + response);
                        if (response != null) {
                            try {
                                if ("1".equals(AppJson.getCode(response))) {
                                    ToastUtil.showToast(mContext, AppJson.getData(response));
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
        });
    }


    /**
     * *播放页面
     */
    private synchronized void Play(final int type,final String str) {
        // Play is synchronized on the fragment, so a retry waits while another call sits in its
        // 1500 ms pause. While the voice library reports it is playing, the call starts a thread
        // that retries after 100 ms and returns, so announcements queue instead of overlapping.
        // Each busy retry starts one more such thread.
        if (VoiceUtils.with(getActivity()).GetIsPlay()) {
            System.out.println("正在播放语音 ");
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(100);
                        Play(type,str);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            System.out.println("不冲突");
            // The sound cue plays first. The 1500 ms sleep gives it time to play before the spoken
            // amount, and it blocks the calling thread, which is never the UI thread.
            onpaly(type, mContext);
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            VoiceUtils.with(getActivity()).Play(str, false);
        }
    }

    /**
     * Plays the cue for a pay type: 1 selects the wechat sound and 9 the member sound. The player
     * releases itself on completion, and errors from starting it are logged, not thrown.
     */
    public void onpaly(int type, Context mcContext) {
        MediaPlayer mediaPlayer = null;

        // 播放
        if (1 == type) {
            mediaPlayer = MediaPlayer.create(mcContext, R.raw.wechat);
        }
        //  播放
        if (9 == type) {
            mediaPlayer = MediaPlayer.create(mcContext, R.raw.member);
        }

            // For a type other than 1 or 9, mediaPlayer stays null, so the calls below throw into
            // the generic catch and no cue plays.
            try {
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
                DebugLogs.e("异常=1111=" + ex);
            } catch (Exception ex) {
                ex.printStackTrace();
                DebugLogs.e("异常=2222=" + ex);
            }
    }





    /**
     * 请求扫描二维码所需的权限
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        // Through the annotation, EasyPermissions calls this method again once every permission in
        // the request is granted; hasPermissions is then true and nothing more is asked.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    /**
     * Both results are ignored here; a full grant re-enters requestCodeQRCodePermissions through
     * its annotation instead.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
