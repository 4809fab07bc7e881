/*
 * Shows a bottom-anchored, full-width panel with the logged-in user's avatar and name and a
 * horizontal list of VIP prices fetched from the server. The price response arrives in
 * onVipPricesLoaded, which fills the adapter and selects the first card. Card taps move that
 * selection. The buy and ok buttons read an attach entry from message, and handleTypeClick routes
 * on its type to opening VIP, unlocking chat VIP, or the verification and status screens. A pay
 * start calls VipPayments.unlockMedia, and any pay result dismisses the dialog.
 */
package app.dialog.vip;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.im.MessagecallbackExt;
import com.braravel.potato.mvp.mode.user.coin.CoinVipBean;
import com.braravel.potato.mvp.mode.user.vip.PricesListBean;
import com.braravel.potato.mvp.mode.user.vip.PricesVipMode;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.braravel.potato.ui.activity.face.FaceStep1Act;
import com.braravel.potato.ui.activity.user.VipAct;
import com.braravel.potato.ui.activity.user.YanIndexAct;
import com.braravel.potato.ui.activity.user.YanStatusAct;

import java.util.Collection;

import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemClickListener;
import app.adapter.manager.DataController;
import app.base.BaseApplication;
import app.dialog.BindingDialog;
import app.dialog.vip2.CoinRechargeDialog;
import app.helper.ChatHelper;
import app.net.ApiClient;
import app.pay.result.PricesVipCallback;
import app.pay.result.VipPayments;
import app.ui.DensityUtils;
import app.ui.adapter.VipPriceAdapter;
import app.ui.binding.ListPanelBinding;
import app.ui.callback.coin.vip.VipPayCallback;
import app.ui.callback.coin.vip.VipPricesCallback;
import app.ui.observer.BaseActivity;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VipPayDialog extends BindingDialog<ListPanelBinding> implements ItemClickListener<PricesListBean>, VipPricesCallback, View.OnClickListener, VipPayCallback {
    /**
     * Source of the attach entries whose type decides what the buy and ok buttons do;
     * isAttachEmpty guards each read.
     */
    public MessagecallbackExt message;
    public final VipPriceAdapter pricesAdapter;
    public CoinRechargeDialog payDialog;
    public final Activity activity;
    public final DialogInterface.OnCancelListener cancelListener;
    /**
     * Passed unchanged to every VipPayments.unlockMedia call; nothing in this class assigns it.
     */
    public String payParam;

    public VipPayDialog(Activity act, DialogInterface.OnCancelListener cancelListener, int defaultsMask) {
        super(act);
        this.activity = act;
        // The passed cancel listener is not used; the dialog always gets none.
        this.cancelListener = null;
        this.pricesAdapter = new VipPriceAdapter();
    }


    @Override
    public void initViews() {
        ListPanelBinding detailViewBinding=binding;
        RecyclerView v= detailViewBinding!=null?detailViewBinding.listRecycler: null;
        if(v!=null) {
            // Lays the price cards out in a single horizontal row.
            v.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        ListPanelBinding detailViewBinding2=binding;
        RecyclerView v2= detailViewBinding2!=null?detailViewBinding2.listRecycler: null;
        if(v2!=null) {
            v2.setAdapter(pricesAdapter);
        }
        Space head = new Space(getContext());
        Space tail = new Space(getContext());
        Context context=getContext();
        // Spacer width is 20dp converted to pixels and rounded: at density 3.0, 20 × 3.0 + 0.5 =
        // 60.5, cast to 60. It stays 0 when there is no context.
        int w=0;
        if(context!=null) {
            w=(int) (20.0f * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        pricesAdapter.itemClickListener = this;
        // Fixed-width spacers before and after the cards pad both ends of the row; a height of -2
        // means wrap content.
        pricesAdapter.dataController.addView(head, true, new RecyclerView.LayoutParams(w, -2));
        pricesAdapter.dataController.addView(tail, false, new RecyclerView.LayoutParams(w, -2));
        // The response comes back asynchronously through PricesVipCallback, which calls
        // onVipPricesLoaded on this dialog.
        ApiClient.instance.get("https://image.example/app/priceVip/getPricesVip", null, new PricesVipCallback(this));
        ListPanelBinding detailViewBinding3=binding;
        TextView v3= detailViewBinding3!=null? detailViewBinding3.buttonText : null;
        if(v3!=null) {
            AppUtils.setSafeClickListener(v3, this);
        }
        ListPanelBinding detailViewBinding4=binding;
        TextView v4= detailViewBinding4!=null?detailViewBinding4.valueText: null;
        if(v4!=null) {
            AppUtils.setSafeClickListener(v4, this);
        }
        if(payDialog!=null) {
            payDialog.setOnCancelListener(cancelListener);
        }
        // A new recharge dialog replaces any earlier one each time views are initialised, and
        // onVipLoaded fills it later. The activity must be a BaseActivity, otherwise this cast
        // throws ClassCastException.
        payDialog = new CoinRechargeDialog(activity, (BaseActivity) activity, cancelListener);
        UserBean userBean=UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
        String headImg=userBean!=null?userBean.getHeadimg():null;
        ListPanelBinding detailViewBinding5=binding;
        ImageView v5= detailViewBinding5!=null? detailViewBinding5.iconImage : null;
        // Loads the avatar with corners rounded to 2dp; a null user gives a null image URL.
        ChatHelper.loadAvatarWithRadius(headImg,v5, DensityUtils.dpToPx(BaseApplication.appContext,2.0f),0,8);
        ListPanelBinding detailViewBinding6=binding;
        TextView v6= detailViewBinding6!=null?detailViewBinding6.primaryText: null;
        if(v6!=null) {
            v6.setText(userBean != null ? userBean.getName() : null);
        }
        ListPanelBinding detailViewBinding7=binding;
        TextView v7= detailViewBinding7!=null?detailViewBinding7.titleText: null;
        if(v7!=null) {
            AppUtils.setSafeClickListener(v7, this);
        }
    }

    @Override
    public ListPanelBinding createBinding() {
        return ListPanelBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public double getWidthRatio() {
        return 1;
    }

    @Override
    public void onVipPayResult(PayEnumMode cancel, Object attaData, Long vipid, String payType) {
        // Every pay outcome, cancel included, closes this dialog.
        dismiss();
    }

    @Override
    public void onVipPayStart(Long vipid, PayEnumMode type, Object attaData, String payType) {
        Context context1=getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        // Starts the pay flow with a count of 1 and the stored payParam. This dialog is passed as
        // the callback, so the outcome returns to onVipPayResult.
        VipPayments.unlockMedia(context1,vipid, type,attaData,1,this,null,null,payParam);
    }

    @Override
    public void onVipPricesLoaded(final PricesVipMode bean) {
        // A null response or an empty price list leaves the adapter untouched, so the earlier list
        // and selection stay as they were.
        if (bean == null) {
            return;
        }
        Collection<?> pricesList = bean.getPricesList();
        if (pricesList == null || pricesList.isEmpty()) {
            return;
        }
        DataController aData=pricesAdapter.dataController;
        if(aData!=null){
            aData.setList(bean.getPricesList());
        }
        // Preselects the first price so that a type 1 buy has an item even before the user taps a
        // card.
        pricesAdapter.selectPosition(0);
    }

    @Override
    public void onVipLoaded(CoinVipBean vb) {
        if(payDialog!=null){
            payDialog.bindCoinVip(vb);
        }
    }

    @Override
    public void onItemClick(View view, BaseViewHolder<PricesListBean> holder) {
        // The tapped card becomes the selection that handleTypeClick reads back through
        // selectedPosition.
        pricesAdapter.selectPosition(holder.getDataPosition());
    }

    @Override
    public void loadSuc() {

    }

    @Override public void disLoading() {}

    @Override
    public void showError() {

    }


    @Override
    public void showLoading(String txt) {

    }
    @Override
    public void onClick(View v) {
        MessagecallbackExt.Attach at;
        // A null view gives a null id, which ends in the final branch and does nothing.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.btn_buy) {
            if(isAttachEmpty()){return;}
            // With a single attach entry, buy uses that entry; with two or more it uses the
            // second, so three entries resolve to index 1.
            at=message.getAttach().size()==1?message.getAttach().get(0):message.getAttach().get(1);
        } else if (id != null && id == R.id.bt_ok) {
            if(isAttachEmpty()){return;}
            at=message.getAttach().get(0);
        } else {
            if (id != null && id == R.id.vip_button) {
                activity.startActivity(new Intent(getContext(), VipAct.class));
            }
            // Clicks other than buy and ok never reach handleTypeClick; among them only vip_button
            // opens VipAct.
            return;
        }
        handleTypeClick(at.getType());
    }

    public final void handleTypeClick(Integer type) {
        // Type 1 buys the selected price; when no item sits at the selected position, a prompt is
        // posted on the main looper and nothing else happens.
        if (type != null && type == 1) {
            if (pricesAdapter.dataController.getItem(pricesAdapter.selectedPosition) == null) {
                Context context=getContext();
                if(context!=null && !TextUtils.isEmpty("请选择规格")){
                    AppHelpers.postContextTask(context,"请选择规格",0,new Handler(Looper.getMainLooper()));
                }
                return;
            }
            PricesListBean prices=pricesAdapter.dataController.getItem(pricesAdapter.selectedPosition);
            VipPayments.openVip(activity,prices!=null?Long.valueOf(prices.getId()):null,this,this);
        } else if (type != null && type == 2) {
            Context context1=getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "context");
            VipPayments.unlockMedia(context1,null, PayEnumMode.CHATVIP,null,0,this,null,null,payParam);
        } else if (type != null && (type == 3 || type == 4)) {
            if (UserUtils.Companion.getUserUtils(getContext()).isLogin(getContext())) {
                UserBean loginUser = UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
                boolean verified = false;
                if (loginUser != null) {
                    Integer autonym = loginUser.getAutonym();
                    verified = autonym != null && autonym == 1;
                }
                // A user whose autonym is not 1, or who cannot be loaded, is sent to face
                // verification first.
                if (!verified) {
                    activity.startActivity(new Intent(activity, FaceStep1Act.class));
                } else if (activity != null && UserUtils.Companion.getUserUtils(activity).isLogin(activity)) {
                    UserBean user = UserUtils.Companion.getUserUtils(activity).getLoginUser();
                    if (user != null) {
                        Integer excellent = user.getExcellent();
                        // An excellent value of 0 opens YanIndexAct; null or any other value opens
                        // YanStatusAct.
                        activity.startActivity(excellent == null || excellent != 0
                                ? new Intent(activity, YanStatusAct.class) : new Intent(activity, YanIndexAct.class));
                    }
                }
            }
        }
    }


    /**
     * True when there is no message, no attach list or an empty one, so onClick never indexes an
     * empty list.
     */
    public final boolean isAttachEmpty() {
        return message == null ||
                message.getAttach() == null ||
                message.getAttach().isEmpty();
    }
}
