/*
 * Search screen for orders. When the user presses the keyboard's search action, the keyword is
 * trimmed and, if not empty, sent through mainControl.getSreach, whose reply is logged and shown
 * in a toast. The listener is attached in initData, which dereferences the bound keyword field, so
 * binding must have run before it. The back action hides the soft keyboard and then closes the
 * screen.
 */
package com.calveria.kmstorebus.ui.home;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtils;
import com.calveria.kmstorebus.R;
import com.xw.repo.XEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.search_ed_key)
    XEditText search_ed_key;// 搜索关键字



    /**
     * Back button bound through the generated ViewBinder; closes the screen after hiding the soft
     * keyboard.
     */
    @OnClick({R.id.top_back})
    void top_back() {
//        隐藏键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input service lookup can return null, so the keyboard is hidden only when a manager
        // exists; finish runs either way.
        if (imm != null) {
            imm.hideSoftInputFromWindow(search_ed_key.getWindowToken(), 0);
        }
        finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {

        // 搜索键监听
        search_ed_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; done, next and any other editor action pass
                // through with nothing done here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
//                    点击搜索按钮隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
                    }

                    // Trimming turns input of only spaces, such as "   ", into an empty string,
                    // which gets the prompt toast instead of a request.
                    String keywords = search_ed_key.getText().toString().trim();
                    if (keywords.isEmpty()) {
                        ToastUtils.showToast(mContext, "请输入订单号/客人手机号/客人昵称");
                    } else {
                        sreachResults(keywords);
                    }
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs after this code.
                return false;
            }
        });
    }

    // 搜索订单
    private void sreachResults(String keywords) {
        // An error is logged and turned into a retry toast; a reply is logged and shown raw in a
        // toast, without any parsing.
        mainControl.getSreach(keywords, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("异常="+e);
                ToastUtils.showToast(mContext, "网络异常，请重试!");
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据="+response);
                ToastUtils.showToast(mContext,"数据="+response);
            }
        });
    }

}
