/*
 * Binds service-reservation rows and lets the store mark a customer as arrived. Each row shows the
 * reservation details, plus an action bar only while is_arrival is "0". Tapping the bar's button
 * reads the shop and store ids from shared preferences and posts the arrival through
 * MainControl.getArrival. A success answer shows the server's text and reloads
 * ReserveListFragment.fragment.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtil;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.ReserveListBean;
import com.calveria.kmstorebus.ui.list.ReserveListFragment;
import com.calveria.kmstorebus.util.DialogCommon;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 类说明：服务预约
 */

public class ReserveListAdapter extends SimpleAdapter<ReserveListBean.DataBean.ListsBean> {
    MainControl mainControl;
    DialogCommon dialogCommon;
    int mType;

    public ReserveListAdapter(Context context, List<ReserveListBean.DataBean.ListsBean> datas, int mType) {
        super(context, R.layout.adapter_reservelist, datas);
        mainControl = new MainControl(context);
        dialogCommon = new DialogCommon(context);
        // Stored exactly as passed; no mapping is applied.
        this.mType = mType;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final ReserveListBean.DataBean.ListsBean item) {

        // Fields are copied from the item as plain strings, and a null value leaves its view
        // empty.
        viewHoder.getTextView(R.id.reservelist_creatime).setText(item.getCreate_time());//预约时间
        viewHoder.getTextView(R.id.reservelist_status).setText(item.getTrade_status_literal());
        viewHoder.getTextView(R.id.reservelist_projiect).setText(item.getSubject_name());//预约项目
        viewHoder.getTextView(R.id.reservelist_name).setText(item.getTech_name());//预约技师

        // Nickname and phone number share one field, separated by two tab characters.
        viewHoder.getTextView(R.id.reservelist_person).setText(item.getNickname()+"\t\t"+item.getMobile());//预约人
        viewHoder.getTextView(R.id.reservelist_appointime).setText(item.getBook_time()); //预约
        viewHoder.getTextView(R.id.reservelist_remark).setText(item.getBuyer_msg()); //备注

        viewHoder.getTextView(R.id.reservelist_is_arrival_literal).setText(item.getIs_arrival_literal()); //客户确认

        TextView callphone = viewHoder.getTextView(R.id.reservelist_callphone);

        Button btn2 = viewHoder.getButton(R.id.reservelist_btn2);//到店

        RelativeLayout packagelist_rl = viewHoder.getRelativeLayout(R.id.reservelist_rl);

        // Any value other than "0", including null, hides the arrival bar. The else branch also
        // clears a bar left visible by a recycled row.
        if ("0".equals(item.getIs_arrival())) {//未到店显示
            packagelist_rl.setVisibility(View.VISIBLE);
        } else {
            packagelist_rl.setVisibility(View.GONE);
        }

        callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dialer with the number filled in; the new-task flag allows starting it
                // from a non-Activity context.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ids are read at tap time, so a shop or store changed after binding is still
                // picked up.
                final String shop_id = SPreTool.getInstance().getStringValue(context, "shop_id");
                final String store_id = SPreTool.getInstance().getStringValue(context, "store_id");
                getArrival(item.getSubject_book_id(),shop_id,store_id);
            }
        });

    }

    //服务预约到店操作
    private void getArrival(String subject_book_id, String shop_id, String store_id) {
        // The request is asynchronous and errors are only logged. Code 1 shows the server's data
        // text and reloads the list, code 0 shows its message, and any other code or a null body
        // does nothing.
        mainControl.getArrival(subject_book_id, shop_id, store_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("线下付款异常"+e);
            }
            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("服务预约到店操作"+response);
                if (response != null) {
                    try {
                        if ("1".equals(AppJson.getCode(response))) {
                            ToastUtil.showToast(context, AppJson.getData(response));
                            ReserveListFragment.fragment.onRefresh();
                        }else if ("0".equals(AppJson.getCode(response))) {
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
