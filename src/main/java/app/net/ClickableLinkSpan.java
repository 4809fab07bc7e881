package app.net;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import t.Metadata;
import t.Unit;
import t.r.a.Function1;
import t.r.b.Intrinsics;

@Metadata
public final class ClickableLinkSpan extends ClickableSpan {
    public final int color;
    public final Function1<View, Unit> listener;

    public ClickableLinkSpan(int color, Function1<? super View, Unit> listener) {
        Intrinsics.e(listener, "listener");
        this.color = color;
        this.listener = (Function1<View, Unit>) listener;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View widget) {
        Intrinsics.e(widget, "widget");
        this.listener.invoke(widget);
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
        Intrinsics.e(ds, "ds");
        super.updateDrawState(ds);
        ds.setColor(this.color);
        ds.setUnderlineText(false);
    }
}
