/*
 * Shows bookings in four swipeable tabs under a sliding tab strip; each tab is a
 * NewBookingListFragment created with its own type code. initView builds a new pager adapter and
 * new pages on every call, and setOnResume calls it again to rebuild them before jumping to a
 * given page. newInstance keeps the fragment it creates in a static field.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.SPreTool;
import com.gxz.PagerSlidingTabStrip;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.MyPagerAdapter;
import com.calveria.kmstorebus.ui.list.NewBookingListFragment;

public class NewBookingFragment extends BaseFragment {
    MyPagerAdapter adapter;
    /**
     * Type codes handed to NewBookingListFragment.newInstance, one per tab; tab order is 0, 2, 8,
     * 11.
     */
    public static final int Goods_TYPE_all = 0;
    public static final int Goods_TYPE_orders = 2;//拣货
    public static final int Goods_TYPE_pickup = 8;//提货
    public static final int Goods_TYPE_peisong = 11;//完成

    @Bind(R.id.package_tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @Bind(R.id.package_viewpager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_package;
    }
    public static NewBookingFragment fragment;

    public static NewBookingFragment newInstance(int type) {
        Bundle args = new Bundle();
        fragment = new NewBookingFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        setupViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager mViewPager) {
        // Stores "tab" = "1" in preferences each time the pager is set up, before the tabs are
        // built.
        SPreTool.getInstance().putValue(getActivity(),"tab","1");
        adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(NewBookingListFragment.newInstance(Goods_TYPE_all), getString(R.string.package_all));          //全部
        adapter.addFragment(NewBookingListFragment.newInstance(Goods_TYPE_orders), getString(R.string.package_orders));    //拣货
        adapter.addFragment(NewBookingListFragment.newInstance(Goods_TYPE_pickup), getString(R.string.package_pickup));    //提货
        adapter.addFragment(NewBookingListFragment.newInstance(Goods_TYPE_peisong), getString(R.string.package_complete));   //完成
        // A limit of 3 keeps all four pages alive, since from any page the other three are at most
        // three positions away.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mPagerSlidingTabStrip.setZoomMax(0.1f);           //设置相应页面的textview字体放大的比率
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initData() {
    }

    /**
     * resume is a tab index from 0 to 3; because the pager is rebuilt first, the chosen tab opens
     * on a freshly created list fragment.
     */
    public void setOnResume(int resume){
        initView();
        adapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(resume);
    }
}
