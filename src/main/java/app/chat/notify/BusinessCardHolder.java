/*
 * Binds a chat item whose attachment is a business card. It fills in the card's avatar, name, age
 * badge and location/profession line, then lays out the contact-exchange controls. Every view is
 * looked up again on each bind, choosing between two id sets by whether the logged-in user sent
 * the message. The bottom area then depends on the card's info_type, on whether the viewer is the
 * sender and, for info_type 0, on a local-extension flag. The three helper methods read resources
 * from the application context. Messages with any other attachment are passed only to the
 * superclass.
 */
package app.chat.notify;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.utils.im.attachment.BusinessCardAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.base.BaseApplication;
import app.helper.ChatHelper;
import app.ui.DensityUtils;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BusinessCardHolder extends ImMsgViewHolder {
    /**
     * Label for the contact method, set on each card bind from contactWay and spliced into the
     * status texts shown below the card.
     */
    public String contactType;
    public TextView firstButton;
    public TextView secondButton;
    public TextView thirdButton;
    public TextView userAge;
    public LinearLayout userCancelLayout;
    public TextView userCancelTv;
    public ImageView userImg;
    public TextView userName;
    public TextView userOcu;

    /**
     * Converts dp to pixels with the application context; used for the corner radius of the button
     * backgrounds and for the icon padding.
     */
    public final float dpToPx(float dp) {
        return DensityUtils.dpToPx(BaseApplication.appContext, dp);
    }

    /**
     * Returns null when the application context or its resources are absent. Callers pass the
     * result to Intrinsics.checkNotNull, which throws in that case instead of drawing with no
     * color.
     */
    public final Integer getColor(@ColorRes int colorRes) {
        Resources resources;
        Context context = BaseApplication.appContext;
        if (context == null || (resources = context.getResources()) == null) {
            return null;
        }
        return Integer.valueOf(resources.getColor(colorRes));
    }

    /**
     * The bounds are set to the intrinsic size because TextView.setCompoundDrawables draws a
     * drawable only within bounds already set on it. Returns null when no context or resources are
     * available.
     */
    public final Drawable getDrawable(@DrawableRes int drawableRes) {
        Resources resources;
        Context context = BaseApplication.appContext;
        Drawable drawable = null;
        if (!(context == null || (resources = context.getResources()) == null)) {
            drawable = resources.getDrawable(drawableRes, (Resources.Theme) null);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public BusinessCardHolder(TeamNotificationAdapter teamNotificationAdapter, View view) {
        // The two extra ids go to the superclass unchanged; this class does not use them itself.
        super(teamNotificationAdapter, view, 2131493072, 2131493073);
    }

    @Override
    public void bind(IMMessage message) {
        super.bind(message);
        MsgAttachment attachment = message != null ? message.getAttachment() : null;
        if (attachment instanceof BusinessCardAttachment) {
            UserUtils.Companion companion = UserUtils.Companion;
            UserBean loginUser = companion.getUserUtils(BaseApplication.appContext).getLoginUser();
            // True when the logged-in user's IM id equals the sender. A missing login user gives
            // null, which matches only a null sender.
            boolean isSelf = Intrinsics.areEqual(loginUser != null ? loginUser.getImUserId() : null, message.getFromAccount());
            // Each view reference is picked from the sender or receiver variant of the layout, so
            // the fields always point at the side that matches isSelf.
            this.firstButton = findTextView(isSelf ? 2131297639 : 2131297638);
            this.secondButton = findTextView(isSelf ? 2131297682 : 2131297681);
            this.thirdButton = findTextView(isSelf ? 2131297651 : 2131297650);
            this.userName = findTextView(isSelf ? 2131297729 : 2131297728);
            this.userImg = findImageView(isSelf ? 2131297723 : 2131297722);
            this.userAge = findTextView(isSelf ? 2131297376 : 2131297375);
            this.userOcu = findTextView(isSelf ? 2131297647 : 2131297646);
            this.userCancelLayout = (LinearLayout) findView(isSelf ? 2131296937 : 2131296936);
            this.userCancelTv = isSelf ? findTextView(2131297644) : (TextView) findView(2131297643);
            // Base button styling applied before the info_type branches; some branches restyle the
            // third button or the first two again later.
            TextView firstButtonView = this.firstButton;
            if (firstButtonView != null) {
                Integer color = getColor(2131099778);
                Intrinsics.checkNotNull(color);
                firstButtonView.setBackground(ChatHelper.buildStyle(color, dpToPx(100.0f)));
            }
            TextView secondButtonView = this.secondButton;
            if (secondButtonView != null) {
                Integer color = getColor(2131100168);
                Intrinsics.checkNotNull(color);
                secondButtonView.setBackground(ChatHelper.buildStyle(color, dpToPx(100.0f)));
            }
            TextView thirdButtonView = this.thirdButton;
            if (thirdButtonView != null) {
                Integer color = getColor(2131100168);
                Intrinsics.checkNotNull(color);
                thirdButtonView.setBackground(ChatHelper.buildStyle(color, dpToPx(100.0f)));
            }
            BusinessCardAttachment businessCardAttachment = (BusinessCardAttachment) attachment;
            ChatHelper.loadAvatar(businessCardAttachment.getHeadimg(), this.userImg, 0, 4);
            TextView userNameView = this.userName;
            if (userNameView != null) {
                userNameView.setText(businessCardAttachment.getName());
            }
            // Sex 1 selects the first badge background, icon and text color. Null or any other
            // value selects the second set.
            Integer sex = businessCardAttachment.getSex();
            // Starts true and is cleared later only when info_type is neither 0, 1 nor 2. It
            // therefore ends true only when info_type is 2.
            boolean isRefused = true;
            boolean isMale = sex != null && sex.intValue() == 1;
            TextView ageBackgroundView = this.userAge;
            if (ageBackgroundView != null) {
                ageBackgroundView.setBackgroundResource(isMale ? 2131230844 : 2131230917);
            }
            Drawable drawable = getDrawable(isMale ? 2131624037 : 2131624169);
            TextView ageIconView = this.userAge;
            if (ageIconView != null) {
                ageIconView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
            }
            TextView agePaddingView = this.userAge;
            if (agePaddingView != null) {
                // Three dp of padding between the badge icon and the age text.
                agePaddingView.setCompoundDrawablePadding((int) dpToPx(3.0f));
            }
            TextView ageColorView = this.userAge;
            if (ageColorView != null) {
                Integer color = getColor(isMale ? 2131099733 : 2131099785);
                Intrinsics.checkNotNull(color);
                ageColorView.setTextColor(color.intValue());
            }
            TextView ageTextView = this.userAge;
            if (ageTextView != null) {
                // String.valueOf turns a null age into the text "null" rather than leaving the
                // badge empty.
                ageTextView.setText(String.valueOf(businessCardAttachment.getAge()));
            }
            // Both city and profession empty hide the line as INVISIBLE, which keeps its space.
            // Otherwise it shows the city, the profession or "city·profession" when both are
            // present, e.g. "A·B".
            if (TextUtils.isEmpty(businessCardAttachment.getCity())) {
                if (TextUtils.isEmpty(businessCardAttachment.getProfessionName())) {
                    TextView ocuView = this.userOcu;
                    if (ocuView != null) {
                        ocuView.setVisibility(4);
                    }
                } else {
                    TextView ocuView = this.userOcu;
                    if (ocuView != null) {
                        ocuView.setText(businessCardAttachment.getProfessionName());
                    }
                    TextView ocuVisibleView = this.userOcu;
                    if (ocuVisibleView != null) {
                        ocuVisibleView.setVisibility(0);
                    }
                }
            } else {
                TextView ocuView = this.userOcu;
                if (ocuView != null) {
                    ocuView.setVisibility(0);
                }
                if (TextUtils.isEmpty(businessCardAttachment.getProfessionName())) {
                    TextView ocuTextView = this.userOcu;
                    if (ocuTextView != null) {
                        ocuTextView.setText(businessCardAttachment.getCity());
                    }
                } else {
                    TextView ocuTextView = this.userOcu;
                    if (ocuTextView != null) {
                        ocuTextView.setText(businessCardAttachment.getCity() + "·" + businessCardAttachment.getProfessionName());
                    }
                }
            }
            Integer contactWay = businessCardAttachment.getContactWay();
            // contactWay 1 and 2 map to two named services. Null or any other value falls back to
            // the phone label.
            this.contactType = (contactWay != null && contactWay.intValue() == 1) ? "微信" : (contactWay != null && contactWay.intValue() == 2) ? "qq" : "手机";
            Integer info_type = businessCardAttachment.getInfo_type();
            // The info_type branches run in the order 0, 1, then 2 or other, each ending in a
            // return. If info_type is null, it fails every equality check and lands in the final
            // case with isRefused false, so nothing below the base card is changed.
            if (info_type == null || info_type.intValue() != 0) {
                if (info_type == null || info_type.intValue() != 1) {
                    if (info_type == null || info_type.intValue() != 2) {
                        isRefused = false;
                    }
                    // Reached only for info_type 2. The sender's own copy is left as bound, and
                    // the other side hides the cancel layout and the third button.
                    if (isRefused) {
                        if (Intrinsics.areEqual(loginUser != null ? loginUser.getImUserId() : null, message.getFromAccount())) {
                            return;
                        }
                        LinearLayout cancelLayout = this.userCancelLayout;
                        if (cancelLayout != null) {
                            cancelLayout.setVisibility(8);
                        }
                        TextView thirdView = this.thirdButton;
                        if (thirdView != null) {
                            thirdView.setVisibility(8);
                        }
                        TextView cancelTv = this.userCancelTv;
                        if (cancelTv == null) {
                            return;
                        }
                        // The refusal text says the other party declined to reveal their account
                        // of the contactType service.
                        StringBuilder sb = AppHelpers.newBuilderWithString("抱歉，对方拒绝向您透露");
                        sb.append(this.contactType);
                        sb.append("社交账号");
                        cancelTv.setText(sb.toString());
                        return;
                    }
                    return;
                }
                // info_type 1 path. Only the receiving side changes: the cancel layout is hidden
                // and the third button is shown. The text shows the other party's account of that
                // type followed by getContactdetail(). The sender's copy returns with no change.
                if (!Intrinsics.areEqual(message.getFromAccount(), loginUser != null ? loginUser.getImUserId() : null)) {
                    LinearLayout cancelLayout = this.userCancelLayout;
                    if (cancelLayout != null) {
                        cancelLayout.setVisibility(8);
                    }
                    TextView thirdView = this.thirdButton;
                    if (thirdView != null) {
                        thirdView.setVisibility(0);
                    }
                    TextView thirdBackgroundView = this.thirdButton;
                    if (thirdBackgroundView != null) {
                        Integer color = getColor(2131100168);
                        Intrinsics.checkNotNull(color);
                        thirdBackgroundView.setBackground(ChatHelper.buildStyle(color, dpToPx(100.0f)));
                    }
                    TextView cancelTv = this.userCancelTv;
                    if (cancelTv == null) {
                        return;
                    }
                    StringBuilder sb = AppHelpers.newBuilderWithString("对方的");
                    sb.append(this.contactType);
                    sb.append("社交账号为:");
                    sb.append(businessCardAttachment.getContactdetail());
                    cancelTv.setText(sb.toString());
                    return;
                }
                return;
            }
            // info_type 0 path. For the sender, the exchange controls are hidden and a fixed text
            // says a request for third-party contact details has been sent.
            if (Intrinsics.areEqual(loginUser != null ? loginUser.getImUserId() : null, message.getFromAccount())) {
                LinearLayout cancelLayout = this.userCancelLayout;
                if (cancelLayout != null) {
                    cancelLayout.setVisibility(8);
                }
                TextView thirdView = this.thirdButton;
                if (thirdView != null) {
                    thirdView.setVisibility(8);
                }
                TextView cancelTv = this.userCancelTv;
                if (cancelTv == null) {
                    return;
                }
                cancelTv.setText("你已向对方发送申请第三方联系方式");
                return;
            }
            // A missing local extension is treated as an empty map, so the flag lookup below gets
            // null and falls to the final else branch.
            Map<String, Object> localExtension = message.getLocalExtension();
            if (localExtension == null) {
                localExtension = new HashMap<>();
            }
            Object obj = localExtension.get("CHAT_SEND_CONTACT");
            // Flag 1 shows the third button, with a different color from the earlier styling,
            // labelled as agreed, below the same request prompt as the other cases. The cancel
            // layout is hidden.
            if (Intrinsics.areEqual(obj, 1)) {
                LinearLayout cancelLayout = this.userCancelLayout;
                if (cancelLayout != null) {
                    cancelLayout.setVisibility(8);
                }
                TextView thirdView = this.thirdButton;
                if (thirdView != null) {
                    thirdView.setVisibility(0);
                }
                TextView thirdBackgroundView = this.thirdButton;
                if (thirdBackgroundView != null) {
                    Integer color = getColor(2131099916);
                    Intrinsics.checkNotNull(color);
                    thirdBackgroundView.setBackground(ChatHelper.buildStyle(color, dpToPx(100.0f)));
                }
                TextView cancelTv = this.userCancelTv;
                if (cancelTv != null) {
                    StringBuilder sb = AppHelpers.newBuilderWithString("对方想获得您的");
                    sb.append(this.contactType);
                    sb.append("社交账号，是否同意");
                    cancelTv.setText(sb.toString());
                }
                TextView thirdTextView = this.thirdButton;
                if (thirdTextView == null) {
                    return;
                }
                thirdTextView.setText("已同意");
            } else if (Intrinsics.areEqual(obj, 2)) {
                LinearLayout cancelLayout = this.userCancelLayout;
                if (cancelLayout != null) {
                    cancelLayout.setVisibility(8);
                }
                TextView thirdView = this.thirdButton;
                if (thirdView != null) {
                    thirdView.setVisibility(0);
                }
                TextView thirdBackgroundView = this.thirdButton;
                if (thirdBackgroundView != null) {
                    Integer color = getColor(2131099916);
                    Intrinsics.checkNotNull(color);
                    thirdBackgroundView.setBackground(ChatHelper.buildStyle(color, dpToPx(100.0f)));
                }
                TextView cancelTv = this.userCancelTv;
                if (cancelTv != null) {
                    StringBuilder sb = AppHelpers.newBuilderWithString("对方想获得您的");
                    sb.append(this.contactType);
                    sb.append("社交账号，是否同意");
                    cancelTv.setText(sb.toString());
                }
                TextView thirdTextView = this.thirdButton;
                if (thirdTextView == null) {
                    return;
                }
                thirdTextView.setText("已拒绝");
            } else {
                // No flag, or any other value, shows the cancel layout with the first two buttons
                // restyled and hides the third button, leaving the request pending. The prompt
                // asks whether to share the contactType account.
                LinearLayout cancelLayout = this.userCancelLayout;
                if (cancelLayout != null) {
                    cancelLayout.setVisibility(0);
                }
                TextView thirdView = this.thirdButton;
                if (thirdView != null) {
                    thirdView.setVisibility(8);
                }
                TextView firstView = this.firstButton;
                if (firstView != null) {
                    Integer color = getColor(2131099778);
                    Intrinsics.checkNotNull(color);
                    firstView.setBackground(ChatHelper.buildStyle(color, dpToPx(100.0f)));
                }
                TextView secondView = this.secondButton;
                if (secondView != null) {
                    Integer color = getColor(2131100168);
                    Intrinsics.checkNotNull(color);
                    secondView.setBackground(ChatHelper.buildStyle(color, dpToPx(100.0f)));
                }
                TextView cancelTv = this.userCancelTv;
                if (cancelTv == null) {
                    return;
                }
                StringBuilder sb = AppHelpers.newBuilderWithString("对方想获得您的");
                sb.append(this.contactType);
                sb.append("社交账号，是否同意");
                cancelTv.setText(sb.toString());
            }
        }
    }
}
