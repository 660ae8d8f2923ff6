/*
 * Shows two pages of order lists under a tab strip, one for order type 1 and one for type 8, each
 * a HandleListFragment held in the child fragment manager. The current instance is kept in a
 * static field, and setOnResume rebuilds the tabs and pager before jumping to a page.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jalbevik.bast.BaseFragment;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.MyPagerAdapter;
import com.calveria.kmstorebus.ui.list.HandleListFragment;

public class HandleMainFragment extends BaseFragment {
    public static HandleMainFragment fragment;

    public static final int ORDER_TYPE_CONDUCT = 1; //进行中
    public static final int ORDER_TYPE_REFUND = 8; //已退款

    @Bind(R.id.handle_tab_layout)
    TabLayout mTablayout;
    @Bind(R.id.handle_viewpager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_handlemain;
    }

    @Override
    public void initView() {
        fragment = this;
        // A limit of 2 covers both pages, so neither is torn down while swiping between them.
        mViewPager.setOffscreenPageLimit(2);
        mTablayout.addTab(mTablayout.newTab().setText(R.string.handle_waiting));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.handle_confirm));

        mTablayout.setupWithViewPager(mViewPager);

        setupViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager mViewPager) {
        // The list pages are nested in this fragment, so they live in its child fragment manager.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(HandleListFragment.newInstance(ORDER_TYPE_CONDUCT),getString(R.string.handle_waiting));
        adapter.addFragment(HandleListFragment.newInstance(ORDER_TYPE_REFUND),getString(R.string.handle_confirm));
        mViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Reruns initView, which adds the two tabs and a new adapter again, then selects page resume,
     * where 0 is the type-1 list and 1 the type-8 list.
     */
    public void setOnResume(int resume) {
        initView();
        mViewPager.setCurrentItem(resume);
    }

}
