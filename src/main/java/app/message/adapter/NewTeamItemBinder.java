/*
 * Binds one team-join request row: the applicant's avatar, nickname, sex-and-age tag, a
 * city/profession label, a colored sentence naming the team, an optional message, and
 * accept/reject buttons whose look depends on the request state. All of it happens in a single
 * convert call per bind, which reads the NewTeamMode and its QueryUserMode. Each nested value is
 * looked up through item and user null checks, so a missing item or user gives empty or fallback
 * text rather than an exception. Colors, drawables and dp sizes come from
 * BaseApplication.appContext or from the row view's own context.
 */
package app.message.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.base.BaseApplication;
import app.helper.ChatHelper;
import app.ui.DensityUtils;
import app.util.text.AppHelpers;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.user.NewTeamMode;

/**
 * Adapter for a single row type; the layout passed to the superclass supplies every view id that
 * convert looks up.
 */
public final class NewTeamItemBinder extends SingleTypeAdapter<NewTeamMode> {
    public NewTeamItemBinder() {
        super(R.layout.item_recycler_team_new);
    }

    /**
     * This method will be called when binding the data to the views.
     *
     * @param holder View holder for this item.
     * @param item   The item to be bound.
     * @param position The position of the data
     */
    @Override
    public void convert(BaseViewHolder holder, NewTeamMode item, int position) {

        // Each user field below is read through the same item/user null checks. Here a missing
        // item or user means a null URL is handed to ChatHelper.
        String imgUrl = null;
        if (item != null) {
            QueryUserMode user = item.getUser();
            if (user != null) {
                imgUrl = user.getHeadimg();
            }
        }
        ChatHelper.loadImageUrlDefault(imgUrl, holder.findImageView(R.id.im_avatar), 0, 4);

        String name = null;
        if (item != null) {
            QueryUserMode user = item.getUser();
            if (user != null) {
                name = user.getName();
            }
        }
        holder.setText(R.id.tv_user_nickname, name);

        Integer sex = null;
        if (item != null) {
            QueryUserMode user = item.getUser();
            if (user != null) {
                sex = user.getSex();
            }
        }
        // Only sex 1 counts as male; null and every other value fall through to the female styling
        // and to the female pronoun in the request sentence.
        final boolean isBoy = sex != null && sex == 1;

        final TextView tagTextView = holder.findTextView(R.id.mTextViewAge);
        if (tagTextView != null) {
            // Background, icon and text color of the tag are all chosen from isBoy, so they always
            // match each other.
            tagTextView.setBackgroundResource(isBoy ? R.drawable.team_boy : R.drawable.team_girl);
        }
        final Context appContext = BaseApplication.appContext;
        final Resources appResources = appContext == null ? null : appContext.getResources();
        // If the application context or its resources are null, no icon is loaded and the tag is
        // drawn without one.
        final Drawable drawable = appResources == null
                ? null
                : isBoy
                ? appResources.getDrawable(R.mipmap.authicon_new_sex_man, null)
                : appResources.getDrawable(R.mipmap.team_girl_sex, null);

        if (drawable != null) {
            // setCompoundDrawables uses the bounds already on the drawable, which start empty.
            // They are set to the intrinsic size first; otherwise the icon would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        if (tagTextView != null) {
            tagTextView.setCompoundDrawables(drawable, null, null, null);
        }
        if (tagTextView != null) {
            // A 3dp gap separates the sex icon from the age text.
            tagTextView.setCompoundDrawablePadding(
                    DensityUtils.dpToPx(BaseApplication.appContext,3f)
            );
        }
        if (tagTextView != null) {
            Context context = BaseApplication.appContext;
            tagTextView.setTextColor(ContextCompat.getColor(context, isBoy
                    ? R.color.darkBlue
                    : R.color.tab_color));
        }

        if (tagTextView != null) {
            Object age = null;
            if (item != null) {
                QueryUserMode user = item.getUser();
                if (user != null) {
                    age = user.getAge();
                }
            }
            // A null age shows the fixed fallback text "未知". Otherwise String.valueOf renders
            // whatever object getAge returns, so 25 becomes "25".
            tagTextView.setText(String.valueOf(age == null ? "未知" : age));
        }

        TextView superlikeTextView = holder.findTextView(R.id.mTextViewIsSuperlike);
        if (superlikeTextView != null) {
            // The super-like marker is always hidden in team request rows.
            superlikeTextView.setVisibility(View.GONE);
        }

        final TextView cityTextView = holder.findTextView(R.id.mTextViewOnline);
        // With no city and no profession, the label is set INVISIBLE, which keeps its space in the
        // layout. With only one of them, that value is shown. With both, the label shows
        // "city·profession", e.g. "Shanghai·Designer". The String.valueOf calls in the combined
        // case run only after both values were found non-empty.
        if (TextUtils.isEmpty(
               item == null || item.getUser() == null ?
                        null :
                        item.getUser().getCity())) {
            final CharSequence job =  item == null || item.getUser() == null ?
                    null :
                    item.getUser().getProfessionName();
            if (TextUtils.isEmpty(job)) {
                if (cityTextView != null) {
                    cityTextView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (cityTextView != null) {
                    String professionName = item == null || item.getUser() == null ?
                            null :
                            item.getUser().getProfessionName();
                    cityTextView.setText(professionName);
                }
                if (cityTextView != null) {
                    cityTextView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (cityTextView != null) {
                cityTextView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(

                    item == null || item.getUser() == null ?
                            null :
                            item.getUser().getProfessionName())) {
                if (cityTextView != null) {
                    final CharSequence city = item == null || item.getUser() == null ?
                            null :
                            item.getUser().getCity();
                    cityTextView.setText(city);
                }
            } else {
                // city, job
                if (cityTextView != null) {

                    cityTextView.setText(String.valueOf(

                             item == null || item.getUser() == null ?
                                    null :
                                    item.getUser().getCity())
                            + "·" + String.valueOf(
                               item == null || item.getUser() == null ?
                                        null :
                                        item.getUser().getProfessionName()));
                }
            }

        }

        // This is the same view id as cityTextView, so the styling below applies to the
        // city/profession label. It gets 11sp text, the accent color, a background from
        // ChatHelper.buildStyle with the teal color and a 100dp value, and 4dp horizontal by 2dp
        // vertical padding.
        final TextView jobTextView1 = holder.findTextView(R.id.mTextViewOnline);
        if (jobTextView1 != null) {
            jobTextView1.setTextSize(11);
        }
        if (jobTextView1 != null) {
            Context context = BaseApplication.appContext;
            Resources res = context == null ? null : context.getResources();
            Integer textColor = res == null ?
                    null :
                    res.getColor(R.color.coloraccent);
            jobTextView1.setTextColor(textColor.intValue());
        }

        Context colorContext = BaseApplication.appContext;
        Resources res = colorContext == null ? null : colorContext.getResources();
        Integer borderColorValue = res == null ?
                null :
                res.getColor(R.color.teal_200);

        int borderColor = borderColorValue;
        if (jobTextView1 != null) {
            jobTextView1.setBackground(ChatHelper.buildStyle(
                    borderColor,
                    DensityUtils.dpToPx(BaseApplication.appContext,100f)
            ));
        }

        int verticalDp = DensityUtils.dpToPx(BaseApplication.appContext,2f);
        int horizontalDp =
                DensityUtils.dpToPx(BaseApplication.appContext,4f);
        if (jobTextView1 != null) {
            jobTextView1.setPadding(horizontalDp, verticalDp, horizontalDp, verticalDp);
        }

        // The sentence starts with a one-character pronoun, chosen by the same sex == 1 test as
        // isBoy. Then come a four-character verb phrase and the opening bracket.
        // AppHelpers.appendStringChar receives this builder, the team name (null when there is no
        // item) and the closing bracket character, and returns the text to display.
        StringBuilder sb = new StringBuilder()
                .append(sex != null && sex == 1 ? "他" : "她")
                .append("申请加入【");

        final String sequenceSex = AppHelpers.appendStringChar(
                sb
                // verb & name
                ,
                item == null ?
                        null :
                        item.getTeamName(),
                '】');

        SpannableStringBuilder spannableString = new SpannableStringBuilder(sequenceSex);
        ForegroundColorSpan purpleSpan = new ForegroundColorSpan(
                       ContextCompat.getColor(holder.itemView.getContext(),R.color.new_team_verb));
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(
                ContextCompat.getColor(holder.itemView.getContext(),R.color.common_333));

        // Indices 0 to 5 cover exactly the pronoun and the four-character verb phrase, so those
        // five characters get the verb color. From index 5, the opening bracket, to the end the
        // normal color applies. For a female applicant the prefix 她申请加入【 is six characters long,
        // so index 5 is the bracket.
        spannableString.setSpan(purpleSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(normalSpan, 5, sequenceSex.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        TextView verbTextView = holder.findTextView(R.id.mTextViewAbout);

        if (verbTextView != null) {
            verbTextView.setText(spannableString);
        }
        TextView remarkTextView = holder.findTextView(R.id.txtMessage);

        // A null or empty msg removes the message view from the layout (8 is View.GONE). Otherwise
        // the view is shown (0 is View.VISIBLE) with that text.
        if (TextUtils.isEmpty(item == null || item.getUser() == null ?
                null :
               item.getUser().getMsg())) {
            if (remarkTextView != null) {
                remarkTextView.setVisibility(8);
            }
        } else {
            if (remarkTextView != null) {
                remarkTextView.setVisibility(0);
            }
            if (remarkTextView != null) {
                CharSequence msg = item == null || item.getUser() == null ?
                        null :
                        item.getUser().getMsg();
                remarkTextView.setText(msg);
            }
        }
        TextView statusTextView = holder.findTextView(R.id.txtInvite);

        TextView acceptTextView = holder.findTextView(R.id.mTextViewChat);

        final TextView rejectTextView = holder.findTextView(R.id.mTextViewPass1);

        // State 0 is the pending case: the status label is hidden, and both buttons get their own
        // gradients and stay clickable. State 1 and any other value, null included, disable both
        // buttons with the shared gradient_03 background and show the status label; they differ
        // only in its text. Every branch sets visibility, background and clickability, so nothing
        // carries over from an earlier bind of a reused holder.
        final Integer state = item == null ?
                null :
                item.getState();
        if (state != null && state == 0) {
            if (statusTextView != null) {
                statusTextView.setVisibility(View.INVISIBLE);
            }

            if (acceptTextView != null) {
                acceptTextView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(),
                                R.drawable.bg_chat_btn_gradient_
                        )
                );
            }
            if (rejectTextView != null) {
                rejectTextView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(),R.drawable.bg_chat_btn_gradient_02));
            }
            if (acceptTextView != null) {
                acceptTextView.setClickable(true);
            }
            if (rejectTextView != null) {
                rejectTextView.setClickable(true);
            }
        } else if (state != null && state == 1) {
            if (acceptTextView != null) {
                acceptTextView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(),R.drawable.bg_chat_btn_gradient_03));
            }
            if (rejectTextView != null) {
                rejectTextView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(),R.drawable.bg_chat_btn_gradient_03));
            }
            if (acceptTextView != null) {
                acceptTextView.setClickable(false);
            }
            if (rejectTextView != null) {
                rejectTextView.setClickable(false);
            }
            if (statusTextView != null) {
                statusTextView.setVisibility(View.VISIBLE);
            }
            if (statusTextView != null) {
                statusTextView.setText("已经受");
            }
        } else {
            if (acceptTextView != null) {
                acceptTextView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(),R.drawable.bg_chat_btn_gradient_03));
            }
            if (rejectTextView != null) {
                rejectTextView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(),R.drawable.bg_chat_btn_gradient_03));
            }
            if (acceptTextView != null) {
                acceptTextView.setClickable(false);
            }
            if (rejectTextView != null) {
                rejectTextView.setClickable(false);
            }
            if (statusTextView != null) {
                statusTextView.setVisibility(View.VISIBLE);
            }
            if (statusTextView != null) {
                statusTextView.setText("已拒绝");
            }
        }

    }
}
