// Stand-in for the JPush Android SDK (cn.jpush.android.api): the push service kept in memory (alias, tags, stopped state); alias requests are answered on the main thread, and openNotification hands the app a pushed message as the service's "notification opened" broadcast does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String TAG = "JPushInterface";

    private static volatile boolean stopped;
    private static volatile String alias;
    private static volatile Set<String> tags = Collections.emptySet();

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
        log("stopPush");
    }

    public static void resumePush(Context context) {
        stopped = false;
        log("resumePush");
    }

    /** alias 为 "" 时清除别名 */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    /** alias 或 tags 为 null 时保持原值，"" 或空集合时清除 */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, final TagAliasCallback callback) {
        if (alias != null) {
            JPushInterface.alias = alias.isEmpty() ? null : alias;
        }
        if (tags != null) {
            JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        }
        final String a = JPushInterface.alias;
        final Set<String> t = JPushInterface.tags;
        log("alias=" + a + " tags=" + t);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Always answers 0 here, at once and with no server round trip; the real SDK
                    // passes on its server's reply, which can be an error code.
                    callback.gotResult(0, a, t);
                }
            });
        }
    }

    /** 当前绑定的别名，未绑定为 null */
    public static String getAlias() {
        return alias;
    }

    /**
     * 模拟用户点开一条推送通知：推送未停止时向本应用发送 NOTIFICATION_OPENED 广播，附加 JSON 放在 EXTRA_EXTRA。
     *
     * @return 是否已送出
     */
    public static boolean openNotification(Context context, String extraJson) {
        if (stopped) {
            log("push stopped, message dropped");
            return false;
        }
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.putExtra(EXTRA_EXTRA, extraJson);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        return true;
    }

    private static void log(String msg) {
        Log.d(TAG, msg);
    }
}
