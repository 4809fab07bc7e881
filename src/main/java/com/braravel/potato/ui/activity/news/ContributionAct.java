/*
 * Builds a contribution from the title_edt and content_edt text and the media list held by
 * SelectLocalMediaView, then hands it to ContributionPresenter. Submission is blocked with a toast
 * while content is empty or the agreement toggle is off. The toggle state lives only in the
 * agreement layout's tag. onReload opens the picker with the view's current selection and limit.
 * onResult writes the picked list back to the view, so the media list goes out through the
 * presenter's upload callback on the next submit.
 */
package com.braravel.potato.ui.activity.news;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.ui.activity.WebAct;
import com.braravel.potato.view.multi.SelectLocalMediaView;
import app.photo.PictureHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import app.ui.fraud.ContributionPresenter;
import app.ui.callback.ReloadCallback;
import app.ui.observer.BaseActivity;
import app.util2.AppUtils;
import app.util2.ToastRunnable;

/**
 * Submission form with a title, content, attached media and an agreement toggle. The picker's
 * result arrives through onResult().
 */
public final class ContributionAct extends BaseActivity implements View.OnClickListener, ReloadCallback, OnResultCallbackListener<LocalMedia> {
    /**
     * Assigned in initView; while it is null the submit branch of onClick returns without doing
     * anything.
     */
    public ContributionPresenter uploadPresenter;
    /**
     * Per-id view cache filled by _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    // The agreement state is kept as the tag of the agreement layout
    public final boolean isAgreed() {
        // A tag that is null (never toggled) or not a Boolean counts as not agreed.
        Object tag = ((LinearLayout) _$_findCachedViewById(R.id.agreement_layout)).getTag();
        if (tag == null) {
            return false;
        }
        if (!(tag instanceof Boolean)) {
            return false;
        }
        return (Boolean) tag;
    }

    public ContributionAct() {
        super();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, each lookup goes back to findViewById and refills the cache.
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // Only non-null results are cached, so an id missing from the layout is searched again on
        // every call.
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Empty, so cancelling the picker leaves the file view's current data unchanged.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @Override
    public void initView() {
        setContentLayout(2131492936);
        setTitleLayout(2131493191);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("投稿");
        ((SelectLocalMediaView) _$_findCachedViewById(R.id.file_view)).setUpFileListener(this);
        // This activity is passed twice, once as the context and once as the callback.
        this.uploadPresenter = new ContributionPresenter(this, this);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.agreement_layout);
        // All three clickable views share this activity's onClick, which tells them apart by view
        // id.
        AppUtils.setSafeClickListener(linearLayout, this);
        TextView textView = (TextView) _$_findCachedViewById(R.id.agreement_button);
        AppUtils.setSafeClickListener(textView, this);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.submit_button);
        AppUtils.setSafeClickListener(textView2, this);
    }

    @Override
    public void onReload() {
        // Hands the current selection and the view's size limit back to PictureHelper.pickMedia, with this activity
        // as the listener.
        PictureHelper.pickMedia(this, ((SelectLocalMediaView) _$_findCachedViewById(R.id.file_view)).getData(), ((SelectLocalMediaView) _$_findCachedViewById(R.id.file_view)).getMaxSize(), this);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.agreement_layout) {
            // Flips the stored state, then swaps the icon to match it; a first tap on an untagged
            // layout sets it to true.
            boolean agreed = !isAgreed();
            ((LinearLayout) _$_findCachedViewById(R.id.agreement_layout)).setTag(Boolean.valueOf(agreed));
            ((ImageView) _$_findCachedViewById(R.id.agreement_iv)).setImageResource(agreed ? 2131624382 : 2131624383);
        } else if (viewId == null || viewId.intValue() != R.id.agreement_button) {
            // Only the submit button gets here; any other id returns.
            if (viewId != null && viewId.intValue() == R.id.submit_button) {
                String title = ((EditText) _$_findCachedViewById(R.id.title_edt)).getText().toString();
                String content = ((EditText) _$_findCachedViewById(R.id.content_edt)).getText().toString();
                List data = ((SelectLocalMediaView) _$_findCachedViewById(R.id.file_view)).getData();
                ContributionPresenter contributionPresenter = this.uploadPresenter;
                if (contributionPresenter != null) {
                    boolean isAgreed = isAgreed();
                    // Content is checked before the agreement, and the title is never checked. For
                    // example, empty content with the toggle off shows only the content toast.
                    if (TextUtils.isEmpty(content)) {
                        String message = "请输入投稿内容";
                        if (TextUtils.isEmpty(message)) {
                            return;
                        }
                        // The toast is posted to the main looper's queue rather than shown inline.
                        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message, 0));
                        return;
                    } else if (!isAgreed) {
                        String message = "请阅读并同意投稿须知";
                        if (TextUtils.isEmpty(message)) {
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message, 0));
                        return;
                    } else {
                        // Only content and title go into the JSON; the media travels as a separate
                        // argument.
                        JSONObject json = new JSONObject();
                        json.put("content", content);
                        json.put("title", title);
                        // A null or empty media list submits directly with a new empty list.
                        // Otherwise the upload callback receives null, PictureHelper.copyOf(data)
                        // and the JSON.
                        if (data == null || data.size() <= 0) {
                            contributionPresenter.submitContribution(json, new ArrayList());
                            return;
                        } else {
                            contributionPresenter.contributionCallback.upload(null, PictureHelper.copyOf(data), json);
                            return;
                        }
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            String url = "http://contribution.example?name=" + getResources().getString(com.braravel.potato.R.string.app_name);
            if (url == null) {
                return;
            }
            // The prefix test is case-sensitive because ignoreCase is false; only a URL starting
            // with "http" opens WebAct.
            if (!StringsKt.startsWith(url, "http", false)) {
                return;
            }
            // WebAct receives the URL, a fixed TITLE and a null CONTENT extra.
            Intent intent = new Intent(this, WebAct.class);
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", "投稿须知");
            intent.putExtra("CONTENT", (String) null);
            startActivity(intent);
        }
    }

    /**
     * Replaces the file view's data with PictureHelper.copyOf of the picked list.
     */
    @Override
    public void onResult(List<LocalMedia> list) {
        ((SelectLocalMediaView) _$_findCachedViewById(R.id.file_view)).setData(PictureHelper.copyOf(list));
    }
}
