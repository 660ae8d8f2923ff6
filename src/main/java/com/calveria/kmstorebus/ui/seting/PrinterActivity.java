/*
 * Lets the user switch Bluetooth on or off, find and pair printers, watch the connection state and
 * send a test print. initView sets up three device lists, registers a receiver for discovery
 * events and reads the adapter state. onStart hands the shared static BluetoothLinService this
 * activity's handler and calls updateblueadapter, which rebuilds the two bonded lists and the
 * connection label. Tapping a found or bonded device opens a PIN dialog whose OK connects through
 * the service, which reports back through mHandler. The print button fetches order data, stores it
 * in AppContext and passes the last matching bonded device to PrintDataMakerTool.
 */
package com.calveria.kmstorebus.ui.seting;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.adapter.BaseAdapter;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.bluelibrary.tool.BluetoothLinService;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.ResultAdapter;
import com.calveria.kmstorebus.bean.OrderPrinterBean;
import com.calveria.kmstorebus.bean.ResultBean;
import com.calveria.kmstorebus.data.PrintDataMakerTool;
import com.calveria.kmstorebus.util.BluetoothTool;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * 打印机界面
 */

public class PrinterActivity extends BaseActivity {
    @Bind(R.id.printer_recly_view)
    XRecyclerView mRecyclerView;
    @Bind(R.id.lin_recly_view)
    XRecyclerView mlinRecyclerView;
    @Bind(R.id.top_bar_white)
    LinearLayout top_bar_white;
    @Bind(R.id.top_back)
    TextView topBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.bluetooth_statue)
    TextView bluetoothStatue;
    @Bind(R.id.bluetooth_isconnect)
    TextView bluetoothIsconnect;
    @Bind(R.id.bluetooth_ismatch)
    TextView bluetoothIsmatch;
    @Bind(R.id.bluetooth_again)
    TextView bluetoothAgain;
    @Bind(R.id.bluetooth_tip)
    TextView bluetoothTip;
    @Bind(R.id.bluetooth_open)
    RelativeLayout bluetooth_open;
    @Bind(R.id.printer_isconnect)
    TextView printer_isconnect;
    @Bind(R.id.printer_btn)
    Button printer_btn;
    @Bind(R.id.printer_disconnect)
    RelativeLayout printer_disconnect;
    /**
     * These statics outlive the instance: activity and the two views are replaced by each new
     * instance's initView, while mService is shared and created only when still null.
     */
    public static TextView printer_tv_state;
    /**
     * Used as the request code for both the location permission request and the enable-Bluetooth
     * request; onActivityResult only receives the latter, since permission results are delivered
     * to onRequestPermissionsResult.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * Codes read from msg.what in mHandler; MESSAGE_READ and MESSAGE_WRITE have no case there.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    public static XRecyclerView mPairedRecyclerView;
    ResultAdapter mAdapter;                 //设备适配器
    ResultBean bean;
    /**
     * mDatas backs the found list; mPairedDatas and mlinDatas are both filled in the same loop of
     * updateblueadapter and share the same bean objects.
     */
    List<ResultBean> mDatas = new ArrayList<>();
    List<ResultBean> mNewDatas = new ArrayList<>();
    List<ResultBean> mlinDatas = new ArrayList<>();
    List<ResultBean> mPairedDatas = new ArrayList<>();
    ResultAdapter mPairedblueadapter;
    ResultAdapter mlinblueadapter;
    BluetoothAdapter blueadapter;//蓝牙适配器
    boolean blueToothState = false;
    int bluetoothOn = 0;
    /**
     * Holds the name of the last matching bonded device set by updateblueadapter; the receiver
     * leaves a found device with this name out of the found list.
     */
    String deviceName = "";
    public static BluetoothLinService mService = null;
    private String mConnectedDeviceName = null;
    private BluetoothDevice mDevice;
    BluetoothTool bluetoothTool;
    public static PrinterActivity activity;
    private Dialog dialog;
    private PrintDataMakerTool maker;
    boolean discoveryStarted = false;
    /**
     * Passed to ResultAdapter as its third argument; it stays 0, while updateblueadapter passes a
     * literal 1 for the paired list.
     */
    int islin = 0;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_printer;
    }

    /**
     * Runs its steps in order: header, lists, permission request, receiver registration, then
     * adapter state. The receiver must be registered here because onDestroy unregisters it without
     * checking.
     */
    @Override
    public void initView() {
        top_bar_white.setVisibility(View.VISIBLE);
        topBack.setVisibility(View.VISIBLE);
        topTitle.setText("打印机设置");
        // Stored in public static fields, so other classes can reach these two views through
        // PrinterActivity.
        printer_tv_state = (TextView) findViewById(R.id.printer_tv_state);
        activity = this;
        mPairedRecyclerView = (XRecyclerView) findViewById(R.id.paired_recly_view);
        mPairedRecyclerView.setVisibility(View.VISIBLE);

        // Each list gets the same vertical layout before its adapter is set; these first adapters
        // wrap empty lists and are replaced by later refreshes.
        setRecyclerView(mRecyclerView);
        mAdapter = new ResultAdapter(mContext, mDatas,islin);
        mRecyclerView.setAdapter(mAdapter);

        setRecyclerView(mPairedRecyclerView);
        mPairedblueadapter = new ResultAdapter(mContext, mPairedDatas,islin);
        mPairedRecyclerView.setAdapter(mPairedblueadapter);

        setRecyclerView(mlinRecyclerView);
        mlinblueadapter = new ResultAdapter(mContext, mlinDatas,islin);
        mlinRecyclerView.setAdapter(mlinblueadapter);
        // 申请定位权限
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_ENABLE_BT);
        // 动态注册广播
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);
        IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter2);

        // 初始化蓝牙适配器
        blueadapter = BluetoothAdapter.getDefaultAdapter();
        // Without Bluetooth hardware, blueadapter and bluetoothTool stay null and the header keeps
        // the text from its layout.
        if (blueadapter == null) {
            ToastUtils.showToast(mContext, "您的设备不支持蓝牙");
        }else{
            if (!blueadapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The status text below reflects the state at this moment, before the user
                // answers; onActivityResult reads a declined request.
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            }
            // bluetoothTool wraps the same adapter and is what bluetooth_open uses to turn
            // Bluetooth on and off.
            bluetoothTool = new BluetoothTool(mContext, blueadapter);
            if (blueadapter.isEnabled()) {
                bluetoothStatue.setText("已打开蓝牙连接打印机");
                bluetoothIsconnect.setBackgroundResource(R.drawable.ic_true);
                // bluetoothOn mirrors the on/off state shown in the header: 1 means on, 0 means off.
                // bluetooth_open() toggles on this value, not on the adapter's real state.
                bluetoothOn = 1;
            } else {
                bluetoothStatue.setText("请打开蓝牙连接打印机");
                bluetoothIsconnect.setBackgroundResource(R.drawable.ic_false);
                bluetoothOn = 0;
            }
        }
    }
    /**
     * Disables pull-to-refresh and load-more, so these lists change only when the code replaces
     * their adapter or data.
     */
    public void setRecyclerView(XRecyclerView mRecyclerView){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {

    }

    /**
     * 创建接收器
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // A field of the receiver, so it keeps the last device seen across broadcasts.
        BluetoothDevice btDevice = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("action1=", action);
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {

                btDevice = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // AppContext.getBule is given only the major device class, not the full class, to
                // decide whether the device is listed.
                int deviceType = btDevice.getBluetoothClass()
                        .getMajorDeviceClass();
                String handSetInfo;
                handSetInfo = "手机型号:" + Build.MODEL;

                Log.e("发现设备:111111", "[" + btDevice.getName() + "]:"
                        + btDevice.getAddress() + "类型==" + deviceType
                        + handSetInfo);
                if (true == AppContext.getBule(deviceType)) {

                    // The found list is cleared on each accepted device, so it holds at most one
                    // entry: finding devices A then B leaves only B shown.
                    if (mDatas.size() > 0) {
                        mDatas.clear();
                    }
                    mDevice = btDevice;
                    // 已连接的设备不再重复添加
                    if(!deviceName.equals(btDevice.getName())) {
                        bean = new ResultBean();
                        bean.setName("[" +btDevice.getName() + "]");
                        bean.setAddress(btDevice.getAddress());
                        mDatas.add(bean);

                        mRecyclerView.setVisibility(View.VISIBLE);
                        // A new adapter is built for each added device, so its click listener has
                        // to be attached again each time.
                        mAdapter = new ResultAdapter(mContext, mDatas,0);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(onmDatasItemClickListener);
                        bluetoothAgain.setText("重新搜索");
                    }
                }

            } else if (action
                    .equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                // Runs whenever discovery ends, so the tip shows even when a device was added
                // during the scan.
                bluetoothAgain.setText("重新搜索");
                bluetoothTip.setVisibility(View.VISIBLE);
                bluetoothTip.setText("未发现其他的打印机器!");
            } else if (action
                    .equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                // 配对请求不做处理
            } else if (action
                    .equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // The bond state is read with BOND_NONE as its default and shown as a bare number
                // in a toast.
                int devicestatue = 0;
                // 在这里检查设备是否已经配对好
                devicestatue = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                ToastUtils.showToast(mContext,devicestatue+"");
            }

        }
    };
    //适配器的监听
    BaseAdapter.OnItemClickListener onmDatasItemClickListener = new BaseAdapter.OnItemClickListener() {
        // Discovery is cancelled before connecting, because an ongoing scan slows a Bluetooth
        // connection.
        @Override
        public void onItemClick(View view, int position) {
            blueadapter.cancelDiscovery();
            if (mDatas.size() > 0) {
                // position - 1 turns the reported position into a list index; a click reported at
                // 1 opens the dialog for mDatas.get(0).
                BluetoothDevice device = blueadapter.getRemoteDevice(mDatas.get(position - 1).getAddress());
                intAlertDialog(device,mDatas.get(position - 1).getName());
            }
        }
    };
    //适配器的监听
    BaseAdapter.OnItemClickListener onmlinItemClickListener = new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            blueadapter.cancelDiscovery();
            if (mlinDatas.size() > 0) {
                BluetoothDevice device = blueadapter.getRemoteDevice(mlinDatas.get(position - 1).getAddress());
                intAlertDialog(device,mlinDatas.get(position - 1).getName());
            }
        }
    };
    //适配器的监听
    BaseAdapter.OnItemClickListener onItemClickListener=new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            blueadapter.cancelDiscovery();
            if (mPairedDatas.size() > 0) {
                BluetoothDevice device = blueadapter.getRemoteDevice(mPairedDatas.get(position - 1).getAddress());

            }
        }
    };
    /**
     * 刷新已配对的打印机列表
     */
    void updateblueadapter() {

        // Rebuilds both bonded lists from the adapter's bonded set. With Bluetooth on and
        // something bonded, the print button is enabled and the found list hidden; with nothing
        // bonded the button is greyed and made unclickable; with Bluetooth off it asks the adapter
        // to enable itself.
        if (blueadapter != null) {
            if (blueadapter.isEnabled()) {
                Set<BluetoothDevice> devices = blueadapter.getBondedDevices();
                // The lists are cleared only when at least one device is bonded, so with none
                // bonded they keep their earlier entries.
                if (devices != null && devices.size() > 0) {
                    if (mPairedDatas.size() > 0) {
                        mPairedDatas.clear();
                    }
                    if (mlinDatas.size() > 0) {
                        mlinDatas.clear();
                    }
                    // Every bonded device that passes getBule is added, but deviceName, mDevice
                    // and the label are overwritten on each match, so with P1 then P2 in iteration
                    // order both lists show P1 and P2 while mDevice, deviceName and the label end
                    // on P2.
                    for (BluetoothDevice pairedDevices : devices) {
                        int deviceType = pairedDevices.getBluetoothClass()
                                .getMajorDeviceClass();
                        if (true == AppContext.getBule(deviceType)) {
                            deviceName = pairedDevices.getName();
                            ResultBean bean = new ResultBean();
                            bean.setName("[" +pairedDevices.getName() + "]");
                            bean.setAddress(pairedDevices.getAddress());
                            mPairedDatas.add(bean);
                            mlinDatas.add(bean);
                            mDevice = pairedDevices;
                            printer_isconnect.setText("已连接:");
                            printer_isconnect.append(pairedDevices.getName());
                        }
                    }
                    // Runs for any non-empty bonded set, whether or not a device passed getBule,
                    // and sets bluetoothOn to 1 so the toggle reads as on.
                    printer_btn.setBackgroundResource(R.drawable.bt_view);
                    printer_btn.setTextColor(Color.WHITE);
                    printer_btn.setClickable(true);
                    bluetoothOn = 1;
                    // The paired list is built with a literal 1 as the adapter's third argument,
                    // the second list with islin.
                    mPairedblueadapter = new ResultAdapter(mContext, mPairedDatas,1);
                    mPairedRecyclerView.setAdapter(mPairedblueadapter);

                    mPairedblueadapter.setOnItemClickListener(onItemClickListener);


                    mlinblueadapter = new ResultAdapter(mContext, mlinDatas,islin);
                    mlinRecyclerView.setAdapter(mlinblueadapter);

                    mlinblueadapter.setOnItemClickListener(onmlinItemClickListener);

                    // The receiver makes the found list visible again when it next adds a device.
                    mRecyclerView.setVisibility(View.GONE);



                } else {
                    // Both a background color and a background resource are set; the later
                    // setBackgroundResource call is the one that shows.
                    printer_btn.setBackgroundColor(Color.GRAY);
                    printer_btn.setClickable(false);
                    printer_isconnect.setText("未连接");
                    printer_btn.setBackgroundResource(R.drawable.bt_cancelview);
                    printer_btn.setTextColor(Color.parseColor("#999999"));
                }

            } else {
                // Reached only when the adapter is off, so this asks the adapter to enable itself
                // and leaves the lists as they were.
                if (!blueadapter.isEnabled()) {
                    blueadapter.enable();
                } else {
                    blueadapter.cancelDiscovery();
                    discoveryStarted =blueadapter.startDiscovery();
                   if(true==discoveryStarted){
                       bluetoothAgain.setText("正在搜索设备...");
                   }else{
                       bluetoothAgain.setText("重新搜索");
                   }
                }

            }
        }


    }

    @OnClick(R.id.top_back)
    void top_back() {
        finish();
    }

    @OnClick(R.id.bluetooth_open)
    public void bluetooth_open() {
        // Toggles on the cached bluetoothOn flag. The UI is updated right away, without waiting for the
        // adapter to finish turning on or off.
        if (bluetoothOn == 0) {
            bluetoothTool.turnOnBluetooth();
            bluetoothStatue.setText("已打开蓝牙连接打印机");
            bluetoothIsconnect.setBackgroundResource(R.drawable.ic_true);
            printer_btn.setBackgroundResource(R.drawable.bt_view);
            printer_btn.setTextColor(Color.WHITE);
            printer_btn.setClickable(true);
            bluetoothOn = 1;
        } else if (bluetoothOn == 1) {
            bluetoothTool.turnOffBluetooth();
            bluetoothStatue.setText("请打开蓝牙连接打印机");
            bluetoothIsconnect.setBackgroundResource(R.drawable.ic_false);
            printer_btn.setBackgroundColor(Color.GRAY);
            printer_btn.setClickable(false);
            bluetoothOn = 0;
        }

    }

    /**
     * Reads the shop and store ids saved in SPreTool and requests a test print with trade id "-1".
     */
    @OnClick(R.id.printer_btn)
    void printer_btn() {
        String shop_id= SPreTool.getInstance().getStringValue(mContext,"shop_id");
        String store_id= SPreTool.getInstance().getStringValue(mContext,"store_id");
        setPrint(shop_id,store_id,"-1");
    }
    /**
     * 打印机测试
     * @param mainControl
     * @param context
     */

    private void setPrint(MainControl mainControl, final Context context,String shop_id,String store_id,String trade_id) {

        // Like the three-argument overload, but it uses the passed control and context, and
        // continues only when the response code is "1"; any other code shows the server's message
        // as a toast.
        mainControl.getPrint(shop_id,store_id , trade_id,"1",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("------>"+e);
            }
            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("------>"+response);
                // A null response stops here; a failed request only reaches onError, which logs
                // it.
                if(response!=null){
                    Gson gson=new Gson();
                    OrderPrinterBean bean=gson.fromJson(response,OrderPrinterBean.class);
                    if("1".equals(bean.getCode())){
                        BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
                        BluetoothDevice mDevice = null;
                        if (bean.getData() != null) {
                            AppContext.orderbean=bean.getData();
                            AppContext.printMode=1;
                            DebugLogs.e("-----地址->"+bean.getData().getAddress());
                            if(blueadapter!=null&&blueadapter.isEnabled()){
                                Set<BluetoothDevice> devices = blueadapter.getBondedDevices();
                                // One print job goes to the last matching bonded device; with
                                // none, mDevice stays null and nothing is printed.
                                for (BluetoothDevice pairedDevices : devices) {
                                    int deviceClass = pairedDevices.getBluetoothClass().getDeviceClass();
                                    int deviceType = pairedDevices.getBluetoothClass().getMajorDeviceClass();
                                    if (true == AppContext.getBule(deviceType)){
                                        mDevice = pairedDevices;
                                    }

                                }
                                // The maker is built on the passed context rather than on
                                // mContext.
                                PrintDataMakerTool maker = new PrintDataMakerTool(context);
                                maker.setDataMaker(mDevice);
                            }else{
                                // With Bluetooth off or absent, the order is already stored in
                                // AppContext and this screen is opened instead of printing.
                                context.startActivity(new Intent(context,PrinterActivity.class));
                            }

                        }
                    }else{
                        ToastUtils.showToast(context,bean.getMsg());
                    }

                }
            }

        });

    }
    /**
     * 打印机测试
     */

    private void setPrint(String shop_id,String store_id,String trade_id) {

        // Unlike the overload above, no response code is checked: any response with a data object
        // goes on to print.
        mainControl.getPrint(shop_id,store_id , trade_id,"1",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("------>"+e);
            }
            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("------>"+response);
                if(response!=null){
                    Gson gson=new Gson();
                    OrderPrinterBean bean=gson.fromJson(response,OrderPrinterBean.class);
                    BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice mDevice = null;
                    // The order data is stored in AppContext before printing, so the print code
                    // reads it from there; printMode is set to 1 alongside it.
                    if (bean.getData() != null) {
                        AppContext.orderbean=bean.getData();
                        AppContext.printMode=1;
                        DebugLogs.e("-----地址->"+bean.getData().getAddress());
                        if(blueadapter!=null&&blueadapter.isEnabled()){
                            Set<BluetoothDevice> devices = blueadapter.getBondedDevices();
                            for (BluetoothDevice pairedDevices : devices) {
                                int deviceClass = pairedDevices.getBluetoothClass().getDeviceClass();
                                int deviceType = pairedDevices.getBluetoothClass().getMajorDeviceClass();
                                if (true == AppContext.getBule(deviceType)){
                                    mDevice = pairedDevices;
                                }

                            }
                            PrintDataMakerTool maker = new PrintDataMakerTool(mContext);
                            maker.setDataMaker(mDevice);
                        }else{
                            startActivity(new Intent(mContext,PrinterActivity.class));
                        }

                    }
                }
            }

        });

    }
    @Override
    protected void onStart() {
        super.onStart();
        // When Bluetooth is off, the status text is set to "on" before the user has answered the
        // enable request; onActivityResult sets it back to "off" if the user declines.
        if (blueadapter != null && !blueadapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            bluetoothStatue.setText("已打开蓝牙连接打印机");
            bluetoothIsconnect.setBackgroundResource(R.drawable.ic_true);
        }
        // mService is static and created once, so it keeps its connection; each start hands it this
        // activity's handler, so its state reaches the screen now shown.
        if (mService == null) {
            mService = new BluetoothLinService(this, mHandler);
        } else {
            mService.setHandler(mHandler);
        }
        // Runs on every start, so the bonded lists and label show pairings made while the screen
        // was hidden.
        updateblueadapter();
    }
    @Override
    protected void onRestart() {
        // Android calls onStart right after onRestart, so the steps below run once more in onStart
        // on the same return.
        super.onRestart();
        if (blueadapter != null && !blueadapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            bluetoothStatue.setText("已打开蓝牙连接打印机");
            bluetoothIsconnect.setBackgroundResource(R.drawable.ic_true);
        }
        // Unlike onStart, this does not give an existing service the new handler; onStart does
        // that right after.
        if (mService == null) {
            mService = new BluetoothLinService(this, mHandler);
        }
        updateblueadapter();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a declined enable request changes the text; a granted one keeps the on text set
        // earlier.
        if (requestCode == REQUEST_ENABLE_BT && resultCode != RESULT_OK) {
            bluetoothStatue.setText("请打开蓝牙连接打印机");
            bluetoothIsconnect.setBackgroundResource(R.drawable.ic_false);
        }
    }
    @OnClick(R.id.printer_disconnect)
    void printer_disconnect(){
        // The static mService is not cleared after stop, so later starts and connects reuse the
        // same service object.
        if (mService != null) {
            mService.stop();
        }else{
            ToastUtils.showToast(mContext,"请连接蓝牙设备!");
        }
    }
    /**
     * Same as the disconnect button, but public, so it can be called through the static activity
     * field.
     */
    public void disconnect(){
        if (mService != null) {
            mService.stop();
        }else{
            ToastUtils.showToast(mContext,"请连接蓝牙设备!");
        }
    }
    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy; initView registered it once per
        // instance.
        unregisterReceiver(mReceiver);
        super.onDestroy();
        Log.e("destory", "解除注册");
    }


    /**
     * Adds to mDatas without notifying the adapter, so the entry appears only when the adapter is
     * next refreshed or replaced.
     */
    private void addBluetoothDevice(ResultBean resultBean) {
        mDatas.add(resultBean);
    }

    @OnClick(R.id.bluetooth_again)
    void bluetoothAgain() {
        // With Bluetooth off this only requests enabling, and a scan starts on a later tap. The
        // label says searching in both cases, and the receiver resets it when discovery finishes.
        if (!blueadapter.isEnabled()) {
            blueadapter.enable();
        } else {
            blueadapter.startDiscovery();
        }

        bluetoothAgain.setText("正在搜索设备...");
    }

    /**
     * Shows a PIN dialog for one device: OK connects through the static service with the trimmed
     * PIN, records the device and refreshes the bonded lists, and either button closes the dialog.
     * The dialog is shown before its content is set, because AlertDialog installs its own layout
     * on show and would replace content set earlier.
     */
    public void  intAlertDialog(final BluetoothDevice device,String piname){
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        // 设置对话框的内容布局
        window.setContentView(R.layout.dialog_inputpin);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView pinNameText = (TextView) window.findViewById(R.id.input_piname);
        TextView cancel = (TextView) window.findViewById(R.id.input_cancel);
        final EditText pin = (EditText) window.findViewById(R.id.input_pin);
        TextView ok = (TextView) window.findViewById(R.id.input_ok);
        pinNameText.setText("请输入PIN码以及“"+piname+"”和配对");
        pin.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // An AlertDialog window carries FLAG_ALT_FOCUSABLE_IM, which keeps the soft
                    // keyboard away from its EditText; clearing it on focus lets the PIN be typed.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
            }
        });
        // The field starts filled, so pressing OK without editing sends 0000.
        pin.setText("0000");
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The connect result is not awaited: updateblueadapter runs right away and runs
                // again when mHandler receives the connected state.
                PrinterActivity.mService.connect(device,pin.getText().toString().trim());
                mDevice = device;
                updateblueadapter();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Created on the main thread, so messages posted to it from any thread are handled on the main
     * thread, where the views may be changed.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    // arg1 carries the service's connection state: 3 shows the connected name and
                    // refreshes the lists, 2 shows connecting, 0 or 1 show no connection, and any
                    // other value changes nothing.
                    switch (msg.arg1) {
                        case 2: // 正在连接
                            printer_isconnect.setText("正在连接...");
                            break;
                        case 3: // 已连接
                            printer_isconnect.setText("已连接:");
                            // mConnectedDeviceName comes from an earlier MESSAGE_DEVICE_NAME, so
                            // the name appears only if that message arrived before this state.
                            printer_isconnect.append(mConnectedDeviceName);
                            updateblueadapter();
                            break;
                        case 1:
                        case 0: // 无连接
                            printer_isconnect.setText("无连接");
                            break;
                    }
                    break;
                case MESSAGE_DEVICE_NAME:
                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    ToastUtils.showToast(mContext,"连接至"+mConnectedDeviceName);
                    break;
                case MESSAGE_TOAST:
                    ToastUtils.showToast(mContext,msg.getData().getString(TOAST));
                    break;
            }
        }
    };
}
