/*
 * Shows text in a TextView with every substring matched by EmojiManager.pattern drawn as an emoji
 * image. setEmojiText scans the string, gives each match to getEmojiDrawable, which loads a
 * drawable through EmojiManager.splashAd and sizes it to 0.45 of its intrinsic size. Matches with
 * no drawable stay plain text.
 */
package app.chat.send;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.Objects;
import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiSpanKt {
    /**
     * Returns null when the loader has no drawable. Otherwise the int cast truncates the scaled
     * bounds: a 100x80 drawable at f = 0.45 gets bounds 45x36.
     */
    public static final Drawable getEmojiDrawable(Context context, String str, float f) {
        Drawable loadEmojiDrawable = EmojiManager.splashAd.loadEmojiDrawable(context, str);
        if (loadEmojiDrawable != null) {
            loadEmojiDrawable.setBounds(0, 0, (int) (((float) loadEmojiDrawable.getIntrinsicWidth()) * f), (int) (((float) loadEmojiDrawable.getIntrinsicHeight()) * f));
        }
        return loadEmojiDrawable;
    }

    public static final void setEmojiText(Context context, TextView textView, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "str");
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        SpannableString spannableString = new SpannableString(str);
        // Throws NullPointerException here if splashAd is null, before any matching starts.
        Objects.requireNonNull(EmojiManager.splashAd);
        Matcher matcher = EmojiManager.pattern.matcher(str);
        Intrinsics.checkNotNullExpressionValue(matcher, "EmojiManager.pattern.matcher(value)");
        // find() returns matches in order without overlap. Their indices fit the SpannableString
        // because it was built from the same str.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String substring = str.substring(start, end);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            Drawable emojiDrawable = getEmojiDrawable(context, substring, 0.45f);
            if (emojiDrawable != null) {
                spannableString.setSpan(new ImageSpan(emojiDrawable, 0), start, end, 33);
            }
        }
        // With a null textView the spans are still built but then dropped.
        if (textView != null) {
            textView.setText(spannableString);
        }
    }
}
