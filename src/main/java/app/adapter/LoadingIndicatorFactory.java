package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import l.e0.a.b.d.a.f;

import t.r.b.o;

public final class LoadingIndicatorFactory implements l.e0.a.b.d.d.b {

    public static final LoadingIndicatorFactory INSTANCE = new LoadingIndicatorFactory();

    @Override
    public l.e0.a.b.d.a.c a(Context context, f layout) {
        o.f(context, "context");
        o.f(layout, "<anonymous parameter 1>");
        final l.e0.a.b.b.a header = new l.e0.a.b.b.a(context);
        View first = header.e;
        View second = header.f;
        // Assumes both views already have layout params; a null here would throw on the next
        // lines.
        ViewGroup.LayoutParams firstParams = first.getLayoutParams();
        ViewGroup.LayoutParams secondParams = second.getLayoutParams();
        // Both views get the same value from c(20f) for width and height.
        firstParams.width = secondParams.width = l.e0.a.b.d.f.b.c(20f);
        firstParams.height = secondParams.height = l.e0.a.b.d.f.b.c(20f);
        // The params are set back so each view applies the new size.
        first.setLayoutParams(firstParams);
        second.setLayoutParams(secondParams);
        return header;
    }
}
