/*
 * Drives the steps a user goes through before chatting, adding a friend or viewing contact
 * details: server checks, membership and registration gates, payment dialogs, and finally the
 * action itself. authChat and unlockMedia send requests and branch on the reply's result and skip
 * codes. A granted action goes to dispatchAction, which opens the chat screen, the friend-request
 * dialog or the contact dialog, or hands any other mode to the PaymentCallback. The dialogs built
 * in the constructor receive this presenter, and the interface methods at the end route their
 * outcomes back into authChat, unlockMedia and dispatchAction. sessionId and targetId are shared
 * state: each request writes them and later replies read them.
 */
package app.user.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.auth.AuthChatMode;
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode;
import com.braravel.potato.mvp.mode.user.coin.CoinVipBean;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.ui.activity.login.RegStep3Act;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.analytics.AnalyticsConfig;

import java.io.Serializable;
import java.util.HashMap;

import app.base.BaseApplication;
import app.base.web.callback.LoadingView;
import app.dialog.ContactDialog;
import app.dialog.SendMessageDialog;
import app.dialog.vip2.CoinRechargeDialog;
import app.dialog.vip2.PayConfirmDialog;
import app.dialog.vip2.UnlockSelectDialog;
import app.dialog.vip2.VerifyTipDialog;
import app.helper.ChatHelper;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.pay.result.VipPayments;
import app.ui.binding.ContactDialogBinding;
import app.ui.callback.coin.vip.VipPayCallback;
import app.ui.callback.payment.PaymentCallback;
import app.ui.callback.user.PayOrderCallback;
import app.ui.callback.user.PayResultCallback;
import app.ui.callback.user.RecordCallback;
import app.ui.observer.BaseActivity;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class MediaActionPresenter implements VipPayCallback, PayResultCallback, PayOrderCallback, RecordCallback {
    /**
     * AuthIssueCallback also reads this field when it dispatches or opens the payment
     * confirmation. Whichever request wrote it last decides the session used.
     */
    public String sessionId;
    public final Activity activity;
    public final LoadingView listener;
    public final PaymentCallback callback;
    /**
     * Written by authChat and unlockMedia. No method in this class reads it back.
     */
    public Long targetId;
    /**
     * These dialog fields are not final. Each use checks for null first, so setting one to null
     * turns that step into a no-op.
     */
    public PayConfirmDialog chatHelper;
    public VerifyTipDialog serviceHelper;
    public UnlockSelectDialog priceHelper;
    public CoinRechargeDialog dialogHelper;
    public SendMessageDialog addFriendDialog;
    public ContactDialog contactDialog;

    /**
     * Asks the server whether the current user may perform payEnumMode on target l, sending i as
     * the confirm flag. The reply is handled like AuthIssueCallback, except that the captured obj,
     * l and str are passed on instead of owner fields.
     */
    public void authChat(PayEnumMode payEnumMode, int i, Long l, String str, Object obj) {
        HashMap<String, String> hashMap = new HashMap<>();
        // String.valueOf on a null Long sends the text "null" as the targetId value.
        hashMap.put("targetId", String.valueOf(l));
        hashMap.put("confirm", String.valueOf(i));
        this.targetId = l;
        // These fields are overwritten before the request. The CHAT branch of dispatchAction
        // reads the field, not its argument.
        this.sessionId = str;

        ApiClient.instance.get("https://api.example/app/userOperation/authChatV200",
                hashMap, new BaseHttpCallback<AuthChatMode>(null, 0, null, 7) {
                    @Override
                    public void onSuccessData(AuthChatMode respData, int id) {
                        AuthChatMode authChatMode = (AuthChatMode) respData;
                        // A null reply shows an error message.
                        if (authChatMode == null)
                            showToast("数据异常");
                        else {
                            Integer result = authChatMode.getResult();
                            // Granting and the skip branches below are independent: result 1 with
                            // skip 0 both dispatches and shows the hint. A null result counts as
                            // not granted.
                            if (result != null && result.intValue() == 1)
                                MediaActionPresenter.this.dispatchAction(payEnumMode, obj, l, str);
                            // Skip 0 shows the hint, 1 or 2 open the verification tip, 3 opens the
                            // unlock selector at index 0 with obj, and any other value opens the
                            // payment confirmation.
                            if (authChatMode.getSkip() == 0) {
                                Context context = BaseApplication.appContext;
                                String hint = authChatMode.getHint();
                                if (context != null && !TextUtils.isEmpty(hint))
                                    AppHelpers.postContextTask(context, hint, 0, new Handler(Looper.getMainLooper()));
                            } else if (authChatMode.getSkip() != 1 && authChatMode.getSkip() != 2) {
                                if (authChatMode.getSkip() == 3) {
                                    UnlockSelectDialog unlockSelectDialog = MediaActionPresenter.this.priceHelper;
                                    if (unlockSelectDialog != null) {
                                        unlockSelectDialog.showUnlock(l, payEnumMode, authChatMode.getHint(), obj, true, 0);
                                    }
                                } else {
                                    PayConfirmDialog payConfirmDialog = MediaActionPresenter.this.chatHelper;
                                    if (payConfirmDialog != null) {
                                        payConfirmDialog.showPayConfirm(payEnumMode, l, str, authChatMode.getHint(), obj);
                                    }
                                }
                            } else {
                                VerifyTipDialog verifyTipDialog = MediaActionPresenter.this.serviceHelper;
                                if (verifyTipDialog != null) {
                                    verifyTipDialog.showTip(authChatMode.getSkip(), payEnumMode);
                                }
                            }
                        }
                    }

                    @Override
                    public void showToast(String str) {
                        // Errors of this request are shown by the default handler.
                        super.showToast(str);
                    }
                });
    }

    /**
     * Performs a granted action. CHAT uses only the sessionId field and the activity. ADDFRIEND
     * uses l and str. LOOKACCOUNT uses obj. Every other mode is forwarded to the PaymentCallback
     * together with obj.
     */
    public final void dispatchAction(PayEnumMode payEnumMode, Object obj, Long l, String str) {
        if (payEnumMode == PayEnumMode.CHAT) {
            Context context = this.activity;
            String sessionId = this.sessionId;
            SessionTypeEnum sessionType = SessionTypeEnum.P2P;
            if (sessionId != null) {
                Intent intent = new Intent(context, ChatAct.class);
                // The id is lowercased before launch, so a session id such as "AbC12" opens the
                // chat screen as "abc12". A null activity means nothing is started.
                String lowerCase = sessionId.toLowerCase();
                intent.putExtra("sessionID", lowerCase);
                intent.putExtra("sessionType", sessionType);
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        } else if (payEnumMode == PayEnumMode.ADDFRIEND) {
            SendMessageDialog sendMessageDialog = this.addFriendDialog;
            if (sendMessageDialog != null) {
                // Unboxing requires l to be non-null here; a null Long throws
                // NullPointerException.
                long userId = l;
                sendMessageDialog.show();
                sendMessageDialog.userId = userId;
                sendMessageDialog.message = str;
            }
        } else if (payEnumMode == PayEnumMode.LOOKACCOUNT) {
            // An obj that is not a QueryUserMode, including null, leaves the contact dialog
            // closed.
            if (payEnumMode == PayEnumMode.LOOKACCOUNT && obj != null && (obj instanceof QueryUserMode)) {
                ContactDialog contactDialog = this.contactDialog;
                if (contactDialog != null) {
                    QueryUserMode queryUserMode = (QueryUserMode) obj;
                    contactDialog.show();
                    int contactWay = queryUserMode.getContactWay();
                    // contactWay is stored as the dialog's type and selects the icon, label and
                    // action icon set below. Every binding access is null-checked, so a dialog
                    // without a binding still shows, just without that content.
                    contactDialog.type = contactWay;
                    // 1: WeChat, 2: QQ, anything else: phone number
                    if (contactWay == 1) {
                        ContactDialogBinding contactDialogBinding = (ContactDialogBinding) contactDialog.binding;
                        if (contactDialogBinding != null && contactDialogBinding.typeIcon != null) {
                            contactDialogBinding.typeIcon.setImageResource(2131624121);
                        }
                        ContactDialogBinding contactDialogBinding2 = (ContactDialogBinding) contactDialog.binding;
                        TextView typeLabel = contactDialogBinding2 != null ? contactDialogBinding2.typeLabel : null;
                        if (typeLabel != null) {
                            typeLabel.setText("TA的微信账号");
                        }
                        ContactDialogBinding contactDialogBinding3 = (ContactDialogBinding) contactDialog.binding;
                        if (contactDialogBinding3 != null && contactDialogBinding3.actionIcon != null) {
                            contactDialogBinding3.actionIcon.setImageResource(2131624326);
                        }
                    } else if (contactWay != 2) {
                        ContactDialogBinding contactDialogBinding4 = (ContactDialogBinding) contactDialog.binding;
                        if (contactDialogBinding4 != null && contactDialogBinding4.typeIcon != null) {
                            contactDialogBinding4.typeIcon.setImageResource(2131624119);
                        }
                        ContactDialogBinding contactDialogBinding5 = (ContactDialogBinding) contactDialog.binding;
                        TextView typeLabel = contactDialogBinding5 != null ? contactDialogBinding5.typeLabel : null;
                        if (typeLabel != null) {
                            typeLabel.setText("TA的电话号码");
                        }
                        ContactDialogBinding contactDialogBinding6 = (ContactDialogBinding) contactDialog.binding;
                        if (contactDialogBinding6 != null && contactDialogBinding6.actionIcon != null) {
                            contactDialogBinding6.actionIcon.setImageResource(2131624324);
                        }
                    } else {
                        ContactDialogBinding contactDialogBinding7 = (ContactDialogBinding) contactDialog.binding;
                        if (contactDialogBinding7 != null && contactDialogBinding7.typeIcon != null) {
                            contactDialogBinding7.typeIcon.setImageResource(2131624120);
                        }
                        ContactDialogBinding contactDialogBinding8 = (ContactDialogBinding) contactDialog.binding;
                        TextView typeLabel = contactDialogBinding8 != null ? contactDialogBinding8.typeLabel : null;
                        if (typeLabel != null) {
                            typeLabel.setText("TA的QQ账号");
                        }
                        ContactDialogBinding contactDialogBinding9 = (ContactDialogBinding) contactDialog.binding;
                        if (contactDialogBinding9 != null && contactDialogBinding9.actionIcon != null) {
                            contactDialogBinding9.actionIcon.setImageResource(2131624325);
                        }
                    }
                    // Runs for all three contact kinds and fills the detail text from the user
                    // record.
                    ContactDialogBinding contactDialogBinding10 = (ContactDialogBinding) contactDialog.binding;
                    TextView textView = contactDialogBinding10 != null ? contactDialogBinding10.detailText : null;
                    if (textView != null) {
                        textView.setText(queryUserMode.getContactDetail());
                    }
                }
            }
        } else {
            // A null callback drops every other mode.
            PaymentCallback paymentCallback = this.callback;
            if (paymentCallback != null) {
                paymentCallback.onPayModeSelected(payEnumMode, obj);
            }
        }
    }

    /**
     * A logged-in user whose vip value is exactly 1 goes straight to unlockMedia with confirm i
     * and no extra data. Anyone else, including a missing user or a null vip, gets an unlock
     * selector, and the choice made there calls unlockMedia with the chosen index and data; i is
     * not used on that path.
     */
    public final void checkVipAndUnlock(PayEnumMode payEnumMode, int i, long j, String str, Object obj) {
        UserBean loginUser = UserUtils.Companion
                .getUserUtils(activity).getLoginUser();
        boolean z = true;
        Integer vip;
        // z stays true only when vip equals 1. For example, vip 2, a null vip or no login user
        // sets it false.
        if (loginUser == null || (vip = loginUser.getVip()) == null || vip.intValue() != 1) {
            z = false;
        }
        if (z) {
            unlockMedia(j, i, payEnumMode, str, null);
            return;
        }
        // This selector is a new instance, not priceHelper. Its callback ignores the targetId,
        // mode and useCoin it receives and uses j and payEnumMode from this call instead.
        UnlockSelectDialog unlockSelectDialog = new UnlockSelectDialog(this.activity, new PayOrderCallback() {
            @Override
            public void onPayOrder(Long targetId, PayEnumMode mode, Object data, int index, boolean useCoin,
                                   Object dialog) {
                MediaActionPresenter.this.unlockMedia(j, index, payEnumMode, str, data);
            }
        });
        unlockSelectDialog.showUnlock(j, payEnumMode, str, null, true, 0);
    }

    /**
     * The login user is looked up through the presenter's activity field, while the registration
     * screen is started from the activity argument, which shadows that field.
     */
    public final void checkRegisterAndAct(BaseActivity activity, ActivationTypeEnumMode activationTypeEnumMode,
                                          PayEnumMode payEnumMode, int i, Long l, String str, Object obj) {
        UserBean loginUser = UserUtils.Companion
                .getUserUtils(this.activity).getLoginUser();
        // True when the analytics channel equals any of the three listed names. The channel is
        // read once per comparison.
        boolean reviewChannel = Intrinsics.areEqual(AnalyticsConfig.getChannel(BaseApplication.appContext), "oppo")
                || Intrinsics.areEqual(AnalyticsConfig.getChannel(BaseApplication.appContext), "vivo")
                || Intrinsics.areEqual(AnalyticsConfig.getChannel(BaseApplication.appContext), "qh360");
        // Outside these channels, male users who have not paid the registration go to the payment step first.
        if (!reviewChannel && loginUser != null && loginUser.getSex() != null && loginUser.getSex().intValue() == 1
                && (loginUser.getRegisterPay() == null || loginUser.getRegisterPay().intValue() != 1)) {
            // For example, sex 1 with registerPay null or 0 on an unlisted channel opens
            // RegStep3Act with a null data extra and the activation type. registerPay 1, any other
            // sex, no login user or a listed channel falls through to authChat.
            Intent intent = new Intent(activity, RegStep3Act.class);
            intent.putExtra("data", (Serializable) null);
            intent.putExtra("TYPE", activationTypeEnumMode);
            activity.startActivity(intent);
        } else {
            authChat(payEnumMode, i, l, str, obj);
        }
    }

    /**
     * Sends the unlock request with id, confirm and type, all as strings. j and str are recorded
     * in the shared fields before sending, and the reply decides whether to dispatch, show a
     * message or reopen a dialog.
     */
    public final void unlockMedia(long j, int i, PayEnumMode payEnumMode, String str, Object obj) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put((String) "id", (Object) String.valueOf(j));
        jSONObject.put((String) "confirm", (Object) String.valueOf(i));
        // A null payEnumMode makes type the text "null", because String.valueOf receives a null
        // Integer.
        jSONObject.put((String) "type", (Object) String.valueOf(payEnumMode != null ? Integer.valueOf(payEnumMode.getValue()) : null));
        this.targetId = Long.valueOf(j);
        this.sessionId = str;
        ApiClient.instance.put("https://api.example/app/priceVip/unlockMedia",
                jSONObject, new BaseHttpCallback<CoinVipBean>(null, 0, null, 7) {
                    @Override
                    public void onSuccessData(CoinVipBean respData, int id) {
                        CoinVipBean coinVipBean = (CoinVipBean) respData;
                        // The reply's id argument is stored as the bean's type before the result
                        // is examined.
                        if (coinVipBean != null)
                            coinVipBean.setType(id);
                        // Result 3 loads prices into the coin recharge dialog, or shows an error
                        // if they are absent. Result 1 dispatches, 0 shows the server hint, 2
                        // opens the unlock selector at index 1 with str, and 4 opens it at index 0
                        // with the server hint. A null reply or any other code does nothing.
                        if (coinVipBean != null && coinVipBean.getResult() == 3) {
                            if (coinVipBean.getPricesVO() != null) {
                                MediaActionPresenter.this.onVipLoaded(coinVipBean.getPricesVO());
                            } else
                                showToast("数据异常");
                        } else if (coinVipBean != null && coinVipBean.getResult() == 1) {
                            MediaActionPresenter.this.dispatchAction(payEnumMode, obj, j, str);
                        } else if (coinVipBean != null && coinVipBean.getResult() == 0) {
                            showToast(coinVipBean.getHint());
                        } else if (coinVipBean != null && coinVipBean.getResult() == 2) {
                            UnlockSelectDialog unlockSelectDialog = MediaActionPresenter.this.priceHelper;
                            if (unlockSelectDialog != null) {
                                unlockSelectDialog.showUnlock(j, payEnumMode, str, obj, true, 1);
                            }
                        } else if (coinVipBean != null && coinVipBean.getResult() == 4) {
                            UnlockSelectDialog unlockSelectDialog = MediaActionPresenter.this.priceHelper;
                            if (unlockSelectDialog != null) {
                                unlockSelectDialog.showUnlock(j, payEnumMode, coinVipBean.getHint(), obj, true, 0);
                            }
                        }
                    }
                });
    }

    /**
     * Hands the order to VipPayments with this presenter as callback. The loading listener is
     * passed only when z is true, and obj2 is converted to text, so a null obj2 becomes "null".
     */
    @Override
    public void onPayOrder(Long l, PayEnumMode payEnumMode, Object obj, int i, boolean z, Object obj2) {
        VipPayments.unlockMedia(this.activity, l, payEnumMode, obj, i, this, z ? this.listener : null, String.valueOf(obj2), null);
    }

    /**
     * After a payment result, the authorization check runs again with the same arguments, so the
     * server reply decides whether the action now goes ahead.
     */
    @Override
    public void onPayResult(PayEnumMode payEnumMode, int i, Long l, String str, Object obj) {
        authChat(payEnumMode, i, l, str, obj);
    }

    /**
     * Also reached from unlockMedia when the result is 3 and prices are present.
     */
    @Override
    public void onVipLoaded(CoinVipBean coinVipBean) {
        CoinRechargeDialog coinRechargeDialog = this.dialogHelper;
        if (coinRechargeDialog != null) {
            coinRechargeDialog.bindCoinVip(coinVipBean);
        }
    }

    /**
     * Reopens priceHelper at index 1, passing sessionId in the position where other calls pass str
     * or the server hint.
     */
    @Override
    public void onVipPayStart(Long targetId, PayEnumMode mode, Object data, String sessionId) {
        UnlockSelectDialog unlockSelectDialog = priceHelper;
        if (unlockSelectDialog != null) {
            unlockSelectDialog.showUnlock(targetId, mode, sessionId, data, true, 1);
        }
    }

    /**
     * Unlike onPayResult, this dispatches directly without another server check.
     */
    @Override
    public void onVipPayResult(PayEnumMode payEnumMode, Object obj, Long l, String str) {
        dispatchAction(payEnumMode, obj, l, str);
    }

    @Override
    public void onRecordSaved(long targetId, String sessionId, String content) {
        // Uses the targetId parameter; content is not sent.
        ChatHelper.addFriend(targetId, true, sessionId, this.listener, null);
    }

    /**
     * All six dialogs are built at once from the same activity. The payment confirmation, unlock
     * selector and message dialogs receive this presenter. targetId must hold 0 from the start so
     * it is never null.
     */
    public MediaActionPresenter(Activity activity, LoadingView listener, PaymentCallback callback) {
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
        // Starts at 0, not null.
        this.targetId = 0L;
        this.chatHelper = new PayConfirmDialog(activity, this);
        this.serviceHelper = new VerifyTipDialog(activity);
        this.priceHelper = new UnlockSelectDialog(activity, this);
        this.dialogHelper = new CoinRechargeDialog(activity, listener, null, 4);
        this.addFriendDialog = new SendMessageDialog(activity, this);
        this.contactDialog = new ContactDialog(activity);
    }

    public MediaActionPresenter(Activity activity, LoadingView listener, PaymentCallback callback, int mask) {
        // The callback argument is passed on. The mask has no effect.
        this(activity, listener, callback);
        int unusedMask = mask & 4;
    }
}
