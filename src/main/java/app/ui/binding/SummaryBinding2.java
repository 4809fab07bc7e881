/*
 * Inflates a business-card dialog and binds its root and text views. inflate checks the four
 * required ids first, then looks them up again and hands them to the constructor by position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

public final class SummaryBinding2 implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView primaryText;

  @NonNull public final TextView secondaryText;

  public SummaryBinding2(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView metaText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the business-card dialog with no parent. Throws NullPointerException naming the first
   * missing view.
   */
  @NonNull
  public static SummaryBinding2 inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_business_card, null, false);
    // The loop checks ids in this order, so if content_tv and title_tv are both absent the message
    // names content_tv.
    int[] ids = {R.id.cancel_button, R.id.send_business_card_button, R.id.content_tv, R.id.title_tv};
    for (int id : ids) {
      if (view.findViewById(id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
    }
    // By position, cancel_button becomes primaryText and send_business_card_button becomes
    // secondaryText; field names and ids do not match.
    return new SummaryBinding2((LinearLayout) view, view.findViewById(R.id.cancel_button),
        view.findViewById(R.id.send_business_card_button), view.findViewById(R.id.content_tv),
        view.findViewById(R.id.title_tv));
  }
}
