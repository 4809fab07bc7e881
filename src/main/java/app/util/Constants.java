package app.util;

import java.util.Objects;

import okhttp3.internal.platform.Platform;

public final class Constants {
    public static final int DEFAULT_VALUE;

    static {
        // Any first use of this class fails if Platform.get() returns null.
        DEFAULT_VALUE = 0;
        // the platform instance must be available once this class is loaded
        Objects.requireNonNull(Platform.get());
    }
}
