/*
 * Delivers a loaded List of NoticeApplyMode entries to the implementer.
 */
package app.ui.callback.notice;

import com.braravel.potato.mvp.mode.user.NoticeApplyMode;

import java.util.List;

/**
 * description：申请列表回调
 */
public interface NoticeApplyListCallback {

    void onNoticeApplyListLoaded(List<NoticeApplyMode> list);
}
