/*
 * Shows the badge detail screen, built on FeatsComparisonBaseAct. createBinding inflates a scroll
 * layout that wraps a slot list. initView hands that list to bindSlots, wires the title bar's back
 * icon and label, then calls updateView once. updateView also receives ErrorInfo events on the
 * main thread and, for code 32 only, passes the logged-in user's badge fields to the inherited
 * bindActionTexts.
 */
package com.braravel.potato.ui.activity.badge;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.bd.user.login.UserBean;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.binding.ImageTextBinding;
import app.ui.binding.ScrollBinding;
import app.ui.binding.SlotListBinding;
import app.user.login.UserUtils;
import app.ui.callback.user.FeatsComparisonCallback;
import app.model.event.ErrorInfo;
import app.feats.comparison.FeatsComparisonBaseAct;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * 我的勋章详情类
 */
public final class MyBadgeDetailAct extends FeatsComparisonBaseAct implements FeatsComparisonCallback {
    public Map<Integer, View> viewCache4 = new LinkedHashMap<>();

    @Override
    public void initView() {
        TextView textView = null;
        super.initView();
        ScrollBinding scrollBinding = (ScrollBinding) binding;
        // contentBinding is null when there is no binding, and bindSlots then receives null.
        bindSlots(scrollBinding != null ? scrollBinding.contentBinding : null);

        // 图片标题栏目绑定
        ImageTextBinding imageTextBinding = (ImageTextBinding) titleBinding;
        // The title binding comes from createTitleBinding, and its icon serves as the back button.
        setGoBackView(imageTextBinding != null ? imageTextBinding.icon : null);

        ImageTextBinding imageTextBinding2 = (ImageTextBinding) titleBinding;
        if (imageTextBinding2 != null) {
            textView = imageTextBinding2.label;
        }
        if (textView != null) {
            textView.setText("勋章详情");
        }

        // 更新界面
        updateView(new ErrorInfo(32));
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131492935, null, false);
        // The slot list is the only required child. When it is absent, the exception message
        // carries the resource name of its id.
        View findViewById = view.findViewById(2131296414);
        if (findViewById == null) {
            String resourceName = view.getResources().getResourceName(2131296414);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        SlotListBinding slotListBinding = SlotListBinding.bind(findViewById);
        // The inflated root is cast to NestedScrollView.
        return new ScrollBinding((NestedScrollView) view, slotListBinding);
    }

    public ImageTextBinding createBinding2() {
        return ImageTextBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public boolean isSelf() {
        return true;
    }

    @Override
    public ViewBinding createTitleBinding() {
        return ImageTextBinding.inflate(getLayoutInflater());
    }

    /**
     * Any errorCode other than 32 is ignored. With no logged-in user every argument is null;
     * otherwise each argument is the user's field value, which may itself be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateView(ErrorInfo eventMode) {
        UserBean userBean;
        Integer autonym;
        Integer excellent;
        Integer redskins;
        Intrinsics.checkNotNullParameter(eventMode, "eventMode");
        if (32 == eventMode.errorCode) {
            userBean = UserUtils.Companion.getUserUtils(this).getLoginUser();
            if (userBean != null) {
                autonym = userBean.getAutonym();
            } else {
                autonym = null;
            }
            if (userBean != null) {
                excellent = userBean.getExcellent();
            } else {
                excellent = null;
            }
            if (userBean != null) {
                redskins = userBean.getRedskins();
            } else {
                redskins = null;
            }
            bindActionTexts(autonym, excellent, excellent, redskins, excellent);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache4.clear();
    }

    /**
     * Only views that are found get stored in viewCache4. A miss returns null and is looked up
     * again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache4;
        View view = map.get(Integer.valueOf(i));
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
}
