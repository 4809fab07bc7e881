/*
 * Fills the friend-tag screen with tags from the server. Each returned string is appended to the
 * activity's tagList in order. friendsTagAdapter is then told to refresh so the flow layout
 * redraws. A null list leaves both untouched.
 */
package app.ui.user.handler;

import com.braravel.potato.ui.activity.user.CreateFriendTagAct;

import java.util.ArrayList;
import java.util.List;

import app.net.callback.BaseHttpCallback;
import kotlin.jvm.internal.Intrinsics;

public final class FriendTagLoadHandler extends BaseHttpCallback<List<String>> {
    public final CreateFriendTagAct activity;

    @Override
    public void onSuccessData(List<String> data, int flag) {
        final List<String> list = (List<String>) data;
        if (list != null) {
            final CreateFriendTagAct act = this.activity;
            // Tags are appended exactly as received, so duplicates from the server are kept.
            for (final String str : list) {
                ArrayList<String> arrayList = act.tagList;
                if (arrayList != null) {
                    arrayList.add(str);
                } else {
                    // An uninitialized tagList raises Kotlin's
                    // UninitializedPropertyAccessException, so the throw after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("tagList");
                    throw null;
                }
            }
            // The adapter is refreshed once, after all tags have been added, not once per tag.
            final com.zhy.view.flowlayout.TagAdapter adapter = this.activity.friendsTagAdapter;
            if (adapter != null) {
                adapter.notifyDataChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("friendsTagAdapter");
                throw null;
            }
        }
    }

    public FriendTagLoadHandler(CreateFriendTagAct act) {
        super(act, 0, null, 6);
        this.activity = act;
    }

}
