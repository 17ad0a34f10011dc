/*
 * Stand-in for the push SDK's TagAliasCallback, written from the app's callers: told the result code
 * (0 on success) of setting the alias or the tags, with the values set.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
