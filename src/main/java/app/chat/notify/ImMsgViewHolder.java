/*
 * Renders one chat message row in a list adapter: it picks the sender's or the peer's bubble and
 * shows only the status hints that apply to the message. bind stores the message, hides rows that
 * lack a sender or session, picks the bubble, requests the sender's profile and then calls
 * refreshViews. refreshViews first resets every hint view to GONE, then turns views back on from
 * the send status, the local extension flags, the configured regex lists and, on two distribution
 * channels, a JSON callback extension. The shared status observer is registered only while a
 * message is still sending, and revoke notifications are observed only while the row is attached.
 * Clickable spans from linkifyText and the payment dialog both reach the host activity through the
 * adapter when it is a TeamNotificationAdapter.
 */
package app.chat.notify;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.im.MessagecallbackExt;
import com.braravel.potato.mvp.mode.tool.ResFatherMode;
import com.braravel.potato.ui.activity.WebAct;
import com.braravel.potato.ui.activity.report.ReportAct;
import com.braravel.potato.utils.im.ImUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.umeng.analytics.AnalyticsConfig;
import com.google.gson.Gson;

import app.adapter.base.BaseViewHolder;
import app.base.BaseApplication;
import app.dialog.vip.VipPayDialog;
import app.face.ConfigHolder;
import app.model.chat.ChatMessage;
import app.ui.binding.ListPanelBinding;
import app.user.login.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Abstract base for message rows; subclasses supply the content and bottom layouts through the
 * constructor. It also listens for cancellation of its own payment dialog, so cancelling that
 * dialog closes the host screen.
 */
public abstract class ImMsgViewHolder extends BaseViewHolder<ChatMessage> implements DialogInterface.OnCancelListener {
   /**
    * Message last passed to bind. refreshViews reads this field for its sender and session
    * comparisons, but reads status and extensions from its own argument.
    */
   public IMMessage message;
   /**
    * Kept between binds so a new payment dialog is created only when none exists or the previous
    * one is no longer showing, which stops repeated refreshes from stacking dialogs.
    */
   public VipPayDialog vipPayDialog;
   /*消息状态变化观察者*/
   public final Observer<IMMessage> msgStatusObserver = new SendStatusObserver(this);
   /**
    * Registered while the holder's view is attached to a window, so a closed chat leaves none
    * behind.
    */
   public Observer<RevokeMsgNotification> revokeObserver = new RevokeMessageObserver(this);

   /**
    * Inflates the subclass layouts with attachToRoot false, so each view gets the container's
    * layout parameters without being attached yet, then adds it to its container explicitly. The
    * attach listener ties registration of the revoke observer to the row's window attachment.
    */
   public ImMsgViewHolder(TeamNotificationAdapter adapter, View view, @LayoutRes int contentResId, @LayoutRes int bottomResId) {
      super(adapter, view);
      FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.contentContainer);
      frameLayout.addView(LayoutInflater.from(view.getContext()).inflate(contentResId, frameLayout, false));

      FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.bottomContainer);
      frameLayout2.addView(LayoutInflater.from(view.getContext()).inflate(bottomResId, frameLayout2, false));
      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
         @Override
         public void onViewAttachedToWindow(View v) {
            NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, true);
         }

         @Override
         public void onViewDetachedFromWindow(View v) {
            NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, false);
         }
      });
   }

   /**
    * Entry point for each row. The row is hidden when the message, its sender account or its
    * session id is null, and the self bubble is shown only when the logged-in user's IM id equals
    * the sender account. With no login user and a null sender, both sides are null and
    * Objects.equals treats them as equal, so the self bubble is chosen.
    */
   public void bind(IMMessage data) {
      message = data;
      itemView.setVisibility(message != null && message.getFromAccount() != null && message.getSessionId() != null ? View.VISIBLE : View.GONE);
      //根据是否是自己的MSgId来判断，然后加载不同的布局
      UserBean loginUser = UserUtils.Companion.getUserUtils(itemView.getContext()).getLoginUser();
      if (Objects.equals(loginUser != null ? loginUser.getImUserId() : null, message != null ? message.getFromAccount() : null)) {
         View peerLayout = findView(R.id.llMessagePeer);
         if (peerLayout != null) {
            peerLayout.setVisibility(View.GONE);
         }
         View selfLayout = findView(R.id.llMessageMe);
         if (selfLayout != null) {
            selfLayout.setVisibility(View.VISIBLE);
         }
      } else {
         View peerLayout = findView(R.id.llMessagePeer);
         if (peerLayout != null) {
            peerLayout.setVisibility(View.VISIBLE);
         }
         View selfLayout = findView(R.id.llMessageMe);
         if (selfLayout != null) {
            selfLayout.setVisibility(View.GONE);
         }
      }
      // Starts loading the sender's profile with a ProfileInfoHolder that receives this holder and
      // the message, then rebuilds all status views from the same data.
      ImUtil.loadUserInfo(message != null ? message.getFromAccount() : null, new ProfileInfoHolder(this, message));
      refreshViews(data);
   }

   // type 为 3 时打开举报页，为 4 时打开网页
   public final void linkifyText(int type, String text, TextView textView) {
      // Makes the first case-sensitive occurrence of text inside the TextView's current content a
      // grey clickable span. For example, if the view shows "Done  举报" and text is "  举报", indexOf
      // returns 4 and the span covers offsets 4 to 8. Only types 3 and 4 act on click; any other
      // type gives a span whose click does nothing.
      String toRef = String.valueOf(textView != null ? textView.getText() : null);
      SpannableString ss = new SpannableString(toRef);
      int offset = StringsKt.indexOf(toRef, text, 0, false);
      ss.setSpan(
          new LinkSpan(BaseApplication.appContext) {
             @Override
             public void onClick(View p0) {
                if (type != 3) {
                   if (type == 4) {
                      if (adapter != null && adapter instanceof TeamNotificationAdapter) {
                         Context activity = ((TeamNotificationAdapter) adapter).getActivity();
                         // All whitespace is removed before the prefix check, including the two
                         // leading spaces the caller prepends. The check is case-sensitive, so a
                         // URL whose scheme is in upper case is not opened.
                         String url = new Regex("\\s").replace(text, "");
                         if (StringsKt.startsWith(url, "http", false)) {
                            Intent intent = new Intent(activity, WebAct.class);
                            intent.putExtra("URL", url);
                            intent.putExtra("TITLE", "标题");
                            intent.putExtra("CONTENT", (String) null);
                            if (activity != null) {
                               activity.startActivity(intent);
                            }
                         }
                      }
                   }
                } else {
                   // The report screen is started from the adapter's activity, while the intent
                   // itself is built with the application context held by the span.
                   if (adapter != null && adapter instanceof TeamNotificationAdapter) {
                      Intent intent = new Intent(context, ReportAct.class);
                      ((TeamNotificationAdapter) adapter).getActivity().startActivity(intent);
                   }
                }
             }
          },
          offset,
          offset + text.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      if (textView != null) {
         // LinkMovementMethod routes touch events to the ClickableSpan; without it the span would
         // only be drawn and never clicked.
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         textView.setText(ss);
      }
   }


   /**
    * Rebuilds every status view for one message in order: a full reset to GONE, the bubble choice,
    * the optional callback extension, then the branch for the send status. Every view is
    * null-checked, so a layout that lacks a given hint simply skips it.
    */
   public final void refreshViews(IMMessage msg) {
      TextView onlyOneFailHint = (TextView) findView(R.id.item_chat_only_one_fail_hint);
      //加入黑名单
      TextView blackHint = (TextView) findView(R.id.item_chat_black_hint);
      //双方好友关系冻结
      TextView frozenFriendHint = (TextView) findView(R.id.item_chat_frozen_friend_hint);
      TextView frozenMineHint = (TextView) findView(R.id.item_chat_frozen_mine_hint);
      //不是好友
      TextView notFriendHint = (TextView) findView(R.id.item_chat_not_friend_hint);
      //看对方实名
      TextView notAutonymHint = (TextView) findView(R.id.item_chat_not_autonym_hint);
      //看好友颜值
      TextView notYanHint = (TextView) findView(R.id.item_chat_not_yan_hint);
      //看好友vip
      TextView notVipHint = (TextView) findView(R.id.item_chat_not_vip_hint);
      TextView notCityHint = (TextView) findView(R.id.item_chat_not_city_hint);
      //看好友男性
      TextView notBoyHint = (TextView) findView(R.id.item_chat_not_boy_hint);
      //看好友女性
      TextView notGirlHint = (TextView) findView(R.id.item_chat_not_girl_hint);
      //看好友不是好友次数
      TextView onlyOnceFailHint = (TextView) findView(R.id.item_chat_only_once_fail_hint);

      TextView privateHint = (TextView) findView(R.id.llSendFilterHint);
      View dealHintLayout = findView(R.id.llDealHint);
      View filterHint = findView(R.id.llFilterHint);
      TextView tip = (TextView) findView(R.id.tipMessageItem);
      View selfLayout = findView(R.id.llMessageMe);
      View peerLayout = findView(R.id.llMessagePeer);
      View contentLayout = findView(R.id.contentLayout);
      View imgLayout = findView(R.id.imgLayout);
      View unsendLayout = findView(R.id.llSendIconFail);
      TextView notificationText = (TextView) findView(R.id.chat_notification_text);
      // These Reset references look up the same ids again and are used only for the reset pass
      // below.
      TextView onlyOneFailHintReset = (TextView) findView(R.id.item_chat_only_one_fail_hint);
      //加入黑名单
      TextView blackHintReset = (TextView) findView(R.id.item_chat_black_hint);
      //双方好友关系冻结
      TextView frozenFriendHintReset = (TextView) findView(R.id.item_chat_frozen_friend_hint);
      TextView frozenMineHintReset = (TextView) findView(R.id.item_chat_frozen_mine_hint);
      //不是好友
      TextView notFriendHintReset = (TextView) findView(R.id.item_chat_not_friend_hint);
      //看对方实名
      TextView notAutonymHintReset = (TextView) findView(R.id.item_chat_not_autonym_hint);

      //看好友不是好友次数
      TextView onlyOnceFailHintReset = (TextView) findView(R.id.item_chat_only_once_fail_hint);

      TextView privateHintReset = (TextView) findView(R.id.llSendFilterHint);
      View dealHintLayoutReset = findView(R.id.llDealHint);
      View filterHintReset = findView(R.id.llFilterHint);
      View tipReset = findView(R.id.tipMessageItem);
      View selfLayoutReset = findView(R.id.llMessageMe);
      View peerLayoutReset = findView(R.id.llMessagePeer);
      View contentLayoutReset = findView(R.id.contentLayout);
      View imgLayoutReset = findView(R.id.imgLayout);
      View unsendLayoutReset = findView(R.id.llSendIconFail);

      // Everything starts hidden so a holder reused for another message keeps no hints from the
      // previous one; the branches below then switch on only what applies.
      if (onlyOneFailHintReset != null) {
         onlyOneFailHintReset.setVisibility(View.GONE);
      }
      if (blackHintReset != null) {
         blackHintReset.setVisibility(View.GONE);
      }
      if (frozenFriendHintReset != null) {
         frozenFriendHintReset.setVisibility(View.GONE);
      }
      if (frozenMineHintReset != null) {
         frozenMineHintReset.setVisibility(View.GONE);
      }
      if (notFriendHintReset != null) {
         notFriendHintReset.setVisibility(View.GONE);
      }
      if (notAutonymHintReset != null) {
         notAutonymHintReset.setVisibility(View.GONE);
      }
      if (onlyOnceFailHintReset != null) {
         onlyOnceFailHintReset.setVisibility(View.GONE);
      }
      if (privateHintReset != null) {
         privateHintReset.setVisibility(View.GONE);
      }
      if (filterHintReset != null) {
         filterHintReset.setVisibility(View.GONE);
      }
      if (tipReset != null) {
         tipReset.setVisibility(View.GONE);
      }
      if (dealHintLayoutReset != null) {
         dealHintLayoutReset.setVisibility(View.GONE);
      }
      if (contentLayoutReset != null) {
         contentLayoutReset.setVisibility(View.GONE);
      }
      if (imgLayoutReset != null) {
         imgLayoutReset.setVisibility(View.GONE);
      }
      if (unsendLayoutReset != null) {
         unsendLayoutReset.setVisibility(View.GONE);
      }
      if (notYanHint != null) {
         notYanHint.setVisibility(View.GONE);
      }
      if (notVipHint != null) {
         notVipHint.setVisibility(View.GONE);
      }
      if (notCityHint != null) {
         notCityHint.setVisibility(View.GONE);
      }
      if (notBoyHint != null) {
         notBoyHint.setVisibility(View.GONE);
      }
      if (notGirlHint != null) {
         notGirlHint.setVisibility(View.GONE);
      }
      if (notificationText != null) {
         notificationText.setVisibility(View.GONE);
      }
      // Provisional choice based on session versus sender. The login-user comparison right after
      // it sets both bubbles again, so that comparison decides the final state.
      if (selfLayoutReset != null) {
         selfLayoutReset.setVisibility(!Objects.equals(message != null ? message.getSessionId() : null, message != null ? message.getFromAccount() : null) ? View.VISIBLE : View.GONE);
      }
      if (peerLayoutReset != null) {
         peerLayoutReset.setVisibility(!Objects.equals(message != null ? message.getSessionId() : null, message != null ? message.getFromAccount() : null) ? View.GONE : View.VISIBLE);
      }
      UserBean loginUser = UserUtils.Companion.getUserUtils(itemView.getContext()).getLoginUser();
      // Final bubble choice, using the same rule as bind: the self bubble is shown only when the
      // login user's IM id equals the sender account.
      if (Objects.equals(loginUser != null ? loginUser.getImUserId() : null, message != null ? message.getFromAccount() : null)) {
         View peerLayout2 = findView(R.id.llMessagePeer);
         if (peerLayout2 != null) {
            peerLayout2.setVisibility(View.GONE);
         }
         View selfLayout2 = findView(R.id.llMessageMe);
         if (selfLayout2 != null) {
            selfLayout2.setVisibility(View.VISIBLE);
         }
      } else {
         View peerLayout2 = findView(R.id.llMessagePeer);
         if (peerLayout2 != null) {
            peerLayout2.setVisibility(View.VISIBLE);
         }
         View selfLayout2 = findView(R.id.llMessageMe);
         if (selfLayout2 != null) {
            selfLayout2.setVisibility(View.GONE);
         }
      }

      // 仅 oppo、vivo 渠道处理消息回调扩展
      if ((Objects.equals(AnalyticsConfig.getChannel(BaseApplication.appContext), "oppo") || Objects.equals(AnalyticsConfig.getChannel(BaseApplication.appContext), "vivo")) && !TextUtils.isEmpty(msg != null ? msg.getCallbackExtension() : null)) {
         // Reached only when the analytics channel is one of the two named channels and the
         // message carries a non-empty callback extension. Gson maps the JSON onto
         // MessagecallbackExt, and the type field picks the display. Any type other than 1 to 4
         // leaves the notification text hidden.
         MessagecallbackExt callbackExtension = new Gson().fromJson(msg != null ? msg.getCallbackExtension() : null, MessagecallbackExt.class);
         if (callbackExtension != null) {
            if (notificationText != null) {
               notificationText.setVisibility(View.GONE);
            }
            switch (callbackExtension.getType()) {
               // Type 1 shows the message text from the extension as it is.
               case 1:
                  if (notificationText != null) {
                     notificationText.setVisibility(View.VISIBLE);
                  }
                  if (notificationText != null) {
                     notificationText.setText(callbackExtension.getMsg());
                  }
                  break;
               // Type 2 shows no text and instead opens the VIP payment dialog, but only when the
               // local extension has CHAT_SEND_MSG equal to Boolean.TRUE. A missing local
               // extension map is treated as empty.
               case 2:
                  if (notificationText != null) {
                     notificationText.setVisibility(View.GONE);
                  }

                  Map<String, Object> sendExtension = msg != null ? msg.getLocalExtension() : null;
                  if (Objects.equals((sendExtension == null ? new HashMap<String, Object>() : sendExtension).get("CHAT_SEND_MSG"), Boolean.TRUE)) {
                     if (adapter != null && adapter instanceof TeamNotificationAdapter) {
                        if (vipPayDialog == null || !vipPayDialog.isShowing()) {
                           // The dialog is shown before its attach list is checked, then dismissed
                           // again when that list is null or empty. Only extensions with at least
                           // one attach entry leave it open.
                           vipPayDialog = new VipPayDialog(((TeamNotificationAdapter) adapter).getActivity(), null, 2);
                           vipPayDialog.setOnCancelListener(this);
                           if (vipPayDialog != null) {
                              // The session id becomes the dialog's payParam, and the parsed
                              // extension is stored on the dialog so the binding code below reads
                              // its entries from there.
                              String payParam = msg != null ? msg.getSessionId() : null;
                              vipPayDialog.show();
                              vipPayDialog.message = callbackExtension;
                              vipPayDialog.payParam = payParam;

                              if (callbackExtension.getAttach() != null) {
                                 if (vipPayDialog.message != null && vipPayDialog.message.getAttach() != null && !vipPayDialog.message.getAttach().isEmpty()) {
                                    // With one entry, the value text is hidden and the entry's
                                    // name goes on the button text. With two or more, the first
                                    // name goes on the value text and the second on the button
                                    // text, and later entries are not shown. For example, entries
                                    // A, B and C give value A and button B.
                                    if (vipPayDialog.message != null && vipPayDialog.message.getAttach() != null && vipPayDialog.message.getAttach().size() == 1) {
                                       MessagecallbackExt.Attach attach;
                                       if (vipPayDialog.message != null && vipPayDialog.message.getAttach() != null) {
                                          attach = vipPayDialog.message.getAttach().get(0);
                                       } else {
                                          attach = null;
                                       }

                                       // valueText is the bt_ok button and buttonText the btn_buy button, the two attach slots
                                       ListPanelBinding listPanelBinding = ((ListPanelBinding) (vipPayDialog.binding));
                                       TextView summaryText;
                                       if (listPanelBinding != null) {
                                          summaryText = listPanelBinding.valueText;
                                       } else {
                                          summaryText = null;
                                       }
                                       if (summaryText != null) {
                                          summaryText.setVisibility(View.GONE);
                                       }
                                       TextView titleText;
                                       if (listPanelBinding != null) {
                                          titleText = listPanelBinding.buttonText;
                                       } else {
                                          titleText = null;
                                       }

                                       if (titleText != null) {
                                          titleText.setText(attach != null ? attach.getName() : null);
                                       }

                                    } else if (vipPayDialog.message != null && vipPayDialog.message.getAttach() != null && vipPayDialog.message.getAttach().size() >= 2) {
                                       ListPanelBinding listPanelBinding = ((ListPanelBinding) (vipPayDialog.binding));
                                       TextView summaryText;
                                       if (listPanelBinding != null) {
                                          summaryText = listPanelBinding.valueText;
                                       } else {
                                          summaryText = null;
                                       }
                                       if (summaryText != null) {
                                          summaryText.setText(vipPayDialog.message != null && vipPayDialog.message.getAttach() != null && vipPayDialog.message.getAttach().get(0) != null ? vipPayDialog.message.getAttach().get(0).getName() : null);
                                       }
                                       TextView titleText;
                                       if (listPanelBinding != null) {
                                          titleText = listPanelBinding.buttonText;
                                       } else {
                                          titleText = null;
                                       }

                                       if (titleText != null) {
                                          titleText.setText(vipPayDialog.message != null && vipPayDialog.message.getAttach() != null && vipPayDialog.message.getAttach().get(1) != null ? vipPayDialog.message.getAttach().get(1).getName() : null);
                                       }

                                    }
                                 } else {
                                    vipPayDialog.dismiss();
                                 }
                              } else {
                                 vipPayDialog.dismiss();
                              }
                           }
                        }
                     }
                  }
                  break;
               // Type 3 appends two spaces and the report word, then makes only that suffix
               // clickable, so a tap opens the report screen.
               case 3:
                  if (notificationText != null) {
                     notificationText.setVisibility(View.VISIBLE);
                  }
                  if (notificationText != null) {
                     notificationText.setText(callbackExtension.getMsg() + "  举报");
                  }
                  linkifyText(3, "  举报", notificationText);
                  break;
               // Type 4 shows the first attach entry as title, two spaces and URL, then links the
               // spaced URL; linkifyText strips the spaces before opening the URL in the web
               // screen. An empty or missing attach list leaves the text hidden.
               case 4:
                  List<MessagecallbackExt.Attach> attachList = callbackExtension.getAttach();
                  if (attachList != null && !attachList.isEmpty()) {
                     MessagecallbackExt.Attach attachs = callbackExtension.getAttach().get(0);
                     if (attachs != null) {
                        if (notificationText != null) {
                           notificationText.setVisibility(View.VISIBLE);
                        }
                     }
                     if (notificationText != null) {
                        notificationText.setText(attachs.getTitle() + "  " + attachs.getUrl());
                     }
                     linkifyText(4, new StringBuilder("  ").append(attachs.getUrl()).toString(), notificationText);
                  }
                  break;
            }
         }
      }

      // The send status drives the rest. Sending shows the media or text content, success and fail
      // add hints, and any other status, including null, only stops observing.
      MsgStatusEnum status = msg != null ? msg.getStatus() : null;
      if (status == MsgStatusEnum.sending) {
         // 正在发送中
         if (msg.getAttachment() instanceof ImageAttachment || msg.getAttachment() instanceof VideoAttachment) {
            if (imgLayout != null) {
               imgLayout.setVisibility(View.VISIBLE);
            }
         } else {
            if (contentLayout != null) {
               contentLayout.setVisibility(View.VISIBLE);
            }
         }
         // The shared msgStatusObserver is registered only in this branch; every other branch
         // unregisters it.
         observeStatus(true);
      } else if (status == MsgStatusEnum.success) {
         // 已发送成功
         observeStatus(false);
         // 是否可发送

         final boolean myFriend = NIMClient.getService(FriendService.class).isMyFriend(msg.getSessionId());
         // A user whose onlyReceive is 1 cannot send to non-friends. So onlyReceive 1 with a
         // non-friend session gives canSend false, while a friend session, or onlyReceive null or
         // 0, gives true.
         UserBean appLoginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
         boolean isOnlyReceive = (appLoginUser != null && appLoginUser.getOnlyReceive() != null && appLoginUser.getOnlyReceive() == 1);

         boolean canSend = !(isOnlyReceive && !myFriend);

         UserBean viewLoginUser = UserUtils.Companion.getUserUtils(itemView.getContext()).getLoginUser();
         // A session with the login user's service IM id never shows the private hint or the deal
         // hint.
         boolean isServiceSession = Objects.equals(msg.getSessionId(), viewLoginUser != null ? viewLoginUser.getServiceImId() : null);

         // The private hint appears only in P2P sessions that cannot send and are not the service
         // session; every other case hides it again.
         if (!canSend && !isServiceSession && msg.getSessionType() == SessionTypeEnum.P2P) {
            // 单聊,显示已发出后的私聊提示
            if (privateHint != null) {
               privateHint.setVisibility(View.VISIBLE);
            }
         } else {
            if (privateHint != null) {
               privateHint.setVisibility(View.GONE);
            }
         }

         boolean isAutoAdded = false;
         // Applies to incoming text, where the session id equals the sender account, outside the
         // service session. Pattern.matches needs the whole content to match, so the pattern
         // hello.* matches "hello there" but not "say hello". The first match ends the loop and
         // shows the deal hint. Without a config a new ResFatherMode is used, and a null list
         // means no patterns.
         if (Objects.equals(msg.getSessionId(), msg.getFromAccount()) && msg.getMsgType() == MsgTypeEnum.text && !isServiceSession) {
            List<String> regExList = (ConfigHolder.config != null ? ConfigHolder.config : new ResFatherMode()).getImDealReg();
            if (regExList == null) {
               regExList = new ArrayList<>();
            }
            for (String item : regExList) {
               if (Pattern.matches(item, msg.getContent())) {
                  isAutoAdded = true;
                  break;
               }
            }
            if (isAutoAdded) {
               if (dealHintLayout != null) {
                  dealHintLayout.setVisibility(View.VISIBLE);
               }
            }
         }
         // P2P tip messages hide both bubbles and show the tip row instead. Incoming tips show
         // their own content; the user's own tips show a fixed friend-acceptance notice.
         if (msg.getMsgType() == MsgTypeEnum.tip && msg.getSessionType() == SessionTypeEnum.P2P) {
            if (tip != null) {
               tip.setVisibility(View.VISIBLE);
            }
            if (selfLayout != null) {
               selfLayout.setVisibility(View.GONE);
            }
            if (peerLayout != null) {
               peerLayout.setVisibility(View.GONE);
            }
            if (Objects.equals(msg.getSessionId(), msg.getFromAccount())) {
               if (tip != null) {
                  tip.setText(String.valueOf(msg.getContent()));
               }
            } else {
               if (tip != null) {
                  tip.setText("您已通过Ta的好友申请，跟Ta聊聊吧");

               }
            }

         }
      } else if (status == MsgStatusEnum.fail) {
         // 发送失败,显示发送失败图标
         observeStatus(false);

         // A failed send always shows the failure icon, and at most one reason hint follows it.
         if (unsendLayout != null) {
            unsendLayout.setVisibility(View.VISIBLE);
         }

         // Flags are checked in this fixed order and only the first one equal to Boolean.TRUE is
         // used, so with both CHAT_FRIEND_BLACK and CHAT_NOT_VIP set only the blacklist hint
         // appears. A missing key, or a value such as the string "true", does not count.
         Map<String, Object> localExtension = msg.getLocalExtension();
         if (localExtension == null) {
            localExtension = new HashMap<>();
         }

         if (Objects.equals(localExtension.get("CHAT_FRIEND_BLACK"), Boolean.TRUE)) {
            if (blackHint != null) {
               blackHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_FRIEND_FROZEN_FRIEND"), Boolean.TRUE)) {
            if (frozenFriendHint != null) {
               frozenFriendHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_FRIEND_FROZEN_MINE"), Boolean.TRUE)) {
            if (frozenMineHint != null) {
               frozenMineHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_NOT_FRIEND"), Boolean.TRUE)) {
            if (notFriendHint != null) {
               notFriendHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_NOT_AUTONYME"), Boolean.TRUE)) {
            if (notAutonymHint != null) {
               notAutonymHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_NOT_YAN"), Boolean.TRUE)) {
            if (notYanHint != null) {
               notYanHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_NOT_VIP"), Boolean.TRUE)) {
            if (notVipHint != null) {
               notVipHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_NOT_CITY"), Boolean.TRUE)) {
            if (notCityHint != null) {
               notCityHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_NOT_BOY"), Boolean.TRUE)) {
            if (notBoyHint != null) {
               notBoyHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_NOT_GIRL"), Boolean.TRUE)) {
            if (notGirlHint != null) {
               notGirlHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_NOT_FRIEND_ONLY_ONE_FAIL_HINT"), Boolean.TRUE)) {
            if (onlyOnceFailHint != null) {
               onlyOnceFailHint.setVisibility(View.VISIBLE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_CONTINUITY_HINT"), Boolean.TRUE)) {
            // The continuity flag hides both bubbles without showing any reason hint.
            if (selfLayout != null) {
               selfLayout.setVisibility(View.GONE);
            }
            if (peerLayout != null) {
               peerLayout.setVisibility(View.GONE);
            }
         } else if (Objects.equals(localExtension.get("CHAT_LOCAL_REVOKE"), Boolean.TRUE)) {
            // A locally revoked message shows its content in the one-fail hint view instead of
            // either bubble, and status observation is removed again.
            if (onlyOneFailHint != null) {
               onlyOneFailHint.setVisibility(View.VISIBLE);
            }
            if (selfLayout != null) {
               selfLayout.setVisibility(View.GONE);
            }
            if (peerLayout != null) {
               peerLayout.setVisibility(View.GONE);
            }
            if (onlyOneFailHint != null) {
               onlyOneFailHint.setText(String.valueOf(msg.getContent()));
            }
            observeStatus(false);
         }


         //显示异常提示信息和屏蔽词语
         if (!Objects.equals(msg.getSessionId(), msg.getFromAccount()) && msg.getMsgType() == MsgTypeEnum.text) {
            // Only outgoing text messages, where the session id differs from the sender, are
            // checked against the filter patterns. A whole-content match shows the filter hint; a
            // null pattern list means no check.
            List<String> regExList2 = (ConfigHolder.config != null ? ConfigHolder.config : new ResFatherMode()).getImFilterReg();
            if (regExList2 == null) {
               regExList2 = new ArrayList<>();
            }
            boolean isAutoAdded2 = false;
            for (String item2 : regExList2) {
               if (Pattern.matches(item2, msg.getContent())) {
                  isAutoAdded2 = true;
                  break;
               }
            }
            if (isAutoAdded2) {
               if (filterHint != null) {
                  filterHint.setVisibility(View.VISIBLE);
               }
            }
         }
      } else {
         // Null or any other status adds nothing beyond the reset state and unregisters the status
         // observer.
         observeStatus(false);
      }

   }

   /**
    * Replaces the payload of the adapter item at index. An index outside 0 to count minus 1 is
    * ignored, so with 5 items an index of 5 or -1 changes nothing.
    */
   public final void setMessageAt(int index, IMMessage data) {
      if (index >= 0 && index < adapter.dataController.getCount()) {
         adapter.dataController.datas.get(index).any = data;
      }
   }


   /**
    * Adds the observer when passed true and removes it when passed false, through
    * MsgServiceObserve. refreshViews calls this on each refresh with the value its status branch
    * needs.
    */
   public void observeStatus(boolean observe) {
      NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, observe);
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      // Cancelling the payment dialog opened in refreshViews finishes the whole host activity, not
      // just the dialog.
      if (adapter != null && adapter instanceof TeamNotificationAdapter) {
         ((TeamNotificationAdapter) adapter).getActivity().finish();
      }
   }

   /**
    * Inner, non-static span, so the anonymous subclass in linkifyText can read the holder's
    * adapter; subclasses supply onClick.
    */
   public abstract class LinkSpan extends ClickableSpan {
      public final Context context;

      public LinkSpan(Context context) {
         super();
         this.context = context;
      }

      @Override
      public void updateDrawState(TextPaint ds) {
         // Keeps the default link styling first, then sets the colour to the grey resource and
         // removes the underline.
         super.updateDrawState(ds);
         ds.setColor(ContextCompat.getColor(this.context, R.color.x_999999));
         ds.setUnderlineText(false);
      }
   }
}
