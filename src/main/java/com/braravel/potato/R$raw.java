/*
 * Maps ten raw resource names to int IDs in type 0x10, with entries 0 through 9 following the byte
 * order of the names.
 */
package com.braravel.potato;

public final class R$raw {
    /**
     * A name may repeat across types: the string detect_face_in is 0x7f110047, not this
     * 0x7f100000, because the type byte differs.
     */
    public static final int detect_face_in = 0x7f100000;
    public static final int face_good = 0x7f100001;
    public static final int liveness_eye = 0x7f100002;
    public static final int liveness_head_down = 0x7f100003;
    public static final int liveness_head_left = 0x7f100004;
    public static final int liveness_head_right = 0x7f100005;
    public static final int liveness_head_up = 0x7f100006;
    public static final int liveness_mouth = 0x7f100007;
    public static final int picture_music = 0x7f100008;
    public static final int zxl_beep = 0x7f100009;
}
