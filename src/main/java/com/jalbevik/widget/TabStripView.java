/*
 * Bottom tab bar: addTab builds one clickable icon-and-title cell per page and records it in a
 * ViewHolder, and choosing a tab swaps fragments in the container set by setFrameLayoutId. Each
 * switch runs one transaction that adds the chosen fragment on first use or shows it, and hides
 * every other added fragment, so pages keep their state. The first switch, to the default tab,
 * happens when the view attaches to a window, so the container id and tabs must be set before
 * then. updateTabs repaints icons and title colors from the selected index.
 */
package com.jalbevik.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部导航栏：每个 tab 对应一个 Fragment，点击后在 FrameLayout 中切换（show/hide，不销毁）
 */
public class TabStripView extends LinearLayout implements View.OnClickListener {

    /**
     * A holder's position in this list equals its tabIndex, since tabIndex is the list size at the
     * moment the tab is added.
     */
    private final List<ViewHolder> holders = new ArrayList<>();
    /**
     * Created fragments, keyed by tag; the tag appends the tab index to the class name, so one
     * fragment class can back two tabs.
     */
    private final Map<String, Fragment> fragments = new HashMap<>();
    private int frameLayoutId;
    private int tabTextColor = Color.GRAY;
    private int selectedTabTextColor = Color.BLACK;
    private int defaultSelectedTab = 0;
    /**
     * Stays -1 until a tab is chosen, and until then updateTabs falls back to defaultSelectedTab.
     */
    private int selectedTab = -1;
    // 是否已经显示过 Fragment
    private boolean shown;
    private OnTabSelectedListener tabSelectListener;

    public TabStripView(Context context) {
        this(context, null);
    }

    public TabStripView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setFrameLayoutId(int frameLayoutId) {
        this.frameLayoutId = frameLayoutId;
    }

    public void setTabTextColor(int color) {
        this.tabTextColor = color;
        updateTabs();
    }

    public void setSelectedTabTextColor(int color) {
        this.selectedTabTextColor = color;
        updateTabs();
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        this.tabSelectListener = listener;
    }

    public void addTab(Class<?> fragmentClass, TabParam param) {
        ViewHolder holder = new ViewHolder();
        holder.tabIndex = holders.size();
        holder.fragmentClass = fragmentClass;
        holder.tag = fragmentClass.getName() + "#" + holder.tabIndex;
        holder.pageParam = param;
        // A title set directly wins; the string resource is read only when no title is given and
        // the resource id is non-zero.
        if (param.title == null && param.titleStringRes != 0) {
            param.title = getResources().getString(param.titleStringRes);
        }

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int pad = dp(4);
        tab.setPadding(0, pad, 0, pad);
        holder.tabIcon = new ImageView(getContext());
        tab.addView(holder.tabIcon, new LayoutParams(dp(24), dp(24)));
        holder.tabTitle = new TextView(getContext());
        holder.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.tabTitle.setText(param.title);
        tab.addView(holder.tabTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setTag(holder);
        tab.setOnClickListener(this);
        // Width 0 with weight 1 gives every tab an equal share of the bar.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        holders.add(holder);
        // Icons are only set in updateTabs, so repainting on each add gives the new tab its icon.
        updateTabs();
    }

    // 只记录并高亮默认 tab，不做 Fragment 切换
    public void setDefaultSelectedTab(int index) {
        // Call this after the tabs are added, because an index not yet backed by a tab is ignored.
        if (index < 0 || index >= holders.size()) {
            return;
        }
        defaultSelectedTab = index;
        selectedTab = index;
        updateTabs();
    }

    // 切换到该 tab 的 Fragment 并高亮
    public void setCurrentSelectedTab(int index) {
        if (index < 0 || index >= holders.size()) {
            return;
        }
        showFragment(holders.get(index));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After the first switch, re-attaching keeps the current tab instead of jumping back to
        // the default.
        if (!shown && !holders.isEmpty()) {
            int index = defaultSelectedTab < holders.size() ? defaultSelectedTab : 0;
            showFragment(holders.get(index));
        }
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        showFragment(holder);
        // The listener runs after the switch, so it sees the new selection.
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(holder);
        }
    }

    private void showFragment(ViewHolder holder) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (ViewHolder h : holders) {
            // The manager lookup finds fragments it kept when the activity was recreated, so they
            // are reused instead of added a second time.
            Fragment fragment = fragments.get(h.tag);
            if (fragment == null) {
                fragment = fm.findFragmentByTag(h.tag);
            }
            if (h == holder) {
                if (fragment == null) {
                    fragment = newFragment(h.fragmentClass);
                    // Added with its tag so later lookups by tag find it.
                    ft.add(frameLayoutId, fragment, h.tag);
                } else {
                    ft.show(fragment);
                }
                fragments.put(h.tag, fragment);
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // commitAllowingStateLoss doesn't throw when called after the activity has saved its
        // state.
        ft.commitAllowingStateLoss();
        shown = true;
        selectedTab = holder.tabIndex;
        updateTabs();
    }

    private Fragment newFragment(Class<?> cls) {
        try {
            // Each fragment class needs a public no-argument constructor; any failure becomes an
            // IllegalStateException naming the class.
            return (Fragment) cls.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create fragment " + cls.getName(), e);
        }
    }

    private FragmentActivity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper, until it reaches the
        // FragmentActivity that hosts the view.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    private void updateTabs() {
        int selected = selectedTab >= 0 ? selectedTab : defaultSelectedTab;
        for (ViewHolder h : holders) {
            boolean isSelected = h.tabIndex == selected;
            h.tabIcon.setImageResource(isSelected ? h.pageParam.iconSelectedResId : h.pageParam.iconResId);
            h.tabTitle.setTextColor(isSelected ? selectedTabTextColor : tabTextColor);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for the screen density and truncates: at density 2.0, dp(24) gives
        // 48.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public int titleStringRes;
        /**
         * Filled from titleStringRes by addTab when left null.
         */
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, int titleStringRes) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.titleStringRes = titleStringRes;
        }
    }

    public static class ViewHolder {
        public int tabIndex;
        public String tag;
        public TabParam pageParam;
        public ImageView tabIcon;
        public TextView tabTitle;
        public Class<?> fragmentClass;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }
}
