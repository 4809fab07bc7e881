package l.m.a.a;

import android.util.Base64;

/**
 * Base64 for the request signature; the flags are android.util.Base64's.
 */
public final class Base64Utils {

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }
}
