/*
 * Shows five feat rows comparing the logged-in user with a target user whose id comes from the
 * "ID" intent extra. initView sets up the title bar and error view, then calls reLoadData, which
 * requests the comparison with that id as targetUserId. The response arrives in
 * onFeatsComparisonLoaded, which sets action labels from the current user and count lines from the
 * target user. bindSlots must be given the row list binding: it fills static titles and
 * descriptions, and wires clicks on three rows that onClick then routes to other screens. Every
 * row lookup goes through the shared slots field, so no row is touched while it is null.
 */
package app.feats.comparison;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.userother.FeatsComparisonBean;
import com.braravel.potato.ui.activity.face.FaceResultAct;
import com.braravel.potato.ui.activity.face.FaceStep1Act;
import com.braravel.potato.ui.activity.user.VipAct;
import com.braravel.potato.ui.activity.user.YanIndexAct;
import com.braravel.potato.ui.activity.user.YanStatusAct;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.binding.ItemLayoutBinding;
import app.ui.binding.SlotListBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.callback.user.FeatsComparisonCallback;
import app.ui.observer.BaseDualBindingActivity;
import app.net.ApiClient;
import app.dialog.RealNameAuthDialog;
import app.user.login.UserUtils;
import app.util2.AppUtils;
import app.helper.ChatHelper;
import app.model.event.ErrorInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rows map to user fields as bindActionTexts and onFeatsComparisonLoaded read them:
 * includeSlotThird is autonym, includeSlotFifth is excellent, includeSlotSecond is vip,
 * includeSlotFourth is redskins and includeSlotFirst is symbol.
 */
public abstract class FeatsComparisonBaseAct<T extends ViewBinding> extends BaseDualBindingActivity implements FeatsComparisonCallback, View.OnClickListener {
   /**
    * Row list handed to bindSlots. Every method here checks it, and each row inside it, for null
    * before touching a view.
    */
   public SlotListBinding slots;
   /**
    * Holds the dialog from the most recent excellent-row tap by a non-vip user; each such tap
    * creates and shows a new one.
    */
   public RealNameAuthDialog vipDialog;
   /**
    * Lookup cache for _$_findCachedViewById, keyed by view id.
    */
   public Map<Integer, View> cachedViews;
   // value the user/target fields hold when a feat has been obtained
   public final int achievedValue;

   public FeatsComparisonBaseAct() {
      super();
      cachedViews = new LinkedHashMap<>();
      // Null or any value other than 1 counts as not obtained. For example, autonym 0 leaves the
      // autonym row on its go-verify text.
      achievedValue = 1;
   }

   @Override
   public View statusBarView() {
      return getTitleView();
   }

   @Override
   public void initView() {
      super.initView();
      // The null checks let initView run even when no title binding exists; in that case the back
      // view gets null and no title is set.
      ImageTextBinding titleBinding = (ImageTextBinding) this.titleBinding;
      TextView titleText = null;
      setGoBackView(titleBinding != null ? titleBinding.icon : null);
      ImageTextBinding titleBinding1 = (ImageTextBinding) this.titleBinding;
      if (titleBinding1 != null) {
         titleText = titleBinding1.label;
      }

      if (titleText != null) {
         titleText.setText("\u52cb\u7ae0\u8be6\u60c5");
      }

      // The error layout and reset view are set before reLoadData, so they are already in place if
      // the first request fails.
      setErrorLayout(2131493161);
      setResetView(getErrorView());
      reLoadData();
   }

   @Override
   public void reLoadData() {
      super.reLoadData();
      // A missing extra yields 0, so the request is then sent with targetUserId "0".
      long id = getIntent().getLongExtra("ID", 0L);
      HashMap<String, String> params = new HashMap<>();
      params.put("targetUserId", String.valueOf(id));
      // This activity is passed as the FeatsComparisonCallback, which is how
      // onFeatsComparisonLoaded receives the result.
      ApiClient.instance.get("https://image.service.example/app/userFeats/comparison", params, new app.user.action.FeatsComparisonCallback(this));
   }

   @Override
   public void onClick(View view) {
      // bindSlots attaches this listener only to the action texts of the third, fifth and second
      // rows, so the view is matched against those three in turn.
      if (view == null) {
         return;
      }

      SlotListBinding binding = this.slots;
      Integer autonym = null;
      ItemLayoutBinding autonymSlot;
      TextView autonymAction;
      // Each branch re-reads its row's action view from slots. If slots is null, every match fails
      // and the click is ignored.
      if (binding != null && (autonymSlot = binding.includeSlotThird) != null) {
         autonymAction = autonymSlot.nameText;
      } else {
         autonymAction = null;
      }

      // Stays 1 unless the excellent branch finds that the login user's vip is not 1.
      int isVip = 1;
      if (Intrinsics.areEqual(view, autonymAction)) {
         UserUtils.Companion companion = UserUtils.Companion;
         // Autonym row: nothing happens for a logged-out user.
         if (companion.getUserUtils(this).isLogin(this)) {
            UserBean loginUser = companion.getUserUtils(this).getLoginUser();
            if (loginUser != null) {
               autonym = loginUser.getAutonym();
            }

            // autonym 1 opens FaceResultAct; null or any other value, such as 0, opens
            // FaceStep1Act.
            startActivity(autonym == null || autonym.intValue() != 1 ? new Intent(this, FaceStep1Act.class)
                    : new Intent(this, FaceResultAct.class));
         }
      } else {
         SlotListBinding binding1 = this.slots;
         ItemLayoutBinding excellentSlot;
         TextView excellentAction;
         if (binding1 != null && (excellentSlot = binding1.includeSlotFifth) != null) {
            excellentAction = excellentSlot.nameText;
         } else {
            excellentAction = null;
         }

         if (Intrinsics.areEqual(view, excellentAction)) {
            UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
            Integer vip;
            // A null login user, null vip or vip other than 1 counts as non-vip. This check runs
            // before the login check, so a logged-out tap also shows the dialog.
            if (loginUser == null || (vip = loginUser.getVip()) == null || vip.intValue() != 1) {
               isVip = 0;
            }

            if (isVip != 0) {
               UserUtils.Companion companion = UserUtils.Companion;
               if (companion.getUserUtils(this).isLogin(this)) {
                  UserBean loginUser1 = companion.getUserUtils(this).getLoginUser();
                  if (loginUser1 != null) {
                     Integer excellent = loginUser1.getExcellent();
                     // excellent 0 opens YanIndexAct; null or any nonzero value, such as 2, opens
                     // YanStatusAct. Unlike the row labels, this test uses 0 rather than
                     // achievedValue.
                     startActivity(excellent == null || excellent.intValue() != 0
                             ? new Intent(this, YanStatusAct.class) : new Intent(this, YanIndexAct.class));
                  }
               }
            } else {
               (vipDialog = new RealNameAuthDialog(this)).show();
            }
         } else {
            SlotListBinding binding2 = this.slots;
            TextView vipAction = null;
            if (binding2 != null) {
               ItemLayoutBinding vipSlot = binding2.includeSlotSecond;
               if (vipSlot != null) {
                  vipAction = vipSlot.nameText;
               }
            }

            // Vip row opens VipAct only for a logged-in user; otherwise the tap does nothing.
            if (Intrinsics.areEqual(view, vipAction) && UserUtils.Companion.getUserUtils(this).isLogin(this)) {
               startActivity(new Intent(this, VipAct.class));
            }
         }
      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(ErrorInfo event) {
      // EventBus delivers this on the main thread. Only errorCode 8 triggers a reload; other codes
      // are ignored.
      if (event.errorCode == 8) {
         reLoadData();
      }
   }

   /**
    * Must run before data arrives. bindActionTexts and onFeatsComparisonLoaded read this.slots
    * and skip every row while it is null.
    */
   public final void bindSlots(SlotListBinding binding) {
      this.slots = binding;
      ImageView symbolArrow = null;
      // The last argument is the initial action text, which bindActionTexts replaces once data
      // loads. Each call targets its own slot, so the order of these calls does not affect the
      // result.
      bindSectionItem(binding != null ? binding.includeSlotThird : null, "\u771f\u4eba\u8ba4\u8bc1",
              "\u83b7\u5f97\u6761\u4ef6\uff1a\u5b8c\u6210\u6d3b\u4f53\u9762\u5bb9\u5bf9\u6bd4\u8ba4\u8bc1\n\u4eab\u53d7\u7279\u6743\uff1a\u4e0d\u9650\u5236\u4e3b\u52a8\u4e0e\u7528\u6237\u53d1\u8d77\u804a\u5929",
              2131100150, 2131624022, "\u524d\u53bb\u8ba4\u8bc1");
      UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
      int isMale = 1;
      Integer sex;
      // Only sex 1 selects the first title literal. A null login user, null sex or any other value
      // selects the second.
      if (loginUser == null || (sex = loginUser.getSex()) == null || sex.intValue() != 1) {
         isMale = 0;
      }

      ItemLayoutBinding excellentSlot;
      String excellentTitle;
      // Both branches bind includeSlotFifth; only the title differs.
      if (isMale != 0) {
         excellentSlot = binding != null ? binding.includeSlotFifth : null;
         excellentTitle = "\u7537\u795e\u8ba4\u8bc1";
      } else {
         excellentSlot = binding != null ? binding.includeSlotFifth : null;
         excellentTitle = "\u5973\u795e\u8ba4\u8bc1";
      }

      bindSectionItem(excellentSlot, excellentTitle,
              "\u83b7\u5f97\u6761\u4ef6\uff1a\u5b8c\u6210\u4eba\u5de5\u989c\u503c\u5ba1\u6838\n\u4eab\u53d7\u7279\u6743\uff1a\u4e0d\u9650\u5236\u4e3b\u52a8\u4e0e\u7528\u6237\u53d1\u8d77\u804a\u5929\n\u4e3a\u60a8\u5339\u914d\u7528\u6237",
              2131100150, 2131624031, "\u524d\u53bb\u8ba4\u8bc1");
      // All five rows pass the same colour resource for the count line; only the background
      // resource differs per row.
      bindSectionItem(binding != null ? binding.includeSlotSecond : null, "\u571f\u8c46\u4f1a\u5458",
              "\u5f00\u901a\u4f1a\u5458\u5373\u53ef\u83b7\u5f97\u72ec\u4eab\u8eab\u4efd\u6807\u8bc6\n\u4eab\u53d78\u5927\u4f1a\u5458\u7279\u6743",
              2131100150, 2131624028, "\u524d\u53bb\u8ba4\u8bc1");
      bindSectionItem(binding != null ? binding.includeSlotFourth : null, "\u571f\u8c46\u7ea2\u4eba",
              "\u8fde\u7eed\u6d3b\u8dc310\u5929\u4ee5\u4e0a\uff0c\u5e76\u4e14\u4fdd\u6301\u4e0e\u591a\u4eba\n\u4e92\u52a8\uff0c\u65e0\u8fdd\u89c4\uff0c\u65e0\u4e3e\u62a5",
              2131100150, 2131624025, "\u81ea\u52a8\u83b7\u5f97");
      bindSectionItem(binding != null ? binding.includeSlotFirst : null, "\u8eab\u4efd\u8c61\u5f81",
              "\u83b7\u5f97\uff1a\u771f\u4eba\u8ba4\u8bc1\u3001\u989c\u503c\u8ba4\u8bc1\u3001\u571f\u8c46\u7ea2\u4eba\n\u8ba4\u8bc1\u53ca\u5f00\u901a\u571f\u8c46\u4f1a\u5458\u5373\u53ef\u62e5\u6709\u5c0a\u8d35\u8eab\u4efd",
              2131100150, 2131624018, "\u81ea\u52a8\u83b7\u5f97");
      // the two automatically obtained feats have no arrow and no click action
      ItemLayoutBinding redskinsSlot;
      ImageView redskinsArrow;
      // setVisibility(8) is View.GONE, so the hidden arrows also take no layout space.
      if (binding != null && (redskinsSlot = binding.includeSlotFourth) != null) {
         redskinsArrow = redskinsSlot.iconImage;
      } else {
         redskinsArrow = null;
      }

      if (redskinsArrow != null) {
         redskinsArrow.setVisibility(8);
      }

      if (binding != null) {
         ItemLayoutBinding symbolSlot = binding.includeSlotFirst;
         if (symbolSlot != null) {
            symbolArrow = symbolSlot.iconImage;
         }
      }

      if (symbolArrow != null) {
         symbolArrow.setVisibility(8);
      }

      if (binding != null) {
         ItemLayoutBinding redskinsSlot1 = binding.includeSlotFourth;
         if (redskinsSlot1 != null) {
            TextView action = redskinsSlot1.nameText;
            if (action != null) {
               // These two action texts get a colour resource distinct from the one the count
               // lines use.
               action.setTextColor(ContextCompat.getColor(this, 2131100151));
            }
         }
      }

      if (binding != null) {
         ItemLayoutBinding symbolSlot = binding.includeSlotFirst;
         if (symbolSlot != null) {
            TextView action = symbolSlot.nameText;
            if (action != null) {
               action.setTextColor(ContextCompat.getColor(this, 2131100151));
            }
         }
      }

      if (binding != null) {
         ItemLayoutBinding autonymSlot = binding.includeSlotThird;
         if (autonymSlot != null) {
            TextView action = autonymSlot.nameText;
            if (action != null) {
               // setSafeClickListener is given this activity as the listener, so taps on these
               // three rows reach onClick.
               AppUtils.setSafeClickListener(action, this);
            }
         }
      }

      if (binding != null) {
         ItemLayoutBinding excellentSlot1 = binding.includeSlotFifth;
         if (excellentSlot1 != null) {
            TextView action = excellentSlot1.nameText;
            if (action != null) {
               AppUtils.setSafeClickListener(action, this);
            }
         }
      }

      if (binding != null) {
         ItemLayoutBinding vipSlot = binding.includeSlotSecond;
         if (vipSlot != null) {
            TextView action = vipSlot.nameText;
            if (action != null) {
               AppUtils.setSafeClickListener(action, this);
            }
         }
      }
   }

   /**
    * Fills one row: title, description, count-line colour, container background and action text. A
    * null slot or a null child view is skipped, so a row only gets the parts it has.
    */
   public final void bindSectionItem(ItemLayoutBinding slot, String titleText, String descText, int colorRes, int bgRes, String actionText) {
      TextView action = null;
      TextView title;
      if (slot != null) {
         title = slot.titleText;
      } else {
         title = null;
      }

      if (title != null) {
         title.setText(titleText);
      }

      TextView desc;
      if (slot != null) {
         desc = slot.subtitleText;
      } else {
         desc = null;
      }

      if (desc != null) {
         desc.setText(descText);
      }

      if (slot != null) {
         // colorRes tints dateText, which onFeatsComparisonLoaded later fills with a count or the
         // target-obtained text.
         TextView time = slot.dateText;
         if (time != null) {
            time.setTextColor(ContextCompat.getColor(this, colorRes));
         }
      }

      if (slot != null) {
         RelativeLayout badgeIcon = slot.container;
         if (badgeIcon != null) {
            // bgRes is applied as a drawable background on the row container.
            badgeIcon.setBackgroundResource(bgRes);
         }
      }

      if (slot != null) {
         action = slot.nameText;
      }

      if (action != null) {
         action.setText(actionText);
      }
   }

   @Override
   public void onFeatsComparisonLoaded(FeatsComparisonBean data) {
      loadSuc();
      QueryUserMode currUser = data.getCurrUser();
      QueryUserMode targetUser = data.getTargetUser();
      TextView symbolTime = null;
      // If currUser is null, every argument is null and each row shows its not-obtained label.
      bindActionTexts(currUser != null ? currUser.getAutonym() : null, currUser != null ? currUser.getExcellent() : null,
              currUser != null ? Integer.valueOf(currUser.getVip()) : null,
              currUser != null ? currUser.getRedskins() : null,
              currUser != null ? Integer.valueOf(currUser.getSymbol()) : null);
      SlotListBinding binding = this.slots;
      ItemLayoutBinding autonymSlot;
      TextView autonymTime;
      if (binding != null && (autonymSlot = binding.includeSlotThird) != null) {
         autonymTime = autonymSlot.dateText;
      } else {
         autonymTime = null;
      }

      // Default for the symbol row; it is replaced only when the count text is chosen.
      String symbolText = "Ta\u5df2\u83b7\u5f97";
      if (autonymTime != null) {
         Integer autonym = targetUser.getAutonym();
         int achieved = this.achievedValue;
         String text;
         // The count text is shown when the target has not achieved the feat, and always when
         // isSelf() is true. It reads as the prefix, then ChatHelper.formatCount(count), then the
         // suffix.
         if (autonym == null || autonym.intValue() != achieved || isSelf()) {
            StringBuilder builder = new StringBuilder("\u7d2f\u8ba1");
            // The count is formatted as a long. For example, a count of 1234 gives the prefix,
            // then formatCount(1234), then the suffix.
            Number autonymCount = data.getAutonymCount();
            text = builder.append(ChatHelper.formatCount(autonymCount.longValue())).append("\u4eba\u83b7\u5f97").toString();
         } else {
            text = "Ta\u5df2\u83b7\u5f97";
         }

         autonymTime.setText(text);
      }

      SlotListBinding binding1 = this.slots;
      ItemLayoutBinding excellentSlot;
      TextView excellentTime;
      if (binding1 != null && (excellentSlot = binding1.includeSlotFifth) != null) {
         excellentTime = excellentSlot.dateText;
      } else {
         excellentTime = null;
      }

      if (excellentTime != null) {
         Integer excellent = targetUser.getExcellent();
         int achieved = this.achievedValue;
         String text;
         // Same rule as the autonym row: the count text unless the target has excellent 1 and
         // isSelf() is false.
         if (excellent == null || excellent.intValue() != achieved || isSelf()) {
            StringBuilder builder = new StringBuilder("\u7d2f\u8ba1");
            Number excellentCount = data.getExcellentCount();
            text = builder.append(ChatHelper.formatCount(excellentCount.longValue())).append("\u4eba\u83b7\u5f97").toString();
         } else {
            text = "Ta\u5df2\u83b7\u5f97";
         }

         excellentTime.setText(text);
      }

      SlotListBinding binding2 = this.slots;
      ItemLayoutBinding vipSlot;
      TextView vipTime;
      if (binding2 != null && (vipSlot = binding2.includeSlotSecond) != null) {
         vipTime = vipSlot.dateText;
      } else {
         vipTime = null;
      }

      // The vip row ignores the target's vip and isSelf(), so it always shows the count text.
      if (vipTime != null) {
         StringBuilder builder = new StringBuilder("\u7d2f\u8ba1");
         Number vipCount = data.getVipCount();
         vipTime.setText(builder.append(ChatHelper.formatCount(vipCount.longValue())).append("\u4eba\u83b7\u5f97").toString());
      }

      SlotListBinding binding3 = this.slots;
      ItemLayoutBinding redskinsSlot;
      TextView redskinsTime;
      if (binding3 != null && (redskinsSlot = binding3.includeSlotFourth) != null) {
         redskinsTime = redskinsSlot.dateText;
      } else {
         redskinsTime = null;
      }

      if (redskinsTime != null) {
         Integer redskins = targetUser.getRedskins();
         int achieved = this.achievedValue;
         String text;
         // Same rule again, tested against the target's redskins value.
         if (redskins == null || redskins.intValue() != achieved || isSelf()) {
            StringBuilder builder = new StringBuilder("\u7d2f\u8ba1");
            Number redskinsCount = data.getRedskinsCount();
            text = builder.append(ChatHelper.formatCount(redskinsCount.longValue())).append("\u4eba\u83b7\u5f97").toString();
         } else {
            text = "Ta\u5df2\u83b7\u5f97";
         }

         redskinsTime.setText(text);
      }

      SlotListBinding binding4 = this.slots;
      if (binding4 != null) {
         ItemLayoutBinding symbolSlot = binding4.includeSlotFirst;
         if (symbolSlot != null) {
            symbolTime = symbolSlot.dateText;
         }
      }

      if (symbolTime != null) {
         // The symbol row tests the target's mysterious value, while bindActionTexts reads
         // currUser.getSymbol() for the same row.
         Integer mysterious = targetUser.getMysterious();
         int achieved = this.achievedValue;
         if (mysterious == null || mysterious.intValue() != achieved || isSelf()) {
            StringBuilder builder = new StringBuilder("\u7d2f\u8ba1");
            Number symbolCount = data.getSymbolCount();
            symbolText = builder.append(ChatHelper.formatCount(symbolCount.longValue())).append("\u4eba\u83b7\u5f97").toString();
         }

         symbolTime.setText(symbolText);
      }
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      // Empties the lookup cache, so the next _$_findCachedViewById call searches the view tree
      // again.
      cachedViews.clear();
   }

   @Override
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> cachedViews = this.cachedViews;
      View view = cachedViews.get(id);
      // Only views that are found get cached; a missing id is searched again on every call.
      if (view == null) {
         view = findViewById(id);
         if (view != null) {
            cachedViews.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   @Override
   public ViewBinding createTitleBinding() {
      // Delegates to inflateTitleBinding, whose ImageTextBinding return type matches the cast in
      // initView.
      return inflateTitleBinding();
   }

   public ImageTextBinding inflateTitleBinding() {
      // Inflated with the activity's layout inflater and no parent.
      return ImageTextBinding.inflate(getLayoutInflater());
   }

   // true when the shown feats belong to the current user, so counts are shown instead of "Ta已获得"
   public abstract boolean isSelf();

   /**
    * Sets each row's action label from five user values. A value equal to achievedValue shows the
    * shared obtained literal; anything else, including null, shows the row's own not-obtained
    * literal. For example, vip 0 gives the vip row's details literal and vip 1 the obtained one.
    */
   public final void bindActionTexts(Integer autonym, Integer excellent, Integer vip, Integer redskins, Integer symbol) {
      SlotListBinding binding = this.slots;
      TextView symbolAction = null;
      ItemLayoutBinding autonymSlot;
      TextView autonymAction;
      if (binding != null && (autonymSlot = binding.includeSlotThird) != null) {
         autonymAction = autonymSlot.nameText;
      } else {
         autonymAction = null;
      }

      // These locals hold the same literals written inline below; only the excellent and symbol
      // rows use them.
      String goVerify = "\u524d\u53bb\u8ba4\u8bc1";
      String obtained = "\u5df2\u83b7\u5f97";
      if (autonymAction != null) {
         int achieved = this.achievedValue;
         autonymAction.setText(autonym == null || autonym.intValue() != achieved ? "\u524d\u53bb\u8ba4\u8bc1" : "\u5df2\u83b7\u5f97");
      }

      SlotListBinding binding1 = this.slots;
      ItemLayoutBinding excellentSlot;
      TextView excellentAction;
      if (binding1 != null && (excellentSlot = binding1.includeSlotFifth) != null) {
         excellentAction = excellentSlot.nameText;
      } else {
         excellentAction = null;
      }

      if (excellentAction != null) {
         int achieved = this.achievedValue;
         // The test is written the other way round, but the outcome matches the autonym row: only
         // excellent 1 yields the obtained text.
         excellentAction.setText(excellent != null && excellent.intValue() == achieved ? "\u5df2\u83b7\u5f97" : goVerify);
      }

      SlotListBinding binding2 = this.slots;
      ItemLayoutBinding vipSlot;
      TextView vipAction;
      if (binding2 != null && (vipSlot = binding2.includeSlotSecond) != null) {
         vipAction = vipSlot.nameText;
      } else {
         vipAction = null;
      }

      if (vipAction != null) {
         int achieved = this.achievedValue;
         // The vip row's not-obtained label differs from the initial action text bindSlots gave
         // it.
         vipAction.setText(vip == null || vip.intValue() != achieved ? "\u4e86\u89e3\u8be6\u60c5"
                 : "\u5df2\u83b7\u5f97");
      }

      SlotListBinding binding3 = this.slots;
      ItemLayoutBinding redskinsSlot;
      TextView redskinsAction;
      if (binding3 != null && (redskinsSlot = binding3.includeSlotFourth) != null) {
         redskinsAction = redskinsSlot.nameText;
      } else {
         redskinsAction = null;
      }

      if (redskinsAction != null) {
         int achieved = this.achievedValue;
         // Redskins and symbol fall back to the literal bindSlots set initially, so a not-obtained
         // value leaves their text as it was.
         redskinsAction.setText(redskins == null || redskins.intValue() != achieved ? "\u81ea\u52a8\u83b7\u5f97"
                 : "\u5df2\u83b7\u5f97");
      }

      SlotListBinding binding4 = this.slots;
      if (binding4 != null) {
         ItemLayoutBinding symbolSlot = binding4.includeSlotFirst;
         if (symbolSlot != null) {
            symbolAction = symbolSlot.nameText;
         }
      }

      if (symbolAction != null) {
         int achieved = this.achievedValue;
         symbolAction.setText(symbol == null || symbol.intValue() != achieved ? "\u81ea\u52a8\u83b7\u5f97" : obtained);
      }
   }
}
