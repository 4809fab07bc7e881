/*
 * Detail screen for a single post, whose id comes from the intent extra "ID" (default 0). initView
 * sets up the layouts, hides the content, shows the preloading layout and calls reLoadData.
 * reLoadData asks ChatHelper to load the post and report back through onDynamicLoaded. A null
 * result switches to the error layout. The like button calls ChatHelper.praiseDynamic once data is
 * present. Main-thread EventBus events of type 11 for the same id re-render the screen through
 * onDynamicLoaded.
 */
package com.braravel.potato.ui.activity.dynamic.thumb;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.circle.DynamicActionBean;
import com.braravel.potato.mvp.mode.circle.DynamicMode;
import com.braravel.potato.view.multi.DynamicView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.AppUtils;
import app.helper.ChatHelper;
import app.ui.callback.circle.DynamicCallback;
import app.net.TimeLabelUtils;
import app.ui.observer.BaseActivity;
import app.util.text.AppHelpers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class NoticeThumbDetailAct extends BaseActivity implements DynamicCallback, View.OnClickListener {
    /**
     * Stays null until the first load finishes. It is set to null again when a load returns no
     * post.
     */
    public DynamicMode dynamicData;

    @Override
    public void initView() {
        setContentLayout(R.layout.dynamic_detail_layout);
        setTitleLayout(R.layout.base_common_title);
        ImageView backImg = findViewById(R.id.close_act_button);
        setGoBackView(backImg);
        TextView titleTv = findViewById(R.id.title_common_tv);
        titleTv.setText("我的豆圈");
        // A missing or deleted post shows this layout, and the layout itself is used as the retry
        // view.
        setErrorLayout(R.layout.dynamic_deleted_layout);
        setResetView(getErrorView());
        setPreloadingLayout(R.layout.dynamic_deatail_layout_placehold);

        FrameLayout contentView = getContentView();
        if (contentView != null) {
            // Content stays hidden until loadSuc() in onDynamicLoaded. The preloading layout shows
            // in the meantime.
            contentView.setVisibility(View.GONE);
        }
        ImageView moreImg = findViewById(R.id.dynamic_more);

        if (moreImg != null) {
            moreImg.setVisibility(View.GONE);
        }
        TextView thumbsButton = findViewById(R.id.thumbs_button);
        AppUtils.setSafeClickListener(thumbsButton, this);
        showPreLoading();
        reLoadData();
    }

    @Override
    public boolean registerEventBus() {
        // Returning true is what lets onMessageEvent receive events.
        return true;
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDynamicLoaded(DynamicMode data) {
        this.dynamicData = data;

        // The field is assigned before this check, so after a failed load clicks on the like
        // button are ignored.
        if (data == null) {
            showError();
            return;
        }

        loadSuc();
        ChatHelper.showUserTags(this.getContentView(), data.getUser());

        String imgUrl = data.getUser().getHeadimg();
        ImageView userImg = findViewById(R.id.user_img);
        ChatHelper.loadImageUrlDefault(imgUrl, userImg, 0, 4);  // 图片

        TextView letter_name = findViewById(R.id.content);
        letter_name.setText(data.getContent());

        Integer sex = data.getUser().getSex();
        // Only sex 1 is male. Null or any other value shows the female label with blue styling.
        boolean man = sex != null && sex == 1;
        TextView sexAgeTv = findViewById(R.id.sex_age_tv);
        // Example: sex 1 and age 25 give "男 25". A null age shows "未知" in place of the number.
        sexAgeTv.setText((man ? "男" : "女") + " " + (data.getUser().getAge() != null ? data.getUser().getAge() : "未知"));
        sexAgeTv.setTextColor(ContextCompat.getColor(this, man ? R.color.gold : R.color.blue0f9cf5));
        sexAgeTv.setBackgroundResource(man ? R.drawable.radius_gold_tran_5 : R.drawable.radius_blue_tran_5);
        TextView occupationTv = findViewById(R.id.occupation_tv);
        // String.valueOf turns a null name into "null", but the next line hides the view in that
        // case.
        occupationTv.setText(String.valueOf(data.getUser().getProfessionName()));
        occupationTv.setVisibility(data.getUser().getProfessionName() == null ? View.GONE : View.VISIBLE);
        DynamicView imgLayout = findViewById(R.id.img_layout);
        imgLayout.setData(data.getImgs());
        // The image grid shows only when the list is non-null and non-empty.
        imgLayout.setVisibility(data.getImgs() != null && data.getImgs().size() > 0 ? View.VISIBLE : View.GONE);

        // A non-empty location gets two leading spaces so it sits apart from the time, giving text
        // such as "<relative time>  <location>".
        String location = TextUtils.isEmpty(data.getLocation()) ? "" : AppHelpers.newBuilderWithString("  ").append(data.getLocation()).toString();
        TextView message = findViewById(R.id.release_message_tv);
        message.setText(TimeLabelUtils.formatRelativeTime(data.getCreateTime().longValue()) + location);
    }

    @Override
    public void reLoadData() {
        super.reLoadData();
        // Without an "ID" extra the request is made for id 0.
        ChatHelper.loadDynamicDetail(getIntent().getLongExtra("ID", 0), this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before any post has loaded are dropped.
        if (null == this.dynamicData) return;
        ChatHelper.praiseDynamic(this, this.dynamicData, -1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicActionBean mode) {
        int type = mode.getType();
        // Only events of type 11 are handled here.
        if (type != 11) {
            return;
        }
        Long id = mode.getItem().getId();
        // The event's post must match this screen's intent id. A null id is skipped before it is
        // unboxed for the comparison.
        if (id == null || id.longValue() != getIntent().getLongExtra("ID", 0)) {
            return;
        }

        // The event's item is rendered in place, with no new request.
        onDynamicLoaded(mode.getItem());
    }
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {

        // Lookups that return null are not stored, so they are repeated on later calls.
        View findViewById = cachedViews.get(i);
        if (findViewById == null) {
            findViewById = this.findViewById(i);
            if (findViewById != null) {
                cachedViews.put(i, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }

}
