/*
 * Takes picked album media through upload to a server record. onResult uploads the files through
 * an UploadManager. Its onSuccess builds an items array of file keys and sizes and posts it either
 * to the normal endpoint, answered by onSuccessData here, or, when needsAudit is set, to the audit
 * endpoint, answered by PhotoAuditCallback. A 4035 reply records the local paths of the rejected
 * files and fills the audit dialog. From that dialog, onCircleStop re-uploads only those files
 * with needsAudit still true, while onCircleStart clears the state.
 */
package app.photo.upload;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.circle.MyAlbumMode;
import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;
import app.photo.PictureHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.adapter.callback.DataCallback;
import app.base.web.callback.LoadingView;
import app.circle.dialog.CircleAuditDialog;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.photo.unlock.UploadListener;
import app.photo.unlock.UploadManager;
import app.ui.callback.circle.CircleStateCallback;
import app.user.login.UserUtils;

import org.json.JSONException;
import org.greenrobot.eventbus.EventBus;

public final class PhotoUploader extends BaseHttpCallback<List<AlbumMode>> implements UploadListener, OnResultCallbackListener<LocalMedia>, CircleStateCallback {
    public final Activity activity;

    /**
     * Receives the refreshed album grouped into MyAlbumMode entries; it may be null.
     */
    public final DataCallback<MyAlbumMode> albumCallback;

    /**
     * Server-side records of the latest upload, kept so that a 4035 reply can map rejected keys
     * back to local paths.
     */
    public List<UpLoadFileMode> uploadFiles;

    /**
     * Filled by handleOtherCode and read by onCircleStop to pick the files to retry.
     */
    public ArrayList<String> failedPaths;

    public List<LocalMedia> selectedItems;

    public CircleAuditDialog dialog;

    /**
     * Chooses the endpoint in onSuccess. It is set by a 4035 reply and cleared by onCircleStart or
     * a successful audit post.
     */
    public boolean needsAudit;

    public UploadManager<String> uploadTask;

    public PhotoUploader(Activity activity, LoadingView loadingView, DataCallback<MyAlbumMode> albumCallback) {
        super(loadingView, 0, null, 6);
        new ArrayList<>();
        this.activity = activity;
        this.albumCallback = albumCallback;
        this.dialog = new CircleAuditDialog(activity, this);
    }

    @Override
    public void onResult(List<LocalMedia> list) {
        if (list == null) {
            return;
        }

        // A retry passes a subset, which then replaces this list.
        this.selectedItems = list;
        // Created once and reused for later uploads, including retries.
        if (this.uploadTask == null) {
            this.uploadTask = new UploadManager<>(this.activity, this.loading, this);
        }
        UploadManager<String> task = this.uploadTask;
        if (task != null) {
            UserBean loginUser = UserUtils.Companion.getUserUtils(this.activity).getLoginUser();
            task.upload(loginUser != null ? loginUser.getToken() : null, list, "");
        }
    }

    @Override
    public void onSuccess(final Object obj, final List data) {
        JSONObject jsonObject = new JSONObject();
        JSONArray items = new JSONArray();
        // Each file becomes one item with burn fixed at 0, plus its storage key, type, height and
        // width.
        for (UpLoadFileMode mode : (List<UpLoadFileMode>) data) {
            JSONObject item = new JSONObject();
            item.put("burn", 0);
            item.put("path", mode.getFileKey());
            item.put("type", mode.getType());
            item.put("h", mode.getHeight());
            item.put("w", mode.getWidth());
            items.add(item);
        }
        jsonObject.put("items", items);

        // Saved before posting so that handleOtherCode can match the rejected keys in the reply.
        this.uploadFiles = data;
        final String url;
        // A first upload goes to the normal endpoint; a retry after a 4035 reply goes to the audit
        // endpoint with its own callback.
        final boolean needsAudit = this.needsAudit;
        final ApiClient instance = ApiClient.instance;
        BaseHttpCallback callback;
        if (needsAudit) {
            url = "https://image.ezhanshuju.com/potato/userOperation/photoUploadToAudit";
            callback = new PhotoAuditCallback(this, this.loading);
        } else {
            callback = this;
            url = "https://image.ezhanshuju.com/potato/userOperation/photoUpload";
        }
        ApiClient.postDefaults$default(instance, url, jsonObject, null, callback, false, 16);
    }

    @Override
    public void onFailure(final Object obj) {
        // A failed upload only hides the loading view; the selection and flags are kept.
        final String str = (String) obj;
        final LoadingView loading = this.loading;
        if (loading != null) {
            loading.disLoading();
        }
    }

    @Override
    public void onCircleStart() {
        this.needsAudit = false;
        this.selectedItems = null;
        this.uploadFiles = null;
        this.failedPaths = null;
    }

    @Override
    public void onSuccessData(final List<AlbumMode> param, final int result) {
        final List list = (List) param;
        if (list != null) {
            final DataCallback<MyAlbumMode> albumCallback = this.albumCallback;
            if (albumCallback != null) {
                // The reply holds the album list, which is grouped for the listener first.
                albumCallback.onDataLoaded(this.groupAlbums((List<AlbumMode>) list));
            }
            // Posts only the first item whose self equals 1, then returns; if no item matches,
            // nothing is posted.
            for (final AlbumMode next : (List<AlbumMode>) list) {
                final Integer self = next.getSelf();
                if (self == null || self != 1) {
                    continue;
                }
                EventBus.getDefault().post(next);
                return;
            }
        }
        else {
            // showToast is empty below, so a null list produces no message.
            showToast("数据异常");
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCircleStop() {
        if (this.failedPaths != null) {
            final ArrayList<String> failedPaths = this.failedPaths;
            if (failedPaths == null || !failedPaths.isEmpty()) {
                final ArrayList<LocalMedia> list = new ArrayList<>();
                // For each rejected path, every selected media with an equal path is collected.
                // For example, 5 picked files with 2 rejected give a 2-item retry.
                for (final String s : this.failedPaths) {
                    if (this.selectedItems != null) {
                        final List<LocalMedia> selectedItems = this.selectedItems;
                        if (selectedItems == null || !selectedItems.isEmpty()) {
                            for (final LocalMedia media : this.selectedItems) {
                                if (Objects.equals(s, PictureHelper.pathOf(media))) {
                                    list.add(media);
                                }
                            }
                        }
                    }
                }
                if (!list.isEmpty()) {
                    // Goes back through the upload path; needsAudit is still true, so the new
                    // records go to the audit endpoint.
                    this.onResult(list);
                }
                return;
            }
            return;
        }
    }

    @Override
    public void showToast(final String s) {
    }

    @Override
    public void handleOtherCode(final int n, final org.json.JSONObject jsonObject) throws JSONException {
        // On 4035 the reply's data array is read as file keys; other codes do nothing here.
        if (n == 4035) {
            this.needsAudit = true;
            final org.json.JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                    if (this.uploadFiles != null) {
                        final List<UpLoadFileMode> uploadFiles = this.uploadFiles;
                        if (uploadFiles == null || !uploadFiles.isEmpty()) {
                            for (final UpLoadFileMode upLoadFileMode : this.uploadFiles) {
                                // Each key is compared with every uploaded file, and a match
                                // records that file's local path; a key that matches no file adds
                                // nothing.
                                if (Objects.equals(upLoadFileMode.getFileKey(), jsonArray.get(i))) {
                                    if (this.failedPaths == null) {
                                        this.failedPaths = new ArrayList<>();
                                    }
                                    final ArrayList<String> failedPaths = this.failedPaths;
                                    if (failedPaths == null) {
                                        continue;
                                    }
                                    failedPaths.add(upLoadFileMode.getLoctionPath());
                                }
                            }
                        }
                    }
                }
                // The dialog text is set whenever the data array is non-empty, even if no key
                // matched.
                final CircleAuditDialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.setAuditInfo("部分照片上传成功，违规部分继续上传将会进入人工审核，如确实存在暴露诱惑嫌疑，会限时禁止上传相册处理", "违规提示", "确定", "取消");
                }
            }
        }
    }

    /**
     * Groups items by zxid in first-seen order, so keys A, B, A give [first, third] with id 0 and
     * [second] with id 1. A null zxid forms its own group. Each group takes createTime and time
     * from its first item.
     */
    public final ArrayList<MyAlbumMode> groupAlbums(final List<AlbumMode> list) {
        final LinkedHashMap<String, ArrayList<AlbumMode>> linkedHashMap = new LinkedHashMap<>();
        for (final AlbumMode albumMode : list) {
            final String zxid = albumMode.getZxid();
            final ArrayList<AlbumMode> list2 = new ArrayList<>();
            list2.add(albumMode);
            if (!linkedHashMap.containsKey(zxid)) {
                linkedHashMap.put(zxid, list2);
            }
            else {
                final ArrayList<AlbumMode> list3 = linkedHashMap.get(zxid);
                if (list3 != null) {
                    list3.addAll(list2);
                }
            }
        }
        final ArrayList<MyAlbumMode> list4 = new ArrayList<>();
        long n = 0L;
        for (final Map.Entry<String, ArrayList<AlbumMode>> entry : linkedHashMap.entrySet()) {
            final MyAlbumMode myAlbumMode = new MyAlbumMode();
            myAlbumMode.setId(n);
            myAlbumMode.setImgs((List) entry.getValue());
            Long createTime;
            if (entry.getValue() != null && entry.getValue().get(0) != null) {
                createTime = entry.getValue().get(0).getCreateTime();
            }
            else {
                createTime = null;
            }
            myAlbumMode.setCreateTime(createTime);
            Long time = null;
            if (entry.getValue() != null && entry.getValue().get(0) != null) {
                time = entry.getValue().get(0).getCreateTime();
            }
            myAlbumMode.setTime(time);
            list4.add(myAlbumMode);
            ++n;
        }
        return list4;
    }
}
