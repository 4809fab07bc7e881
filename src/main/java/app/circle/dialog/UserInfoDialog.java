/*
 * Shows a card for another user and lets the viewer confirm an add-friend request. The card holds
 * the avatar, the name, a sex-and-age badge and a city/occupation line. initViews fills every view
 * from the QueryUserMode passed in, builds the MediaActionPresenter and registers the dialog with
 * EventBus. Confirming hands the request to checkRegisterAndAct with an ADDFIEND activation. When
 * an ADDFIEND event later arrives on the main thread, onEvent sends the same request through
 * authChat and unregisters. Any click other than confirm unregisters at once.
 */
package app.circle.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.xy.viewlib.glide.GlideLoadImgView;

import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseApplication;
import app.base.web.callback.LoadingView;
import app.dialog.BindingDialog;
import app.helper.ChatHelper;
import app.ui.binding.GlideHeaderBinding;
import app.ui.observer.BaseActivity;
import app.user.action.MediaActionPresenter;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class UserInfoDialog extends BindingDialog implements View.OnClickListener{
    /**
     * Created in initViews, not in the constructor, so it stays null until initViews has run. Both
     * onClick and onEvent skip their request while it is null.
     */
    public MediaActionPresenter presenter;
    public final BaseActivity activity;
    public final LoadingView listener;
    /**
     * May be null. Then the view setup falls back to empty or default values, confirm posts an
     * error message instead of a request, and onEvent throws through checkNotNull.
     */
    public final QueryUserMode user;

    public UserInfoDialog(BaseActivity baseActivity,Context context, LoadingView loadingView, QueryUserMode userMode) {
        super(context);
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loadingView, "listener");
        this.activity = baseActivity;
        this.listener = loadingView;
        this.user = userMode;
    }

    @Override // app.dialog.BindingDialog
    public ViewBinding createBinding() {
        GlideHeaderBinding inflate = GlideHeaderBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate,"inflate(layoutInflater)");
        return inflate;
    }

    @Override // app.dialog.BindingDialog
    public double getWidthRatio() {
        return 0.8d;
    }

    @Override // app.dialog.BindingDialog
    public int getGravity() {
        return 17;
    }

    @Override // app.dialog.BindingDialog
    public void initViews() {
        TextView textView;
        TextView textView2;
        TextView textView3;
        // The presenter is tied to the hosting activity and the loading listener handed to the
        // constructor. It sends both the confirm request and the event-driven one.
        this.presenter = new MediaActionPresenter(this.activity,this.listener,null,4);
        // initViews must not run twice while the dialog is still registered, since EventBus throws
        // when a subscriber registers again.
        EventBus.getDefault().register(this);

        boolean z = false;

        // 获取对话框的上下文
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context,"context");

        // 设置用户名
        TextView findViewById = findViewById(R.id.tvUserName);
        QueryUserMode queryUserMode = this.user;
        findViewById.setText(queryUserMode != null ? queryUserMode.getName() : null);

        QueryUserMode queryUserMode2 = this.user;
        String headimg = queryUserMode2 != null ? queryUserMode2.getHeadimg() : null;

        // 加载头像
        GlideLoadImgView userImg = findViewById(R.id.user_img);
        Context appContext = BaseApplication.appContext;
        // The corner radius is 3 dp rounded to pixels. With density 2.0 it is 3 × 2.0 + 0.5 = 6.5,
        // truncated to 6 px. Without an application context it is 0.
        ChatHelper.loadAvatarWithRadius(headimg, userImg,
                appContext == null ? 0 : (int) (appContext.getResources().getDisplayMetrics().density * 3.0F + 0.5F), 0, 8);

        // 判断用户性别
        QueryUserMode queryUserMode3 = this.user;
        if (queryUserMode3 != null) {
            Integer sex = queryUserMode3.getSex();
            // Only a sex value of exactly 1 sets z. A null user, a null sex or any other number
            // takes the false branch for background, icon and text colour alike.
            z = sex != null && sex.intValue() == 1;
        }

        // 设置性别和年龄标签的背景
        TextView findViewById2 = findViewById(R.id.sex_age_tv);
        if (findViewById2 != null) {
            findViewById2.setBackgroundResource(z ? 2131230844 : 2131230917);
        }

        // 获取性别图标的 Drawable
        Drawable resources = null;
        if (z) {
            // Drawables come from the application context, not the dialog's. If that context is
            // null the icon stays null and the badge shows no icon.
            Context context2 = BaseApplication.appContext;
            if (context2 != null) {
                Resources res = context2.getResources();
                if (res != null) {
                    resources = res.getDrawable(2131624037, null);
                }
            }
        } else {
            Context context2 = BaseApplication.appContext;
            if (context2 != null) {
                Resources res = context2.getResources();
                if (res != null) {
                    resources = res.getDrawable(2131624169, null);
                }
            }
        }

        // 设置性别图标的 Drawable
        if (resources != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so the icon would not
            // show unless it is first sized to its intrinsic width and height.
            resources.setBounds(0, 0, resources.getIntrinsicWidth(), resources.getIntrinsicHeight());
        }
        TextView findViewById3 = findViewById(R.id.sex_age_tv);
        if (findViewById3 != null) {
            findViewById3.setCompoundDrawables(resources, null, null, null);
        }
        TextView findViewById4 = findViewById(R.id.sex_age_tv);
        if (findViewById4 != null) {
            // Same 3 dp conversion as the avatar radius, here using the dialog's context. A
            // density of 3.0 gives 9.5, truncated to a 9 px gap between icon and age.
            findViewById4.setCompoundDrawablePadding((int) (context.getResources().getDisplayMetrics().density * 3.0F + 0.5F));
        }

        // 设置文本颜色
        TextView findViewById5 = findViewById(R.id.sex_age_tv);
        if (findViewById5 != null) {
            int intValue;
            Intrinsics.checkNotNull( context);
            if (z) {
                intValue = 2131099733;
            } else {
                intValue = 2131099785;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            findViewById5.setTextColor(ContextCompat.getColor(context, intValue));
        }

        TextView findViewById6 = findViewById(R.id.sex_age_tv);
        if (findViewById6 != null) {
            QueryUserMode queryUserMode4 = this.user;
            Object age = queryUserMode4 != null ? queryUserMode4.getAge() : null;
            // A null age shows 未知. Any other value goes through String.valueOf, so an Integer 25
            // shows as 25.
            findViewById6.setText(String.valueOf(age == null ? "未知" : age));
        }

        // 设置用户信息容器的可见性
        LinearLayout linearLayout = findViewById(R.id.llUserInfoContainer);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }

        // 设置城市和职业信息的可见性和文本内容
        QueryUserMode queryUserMode5 = this.user;
        // TextUtils.isEmpty counts null as empty, so a null user lands in the first branch. There
        // both fields are empty and the line is made invisible, keeping its space in the layout.
        if (TextUtils.isEmpty(queryUserMode5 != null ? queryUserMode5.getCity() : null)) {
            QueryUserMode queryUserMode6 = this.user;
            if (TextUtils.isEmpty(queryUserMode6 != null ? queryUserMode6.getProfessionName() : null)) {
                textView3 = findViewById(R.id.tv_city_occupation);
                if (textView3 != null) {
                    textView3.setVisibility(View.INVISIBLE);
                }
            } else {
                textView2 = findViewById(R.id.tv_city_occupation);
                if (textView2 != null) {
                    QueryUserMode queryUserMode7 = this.user;
                    textView2.setText(queryUserMode7 != null ? queryUserMode7.getProfessionName() : null);
                }
                textView2 = findViewById(R.id.tv_city_occupation);
                if (textView2 != null) {
                    textView2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With a city present the line is made visible here, so only the choice of text
            // remains below.
            textView = findViewById(R.id.tv_city_occupation);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            // 设置城市和职业信息的可见性和文本内容
            QueryUserMode queryUserMode7 = this.user;
            boolean professionEmpty = TextUtils.isEmpty(queryUserMode7 != null ? queryUserMode7.getProfessionName() : null);
            textView2 = findViewById(R.id.tv_city_occupation);
            if (professionEmpty) {
                if (textView2 != null) {
                    QueryUserMode queryUserMode8 = this.user;
                    textView2.setText(queryUserMode8 != null ? queryUserMode8.getCity() : null);
                }
            } else {
                if (textView2 != null) {
                    StringBuilder sb = new StringBuilder();
                    QueryUserMode queryUserMode8 = this.user;

                    // 构建城市和职业信息的文本内容
                    String city = queryUserMode8 != null ? queryUserMode8.getCity() : null;
                    // City and profession are joined by code point 183, the middle dot. For
                    // example, city Beijing and profession Teacher give Beijing·Teacher.
                    sb.append(city).append((char) 183);
                    QueryUserMode queryUserMode9 = this.user;
                    sb.append(queryUserMode9 != null ? queryUserMode9.getProfessionName() : null);

                    textView2.setText(sb.toString());
                }
            }
        }

        // 设置点击事件
        findViewById = findViewById(R.id.sure_button);
        Intrinsics.checkNotNullExpressionValue(findViewById,"sure_button");
        AppUtils.setSafeClickListener(findViewById,this);

        findViewById = findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(findViewById,"cancel_button");
        AppUtils.setSafeClickListener(findViewById,this);
    }

    // 订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ActivationTypeEnumMode activationTypeEnumMode) {
        Intrinsics.checkNotNullParameter(activationTypeEnumMode, "data");
        // Other activation types are ignored and leave the dialog registered.
        if (activationTypeEnumMode == ActivationTypeEnumMode.ADDFIEND) {
            MediaActionPresenter mediaActionPresenter = this.presenter;
            if (mediaActionPresenter != null) {
                PayEnumMode payEnumMode = PayEnumMode.ADDFRIEND;
                QueryUserMode queryUserMode = this.user;
                Intrinsics.checkNotNull(queryUserMode);
                Long id = queryUserMode.getId();

                // Both greeting strings are built the same way from the logged-in user's name.
                // With no logged-in user, StringBuilder.append(null) adds the four letters null.
                StringBuilder sb = AppHelpers.newBuilderWithString("你好，我是");
                UserUtils.Companion companion = UserUtils.Companion;
                UserBean loginUser = companion.getUserUtils(getContext()).getLoginUser();
                String str = sb.append(loginUser != null ? loginUser.getName() : null).toString();
                StringBuilder sb2 = AppHelpers.newBuilderWithString("你好，我是");
                UserBean loginUser2 = companion.getUserUtils(getContext()).getLoginUser();
                // Unlike the confirm path, this call passes no activity or activation type. The
                // payment type, the 0 argument, the target id and both greetings match what
                // onClick sends.
                mediaActionPresenter.authChat(payEnumMode, 0, id, str,
                        sb2.append(loginUser2 != null ? loginUser2.getName() : null).toString());
            }
            // The activation this dialog waited for has come; a later one is not for this user.
            EventBus.getDefault().unregister(this);
        }
    }

    // 点击事件监听器
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Dismisses before acting; only the confirm button does more, and cancel just closes and
        // stops listening for the activation that confirming may wait for.
        dismiss();
        Integer num = view != null ? view.getId() : null;
        // A null view counts as a non-confirm click and also unregisters. The confirm path leaves
        // the subscription in place for onEvent.
        if (num == null || num.intValue() != R.id.sure_button) {
            EventBus.getDefault().unregister(this);
        }
        if (num != null && num.intValue() == R.id.sure_button) {
            QueryUserMode queryUserMode = this.user;
            if (queryUserMode != null) {
                MediaActionPresenter mediaActionPresenter = this.presenter;
                if (mediaActionPresenter != null) {
                    BaseActivity baseActivity = this.activity;
                    ActivationTypeEnumMode activationTypeEnumMode = ActivationTypeEnumMode.ADDFIEND;
                    PayEnumMode payEnumMode = PayEnumMode.ADDFRIEND;
                    // This checkNotNull cannot fail, since the enclosing test already ruled out a
                    // null user.
                    Intrinsics.checkNotNull(queryUserMode);
                    Long id = queryUserMode.getId();

                    StringBuilder sb = AppHelpers.newBuilderWithString("你好，我是");
                    UserUtils.Companion companion = UserUtils.Companion;
                    UserBean loginUser = companion.getUserUtils(getContext()).getLoginUser();
                    String str = sb.append(loginUser != null ? loginUser.getName() : null).toString();

                    StringBuilder sb2 = AppHelpers.newBuilderWithString("你好，我是");
                    UserBean loginUser2 = companion.getUserUtils(getContext()).getLoginUser();
                    // Uses the same ADDFIEND payment type and greeting arguments that onEvent
                    // passes to authChat.
                    mediaActionPresenter.checkRegisterAndAct(baseActivity, activationTypeEnumMode, payEnumMode, 0, id, str,
                            sb2.append(loginUser2 != null ? loginUser2.getName() : null).toString());
                }
            } else {
                // With no user to add, the confirm click posts a fixed error message through
                // AppHelpers.postContextTask on a main-looper Handler instead of calling the
                // presenter.
                Context context3 = getContext();
                if (context3 != null && !TextUtils.isEmpty("系统错误，请稍后重试")) {
                    AppHelpers.postContextTask(context3, "系统错误，请稍后重试", 0, new Handler(Looper.getMainLooper()));
                }
            }
        }
    }
}
