package com.braravel.potato.ui.activity.im.team;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.braravel.potato.bd.user.mail.QueryUserMode;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import app.util.text.AppHelpers;

/**
 * Orders users by the first letter of their upper-case pinyin name.
 */
public final class PinyinNameComparator implements Comparator<QueryUserMode> {
    /**
     * Only the first letter of each name's upper-case, toneless pinyin is compared. Names sharing
     * that letter compare equal, and so do two null users. A null name sorts as an empty one.
     */
    @Override
    public int compare(QueryUserMode mode1, QueryUserMode mode2) {
        int i = 0;
        if (mode1 == null || mode2 == null) {
            return 0;
        }
        String name1 = mode1.getName();
        if (name1 == null) {
            name1 = "";
        }
        String name2 = mode2.getName();
        if (name2 == null) {
            name2 = "";
        }
        PinyinFormat pinyinFormat = PinyinFormat.WITHOUT_TONE;
        String toPinyinUpper1 = AppHelpers.toUpperPinyin(name1, "", pinyinFormat, "convertToPinyinString(fi\u2026inyinFormat.WITHOUT_TONE)", "this as java.lang.String).toUpperCase()");

        String toPinyinUpper2 = AppHelpers.toUpperPinyin(name2, "", pinyinFormat, "convertToPinyinString(\n \u2026ONE\n                    )", "this as java.lang.String).toUpperCase()");

        // An empty pinyin string is left as is; its hash code is 0, so it sorts before any letter.
        int length = toPinyinUpper1.length() > 0 ? 1 : 0;
        if (length != 0) {
            String substring = toPinyinUpper1.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            toPinyinUpper1 = substring;
        }
        int length2 = toPinyinUpper2.length() > 0 ? 1 : 0;
        if (length2 != 0) {
            String substring2 = toPinyinUpper2.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            toPinyinUpper2 = substring2;
        }

        // For one-character strings hashCode equals the char code, so this is the letter
        // difference. "A" (65) against "C" (67) gives -2. Collections.sort is stable, so equal
        // letters keep their earlier order.
        i = toPinyinUpper1.hashCode() -  toPinyinUpper2.hashCode();
        return i;

    }
}
