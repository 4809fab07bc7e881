package app.common.util;

/**
 * Password encoding for the login request: the lower-case hex MD5, so the plain text is not sent.
 */
public final class StringUtils {

    public static String encodePassword(String password) {
        return l.b.a.d.StringUtils.md5(password);
    }
}
