/*
 * Holds one shared instance, created lazily by PaymentPoller under a lock on this class.
 */
package unnamed;

public class InstanceHolder {
    public static InstanceHolder instance = null;
}
