/*
 * Inflates a VIP payment sheet and binds its list, icon and text views. inflate first checks that
 * all eight required ids resolve, then looks each one up again and passes them in array order to
 * the constructor, which assigns the typed fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

public final class ListPanelBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final ImageView iconImage;

  @NonNull public final RecyclerView listRecycler;

  @NonNull public final TextView buttonText;

  @NonNull public final TextView primaryText;

  @NonNull public final TextView valueText;

  public ListPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull RecyclerView listRecycler,
      @NonNull TextView buttonText, @NonNull TextView secondaryText, @NonNull TextView primaryText,
      @NonNull TextView valueText, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.listRecycler = listRecycler;
    this.buttonText = buttonText;
    this.primaryText = primaryText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the VIP pay sheet with no parent; the dialog sets getRoot() as its content. Throws
   * NullPointerException naming the first missing view.
   */
  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_vip_pay, null, false);
    // Order matters: the loop reports the first absent id in this order, so with imgUser and
    // btn_buy both absent the message names imgUser.
    int[] ids = {R.id.vip_button, R.id.imgUser, R.id.vip_recyclerView, R.id.btn_buy,
        R.id.tvOpenTips, R.id.tvUserName, R.id.bt_ok, R.id.tvOpenVipTips};
    for (int id : ids) {
      if (view.findViewById(id) == null) {
        // getResourceName turns the int id into a readable package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
    }
    // Each id is looked up a second time here; by position tvOpenTips goes to secondaryText,
    // tvUserName to primaryText and bt_ok to valueText.
    return new ListPanelBinding((LinearLayout) view, view.findViewById(R.id.vip_button),
        view.findViewById(R.id.imgUser), view.findViewById(R.id.vip_recyclerView),
        view.findViewById(R.id.btn_buy), view.findViewById(R.id.tvOpenTips),
        view.findViewById(R.id.tvUserName), view.findViewById(R.id.bt_ok),
        view.findViewById(R.id.tvOpenVipTips));
  }
}
