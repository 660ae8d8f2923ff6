/*
 * Base for fragments that inflate their layout once and keep it in rootView. Because of this,
 * initView and initData run once per fragment instance, not on every view creation. Subclasses
 * share its Gson, its MainControl and the paging fields.
 */
package com.jalbevik.bast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jalbevik.api.MainControl;

import butterknife.ButterKnife;

/**
 * Fragment 基类：布局只加载一次（缓存 rootView），布局 -> ButterKnife.bind -> initView -> initData
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Context mContext;
    protected MainControl mainControl;
    protected Gson gson = new Gson();
    protected int pageIndex = 1;
    protected boolean isPull;

    protected abstract int getLayoutResource();

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is reused, after first being removed from its old parent,
        // since a View that has a parent can't be added to another container.
        if (rootView == null) {
            mContext = getActivity();
            mainControl = new MainControl(mContext);
            // attachToRoot is false because the fragment manager adds the returned view itself.
            rootView = inflater.inflate(getLayoutResource(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public void showActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
