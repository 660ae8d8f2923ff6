/*
 * Shows the work platform: a left menu of desk types, a row of colored legend labels, and a grid
 * of desks for the chosen type. initData fetches the index, and shwoView fills the menu and legend
 * from the parsed CategoryBean and loads desks for the first type. Each menu tap loads that type's
 * desks through showgridView. The chosen desk_type_id and a tapped desk's desk_id are written to
 * static fields on AppContext before TableActivity starts. initData runs on every onResume and
 * from the refresh icon, so the page reloads each time.
 */
package com.calveria.kmstorebus.ui.fragment.work;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.DebugLogs;
import com.google.gson.Gson;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.MenuAdapter;
import com.calveria.kmstorebus.adapter.WorkMainAdapter;
import com.calveria.kmstorebus.adapter.WorkMainItemAdapter;
import com.calveria.kmstorebus.bean.CategoryBean;
import com.calveria.kmstorebus.bean.WorkMainItemBean;
import com.calveria.kmstorebus.ui.work.TableActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WorkFragment extends BaseFragment {
    public static WorkFragment fragment;
    private ListView lv_menu;
    private GridView gridView;
    // 左边的menu列表
    private List<String> menuList = new ArrayList<>();
    private MenuAdapter menuAdapter;
    // 右边的列表内容
    private List<CategoryBean.DataBean.TypeListBean> homeList = new ArrayList<>();
    private WorkMainAdapter homeAdapter;

    /**
     * Desks of the current type. Each showgridView response replaces this list, and the grid's
     * click handler reads it.
     */
    private List<WorkMainItemBean.DataBean.DeskListBean> dataList = new ArrayList<>();
    private WorkMainItemAdapter adapter;

    private LinearLayout work_ll_top, base_loading, base_empty;
    private ImageView top_refresh;//刷新

    public static WorkFragment newInstance(int type) {
        Bundle args = new Bundle();
        fragment = new WorkFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_layout_work;
    }

    @Override
    public void initView() {
        lv_menu = (ListView) rootView.findViewById(R.id.lv_menu);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        work_ll_top = (LinearLayout) rootView.findViewById(R.id.work_ll_top);
        base_empty = (LinearLayout) rootView.findViewById(R.id.base_empty);
        base_loading = (LinearLayout) rootView.findViewById(R.id.base_empty);
        top_refresh = (ImageView) rootView.findViewById(R.id.top_refresh);

        menuAdapter = new MenuAdapter(getActivity(), menuList);
        lv_menu.setAdapter(menuAdapter);

        homeAdapter = new WorkMainAdapter(getActivity(), homeList);
        top_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // The loading view is hidden again on both the error path and the response path.
        base_loading.setVisibility(View.VISIBLE);
        mainControl.getWorkplatformindex(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                base_loading.setVisibility(View.GONE);
                DebugLogs.e("异常=" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                base_loading.setVisibility(View.GONE);
                DebugLogs.e("response=一级=" + response);
                // A null response leaves the previous menu, legend and grid in place.
                if (response != null) {
                    shwoView(response);
                }
            }
        });

    }

    private void shwoView(String response) {
        // Both lists are cleared in place because the adapters were built on these same list
        // objects. The refill below then shows up through notifyDataSetChanged.
        if (menuList != null) {
            menuList.clear();
        }
        if (homeList != null) {
            homeList.clear();
        }
        Gson gson = new Gson();
        CategoryBean categoryBean = gson.fromJson(response, CategoryBean.class);
        for (int i = 0; i < categoryBean.getData().getTypeList().size(); i++) {
            CategoryBean.DataBean.TypeListBean dataBean = categoryBean.getData().getTypeList().get(i);
            // Each type adds its name to menuList and its bean to homeList at the same index.
            menuList.add(dataBean.getName());
            homeList.add(dataBean);
        }

        menuAdapter.notifyDataSetChanged();
        homeAdapter.notifyDataSetChanged();
        // Old legend labels are removed before rebuilding, so repeated refreshes don't stack
        // duplicates.
        if (work_ll_top.getRootView() != null) {
            work_ll_top.removeAllViews();
        }
        // Builds one TextView per topBar entry, each with a small rounded swatch on its left in
        // the entry's color. Color.parseColor throws IllegalArgumentException for a color string
        // it cannot parse.
        TextView[] textViews = new TextView[categoryBean.getData().getTopBar().size()];
        for (int i = 0; i < categoryBean.getData().getTopBar().size(); i++) {
            textViews[i] = new TextView(getActivity());
            textViews[i].setText(categoryBean.getData().getTopBar().get(i).getName());
            textViews[i].setTextSize(12);
            // 定义圆形背景色
            GradientDrawable drawable = new GradientDrawable();
            // 设置角度
            drawable.setCornerRadius(12);
            // 设置大小
            drawable.setSize(12, 30);
            // 设置颜色
            drawable.setColor(Color.parseColor(categoryBean.getData().getTopBar().get(i).getColor()));
            // setCompoundDrawables draws nothing without bounds. Here the bounds take the
            // drawable's set size of 12 by 30 pixels.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViews[i].setCompoundDrawablePadding(5);
            textViews[i].setCompoundDrawables(drawable, null, null, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            textViews[i].setLayoutParams(params);
            work_ll_top.addView(textViews[i]);
            // Inside the loop, each legend label requests desks for the first type and records
            // that type as current. With no topBar entries, no initial desk load happens.
            showgridView(homeList.get(0).getDesk_type_id());
            AppContext.desk_type_id = homeList.get(0).getDesk_type_id();
        }


        // A menu tap highlights the row, records its desk_type_id on AppContext and loads that
        // type's desks. position indexes homeList because both lists are filled together.
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();
                AppContext.desk_type_id = homeList.get(position).getDesk_type_id();
                showgridView(homeList.get(position).getDesk_type_id());
            }
        });



    }

    /**
     * Fetches desks for desk_type_id and replaces the grid's adapter with a new one built on the
     * response list.
     */
    public void showgridView(String desk_type_id) {
        base_loading.setVisibility(View.VISIBLE);
        mainControl.getWorkPlatformdeskList(desk_type_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                base_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("二级菜单==" + response);
                base_loading.setVisibility(View.GONE);
                if (dataList != null) {
                    dataList.clear();
                }
                Gson gson = new Gson();
                WorkMainItemBean itemBean = gson.fromJson(response, WorkMainItemBean.class);
                // dataList is replaced by the response list. When that list is null or empty, the
                // empty view shows and the grid drops the previous desks.
                dataList = itemBean.getData().getDeskList();
                if (dataList != null && dataList.size() > 0) {
                    adapter = new WorkMainItemAdapter(mContext, dataList);
                    gridView.setAdapter(adapter);
                    base_empty.setVisibility(View.GONE);
                } else {
                    gridView.setAdapter(null);
                    base_empty.setVisibility(View.VISIBLE);
                }

                // The handler reads dataList at tap time, so i indexes the latest response's desk
                // list.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The desk_id travels through the static AppContext field; the Intent
                        // carries no extras.
                        AppContext.desk_id = dataList.get(i).getDesk_id();
                        startActivity(new Intent(mContext, TableActivity.class));
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();

    }
}
