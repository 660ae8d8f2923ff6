/*
 * Shows stored-wine records in rows of the adapter_storewinelist layout and handles two actions on
 * each row. convert fills the texts, turns the status code into a label, and wires a dial button
 * and a print button. The print button reads the shop and store ids from SPreTool when it is
 * clicked and passes them, with the record's id, to printJiu. printJiu sends the request through
 * MainControl and shows the server's message as a toast.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtil;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.StoreWineListBean;
import com.calveria.kmstorebus.util.DialogCommon;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 存酒列表界面
 */
public class StoreWineListAdapter extends SimpleAdapter<StoreWineListBean.DataBean.ListBean> {
    MainControl mainControl;
    DialogCommon dialogCommon;
    int mType;
    /**
     * Log tag used by the print request callbacks.
     */
    private String Tag = StoreWineListAdapter.class.getName();
    public StoreWineListAdapter(Context context, List<StoreWineListBean.DataBean.ListBean> datas, int type) {
        super(context, R.layout.adapter_storewinelist, datas);
        mainControl = new MainControl(context);
        dialogCommon = new DialogCommon(context);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final StoreWineListBean.DataBean.ListBean item) {
        viewHoder.getTextView(R.id.storewinelist_order_time).setText(item.getCreate_time()); //下单时间
        viewHoder.getTextView(R.id.storewinelist_wine_time).setText(item.getDue_time());//还酒时间
        viewHoder.getTextView(R.id.storewinelist_person).setText(item.getName());//顾客名字
        viewHoder.getTextView(R.id.storewinelist_phone).setText(item.getMobile());//顾客电话
        viewHoder.getTextView(R.id.storewinelist_wine_name).setText(item.getTitle()); //酒水名字
        viewHoder.getTextView(R.id.storewinelist_wine_note).setText(item.getRemarks()); //备注
        final TextView trade_status = viewHoder.getTextView(R.id.storewinelist_trade_status); //status：0表示新建，1已核销
        final TextView callphone = viewHoder.getTextView(R.id.storewinelist_callphone);//打电话
        final TextView btn3 = viewHoder.getTextView(R.id.storewinelist_btn3); //打印
        viewHoder.getRelativeLayout(R.id.storewinelist_rl);
        // Status "1" becomes 已完成 and "0" becomes 待核销; any other value, or null, leaves whatever
        // text the view already holds.
        if ("1".equals(item.getStatus())){  //已经核销
            trade_status.setText("已完成");
        } else if ("0".equals(item.getStatus())){
            trade_status.setText("待核销");
        }
        callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but places no call, so no
                // call permission is needed.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+item.getMobile()));
                // The new-task flag lets startActivity work when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read on each click, not when the row is bound, so a change in the
                // stored values takes effect on the next print.
                String shop_id = SPreTool.getInstance().getStringValue(context,"shop_id");
                String store_id = SPreTool.getInstance().getStringValue(context,"store_id");
                String save_jiu_id = item.getSave_jiu_id();
                printJiu(save_jiu_id,shop_id,store_id);
            }
        });

    }

    /**
     * 打印存酒标签
     * @param save_jiu_id
     */
    private void printJiu(String save_jiu_id,String shop_id,String store_id) {

        // The request is asynchronous; the callbacks run later and only give feedback, and they do
        // not change the row.
        MainControl.get_printJiu(save_jiu_id,shop_id,store_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, and the user sees no toast.
                Log.e(Tag,"错误="+e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(Tag,"数据="+response);
                if (response != null){

                    try {
                        // The success code "1" and every other code both show the server's msg; a
                        // JSONException while reading it is only printed.
                        if ("1".equals(AppJson.getCode(response))) {
                            ToastUtil.showToast(context, AppJson.getMsg(response));
                        }else{
                            ToastUtil.showToast(context, AppJson.getMsg(response));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
