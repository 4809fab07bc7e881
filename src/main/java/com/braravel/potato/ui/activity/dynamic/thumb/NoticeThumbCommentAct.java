/*
 * Notification list screen for likes on comments. It builds on ThumbNoticeBaseAct with its own
 * title, the notice types from SysMessageUtils.getCommentThumbTypes(), and an empty-state view. It
 * reuses the same entry layout as the post-likes screen, with different text and a different icon.
 */
package com.braravel.potato.ui.activity.dynamic.thumb;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravel.potato.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.sysmessage.SysMessageUtils;
import app.notice.thumb.ThumbNoticeBaseAct;

public final class NoticeThumbCommentAct extends ThumbNoticeBaseAct {

    @Override
    public String getTitleText() {
        return "评论";
    }

    @Override
    public Integer[] getNoticeTypes() {
        // These type codes, not the title, are what set this screen apart from NoticeThumbAct.
        return SysMessageUtils.Companion.getCommentThumbTypes();
    }

    @Override
    public View getEntryView2() {
        // Inflated without a parent, so the lint warning is suppressed and the root layout params
        // are dropped.
        @SuppressLint("InflateParams") View entryView = LayoutInflater.from(this).inflate(R.layout.message_dynamic_entry_layout, null);
        TextView messageTv = entryView.findViewById(R.id.message_dynamic_tv);
        messageTv.setText("哦呦，你还有没有收到任何评论呢～");
        ImageView iconImg = entryView.findViewById(R.id.message_dynamic_icon_img);
        // The icon is applied as a background drawable.
        iconImg.setBackground(ContextCompat.getDrawable(this, R.drawable.xinfeng));
        return entryView;
    }
    public Map<Integer, View> cachedViews4 = new LinkedHashMap<>();

    @Override
    public void _$_clearFindViewByIdCache() {
        cachedViews4.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {

        // Only found views are cached. Ids that are not found come back as null and are searched
        // for again next time.
        View findViewById = cachedViews4.get(i);
        if (findViewById == null) {
            findViewById = this.findViewById(i);
            if (findViewById != null) {
                cachedViews4.put(i, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }

}
