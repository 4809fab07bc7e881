/*
 * Orders QueryUserMode entries by the first letter of their names' toneless pinyin.
 * AddContactAct's onEvent uses it to sort the mail list before assigning row positions.
 */
package com.braravel.potato.ui.activity.im.team

import com.github.stuxuhai.jpinyin.PinyinFormat
import com.github.stuxuhai.jpinyin.PinyinHelper
import com.braravel.potato.bd.user.mail.QueryUserMode
import java.util.Comparator
import java.util.Locale

/**
 * 按名字拼音首字母排序好友列表
 */
class PinyinNameComparator : Comparator<QueryUserMode> {

    override fun compare(first: QueryUserMode?, second: QueryUserMode?): Int {
        // Null items count as equal. A null name sorts as an empty one, before any letter.
        if (first == null || second == null) return 0
        val firstName = first.name ?: ""
        val secondName = second.name ?: ""
        var preLetter =
            PinyinHelper.convertToPinyinString(firstName, "", PinyinFormat.WITHOUT_TONE)
                .uppercase(Locale.getDefault())
        var nextLetter =
            PinyinHelper.convertToPinyinString(secondName, "", PinyinFormat.WITHOUT_TONE)
                .uppercase(Locale.getDefault())
        // Only the first uppercase letter is compared, so names with the same initial count as
        // equal and keep their order under a stable sort.
        if (preLetter.isNotEmpty()) {
            preLetter = preLetter.substring(0, 1)
        }
        if (nextLetter.isNotEmpty()) {
            nextLetter = nextLetter.substring(0, 1)
        }
        // A one-character string hashes to its char code, so Z (90) minus L (76) gives 14 and puts
        // Z after L.
        return preLetter.hashCode() - nextLetter.hashCode()
    }
}
