/*
 * Shows the logged-in user's appearance-verification status and lets them act on it. createBinding
 * and createTitleBinding supply the body and title views to the dual-binding base class. initView
 * fills those views from the user's excellent value. onClick, on the body's title text, either
 * opens the verification entry screen or just closes. Values 1, 3 and 2 select the success,
 * in-progress and failure texts; any other value, or no logged-in user, leaves the layout's own
 * texts in place.
 */
package com.braravel.potato.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.ImageTextBinding;
import app.ui.binding.SummaryBinding;
import app.ui.observer.BaseDualBindingActivity;
import app.user.login.UserUtils;
import app.util2.AppUtils;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;

import java.util.LinkedHashMap;
import java.util.Map;


/**
 * The activity is its own click listener for the body title text, which initView registers.
 */
public final class YanStatusAct extends BaseDualBindingActivity implements View.OnClickListener {
    /**
     * Views found by ID, filled lazily by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> viewCache11 = new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache11.clear();
    }

    @Override
    public View _$_findCachedViewById(int i2) {
        View findViewById;
        Map<Integer, View> map = this.viewCache11;
        View view2 = map.get(Integer.valueOf(i2));
        // Only non-null lookups are stored, so an ID that is missing now is searched again on the
        // next call rather than being remembered as absent.
        if (view2 == null && (findViewById = findViewById(i2)) != null) {
            map.put(Integer.valueOf(i2), findViewById);
            view2 = findViewById;
        }
        return view2;
    }

    @Override
    public ViewBinding createBinding() {
        // Inflates the body layout, given by its numeric resource ID, with no parent so the
        // binding owns the root.
        View inflate = getLayoutInflater().inflate(2131492920, null, false);
        // i2 holds the ID currently being checked, so a failed lookup is reported by its own name;
        // for example, if summary_value is absent, i2 is still R.id.summary_value when control
        // falls through to the throw.
        int i2 = R.id.summary_title;
        TextView textView = (TextView) inflate.findViewById(i2);
        if (textView != null) {
            i2 = R.id.summary_value;
            TextView textView2 = (TextView) inflate.findViewById(i2);
            if (textView2 != null) {
                i2 = R.id.hint_text_view;
                TextView textView3 = (TextView) inflate.findViewById(i2);
                if (textView3 != null) {
                    // The root is cast to LinearLayout, so the layout's root view must be one.
                    return new SummaryBinding((LinearLayout) inflate, textView, textView2, textView3);
                }
            }
        }
        // Reached when any of the three lookups returns null; getResourceName turns the failing ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public ViewBinding createTitleBinding() {
        return ImageTextBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        ImageTextBinding imageTextBinding = (ImageTextBinding) this.titleBinding;
        TextView textView = null;
        // The title bar's icon acts as the back button; with no title binding, null is passed.
        setGoBackView(imageTextBinding == null ? null : imageTextBinding.icon);
        SummaryBinding summaryBinding = (SummaryBinding) this.binding;
        // The body title text doubles as the action button: its label is set per status below, and
        // its clicks go to onClick.
        if (!(summaryBinding == null || summaryBinding.titleText == null)) AppUtils.setSafeClickListener(summaryBinding.titleText, this);
        ImageTextBinding imageTextBinding2 = (ImageTextBinding) this.titleBinding;
        TextView textView2 = imageTextBinding2 == null ? null : imageTextBinding2.label;
        if (textView2 != null) {
            textView2.setText("颜值认证");
        }
        // The status is read from the stored login user at the time the views are set up.
        UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
        Integer excellent = loginUser == null ? null : loginUser.getExcellent();
        // Status 1 shows the success message, a line about the granted identity badge and
        // privileges, and a button labelled to go back.
        if (excellent != null && excellent.intValue() == 1) {
            SummaryBinding summaryBinding2 = (SummaryBinding) this.binding;
            TextView textView3 = summaryBinding2 == null ? null : summaryBinding2.hintText;
            if (textView3 != null) {
                textView3.setText("恭喜你认证成功");
            }
            SummaryBinding summaryBinding3 = (SummaryBinding) this.binding;
            TextView textView4 = summaryBinding3 == null ? null : summaryBinding3.valueText;
            if (textView4 != null) {
                textView4.setText("小土豆已为你点亮专属身份标识，并享有特权");
            }
            SummaryBinding summaryBinding4 = (SummaryBinding) this.binding;
            if (summaryBinding4 != null) {
                textView = summaryBinding4.titleText;
            }
            if (textView != null) {
                textView.setText("返回");
            }
        } else if (excellent != null && excellent.intValue() == 3) {
            SummaryBinding summaryBinding5 = (SummaryBinding) this.binding;
            TextView textView5 = summaryBinding5 == null ? null : summaryBinding5.hintText;
            if (textView5 != null) {
                textView5.setText("认证中");
            }
            SummaryBinding summaryBinding6 = (SummaryBinding) this.binding;
            TextView textView6 = summaryBinding6 == null ? null : summaryBinding6.valueText;
            if (textView6 != null) {
                textView6.setText("小土豆正在努力认证中，请稍后查看");
            }
            SummaryBinding summaryBinding7 = (SummaryBinding) this.binding;
            if (summaryBinding7 != null) {
                textView = summaryBinding7.titleText;
            }
            if (textView != null) {
                textView.setText("返回");
            }
        } else if (excellent != null && excellent.intValue() == 2) {
            SummaryBinding summaryBinding8 = (SummaryBinding) this.binding;
            TextView textView7 = summaryBinding8 == null ? null : summaryBinding8.hintText;
            if (textView7 != null) {
                textView7.setText("认证失败");
            }
            SummaryBinding summaryBinding9 = (SummaryBinding) this.binding;
            TextView textView8 = summaryBinding9 == null ? null : summaryBinding9.valueText;
            if (textView8 != null) {
                textView8.setText(loginUser.getExcellentRejectReason());
            }
            SummaryBinding summaryBinding10 = (SummaryBinding) this.binding;
            if (summaryBinding10 != null) {
                textView = summaryBinding10.titleText;
            }
            if (textView != null) {
                textView.setText("重新认证");
            }
        }
    }

    @Override
    public void onClick(View view) {
        boolean z = false;
        // The user is read again at click time, so the choice follows the stored status at that
        // moment, not what initView displayed. Only status 2 opens YanIndexAct; any other status,
        // or no user, just closes.
        UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
        if (loginUser != null) {
            Integer excellent = loginUser.getExcellent();
            if (excellent != null && excellent.intValue() == 2) {
                z = true;
            }
        }
        if (z) {
            startActivity(new Intent(this, YanIndexAct.class));
        }
        // finish also runs after startActivity in the failure case, so this status screen does not
        // stay under the new one in the back stack.
        finish();
    }

    @Override
    public View statusBarView() {
        // The title view is what this screen hands to the base class as its status-bar view.
        return getTitleView();
    }
}
