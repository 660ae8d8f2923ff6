// Stand-in for the JPush Android SDK (cn.jpush.android.api): the answer to an alias/tags request (0 = ok).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
