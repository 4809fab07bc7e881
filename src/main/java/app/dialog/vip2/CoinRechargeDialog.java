/*
 * Lets the user pick a coin package and continue to payment. bindCoinVip shows the dialog and
 * fills the banner image, balance title and price list from a CoinVipBean. The coin view gets this
 * dialog as its CoinListCallback, and onCoinListLoaded puts the item's price on the pay text. A
 * click on the pay text hands the coin view's selected item to a CoinPayDialog, which initViews
 * creates with the same activity and LoadingView. An empty selection keeps this dialog open and
 * posts a prompt instead.
 */
package app.dialog.vip2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.MultiTransformation;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.user.coin.CoinListBean;
import com.braravel.potato.mvp.mode.user.coin.CoinVipBean;
import com.braravel.potato.mvp.mode.user.vip.BannerUrlBean;
import com.braravel.potato.view.multi.UnLockNotEnoughCoinView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.base.BaseApplication;
import app.base.web.callback.LoadingView;
import app.dialog.BindingDialog;
import app.dialog.CoinPayDialog;
import app.download.progress.ImageLoader;
import app.ui.binding.UnlockCoinBinding;
import app.ui.callback.payment.CoinListCallback;
import app.util.text.AppHelpers;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CoinRechargeDialog extends BindingDialog implements CoinListCallback, View.OnClickListener {
    /**
     * Host activity, kept so initViews can build the CoinPayDialog.
     */
    public final Activity activity;
    /**
     * Second-step payment dialog. It is null until initViews runs.
     */
    public CoinPayDialog loadingDialog;
    public final LoadingView listener;

    public CoinRechargeDialog(Activity act, LoadingView listener, DialogInterface.OnCancelListener cancelListener, int mask) {
        super(act);
        // act and listener must be non-null; both are passed on to the CoinPayDialog.
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.activity = act;
        this.listener = listener;
    }

    @Override
    public void initViews() {
        UnLockNotEnoughCoinView coinView;
        TextView tvPay;
        // Each run of initViews builds a new CoinPayDialog and replaces any earlier one.
        this.loadingDialog = new CoinPayDialog(this.activity, this.listener);
        Object coinBinding = this.binding;
        if (!(coinBinding == null || (coinView = ((UnlockCoinBinding) coinBinding).coinView) == null)) {
            // The coin view is given this dialog as its listener, typed as a CoinListCallback.
            coinView.setListener(this);
        }
        Object payBinding = this.binding;
        if (payBinding != null && (tvPay = ((UnlockCoinBinding) payBinding).subtitle) != null) {
            // The pay text is the only click target, and it starts payment.
            AppUtils.setSafeClickListener(tvPay, this);
        }
    }

    @Override
    public ViewBinding createBinding() {
        UnlockCoinBinding inflate = UnlockCoinBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public int getGravity() {
        return 80;
    }

    @Override
    public double getWidthRatio() {
        return 1.0d;
    }

    @Override
    public void onCoinListLoaded(CoinListBean coinListBean) {
        // Relabels the pay text with the item's price. For example, money 30 gives 支付（¥30）.
        // Nothing changes without a binding.
        Intrinsics.checkNotNullParameter(coinListBean, "item");
        Object payBinding = this.binding;
        TextView textView = payBinding != null ? ((UnlockCoinBinding) payBinding).subtitle : null;
        if (textView != null) {
            textView.setText(AppHelpers.newBuilderWithString("支付（¥").append(coinListBean.getMoney()).append('）').toString());
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UnLockNotEnoughCoinView coinView;
        UnlockCoinBinding unlockCoinBinding = (UnlockCoinBinding) this.binding;
        // The selection is read from the coin view at click time. A null binding or coin view
        // counts as no selection.
        CoinListBean selectItem = (unlockCoinBinding == null || (coinView = unlockCoinBinding.coinView) == null) ? null : coinView.getSelectItem();
        // With nothing selected, the dialog stays open and a message is posted through a
        // main-looper Handler, so the user can still pick an item.
        if (selectItem == null) {
            Context context = getContext();
            if (context != null && !TextUtils.isEmpty("请选择充值")) {
                AppHelpers.postContextTask(context, "请选择充值", 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }
        // Only a valid selection dismisses this dialog and shows the payment dialog with the item
        // in selectedCoin. If initViews never ran, loadingDialog is null and the selection is
        // dropped.
        dismiss();
        CoinPayDialog payDialog = this.loadingDialog;
        if (payDialog != null) {
            payDialog.show();
            payDialog.selectedCoin = selectItem;
        }
    }

    /**
     * Same setup as the four-argument constructor.
     */
    public CoinRechargeDialog(Activity act, LoadingView listener, DialogInterface.OnCancelListener cancelListener) {
        super(act);
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.activity = act;
        this.listener = listener;
    }

    /**
     * Entry point for filling the dialog. A null bean posts a data-error message and leaves the
     * dialog hidden. Otherwise show() runs first, the binding is read only afterwards, and each
     * view update is skipped if its view is missing.
     */
    public final void bindCoinVip(CoinVipBean coinVipBean) {
        UnLockNotEnoughCoinView coinView;
        if (coinVipBean == null) {
            Context context = getContext();
            if (context != null && !TextUtils.isEmpty("数据异常")) {
                AppHelpers.postContextTask(context, "数据异常", 0, new Handler(Looper.getMainLooper()));
            }
        } else {
            show();
            ArrayList transforms = new ArrayList();
            transforms.add(new CenterCrop());
            Context appContext = BaseApplication.appContext;
            // 6dp corner radius
            transforms.add(new RoundedCornersTransformation(appContext == null ? 0 : (int) ((appContext.getResources().getDisplayMetrics().density * 6.0f) + 0.5f), 0));
            ImageLoader imageLoader = ImageLoader.instance;
            BannerUrlBean bannerUrlBean = coinVipBean.getBannerUrl();
            // A missing banner bean or image yields null, which is passed to the loader together
            // with the bg_no_banner drawable.
            String image = bannerUrlBean == null ? null : bannerUrlBean.getImage();
            Object iconBinding = this.binding;
            ImageView imageView = iconBinding == null ? null : ((UnlockCoinBinding) iconBinding).icon;
            imageLoader.loadImage(image, imageView, imageLoader.createTransformOptions(new MultiTransformation<>(transforms), R.drawable.bg_no_banner, R.drawable.bg_no_banner));
            Object titleBinding = this.binding;
            TextView textView = titleBinding == null ? null : ((UnlockCoinBinding) titleBinding).title;
            if (textView != null) {
                // Balance label. For example, a balance of 120 becomes 币：120.
                textView.setText(AppHelpers.newBuilderWithString("币：").append(coinVipBean.getBalance()).toString());
            }
            Object coinBinding = this.binding;
            if (!(coinBinding == null || (coinView = ((UnlockCoinBinding) coinBinding).coinView) == null)) {
                // The bean's price list fills the coin view that later supplies the selected item.
                coinView.setData(coinVipBean.getPricesList());
            }
        }
    }
}
