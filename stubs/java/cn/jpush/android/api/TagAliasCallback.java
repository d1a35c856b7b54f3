// Stand-in for the JPush SDK 3.1.x (cn.jpush.android), which no registry serves.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the outcome of setting an alias: code 0 is success.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
