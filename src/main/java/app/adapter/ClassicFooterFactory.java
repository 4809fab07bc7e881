package app.adapter;

import android.content.Context;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import l.e0.a.b.d.a.d;
import l.e0.a.b.d.a.f;

import t.r.b.o;

public final class ClassicFooterFactory implements l.e0.a.b.d.d.c {

    public static final ClassicFooterFactory INSTANCE = new ClassicFooterFactory();

    @Override
    public d a(Context context, f layout) {
        o.f(context, "context");
        o.f(layout, "layout");
        // Assumes the layout passed in is a SmartRefreshLayout; any other implementation throws
        // ClassCastException here.
        SmartRefreshLayout srl = (SmartRefreshLayout) layout;
        srl.w(2131099909, 2131099880);
        return new l.e0.a.b.c.a(context);
    }
}
