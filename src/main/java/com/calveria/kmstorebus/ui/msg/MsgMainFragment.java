/*
 * Hosts one order message. initData reads the activity intent's "extra" JSON, takes its trade_type
 * and places the matching message fragment into the id_content container. It shows the base_empty
 * view instead when there is no message or the JSON cannot be read. setMsgFragment maps trade
 * types "1" to "5" onto five fragment fields, creating each at most once per host, and
 * switchFragment puts the new fragment into the container. setDefaultFragment shows base_empty
 * again from any thread.
 */
package com.calveria.kmstorebus.ui.msg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.SPreTool;
import com.calveria.kmstorebus.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class MsgMainFragment extends BaseFragment {
    /**
     * This is the activity's fragment manager, not the child one, so transactions are committed at
     * activity level and replace whatever fills id_content.
     */
    private FragmentManager fragmentManager;
    GoodsMsgFragment goodsMsgFragment;//商品订单
    BookingMsgFragment bookingMsgFragment;
    PackageMsgFragment packageMsgFragment;
    ReserveMsgFragment reserveMsgFragment;
    NewBookingMsgFragment newBookingMsgFragment;
    /**
     * Both static fields are overwritten by the latest instance, so they point at whichever
     * fragment was created or had initView run most recently. onDestroy clears them when they
     * still point at the destroyed fragment.
     */
    public static LinearLayout base_empty;
    public static MsgMainFragment fragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_msgmain;
    }

    /**
     * Besides returning the new instance, this stores it in the static fragment field; the
     * argument bundle is empty.
     */
    public static MsgMainFragment newInstance() {
        // 自定义的一个工厂方法：使用newIntance来获取实例
        Bundle args = new Bundle();
        fragment = new MsgMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MsgMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void initView() {
        // Found in this fragment's rootView, so initView must run before initData or
        // setDefaultFragment touch base_empty.
        base_empty = (LinearLayout) rootView.findViewById(R.id.base_empty);
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public void initData() {
        String data = getActivity().getIntent().getStringExtra("extra");
        try {
            if (data != null) {
                base_empty.setVisibility(View.GONE);
                // Stored as soon as a message is present, before the JSON is parsed, so it is
                // stored even when parsing then fails.
                SPreTool.getInstance().putValue(getActivity(), "tabsh", "4");
                JSONObject jsonObject = new JSONObject(data);
                // getString throws when trade_type is missing. That exception is caught below,
                // where base_empty is shown again over the empty content area.
                String trade_type = jsonObject.getString("trade_type");
                System.out.println("trade_type==" + trade_type);
                // Example: trade_type "3" calls setMsgFragment(2), which shows BookingMsgFragment.
                // A numeric 3 in the JSON also matches, since getString converts it to "3". A
                // value outside "1" to "5" shows nothing and leaves base_empty hidden.
                if ("1".equals(trade_type)) {
                    setMsgFragment(0);
                } else if ("2".equals(trade_type)) {
                    setMsgFragment(1);
                } else if ("3".equals(trade_type)) {
                    setMsgFragment(2);
                } else if ("4".equals(trade_type)) {
                    setMsgFragment(3);
                } else if ("5".equals(trade_type)) {
                    setMsgFragment(4);
                }
            } else {
                base_empty.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            base_empty.setVisibility(View.VISIBLE);
        }
    }

    //设置Fragment
    public void setMsgFragment(int key) {
        // Each case creates its fragment only on the first call. A repeat call with the same key
        // does nothing, because switchFragment runs only inside the null check.
        switch (key) {
            case 0:
                if (goodsMsgFragment == null) {
                    goodsMsgFragment = new GoodsMsgFragment();
                    switchFragment(goodsMsgFragment);
                }
                break;
            case 1:
                if (packageMsgFragment == null) {
                    packageMsgFragment = new PackageMsgFragment();
                    switchFragment(packageMsgFragment);
                }
                break;
            case 2:
                if (bookingMsgFragment == null) {
                    bookingMsgFragment = new BookingMsgFragment();
                    switchFragment(bookingMsgFragment);
                }
                break;
            case 3:
                if (reserveMsgFragment == null) {
                    reserveMsgFragment = new ReserveMsgFragment();
                    switchFragment(reserveMsgFragment);
                }
                break;
            case 4:
                if (newBookingMsgFragment == null) {
                    newBookingMsgFragment = new NewBookingMsgFragment();
                    switchFragment(newBookingMsgFragment);
                }
                break;
            default:
                break;
        }
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) { // 先判断是否被add过
            // replace removes the fragment currently in id_content before adding this one, so one
            // message fragment shows at a time. Calls from setMsgFragment always pass a new
            // fragment, so they take this branch.
            transaction.replace(R.id.id_content, fragment); // 用新的fragment替换容器中的内容
            transaction.commit();
        } else {
            transaction.show(fragment); // 显示已添加的fragment
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // findViewById returns the same view object that initView stored, so this identity check
        // tells whether the static field still belongs to this instance.
        if (rootView != null && base_empty == rootView.findViewById(R.id.base_empty)) base_empty = null;
        if (fragment == this) fragment = null;
    }

    public void setDefaultFragment() {
        // runOnUiThread lets callers on other threads use this method. It needs the fragment to be
        // attached, because getActivity is called directly, and it needs base_empty to have been
        // set by initView.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                base_empty.setVisibility(View.VISIBLE);
            }
        });
    }

}
