/*
 * Binds one incoming friend request: avatar and name, an age badge styled by sex, a pill showing
 * city and profession, the request sentence with any message, and accept and reject buttons whose
 * look depends on the request state. Every view is found by id, and each write is skipped when
 * that view is absent from the layout. Colors, drawables and dp conversions for the badge and pill
 * come from BaseApplication.appContext, which must already be set, because several steps assert it
 * is non-null. Each state branch sets both buttons' background and clickability and the status
 * line's visibility, so a recycled holder does not keep the previous request's button state.
 */
package app.message.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.base.BaseApplication;
import app.helper.ChatHelper;
import app.ui.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FriendRequestAdapter extends SingleTypeAdapter {
    public FriendRequestAdapter() {
        super(2131493125);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        Drawable drawable;
        QueryUserMode userMode = (QueryUserMode) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(userMode, "item");
        ChatHelper.loadImageUrlDefault(userMode.getHeadimg(), holder.findImageView(2131297721), 0, 4);
        holder.setText(2131297727, userMode.getName());
        boolean isMale = false;
        Integer sex = userMode.getSex();
        // Only sex value 1 counts as male; null, 0 or any other value takes the other badge
        // background, icon and text color.
        if (sex != null && sex.intValue() == 1) {
            isMale = true;
        }
        TextView ageTextView = holder.findTextView(2131297374);
        if (ageTextView != null) {
            ageTextView.setBackgroundResource(isMale ? 2131230844 : 2131230917);
        }
        if (isMale) {
            Context context = BaseApplication.appContext;
            // The app context and its resources may be null here; then the icon is null and the
            // badge gets no leading drawable.
            Resources resources = context == null ? null : context.getResources();
            drawable = resources == null ? null : resources.getDrawable(2131624037, null);
        } else {
            Context context = BaseApplication.appContext;
            Resources resources = context == null ? null : context.getResources();
            drawable = resources == null ? null : resources.getDrawable(2131624169, null);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its intrinsic size first; with the default empty bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        if (ageTextView != null) {
            ageTextView.setCompoundDrawables(drawable, null, null, null);
        }
        if (ageTextView != null) {
            ageTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(BaseApplication.appContext, 3.0f));
        }
        if (ageTextView != null) {
            Context context = BaseApplication.appContext;
            // Unlike the drawable lookup above, a null app context here throws instead of being
            // skipped.
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullParameter(context, "context");
            ageTextView.setTextColor(ContextCompat.getColor(context, isMale ? 2131099733 : 2131099785));
        }
        if (ageTextView != null) {
            Object age = userMode.getAge();
            // A missing age shows a fixed text; a numeric age is converted with String.valueOf.
            if (age == null) {
                age = "未知";
            }
            ageTextView.setText(String.valueOf(age));
        }
        TextView extraLabelView = holder.findTextView(2131296522);
        if (extraLabelView != null) {
            // 8 is View.GONE, so this label takes no space in any friend request row.
            extraLabelView.setVisibility(8);
        }
        TextView cityTextView = holder.findTextView(2131297645);
        // There are four cases. City and profession both present show city·profession. Only a city
        // shows the city, and only a profession shows the profession. Neither makes the pill
        // INVISIBLE (4), which keeps its space in the layout. TextUtils.isEmpty treats null and
        // empty strings alike.
        boolean isEmpty = TextUtils.isEmpty(userMode.getCity());
        if (!isEmpty) {
            if (cityTextView != null) {
                cityTextView.setVisibility(0);
            }
            if (TextUtils.isEmpty(userMode.getProfessionName())) {
                if (cityTextView != null) {
                    cityTextView.setText(userMode.getCity());
                }
            } else if (cityTextView != null) {
                cityTextView.setText(userMode.getCity() + "·" + ((Object) userMode.getProfessionName()));
            }
        } else if (TextUtils.isEmpty(userMode.getProfessionName())) {
            if (cityTextView != null) {
                // In this case the text is not rewritten, so a recycled view can still hold
                // earlier text while hidden.
                cityTextView.setVisibility(4);
            }
        } else {
            if (cityTextView != null) {
                cityTextView.setText(userMode.getProfessionName());
            }
            if (cityTextView != null) {
                cityTextView.setVisibility(0);
            }
        }
        if (cityTextView != null) {
            // The float overload of setTextSize takes scaled pixels, so this is 11 sp.
            cityTextView.setTextSize(11.0f);
        }
        if (cityTextView != null) {
            Context context = BaseApplication.appContext;
            Resources resources;
            Integer textColor = (context == null || (resources = context.getResources()) == null) ? null : Integer.valueOf(resources.getColor(2131099866));
            // Throws if the app context or its resources are null, before the color is applied.
            Intrinsics.checkNotNull(textColor);
            cityTextView.setTextColor(textColor.intValue());
        }
        Context appContext = BaseApplication.appContext;
        Resources appResources;
        Integer backgroundColor = (appContext == null || (appResources = appContext.getResources()) == null) ? null : Integer.valueOf(appResources.getColor(2131099764));
        Intrinsics.checkNotNull(backgroundColor);
        int backgroundColorValue = backgroundColor.intValue();
        if (cityTextView != null) {
            // The pill background is built from the resolved color and a 100 dp value converted to
            // pixels.
            cityTextView.setBackground(ChatHelper.buildStyle(backgroundColorValue, DensityUtils.dpToPx(BaseApplication.appContext, 100.0f)));
        }
        // Padding is 4 dp left and right and 2 dp top and bottom, each converted to pixels through
        // the app context.
        int verticalPadding = DensityUtils.dpToPx(BaseApplication.appContext, 2.0f);
        int horizontalPadding = DensityUtils.dpToPx(BaseApplication.appContext, 4.0f);
        if (cityTextView != null) {
            cityTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
        // The name is joined by string concatenation, so a null name appears as the text null.
        holder.setText(2131297549, userMode.getName() + "申请添加您为好友");
        TextView leaveMessageTextView = holder.findTextView(2131297547);
        String msg = userMode.getMsg();
        // A null or empty message hides the message view with GONE; otherwise it is made visible
        // and filled.
        if (msg == null || msg.length() == 0) {
            if (leaveMessageTextView != null) {
                leaveMessageTextView.setVisibility(8);
            }
        } else {
            if (leaveMessageTextView != null) {
                leaveMessageTextView.setVisibility(0);
            }
            if (leaveMessageTextView != null) {
                leaveMessageTextView.setText(userMode.getMsg());
            }
        }
        TextView statusTextView = holder.findTextView(2131297548);
        TextView acceptTextView = holder.findTextView(2131296288);
        TextView rejectTextView = holder.findTextView(2131297225);
        // State 0 means pending. State 1 takes the final branch, and null or any other value takes
        // the middle branch. Example: state 2 shows both buttons with the shared background, not
        // clickable, and the middle branch's status text.
        Integer state = userMode.getState();
        boolean isPending = true;
        if (state == null || state.intValue() != 0) {
            isPending = false;
        }
        if (isPending) {
            if (statusTextView != null) {
                // While pending, the status line is INVISIBLE and keeps its space, and the two
                // buttons get different backgrounds and accept clicks.
                statusTextView.setVisibility(4);
            }
            if (acceptTextView != null) {
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                Intrinsics.checkNotNullParameter(context, "context");
                acceptTextView.setBackground(ContextCompat.getDrawable(context, 2131230911));
            }
            if (rejectTextView != null) {
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                Intrinsics.checkNotNullParameter(context, "context");
                rejectTextView.setBackground(ContextCompat.getDrawable(context, 2131230961));
            }
            if (acceptTextView != null) {
                acceptTextView.setClickable(true);
            }
            if (rejectTextView != null) {
                rejectTextView.setClickable(true);
            }
        } else if (state == null || state.intValue() != 1) {
            // Both buttons get one shared background and stop accepting clicks, then the status
            // line becomes visible with this branch's text.
            if (acceptTextView != null) {
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                Intrinsics.checkNotNullParameter(context, "context");
                acceptTextView.setBackground(ContextCompat.getDrawable(context, 2131230903));
            }
            if (rejectTextView != null) {
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                Intrinsics.checkNotNullParameter(context, "context");
                rejectTextView.setBackground(ContextCompat.getDrawable(context, 2131230903));
            }
            if (acceptTextView != null) {
                acceptTextView.setClickable(false);
            }
            if (rejectTextView != null) {
                rejectTextView.setClickable(false);
            }
            if (statusTextView != null) {
                statusTextView.setVisibility(0);
            }
            if (statusTextView != null) {
                statusTextView.setText("已拒绝");
            }
        } else {
            // The buttons are treated as in the middle branch; only the status text differs.
            if (acceptTextView != null) {
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                Intrinsics.checkNotNullParameter(context, "context");
                acceptTextView.setBackground(ContextCompat.getDrawable(context, 2131230903));
            }
            if (rejectTextView != null) {
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                Intrinsics.checkNotNullParameter(context, "context");
                rejectTextView.setBackground(ContextCompat.getDrawable(context, 2131230903));
            }
            if (acceptTextView != null) {
                acceptTextView.setClickable(false);
            }
            if (rejectTextView != null) {
                rejectTextView.setClickable(false);
            }
            if (statusTextView != null) {
                statusTextView.setVisibility(0);
            }
            if (statusTextView != null) {
                statusTextView.setText("已经受");
            }
        }
    }
}
