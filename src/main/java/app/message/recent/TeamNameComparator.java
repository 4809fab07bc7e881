package app.message.recent;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.Comparator;

import app.util.text.AppHelpers;

/** Orders teams by the first letter of the pinyin of their names. */
public final class TeamNameComparator implements Comparator<Team> {
    /**
     * Only the first pinyin letter is compared. Teams sharing an initial compare equal and keep
     * their order under the stable Collections.sort. A null team or null name compares equal to
     * anything. For one-letter strings the hash difference is the char difference, for example "B"
     * against "A" gives 66 - 65 = 1.
     */
    @Override
    public int compare(Team o1, Team o2) {
        int result = 0;
        if (o1 != null && o2 != null) {
            String left = o1.getName();
            if (left != null) {
                String right = o2.getName();
                if (right != null) {
                    PinyinFormat format = PinyinFormat.WITHOUT_TONE;
                    String left1 = AppHelpers.toUpperPinyin(left, "", format,
                            "convertToPinyinString(\n \u2026ONE\n                    )",
                            "this as java.lang.String).toUpperCase()");
                    String right1 = AppHelpers.toUpperPinyin(right, "", format,
                            "convertToPinyinString(\n \u2026UT_TONE\n                )",
                            "this as java.lang.String).toUpperCase()");
                    if (left1.length() > 0) {
                        left1 = left1.substring(0, 1);
                    }
                    if (right1.length() > 0) {
                        right1 = right1.substring(0, 1);
                    }
                    result = left1.hashCode() - right1.hashCode();
                }
            }
        }
        return result;
    }
}
