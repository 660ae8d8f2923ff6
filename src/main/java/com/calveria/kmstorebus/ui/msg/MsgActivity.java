/*
 * Hosts MsgMainFragment as the whole content view. Fragments read the pushed JSON from this
 * activity's intent under the key "extra".
 */
package com.calveria.kmstorebus.ui.msg;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 推送消息页的宿主：显示 MsgMainFragment，消息 JSON 在本页 intent 的 "extra" 中。
 */
public class MsgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding only when
        // savedInstanceState is null prevents a second stacked copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MsgMainFragment.newInstance()).commit();
        }
    }
}
