/*
 * Adapts an animator's end to an OnFinishListener: when the animation ends, the stored callback's
 * onFinished runs, while other animator events keep the adapter's empty defaults.
 */
package app.view.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final OnFinishListener callback;

    public AnimatorEndListener(OnFinishListener callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        callback.onFinished();
    }
}
