/*
 * Binds one feed entry into a recycled row. It lays out up to three album images in a GridLayout
 * through a fresh AlbumGridHelper, then builds an HTML line of time, location and online status
 * and styles the user card, tags and VIP mark. It then splits on the item's view type. Type 1
 * shows like and comment counts plus previews of the first two comments. Every other type shows a
 * target line, a theme/day/period line and a sign-up label that depends on who is viewing.
 */
package app.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.circle.CommentMode;
import com.braravel.potato.mvp.mode.circle.DynamicMode;
import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.braravel.potato.R;

import java.util.Collection;
import java.util.List;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.MultiTypeAdapter;
import app.base.BaseApplication;
import app.circle.dynamic.presenter.AlbumGridHelper;
import app.util.text.AppHelpers;
import app.helper.ChatHelper;
import app.net.TimeLabelUtils;
import app.ui.DensityUtils;
import app.user.login.UserUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor registers integers under type keys 1 and 2. convert itself only tests whether
 * getViewType() is 1 and treats every other value as the sign-up row.
 */
public final class DynamicAdapter extends MultiTypeAdapter {
    /**
     * Replaced by a new helper on every convert call, so it only ever refers to the grid of the
     * most recently bound row.
     */
    public AlbumGridHelper albumGrid;
    public DynamicAdapter() {
        typeLayouts.put(1, 2131493099);
        typeLayouts.put(2, 2131493091);
    }

    @Override // app.adapter.base.MultiTypeAdapter
    public void convert(BaseViewHolder holder, Object obj, int position) {
        DynamicMode item = (DynamicMode) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        GridLayout gridLayout = (GridLayout) holder.findView(R.id.grid);
        holder.setText(R.id.content, item.getContent());
        Context itemView2 = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(itemView2, "holder.itemView.context");
        // The grid found in the row may be null. Every later grid call below checks for null
        // before adding or hiding views.
        this.albumGrid = new AlbumGridHelper(itemView2, gridLayout);
        AlbumGridHelper albumGridHelper = this.albumGrid;
        List<AlbumMode> imgs = item.getImgs();
        Intrinsics.checkNotNullExpressionValue(imgs, "item.imgs");
        Intrinsics.checkNotNullParameter(imgs, "albumModes");
        // The list is cleared before refilling and the grid's children are removed, so nothing
        // from the item previously bound to this recycled row stays behind.
        albumGridHelper.albums.clear();
        albumGridHelper.albums.addAll(imgs);
        GridLayout gridLayout2 = albumGridHelper.gridLayout;
        if (gridLayout2 != null) {
            gridLayout2.removeAllViews();
        }
        // The image count picks the layout. 0 hides the grid, 1 shows a single fixed-width cell, 2
        // shows two equal columns, and 3 or more show three cells with a total-count badge on the
        // third.
        int rows = albumGridHelper.albums.size();
        if (rows == 0) {
            GridLayout gridLayout3 = albumGridHelper.gridLayout;
            if (gridLayout3 != null) {
                gridLayout3.setVisibility(View.GONE);
            }
        } else {
            GridLayout gridLayout4 = albumGridHelper.gridLayout;
            if (gridLayout4 != null) {
                gridLayout4.setVisibility(View.VISIBLE);
            }
            int size = albumGridHelper.albums.size();
            if (size == 1) {
                Object obj2 = albumGridHelper.albums.get(0);
                Intrinsics.checkNotNullExpressionValue(obj2, "data[0]");
                AlbumMode albumMode = (AlbumMode) obj2;
                // Inflated with a null root, so the GridLayout.LayoutParams passed to addView are
                // the only params the cell gets.
                View usercardView = LayoutInflater.from(albumGridHelper.context).inflate(2131493102, null);
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                int dpToPx = DensityUtils.dpToPx(albumGridHelper.context, 10.0f);
                // A single image sits at cell (0,0): 228 dp wide, MATCH_PARENT (-1) high, with a
                // 10 dp start margin.
                layoutParams.width = DensityUtils.dpToPx(albumGridHelper.context, 228.0f);
                layoutParams.height = -1;
                layoutParams.columnSpec = GridLayout.spec(0);
                layoutParams.rowSpec = GridLayout.spec(0);
                layoutParams.setMarginStart(dpToPx);
                GridLayout gridLayout5 = albumGridHelper.gridLayout;
                if (gridLayout5 != null) {
                    gridLayout5.addView(usercardView, layoutParams);
                }
                Intrinsics.checkNotNullExpressionValue(usercardView, "view");
                albumGridHelper.bindAlbumItem(albumMode, usercardView);
            } else if (size != 2) {
                // For three or more images, cells have width 0 with column weights 2 and 1, so the
                // first column takes about two thirds of the width and the second one third. The
                // first cell spans rows 0 and 1, which lets it match the two cells stacked beside
                // it.
                int dpToPx2 = DensityUtils.dpToPx(albumGridHelper.context, 10.0f);
                View usercardView2 = LayoutInflater.from(albumGridHelper.context).inflate(2131493102, null);
                GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams();
                layoutParams2.width = 0;
                layoutParams2.height = -1;
                layoutParams2.setMarginEnd(dpToPx2);
                layoutParams2.setMarginStart(dpToPx2);
                layoutParams2.columnSpec = GridLayout.spec(0, 2.0f);
                layoutParams2.rowSpec = GridLayout.spec(0, 2);
                GridLayout gridLayout6 = albumGridHelper.gridLayout;
                if (gridLayout6 != null) {
                    gridLayout6.addView(usercardView2, layoutParams2);
                }
                // imgs and albums hold the same elements. Only indexes 0, 1 and 2 are drawn
                // whatever the count, so a fourth image onward is never shown.
                AlbumMode albumMode2 = imgs.get(0);
                Intrinsics.checkNotNullExpressionValue(usercardView2, "view1");
                albumGridHelper.bindAlbumItem(albumMode2, usercardView2);
                View usercardView3 = LayoutInflater.from(albumGridHelper.context).inflate(2131493102, null);
                GridLayout.LayoutParams layoutParams3 = new GridLayout.LayoutParams();
                layoutParams3.width = 0;
                layoutParams3.height = 0;
                layoutParams3.columnSpec = GridLayout.spec(1, 1.0f);
                layoutParams3.rowSpec = GridLayout.spec(0, 1.0f);
                layoutParams3.setMarginEnd(dpToPx2);
                GridLayout gridLayout7 = albumGridHelper.gridLayout;
                if (gridLayout7 != null) {
                    gridLayout7.addView(usercardView3, layoutParams3);
                }
                AlbumMode albumMode3 = imgs.get(1);
                Intrinsics.checkNotNullExpressionValue(usercardView3, "view2");
                albumGridHelper.bindAlbumItem(albumMode3, usercardView3);
                View usercardView4 = LayoutInflater.from(albumGridHelper.context).inflate(2131493102, null);
                // Only the third cell shows the badge, and it uses the full list size. For
                // example, 7 images draw three pictures and a badge reading 7.
                TextView textView = (TextView) usercardView4.findViewById(R.id.images);
                textView.setVisibility(View.VISIBLE);
                textView.setText("共" + albumGridHelper.albums.size() + "张照片");
                textView.setBackground(ChatHelper.buildStyle(albumGridHelper.context.getResources().getColor(2131099737), DensityUtils.dpToPx(albumGridHelper.context, 5.0f)));
                GridLayout.LayoutParams layoutParams4 = new GridLayout.LayoutParams();
                layoutParams4.width = 0;
                layoutParams4.height = 0;
                layoutParams4.columnSpec = GridLayout.spec(1, 1.0f);
                layoutParams4.rowSpec = GridLayout.spec(1, 1.0f);
                layoutParams4.setMarginEnd(dpToPx2);
                // The 8 dp top margin separates the lower right cell from the one above it.
                layoutParams4.topMargin = DensityUtils.dpToPx(albumGridHelper.context, 8.0f);
                GridLayout gridLayout8 = albumGridHelper.gridLayout;
                if (gridLayout8 != null) {
                    gridLayout8.addView(usercardView4, layoutParams4);
                }
                AlbumMode albumMode4 = imgs.get(2);
                Intrinsics.checkNotNullExpressionValue(usercardView4, "view3");
                albumGridHelper.bindAlbumItem(albumMode4, usercardView4);
            } else {
                // For two images, both cells have width 0 and column weight 1, so they split the
                // width evenly. The first has 10 dp on both sides and the second only an end
                // margin, giving 10 dp at each edge and 10 dp between them.
                int dpToPx3 = DensityUtils.dpToPx(albumGridHelper.context, 10.0f);
                View usercardView5 = LayoutInflater.from(albumGridHelper.context).inflate(2131493102, null);
                GridLayout.LayoutParams layoutParams5 = new GridLayout.LayoutParams();
                layoutParams5.width = 0;
                layoutParams5.height = -1;
                layoutParams5.setMarginEnd(dpToPx3);
                layoutParams5.setMarginStart(dpToPx3);
                layoutParams5.columnSpec = GridLayout.spec(0, 1.0f);
                layoutParams5.rowSpec = GridLayout.spec(0);
                GridLayout gridLayout9 = albumGridHelper.gridLayout;
                if (gridLayout9 != null) {
                    gridLayout9.addView(usercardView5, layoutParams5);
                }
                AlbumMode albumMode5 = imgs.get(0);
                Intrinsics.checkNotNullExpressionValue(usercardView5, "view1");
                albumGridHelper.bindAlbumItem(albumMode5, usercardView5);
                View usercardView6 = LayoutInflater.from(albumGridHelper.context).inflate(2131493102, null);
                GridLayout.LayoutParams layoutParams6 = new GridLayout.LayoutParams();
                layoutParams6.width = 0;
                layoutParams6.height = -1;
                layoutParams6.columnSpec = GridLayout.spec(1, 1.0f);
                layoutParams6.rowSpec = GridLayout.spec(0);
                layoutParams6.setMarginEnd(dpToPx3);
                GridLayout gridLayout10 = albumGridHelper.gridLayout;
                if (gridLayout10 != null) {
                    gridLayout10.addView(usercardView6, layoutParams6);
                }
                AlbumMode albumMode6 = imgs.get(1);
                Intrinsics.checkNotNullExpressionValue(usercardView6, "view2");
                albumGridHelper.bindAlbumItem(albumMode6, usercardView6);
            }
        }
        // An empty str means no status label. It only becomes non-empty when the user is online.
        String str = "";
        String str2;
        String str3;
        if (!TextUtils.isEmpty(item.getLocation())) {
            StringBuilder outline25 = AppHelpers.newBuilderWithString(" · ");
            // The location is HTML-escaped because the string is later parsed by Html.fromHtml.
            // For example, "A & B" becomes "A &amp; B" instead of being read as markup.
            outline25.append(TextUtils.htmlEncode(item.getLocation()));
            str2 = outline25.toString();
        } else {
            str2 = "";
        }
        Integer online = item.getUser().getOnline();
        // Only an online value of exactly 1 counts. Null or any other value leaves the label
        // empty.
        if (online != null && online.intValue() == 1) {
            str = "在线";
        }
        // Both branches start with grey time plus location. Only the online branch adds a "·" and
        // the blue status label. For example, location "Park" with online 1 yields grey "<relative
        // time> · Park·" and then the blue label.
        if (!TextUtils.isEmpty(str)) {
            StringBuilder outline252 = AppHelpers.newBuilderWithString("<font color=\"#999999\">");
            Number createTime = item.getCreateTime();
            Intrinsics.checkNotNullExpressionValue(createTime, "item.createTime");
            outline252.append(TimeLabelUtils.formatRelativeTime(createTime.longValue()));
            outline252.append(str2);
            outline252.append("·</font><font color=\"#2E9DFF\">");
            outline252.append(str);
            outline252.append("</font>");
            str3 = outline252.toString();
        } else {
            StringBuilder outline253 = AppHelpers.newBuilderWithString("<font color=\"#999999\">");
            Number createTime2 = item.getCreateTime();
            Intrinsics.checkNotNullExpressionValue(createTime2, "item.createTime");
            outline253.append(TimeLabelUtils.formatRelativeTime(createTime2.longValue()));
            outline253.append(str2);
            outline253.append("</font>");
            str3 = outline253.toString();
        }
        // Html.fromHtml turns the font tags into colored spans. The result goes to the view found
        // by this numeric id, if the row has one.
        TextView textView2 = (TextView) holder.findView(2131297230);
        if (textView2 != null) {
            textView2.setText(Html.fromHtml(str3));
        }
        ChatHelper.bindUserCard(holder.itemView, item.getUser());
        // The tags view is styled on every bind, after bindUserCard and before showUserTags. Text
        // is 11 sp, since setTextSize with a single float uses sp. Colors are read through the
        // application context.
        TextView tags = (TextView) holder.itemView.findViewById(R.id.tags);
        tags.setTextSize(11.0f);
        tags.setTextColor(BaseApplication.appContext.getResources().getColor(2131099866));
        tags.setBackground(ChatHelper.buildStyle(BaseApplication.appContext.getResources().getColor(2131099764), DensityUtils.dpToPx(BaseApplication.appContext, 100.0f)));
        // The padding is 4 dp left and right and 2 dp top and bottom.
        int dpToPx4 = DensityUtils.dpToPx(BaseApplication.appContext, 2.0f);
        int dpToPx5 = DensityUtils.dpToPx(BaseApplication.appContext, 4.0f);
        tags.setPadding(dpToPx5, dpToPx4, dpToPx5, dpToPx4);
        ChatHelper.showUserTags(holder.itemView, item.getUser());
        // VIP value 1 shows the mark. Anything else makes it INVISIBLE (4), which keeps its space
        // so the rest of the row does not shift.
        if (item.getUser().getVip() == 1) {
            ImageView findImageView = holder.findImageView(R.id.vip);
            if (findImageView != null) {
                findImageView.setVisibility(0);
            }
        } else {
            ImageView findImageView2 = holder.findImageView(R.id.vip);
            if (findImageView2 != null) {
                findImageView2.setVisibility(4);
            }
        }
        if (item.getViewType() == 1) {
            TextView findTextView = holder.findTextView(R.id.like);
            if (findTextView != null) {
                // A positive count shows the number and 0 or less shows the fixed label. For
                // example, 12 likes shows "12" and 0 likes shows the label.
                findTextView.setText(item.getLikes() > 0 ? String.valueOf(item.getLikes()) : "喜欢");
            }
            Integer praised = item.getPraised();
            // praised equal to 1 picks one drawable, and null or any other value picks the other.
            // Bounds are set because setCompoundDrawables draws a drawable only within its bounds,
            // unlike setCompoundDrawablesWithIntrinsicBounds.
            Drawable drawable = BaseApplication.appContext.getResources().getDrawable((praised == null || praised.intValue() != 1) ? 2131624092 : 2131624089, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            if (findTextView != null) {
                findTextView.setCompoundDrawables(drawable, null, null, null);
            }
            TextView findTextView2 = holder.findTextView(R.id.comment);
            if (findTextView2 != null) {
                Number commentNum = item.getCommentNum();
                Intrinsics.checkNotNullExpressionValue(commentNum, "item.commentNum");
                // The count is a Number, so longValue is used to compare it with 0 whatever its
                // boxed type.
                findTextView2.setText(commentNum.longValue() > 0 ? String.valueOf(item.getCommentNum()) : "评论");
            }
            TextView textView3 = holder.findTextView(R.id.comment1);
            TextView textView4 = holder.findTextView(R.id.comment2);
            ImageView imageView = holder.findImageView(R.id.author1);
            ImageView imageView2 = holder.findImageView(R.id.author2);
            RelativeLayout relativeLayout = (RelativeLayout) holder.findView(R.id.comment_parent1);
            RelativeLayout relativeLayout2 = (RelativeLayout) holder.findView(R.id.comment_parent2);
            // Left drawables are cleared on both comment lines of the recycled row before new text
            // is set.
            if (textView3 != null) {
                textView3.setCompoundDrawables(null, null, null, null);
            }
            if (textView4 != null) {
                textView4.setCompoundDrawables(null, null, null, null);
            }
            Collection comments = item.getComments();
            // A null or empty list hides both comment rows and both author markers and ends the
            // bind.
            if (comments == null || comments.isEmpty()) {
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(8);
                }
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                    return;
                }
                return;
            } else if (item.getComments().size() == 1) {
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.GONE);
                }
                // The user's name and comment text are escaped before being wrapped in font tags.
                // Markup characters typed by users then show literally in the grey-dark name and
                // body colors.
                CommentMode commentMode = (CommentMode) item.getComments().get(0);
                StringBuilder outline255 = AppHelpers.newBuilderWithString("<font color=\"#333333\">");
                outline255.append(TextUtils.htmlEncode(String.valueOf(commentMode.getUser().getNameWithAlias())));
                outline255.append("：</font><font color=\"#555555\">");
                outline255.append(TextUtils.htmlEncode(String.valueOf(commentMode.getComment())));
                outline255.append("</font>");
                String content = outline255.toString();
                if (textView3 != null) {
                    textView3.setText(Html.fromHtml(content));
                }
                if (imageView != null) {
                    // The author marker shows only when getAuthor() is exactly 1. Null or any
                    // other value hides it.
                    imageView.setVisibility((commentMode.getAuthor() == null || commentMode.getAuthor().intValue() != 1) ? 8 : 0);
                }
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
            } else {
                // With two or more comments, only indexes 0 and 1 are previewed and later comments
                // are ignored.
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.VISIBLE);
                }
                CommentMode commentMode2 = (CommentMode) item.getComments().get(0);
                StringBuilder outline256 = AppHelpers.newBuilderWithString("<font color=\"#333333\">");
                outline256.append(TextUtils.htmlEncode(String.valueOf(commentMode2.getUser().getNameWithAlias())));
                outline256.append("：</font><font color=\"#555555\">");
                outline256.append(TextUtils.htmlEncode(String.valueOf(commentMode2.getComment())));
                outline256.append("</font>");
                String content2 = outline256.toString();
                if (textView3 != null) {
                    textView3.setText(Html.fromHtml(content2));
                }
                if (imageView != null) {
                    imageView.setVisibility((commentMode2.getAuthor() == null || commentMode2.getAuthor().intValue() != 1) ? 8 : 0);
                }
                CommentMode commentMode3 = (CommentMode) item.getComments().get(1);
                StringBuilder outline257 = AppHelpers.newBuilderWithString("<font color=\"#333333\">");
                outline257.append(TextUtils.htmlEncode(String.valueOf(commentMode3.getUser().getNameWithAlias())));
                outline257.append("：</font><font color=\"#555555\">");
                outline257.append(TextUtils.htmlEncode(String.valueOf(commentMode3.getComment())));
                outline257.append("</font>");
                String content3 = outline257.toString();
                if (textView4 != null) {
                    textView4.setText(Html.fromHtml(content3));
                }
                if (imageView2 != null) {
                    imageView2.setVisibility((commentMode3.getAuthor() == null || commentMode3.getAuthor().intValue() != 1) ? View.GONE : View.VISIBLE);
                    return;
                }
                return;
            }
        } else {
            // Any view type other than 1 builds the sign-up style row instead of counts and
            // comments.
            StringBuilder sb = new StringBuilder();
            sb.append("期望对象：");
            Integer target = item.getTarget();
            // Target 1 and 2 pick the two gendered labels. Null or any other value gives the
            // unrestricted label.
            sb.append((target != null && target.intValue() == 1) ? "男" : (target != null && target.intValue() == 2) ? "女" : "不限");
            holder.setText(R.id.target, sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append(item.getThemeName());
            // desc is the theme name, a separator character, the day, a space, then the period
            // label.
            sb2.append((char) 65306);
            sb2.append(item.getDay());
            sb2.append(' ');
            Integer timeType = item.getTimeType();
            // timeType values 2 to 5 each pick one period label. Null, 1 or any other value falls
            // through to the all-day label.
            sb2.append((timeType != null && timeType.intValue() == 2) ? "上午" : (timeType != null && timeType.intValue() == 3) ? "下午" : (timeType != null && timeType.intValue() == 4) ? "晚上" : (timeType != null && timeType.intValue() == 5) ? "凌晨" : "全天");
            holder.setText(R.id.desc, sb2.toString());
            TextView sign = holder.findTextView(R.id.sign);
            Integer currApply = item.getCurrApply();
            boolean z = currApply != null && currApply.intValue() == 1;
            // The apply count in parentheses is appended to whichever label is chosen. For
            // example, an applyNum of 3 gives "(3)".
            String str4 = AppHelpers.newBuilderWithChar('(').append(item.getApplyNum()).append(')').toString();
            Long userId = item.getUser().getUserId();
            // Intrinsics.areEqual compares the two ids without throwing on null. With no login
            // user, the right side is null.
            UserBean loginUser = UserUtils.Companion.getUserUtils(holder.itemView.getContext()).getLoginUser();
            // The owner check runs first, so the entry's own author sees the view-sign-ups label
            // even when currApply is 1.
            if (Intrinsics.areEqual(userId, loginUser != null ? loginUser.getUserId() : null)) {
                if (sign != null) {
                    sign.setText("查看报名" + str4);
                    // The owner label and the not-yet-applied label share one background. Only the
                    // success label uses the other.
                    sign.setBackgroundResource(2131231009);
                }
            } else if (z) {
                if (sign != null) {
                    sign.setText("报名成功" + str4);
                    sign.setBackgroundResource(2131230869);
                }
            } else {
                if (sign != null) {
                    sign.setText("我要报名" + str4);
                    sign.setBackgroundResource(2131231009);
                }
            }
        }
    }
}
