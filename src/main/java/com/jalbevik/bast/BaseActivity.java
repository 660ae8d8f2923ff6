/*
 * Base for screens: onCreate sets the shared context and MainControl, inflates the subclass
 * layout, binds ButterKnife fields, then calls initView and initData in that order, and onDestroy
 * unbinds.
 */
package com.jalbevik.bast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalbevik.api.MainControl;

import butterknife.ButterKnife;

/**
 * Activity 基类：布局 -> ButterKnife.bind -> initView -> initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected MainControl mainControl;
    protected Gson gson = new Gson();

    protected abstract int getLayoutResource();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // mContext and mainControl are set before the layout and hooks run, so initView and
        // initData can use them.
        mainControl = new MainControl(this);
        setContentView(getLayoutResource());
        // Binding must follow setContentView, since the bound views are found in the inflated
        // layout; initView then sees populated fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void showActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
