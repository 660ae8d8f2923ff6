/*
 * Responds to the push library's notification-opened broadcast by starting MsgActivity and passing
 * the push's extra JSON under the key "extra". Any other action is ignored.
 */
package com.calveria.kmstorebus.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calveria.kmstorebus.ui.msg.MsgActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送通知被点开：把推送消息的 JSON 作为 "extra" 交给消息页。
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent msg = new Intent(context, MsgActivity.class);
            // getStringExtra gives null when the push carried no extras, so every reader of
            // "extra" must handle null.
            msg.putExtra("extra", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            msg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(msg);
        }
    }
}
