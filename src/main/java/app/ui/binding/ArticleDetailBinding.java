/*
 * Holds references to every view of one detail screen so code can use typed fields instead of
 * repeated lookups. The root LinearLayout, plain widgets and nested include blocks are all passed
 * in ready-made through the single constructor and stored as given. getRoot then hands back the
 * root for attaching to a window or parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class ArticleDetailBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ImageView coverImage;

  /**
   * Included sub-layouts are stored as their own binding objects, so their inner views are reached
   * through the nested binding, for example titleBlock.tvIcon.
   */
  @NonNull public final LabelBinding titleBlock;

  @NonNull public final PlaceholderBinding spacerBlock;

  @NonNull public final TitleBinding subtitleBlock;

  @NonNull public final SubtitleBinding footerBlock;

  @NonNull public final LinearLayout tagContainer;

  @NonNull public final WrapperBinding wrapperBlock;

  @NonNull public final InfoBinding infoBlock;

  /**
   * tagFlow is a FlexboxLayout from the flexbox library, which wraps its children onto new lines
   * as horizontal space runs out.
   */
  @NonNull public final FlexboxLayout tagFlow;

  @NonNull public final SpacerBinding dividerBlock;

  @NonNull public final DividerBinding actionBlock;

  @NonNull public final BadgeBinding badgeBlock;

  @NonNull public final ImageView arrowImage;

  @NonNull public final TextView cardTitleText;

  @NonNull public final ArrowBinding ratingBlock;

  @NonNull public final TextView priceText;

  @NonNull public final TextView oldPriceText;

  @NonNull public final ImageGridBinding gridBlock;

  @NonNull public final TextView detailText;

  public ArticleDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage,
      @NonNull LabelBinding titleBlock, @NonNull PlaceholderBinding spacerBlock,
      @NonNull TitleBinding subtitleBlock, @NonNull SubtitleBinding footerBlock,
      @NonNull LinearLayout tagContainer, @NonNull WrapperBinding wrapperBlock,
      @NonNull InfoBinding infoBlock, @NonNull FlexboxLayout tagFlow,
      @NonNull SpacerBinding dividerBlock, @NonNull DividerBinding actionBlock,
      @NonNull BadgeBinding badgeBlock, @NonNull ImageView arrowImage,
      @NonNull TextView cardTitleText, @NonNull ArrowBinding ratingBlock,
      @NonNull TextView priceText, @NonNull TextView oldPriceText,
      @NonNull ImageGridBinding gridBlock, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleBlock = titleBlock;
    this.spacerBlock = spacerBlock;
    this.subtitleBlock = subtitleBlock;
    this.footerBlock = footerBlock;
    this.tagContainer = tagContainer;
    this.wrapperBlock = wrapperBlock;
    this.infoBlock = infoBlock;
    this.tagFlow = tagFlow;
    this.dividerBlock = dividerBlock;
    this.actionBlock = actionBlock;
    this.badgeBlock = badgeBlock;
    this.arrowImage = arrowImage;
    this.cardTitleText = cardTitleText;
    this.ratingBlock = ratingBlock;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.gridBlock = gridBlock;
    this.detailText = detailText;
  }

  /**
   * Returns the same LinearLayout stored at construction, never a new view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
