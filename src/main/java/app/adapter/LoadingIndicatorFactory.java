/*
 * Supplies the default pull-to-refresh header as a shared singleton. Each call builds a new
 * ClassicsHeader and resizes its arrow and progress images to one square size before returning it.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingIndicatorFactory implements DefaultRefreshHeaderCreator {

    public static final LoadingIndicatorFactory INSTANCE = new LoadingIndicatorFactory();

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The check throws on a null layout, even though the rest of the method never reads it.
        Intrinsics.checkNotNullParameter(layout, "<anonymous parameter 1>");
        final ClassicsHeader header = new ClassicsHeader(context);
        // The arrow and progress views are protected fields, so they are looked up by their ids.
        View first = header.findViewById(ClassicsHeader.ID_IMAGE_ARROW);
        View second = header.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
        // The existing params objects are edited in place rather than replaced, so their other
        // fields keep the values the header gave them.
        ViewGroup.LayoutParams firstParams = first.getLayoutParams();
        ViewGroup.LayoutParams secondParams = second.getLayoutParams();
        // Both views get the same value from dp2px(20f) for width and height.
        firstParams.width = secondParams.width = SmartUtil.dp2px(20f);
        firstParams.height = secondParams.height = SmartUtil.dp2px(20f);
        // Setting the edited params back makes each view request a new layout; changing the fields
        // alone would not trigger one.
        first.setLayoutParams(firstParams);
        second.setLayoutParams(secondParams);
        return header;
    }
}
