/*
 * Base activity for screens that pick a file through the picture library and hand one usable path
 * to a subclass. onResult takes the first path from the picker result, checks that a file exists
 * there, and then either calls onFileReady or shows a short message. The activity also handles
 * ErrorInfo events from EventBus on the main thread and finishes on code 7. It keeps a per-id view
 * cache for lookups.
 */
package app.ui.face.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.photo.PictureHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import app.model.event.ErrorInfo;
import app.ui.observer.BaseActivity;
import app.util.text.AppHelpers;
import app.util2.ToastRunnable;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FileResultAct extends BaseActivity implements View.OnClickListener, OnResultCallbackListener<LocalMedia> {
    /**
     * Cache keyed by view id, filled lazily by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Receives a path only after it has passed both the null check and the existence check in
     * onResult.
     */
    public abstract void onFileReady(String path);

    @Override // app.ui.observer.BaseActivity
    public boolean registerEventBus() {
        return true;
    }

    @Override // app.ui.observer.BaseActivity
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override // app.ui.observer.BaseActivity
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // On a miss the view is looked up once and stored. A view that is not found returns null
        // and is not cached, so later calls try findViewById again.
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override // app.ui.observer.BaseActivity
    public View statusBarView() {
        return getTitleView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ErrorInfo event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only code 7 finishes the screen; every other ErrorInfo code is ignored here.
        if (event.errorCode == 7) {
            finish();
        }
    }

    @Override // com.luck.picture.lib.listener.OnResultCallbackListener
    public void onResult(List<LocalMedia> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // A null from PictureHelper.firstPath and a path with no existing file end the same way: one short toast
        // and no onFileReady call.
        String path = PictureHelper.firstPath(result);
        if (path == null) {
            if (!TextUtils.isEmpty("\u6587\u4ef6\u635f\u574f")) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, "\u6587\u4ef6\u635f\u574f", 0));
                return;
            }
            return;
        }
        // A non-null path can still point at nothing on disk, and this check keeps such paths away
        // from onFileReady.
        boolean fileExists = AppHelpers.fileExists(path);
        if (!fileExists) {
            if (!TextUtils.isEmpty("\u6587\u4ef6\u635f\u574f")) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, "\u6587\u4ef6\u635f\u574f", 0));
                return;
            }
            return;
        }
        onFileReady(path);
    }

    @Override // com.luck.picture.lib.listener.OnResultCallbackListener
    public void onCancel() {
    }
}
