/*
 * Binds IconTextItem rows into one fixed layout: an icon resource, a title and a subtitle.
 */
package app.ui.adapter;

import android.widget.ImageView;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.model.event.IconTextItem;

import kotlin.jvm.internal.Intrinsics;

public final class IconTextAdapter extends SingleTypeAdapter {
   @Override
   public void convert(BaseViewHolder holder, Object data, int position) {
      // A null item passes the cast and is then rejected by the non-null check. A missing icon
      // view is skipped while the two texts are still set.
      IconTextItem item = (IconTextItem)data;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      ImageView icon = holder.findImageView(2131296745);
      if(icon != null) {
         icon.setImageResource(item.iconRes);
      }

      holder.setText(2131297522, item.title);
      holder.setText(2131296574, item.subtitle);
   }

   public IconTextAdapter() {
      super(2131493141);
   }
}
