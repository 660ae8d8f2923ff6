/*
 * Shows a seven-page order screen: a segment tab strip above a ViewPager holding the goods,
 * package, booking, reserve, new booking, self-help and store-wine pages, each created with its
 * own order type code. Choosing a tab or swiping a page keeps the strip and the pager on the same
 * index. Either way, the index is also recorded in AppContext.tab and under the preference key
 * "tabsh". A keyboard search stores the trimmed text in AppContext.key and calls setOnResume,
 * which rebuilds the pager through initView and returns to the given page.
 */
package com.calveria.kmstorebus.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.SPreTool;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.MyPagerAdapter;
import com.calveria.kmstorebus.ui.list.ReserveListFragment;
import com.calveria.kmstorebus.ui.order.BookingMainFragment;
import com.calveria.kmstorebus.ui.order.GoodsMainFragment;
import com.calveria.kmstorebus.ui.order.PackageMainFragment;
import com.calveria.kmstorebus.ui.order.SelfHelpMainFragment;
import com.calveria.kmstorebus.ui.order.StoreWineMianFragment;
import com.xw.repo.XEditText;

public class OrderMainFragment extends BaseActivity {


    /**
     * Points at the instance whose initView ran most recently; nothing in this class clears it.
     */
    public static OrderMainFragment fragment;
    /**
     * Order type codes passed to each page's newInstance. They are page identifiers, not pager
     * positions: type 1 is the page at position 0.
     */
    public static final int ORDER_TYPE_Goods = 1;
    public static final int ORDER_TYPE_Package = 2;
    public static final int ORDER_TYPE_Booking = 3;
    public static final int ORDER_TYPE_Reserve = 4;
    public static final int ORDER_TYPE_New = 5;
    public static final int ORDER_SELF_HELP = 6;
    public static final int ORDER_Store_Wine = 6;

    @Bind(R.id.top_back)
    TextView topBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_bar_white)
    LinearLayout top_bar_white;
    @Bind(R.id.order_viewpager)
    ViewPager mViewPager;

    /**
     * Tab labels in pager order. Label i must belong to the i-th page added in setupViewPager, and
     * both lists hold seven entries.
     */
    private String[] mTitles = {"商品", "套餐", "酒店","预约","预订", "自助", "存酒"};

    @Bind(R.id.tabLayout_1)
    SegmentTabLayout tabLayout_1;
    @Bind(R.id.search_ed_key)
    XEditText search_ed_key;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_ordermainew;
    }

    @Override
    public void initView() {
        fragment = this;
        top_bar_white.setVisibility(View.VISIBLE);
        topBack.setVisibility(View.VISIBLE);
        topTitle.setText("订单");
        // With seven pages, a limit of 6 keeps every page alive from any position: from page 0,
        // the farthest page (page 6) is six away.
        mViewPager.setOffscreenPageLimit(6);
        // Resets the stored tab to 0 to match the first page the pager opens on; the listeners
        // below overwrite it on every change.
        SPreTool.getInstance().putValue(this, "tabsh", "0");
        setupViewPager(mViewPager);
        tabLayout_1.setTabData(mTitles);
        tabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                AppContext.tab = position;
                SPreTool.getInstance().putValue(mContext, "tabsh", "" + position);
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

                // Pager to strip: a swipe moves the tab strip to the same index, mirroring what
                // onTabSelect does in the other direction.
                tabLayout_1.setCurrentTab(position);
                SPreTool.getInstance().putValue(mContext, "tabsh", "" + position);
                AppContext.tab = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    private void setupViewPager(final ViewPager mViewPager) {
        // The order of the addFragment calls fixes the page positions, 0 through 6, which must
        // line up with mTitles.
        final MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(GoodsMainFragment.newInstance(ORDER_TYPE_Goods), getString(R.string.order_goods));
        adapter.addFragment(PackageMainFragment.newInstance(ORDER_TYPE_Package), getString(R.string.order_package));
        adapter.addFragment(BookingMainFragment.newInstance(ORDER_TYPE_Booking), getString(R.string.order_booking));
        adapter.addFragment(ReserveListFragment.newInstance(ORDER_TYPE_Reserve), getString(R.string.order_reserve));
        adapter.addFragment(NewBookingFragment.newInstance(ORDER_TYPE_New), getString(R.string.order_reserve));
        adapter.addFragment(SelfHelpMainFragment.newInstance(ORDER_SELF_HELP), getString(R.string.order_self_help));
        adapter.addFragment(StoreWineMianFragment.newInstance(ORDER_Store_Wine), getString(R.string.order_store_wine));


        mViewPager.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The keyboard's search action hands the trimmed text to every order page through
        // AppContext.key and loads the pages again; an empty box gives every order.
        search_ed_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppContext.key = search_ed_key.getText().toString().trim();
                    // Passing the current item keeps the user on the same page after the rebuild.
                    setOnResume(mViewPager.getCurrentItem());
                }
                // Returning false leaves the action unconsumed, so the default handling for the
                // editor action still runs.
                return false;
            }
        });
    }

    @OnClick(R.id.top_back)
    void top_back() {
        finish();
    }
    /**
     * Runs initView again, which resets "tabsh" to 0, builds a fresh adapter and adds one more
     * page change listener, then moves to resume. resume should be a pager index from 0 to 6.
     */
    public void setOnResume(int resume) {
        initView();
        mViewPager.setCurrentItem(resume);
    }
}
