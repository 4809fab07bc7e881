/*
 * An upload request that sends a zip byte array as the raw HTTP body, with zip headers, no params
 * and no compression. getUrl fills a decoded URL template with fixed values, the type, and a
 * signature that UploadSdk computes over the data's first 50 bytes followed by a key.
 */
package logging.upload;

import com.amap.api.col.s.df;

import java.util.HashMap;
import java.util.Map;

import unnamed.UploadSdk;

public final class ZipUploadRequest extends BaseUploadRequest {

    public byte[] zipData;
    public String type = "1";

    public ZipUploadRequest(byte[] data, String type) {
        // Copied, so later changes to the caller's array do not alter the body or the signature.
        zipData = data.clone();
        this.type = type;
        requestMode = df.a.SINGLE;
        setProtocol(df.c.HTTP);
    }

    @Override
    public final boolean useCompression() {
        return false;
    }

    @Override
    public final Map<String, String> getParams() {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Content-Type", "application/zip");
        map.put("Content-Length", String.valueOf(zipData.length));
        return map;
    }

    @Override
    public final byte[] getBody() {
        return zipData;
    }

    @Override
    public final String getUrl() {
        byte[] data = Constants.data;
        String url = StreamCodec.decodeString("IaHR0cDovL2xvZ3MuYW1hcC5jb20vd3MvbG9nL3VwbG9hZD9wcm9kdWN0PSVzJnR5cGU9JXMmcGxhdGZvcm09JXMmY2hhbm5lbD0lcyZzaWduPSVz");
        int length = 50;
        byte[] md5;
        byte[] md5Key = StreamCodec.toBytes("SIGN_KEY_PLACEHOLDER");
        // zipData needs at least 50 bytes, or the arraycopy below throws.
        md5 = new byte[length + md5Key.length];
        System.arraycopy(zipData, 0, md5, 0, length);
        System.arraycopy(md5Key, 0, md5, length, md5Key.length);
        String sign = UploadSdk.sign(md5);
        // String.format fills the template's placeholders in order with "1", type, "1", "open" and
        // the signature.
        return String.format(url, "1", type, "1", "open", sign);
    }
}
