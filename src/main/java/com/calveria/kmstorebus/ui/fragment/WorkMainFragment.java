/*
 * Work tab page with a two-page pager, a scan-order page and a stored-wine page, under a segment
 * tab strip. initView looks up its views from rootView by id and builds the pager. It also keeps
 * the strip and the pager on the same index in both directions, but unlike the order screen it
 * records the index nowhere. setOnResume repeats initView and then selects the given page.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbevik.bast.BaseFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.MyPagerAdapter;
import com.calveria.kmstorebus.ui.fragment.work.StoreWineFragment;
import com.calveria.kmstorebus.ui.fragment.work.WorkFragment;

public class WorkMainFragment extends BaseFragment {

    public static OrderMainFragment fragment;
    /**
     * Type codes handed to the two pages: the scan page receives 2 and the wine page 1, so the
     * codes do not follow page order.
     */
    public static final int ORDER_TYPE_Goods = 1;
    public static final int ORDER_TYPE_Package = 2;

    TextView topBack;
    TextView topTitle;
    LinearLayout top_bar_white;
    ViewPager mViewPager;

    private String[] mTitles = {"扫码下单", "存酒"};

    SegmentTabLayout tabLayout_1;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_layout_main_work;
    }

    @Override
    public void initView() {
        // Views are looked up by hand, so initView must run after rootView is inflated.
        // findViewById returns null for an id missing from frag_layout_main_work, and the calls
        // below would then fail.
        topBack = (TextView) rootView.findViewById(R.id.top_back);
        top_bar_white = (LinearLayout) rootView.findViewById(R.id.top_bar_white);
        topTitle = (TextView) rootView.findViewById(R.id.top_title);
        mViewPager = (ViewPager) rootView.findViewById(R.id.work_viewpager);
        tabLayout_1 = (SegmentTabLayout) rootView.findViewById(R.id.work_tabLayout_1);
        // With only two pages, the limit of 6 simply keeps both pages in memory.
        mViewPager.setOffscreenPageLimit(6);
        setupViewPager(mViewPager);
        tabLayout_1.setTabData(mTitles);
        // The tab listener moves the pager, and the page listener below moves the strip back, so
        // the two stay on one index.
        tabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout_1.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    private void setupViewPager(final ViewPager mViewPager) {
        // The pages are nested in this fragment, so they live in its child fragment manager.
        final MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(WorkFragment.newInstance(ORDER_TYPE_Package), getString(R.string.work_scan));
        adapter.addFragment(StoreWineFragment.newInstance(ORDER_TYPE_Goods), getString(R.string.work_wine));
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Rebuilds the pager with fresh pages through initView, then moves to resume, which must be 0
     * or 1.
     */
    public void setOnResume(int resume) {
        initView();
        mViewPager.setCurrentItem(resume);
    }

    /**
     * On every resume the base class runs first, then initData, which does nothing in this class.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
