/*
 * Shows the sign-up list for one dynamic post: the post and its author are drawn in a header view
 * above a two-column grid of applicants. getData reads the post id and an optional user id from
 * the launching Intent. It requests the applicant list with this activity as the
 * DynamicSignListCallback and asks ChatHelper for the post with this activity as the
 * DynamicCallback. onDynamicSignListLoaded feeds the list and onDynamicLoaded fills the header,
 * which only works after initView has built the binding. A row click stores its item in
 * currentMode, which the later PRIVATECHAT bus event reads to start the chat, and a BurnMode event
 * resets one row's look flag.
 */
package com.braravel.potato.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.circle.DynamicMode;
import com.braravel.potato.mvp.mode.circle.DynamicSignListMode;
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode;
import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.braravel.potato.ui.activity.photo.OneBurnPhotoAct;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;
import com.braravel.potato.view.multi.DynamicView;
import com.braravel.potato.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.helper.ChatHelper;
import app.feed.DynamicSignAdapter;
import app.ui.binding.DynamicGridBinding;
import app.ui.binding.FooterBinding;
import app.ui.binding.FrameBinding;
import app.ui.binding.OrderBinding;
import app.model.event.BurnMode;
import app.circle.dynamic.presenter.ItemListPresenter;
import app.user.action.MediaActionPresenter;
import app.ui.callback.circle.DynamicCallback;
import app.ui.callback.circle.DynamicSignListCallback;
import app.ui.observer.SwipeRecyclerActivity;
import app.net.ApiClient;
import app.net.TimeLabelUtils;
import app.base.BaseApplication;
import app.ui.DensityUtils;
import app.util.text.AppHelpers;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.decoration.DividerDecoration;
import app.adapter.listener.DataLoader;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.manager.DataController;
import app.adapter.manager.RecyclerManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own data loader, list callback, post callback and row child-click listener, so every
 * network result and click comes back into this one instance and works through its shared fields.
 */
public final class DynamicDetailActiveAct extends SwipeRecyclerActivity<DynamicSignListMode> implements DataLoader, DynamicSignListCallback, ItemChildClickListener<DynamicSignListMode>, DynamicCallback {
    public static final DynamicDetailActiveAct.Companion companion = new DynamicDetailActiveAct.Companion();
    /**
     * Header binding assigned near the end of initView; it stays null until then, so
     * onDynamicLoaded reaches every header view through null checks and skips writes while it is
     * null.
     */
    public OrderBinding binding;
    /**
     * Created in initView with this activity passed for both of the first two arguments; the
     * chat-button click and the PRIVATECHAT event both use it and both skip their call while it is
     * null.
     */
    public MediaActionPresenter presenter;
    /**
     * Item of the most recently tapped row; set before the click is dispatched, so the PRIVATECHAT
     * event that arrives later acts on the same applicant.
     */
    public DynamicSignListMode currentMode;
    /**
     * Cache for _$_findCachedViewById, keyed by view id; emptied by _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> viewCache6 = new LinkedHashMap<>();

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public String getTitleText() {
        // Title reads "activity sign-up details".
        return "活动报名详情";
    }

    @Override
    public BaseAdapter<DynamicSignListMode> createAdapter() {
        // onMessageEvent(BurnMode) acts only when the adapter is a DynamicSignAdapter, because it
        // calls that class's setLookStatus.
        return new DynamicSignAdapter();
    }

    @Override
    public boolean registerEventBus() {
        // Returning true subscribes the activity to the event bus, so both @Subscribe
        // onMessageEvent handlers receive BurnMode and ActivationTypeEnumMode events.
        return true;
    }

    @Override
    public void getData(int page, int size) {
        // A missing "ID" extra defaults to 0 and is still sent. A missing "userId" defaults to -1,
        // which the check below treats as absent.
        long id = getIntent().getLongExtra("ID", 0L);
        long userId = getIntent().getLongExtra("userId", -1L);
        HashMap<String, String> map = new HashMap<>();
        // Only a positive user id is sent as firstUserId; 0 or -1 leaves the key out of the query
        // entirely.
        if (userId > 0L) {
            map.put("firstUserId", String.valueOf(userId));
        }
        map.put("friendsDynamicId", String.valueOf(id));
        // The list request and the detail load below run independently, so the list and the header
        // may fill in either order.
        ApiClient.instance.get("https://image.server.example/app/friendsDynamicApply/queryApplyListV1", map, new ItemListPresenter(this));
        // Loads the post shown in the header; this activity is passed as the DynamicCallback whose
        // onDynamicLoaded draws it.
        ChatHelper.loadDynamicDetail(id, this);
    }

    @Override
    public void initView() {
        super.initView();
        this.presenter = new MediaActionPresenter(this, this, null);
        RecyclerManager<DynamicSignListMode> helper = this.listHelper;
        if (helper != null) {
            // Starts the first list load through the helper; the null check skips it if the base
            // class has not created a helper.
            helper.refresh();
        }
        ViewGroup recyclerView2 = getRecyclerView();
        recyclerView2.setBackgroundColor(ContextCompat.getColor(this, 2131099916));
        DividerDecoration decoration = new DividerDecoration(this, 2131100111, 8.0f, 2131100111, 14.0f, 2);
        getRecyclerView().addItemDecoration(decoration);
        // The header is inflated without a parent, and each required view is looked up before any
        // binding is built, so a layout lacking one fails here rather than in onDynamicLoaded.
        View inflate = LayoutInflater.from(this).inflate(2131493092, null);
        // missingId always holds the id of the root-level view currently being looked up. For
        // example, if the lookup at 2131296391 returns null, missingId already equals 2131296391
        // and the final throw names that resource.
        int missingId = 2131296349;
        LinearLayout headerLayout = (LinearLayout) inflate.findViewById(2131296349);
        // a missing view of the inflated root breaks out here and is reported below
        missingRootView:
        {
            if (headerLayout != null) {
                missingId = 2131296391;
                TextView summaryText = (TextView) inflate.findViewById(2131296391);
                if (summaryText != null) {
                    missingId = 2131296508;
                    View themeFrame = inflate.findViewById(2131296508);
                    if (themeFrame != null) {
                        // Each nested layout keeps its own missing id (frameMissingId,
                        // contentMissingId, userMissingId) and its own throw below, resolved
                        // through that layout's resources, so the error names the exact inner
                        // view.
                        int frameMissingId = 2131296638;
                        TextView frameFirstText = (TextView) themeFrame.findViewById(2131296638);
                        if (frameFirstText != null) {
                            frameMissingId = 2131297055;
                            TextView frameSecondText = (TextView) themeFrame.findViewById(2131297055);
                            if (frameSecondText != null) {
                                frameMissingId = 2131297546;
                                TextView frameThirdText = (TextView) themeFrame.findViewById(2131297546);
                                if (frameThirdText != null) {
                                    FrameBinding frameBinding = new FrameBinding((FrameLayout) themeFrame, frameFirstText, frameSecondText, frameThirdText);
                                    missingId = 2131296555;
                                    View contentLayout = inflate.findViewById(2131296555);
                                    // A missing root-level view breaks out of the whole labelled
                                    // block to the last throw, using the missingId set just before
                                    // the lookup.
                                    if (contentLayout == null) {
                                        break missingRootView;
                                    }
                                    int contentMissingId = R.id.content;
                                    TextView contentText = (TextView) contentLayout.findViewById(R.id.content);
                                    if (contentText != null) {
                                        contentMissingId = 2131296740;
                                        GridLayout imageGrid = (GridLayout) contentLayout.findViewById(2131296740);
                                        if (imageGrid != null) {
                                            contentMissingId = 2131296830;
                                            DynamicView dynamicView = (DynamicView) contentLayout.findViewById(2131296830);
                                            if (dynamicView != null) {
                                                DynamicGridBinding dynamicGridBinding = new DynamicGridBinding((LinearLayout) contentLayout, contentText, imageGrid, dynamicView);
                                                missingId = 2131297230;
                                                TextView bottomText = (TextView) inflate.findViewById(2131297230);
                                                if (bottomText == null) {
                                                    break missingRootView;
                                                }
                                                missingId = 2131297736;
                                                View userLayout = inflate.findViewById(2131297736);
                                                if (userLayout == null) {
                                                    break missingRootView;
                                                }
                                                int userMissingId = 2131296361;
                                                TextView userFirstText = (TextView) userLayout.findViewById(2131296361);
                                                if (userFirstText != null) {
                                                    userMissingId = 2131296522;
                                                    LinearLayout userInnerLayout = (LinearLayout) userLayout.findViewById(2131296522);
                                                    if (userInnerLayout != null) {
                                                        userMissingId = 2131296639;
                                                        ImageView userHiddenImage = (ImageView) userLayout.findViewById(2131296639);
                                                        if (userHiddenImage != null) {
                                                            userMissingId = 2131296850;
                                                            ImageView userImage = (ImageView) userLayout.findViewById(2131296850);
                                                            if (userImage != null) {
                                                                LinearLayout userRootLayout = (LinearLayout) userLayout;
                                                                userMissingId = 2131297031;
                                                                LinearLayout userSecondLayout = (LinearLayout) userLayout.findViewById(2131297031);
                                                                if (userSecondLayout != null) {
                                                                    userMissingId = 2131297059;
                                                                    TextView userSecondText = (TextView) userLayout.findViewById(2131297059);
                                                                    if (userSecondText != null) {
                                                                        userMissingId = 2131297291;
                                                                        RelativeLayout userRelativeLayout = (RelativeLayout) userLayout.findViewById(2131297291);
                                                                        if (userRelativeLayout != null) {
                                                                            userMissingId = 2131297374;
                                                                            TextView userThirdText = (TextView) userLayout.findViewById(2131297374);
                                                                            if (userThirdText != null) {
                                                                                userMissingId = 2131297645;
                                                                                TextView userFourthText = (TextView) userLayout.findViewById(2131297645);
                                                                                if (userFourthText != null) {
                                                                                    userMissingId = 2131297721;
                                                                                    ImageView userSecondImage = (ImageView) userLayout.findViewById(2131297721);
                                                                                    if (userSecondImage != null) {
                                                                                        userMissingId = 2131297727;
                                                                                        TextView userFifthText = (TextView) userLayout.findViewById(2131297727);
                                                                                        if (userFifthText != null) {
                                                                                            // userRootLayout is passed twice, once as the root
                                                                                            // and once as a later field of the same binding.
                                                                                            FooterBinding footerBinding = new FooterBinding(userRootLayout, userFirstText, userInnerLayout, userHiddenImage, userImage, userRootLayout, userSecondLayout, userSecondText, userRelativeLayout, userThirdText, userFourthText, userSecondImage, userFifthText);
                                                                                            // The binding is stored only after every required
                                                                                            // view was found; from here on onDynamicLoaded can
                                                                                            // write into the header.
                                                                                            this.binding = new OrderBinding((LinearLayout) inflate, headerLayout, summaryText, frameBinding, dynamicGridBinding, bottomText, footerBinding);
                                                                                            View constraintLayout = inflate.findViewById(com.braravel.potato.R.id.layout);
                                                                                            if (constraintLayout != null) {
                                                                                                // 8 is View.GONE. This view is optional: it is
                                                                                                // hidden if present and skipped without error if
                                                                                                // not.
                                                                                                constraintLayout.setVisibility(8);
                                                                                            }
                                                                                            // Same id as the userHiddenImage bound above; that
                                                                                            // image is hidden on this screen.
                                                                                            View hiddenView = inflate.findViewById(2131296639);
                                                                                            if (hiddenView != null) {
                                                                                                hiddenView.setVisibility(8);
                                                                                            }
                                                                                            // The header is added through the adapter's data
                                                                                            // controller. Each step is null-checked, so a
                                                                                            // missing helper, adapter or controller skips adding
                                                                                            // the header without an error.
                                                                                            RecyclerManager<DynamicSignListMode> headerHelper = this.listHelper;
                                                                                            if (headerHelper != null) {
                                                                                                BaseAdapter<DynamicSignListMode> headerAdapter = headerHelper.adapter;
                                                                                                if (headerAdapter != null) {
                                                                                                    DataController<DynamicSignListMode> innerAdapter = headerAdapter.dataController;
                                                                                                    if (innerAdapter != null) {
                                                                                                        innerAdapter.addHeaderView(inflate);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            RecyclerManager<DynamicSignListMode> clickHelper = this.listHelper;
                                                                                            if (clickHelper != null) {
                                                                                                BaseAdapter<DynamicSignListMode> clickAdapter = clickHelper.adapter;
                                                                                                if (clickAdapter != null) {
                                                                                                    // Registers child clicks for five ids.
                                                                                                    // onItemChildClick opens the photo viewer for one,
                                                                                                    // starts the chat for one and opens the profile for
                                                                                                    // the other three.
                                                                                                    clickAdapter.setChildClickListener(this, 2131297721, 2131297734, 2131297507, 2131296830, 2131297347);
                                                                                                }
                                                                                            }
                                                                                            // The success path returns here, so each throw below
                                                                                            // runs only when a lookup above returned null.
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when a view inside the user layout is
                                                // missing; getResourceName turns userMissingId into
                                                // a resource name for the message.
                                                String resourceName = userLayout.getResources().getResourceName(userMissingId);
                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                            }
                                        }
                                    }
                                    // Reached when a view inside the content layout is missing,
                                    // named through contentMissingId.
                                    String resourceName = contentLayout.getResources().getResourceName(contentMissingId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                            }
                        }
                        // Reached when a view inside the theme frame is missing, named through
                        // frameMissingId.
                        String resourceName2 = themeFrame.getResources().getResourceName(frameMissingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                    }
                }
            }
        }
        // Root-level failure, reached by falling out of the nested checks or by one of the breaks.
        String resourceName3 = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
    }

    @Override
    public void onDynamicSignListLoaded(ArrayList<DynamicSignListMode> arrayList) {
        RecyclerManager<DynamicSignListMode> helper = this.listHelper;
        if (helper != null) {
            // Hands the loaded applicants to the list helper; the data is dropped if no helper
            // exists.
            helper.setData(arrayList);
        }
    }

    @Override
    public void onDynamicLoaded(DynamicMode dynamicMode) {
        // A null result leaves the header as it was.
        if (dynamicMode == null) {
            return;
        }
        OrderBinding orderBinding = this.binding;
        FooterBinding footerBinding;
        // Every header view is fetched through a null-safe chain of binding and sub-binding, so if
        // initView has not built the binding, each write in this method is skipped.
        ChatHelper.showUserTags(orderBinding != null && (footerBinding = orderBinding.footerBinding) != null ? footerBinding.rootLayout : null, dynamicMode.getUser());
        QueryUserMode user = dynamicMode.getUser();
        String headimg = user != null ? user.getHeadimg() : null;
        OrderBinding orderBinding2 = this.binding;
        FooterBinding footerBinding2;
        ChatHelper.loadImageUrlDefault(headimg, orderBinding2 != null && (footerBinding2 = orderBinding2.footerBinding) != null ? footerBinding2.avatar : null, 0, 4);
        OrderBinding orderBinding3 = this.binding;
        FooterBinding footerBinding3;
        TextView nameView = orderBinding3 != null && (footerBinding3 = orderBinding3.footerBinding) != null ? footerBinding3.nameView : null;
        if (nameView != null) {
            QueryUserMode user2 = dynamicMode.getUser();
            nameView.setText(user2 != null ? user2.getNameWithAlias() : null);
        }
        QueryUserMode sexUser = dynamicMode.getUser();
        Integer sex = sexUser != null ? sexUser.getSex() : null;
        // Only sex 1 counts as male. Every other value, including null, takes the other
        // background, icon and color; for example, sex null gives isMale false.
        boolean isMale = sex != null && sex.intValue() == 1;
        OrderBinding orderBinding4 = this.binding;
        FooterBinding footerBinding4;
        TextView sexView = orderBinding4 != null && (footerBinding4 = orderBinding4.footerBinding) != null ? footerBinding4.sexView : null;
        if (sexView != null) {
            sexView.setBackgroundResource(isMale ? 2131230844 : 2131230917);
        }
        Drawable sexDrawable;
        // The icon is read through the application context. If that context or its resources are
        // null, sexDrawable stays null and the view shows no icon.
        Context drawableContext = BaseApplication.appContext;
        if (drawableContext == null) {
            sexDrawable = null;
        } else {
            Resources resources = drawableContext.getResources();
            if (resources == null) {
                sexDrawable = null;
            } else {
                sexDrawable = resources.getDrawable(isMale ? 2131624037 : 2131624169, null);
            }
        }
        if (sexDrawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size first.
            sexDrawable.setBounds(0, 0, sexDrawable.getIntrinsicWidth(), sexDrawable.getIntrinsicHeight());
        }
        if (sexView != null) {
            sexView.setCompoundDrawables(sexDrawable, null, null, null);
        }
        if (sexView != null) {
            // Puts 3dp, converted to pixels, between the icon and the age text.
            sexView.setCompoundDrawablePadding(DensityUtils.dpToPx(BaseApplication.appContext, 3.0f));
        }
        if (sexView != null) {
            // Unlike the icon lookup above, this throws NullPointerException when the application
            // context is null.
            Context colorContext = Objects.requireNonNull(BaseApplication.appContext);
            sexView.setTextColor(ContextCompat.getColor(colorContext, isMale ? 2131099733 : 2131099785));
        }
        if (sexView != null) {
            QueryUserMode user3 = dynamicMode.getUser();
            Object age = user3 != null ? user3.getAge() : null;
            // A null age shows "未知" ("unknown"); otherwise the age value is turned into text.
            sexView.setText(String.valueOf(age == null ? "未知" : age));
        }
        OrderBinding orderBinding5 = this.binding;
        FooterBinding footerBinding5;
        LinearLayout titleLayout = orderBinding5 != null && (footerBinding5 = orderBinding5.footerBinding) != null ? footerBinding5.titleLayout : null;
        if (titleLayout != null) {
            // 8 hides the title layout (View.GONE).
            titleLayout.setVisibility(8);
        }
        OrderBinding orderBinding6 = this.binding;
        FooterBinding footerBinding6;
        TextView infoView = orderBinding6 != null && (footerBinding6 = orderBinding6.footerBinding) != null ? footerBinding6.infoView : null;
        QueryUserMode cityUser = dynamicMode.getUser();
        // Four cases: with neither city nor profession the view becomes INVISIBLE; with only a
        // profession it shows the profession; with only a city it shows the city; with both it
        // shows city, char 183, profession. For example, city "A" and profession "B" give "A",
        // separator, "B".
        if (TextUtils.isEmpty(cityUser != null ? cityUser.getCity() : null)) {
            QueryUserMode professionUser = dynamicMode.getUser();
            if (TextUtils.isEmpty(professionUser != null ? professionUser.getProfessionName() : null)) {
                if (infoView != null) {
                    // 4 is View.INVISIBLE, so the empty tag still keeps its space in the row.
                    infoView.setVisibility(4);
                }
            } else {
                if (infoView != null) {
                    QueryUserMode user4 = dynamicMode.getUser();
                    infoView.setText(user4 != null ? user4.getProfessionName() : null);
                }
                if (infoView != null) {
                    infoView.setVisibility(0);
                }
            }
        } else {
            if (infoView != null) {
                infoView.setVisibility(0);
            }
            QueryUserMode professionUser = dynamicMode.getUser();
            if (TextUtils.isEmpty(professionUser != null ? professionUser.getProfessionName() : null)) {
                if (infoView != null) {
                    QueryUserMode user4 = dynamicMode.getUser();
                    infoView.setText(user4 != null ? user4.getCity() : null);
                }
            } else {
                if (infoView != null) {
                    StringBuilder sb = new StringBuilder();
                    QueryUserMode user4 = dynamicMode.getUser();
                    sb.append(user4 != null ? user4.getCity() : null);
                    sb.append((char) 183);
                    QueryUserMode user5 = dynamicMode.getUser();
                    sb.append(user5 != null ? user5.getProfessionName() : null);
                    infoView.setText(sb.toString());
                }
            }
        }
        float size = 11.0f;
        if (infoView != null) {
            // setTextSize(float) reads the value in sp, so the tag is 11sp.
            infoView.setTextSize(size);
        }
        if (infoView != null) {
            Context context = BaseApplication.appContext;
            Resources resources3;
            Integer textColor = (context == null || (resources3 = context.getResources()) == null) ? null : Integer.valueOf(resources3.getColor(2131099866));
            // Throws NullPointerException when the application context or its resources are null;
            // the lookup above yields null in those cases.
            Objects.requireNonNull(textColor);
            infoView.setTextColor(textColor.intValue());
        }
        Context context2 = BaseApplication.appContext;
        Resources resources4;
        Integer valueOf = (context2 == null || (resources4 = context2.getResources()) == null) ? null : Integer.valueOf(resources4.getColor(2131099764));
        Objects.requireNonNull(valueOf);
        int backgroundColor = valueOf.intValue();
        if (infoView != null) {
            // Background built by ChatHelper.buildStyle from the color above and 100dp converted
            // to pixels.
            infoView.setBackground(ChatHelper.buildStyle(backgroundColor, DensityUtils.dpToPx(BaseApplication.appContext, 100.0f)));
        }
        // Padding is 2dp top and bottom and 4dp left and right, each converted to pixels.
        int verticalPadding = DensityUtils.dpToPx(BaseApplication.appContext, 2.0f);
        int horizontalPadding = DensityUtils.dpToPx(BaseApplication.appContext, 4.0f);
        if (infoView != null) {
            infoView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
        // Sets the name again with the same value written near the top of this method.
        if (nameView != null) {
            QueryUserMode nameUser = dynamicMode.getUser();
            nameView.setText(nameUser != null ? nameUser.getNameWithAlias() : null);
        }
        OrderBinding orderBinding16 = this.binding;
        FrameBinding frameBinding;
        TextView textView13 = (orderBinding16 == null || (frameBinding = orderBinding16.headerBinding) == null) ? null : frameBinding.labelText;
        if (textView13 != null) {
            // Theme label is "#" followed by the theme name.
            textView13.setText(AppHelpers.newBuilderWithChar('#').append(dynamicMode.getThemeName()).toString());
        }
        OrderBinding orderBinding17 = this.binding;
        FrameBinding frameBinding2;
        TextView textView14 = (orderBinding17 == null || (frameBinding2 = orderBinding17.headerBinding) == null) ? null : frameBinding2.valueText;
        if (textView14 != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(dynamicMode.getDay());
            sb2.append("| ");
            Integer timeType = dynamicMode.getTimeType();
            // Time label after the day and "| ": 2 gives "上午" (morning), 3 "下午" (afternoon), 4
            // "晚上" (evening), 5 "凌晨" (early morning). Null or any other value, 1 included, gives
            // "全天" (all day).
            sb2.append((timeType != null && timeType.intValue() == 2) ? "上午" : (timeType != null && timeType.intValue() == 3) ? "下午" : (timeType != null && timeType.intValue() == 4) ? "晚上" : (timeType != null && timeType.intValue() == 5) ? "凌晨" : "全天");
            textView14.setText(sb2.toString());
        }
        OrderBinding orderBinding18 = this.binding;
        FrameBinding frameBinding3;
        TextView textView15 = (orderBinding18 == null || (frameBinding3 = orderBinding18.headerBinding) == null) ? null : frameBinding3.hintText;
        if (textView15 != null) {
            StringBuilder sb3 = AppHelpers.newBuilderWithString("期望对象：");
            Integer target = dynamicMode.getTarget();
            // "期望对象：" (expected partner) followed by "男" (male) for target 1, "女" (female) for
            // target 2, and "不限" (no limit) for null or any other value.
            sb3.append((target == null || target.intValue() != 1) ? (target == null || target.intValue() != 2) ? "不限" : "女" : "男");
            textView15.setText(sb3.toString());
        }
        OrderBinding orderBinding19 = this.binding;
        DynamicGridBinding dynamicGridBinding3;
        DynamicView dynamicView = (orderBinding19 == null || (dynamicGridBinding3 = orderBinding19.gridBinding) == null) ? null : dynamicGridBinding3.dynamicView;
        if (dynamicView != null) {
            List<AlbumMode> imgs = dynamicMode.getImgs();
            // Images go to the DynamicView, which the next step hides when the list is null or
            // empty.
            dynamicView.setData(imgs);
        }
        if (dynamicView != null) {
            // GONE when the image list is null or has size 0, VISIBLE (0) otherwise.
            dynamicView.setVisibility(dynamicMode.getImgs() == null || dynamicMode.getImgs().size() <= 0 ? 8 : 0);
        }
        OrderBinding orderBinding21 = this.binding;
        DynamicGridBinding dynamicGridBinding;
        GridLayout gridLayout = (orderBinding21 == null || (dynamicGridBinding = orderBinding21.gridBinding) == null) ? null : dynamicGridBinding.gridLayout;
        if (gridLayout != null) {
            // The grid is hidden every time, so images appear only through the DynamicView.
            gridLayout.setVisibility(8);
        }
        OrderBinding orderBinding22 = this.binding;
        DynamicGridBinding dynamicGridBinding4;
        TextView textView16 = (orderBinding22 == null || (dynamicGridBinding4 = orderBinding22.gridBinding) == null) ? null : dynamicGridBinding4.titleText;
        if (textView16 != null) {
            textView16.setText(dynamicMode.getContent());
        }
        // A nonempty location gets two leading spaces so it can follow the time; type 1 drops it.
        // For example, location "L" with type 2 gives "<relative time>  L", and type 1 gives the
        // time alone.
        String address = !TextUtils.isEmpty(dynamicMode.getLocation()) ? AppHelpers.newBuilderWithString("  ").append(dynamicMode.getLocation()).toString() : "";
        Integer type = dynamicMode.getType();
        if (type != null && type.intValue() == 1) {
            address = "";
        }
        OrderBinding orderBinding23 = this.binding;
        TextView textView17 = orderBinding23 != null ? orderBinding23.footerText : null;
        if (textView17 != null) {
            Number createTime = dynamicMode.getCreateTime();
            // Footer shows the creation time as a relative label from TimeLabelUtils, then the
            // address built above.
            textView17.setText(TimeLabelUtils.formatRelativeTime(createTime.longValue()) + address);
        }
        OrderBinding orderBinding24 = this.binding;
        TextView textView18 = orderBinding24 != null ? orderBinding24.titleLayout : null;
        if (textView18 != null) {
            // "报名人数" ("number of sign-ups") followed by the apply count and a closing character.
            textView18.setText(AppHelpers.newBuilderWithString("报名人数").append(dynamicMode.getApplyNum()).append((char) 20154).toString());
        }
    }

    @Override
    public void onItemChildClick(View view, BaseViewHolder<DynamicSignListMode> baseViewHolder) {
        // The item is read from the adapter's data controller by the holder's data position; a
        // null item ends handling before currentMode changes.
        DynamicSignListMode item = baseViewHolder.adapter.dataController.getItem(baseViewHolder.getDataPosition());
        if (item == null) {
            return;
        }
        // Stored before dispatch so the PRIVATECHAT event handled later reads the same applicant.
        this.currentMode = item;
        int id = view.getId();
        // Dispatch: 2131296830 opens the photo viewer, 2131297347 starts the chat flow,
        // 2131297507, 2131297721 and 2131297734 fall through to the profile screen, and any other
        // id returns.
        if (id != 2131296830) {
            if (id == 2131297347) {
                MediaActionPresenter mediaActionPresenter = this.presenter;
                if (mediaActionPresenter != null) {
                    ActivationTypeEnumMode privateChat = ActivationTypeEnumMode.PRIVATECHAT;
                    PayEnumMode chat = PayEnumMode.CHAT;
                    DynamicSignListMode msg2 = this.currentMode;
                    QueryUserMode user2;
                    Long id2 = (msg2 == null || (user2 = msg2.getUser()) == null) ? null : user2.getId();
                    DynamicSignListMode msg3 = this.currentMode;
                    QueryUserMode user;
                    String imUserId2;
                    if (msg3 != null && (user = msg3.getUser()) != null) {
                        imUserId2 = user.getImUserId();
                    } else {
                        imUserId2 = null;
                    }
                    // Passes the applicant's user id and IM id, either of which may be null when
                    // the item has no user.
                    mediaActionPresenter.checkRegisterAndAct(this, privateChat, chat, 0, id2, imUserId2, null);
                }
                return;
            } else if (!(id == 2131297507 || id == 2131297721 || id == 2131297734)) {
                return;
            }
        } else {
            DynamicSignListMode msg = this.currentMode;
            String imgUrl = msg != null ? msg.getImg() : null;
            DynamicSignListMode msg4 = this.currentMode;
            Integer look;
            // looked is true only when look equals 1; a null look counts as false.
            boolean looked = msg4 != null && (look = msg4.getLook()) != null && look.intValue() == 1;
            int dataPosition = baseViewHolder.getDataPosition();
            DynamicSignListMode msg5 = this.currentMode;
            Serializable friendsDynamicApplyId = msg5 != null ? msg5.getFriendsDynamicApplyId() : null;
            Intent intent = new Intent(this, OneBurnPhotoAct.class);
            intent.putExtra("PATH", imgUrl);
            intent.putExtra("POSITION", dataPosition);
            intent.putExtra("LOOK", looked);
            // POSITION is the same data position that onMessageEvent(BurnMode) later uses to find
            // the row. KEY 20 equals the type value that handler accepts.
            intent.putExtra("TYPE", 2);
            intent.putExtra("KEY", 20);
            intent.putExtra("ID", friendsDynamicApplyId);
            startActivity(intent);
            return;
        }
        // Reached for the three profile ids; opens InfoOtherAct with the user id, the IM id and
        // the user object under "data".
        DynamicSignListMode msg6 = this.currentMode;
        QueryUserMode user6;
        Long id4 = (msg6 == null || (user6 = msg6.getUser()) == null) ? null : user6.getId();
        DynamicSignListMode msg7 = this.currentMode;
        QueryUserMode user7;
        String imUserId3 = (msg7 == null || (user7 = msg7.getUser()) == null) ? null : user7.getImUserId();
        DynamicSignListMode msg8 = this.currentMode;
        Serializable userData = msg8 != null ? msg8.getUser() : null;
        Intent intent2 = new Intent(this, InfoOtherAct.class);
        intent2.putExtra("ID", id4);
        intent2.putExtra("IM_ID", imUserId3);
        intent2.putExtra("data", userData);
        startActivity(intent2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(BurnMode burnMode) {
        // Only type 20 is handled, the same value passed as the "KEY" extra when the photo viewer
        // is opened.
        if (burnMode.type != 20) {
            return;
        }
        RecyclerManager<DynamicSignListMode> helper = this.listHelper;
        if (helper == null) {
            return;
        }
        BaseAdapter<DynamicSignListMode> adapter = helper.adapter;
        if (adapter == null) {
            return;
        }
        // Needed because setLookStatus below exists only on DynamicSignAdapter.
        if (!(adapter instanceof DynamicSignAdapter)) {
            return;
        }
        RecyclerView recyclerView = getRecyclerView();
        // When no view holder exists for the position, the handler returns before changing any
        // data.
        BaseViewHolder<DynamicSignListMode> viewHolder = adapter.getViewHolder(recyclerView, burnMode.position);
        if (viewHolder == null) {
            return;
        }
        DynamicSignListMode mode = adapter.dataController.getItem(burnMode.position);
        if (mode == null) {
            return;
        }
        // The look flag is cleared both on the item from getItem and on the datas entry at the
        // same index; setLookStatus then redraws the row from the item.
        mode.setLook(0);
        adapter.dataController.datas.get(burnMode.position).setLook(0);
        ((DynamicSignAdapter) adapter).setLookStatus(viewHolder, mode);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Empties the cache so the next _$_findCachedViewById call looks each view up again.
        this.viewCache6.clear();
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        Map<Integer, View> cache = this.viewCache6;
        // Null results are never cached, so a view missing now is searched for again on the next
        // call.
        View view = cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            }
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ActivationTypeEnumMode activationTypeEnumMode) {
        // Only PRIVATECHAT is handled; any other value is ignored.
        if (activationTypeEnumMode == ActivationTypeEnumMode.PRIVATECHAT) {
            MediaActionPresenter mediaActionPresenter = this.presenter;
            if (mediaActionPresenter != null) {
                PayEnumMode chat = PayEnumMode.CHAT;
                DynamicSignListMode msg = this.currentMode;
                QueryUserMode user2;
                // Reads the applicant stored by the last row click; without a prior click both the
                // id and the IM id are null.
                Long id = (msg == null || (user2 = msg.getUser()) == null) ? null : user2.getId();
                DynamicSignListMode msg2 = this.currentMode;
                QueryUserMode user;
                String imUserId = null;
                if (!(msg2 == null || (user = msg2.getUser()) == null)) {
                    imUserId = user.getImUserId();
                }
                mediaActionPresenter.authChat(chat, 0, id, imUserId, null);
            }
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Applicants are laid out in two columns.
        return new GridLayoutManager(this, 2);
    }
}
