/*
 * Binds AlbumMode items into a grid of square photo cells. convert sizes each cell from the screen
 * width, the column count and the gap. It also marks the user's own items, shows a "+N" label on
 * the last cell when hiddenCount is above zero, preloads the full image and then calls bindState.
 * bindState must run last: it hides every burn overlay, and for a burn 2 item with look 0 it also
 * hides the own-item marker and count label that convert just set.
 */
package app.feed.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;
import app.util.text.AppHelpers;

import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.braravel.potato.R;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumGridAdapter extends SingleTypeAdapter<AlbumMode> {
    /**
     * Count drawn as "+N" on the last cell; it is set from outside, and at 0 or below the label
     * stays hidden.
     */
    public int hiddenCount;

    /**
     * Chooses the cell image and its burn overlays. Holders are recycled, so every overlay is
     * hidden first and only the branch for this item's burn and look values turns some back on. A
     * null holder does nothing.
     */
    public final void bindState(AlbumMode albumMode, BaseViewHolder<AlbumMode> baseViewHolder) {
        String str;
        if (baseViewHolder != null) {
            ImageView findImageView = baseViewHolder.findImageView(R.id.image);
            ImageView findImageView2 = baseViewHolder.findImageView(2131296699);
            TextView findTextView = baseViewHolder.findTextView(2131296700);
            View findView = baseViewHolder.findView(2131296967);
            View findView2 = baseViewHolder.findView(2131297224);
            ImageView imageView = (ImageView) baseViewHolder.findView(2131296791);
            if (findImageView2 != null) {
                findImageView2.setVisibility(View.GONE);
            }
            if (findTextView != null) {
                findTextView.setVisibility(View.GONE);
            }
            if (findView != null) {
                findView.setVisibility(View.GONE);
            }
            if (findView2 != null) {
                findView2.setVisibility(View.GONE);
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            // Type 2 items show their cover; any other or null type shows the small path.
            Integer type = albumMode.getType();
            if (type == null || type.intValue() != 2) {
                str = albumMode.getSmallPath();
            } else {
                str = albumMode.getCover();
            }
            // burn 1 marks burn-after-reading photos, burn 2 photos that stay locked until unlocked
            Integer burn = albumMode.getBurn();
            // Burn 1 goes to the block at the end. A burn 2 item may first show its overlays here,
            // and then it, like any other or null burn value, is drawn with loadRoundedAvatarSafe.
            if (burn == null || burn.intValue() != 1) {
                Integer burn2 = albumMode.getBurn();
                if (burn2 != null && burn2.intValue() == 2) {
                    Integer look = albumMode.getLook();
                    // Burn 2 with look 0 draws the image, shows the second overlay view, and hides
                    // the own-item marker and the count label again, so they stay hidden even on
                    // the last cell.
                    if (look != null && look.intValue() == 0) {
                        ChatHelper.loadRoundedAvatar(str, 8, findImageView);
                        if (findView2 != null) {
                            findView2.setVisibility(View.VISIBLE);
                        }
                        View findView3 = baseViewHolder.findView(2131297732);
                        if (findView3 != null) {
                            findView3.setVisibility(View.GONE);
                        }
                        TextView findTextView2 = baseViewHolder.findTextView(2131297051);
                        if (findTextView2 != null) {
                            findTextView2.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    // Any other look, null included, shows the icon view and the label with its
                    // fixed text.
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    if (findTextView != null) {
                        findTextView.setVisibility(View.VISIBLE);
                    }
                    if (findTextView != null) {
                        findTextView.setText("已解锁");
                    }
                }
                ChatHelper.loadRoundedAvatarSafe(str, 8, findImageView);
                return;
            }
            // Burn 1 shows the badge icon, the label and the first overlay; look 1 then picks one
            // background, text and colour, and every other look picks the other set.
            ChatHelper.loadRoundedAvatar(str, 8, findImageView);
            if (findImageView2 != null) {
                findImageView2.setVisibility(View.VISIBLE);
            }
            if (findTextView != null) {
                findTextView.setVisibility(View.VISIBLE);
            }
            if (findView != null) {
                findView.setVisibility(View.VISIBLE);
            }
            Integer look2 = albumMode.getLook();
            if (look2 != null && look2.intValue() == 1) {
                if (findImageView2 != null) {
                    findImageView2.setBackgroundResource(2131230909);
                }
                if (findTextView != null) {
                    findTextView.setText("阅后即焚");
                }
                if (findTextView != null) {
                    Context context = baseViewHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                    Intrinsics.checkNotNullParameter(context, "context");
                    findTextView.setTextColor(ContextCompat.getColor(context, 2131100080));
                    return;
                }
                return;
            }
            // Reached for any look other than 1, null included.
            if (findImageView2 != null) {
                findImageView2.setBackgroundResource(2131230867);
            }
            if (findTextView != null) {
                findTextView.setText("已焚烧");
            }
            if (findTextView != null) {
                Context context2 = baseViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "holder.itemView.context");
                Intrinsics.checkNotNullParameter(context2, "context");
                findTextView.setTextColor(ContextCompat.getColor(context2, 2131100150));
            }
        }
    }

    /**
     * Column count and gap in dp; convert uses both to size the square cells.
     */
    public final int columns;
    public final int gap;

    /**
     * The layout is fixed. columns must be above zero, since it divides the free width.
     */
    public AlbumGridAdapter(int columns, int gap) {
        super(2131493164);
        this.columns = columns;
        this.gap = gap;
    }

    @Override
    public void convert(BaseViewHolder<AlbumMode> baseViewHolder, AlbumMode obj, int position) {
        AlbumMode albumMode = (AlbumMode) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(albumMode, "item");
        View findView = baseViewHolder.findView(2131297732);
        TextView findTextView = baseViewHolder.findTextView(2131297051);
        if (findView != null) {
            Integer self = albumMode.getSelf();
            // The own-item marker shows only when self is 1.
            findView.setVisibility(self != null && self.intValue() == 1 ? View.VISIBLE : View.GONE);
        }
        // The count shows only at the last data position and only when hiddenCount > 0. With 9
        // items and hiddenCount 3, position 8 shows "+3" and every other position hides it.
        if (position < this.dataController.getCount() - 1 || this.hiddenCount <= 0) {
            if (findTextView != null) {
                findTextView.setVisibility(View.GONE);
            }
        } else if (findTextView != null) {
            findTextView.setVisibility(View.VISIBLE);
        }
        if (findTextView != null) {
            // The text is set on every row, but only the visibility chosen above decides whether
            // it is seen.
            findTextView.setText(AppHelpers.newBuilderWithChar('+').append(this.hiddenCount).toString());
        }
        Integer type = albumMode.getType();
        // Preloads the full path, or the cover for type 2, while bindState shows smallPath in the
        // cell.
        ChatHelper.preloadImage((type == null || type.intValue() != 2) ? albumMode.getPath() : albumMode.getCover());
        Context context = baseViewHolder.itemView.getContext();
        int i3 = 0;
        // Converts dp to px, rounding by adding 0.5: a fixed 19 dp side margin and the gap in dp.
        int i4 = context == null ? 0 : (int) ((context.getResources().getDisplayMetrics().density * 19.0f) + 0.5f);
        int i5 = this.gap;
        if (context != null) {
            i3 = (int) ((context.getResources().getDisplayMetrics().density * ((float) i5)) + 0.5f);
        }
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        int i6 = context.getResources().getDisplayMetrics().widthPixels - (i4 * 2);
        int i7 = this.columns;
        // The cell side is (screen width − 2×margin − (columns−1)×gap) / columns. With density 3,
        // width 1080, gap 2 and 3 columns: margin 57, gap 6, so (1080 − 114 − 12) / 3 = 318 px.
        int i8 = (i6 - ((i7 - 1) * i3)) / i7;
        View findView2 = baseViewHolder.findView(2131296873);
        if (findView2 != null) {
            // New RelativeLayout params make the cell square and replace any earlier params.
            findView2.setLayoutParams(new RelativeLayout.LayoutParams(i8, i8));
        }
        bindState(albumMode, baseViewHolder);
    }
}
