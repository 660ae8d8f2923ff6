/*
 * Records a stored-wine entry for the current shop: the user searches for an item, picks it and a
 * mini-program app from server results, enters a phone, quantity, unit and storage period, then
 * submits. searchtData fetches matching items and the app list using the shop_id and store_id read
 * from SPreTool, then refills the app spinner and the result list. A list tap stores item_id and a
 * spinner pick stores mini_app_id, and submit later reads both fields. The storage period lives in
 * two fields that drive each other: a typed day count sets the end date, and a picked end date
 * sets the day count. On success, submit shows a dialog whose image is loaded from the returned
 * link, then clears most of the entry fields.
 */
package com.calveria.kmstorebus.ui.fragment.work;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalbevik.adapter.BaseAdapter;
import com.jalbevik.api.AppConfig;
import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.DateUtils;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtil;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.AppletsAdapter;
import com.calveria.kmstorebus.adapter.OpenListAdapter;
import com.calveria.kmstorebus.bean.AppletsBean;
import com.calveria.kmstorebus.ui.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreWineFragment extends BaseFragment {
    /**
     * Log tag shared by every Log.e call in this class.
     */
    private String Tag = StoreWineFragment.class.getName();
    /**
     * Holds the last instance built by newInstance.
     */
    public static StoreWineFragment fragment;
    private XRecyclerView mRecyclerView;
    private ScrollView applets_sv;
    private Spinner mSpinner;
    private EditText storewine_phone, storewine_num, storewine_daynum, storewine_note, storewine_name;
    private Spinner storewine_type;
    private EditText storewine_time;
    private Button storewine_ok;

    private OpenListAdapter listAdapter;
    /**
     * Item search results. Each successful search replaces this list wholesale, and the click
     * handler reads this field at tap time, so it indexes the newest results.
     */
    private List<AppletsBean.DataBean.ItemListBean> listBeans = new ArrayList<>();
    /**
     * Mini-program entries behind mSpinner. The spinner's selection listener indexes this field by
     * position.
     */
    private List<AppletsBean.DataBean.OpenListBean> openistBeans = new ArrayList<>();
    private AppletsAdapter mApppAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_storewine;
    }

    /**
     * Stores type in the arguments bundle; no code in this class reads it back.
     */
    public static StoreWineFragment newInstance(int type) {
        Bundle args = new Bundle();
        fragment = new StoreWineFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.applets_name_recly_view);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);

        // Starts with the empty listBeans so the list has an adapter before the first search
        // returns.
        listAdapter = new OpenListAdapter(getContext(), listBeans);
        mRecyclerView.setAdapter(listAdapter);
        //关闭下拉刷新和加载更多
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        applets_sv = (ScrollView) rootView.findViewById(R.id.applets_sv);
        storewine_phone = (EditText) rootView.findViewById(R.id.storewine_phone);
        storewine_num = (EditText) rootView.findViewById(R.id.storewine_num);
        storewine_type = (Spinner) rootView.findViewById(R.id.storewine_type);
        storewine_time = (EditText) rootView.findViewById(R.id.storewine_time);
        storewine_daynum = (EditText) rootView.findViewById(R.id.storewine_daynum);
        storewine_note = (EditText) rootView.findViewById(R.id.storewine_note);
        storewine_ok = (Button) rootView.findViewById(R.id.storewine_ok);
        mSpinner = (Spinner) rootView.findViewById(R.id.storewine_applets);

        storewine_name = (EditText) rootView.findViewById(R.id.storewine_name);


    }

    /**
     * Searches items matching key for the stored shop and store; initData first calls it with an
     * empty key. On code "1" it rebuilds both adapters from the parsed AppletsBean. Each call also
     * registers the app-spinner and day-count listeners, so they are set again on every search.
     */
    public void searchtData(String key) {
        String shop_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "shop_id");
        String store_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "store_id");
        MainControl.get_saveJiu(key, shop_id, store_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(Tag, "错误=" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(Tag, "数据=" + response);
                if (response != null) {
                    try {
                        // Only code "1" shows results. Code "0" and any other code leave the views
                        // unchanged, and a JSONException from AppJson is only printed.
                        if ("1".equals(AppJson.getCode(response))) {
                            // Showing the scroll view reveals the result list; a list tap hides it
                            // again.
                            applets_sv.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            AppletsBean bean = gson.fromJson(response, AppletsBean.class);
                            openistBeans = bean.getData().getOpenList();
                            mApppAdapter =
                                    new AppletsAdapter(mContext, openistBeans);
                            mSpinner.setAdapter(mApppAdapter);

                            listBeans = bean.getData().getItemList();
                            // A new adapter is built instead of notifying the old one, because
                            // listBeans now points to a different list object.
                            listAdapter = new OpenListAdapter(getContext(), listBeans);
                            mRecyclerView.setAdapter(listAdapter);

                            listAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The list's positions are offset by one. Click position 1
                                    // maps to listBeans index 0, so the title and item_id both
                                    // read position - 1. Filling the name this way searches no
                                    // more, so the hidden result panel stays hidden.
                                    picking = true;
                                    storewine_name.setText(listBeans.get
                                            (position - 1).getTitle());
                                    picking = false;
                                    applets_sv.setVisibility(View.GONE);
                                    item_id = listBeans.get
                                            (position - 1).getItem_id();
                                }
                            });

                        } else if ("0".equals(AppJson.getCode(response))) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // pos indexes openistBeans directly. The spinner has no header row, so there is no offset
        // like the one the item list has.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                mini_app_id = openistBeans.get(pos).getApp_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Typing a day count sets the end date to today plus that many days through
        // DateUtils.getNextDate, formatted yyyy-MM-dd. For example, entering 3 writes the date
        // three days from now.
        storewine_daynum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                Log.e(Tag, "111=" + temp);
                // An empty field leaves the date as it is. Any other text must parse as an int, or
                // Integer.parseInt throws NumberFormatException.
                if (temp != null && !"".equals(temp)) {

                    String time = DateUtils.getNextDate(DateUtils.getNowString(),
                            Integer.parseInt(temp), Calendar.DAY_OF_YEAR, "yyyy-MM-dd");
                    storewine_time.setText(time);
                }
            }
        });
    }

    /**
     * Runs the first empty-key search, then wires the name search, the unit spinner, the date
     * picker and the submit button. The search comes first because it registers the day-count
     * watcher that the date picker relies on.
     */
    @Override
    public void initData() {
        searchtData("");
        storewine_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchword = s.toString().trim();
                // Every edit sends a new search with the trimmed text. Filling the name from a
                // list click passes through here without a search.
                if (!picking) {
                    searchtData(searchword);
                }
            }
        });
        // pos indexes R.array.languages, so that array must keep the same order as the spinner's
        // entries. submit then maps the chosen string to a unit code.
        storewine_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String[] languages = getResources().getStringArray(R.array.languages);
                type = languages[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        storewine_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap first resets the field to today, then opens a picker that starts at
                // today's date.
                Calendar calendar = Calendar.getInstance();
                nowTime = DateUtils.date2String(calendar.getTime(), "yyyy-MM-dd");
                storewine_time.setText(nowTime);
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog
                        .OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Log.e(Tag, "onDateSet: year: " + year + ", month: " + month +
                                ", dayOfMonth: " + dayOfMonth);
                        // The picked date reuses the same Calendar, so it keeps the current time
                        // of day until formatting drops it.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DATE, dayOfMonth);
                        nowTime = DateUtils.date2String(calendar.getTime(), "yyyy-MM-dd");
                        // Both today and the picked date are reparsed at day precision, so the day
                        // difference ignores the time of day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date_start = null, date_end = null;
                        try {
                            date_start = sdf.parse(DateUtils.getNowString());
                            date_end = sdf.parse(nowTime);
                            Log.e(Tag, "开始时间：" + DateUtils.getNowString() + "结束时间：" + nowTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String num = DateUtils.daysOfTwo(date_start, date_end) + "";
                        // The date is accepted only when daysOfTwo returns more than 1. For
                        // example, a result of 1 shows the toast and changes nothing, while a
                        // result of 5 writes the date and puts 5 into daynum.
                        if (Integer.valueOf(num) <= 1) {
                            ToastUtil.showToast(mContext, "存酒的时间必须大于一天");
                        } else {
                            storewine_time.setText(nowTime);
                            // Setting daynum fires its TextWatcher, which rewrites storewine_time
                            // from today plus that count.
                            storewine_daynum.setText(num);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get
			(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
        storewine_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               submit();
            }
        });


    }

    /**
     * Clears the entry fields after a successful submit. storewine_name, item_id, mini_app_id and
     * both spinners keep their values, so the same item can be stored again.
     */
    private void clean() {
        storewine_phone.setText("");
        storewine_num.setText("");
        storewine_time.setText("");
        storewine_daynum.setText("");
        storewine_note.setText("");
    }

    /**
     * Dialog from the latest showMdAlert call. Its close button dismisses whichever dialog this
     * field holds when tapped.
     */
    private Dialog alert;

    /**
     * Reads the form as trimmed strings and sends them with the last picked item_id and
     * mini_app_id. On code "1" it shows the link dialog; on code "0" it shows the server message
     * as a toast.
     */
    private void submit() {
        final String shop_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "shop_id");
        final String store_id = SPreTool.getInstance().getStringValue(MainActivity.activity, "store_id");
        String phone = storewine_phone.getText().toString().trim();

        String num = storewine_num.getText().toString().trim();
        // The unit code defaults to "1". "毫升" (millilitres) maps to "2" and "瓶" (bottle) to "1",
        // so any other type string, including the empty start value, sends "1".
        String storewine_type = "1";
        if ("毫升".equals(type)) {
            storewine_type = "2";
        } else if ("瓶".equals(type)) {
            storewine_type = "1";
        }
        String time = storewine_time.getText().toString().trim();
        String daynum = storewine_daynum.getText().toString().trim();
        String note = storewine_note.getText().toString().trim();
        String mitem_id = item_id;
        String wini_app_id = mini_app_id;
        MainControl.get_addJiu(shop_id, store_id, mitem_id, wini_app_id, num,
                storewine_type, time, daynum,
                phone, note, new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(Tag, "错误=" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(Tag, "数据=" + response);
                        if (response != null) {
                            try {
                                if ("1".equals(AppJson.getCode(response))) {
                                    // The data payload must hold a link field. Without it,
                                    // getString throws JSONException, which the catch below
                                    // prints, and no dialog appears.
                                    String data = AppJson.getData(response);
                                    JSONObject jsonObject = new JSONObject(data);
                                    String link = jsonObject.getString("link");
                                    showMdAlert("","",link);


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

    /**
     * Shows a custom centered dialog with a title, a subtitle and an image loaded from
     * AppConfig.BastUrl joined with imgUrl. submit passes an empty title and subtitle, so only the
     * image carries content.
     */
    public void showMdAlert(String stitle, String msubtitle,String imgUrl) {
        alert = new AlertDialog.Builder(getActivity()).create();
        alert.show();
        Window window = alert.getWindow();
        //自定义布局应该在这里添加，要在dialog.show()的后面
        window.setContentView(R.layout.dialog_center);
        // A transparent window background lets only the custom layout's own shape show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the custom content bring up the soft
        // keyboard.
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView title = (TextView) window.findViewById(R.id.dialog_center_title);
        TextView subtitle = (TextView) window.findViewById(R.id.dialog_center_subtitle);
        ImageView imageView = (ImageView) window.findViewById(R.id.dialog_center_qr);
        ImageView cose = (ImageView) window.findViewById(R.id.dialog_center_cose);
        Log.e(Tag,"数据=img"+ AppConfig.BastUrl + imgUrl);
        title.setText(stitle);
        subtitle.setText(msubtitle);
        Glide.with(mContext).load(AppConfig.BastUrl + imgUrl).into(imageView);
       cose.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               alert.dismiss();
           }
       });

        // clean runs as soon as the dialog is shown, not when it is closed.
        clean();
    }

    /**
     * Unit string from storewine_type's selection; it stays empty until the spinner reports one.
     */
    private String type = "";
    /**
     * Set from openistBeans by the app spinner; submit sends it as it is.
     */
    private String mini_app_id = "";
    /**
     * Shared between the date-field click and the picker callback; holds the last formatted date.
     */
    private String nowTime = "";
    /**
     * Set by a result-list tap, and empty until one happens.
     */
    private String item_id = "";
    /**
     * True while a tapped result fills the name field.
     */
    private boolean picking;


}
