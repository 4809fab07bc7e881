package app.chat.send;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.model.chat.EmojiEntry;

/**
 * The chat's emoji: plain Unicode text, so a message carries them as text and any device reads
 * them. Where the code shows an emoji as an image, the art is the emoji glyph drawn on a bitmap.
 */
public final class EmojiManager {
    public static final Companion Companion = new Companion();
    /** The one instance, under both names its callers use. */
    public static final EmojiManager splashAd = new EmojiManager();
    public static final EmojiManager binding = splashAd;
    public static final List<EmojiEntry> emojiList = new ArrayList<>();
    public static final Pattern pattern;

    static {
        String[] codes = {"😀", "😁", "😂", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎", "😍", "😘", "😗",
                "🙂", "🤗", "🤔", "😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮", "😯", "😪", "😫", "😴", "😌",
                "😛", "😜", "😝", "😒", "😓", "😔", "😕", "🙃", "😲", "😞", "😟", "😤", "😢", "😭", "😨", "😩",
                "😬", "😱", "😳", "😵", "😡", "😠", "😷", "👍", "👎", "👏", "🙏", "💪", "❤", "💔", "🌹", "🎉"};
        StringBuilder any = new StringBuilder();
        for (String code : codes) {
            // No asset file: the art is drawn from the text itself.
            emojiList.add(new EmojiEntry(code, ""));
            any.append(any.length() == 0 ? "" : "|").append(Pattern.quote(code));
        }
        pattern = Pattern.compile(any.toString());
    }

    /** The emoji's image, 64 px square, or null for text that is no emoji of the list. */
    public Drawable loadEmojiDrawable(Context context, String code) {
        if (code == null || !pattern.matcher(code).matches()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(52f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(code, 32f, 52f, paint);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, 64, 64);
        return drawable;
    }

    /** The image shown for an entry of the emoji panel. */
    public Drawable getBoom(Context context, String code) {
        return loadEmojiDrawable(context, code);
    }

    public static final class Companion {
        public Drawable getDrawable(Context context, String code) {
            return splashAd.loadEmojiDrawable(context, code);
        }
    }
}
