/*
 * Keeps a shared list of activities and finishes them by class or all at once.
 */
package app.util2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStackKt {
    public static final List<Activity> activities = new ArrayList<>();
    public static final ActivityStackKt instance = null;

    public static final void finishActivity(Class<?> cls) {
        Intrinsics.checkNotNullParameter(cls, "mClass");
        // Only the first unfinished match is finished and removed, and the method returns straight
        // after the removal so the loop never advances over the changed list.
        for (Activity next : activities) {
            if (next != null && Intrinsics.areEqual(next.getClass(), cls) && !next.isFinishing()) {
                next.finish();
                activities.remove(next);
                return;
            }
        }
    }

    public static final void finishAll() {
        for (Activity next : activities) {
            next.finish();
        }
    }
}
