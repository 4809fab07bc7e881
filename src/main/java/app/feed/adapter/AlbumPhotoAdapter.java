/*
 * Binds AlbumMode items as full-width photo cards showing the author name, the time, the date and
 * a label chosen by media type. convert sizes the photo to the screen width while keeping the
 * item's w:h ratio. It then hides the burn overlays, attaches a BurnProgressListener to the image
 * view and starts the load. When that load reports done, the listener sets the overlays to match
 * the item's burn and look values, so they appear only after the image has finished loading.
 */
package app.feed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.potato.R;

import app.adapter.base.BaseViewHolder;
import app.download.progress.ProgressListener;
import app.helper.ChatHelper;

import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.xy.viewlib.glide.GlideLoadImgView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public class AlbumPhotoAdapter extends AlbumBaseAdapter {
    /**
     * Corner radius passed to both loaders; it is 4 unless changed from outside.
     */
    public int cornerRadius = 4;

    /**
     * Keeps the holder and item of one bind, so the load callback can update that row's overlays.
     */
    public final class BurnProgressListener implements ProgressListener {
        public final BaseViewHolder<AlbumMode> holder;
        public final AlbumMode item;

        @Override
        // app.download.progress.ProgressListener
        public void onProgress(boolean isDone, int percent, long currentSize, long totalSize) {
            // Progress calls before completion are ignored; only the final call touches views.
            if (isDone) {
                AlbumPhotoAdapter adapter = AlbumPhotoAdapter.this;
                BaseViewHolder<AlbumMode> baseViewHolder = this.holder;
                AlbumMode albumMode = this.item;
                Objects.requireNonNull(adapter);
                Integer burn = albumMode.getBurn();
                // Not burn 1: only burn 2 changes any views, and other or null values return with
                // nothing shown.
                if (burn == null || burn.intValue() != 1) {
                    Integer burn2 = albumMode.getBurn();
                    if (burn2 != null && burn2.intValue() == 2) {
                        View findView = baseViewHolder.findView(2131297224);
                        View findView2 = baseViewHolder.findView(2131296967);
                        Integer look = albumMode.getLook();
                        // For burn 2, look 0 shows the second overlay view; any other look, null
                        // included, hides both overlays.
                        if (look == null || look.intValue() != 0) {
                            if (findView != null) {
                                findView.setVisibility(View.GONE);
                            }
                            if (findView2 != null) {
                                findView2.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        } else if (findView != null) {
                            findView.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Burn 1 shows the overlay and sets its icon and text: look 1 gets one pair, and
                // every other look, null included, gets the other.
                View findView3 = baseViewHolder.findView(2131296967);
                ImageView findImageView = baseViewHolder.findImageView(2131296698);
                TextView findTextView = baseViewHolder.findTextView(2131296700);
                if (findView3 != null) {
                    findView3.setVisibility(View.VISIBLE);
                }
                Integer look2 = albumMode.getLook();
                if (look2 == null || look2.intValue() != 1) {
                    if (findImageView != null) {
                        findImageView.setImageResource(2131624271);
                    }
                    if (findTextView != null) {
                        findTextView.setText("已焚毁");
                    }
                } else {
                    if (findImageView != null) {
                        findImageView.setImageResource(2131624270);
                    }
                    if (findTextView != null) {
                        findTextView.setText("阅后即焚");
                    }
                }
            }
        }

        public BurnProgressListener(BaseViewHolder<AlbumMode> baseViewHolder, AlbumMode albumMode) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(albumMode, "item");
            this.holder = baseViewHolder;
            this.item = albumMode;
        }
    }

    /**
     * Bit 1 of flags replaces layoutId with a fixed layout. Flags 1 ignores layoutId, while flags
     * 0 or 2 uses it.
     */
    public AlbumPhotoAdapter(int layoutId, int flags) {
        super((flags & 1) != 0 ? 2131493066 : layoutId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AlbumMode obj, int position) {
        AlbumMode albumMode = (AlbumMode) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(albumMode, "item");
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(albumMode, "item");
        baseViewHolder.setText(2131297033, albumMode.getUsername());
        // createTime is read as epoch milliseconds and formatted in the device's default time zone
        // and locale, once as hour:minute and once as the full date.
        Number createTime = albumMode.getCreateTime();
        Intrinsics.checkNotNullExpressionValue(createTime, "item.createTime");
        long longValue = createTime.longValue();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String format = simpleDateFormat.format(new Date(longValue));
        Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(date)");
        baseViewHolder.setText(2131297507, format);
        Number createTime2 = albumMode.getCreateTime();
        Intrinsics.checkNotNullExpressionValue(createTime2, "item.createTime");
        long longValue2 = createTime2.longValue();
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        String format2 = simpleDateFormat2.format(new Date(longValue2));
        Intrinsics.checkNotNullExpressionValue(format2, "simpleDateFormat.format(date)");
        baseViewHolder.setText(2131296595, format2);
        // The own-item marker shows only when self is 1.
        View findView = baseViewHolder.findView(2131297092);
        if (findView != null) {
            Integer self = albumMode.getSelf();
            findView.setVisibility(self != null && self.intValue() == 1 ? View.VISIBLE : View.GONE);
        }
        View findView2 = baseViewHolder.findView(R.id.layout);
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.findView(2131296769);
        Context context = baseViewHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
        Intrinsics.checkNotNullParameter(context, "context");
        // The photo width is the screen width minus the left and right padding of the layout view,
        // or minus 0 if that view is absent.
        int paddingLeft = (context.getResources().getDisplayMetrics().widthPixels - (findView2 != null ? findView2.getPaddingLeft() : 0)) - (findView2 != null ? findView2.getPaddingRight() : 0);
        Number h2 = albumMode.getH();
        Intrinsics.checkNotNullExpressionValue(h2, "item.h");
        int intValue = h2.intValue() * paddingLeft;
        Number w = albumMode.getW();
        Intrinsics.checkNotNullExpressionValue(w, "item.w");
        // The height keeps the item's aspect ratio as h × width / w in integer math, so w must be
        // non-zero. Width 1020, h 800 and w 600 give 816000 / 600 = 1360 px.
        int intValue2 = intValue / w.intValue();
        // The existing params are edited and then set back, so the new size is applied.
        ViewGroup.LayoutParams layoutParams = relativeLayout != null ? relativeLayout.getLayoutParams() : null;
        if (layoutParams != null) {
            layoutParams.width = paddingLeft;
        }
        if (layoutParams != null) {
            layoutParams.height = intValue2;
        }
        if (relativeLayout != null) {
            relativeLayout.setLayoutParams(layoutParams);
        }
        TextView findTextView = baseViewHolder.findTextView(2131297223);
        if (findTextView != null) {
            Integer type = albumMode.getType();
            // Type 2 gets the video label; any other type gets the photo label.
            findTextView.setText((type == null || type.intValue() != 2) ? "红包照片" : "红包视频");
        }
        GlideLoadImgView glideLoadImgView = (GlideLoadImgView) baseViewHolder.findView(2131296554);
        View findView3 = baseViewHolder.findView(2131296967);
        View findView4 = baseViewHolder.findView(2131297224);
        // A recycled row may still show overlays from an earlier item, so both are hidden before
        // the load; the listener brings back the right ones once the load is done.
        if (findView3 != null) {
            findView3.setVisibility(View.GONE);
        }
        if (findView4 != null) {
            findView4.setVisibility(View.GONE);
        }
        if (glideLoadImgView != null) {
            // Set before the load call below, with this bind's holder and item.
            glideLoadImgView.setProgressListener(new BurnProgressListener(baseViewHolder, albumMode));
        }
        Integer burn = albumMode.getBurn();
        // Only burn 1, or burn 2 with look 0, reaches the final loadRoundedAvatar call; burn 2
        // with any other look, and every other burn value, uses loadRoundedAvatarSafe.
        if (burn == null || burn.intValue() != 1) {
            Integer burn2 = albumMode.getBurn();
            if (burn2 == null || burn2.intValue() != 2) {
                ChatHelper.loadRoundedAvatarSafe(albumMode.getPath(), this.cornerRadius, glideLoadImgView);
                return;
            }
            Integer look = albumMode.getLook();
            if (look == null || look.intValue() != 0) {
                ChatHelper.loadRoundedAvatarSafe(albumMode.getPath(), this.cornerRadius, glideLoadImgView);
                return;
            }
        }
        ChatHelper.loadRoundedAvatar(albumMode.getPath(), this.cornerRadius, glideLoadImgView);
    }
}
