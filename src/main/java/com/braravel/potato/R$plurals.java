/*
 * Holds the one plurals resource ID, packed as package 0x7f, type 0x0f, entry 0, for
 * quantity-dependent string lookups.
 */
package com.braravel.potato;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 0x7f0f0000;
}
