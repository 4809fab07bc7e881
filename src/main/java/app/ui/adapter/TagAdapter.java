/*
 * Builds one view per tag string for a flow layout and styles it by whether the string is in the
 * selected list. getView inflates the tag layout, sets the text and picks a background. Selected
 * tags get a top-to-bottom gradient between two resource colors, and all others get a flat fill
 * from a third color.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.zhy.view.flowlayout.FlowLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.base.BaseApplication;
import app.helper.ChatHelper;

public final class TagAdapter extends com.zhy.view.flowlayout.TagAdapter {
	public TagAdapter(List<String> datas, ArrayList<String> arrayList) {
		super(datas);
		Intrinsics.checkNotNullParameter(datas, "datas");
		Intrinsics.checkNotNullParameter(arrayList, "selectedTagList");
		this.tags = datas;
		// The selected list is kept by reference, not copied. Changes the caller makes to it take
		// effect the next time a tag view is built.
		this.selectedTags = arrayList;
	}

	public final List<String> tags;
	public final ArrayList<String> selectedTags;


	public View getView(FlowLayout flowlayout, int position, Object obj) {
		GradientDrawable background;
		String str = (String) obj;
		// Inflates with a null parent from the application context, so no parent layout params
		// apply and every call returns a new view.
		View inflate = LayoutInflater.from(BaseApplication.appContext).inflate(2131493115, (ViewGroup) null);
		View findViewById = inflate.findViewById(2131297657);
		Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_friends_tag)");
		TextView textView = (TextView) findViewById;
		// Selection is tested by string equality, so duplicate tag strings in the list are all
		// styled as selected together.
		if (CollectionsKt.contains(this.selectedTags, str)) {
			Context context = inflate.getContext();
			Resources resources;
			// Both gradient colors are read through the inflated view's context, while the
			// unselected fill below uses the application context.
			Integer valueOf = (context == null || (resources = context.getResources()) == null) ? null : Integer.valueOf(resources.getColor(2131100168));
			Integer endColor = null;
			if (context != null) {
				Resources resources2 = context.getResources();
				if (resources2 != null) {
					endColor = resources2.getColor(2131099799);
				}
			}
			background = ChatHelper.createGradientDrawable(100.0f, new int[]{valueOf.intValue(), endColor.intValue()}, GradientDrawable.Orientation.TOP_BOTTOM);
			Intrinsics.checkNotNullExpressionValue(background, "createGradient(100f, int\u2026e.Orientation.TOP_BOTTOM)");
		} else {
			Integer color = null;
			Context appContext = BaseApplication.appContext;
			if (appContext != null) {
				Resources resources3 = appContext.getResources();
				if (resources3 != null) {
					color = resources3.getColor(2131099770);
				}
			}
			background = ChatHelper.buildStyle(color.intValue(), 100.0f);
			Intrinsics.checkNotNullExpressionValue(background, "create(clolorf8f8f8!!, 100f)");
		}
		inflate.setBackground(background);
		textView.setText(str);
		Intrinsics.checkNotNullExpressionValue(inflate, "view");
		return inflate;
	}

}
