/*
 * Process-wide mutable log settings: a threshold that defaults to INFO, and a debug switch that
 * defaults to false.
 */
package app.log.core.config;

import android.util.Log;

/**
 * Process-wide log settings.
 */
public final class LogConfig {
    public static int level = Log.INFO;
    public static boolean debug;
}
