/*
 * Hosts three StoreWineListFragment pages, built with the types 0, 1 and 2, in a ViewPager driven
 * by a sliding tab strip. initView finds the pager and the strip, and initData builds the pager
 * adapter and opens the first page. setOnResume finds the views again and jumps to a chosen page.
 */
package com.calveria.kmstorebus.ui.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.SPreTool;
import com.gxz.PagerSlidingTabStrip;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.MyPagerAdapter;
import com.calveria.kmstorebus.ui.list.StoreWineListFragment;

public class StoreWineMianFragment extends BaseFragment {
    public MyPagerAdapter adapter;
    public static final int Store_TYPE_all = 0;
    public static final int Store_TYPE_orders = 1;
    public static final int Store_TYPE_complete = 2;
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    ViewPager mViewPager;
    @Override
    protected int getLayoutResource() {
        return R.layout.frag_layout_main_storewine;
    }
    /**
     * Each newInstance call overwrites this with the newest instance.
     */
    public static StoreWineMianFragment fragment;
    public static StoreWineMianFragment newInstance(int type) {
        Bundle args = new Bundle();
        fragment = new StoreWineMianFragment();
        args.putInt("type",type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView() {
        mPagerSlidingTabStrip= (PagerSlidingTabStrip) rootView.findViewById(R.id.main_storewine_tabs);
        mViewPager= (ViewPager) rootView.findViewById(R.id.main_storewine_viewpager);
    }

    @Override
    public void initData() {

        setupViewPager(mViewPager);
    }
    private void setupViewPager(ViewPager mViewPager) {
        // Stores "1" under "tab" each time the pager is built.
        SPreTool.getInstance().putValue(getActivity(), "tab", "1");
        // Uses the child fragment manager, so the pages belong to this fragment and go with it.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(StoreWineListFragment.newInstance(Store_TYPE_all),getString(R.string.storewine_all));
        adapter.addFragment(StoreWineListFragment.newInstance(Store_TYPE_orders),getString(R.string.storewine_orders));
        adapter.addFragment(StoreWineListFragment.newInstance(Store_TYPE_complete),getString(R.string.storewine_complete));
        mViewPager.setAdapter(adapter);
        //设置放大倍数0.05为5%
        mPagerSlidingTabStrip.setZoomMax(0.1f);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        // The pager always opens on the all page.
        mViewPager.setCurrentItem(0);
    }
    /**
     * adapter is set only in initData, so this needs initData to have run first. resume is a page
     * index from 0 to 2.
     */
    public void setOnResume(int resume){
        initView();
        adapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(resume);
    }
}
