/*
 * Holds the one menu resource ID, packed as package 0x7f, type 0x0d, entry 0.
 */
package com.braravel.potato;

public final class R$menu {
    public static final int ucrop_menu_activity = 0x7f0d0000;
}
