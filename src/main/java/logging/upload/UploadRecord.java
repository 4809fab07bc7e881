/*
 * Holds one app log record and packs it into a binary frame for upload. The constructor checks the
 * channel and setPayload checks the payload. serialize writes product, key, channel and device id
 * as encoded strings, then a four-byte time, a length field and the payload bytes. Any
 * serialization error is reported and yields an empty array rather than an exception.
 */
package logging.upload;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.s.bj;

import java.io.ByteArrayOutputStream;

public final class UploadRecord {
    public Context context;
    public String key;
    public String product;
    public String payload;
    public String channel;

    public final byte[] serialize() {
        byte[] bytes = new byte[0];
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            /** 编码开发者名 */
            StreamCodec.writeString(baos, product);
            /** 编码key */
            StreamCodec.writeString(baos, key);
            /** 编码渠道 */
            StreamCodec.writeString(baos, channel);
            /** 编码客户端名 */
            StreamCodec.writeString(baos, String.valueOf(DeviceInfo.getId(context)));
            /** 编码日志发生时间 */
            int millis;
            try {
                // Seconds since the epoch, narrowed to int. The four bytes below store it
                // big-endian, so 0x12345678 is written as 12 34 56 78.
                millis = (int) (System.currentTimeMillis() / 1000);
            } catch (Throwable e) {
                millis = 0;
            }
            byte[] time = {
                    (byte) ((millis >> 24) & 0x000000FF),
                    (byte) ((millis >> 16) & 0x000000FF),
                    (byte) ((millis >> 8) & 0x000000FF),
                    (byte) (millis & 0x000000FF)};
            baos.write(time);
            /** 日志长度 */
            byte[] bytes_length;
            // An empty payload, or one that encodes to null, still writes a two-byte zero length,
            // so the frame keeps its layout with no payload bytes after it.
            if (TextUtils.isEmpty(payload)) {//日志内容为空时
                bytes_length = new byte[]{0x00, 0x00};
            } else {
                byte[] logBytes = StreamCodec.toBytes(payload);
                if (logBytes != null) {
                    bytes_length = StreamCodec.lengthBytes(logBytes.length);
                } else {
                    bytes_length = new byte[]{0x00, 0x00};
                }
            }
            baos.write(bytes_length);
            if (!TextUtils.isEmpty(payload)) {
                // The payload is encoded again here and must match the length written above.
                byte[] logBytes = StreamCodec.toBytes(payload);
                if (logBytes != null) {
                    baos.write(logBytes);
                }
            }
            bytes = baos.toByteArray();
        } catch (Throwable e) {
            ErrorLogger.report(e, "se", "tds");
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * @param context   app的context
     * @param product   开发者名称
     * @param key       秘钥
     * @param channel   渠道
     * @throws bj 参数无效时
     */
    public UploadRecord(Context context, String product, String key, String channel) throws bj {
        // The channel must be 1 to 256 characters. The context must be non-null, since
        // getApplicationContext is called on it after this check.
        if (TextUtils.isEmpty(channel) || channel.length() > 256) {
            throw new bj("无效的参数 - IllegalArgumentException");
        }
        this.context = context.getApplicationContext();
        this.product = product;
        this.key = key;
        this.channel = channel;
    }

    public final void setPayload(String payload) throws bj {
        // The payload must be 1 to 65536 characters (64 * 1024). The limit counts Java chars, not
        // encoded bytes.
        if (TextUtils.isEmpty(payload) || payload.length() > 64 * 1024) {
            throw new bj("无效的参数 - IllegalArgumentException");
        }
        this.payload = payload;
    }
}
