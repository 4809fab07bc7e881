/*
 * Holds the my-badges views under badge-oriented names, renamed from the layout's own names; for
 * example, tvBadgeYan becomes excellentBadge. No inflate method is given, so whoever builds it
 * must find every view and pass them in the constructor's parameter order. BadgePagerController
 * reads the five badge labels and viewPager from it to join labels and pages.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of the my-badges screen, which MyBadgeAct looks up itself. Each badge (autonym = real-name,
 * excellent = looks, redskins, symbol, vip) has its label, its earned status and, but autonym, a
 * line icon. The constructor takes every view of the layout in id order; only these are kept.
 */
public final class BadgeActBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView autonymBadge;
    @NonNull
    public final TextView autonymStatus;
    @NonNull
    public final TextView excellentBadge;
    @NonNull
    public final TextView excellentStatus;
    @NonNull
    public final ImageView excellentIcon;
    @NonNull
    public final TextView redskinsBadge;
    @NonNull
    public final TextView redskinsStatus;
    @NonNull
    public final ImageView redskinsIcon;
    @NonNull
    public final TextView symbolBadge;
    @NonNull
    public final TextView symbolStatus;
    @NonNull
    public final ImageView symbolIcon;
    @NonNull
    public final TextView vipBadge;
    @NonNull
    public final TextView vipStatus;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters arrive in alphabetical id order, not grouped by badge: the 15th is tvBadgeReal,
     * the 24th tvBadgeYan, the 27th vpMybadge. Most are TextViews, so swapping two of them still
     * compiles and only shows as the wrong label on screen.
     */
    public BadgeActBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeActButton,
            @NonNull ConstraintLayout constraMyBadge, @NonNull ImageView imgBadgeTips,
            @NonNull ImageView imgMyBadgeRedLine, @NonNull ImageView imgMyBadgeSymbolLine,
            @NonNull ImageView imgMyBadgeVipLine, @NonNull ImageView imgMyBadgeYanLine,
            @NonNull ImageView moreButton, @NonNull View space, @NonNull TextView titleCommonTv,
            @NonNull RelativeLayout titleLayout, @NonNull TextView tvBadgeDetails,
            @NonNull TextView tvBadgeObtain, @NonNull TextView tvBadgeReal,
            @NonNull TextView tvBadgeRealObtain, @NonNull TextView tvBadgeRed,
            @NonNull TextView tvBadgeRedObtain, @NonNull TextView tvBadgeSymbol,
            @NonNull TextView tvBadgeSymbolObtain, @NonNull TextView tvBadgeTips,
            @NonNull TextView tvBadgeVip, @NonNull TextView tvBadgeVipObtain,
            @NonNull TextView tvBadgeYan, @NonNull TextView tvBadgeYanObtain,
            @NonNull TextView unreadCountTv, @NonNull ViewPager vpMybadge) {
        this.rootView = rootView;
        this.backView = closeActButton;
        this.titleView = titleCommonTv;
        // Each tv…Obtain view becomes the matching …Status field, beside the label taken from the
        // tv… view without the suffix.
        this.autonymBadge = tvBadgeReal;
        this.autonymStatus = tvBadgeRealObtain;
        this.excellentBadge = tvBadgeYan;
        this.excellentStatus = tvBadgeYanObtain;
        // The Yan line image becomes excellentIcon. No autonym line image is taken, so autonym has
        // no icon field.
        this.excellentIcon = imgMyBadgeYanLine;
        this.redskinsBadge = tvBadgeRed;
        this.redskinsStatus = tvBadgeRedObtain;
        this.redskinsIcon = imgMyBadgeRedLine;
        this.symbolBadge = tvBadgeSymbol;
        this.symbolStatus = tvBadgeSymbolObtain;
        this.symbolIcon = imgMyBadgeSymbolLine;
        this.vipBadge = tvBadgeVip;
        this.vipStatus = tvBadgeVipObtain;
        this.vipIcon = imgMyBadgeVipLine;
        // BadgePagerController sets its adapter on this pager and maps page positions to its key
        // list, so the labels and pages must keep the same order.
        this.viewPager = vpMybadge;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
