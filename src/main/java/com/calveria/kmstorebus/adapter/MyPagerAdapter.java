/*
 * Serves a caller-built list of fragments and their titles to a ViewPager, with pages in the order
 * they were added.
 */
package com.calveria.kmstorebus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的页面 + 标题。用 FragmentStatePagerAdapter：页面重建时（setOnResume）换上新的 adapter，
 * 旧页面被移除，新建的页面（各页静态 fragment 指向的实例）才是挂上去的那些。
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adds to both lists together so their indexes line up. Call this before the adapter is
     * attached, because otherwise getCount changes without notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    /**
     * Returns the stored instance rather than building one; FragmentStatePagerAdapter calls this
     * when it needs to add the page at that position.
     */
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
