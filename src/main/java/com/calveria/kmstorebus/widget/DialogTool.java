/*
 * Shows a dialog listing the returnable items of an order, parsed from a server JSON response, and
 * sends a return request for the chosen item. setRejection builds the dialog, wires the listeners
 * and keeps the current choice in food_str. The confirm button passes that string to
 * getRetreatFood, which calls MainControl and reacts to the response code. The dialog and food_str
 * fields are shared by the listeners and read only when a click happens.
 */
package com.calveria.kmstorebus.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtil;
import com.google.gson.Gson;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.RejectionAdapter;
import com.calveria.kmstorebus.bean.RejectionBean;
import com.calveria.kmstorebus.ui.order.GoodsMainFragment;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 商品退菜组件
 */

public class DialogTool {
    List<String> stringList;
    /**
     * Holds the pending "itemId_count" choice; setRejection resets it to the first row each time
     * the dialog opens (to "" when there is none).
     */
    String food_str="";
    List<RejectionBean.DataBean.ListsBean> listsBeans;
    /**
     * Created in the constructor with the same context and used only by getRetreatFood to send the
     * request.
     */
    MainControl mainControl;
    /**
     * Replaced on each setRejection call; the back and confirm listeners read this field at click
     * time, so they dismiss the most recently shown dialog.
     */
    private AlertDialog dialog;
    private Context mActivity;

    public DialogTool(Context mActivity) {
        this.mActivity = mActivity;
        mainControl = new MainControl(mActivity);
        stringList = new ArrayList<>();
        listsBeans = new ArrayList<>();
    }

    /**
     * Parses the server JSON into the list of returnable items and shows a single-choice dialog.
     * An empty list opens with nothing preselected, and a null data object fails before the
     * dialog is built.
     */
    public void setRejection(String result, String shop_id, String store_id, String trade_id, final int mType) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_rejection, null);
        builder.setView(layout);
        ImageView back = (ImageView) layout.findViewById(R.id.rejection_back);
        Button dialog_btn = (Button) layout.findViewById(R.id.dialog_rejection_btn);

        ListView list_pay = (ListView) layout.findViewById(R.id.rejection_pay);
        Gson gson = new Gson();
        RejectionBean listItems = gson.fromJson(result, RejectionBean.class);
        List<RejectionBean.DataBean.ListsBean> list = listItems.getData().getLists();
        // The adapter gets the same list instance the click handlers index into, so a row position
        // maps straight to its list entry.
        final RejectionAdapter pay_type_adapter = new RejectionAdapter(mActivity, list);
        list_pay.setAdapter(pay_type_adapter);
        list_pay.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // show() creates and displays the dialog and returns it. Attaching listeners afterwards
        // works because they only read the field when clicked.
        dialog = builder.show();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // The first item is preselected by default
        food_str=list.isEmpty() ? "" : list.get(0).getOrder_item_id()+"_"+list.get(0).getItem_num();
        list_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing the position to the adapter and refreshing it redraws the rows so the
                // adapter can mark the clicked one as selected.
                pay_type_adapter.setSelectID(position);
                pay_type_adapter.notifyDataSetChanged();
                food_str=list.get(position).getOrder_item_id()+"_"+list.get(position).getItem_num();
            }
        });

        // The adapter's own check-change callback follows the same path as a row click, so both
        // kinds of selection keep food_str in step.
        pay_type_adapter.setOncheckChanged(new RejectionAdapter.OnMyCheckChangedListener() {
            @Override
            public void setSelectID(int selectID) {
                pay_type_adapter.setSelectID(selectID);
                pay_type_adapter.notifyDataSetChanged();

                // The request string is built as order_item_id + "_" + item_num, e.g. item 305
                // with quantity 2 gives "305_2". A plain row click above updates it the same way.
                food_str=list.get(selectID).getOrder_item_id()+"_"+list.get(selectID).getItem_num();
            }
        });

        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // food_str is read when the button is clicked, so it holds the last selection.
                // With an empty list it stays "" and "" is sent.
                dialog.dismiss();

                getRetreatFood(shop_id, store_id, trade_id, food_str, mType);
            }
        });

    }

    public void getRetreatFood(String shop_id,String store_id, String trade_id,String food_id_num, final int mType) {

        // The request goes out unchanged with the given ids, and the outcome is handled only in
        // the callback below.
        mainControl.getRetreatFood(shop_id,store_id, trade_id, food_id_num, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("退菜数据=="+response);
                if (response != null) {
                    try {
                        // For code "1" the toast shows the data field and the static fragment
                        // reloads with mType. For "0" the toast shows the message field. Any other
                        // code does nothing.
                        if ("1".equals(AppJson.getCode(response))) {
                            ToastUtil.showToast(mActivity, AppJson.getData(response));
                            GoodsMainFragment.fragment.setOnResume(mType);
                        } else if ("0".equals(AppJson.getCode(response))) {
                            ToastUtil.showToast(mActivity, AppJson.getMsg(response));
                        }
                    } catch (JSONException e) {
                        // A response that cannot be parsed only prints its stack trace, and no
                        // toast is shown.
                        e.printStackTrace();
                    }
                }
            }
        });
    }



}
