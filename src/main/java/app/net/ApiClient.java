/*
 * Sends the app's HTTP requests through OkGo's GET, DELETE, PUT and POST request builders. Each
 * request is first reported to RequestConfig.instance.onRequest and tagged with its URL. Every
 * request gets its headers from buildHeaders, which signs it with an MD5 hash. The hash covers a
 * fixed app key, the version name, a millisecond timestamp, a secret, a random 16-character nonce
 * and the body: the JSON body for PUT and POST, or the sorted key=value parameters for GET and
 * DELETE. POST bodies can first be DES encoded into a content wrapper, and the hash is taken over
 * that wrapper, so the sign matches what is sent.
 */
package app.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.main.facesdk.statistic.DeviceInfoUtil;
import com.baidu.vis.unified.license.AndroidLicenser;
import com.braravel.potato.bd.user.login.UserBean;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.umeng.analytics.AnalyticsConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kotlin.random.Random;
import kotlin.text.StringsKt;

import app.base.BaseApplication;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;
import app.util2.AppUtils;
import l.b.a.d.StringUtils;
import l.m.a.a.Base64Utils;
import l.y.a.a.DesUtils;
import l.z.a.a.RequestConfig;
import l.z.a.d.HttpCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ApiClient {
    /**
     * The only field; the methods keep no per-call state on the object, so this one instance
     * serves every caller.
     */
    public static final ApiClient instance = new ApiClient();

    /**
     * The map is both the signing input and the request parameters. A null map sends no parameters
     * and signs an empty body string. No token argument is given, so the logged-in user's token is
     * sent.
     */
    public final void delete(String url, HashMap<String, String> hashMap, HttpCallback<String> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        RequestConfig.instance.onRequest(url);
        DeleteRequest deleteRequest = new DeleteRequest(url);
        deleteRequest.tag(url);
        DeleteRequest request = (DeleteRequest) deleteRequest.headers(buildHeaders(null, null, hashMap, false));
        // Parameters are added in key-set order; buildHeaders sorts its own list for signing, so
        // the order here does not change the sign.
        if (hashMap != null) {
            Iterator<String> keys = hashMap.keySet().iterator();
            while (keys.hasNext()) {
                String k = keys.next();
                request.params(k, hashMap.get(k), new boolean[0]);
            }
        }
        request.execute(callback);
    }

    /**
     * Same flow as delete but with a GET builder: the map feeds both the signature and the query
     * parameters.
     */
    public final void get(String url, HashMap<String, String> hashMap, HttpCallback<String> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        RequestConfig.instance.onRequest(url);
        GetRequest getRequest = new GetRequest(url);
        getRequest.tag(url);
        GetRequest request = (GetRequest) getRequest.headers(buildHeaders(null, null, hashMap, false));
        if (hashMap != null) {
            Iterator<String> keys = hashMap.keySet().iterator();
            while (keys.hasNext()) {
                String k = keys.next();
                request.params(k, hashMap.get(k), new boolean[0]);
            }
        }
        request.execute(callback);
    }

    // Default arguments: mask bit 4 drops the token, bit 16 turns encryption off
    public static /* synthetic */ void postDefaults$default(ApiClient client, String url, JSONObject json, String token, HttpCallback callback, boolean encrypt, int mask) {
        if ((mask & 4) != 0) {
            token = null;
        }
        // Example: mask 20 (4 + 16) calls post with a null token and encryption off, whatever
        // encrypt was passed; mask 0 passes both through unchanged.
        client.post(url, json, token, callback, (mask & 16) != 0 ? false : encrypt);
    }

    /**
     * A null json becomes an empty object, which is then both signed and sent as the body. There
     * is no token or encryption option here, so the logged-in user's token is sent and the body is
     * never encoded.
     */
    public final void put(String url, JSONObject json, HttpCallback<String> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        RequestConfig.instance.onRequest(url);
        if (json == null) {
            json = new JSONObject();
        }
        PutRequest putRequest = new PutRequest(url);
        putRequest.tag(url);
        ((PutRequest) ((PutRequest) putRequest.headers(buildHeaders(null, json, null, false))).upJson(json.toJSONString())).execute(callback);
    }

    /**
     * token overrides the logged-in user's token. When json is non-null it is the signing body and
     * params is ignored. withDeviceInfo adds the device headers. Each call draws a fresh timestamp
     * and nonce, so the sign changes from call to call.
     */
    public final HttpHeaders buildHeaders(String token, JSONObject json, HashMap<String, String> params, boolean withDeviceInfo) {
        String signBody;
        String joined;
        String versionName;
        // A missing package entry leaves the version name empty; that same empty string goes into
        // both the hash and the appVer header, so the two stay consistent.
        try {
            versionName = BaseApplication.appContext.getPackageManager().getPackageInfo(BaseApplication.appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        String base64 = "";
        // The hashed text must equal the body sent: post and put pass the same JSONObject whose
        // toJSONString becomes the body, and fastjson's toString returns that same JSON text.
        if (json != null) {
            signBody = json.toString();
            Intrinsics.checkNotNullExpressionValue(signBody, "json.toString()");
        } else {
            // Entries whose value is null are left out of the signing string, even though get and
            // delete still pass them to the request.
            if (params != null) {
                ArrayList paramList = new ArrayList();
                for (String key : params.keySet()) {
                    if (params.get(key) != null) {
                        paramList.add(key + '=' + params.get(key));
                    }
                }
                StringOrderComparator comparator = StringOrderComparator.instance;
                Intrinsics.checkNotNullParameter(paramList, "<this>");
                Intrinsics.checkNotNullParameter(comparator, "comparator");
                // Sorting with StringOrderComparator makes the signing string independent of
                // HashMap iteration order; a single entry needs no sort.
                if (paramList.size() > 1) {
                    Collections.sort(paramList, comparator);
                }
                // The pieces are joined through AppHelpers.concatStrings, starting from an empty
                // string, so an empty list leaves the body empty.
                Iterator it = paramList.iterator();
                joined = "";
                while (it.hasNext()) {
                    joined = AppHelpers.concatStrings(joined, (String) it.next());
                }
            } else {
                joined = "";
            }
            signBody = joined;
        }
        StringBuilder nonce = new StringBuilder();
        // Each of the 16 characters is chosen by nextInt(62), an index from 0 to 61 into the 62
        // letters and digits. The result is both hashed and sent in the nonce header.
        for (int i = 0; i < 16; i++) {
            nonce.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz".charAt(Random.Default.nextInt(62)));
        }
        String nonceText = nonce.toString();
        Intrinsics.checkNotNullExpressionValue(nonceText, "sb.toString()");
        // Signature: hash of app key, version, timestamp, secret, nonce and body, Base64 encoded
        String md5 = StringUtils.md5("104" + versionName + timestamp + "YOUR_SIGN_SECRET" + nonceText + signBody);
        // If the hash comes back empty, base64 stays empty and the sign header is empty too.
        if (!StringUtils.isEmpty(md5)) {
            byte[] bytes = md5.getBytes();
            try {
                // Every Java platform must support US-ASCII, so the catch is not expected to run;
                // it turns the checked exception into an error.
                base64 = new String(Base64Utils.encode(bytes, 0), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        Intrinsics.checkNotNullExpressionValue(base64, "base64EncodeStr(md5)");
        // Trimming strips whitespace at either end of the encoded text, such as a trailing line
        // break, so the header holds only the Base64 characters.
        String sign = StringsKt.trim(base64).toString();
        HttpHeaders httpHeaders = new HttpHeaders();
        // appVer, timestamp, nonce and appKey carry exactly the values that went into the hash
        // above.
        httpHeaders.put("appVer", versionName);
        httpHeaders.put("ver", "1");
        httpHeaders.put("channel", AnalyticsConfig.getChannel(BaseApplication.appContext));
        httpHeaders.put("timestamp", timestamp);
        httpHeaders.put("nonce", nonceText);
        Context versionContext = BaseApplication.appContext;
        Intrinsics.checkNotNull(versionContext);
        Context packageContext = BaseApplication.appContext;
        Intrinsics.checkNotNull(packageContext);
        String packageName = packageContext.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "BaseApp.context!!.packageName");
        httpHeaders.put("banbenbianma", String.valueOf(AppUtils.getVersionCode(versionContext, packageName)));
        httpHeaders.put("appKey", "104");
        // The version code header is written a second time after the app key
        Context repeatVersionContext = BaseApplication.appContext;
        Intrinsics.checkNotNull(repeatVersionContext);
        Context repeatPackageContext = BaseApplication.appContext;
        Intrinsics.checkNotNull(repeatPackageContext);
        String repeatPackageName = repeatPackageContext.getPackageName();
        Intrinsics.checkNotNullExpressionValue(repeatPackageName, "BaseApp.context!!.packageName");
        httpHeaders.put("banbenbianma", String.valueOf(AppUtils.getVersionCode(repeatVersionContext, repeatPackageName)));
        httpHeaders.put("sign", sign);
        // Device headers are added only when postWithDeviceInfo asks for them. Each value goes out
        // under its key with a dinfo prefix, for example devicemodel becomes dinfodevicemodel. did
        // is added on its own.
        if (withDeviceInfo) {
            HashMap deviceInfo = new HashMap();
            deviceInfo.put("deviceserial", TextUtils.isEmpty(null) ? DeviceInfoUtil.getDeviceSerial() : null);
            deviceInfo.put("devicebrand", TextUtils.isEmpty(null) ? DeviceInfoUtil.getDeviceBrand() : null);
            deviceInfo.put("devicemanufacturer", TextUtils.isEmpty(null) ? DeviceInfoUtil.getDeviceManufacturer() : null);
            deviceInfo.put("deviceproduct", TextUtils.isEmpty(null) ? DeviceInfoUtil.getDeviceProduct() : null);
            deviceInfo.put("devicemodel", TextUtils.isEmpty(null) ? DeviceInfoUtil.getDeviceModel() : null);
            deviceInfo.put("deviceboard", TextUtils.isEmpty(null) ? DeviceInfoUtil.getDeviceBoard() : null);
            deviceInfo.put("devicedevice", TextUtils.isEmpty(null) ? DeviceInfoUtil.getDeviceDevice() : null);
            deviceInfo.put("deviceprocessor", TextUtils.isEmpty(null) ? DeviceInfoUtil.getDeviceProcessor() : null);
            deviceInfo.put("deviceid", AndroidLicenser.getDeviceId(BaseApplication.appContext));
            deviceInfo.put("imei", TextUtils.isEmpty(null) ? AppUtils.getDeviceId(BaseApplication.appContext) : null);
            // Null or empty values are skipped, so a getter that returns nothing adds no header.
            for (String infoKey : (Set<String>) deviceInfo.keySet()) {
                String value = (String) deviceInfo.get(infoKey);
                if (!TextUtils.isEmpty(value)) {
                    httpHeaders.put("dinfo" + infoKey, value);
                }
            }
            httpHeaders.put("did", AppUtils.getDeviceId(BaseApplication.appContext));
        }
        // An explicit token wins. Otherwise the logged-in user's token is used, and it is null
        // when nobody is logged in.
        if (token != null) {
            httpHeaders.put("token", token);
        } else {
            UserUtils.Companion companion = UserUtils.Companion;
            UserBean loginUser = companion.getUserUtils(BaseApplication.appContext).getLoginUser();
            String userToken = loginUser == null ? null : loginUser.getToken();
            httpHeaders.put("token", userToken);
        }
        return httpHeaders;
    }

    /**
     * Identical to post except that buildHeaders is asked to add the device headers as well.
     */
    public final void postWithDeviceInfo(String url, JSONObject json, String token, HttpCallback<String> callback, boolean encrypt) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        RequestConfig.instance.onRequest(url);
        if (json == null) {
            json = new JSONObject();
        }
        JSONObject body = json;
        // With encryption on, the JSON text is DES encoded, trimmed and put into a new object as
        // its single content field. That wrapper, not the plain object, is then both signed and
        // sent.
        if (encrypt) {
            JSONObject encrypted = new JSONObject();
            String content = DesUtils.desEncode("YOUR_DES_KEY", body.toJSONString());
            Intrinsics.checkNotNullExpressionValue(content, "desEncode(BuildConfig.ap\u2026y,newJson.toJSONString())");
            encrypted.put("content", StringsKt.trim(content).toString());
            body = encrypted;
        }
        PostRequest postRequest = new PostRequest(url);
        postRequest.tag(url);
        ((PostRequest) ((PostRequest) postRequest.headers(buildHeaders(token, body, null, true))).upJson(body.toJSONString())).execute(callback);
    }

    /**
     * A null json becomes an empty object. A null token falls back to the logged-in user's token.
     * encrypt chooses the DES content wrapper described for postWithDeviceInfo.
     */
    public final void post(String url, JSONObject json, String token, HttpCallback<String> callback, boolean encrypt) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        RequestConfig.instance.onRequest(url);
        if (json == null) {
            json = new JSONObject();
        }
        JSONObject body = json;
        if (encrypt) {
            JSONObject encrypted = new JSONObject();
            String content = DesUtils.desEncode("YOUR_DES_KEY", body.toJSONString());
            Intrinsics.checkNotNullExpressionValue(content, "desEncode(BuildConfig.ap\u2026y,newJson.toJSONString())");
            encrypted.put("content", StringsKt.trim(content).toString());
            body = encrypted;
        }
        PostRequest postRequest = new PostRequest(url);
        postRequest.tag(url);
        ((PostRequest) ((PostRequest) postRequest.headers(buildHeaders(token, body, null, false))).upJson(body.toJSONString())).execute(callback);
    }
}
