/*
 * Builds the service booking screen: a pager of five BookingListFragment pages, each created with
 * a type code, under a sliding tab strip. initView runs setupViewPager on the bound views, which
 * also writes "2" under the "tab" key through SPreTool. setOnResume repeats that setup and then
 * jumps to a page. Each newInstance call replaces the instance held in the static fragment field.
 */
package com.calveria.kmstorebus.ui.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.SPreTool;
import com.gxz.PagerSlidingTabStrip;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.MyPagerAdapter;
import com.calveria.kmstorebus.ui.list.BookingListFragment;

/**
 * 服务
 */
public class BookingMainFragment extends BaseFragment {
    public static final int Goods_TYPE_all = 0;
    public static final int Goods_TYPE_orders = 1;
    public static final int Goods_TYPE_pickup = 2;
    public static final int Goods_TYPE_peisong = 8;
    public static final int Goods_TYPE_refund = 11;
    public static BookingMainFragment fragment;
    @Bind(R.id.booking_tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @Bind(R.id.booking_viewpager)
    ViewPager mViewPager;

    MyPagerAdapter adapter;

    public static BookingMainFragment newInstance(int position) {
        Bundle args = new Bundle();
        fragment = new BookingMainFragment();
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_booking;
    }

    @Override
    public void initView() {
        setupViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager mViewPager) {
        SPreTool.getInstance().putValue(getActivity(), "tab", "2");//切换到服务 tab
        // Uses the child fragment manager, so the list fragments belong to this fragment and go
        // with it.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(BookingListFragment.newInstance(Goods_TYPE_all), getString(R.string.booking_all));
        adapter.addFragment(BookingListFragment.newInstance(Goods_TYPE_orders), getString(R.string.booking_orders));
        adapter.addFragment(BookingListFragment.newInstance(Goods_TYPE_pickup), getString(R.string.booking_pickup));
        // The order of pages fixes the positions used by setOnResume: 0 is all, 1 is orders, 2 is
        // pickup, 3 is the page built with type 8 under the booking_refunds title, and 4 is the
        // page built with type 11 under booking_complete.
        adapter.addFragment(BookingListFragment.newInstance(Goods_TYPE_peisong), getString(R.string.booking_refunds));
        adapter.addFragment(BookingListFragment.newInstance(Goods_TYPE_refund), getString(R.string.booking_complete));
        mViewPager.setAdapter(adapter);
        // A limit of 5 on each side of the current page covers all five pages, since none is more
        // than four away, so every list page stays alive once created.
        mViewPager.setOffscreenPageLimit(5);
        mPagerSlidingTabStrip.setZoomMax(0.1f);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initData() {

    }

    /**
     * Rebuilds the adapter with fresh list pages before selecting position. ViewPager clamps the
     * index, so 7 selects page 4 and -1 selects page 0.
     */
    public void setOnResume(int position) {
        initView();
        adapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(position);
    }
}
