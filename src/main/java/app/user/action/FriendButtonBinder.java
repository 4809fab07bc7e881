/*
 * Sets view visibility in a top-bar binding based on the target user's IM friend status, the login
 * user's VIP flag and an integer type. updateButtonVisibility only toggles coverImage.
 * applyActionVisibility first hides nine blocks, titleText and coverImage, then shows one block
 * per known type and hides arrowImage. For types 9 and 10 it may fall back to showDefaultViews,
 * which shows titleText, coverImage and infoBlock. Every view access is null-checked, so a null
 * binding or a missing child leaves that view as it was. The friend check asks NIMClient's
 * FriendService, but only when a user is logged in and userId is non-null.
 */
package app.user.action;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.potato.bd.user.login.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import app.base.BaseApplication;
import app.user.login.UserUtils;
import app.ui.binding.LabelBinding;
import app.ui.binding.ArticleDetailBinding;
import app.ui.binding.BadgeBinding;
import app.ui.binding.DividerBinding;
import app.ui.binding.PlaceholderBinding;
import app.ui.binding.InfoBinding;
import app.ui.binding.ArrowBinding;
import app.ui.binding.SpacerBinding;
import app.ui.binding.SubtitleBinding;
import app.ui.binding.TitleBinding;
import app.ui.binding.TopBarBinding;
import app.ui.binding.WrapperBinding;

public final class FriendButtonBinder {
  /**
   * May be null; every read below tolerates that.
   */
  public final TopBarBinding views;
  /**
   * The account id passed to isMyFriend. When it is null, the user is always treated as not a
   * friend.
   */
  public final String userId;

  /**
   * Only turns the three default views on (0 is View.VISIBLE) and hides nothing. A caller that
   * wants these views alone must hide the rest first, as applyActionVisibility does.
   */
  public final void showDefaultViews() {
    TopBarBinding binding = this.views;
    TextView titleView = binding == null ? null : binding.titleText;
    if (titleView != null) {
      titleView.setVisibility(0);
    }
    TopBarBinding binding2 = this.views;
    ArticleDetailBinding panel = binding2 == null ? null : binding2.topBarBinding;
    ImageView imageView = panel == null ? null : panel.coverImage;
    if (imageView != null) {
      imageView.setVisibility(0);
    }
    TopBarBinding binding3 = this.views;
    ArticleDetailBinding panel2 = binding3 == null ? null : binding3.topBarBinding;
    InfoBinding info = panel2 == null ? null : panel2.infoBlock;
    LinearLayout linearLayout = info == null ? null : info.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(0);
    }
  }

  public final void updateButtonVisibility(Integer num) {
    TopBarBinding topBarBinding;
    ArticleDetailBinding panel;
    ImageView imageView;
    boolean iSFriend;
    // The short-circuit skips the NIM lookup when no one is logged in or userId is null.
    if (UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser() == null || this.userId == null) {
      iSFriend = false;
    } else {
      iSFriend = NIMClient.getService(FriendService.class).isMyFriend(this.userId);
    }
    // A null num never matches. Example: num 1 with no friendship hides the cover; num 3 with a
    // friend hides it; num null with no friend shows it.
    if (iSFriend || (num != null && 1 == num.intValue())) {
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      imageView = panel == null ? null : panel.coverImage;
      if (imageView != null) {
        // 8 is View.GONE, so the image also stops taking layout space.
        imageView.setVisibility(8);
        return;
      }
      return;
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    imageView = panel == null ? null : panel.coverImage;
    if (imageView != null) {
      imageView.setVisibility(0);
    }
  }

  // Shows only the panel that belongs to the given type; returns true when the type has no panel of its own.
  public final boolean applyActionVisibility(Integer num) {
    TopBarBinding topBarBinding;
    ArticleDetailBinding panel;
    InfoBinding info;
    DividerBinding divider;
    BadgeBinding badge;
    LabelBinding action;
    SubtitleBinding subtitle;
    SpacerBinding spacer;
    TitleBinding title;
    PlaceholderBinding footer;
    ArrowBinding rating;
    WrapperBinding wrapper;
    LinearLayout linearLayout;
    ImageView imageView;
    // Every block, plus titleText and coverImage, is hidden first so that each branch below only
    // has to turn one view on. Without this, a block shown by an earlier call would stay visible.
    // arrowImage is not part of this pass.
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    info = panel == null ? null : panel.infoBlock;
    linearLayout = info == null ? null : info.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(8);
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    divider = panel == null ? null : panel.actionBlock;
    linearLayout = divider == null ? null : divider.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(8);
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    badge = panel == null ? null : panel.badgeBlock;
    linearLayout = badge == null ? null : badge.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(8);
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    action = panel == null ? null : panel.titleBlock;
    linearLayout = action == null ? null : action.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(8);
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    subtitle = panel == null ? null : panel.footerBlock;
    linearLayout = subtitle == null ? null : subtitle.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(8);
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    spacer = panel == null ? null : panel.dividerBlock;
    linearLayout = spacer == null ? null : spacer.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(8);
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    title = panel == null ? null : panel.subtitleBlock;
    linearLayout = title == null ? null : title.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(8);
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    footer = panel == null ? null : panel.spacerBlock;
    linearLayout = footer == null ? null : footer.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(8);
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    rating = panel == null ? null : panel.ratingBlock;
    linearLayout = rating == null ? null : rating.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(8);
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    wrapper = panel == null ? null : panel.wrapperBlock;
    linearLayout = wrapper == null ? null : wrapper.rootView;
    if (linearLayout != null) {
      linearLayout.setVisibility(8);
    }
    topBarBinding = this.views;
    TextView titleView = topBarBinding == null ? null : topBarBinding.titleText;
    if (titleView != null) {
      titleView.setVisibility(8);
    }
    topBarBinding = this.views;
    panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
    imageView = panel == null ? null : panel.coverImage;
    if (imageView != null) {
      imageView.setVisibility(8);
    }
    // Type-to-block mapping used below: 1 badgeBlock, 2 titleBlock, 4 actionBlock, 5 dividerBlock,
    // 6 footerBlock, 7 ratingBlock, 10 subtitleBlock, 9 spacerBlock. Each of these branches also
    // hides arrowImage.
    if (num != null && num.intValue() == 1) {
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      badge = panel == null ? null : panel.badgeBlock;
      linearLayout = badge == null ? null : badge.rootView;
      if (linearLayout != null) {
        linearLayout.setVisibility(0);
      }
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      imageView = panel == null ? null : panel.arrowImage;
      if (imageView != null) {
        // If arrowImage is null, control falls through to the final return false, so the result is
        // the same either way.
        imageView.setVisibility(8);
        return false;
      }
    } else if (num != null && num.intValue() == 2) {
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      action = panel == null ? null : panel.titleBlock;
      linearLayout = action == null ? null : action.rootView;
      if (linearLayout != null) {
        linearLayout.setVisibility(0);
      }
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      imageView = panel == null ? null : panel.arrowImage;
      if (imageView != null) {
        imageView.setVisibility(8);
        return false;
      }
    } else if (num != null && num.intValue() == 4) {
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      divider = panel == null ? null : panel.actionBlock;
      linearLayout = divider == null ? null : divider.rootView;
      if (linearLayout != null) {
        linearLayout.setVisibility(0);
      }
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      imageView = panel == null ? null : panel.arrowImage;
      if (imageView != null) {
        imageView.setVisibility(8);
        return false;
      }
    } else if (num != null && num.intValue() == 5) {
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      spacer = panel == null ? null : panel.dividerBlock;
      linearLayout = spacer == null ? null : spacer.rootView;
      if (linearLayout != null) {
        linearLayout.setVisibility(0);
      }
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      imageView = panel == null ? null : panel.arrowImage;
      if (imageView != null) {
        imageView.setVisibility(8);
        return false;
      }
    } else if (num != null && num.intValue() == 6) {
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      subtitle = panel == null ? null : panel.footerBlock;
      linearLayout = subtitle == null ? null : subtitle.rootView;
      if (linearLayout != null) {
        linearLayout.setVisibility(0);
      }
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      imageView = panel == null ? null : panel.arrowImage;
      if (imageView != null) {
        imageView.setVisibility(8);
        return false;
      }
    } else if (num != null && num.intValue() == 7) {
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      rating = panel == null ? null : panel.ratingBlock;
      linearLayout = rating == null ? null : rating.rootView;
      if (linearLayout != null) {
        linearLayout.setVisibility(0);
      }
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      imageView = panel == null ? null : panel.arrowImage;
      if (imageView != null) {
        imageView.setVisibility(8);
        return false;
      }
    } else if (num != null && num.intValue() == 10) {
      // The same friend test as updateButtonVisibility. A friend gets the default views instead of
      // subtitleBlock, and the method still returns false because type 10 is a known type.
      if (UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser() == null || this.userId == null ? false : NIMClient.getService(FriendService.class).isMyFriend(this.userId)) {
        showDefaultViews();
        return false;
      }
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      title = panel == null ? null : panel.subtitleBlock;
      linearLayout = title == null ? null : title.rootView;
      if (linearLayout != null) {
        linearLayout.setVisibility(0);
      }
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      imageView = panel == null ? null : panel.arrowImage;
      if (imageView != null) {
        imageView.setVisibility(8);
        return false;
      }
    } else if (num != null && num.intValue() == 9) {
      // The login user counts as VIP only when there is one and getVip() is non-null and equal to
      // 1. A null user or a null vip leads to spacerBlock being shown.
      UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
      boolean isVip = false;
      Integer vip;
      if (loginUser != null && (vip = loginUser.getVip()) != null && vip.intValue() == 1) {
        isVip = true;
      }
      if (isVip) {
        // Returns false even though the default views are shown, so true stays reserved for types
        // outside the list above.
        showDefaultViews();
        return false;
      }
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      footer = panel == null ? null : panel.spacerBlock;
      linearLayout = footer == null ? null : footer.rootView;
      if (linearLayout != null) {
        linearLayout.setVisibility(0);
      }
      topBarBinding = this.views;
      panel = topBarBinding == null ? null : topBarBinding.topBarBinding;
      imageView = panel == null ? null : panel.arrowImage;
      if (imageView != null) {
        imageView.setVisibility(8);
        return false;
      }
    } else {
      // Example: num 3, 8 or null reaches here, gets the default views and returns true.
      // arrowImage keeps whatever visibility it had before.
      showDefaultViews();
      return true;
    }
    return false;
  }

  /**
   * Changes no views; nothing is shown or hidden until one of the methods is called.
   */
  public FriendButtonBinder(TopBarBinding views, String userId) {
    this.views = views;
    this.userId = userId;
  }
}
