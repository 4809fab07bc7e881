/*
 * Permission-granted action that launches FaceContentAct from a fragment, with the stored path in
 * the "PATH" extra. The fragment is kept as Object and cast on each onAction call, so anything but
 * a Fragment fails there with a ClassCastException.
 */
package app.ui.face.util;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.braravel.potato.ui.activity.face.FaceContentAct;

import java.util.List;

import com.yanzhenjie.permission.Action;
import kotlin.jvm.internal.Intrinsics;

public final class FaceFragmentStarter implements Action<List<String>> {
    public final Object fragment;
    public final String path;

    public FaceFragmentStarter(Object fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override // com.yanzhenjie.permission.Action
    public final void onAction(List<String> data) {
        String path = this.path;
        List list = (List) data;
        Intrinsics.checkNotNullParameter(path, "$path");
        Fragment fragment = (Fragment) this.fragment;
        // The Intent's context comes from the fragment's getContext(), so the fragment needs to be
        // attached when the action fires.
        Intent intent = new Intent(fragment.getContext(), (Class<?>) FaceContentAct.class);
        intent.putExtra("PATH", path);
        fragment.startActivity(intent);
    }
}
