package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for JPush's TagAliasCallback (cn.jpush.android, not served): the result of setting an alias. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
