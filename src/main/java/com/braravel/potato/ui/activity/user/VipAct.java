/*
 * Shows the VIP purchase screen: a horizontal list of VIP prices, a two-column grid of privilege
 * items, the user's avatar, name, coin balance and VIP status, plus buttons to open or renew VIP
 * and to recharge coins. initView builds both lists and the header from the stored login user,
 * then requests the price list. Its callback, onVipPricesLoaded, fills the price adapter,
 * preselects the first recommended price and refreshes the balance and expiry text. The open
 * button shows a confirmation dialog, and the recharge button asks VipPayments to load prices.
 * showPrices shows a not-enough-coin dialog, onVipCoinEmpty calls VipPayments.openVip with the
 * selected price's id, and a successful payment closes this screen and opens OpenVipSuccessAct.
 */
package com.braravel.potato.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.user.coin.CoinVipBean;
import com.braravel.potato.mvp.mode.user.vip.PricesListBean;
import com.braravel.potato.mvp.mode.user.vip.PricesVipMode;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.umeng.analytics.AnalyticsConfig;
import com.xy.viewlib.glide.GlideLoadImgView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kotlin.jvm.internal.Intrinsics;

import app.util.text.AppHelpers;
import app.helper.ChatHelper;
import app.ui.observer.BaseViewBindingActivity;
import app.user.login.UserUtils;
import app.ui.binding.ContentDetailBinding;
import app.ui.binding.TextQuadBinding;
import app.model.event.IconTextItem;
import app.pay.result.PricesVipCallback;
import app.pay.result.VipPayments;
import app.ui.callback.vipcoin.VipCoinCallback;
import app.ui.callback.vipcoin.VipCoinEmptyCallback;
import app.ui.callback.coin.vip.VipPayCallback;
import app.ui.callback.coin.vip.VipPricesCallback;
import app.net.ApiClient;
import app.ui.adapter.IconTextAdapter;
import app.ui.adapter.VipPriceAdapter;
import app.dialog.vip2.CoinRechargeDialog;
import app.dialog.vip2.NotEnoughCoinDialog;
import app.dialog.vip2.OpenVipDialog;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.manager.DataController;
import app.adapter.listener.ItemClickListener;
import app.base.BaseApplication;
import app.util2.ActivityStackKt;
import app.util2.AppUtils;
import app.ui.DensityUtils;

/**
 * Implements the price, payment, coin and click callbacks itself, so every network reply, dialog
 * result and click in this screen comes back to one of its methods.
 */
public final class VipAct extends BaseViewBindingActivity implements VipPricesCallback, VipPayCallback, ItemClickListener<PricesListBean>, View.OnClickListener, VipCoinCallback, VipCoinEmptyCallback {
    /**
     * Created once in initView and later given coin data by onVipLoaded; it stays null until
     * initView has run.
     */
    public CoinRechargeDialog coinVipHelper;
    /**
     * Created lazily on the first showPrices call and then reused, so later calls only refresh its
     * texts and data.
     */
    public NotEnoughCoinDialog balanceDialog;
    /**
     * Created lazily on the first click of the open or renew button and reused after that.
     */
    public OpenVipDialog openVipDialog;
    /**
     * Maps a view id to the view found for it, filled by _$_findCachedViewById so each id is
     * looked up in the hierarchy only once.
     */
    public Map<Integer, View> findViewCache;

    /**
     * Holds the price list, its leading and trailing spacers and the selected position; both the
     * open button and onVipCoinEmpty read the selection from it.
     */
    public final VipPriceAdapter pricesAdapter = new VipPriceAdapter();

    /**
     * Set from the login user in initView and sent to the success screen after payment; it is not
     * read again once a purchase completes.
     */
    public Integer vipLevel = 0;

    public VipAct() {
        findViewCache = new LinkedHashMap<>();
    }

    @Override
    public void initView() {
        // The binding is re-read before each use and every view is null-checked, so a missing
        // binding only skips that step and never throws here.
        super.initView();
        ContentDetailBinding b = (ContentDetailBinding) this.binding;
        setGoBackView(b == null ? null : b.relativeLayout);
        setErrorLayout(2131493161);
        b = (ContentDetailBinding) this.binding;
        RecyclerView recyclerView = b == null ? null : b.secondListView;
        if (recyclerView != null) {
            // Orientation 0 is horizontal with no reverse layout, so the prices scroll sideways.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        }
        b = (ContentDetailBinding) this.binding;
        recyclerView = b == null ? null : b.secondListView;
        if (recyclerView != null) {
            recyclerView.setAdapter(this.pricesAdapter);
        }
        // Leading and trailing spacers around the horizontal price list
        Space space = new Space(this);
        Space space2 = new Space(this);
        // Converts 20 dp to whole pixels, rounding to nearest: at density 3.0, 20 × 3.0 + 0.5 =
        // 60.5, which truncates to 60 px.
        int widthDp = (int) (getResources().getDisplayMetrics().density * 20.0F + 0.5F);
        // Routes price taps to onItemClick, which moves the selection.
        this.pricesAdapter.itemClickListener = this;
        // Height -2 is WRAP_CONTENT; only the width comes from the converted spacer size.
        this.pricesAdapter.dataController.addView(space, true, new RecyclerView.LayoutParams(widthDp, -2));
        this.pricesAdapter.dataController.addView(space2, false, new RecyclerView.LayoutParams(widthDp, -2));
        IconTextAdapter iconTextAdapter = new IconTextAdapter();
        b = (ContentDetailBinding) this.binding;
        RecyclerView privilegeList = b == null ? null : b.listView;
        if (privilegeList != null) {
            // Two columns, so seven or eight privilege items fill four rows in either case, with
            // the last cell empty when there are seven.
            privilegeList.setLayoutManager(new GridLayoutManager(this, 2));
        }
        b = (ContentDetailBinding) this.binding;
        privilegeList = b == null ? null : b.listView;
        if (privilegeList != null) {
            privilegeList.setAdapter(iconTextAdapter);
        }
        ArrayList iconTextItemArray = new ArrayList();
        iconTextItemArray.add(new IconTextItem(2131624419, "聊得超爽", "附近豆友免费畅聊"));
        iconTextItemArray.add(new IconTextItem(2131624423, "看得过瘾", "红包相册免费解锁"));
        // The third privilege item is skipped when the analytics channel of the app context equals
        // this one channel string, so the grid then holds seven items instead of eight.
        if (!Intrinsics.areEqual("xiaomi", AnalyticsConfig.getChannel(BaseApplication.appContext))) {
            iconTextItemArray.add(new IconTextItem(2131624424, "看得更久", "阅后即焚延至6秒"));
        }
        iconTextItemArray.add(new IconTextItem(2131624425, "好友更多", "解锁好友无上限"));
        iconTextItemArray.add(new IconTextItem(2131624422, "尊贵标识", "交友成功率提高80%"));
        iconTextItemArray.add(new IconTextItem(2131624421, "群聊创建", "创建自己的交友圈"));
        iconTextItemArray.add(new IconTextItem(2131624420, "豆圈发布", "展示生活、邀约活动"));
        iconTextItemArray.add(new IconTextItem(2131624418, "无广告", "纯净APP、无广告"));
        iconTextAdapter.dataController.setList(iconTextItemArray);
        // Built once here and reused; onVipLoaded only rebinds its data.
        this.coinVipHelper = new CoinRechargeDialog(this, this, null, 4);
        b = (ContentDetailBinding) this.binding;
        if (b != null) {
            TextView openVipView = b.subtitleText;
            if (openVipView != null) {
                AppUtils.setSafeClickListener(openVipView, this);
            }
        }
        b = (ContentDetailBinding) this.binding;
        if (b != null) {
            TextView rechargeView = b.moreText;
            if (rechargeView != null) {
                AppUtils.setSafeClickListener(rechargeView, this);
            }
        }
        UserUtils.Companion userUtilsCompanion = UserUtils.Companion;
        // Fills the header from the stored login user before any network reply, so the screen
        // shows something at once; onVipPricesLoaded later overwrites the balance and status.
        UserBean loginUser = userUtilsCompanion.getUserUtils(this).getLoginUser();
        b = (ContentDetailBinding) this.binding;
        TextView textView = b == null ? null : b.titleText;
        if (textView != null) {
            // Shows the stored balance followed by a counter character; onVipPricesLoaded replaces
            // this with a labelled balance from the server.
            textView.setText(new StringBuilder().append(loginUser != null ? loginUser.getBalance() : null).append('个').toString());
        }
        // Captured now and not refreshed, so the success screen gets the level the user had when
        // this screen opened.
        this.vipLevel = loginUser == null ? null : loginUser.getVip();
        // Passes the stored expiry; a null user gives null here, which shows the not-opened text
        // unless the user counts as VIP.
        showVipExpiry(loginUser == null ? null : loginUser.getVipTime());
        // Runs the base reload first, then issues the same price request that the reLoadData
        // override issues, so the first load and a retry follow one path.
        super.reLoadData();
        ApiClient.instance.get("https://service.example/potato/priceVip/getPricesVip", null, new PricesVipCallback(this));
        UserBean loginUser2 = userUtilsCompanion.getUserUtils(this).getLoginUser();
        // Loads the avatar with corners rounded by 3 dp converted to pixels; the header views come
        // through the find-view cache rather than the binding.
        ChatHelper.loadAvatarWithRadius(loginUser2 == null ? null : loginUser2.getHeadimg(), (GlideLoadImgView) _$_findCachedViewById(R.id.imgUser), DensityUtils.dpToPx(BaseApplication.appContext, 3.0F), 0, 8);
        ((TextView) _$_findCachedViewById(R.id.tvUserName)).setText(loginUser2 == null ? null : loginUser2.getName());
        ImageView imgVip = (ImageView) _$_findCachedViewById(R.id.imgVip);
        if (loginUser2 != null) {
            Integer vip = loginUser2.getVip();
            if (vip != null) {
                vip.intValue();
            }
        }
        imgVip.setBackground(ContextCompat.getDrawable(this, 2131624314));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVipPricesLoaded(PricesVipMode mode) {
        BaseAdapter<PricesListBean> baseAdapter = this.pricesAdapter;
        if (baseAdapter != null) {
            DataController<PricesListBean> items = baseAdapter.dataController;
            if (items != null) {
                // The whole list is replaced, so any earlier selection index may now point at a
                // different price until one is selected below.
                items.setList(mode == null ? null : mode.getPricesList());
            }
        }
        // Preselect the first recommended price; without a price list there is none to select
        Iterator<PricesListBean> it = (mode == null || mode.getPricesList() == null ? new ArrayList<PricesListBean>() : mode.getPricesList()).iterator();
        int i = 0;
        // Stops at the first item whose recommend flag is 1: for flags [0, 1, 1], index 1 is
        // selected and index 2 is never checked. If no item is flagged, the selection is left
        // unchanged.
        while (it.hasNext()) {
            int next = i + 1;
            if (it.next().getRecommend() == 1) {
                VipPriceAdapter vipPriceAdapter = this.pricesAdapter;
                if (vipPriceAdapter != null) {
                    vipPriceAdapter.selectPosition(i);
                }
                break;
            }
            i = next;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new CenterCrop());
        Context appContext = BaseApplication.appContext;
        int radius = appContext == null ? 0 : (int) (appContext.getResources().getDisplayMetrics().density * 6.0F + 0.5F);
        arrayList.add(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP));
        ContentDetailBinding b = (ContentDetailBinding) this.binding;
        TextView textView = b == null ? null : b.titleText;
        if (textView != null) {
            // Replaces the balance text set in initView with a label plus the server balance; a
            // null mode appends "null".
            textView.setText(AppHelpers.newBuilderWithString("土豆币：").append(mode == null ? null : Integer.valueOf(mode.getBalance())).toString());
        }
        // The server always supplies a time when mode exists, so a non-VIP user sees the recharge
        // prompt rather than the not-opened text after prices load.
        showVipExpiry(mode == null ? null : Long.valueOf(mode.getVipTime()));
    }

    @Override
    public void onVipLoaded(CoinVipBean coinVipBean) {
        CoinRechargeDialog coinRechargeDialog = this.coinVipHelper;
        if (coinRechargeDialog != null) {
            coinRechargeDialog.bindCoinVip(coinVipBean);
        }
    }

    @Override
    public void reLoadData() {
        super.reLoadData();
        ApiClient.instance.get("https://service.example/potato/priceVip/getPricesVip", null, new PricesVipCallback(this));
    }

    @Override
    public View statusBarView() {
        ContentDetailBinding b = (ContentDetailBinding) this.binding;
        if (b == null) {
            return null;
        }
        return b.frameLayout;
    }

    /**
     * Sets the footer and the open-button label. VIP status comes from the stored login user, not
     * from vipEndTime, which only supplies the date or picks between the two non-VIP texts.
     */
    public final void showVipExpiry(Long vipEndTime) {
        Integer vip;
        UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
        // Only a vip value of exactly 1 counts; a null user, a null vip or any other number takes
        // the non-VIP branch.
        boolean isVip = loginUser != null && (vip = loginUser.getVip()) != null && vip.intValue() == 1;
        TextView openVipView = null;
        if (isVip) {
            ContentDetailBinding b = (ContentDetailBinding) this.binding;
            TextView textView = b == null ? null : b.footerText;
            if (textView != null) {
                StringBuilder builder = AppHelpers.newBuilderWithString("尊敬的会员用户，你的权限将于 ");
                // A null end time becomes 0, the epoch, so the footer would show 1970-01-01 in a
                // UTC time zone.
                long time = vipEndTime != null ? vipEndTime.longValue() : 0L;
                // The time is read as epoch milliseconds and formatted in the device's default
                // time zone: 86400000 gives 1970-01-02 in UTC.
                String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
                textView.setText(builder.append(format).append(" 到期").toString());
            }
            b = (ContentDetailBinding) this.binding;
            if (b != null) {
                openVipView = b.subtitleText;
            }
            if (openVipView != null) {
                openVipView.setText("立即续费");
            }
        } else {
            // Non-VIP with no known time shows the not-opened text; non-VIP with any time, even 0,
            // shows the recharge prompt instead.
            if (vipEndTime == null) {
                ContentDetailBinding b = (ContentDetailBinding) this.binding;
                TextView textView = b == null ? null : b.footerText;
                if (textView != null) {
                    textView.setText("未开通vip");
                }
                b = (ContentDetailBinding) this.binding;
                if (b != null) {
                    openVipView = b.subtitleText;
                }
                // Returns early when the button view is missing, so the shared label below is only
                // set on a real view.
                if (openVipView == null) {
                    return;
                }
            } else {
                ContentDetailBinding b = (ContentDetailBinding) this.binding;
                TextView textView = b == null ? null : b.footerText;
                if (textView != null) {
                    textView.setText("充值土豆币，开通土豆会员");
                }
                b = (ContentDetailBinding) this.binding;
                if (b != null) {
                    openVipView = b.subtitleText;
                }
                if (openVipView == null) {
                    return;
                }
            }
            // Both non-VIP cases end here and label the button to open VIP; only the VIP branch
            // uses the renew label.
            openVipView.setText("立即开通");
        }
    }

    @Override
    public void onVipPayStart(Long productId, PayEnumMode payType, Object orderInfo, String orderNo) {
    }

    @Override
    public void onVipPayResult(PayEnumMode payType, Object orderInfo, Long vipId, String orderNo) {
        ActivityStackKt.finishActivity(VipAct.class);
        Intent intent = new Intent(this, OpenVipSuccessAct.class);
        intent.putExtra("data", this.vipLevel);
        startActivity(intent);
    }

    @Override
    public void showPrices(CoinVipBean coinVipBean) {
        if (this.balanceDialog == null) {
            this.balanceDialog = new NotEnoughCoinDialog(this, this);
        }
        NotEnoughCoinDialog notEnoughCoinDialog = this.balanceDialog;
        if (notEnoughCoinDialog != null) {
            notEnoughCoinDialog.show();
            TextQuadBinding dialogBinding = (TextQuadBinding) notEnoughCoinDialog.binding;
            TextView confirmView = null;
            TextView contentView = dialogBinding != null ? dialogBinding.textSecond : null;
            if (contentView != null) {
                contentView.setText("抱歉，当前土豆币不足，无法开通会员，请前往充值 >");
            }
            dialogBinding = (TextQuadBinding) notEnoughCoinDialog.binding;
            TextView titleView = dialogBinding != null ? dialogBinding.textFourth : null;
            if (titleView != null) {
                titleView.setText("提示");
            }
            dialogBinding = (TextQuadBinding) notEnoughCoinDialog.binding;
            if (dialogBinding != null) {
                confirmView = dialogBinding.textThird;
            }
            if (confirmView != null) {
                confirmView.setText("前往充值");
            }
            // Stores the coin data on the dialog after it has been shown, so the dialog's recharge
            // action can use it.
            notEnoughCoinDialog.coinVipBean = coinVipBean;
        }
    }

    @Override
    public void onVipCoinEmpty() {
        VipPriceAdapter pricesAdapter = this.pricesAdapter;
        PricesListBean item = pricesAdapter.dataController.getItem(pricesAdapter.selectedPosition);
        VipPayments.openVip(this, item == null ? null : Long.valueOf(item.getId()), this, this);
    }

    @Override
    public void onItemClick(View v, BaseViewHolder<PricesListBean> holder) {
        VipPriceAdapter pricesAdapter = this.pricesAdapter;
        if (pricesAdapter != null) {
            pricesAdapter.selectPosition(holder.getDataPosition());
        }
    }

    @Override
    public void onClick(View view) {
        TextView confirmView = null;
        Integer id = view != null ? view.getId() : null;
        // Any id other than the open button's is then tested against the recharge button's id;
        // other ids are ignored.
        if (id == null || id.intValue() != 2131297069) {
            // Coin recharge button
            if (id != null && id.intValue() == 2131297212) {
                VipPayments.loadPrices(this, this);
            }
        } else {
            // Open or renew VIP button
            VipPriceAdapter pricesAdapter = this.pricesAdapter;
            PricesListBean bean = pricesAdapter.dataController.getItem(pricesAdapter.selectedPosition);
            if (bean != null) {
                bean.getGold();
            }
            UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
            // The dialog is built on first use and reused after that.
            if (this.openVipDialog == null) {
                this.openVipDialog = new OpenVipDialog(this, this);
            }
            Integer vip;
            // Uses the same rule as showVipExpiry: only vip equal to 1 gets the renew question,
            // and everyone else gets the open question.
            boolean isVip = loginUser != null && (vip = loginUser.getVip()) != null && vip.intValue() == 1;
            String hint;
            if (isVip) {
                hint = "是否立即续费?";
            } else {
                hint = "是否开通会员";
            }
            OpenVipDialog dialog = this.openVipDialog;
            if (dialog != null) {
                // Texts are set after show on every click, so the prompt matches the user's
                // current VIP status each time.
                dialog.show();
                TextQuadBinding dialogBinding = (TextQuadBinding) dialog.binding;
                TextView contentView = dialogBinding != null ? dialogBinding.textSecond : null;
                if (contentView != null) {
                    contentView.setText(hint);
                }
                dialogBinding = (TextQuadBinding) dialog.binding;
                TextView titleView = dialogBinding != null ? dialogBinding.textFourth : null;
                if (titleView != null) {
                    titleView.setText("提示");
                }
                dialogBinding = (TextQuadBinding) dialog.binding;
                if (dialogBinding != null) {
                    confirmView = dialogBinding.textThird;
                }
                if (confirmView != null) {
                    confirmView.setText("确认");
                }
            }
        }
    }

    @Override
    public ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(2131492951, null, false);
        // i always holds the id of the view being looked up, so when a check fails it names the
        // first missing view.
        int i = 2131296323;
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(2131296323);
        if (frameLayout != null) {
            i = 2131296536;
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(2131296536);
            if (relativeLayout != null) {
                i = 2131296545;
                TextView textView = (TextView) inflate.findViewById(2131296545);
                if (textView != null) {
                    i = 2131296546;
                    TextView textView2 = (TextView) inflate.findViewById(2131296546);
                    if (textView2 != null) {
                        i = 2131296563;
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(2131296563);
                        if (constraintLayout != null) {
                            i = 2131296795;
                            ImageView imageView = (ImageView) inflate.findViewById(2131296795);
                            if (imageView != null) {
                                i = 2131296796;
                                ImageView imageView2 = (ImageView) inflate.findViewById(2131296796);
                                if (imageView2 != null) {
                                    i = 2131296812;
                                    GlideLoadImgView glideLoadImgView = (GlideLoadImgView) inflate.findViewById(2131296812);
                                    if (glideLoadImgView != null) {
                                        i = 2131296814;
                                        ImageView imageView3 = (ImageView) inflate.findViewById(2131296814);
                                        if (imageView3 != null) {
                                            i = 2131297069;
                                            TextView textView3 = (TextView) inflate.findViewById(2131297069);
                                            if (textView3 != null) {
                                                i = 2131297127;
                                                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(2131297127);
                                                if (recyclerView != null) {
                                                    i = 2131297212;
                                                    TextView textView4 = (TextView) inflate.findViewById(2131297212);
                                                    if (textView4 != null) {
                                                        i = 2131297264;
                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate.findViewById(2131297264);
                                                        if (constraintLayout2 != null) {
                                                            i = 2131297515;
                                                            TextView textView5 = (TextView) inflate.findViewById(2131297515);
                                                            if (textView5 != null) {
                                                                i = 2131297592;
                                                                TextView textView6 = (TextView) inflate.findViewById(2131297592);
                                                                if (textView6 != null) {
                                                                    i = 2131297593;
                                                                    TextView textView7 = (TextView) inflate.findViewById(2131297593);
                                                                    if (textView7 != null) {
                                                                        i = 2131297594;
                                                                        TextView textView8 = (TextView) inflate.findViewById(2131297594);
                                                                        if (textView8 != null) {
                                                                            i = 2131297614;
                                                                            TextView textView9 = (TextView) inflate.findViewById(2131297614);
                                                                            if (textView9 != null) {
                                                                                i = 2131297753;
                                                                                View findViewById = inflate.findViewById(2131297753);
                                                                                if (findViewById != null) {
                                                                                    i = 2131297754;
                                                                                    View findViewById2 = inflate.findViewById(2131297754);
                                                                                    if (findViewById2 != null) {
                                                                                        i = 2131297767;
                                                                                        RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(2131297767);
                                                                                        if (recyclerView2 != null) {
                                                                                            i = 2131297768;
                                                                                            TextView textView10 = (TextView) inflate.findViewById(2131297768);
                                                                                            if (textView10 != null) {
                                                                                                // The root view is cast to NestedScrollView, so the
                                                                                                // layout's root must be of that type or this cast
                                                                                                // throws.
                                                                                                return new ContentDetailBinding((NestedScrollView) inflate, frameLayout, relativeLayout, textView, textView2, constraintLayout, imageView, imageView2, glideLoadImgView, imageView3, textView3, recyclerView, textView4, constraintLayout2, textView5, textView6, textView7, textView8, textView9, findViewById, findViewById2, recyclerView2, textView10);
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
        // Reached only when a required view was not found; the resource name of id i identifies
        // which one.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Empties the cache so that later lookups search the current view hierarchy again.
        findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> cache = this.findViewCache;
        View view = cache.get(i);
        // A null result is not cached, so a missing view is searched for again on every call.
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                cache.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
