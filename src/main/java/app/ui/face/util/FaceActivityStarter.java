/*
 * Permission-granted action that opens FaceContentAct from an activity and passes the stored path
 * under the "PATH" extra. The host is kept as Object and cast to Context and Activity only when
 * onAction runs, so it must be an Activity by then.
 */
package app.ui.face.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braravel.potato.ui.activity.face.FaceContentAct;

import java.util.List;

import com.yanzhenjie.permission.Action;
import kotlin.jvm.internal.Intrinsics;

public final class FaceActivityStarter implements Action<List<String>> {
    public final Object context;
    public final String path;

    public FaceActivityStarter(Object context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override // com.yanzhenjie.permission.Action
    public final void onAction(List<String> data) {
        // The granted-permission list is not consulted; only the host and path captured at
        // construction decide the launch.
        Object activity = this.context;
        String path = this.path;
        List list = (List) data;
        Intrinsics.checkNotNullParameter(path, "$path");
        Intent intent = new Intent((Context) activity, (Class<?>) FaceContentAct.class);
        intent.putExtra("PATH", path);
        ((Activity) activity).startActivity(intent);
    }
}
