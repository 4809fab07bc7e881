/*
 * A span that passes the clicked view to a caller-supplied function and draws its text in a fixed
 * color with no underline.
 */
package app.net;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableLinkSpan extends ClickableSpan {
    public final int color;
    public final Function1<View, Unit> listener;

    public ClickableLinkSpan(int color, Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.color = color;
        this.listener = (Function1<View, Unit>) listener;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        this.listener.invoke(widget);
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // The parent call sets the default link color and underline first. The two lines after it
        // replace both, so they must stay after this call.
        super.updateDrawState(ds);
        ds.setColor(this.color);
        ds.setUnderlineText(false);
    }
}
