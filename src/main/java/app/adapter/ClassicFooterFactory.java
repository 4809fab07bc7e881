/*
 * Supplies the default load-more footer for SmartRefreshLayout as a shared singleton: each call
 * sets the layout's primary colors from two color resource ids and returns a new ClassicsFooter.
 */
package app.adapter;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicFooterFactory implements DefaultRefreshFooterCreator {

    public static final ClassicFooterFactory INSTANCE = new ClassicFooterFactory();

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(layout, "layout");
        // The cast assumes the layout passed in is a SmartRefreshLayout; any other RefreshLayout
        // implementation throws ClassCastException here.
        SmartRefreshLayout srl = (SmartRefreshLayout) layout;
        srl.setPrimaryColorsId(2131099909, 2131099880);
        return new ClassicsFooter(context);
    }
}
