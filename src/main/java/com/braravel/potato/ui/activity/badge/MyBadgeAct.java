/*
 * Shows the logged-in user's badge screen. initView wires the back button and title, builds a
 * BadgePagerController from the binding and fragment manager, then calls updateView once with an
 * ErrorInfo of code 32 to fill the screen. updateView is also an EventBus subscriber on the main
 * thread, so any later ErrorInfo with code 32 rebuilds the five badge pages. It also redraws each
 * badge's background, status text and icon color from the current UserBean. createBinding treats
 * every child view it looks up as required. The view cache map backs the two _$_ lookup overrides.
 */
package com.braravel.potato.ui.activity.badge;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braravel.potato.bd.user.login.UserBean;

import java.util.LinkedHashMap;
import java.util.Map;

import app.helper.ChatHelper;
import app.ui.binding.BadgeActBinding;
import app.user.login.UserUtils;
import app.ui.badge.BadgePagerController;
import app.model.event.ErrorInfo;
import app.ui.observer.BaseViewBindingActivity;
import app.base.fragment.badge.BadgeFragment;
import app.ui.DensityUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * 我的勋章类
 */
public final class MyBadgeAct extends BaseViewBindingActivity {
    /**
     * Assigned in initView just before the first updateView call. updateView skips all of its work
     * while this is still null.
     */
    public BadgePagerController pagerAdapter;
    /**
     * Holds views found through _$_findCachedViewById, keyed by id. Only successful lookups are
     * stored, and _$_clearFindViewByIdCache empties it.
     */
    public Map<Integer, View> viewCache2 = new LinkedHashMap<>();

    /**
     * The binding read here may be null, and each access guards for that. The order of steps
     * matters: pagerAdapter has to be assigned before the closing updateView call, otherwise that
     * call does nothing.
     */
    @Override
    public void initView() {
        super.initView();
        TextView textView = null;
        BadgeActBinding binding = (BadgeActBinding) this.binding;
        // When there is no binding, setGoBackView receives null instead of the code failing here.
        setGoBackView(binding != null ? binding.backView : null);

        BadgeActBinding binding2 = (BadgeActBinding) this.binding;
        if (binding2 != null) {
            textView = binding2.titleView;
        }
        if (textView != null) {
            textView.setText("我的成就");
        }

        // 自定义页面适配器
        BadgeActBinding binding3 = (BadgeActBinding) this.binding;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Kotlin runtime check that throws if getSupportFragmentManager returned null, before the
        // manager is handed to the controller.
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // updateView later reads the controller's fragments list, adapter, binding, activity and
        // matchValue fields. This object is the single place those values come from.
        pagerAdapter = new BadgePagerController(this, binding3, supportFragmentManager);
        // Code 32 is the only value updateView reacts to, so this call runs the same refresh a
        // posted event would trigger.
        updateView(new ErrorInfo(32));
    }

    /**
     * Inflates the layout without a parent and resolves each required child in a fixed order. The
     * returned binding holds all of them, so a layout lacking any one child fails here rather than
     * later when the view is used.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131492934, null, false);
        // id always holds the id of the lookup currently being tried, so after a break it names
        // the view that was missing.
        int id;
        // Leaves the block with the id of the first view that could not be found
        missingId:
        {
            // Each step sets id, looks the view up and breaks out on null. For example, if the
            // first two lookups succeed and the third returns null, the block exits with id equal
            // to the third id, and the exception below names that resource.
            id = 2131296536;
            ImageView imageView1 = (ImageView) view.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }
            id = 2131296562;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = 2131296819;
            ImageView imageView2 = (ImageView) view.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }
            id = 2131296836;
            ImageView imageView3 = (ImageView) view.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }
            id = 2131296837;
            ImageView imageView4 = (ImageView) view.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }
            id = 2131296838;
            ImageView imageView5 = (ImageView) view.findViewById(id);
            if (imageView5 == null) {
                break missingId;
            }
            id = 2131296839;
            ImageView imageView6 = (ImageView) view.findViewById(id);
            if (imageView6 == null) {
                break missingId;
            }
            id = 2131296992;
            ImageView imageView7 = (ImageView) view.findViewById(id);
            if (imageView7 == null) {
                break missingId;
            }
            id = 2131297412;
            // This child is kept as a plain View, so any view type at that id passes.
            View plainView = view.findViewById(id);
            if (plainView == null) {
                break missingId;
            }
            id = 2131297515;
            TextView textView1 = (TextView) view.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }
            id = 2131297524;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(id);
            if (relativeLayout == null) {
                break missingId;
            }
            id = 2131297625;
            TextView textView2 = (TextView) view.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }
            id = 2131297626;
            TextView textView3 = (TextView) view.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }
            id = 2131297627;
            TextView textView4 = (TextView) view.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }
            id = 2131297628;
            TextView textView5 = (TextView) view.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }
            id = 2131297629;
            TextView textView6 = (TextView) view.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }
            id = 2131297630;
            TextView textView7 = (TextView) view.findViewById(id);
            if (textView7 == null) {
                break missingId;
            }
            id = 2131297631;
            TextView textView8 = (TextView) view.findViewById(id);
            if (textView8 == null) {
                break missingId;
            }
            id = 2131297632;
            TextView textView9 = (TextView) view.findViewById(id);
            if (textView9 == null) {
                break missingId;
            }
            id = 2131297633;
            TextView textView10 = (TextView) view.findViewById(id);
            if (textView10 == null) {
                break missingId;
            }
            id = 2131297634;
            TextView textView11 = (TextView) view.findViewById(id);
            if (textView11 == null) {
                break missingId;
            }
            id = 2131297635;
            TextView textView12 = (TextView) view.findViewById(id);
            if (textView12 == null) {
                break missingId;
            }
            id = 2131297636;
            TextView textView13 = (TextView) view.findViewById(id);
            if (textView13 == null) {
                break missingId;
            }
            id = 2131297637;
            TextView textView14 = (TextView) view.findViewById(id);
            if (textView14 == null) {
                break missingId;
            }
            id = 2131297710;
            TextView textView15 = (TextView) view.findViewById(id);
            if (textView15 == null) {
                break missingId;
            }
            id = 2131297775;
            ViewPager viewPager = (ViewPager) view.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // The inflated root is cast to RelativeLayout, so a layout whose root is another type
            // fails with a ClassCastException here. The arguments follow the binding constructor's
            // parameter order.
            return new BadgeActBinding((RelativeLayout) view, imageView1,
                    constraintLayout, imageView2, imageView3, imageView4, imageView5,
                    imageView6, imageView7, plainView, textView1, relativeLayout,
                    textView2, textView3, textView4, textView5, textView6,
                    textView7, textView8, textView9, textView10, textView11,
                    textView12, textView13, textView14, textView15, viewPager);
        }
        // Reached only after a break. getResourceName turns the numeric id into its resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(id);
        // A missing child is reported as a NullPointerException, which ends binding creation.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public View statusBarView() {
        return null;
    }

    /**
     * Runs on the main thread because it changes views. Events whose errorCode is not 32 are
     * ignored, and nothing happens while pagerAdapter is null. For code 32 it rebuilds the page
     * list, then handles each badge in turn. A missing user, or a missing field on the user,
     * always counts as not earned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateView(ErrorInfo eventMode) {
        Integer sex;

        Intrinsics.checkNotNullParameter(eventMode, "eventMode");
        if (32 == eventMode.errorCode) {
            BadgePagerController badgePagerController = pagerAdapter;
            if (badgePagerController != null) {
                // All five pages use the same fragment class and differ only by the string stored
                // under the BADGE key in their arguments.
                Fragment fragment = new BadgeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("BADGE", "AUTONYM");
                fragment.setArguments(bundle);
                Fragment fragment1 = new BadgeFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("BADGE", "EXCELLENT");
                fragment1.setArguments(bundle1);
                Fragment fragment2 = new BadgeFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("BADGE", "REDSKINS");
                fragment2.setArguments(bundle2);
                Fragment fragment3 = new BadgeFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("BADGE", "VIP");
                fragment3.setArguments(bundle3);
                Fragment fragment4 = new BadgeFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("BADGE", "SYMBOL");
                fragment4.setArguments(bundle4);
                // Clearing first keeps repeated code-32 events from appending duplicate pages.
                // Afterwards the list holds exactly five fragments, in the order AUTONYM,
                // EXCELLENT, REDSKINS, VIP, SYMBOL.
                badgePagerController.fragments.clear();
                badgePagerController.fragments.add(fragment);
                badgePagerController.fragments.add(fragment1);
                badgePagerController.fragments.add(fragment2);
                badgePagerController.fragments.add(fragment3);
                badgePagerController.fragments.add(fragment4);
                PagerAdapter adapter = badgePagerController.adapter;
                if (adapter != null) {
                    // Tells the pager that the list changed. This is skipped when the controller
                    // has no adapter.
                    adapter.notifyDataSetChanged();
                }

                // textView is shared: it is used first for the gender label on excellentBadge and
                // later for the symbol status text. i becomes 1 when the symbol badge is earned.
                TextView textView = null;
                int i = 0;
                // The user is read once here and used for every badge below. getLoginUser may
                // return null, and each check handles that.
                UserBean userBean = UserUtils.Companion.getUserUtils(badgePagerController.activity).getLoginUser();
                boolean z = false;
                if (userBean != null) {
                    sex = userBean.getSex();
                } else {
                    sex = null;
                }
                // Only a sex value equal to 1 selects the first label. A null user, a null sex or
                // any other value, such as 2, falls to the else branch and shows the second label
                // on excellentBadge.
                if (sex != null && sex.intValue() == 1) {
                    z = true;
                }
                if (z) {
                    BadgeActBinding badgeActBinding2 = badgePagerController.binding;
                    if (badgeActBinding2 != null) {
                        textView = badgeActBinding2.excellentBadge;
                    }
                    if (textView != null) {
                        textView.setText("男神认证");
                    }
                } else {
                    BadgeActBinding badgeActBinding3 = badgePagerController.binding;
                    if (badgeActBinding3 != null) {
                        textView = badgeActBinding3.excellentBadge;
                    }
                    if (textView != null) {
                        textView.setText("女神认证");
                    }
                }

                // The autonym badge is earned only when the field is non-null and equals the
                // controller's matchValue. A null user leaves z2 false.
                boolean z2 = false;
                if (userBean != null) {
                    Integer autonym = userBean.getAutonym();
                    if (autonym != null) {
                        if (autonym.intValue() == badgePagerController.matchValue) {
                            z2 = true;
                        }
                    }
                }
                if (z2) {
                    // When earned, the autonym badge gets a background from buildStyle using this
                    // color and 100 dp converted to pixels for the current screen density. Its
                    // status view then shows the obtained text.
                    int color = badgePagerController.activity.getResources().getColor(2131099749);
                    BadgeActBinding badgeActBinding4 = badgePagerController.binding;
                    TextView autonymBadge = badgeActBinding4 != null ? badgeActBinding4.autonymBadge : null;
                    if (autonymBadge != null) {
                        autonymBadge.setBackground(ChatHelper.buildStyle(color, DensityUtils.dpToPx(badgePagerController.activity, 100.0f)));
                    }
                    BadgeActBinding badgeActBinding5 = badgePagerController.binding;
                    TextView autonymStatus = badgeActBinding5 != null ? badgeActBinding5.autonymStatus : null;
                    if (autonymStatus != null) {
                        autonymStatus.setText("已获得");
                    }
                } else {
                    // The not-earned branch uses the same color resource for every badge in this
                    // method, with the same 100 dp value.
                    int color2 = badgePagerController.activity.getResources().getColor(2131099754);
                    BadgeActBinding badgeActBinding6 = badgePagerController.binding;
                    TextView autonymBadge = badgeActBinding6 != null ? badgeActBinding6.autonymBadge : null;
                    if (autonymBadge != null) {
                        autonymBadge.setBackground(ChatHelper.buildStyle(color2, DensityUtils.dpToPx(badgePagerController.activity, 100.0f)));
                    }
                    BadgeActBinding badgeActBinding7 = badgePagerController.binding;
                    TextView autonymStatus = badgeActBinding7 != null ? badgeActBinding7.autonymStatus : null;
                    if (autonymStatus != null) {
                        autonymStatus.setText("未获得");
                    }
                }

                // Same rule for excellent: a null user, a null field or a value other than
                // matchValue means not earned.
                boolean z3 = false;
                if (userBean != null) {
                    Integer excellent = userBean.getExcellent();
                    if (excellent != null) {
                        if (excellent.intValue() == badgePagerController.matchValue) {
                            z3 = true;
                        }
                    }
                }
                if (z3) {
                    int color3 = badgePagerController.activity.getResources().getColor(2131099752);
                    BadgeActBinding badgeActBinding8 = badgePagerController.binding;
                    TextView excellentBadge = badgeActBinding8 != null ? badgeActBinding8.excellentBadge : null;
                    if (excellentBadge != null) {
                        excellentBadge.setBackground(ChatHelper.buildStyle(color3, DensityUtils.dpToPx(badgePagerController.activity, 100.0f)));
                    }
                    BadgeActBinding badgeActBinding9 = badgePagerController.binding;
                    TextView excellentStatus = badgeActBinding9 != null ? badgeActBinding9.excellentStatus : null;
                    if (excellentStatus != null) {
                        excellentStatus.setText("已获得");
                    }
                    BadgeActBinding badgeActBinding10 = badgePagerController.binding;
                    if (badgeActBinding10 != null) {
                        ImageView imageView = badgeActBinding10.excellentIcon;
                        if (imageView != null) {
                            // Earned badges also set their icon background to the badge color. The
                            // not-earned branch below leaves the icon background untouched.
                            imageView.setBackgroundColor(color3);
                        }
                    }
                } else {
                    int color4 = badgePagerController.activity.getResources().getColor(2131099754);
                    BadgeActBinding badgeActBinding11 = badgePagerController.binding;
                    TextView excellentBadge = badgeActBinding11 != null ? badgeActBinding11.excellentBadge : null;
                    if (excellentBadge != null) {
                        excellentBadge.setBackground(ChatHelper.buildStyle(color4, DensityUtils.dpToPx(badgePagerController.activity, 100.0f)));
                    }
                    BadgeActBinding badgeActBinding12 = badgePagerController.binding;
                    TextView excellentStatus = badgeActBinding12 != null ? badgeActBinding12.excellentStatus : null;
                    if (excellentStatus != null) {
                        excellentStatus.setText("未获得");
                    }
                }

                // redskins follows the same pattern: compare with matchValue, then set the badge
                // background and status text, and the icon color when earned.
                boolean z4 = false;
                if (userBean != null) {
                    Integer redskins = userBean.getRedskins();
                    if (redskins != null) {
                        if (redskins.intValue() == badgePagerController.matchValue) {
                            z4 = true;
                        }
                    }
                }
                if (z4) {
                    int color5 = badgePagerController.activity.getResources().getColor(2131099782);
                    BadgeActBinding badgeActBinding13 = badgePagerController.binding;
                    TextView redskinsBadge = badgeActBinding13 != null ? badgeActBinding13.redskinsBadge : null;
                    if (redskinsBadge != null) {
                        redskinsBadge.setBackground(ChatHelper.buildStyle(color5, DensityUtils.dpToPx(badgePagerController.activity, 100.0f)));
                    }
                    BadgeActBinding badgeActBinding14 = badgePagerController.binding;
                    TextView redskinsStatus = badgeActBinding14 != null ? badgeActBinding14.redskinsStatus : null;
                    if (redskinsStatus != null) {
                        redskinsStatus.setText("已获得");
                    }
                    BadgeActBinding badgeActBinding15 = badgePagerController.binding;
                    if (badgeActBinding15 != null) {
                        ImageView imageView2 = badgeActBinding15.redskinsIcon;
                        if (imageView2 != null) {
                            imageView2.setBackgroundColor(color5);
                        }
                    }
                } else {
                    int color6 = badgePagerController.activity.getResources().getColor(2131099754);
                    BadgeActBinding badgeActBinding16 = badgePagerController.binding;
                    TextView redskinsBadge = badgeActBinding16 != null ? badgeActBinding16.redskinsBadge : null;
                    if (redskinsBadge != null) {
                        redskinsBadge.setBackground(ChatHelper.buildStyle(color6, DensityUtils.dpToPx(badgePagerController.activity, 100.0f)));
                    }
                    BadgeActBinding badgeActBinding17 = badgePagerController.binding;
                    TextView redskinsStatus = badgeActBinding17 != null ? badgeActBinding17.redskinsStatus : null;
                    if (redskinsStatus != null) {
                        redskinsStatus.setText("未获得");
                    }
                }

                // vip follows the same pattern with its own earned color resource.
                boolean z5 = false;
                if (userBean != null) {
                    Integer vip = userBean.getVip();
                    if (vip != null) {
                        if (vip.intValue() == badgePagerController.matchValue) {
                            z5 = true;
                        }
                    }
                }
                if (z5) {
                    int color7 = badgePagerController.activity.getResources().getColor(2131099794);
                    BadgeActBinding badgeActBinding18 = badgePagerController.binding;
                    TextView vipBadge = badgeActBinding18 != null ? badgeActBinding18.vipBadge : null;
                    if (vipBadge != null) {
                        vipBadge.setBackground(ChatHelper.buildStyle(color7, DensityUtils.dpToPx(badgePagerController.activity, 100.0f)));
                    }
                    BadgeActBinding badgeActBinding19 = badgePagerController.binding;
                    TextView vipStatus = badgeActBinding19 != null ? badgeActBinding19.vipStatus : null;
                    if (vipStatus != null) {
                        vipStatus.setText("已获得");
                    }
                    BadgeActBinding badgeActBinding20 = badgePagerController.binding;
                    if (badgeActBinding20 != null) {
                        ImageView imageView3 = badgeActBinding20.vipIcon;
                        if (imageView3 != null) {
                            imageView3.setBackgroundColor(color7);
                        }
                    }
                } else {
                    int color8 = badgePagerController.activity.getResources().getColor(2131099754);
                    BadgeActBinding badgeActBinding21 = badgePagerController.binding;
                    TextView vipBadge = badgeActBinding21 != null ? badgeActBinding21.vipBadge : null;
                    if (vipBadge != null) {
                        vipBadge.setBackground(ChatHelper.buildStyle(color8, DensityUtils.dpToPx(badgePagerController.activity, 100.0f)));
                    }
                    BadgeActBinding badgeActBinding22 = badgePagerController.binding;
                    TextView vipStatus = badgeActBinding22 != null ? badgeActBinding22.vipStatus : null;
                    if (vipStatus != null) {
                        vipStatus.setText("未获得");
                    }
                }

                // The symbol badge uses the int i as its flag instead of a boolean; a match sets
                // it to 1.
                if (userBean != null) {
                    Integer symbol = userBean.getSymbol();
                    if (symbol != null && symbol.intValue() == badgePagerController.matchValue) {
                        i = 1;
                    }
                }
                Resources resources = badgePagerController.activity.getResources();
                if (i != 0) {
                    // The earned symbol badge uses the same color resource as the earned vip
                    // badge.
                    int color9 = resources.getColor(2131099794);
                    BadgeActBinding badgeActBinding23 = badgePagerController.binding;
                    TextView symbolBadge = badgeActBinding23 != null ? badgeActBinding23.symbolBadge : null;
                    if (symbolBadge != null) {
                        symbolBadge.setBackground(ChatHelper.buildStyle(color9, DensityUtils.dpToPx(badgePagerController.activity, 100.0f)));
                    }
                    BadgeActBinding badgeActBinding24 = badgePagerController.binding;
                    if (badgeActBinding24 != null) {
                        // textView is reassigned only when the binding exists. If the binding is
                        // null, textView is still null from the earlier branch, so no text is set.
                        textView = badgeActBinding24.symbolStatus;
                    }
                    if (textView != null) {
                        textView.setText("已获得");
                    }
                    BadgeActBinding badgeActBinding25 = badgePagerController.binding;
                    if (badgeActBinding25 != null) {
                        ImageView imageView4 = badgeActBinding25.symbolIcon;
                        if (imageView4 != null) {
                            imageView4.setBackgroundColor(color9);
                        }
                    }
                } else {
                    int color10 = resources.getColor(2131099754);
                    BadgeActBinding badgeActBinding26 = badgePagerController.binding;
                    TextView symbolBadge = badgeActBinding26 != null ? badgeActBinding26.symbolBadge : null;
                    if (symbolBadge != null) {
                        symbolBadge.setBackground(ChatHelper.buildStyle(color10, DensityUtils.dpToPx(badgePagerController.activity, 100.0f)));
                    }
                    BadgeActBinding badgeActBinding27 = badgePagerController.binding;
                    if (badgeActBinding27 != null) {
                        textView = badgeActBinding27.symbolStatus;
                    }
                    if (textView != null) {
                        textView.setText("未获得");
                    }
                }

                // Called after every badge view is updated, with the key of the first page in the
                // list.
                badgePagerController.pagerTitleChange("AUTONYM");
            }
        }
    }

    /**
     * Empties the view cache, so later lookups go back to findViewById.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache2.clear();
    }

    /**
     * Returns the cached view for the id, or looks it up on the activity and caches it when found.
     * A miss returns null and is not cached, so it is searched again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache2;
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
