package app.photo.unlock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.compat.android.widget.ToastUtils;

import l.d0.a.d.l_2;
import l.d0.a.d.m;
import l.d0.a.d.n;
import l.d0.a.d.r;
import l.y.a.a.v0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the upload-token response for one UploadManager request. On success it pairs each
 * returned entry with the file at the same index and starts that file's upload. On failure it
 * notifies the listener, hides the loading view and shows the manager's fail message.
 */
public final class UploadTokenCallback extends BaseHttpCallback {
    public final UploadManager uploadManager;

    public UploadTokenCallback(UploadManager uploadManager) {
        super(null, 1, null, 4);
        this.uploadManager = uploadManager;
    }

    /**
     * Failure path of the token request. It reports code -1000 with the logged-in user's token;
     * the token is null when no user is logged in, and reportUploadError then substitutes its
     * placeholder. It then runs the same listener, loading and toast steps as an empty success.
     */
    @Override
    public void showToast(String str) {
        String str2;
        UploadManager uploadManager = this.uploadManager;
        UserBean h2 = UserUtils.Companion.getUserUtils(uploadManager.context).getLoginUser();
        if (h2 == null) {
            str2 = null;
        } else {
            str2 = h2.getToken();
        }
        uploadManager.reportUploadError(str2, -1000, "请求服务器失败");
        UploadManager uploadManager2 = this.uploadManager;
        UploadListener uploadListener = uploadManager2.listener;
        if (uploadListener != null) {
            uploadListener.onFailure(uploadManager2.tag);
        }
        LoadingView loadingView = this.uploadManager.loadingView;
        if (loadingView != null) {
            loadingView.disLoading();
        }
        UploadManager uploadManager3 = this.uploadManager;
        Context context2 = uploadManager3.context;
        String str3 = uploadManager3.failMessage;
        if (context2 != null && !TextUtils.isEmpty(str3)) {
            // The handler is bound to the main looper, so the toast is posted there whatever
            // thread delivers this callback.
            ToastUtils.postToast(context2, str3, 0, new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * Expects an ArrayList of UpLoadFileMode where entry i supplies the key and token for files
     * entry i. A null or empty list takes the failure steps but reports no error event.
     */
    @Override
    public void onSuccess(Object obj, int code) {
        ArrayList list = (ArrayList) obj;
        if (list == null || list.isEmpty()) {
            UploadManager uploadManager = this.uploadManager;
            UploadListener uploadListener = uploadManager.listener;
            if (uploadListener != null) {
                uploadListener.onFailure(uploadManager.tag);
            }
            LoadingView loadingView = this.uploadManager.loadingView;
            if (loadingView != null) {
                loadingView.disLoading();
            }
            UploadManager uploadManager2 = this.uploadManager;
            Context context = uploadManager2.context;
            String str = uploadManager2.failMessage;
            if (context != null && !TextUtils.isEmpty(str)) {
                ToastUtils.postToast(context, str, 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }
        UploadManager uploadManager3 = this.uploadManager;
        int size = uploadManager3.files.size();
        for (int i3 = 0; i3 < size; i3++) {
            if (i3 < list.size()) {
                ((UpLoadFileMode) uploadManager3.files.get(i3)).setFileKey(((UpLoadFileMode) list.get(i3)).getFileKey());
                ((UpLoadFileMode) uploadManager3.files.get(i3)).setToken(((UpLoadFileMode) list.get(i3)).getToken());
                String loctionPath = ((UpLoadFileMode) uploadManager3.files.get(i3)).getLoctionPath();
                String fileKey = ((UpLoadFileMode) uploadManager3.files.get(i3)).getFileKey();
                String token = ((UpLoadFileMode) uploadManager3.files.get(i3)).getToken();
                l.d0.a.d.b.a configBuilder = new l.d0.a.d.b.a();
                configBuilder.a = l.d0.a.b.c.e;
                l.d0.a.d.b a2 = new l.d0.a.d.b(configBuilder, null);
                n nVar = new n(a2);
                UploadCompletionHandler completionHandler = new UploadCompletionHandler(uploadManager3, fileKey, token);
                r rVar = new r(null, null, false, UploadProgressHandler.INSTANCE, null);
                File file = new File(loctionPath);

                // Parse the upload token; a malformed one stays the invalid marker
                l.d0.a.d.k_2 upToken = l.d0.a.d.k_2.d;
                // A usable token has exactly three colon-separated parts. split drops trailing
                // empty strings, so "a:b:" yields two parts and keeps the invalid marker.
                String[] tokenParts = null;
                try {
                    tokenParts = token.split(":");
                } catch (Exception e) {
                    tokenParts = null;
                }
                if (tokenParts != null && tokenParts.length == 3) {
                    byte[] decoded = l.d0.a.e.b.T0(tokenParts[2]);
                    JSONObject policy = null;
                    try {
                        policy = new JSONObject(new String(decoded));
                    } catch (JSONException e) {
                        policy = null;
                    }
                    // optString returns "" and optInt returns 0 for absent fields, so a policy
                    // missing scope or deadline is rejected as well.
                    if (policy != null && !policy.optString("scope").equals("") && policy.optInt("deadline") != 0) {
                        upToken = new l.d0.a.d.k_2(policy.optString("returnUrl"), token, tokenParts[0]);
                    }
                }

                // The checks run in this order and the first match wins. An empty token also fails
                // parsing, so this order makes it report -4 "no token" rather than "invalid
                // token".
                String tokenError;
                if (token.equals("")) {
                    tokenError = "no token";
                } else {
                    tokenError = null;
                }
                l.d0.a.c.n responseInfo;
                if (tokenError != null) {
                    responseInfo = l.d0.a.c.n.a(null, -4, "", "", "", "", "", "", 80, 0L, 0L, tokenError, upToken, 0L);
                } else if (upToken == l.d0.a.d.k_2.d) {
                    responseInfo = l.d0.a.c.n.e("invalid token");
                } else if (file.length() != 0L) {
                    responseInfo = null;
                } else {
                    responseInfo = l.d0.a.c.n.a(null, -6, "", "", "", "", "", "", 80, 0L, 0L,
                            "file or data size is zero", upToken, 0L);
                }
                // Any early result goes straight to the completion handler, and no upload is
                // started for this file.
                if (responseInfo != null) {
                    completionHandler.a(fileKey, responseInfo, null);
                } else {
                    // The flag is static. Only the first caller that flips it restores the cache
                    // or prefetches; every later upload skips this block, even if this attempt
                    // fails.
                    if (n.c.compareAndSet(false, true)) {
                        l.d0.a.d.b bVar = nVar.a_4;
                        l.d0.a.c.i iVar = l.d0.a.c.i.a_4;
                        // Restore the cached host list; prefetch again when no usable cache exists
                        boolean needPrefetch = true;
                        // Leaving the block by break keeps needPrefetch true, so any failure here
                        // falls back to a prefetch.
                        cacheLoad:
                        {
                            String cacheDir;
                            File file2;
                            try {
                                cacheDir = l.d0.a.a.a.e;
                                file2 = new File(cacheDir);
                                if (!file2.exists()) {
                                    if (!file2.mkdirs()) {
                                        throw new IOException("mkdir failed");
                                    }
                                } else if (!file2.isDirectory()) {
                                    throw new IOException("does not mkdir");
                                }
                            } catch (IOException e4) {
                                e4.printStackTrace();
                                break cacheLoad;
                            }
                            // A single file is used without checking its name. With several files,
                            // the one with the largest timestamp parsed from its name is kept and
                            // the previously kept ones are deleted. A name that does not parse
                            // clears the choice, and a prefetch follows.
                            File[] listFiles = file2.listFiles();
                            String cacheName = null;
                            if (listFiles != null) {
                                if (listFiles.length == 1) {
                                    cacheName = listFiles[0].getName();
                                } else if (listFiles.length > 1) {
                                    long j2 = 0L;
                                    for (int i4 = 1; i4 < listFiles.length; i4++) {
                                        String name = listFiles[i4].getName();
                                        l.d0.a.c.q.a cacheInfo = l.d0.a.c.q.a.a(name);
                                        if (cacheInfo == null) {
                                            cacheName = null;
                                            break;
                                        }
                                        long parseLong = Long.parseLong(cacheInfo.a_4);
                                        if (parseLong > j2) {
                                            if (cacheName != null) {
                                                new File(cacheDir, cacheName).delete();
                                            }
                                            cacheName = name;
                                            j2 = parseLong;
                                        }
                                    }
                                }
                            }
                            if (cacheName != null) {
                                File file3 = new File(cacheDir, cacheName);
                                byte[] bArr = null;
                                FileInputStream fileInputStream = null;
                                int i5;
                                try {
                                    bArr = new byte[(int) file3.length()];
                                    fileInputStream = new FileInputStream(file3);
                                    i5 = fileInputStream.read(bArr);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    i5 = 0;
                                }
                                if (fileInputStream != null) {
                                    try {
                                        fileInputStream.close();
                                    } catch (IOException e2) {
                                        e2.printStackTrace();
                                    }
                                }
                                // An IOException or a zero-byte read is treated as having no
                                // cache.
                                if (i5 == 0) {
                                    bArr = null;
                                }
                                if (bArr != null) {
                                    l.d0.a.c.q.a cacheInfo = l.d0.a.c.q.a.a(cacheName);
                                    if (cacheInfo != null) {
                                        String currentTime = String.valueOf(System.currentTimeMillis());
                                        String currentHostKey = v0.k0();
                                        String tokenKey = l.d0.a.e.b.e1(token);
                                        if (currentTime != null && currentHostKey != null && tokenKey != null) {
                                            // Age in whole seconds. For example, now
                                            // 1,700,000,090,000 ms minus a stored
                                            // 1,700,000,000,000 ms gives 90. The cache is reused
                                            // only within bVar.h, and only when the host key and
                                            // the token-derived key in the name match the current
                                            // ones.
                                            long ageSeconds = (Long.parseLong(currentTime) - Long.parseLong(cacheInfo.a_4)) / 1000L;
                                            if (cacheInfo.b.equals(currentHostKey) && (ageSeconds <= bVar.h && cacheInfo.c.equals(tokenKey))) {
                                                Object cached = null;
                                                try {
                                                    ByteArrayInputStream byteStream = new ByteArrayInputStream(bArr);
                                                    ObjectInputStream objectStream = new ObjectInputStream(byteStream);
                                                    cached = objectStream.readObject();
                                                    objectStream.close();
                                                    byteStream.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } catch (ClassNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                                ConcurrentHashMap map = (ConcurrentHashMap) cached;
                                                // A failed read leaves cached null, so the prefetch
                                                // still runs.
                                                if (map != null) {
                                                    Objects.requireNonNull(l.d0.a.c.i.a());
                                                    // Installs the map and its key list as shared static
                                                    // state; null or empty host names are left out of
                                                    // the list.
                                                    l.d0.a.c.i.c_3 = map;
                                                    ArrayList<String> hosts = new ArrayList<>();
                                                    for (Iterator iterator = ((AbstractMap) map).keySet()
                                                            .iterator(); iterator.hasNext();) {
                                                        String host = (String) iterator.next();
                                                        if (host != null && host.length() != 0) {
                                                            hosts.add(host);
                                                        }
                                                    }
                                                    Objects.requireNonNull(l.d0.a.c.i.a());
                                                    l.d0.a.c.i.d_3 = hosts;
                                                    needPrefetch = false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The prefetch runs on its own thread, so the upload below is queued
                        // without waiting for it.
                        if (needPrefetch) {
                            new Thread(new l_2(nVar, token)).start();
                        }
                    }
                    // Queued whether or not the cache loaded. The completion handler receives this
                    // file's key and token.
                    nVar.a_4.g.b(token, new m(nVar, file, fileKey, upToken, completionHandler, rVar));
                }
            } else {
                uploadManager3.files.remove(i3);
            }
        }
    }
}
