/*
 * Maps ten xml resource names to int IDs in type 0x14, entries 0 through 9, following the byte
 * order of the names.
 */
package com.braravel.potato;

public final class R$xml {
    public static final int file_paths = 0x7f140000;
    public static final int gdt_file_path = 0x7f140001;
    public static final int network_security_config = 0x7f140002;
    public static final int permission_file_paths = 0x7f140003;
    public static final int provider_paths = 0x7f140004;
    /**
     * standalone_badge comes before its gravity and offset variants because a name sorts ahead of
     * every longer name that begins with it.
     */
    public static final int standalone_badge = 0x7f140005;
    public static final int standalone_badge_gravity_bottom_end = 0x7f140006;
    public static final int standalone_badge_gravity_bottom_start = 0x7f140007;
    public static final int standalone_badge_gravity_top_start = 0x7f140008;
    public static final int standalone_badge_offset = 0x7f140009;
}
