/*
 * Builds the goods order screen: six GoodsListFragment pages in a pager, each made with a type
 * code, under a sliding tab strip. Unlike the booking and package screens, the pager is not bound
 * but fetched from rootView by id in initView. The "tab" value "0" is written in initData rather
 * than during pager setup, so setOnResume does not write it again. Each newInstance call replaces
 * the instance held in the static fragment field.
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
import com.calveria.kmstorebus.ui.list.GoodsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品页
 */
public class GoodsMainFragment extends BaseFragment {
    public static final int Goods_TYPE_all = 0;
    public static final int Goods_TYPE_orders = 1;
    public static final int Goods_TYPE_peisong = 2;
    public static final int Goods_TYPE_pickup = 3;
    public static final int Goods_TYPE_refund = 8;
    public static final int Goods_TYPE_complete = 11;
    public static GoodsMainFragment fragment;
    ViewPager mViewPager;
    @Bind(R.id.goods_tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;

    MyPagerAdapter adapter;
    private List<String> tagList;

    public static GoodsMainFragment newInstance(int position) {
        Bundle args = new Bundle();
        fragment = new GoodsMainFragment();
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_goodsmain;
    }

    @Override
    public void initView() {
        // rootView must already hold the inflated goods layout here. If goods_viewpager is absent,
        // findViewById returns null and setupViewPager fails when it uses the pager.
        mViewPager = (ViewPager) rootView.findViewById(R.id.goods_viewpager);
        setupViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager mViewPager) {
        tagList = new ArrayList<>();

        adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(GoodsListFragment.newInstance(Goods_TYPE_all), getString(R.string.goods_all));
        adapter.addFragment(GoodsListFragment.newInstance(Goods_TYPE_orders), getString(R.string.goods_orders));
        adapter.addFragment(GoodsListFragment.newInstance(Goods_TYPE_peisong), getString(R.string.goods_pickup));
        adapter.addFragment(GoodsListFragment.newInstance(Goods_TYPE_pickup), getString(R.string.goods_cargo));
        adapter.addFragment(GoodsListFragment.newInstance(Goods_TYPE_refund), getString(R.string.goods_reserve));
        // Position to type code: 0→0, 1→1, 2→2 titled goods_pickup, 3→3 titled goods_cargo, 4→8
        // titled goods_reserve, 5→11 titled goods_complete. The position passed to setOnResume
        // indexes this list.
        adapter.addFragment(GoodsListFragment.newInstance(Goods_TYPE_complete), getString(R.string.goods_complete));
        mViewPager.setAdapter(adapter);
        // No page is more than five away from any other, so a limit of 6 keeps all six pages
        // alive.
        mViewPager.setOffscreenPageLimit(6);
        mPagerSlidingTabStrip.setZoomMax(0.1f);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initData() {
        SPreTool.getInstance().putValue(getActivity(), "tab", "0");
    }

    /**
     * Like the Booking and Package versions, rebuilds the pager (so the lists load again) and
     * selects a position from 0 to 5.
     */
    public void setOnResume(int position) {
        initView();
        adapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(position);
    }
}
