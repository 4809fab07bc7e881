/*
 * Notification list screen for likes. It fills in the hooks of ThumbNoticeBaseAct: a title, the
 * notice types taken from SysMessageUtils.getThumbTypes(), and an empty-state view with a prompt
 * and an icon. It also keeps a cache of looked-up views by id.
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

public final class NoticeThumbAct extends ThumbNoticeBaseAct {
    @Override
    public String getTitleText() {
        return "收到点赞";
    }

    @Override
    public Integer[] getNoticeTypes() {
        // The base activity uses these type codes to decide which notices this list shows.
        return SysMessageUtils.Companion.getThumbTypes();
    }

    @Override
    public View getEntryView2() {
        // Inflated with no parent, which is why the InflateParams lint warning is suppressed.
        // Layout params from the root of the XML are therefore not applied.
        @SuppressLint("InflateParams") View entryView = LayoutInflater.from(this).inflate(R.layout.message_dynamic_entry_layout, null);
        TextView messageTv = entryView.findViewById(R.id.message_dynamic_tv);
        messageTv.setText("还没人给你点赞，去发条豆圈试试吧");
        ImageView iconImg = entryView.findViewById(R.id.message_dynamic_icon_img);
        // The icon is set as the view background, not the image source.
        iconImg.setBackground(ContextCompat.getDrawable(this, R.drawable.lock));
        return entryView;
    }
    public Map<Integer, View> cachedViews3 = new LinkedHashMap<>();

    @Override
    public void _$_clearFindViewByIdCache() {
        cachedViews3.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {

        // Non-null results are stored in the map. A view that is not found is looked up again on
        // every call.
        View findViewById = cachedViews3.get(i);
        if (findViewById == null) {
            findViewById = this.findViewById(i);
            if (findViewById != null) {
                cachedViews3.put(i, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }

}
