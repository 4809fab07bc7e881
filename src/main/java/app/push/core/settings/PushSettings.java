package app.push.core.settings;

/**
 * Push state of the process, set once the IM client is set up.
 */
public final class PushSettings {
    public static boolean configured;
    public static boolean enabled;
    public static boolean started;
}
