/*
 * Shows each desk as a cell and reuses recycled cells through the ViewHold kept in their tag.
 * getView renders the desk's content string as HTML into one text view and puts the desk's name in
 * the other. The cell background is chosen from the desk's usage flag.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.WorkMainItemBean;

import java.util.List;

/**
 * 桌台
 */
public class WorkMainItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * The desk list is kept by reference. A null list reports no rows.
     */
    private List<WorkMainItemBean.DataBean.DeskListBean> deskList;

    public WorkMainItemAdapter(Context context, List<WorkMainItemBean.DataBean.DeskListBean> list) {
        this.context = context;
        this.deskList = list;
    }

    @Override
    public int getCount() {
        return deskList != null ? deskList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return deskList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold ;

        // The desk is read before the recycling check; a null list never gets here, because
        // getCount then reports zero rows.
        WorkMainItemBean.DataBean.DeskListBean desk = deskList.get(i);
        // Views are looked up only when a cell is first inflated; recycled cells reuse the holder
        // saved in their tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_workmain_category, null);
            viewHold = new ViewHold();
            viewHold.tv_name = (TextView)view.findViewById(R.id.item_home_name);
            viewHold.item_home_title = (TextView) view.findViewById(R.id.item_home_title);
            viewHold.item_work_bg =  (RelativeLayout) view.findViewById(R.id.item_work_bg);
            view.setTag(viewHold);
        }else {
            viewHold = (ViewHold) view.getTag();

        }
        CharSequence text;
        String htmlString = desk.getContent();
        // The two-argument fromHtml exists from API 24 (N); older devices use the one-argument
        // form, which also parses in legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //此处为一个参数的方法
            text = Html.fromHtml(htmlString);
        }


        viewHold.tv_name.setText(text);
        viewHold.item_home_title.setText(desk.getName());
        // Flag "0" gives the bg_gra background and "1" gives cya; any other value leaves the
        // background the recycled cell already had.
        if ("0".equals(desk.getIsUse())) { //0空闲
            viewHold.item_work_bg.setBackgroundResource(R.drawable.bg_gra);
        } else if ("1".equals(desk.getIsUse())) { //1占用
            viewHold.item_work_bg.setBackgroundResource(R.drawable.cya);
        }
        return view;
    }


    private static class ViewHold {
        private ImageView iv_icon;
        private TextView tv_name;
        private TextView item_home_title;
        private RelativeLayout item_work_bg;

    }
}
