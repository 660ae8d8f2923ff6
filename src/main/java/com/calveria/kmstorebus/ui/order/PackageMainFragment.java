/*
 * Builds the package card screen from four PackageListFragment pages in a pager under a sliding
 * tab strip, each page made with a type code. initView hands the bound pager to setupViewPager,
 * which also stores "1" under the "tab" key each time it runs. setOnResume rebuilds the pages and
 * then selects one. Each newInstance call replaces the static fragment field with the new
 * instance.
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
import com.calveria.kmstorebus.ui.list.PackageListFragment;

/**
 * 套卡
 */
public class PackageMainFragment extends BaseFragment {
    public static final int Goods_TYPE_all = 0;
    public static final int Goods_TYPE_orders = 2;
    public static final int Goods_TYPE_pickup = 8;
    public static final int Goods_TYPE_peisong = 11;
    public static PackageMainFragment fragment;
    @Bind(R.id.package_tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @Bind(R.id.package_viewpager)
    ViewPager mViewPager;

    MyPagerAdapter adapter;

    public static PackageMainFragment newInstance(int position) {
        Bundle args = new Bundle();
        fragment = new PackageMainFragment();
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_package;
    }

    @Override
    public void initView() {
        setupViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager mViewPager) {
        SPreTool.getInstance().putValue(getActivity(), "tab", "1");//切换到套卡 tab
        // Uses the child fragment manager, so the list pages belong to this fragment and go with it.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(PackageListFragment.newInstance(Goods_TYPE_all), getString(R.string.package_all));
        adapter.addFragment(PackageListFragment.newInstance(Goods_TYPE_orders), getString(R.string.package_orders));
        adapter.addFragment(PackageListFragment.newInstance(Goods_TYPE_pickup), getString(R.string.package_pickup));
        // Positions 0 to 3 map to type codes 0, 2, 8 and 11; the page with type 11 carries the
        // package_complete title.
        adapter.addFragment(PackageListFragment.newInstance(Goods_TYPE_peisong), getString(R.string.package_complete));

        mViewPager.setAdapter(adapter);
        mPagerSlidingTabStrip.setZoomMax(0.1f);
        // The strip is attached after the pager has its adapter, so it can take its tabs and
        // titles from the four pages.
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        // No page has more than three neighbours, so a limit of 5 keeps all four pages alive.
        mViewPager.setOffscreenPageLimit(5);

        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initData() {

    }

    /**
     * Valid positions are 0 to 3; ViewPager clamps anything outside that range, so 6 selects the
     * last page.
     */
    public void setOnResume(int position) {
        initView();
        adapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(position);
    }
}
