/*
 * Shows VIP price options as single-layout rows and highlights one chosen row. selectPosition
 * records the chosen position and redraws the old and new rows, and convert marks the matching row
 * as selected.
 */
package app.ui.adapter;

import android.view.View;

import com.braravel.potato.R;

import com.braravel.potato.mvp.mode.user.vip.PricesListBean;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class VipPriceAdapter extends SingleTypeAdapter<PricesListBean> {
   /**
    * Starts at -10 so no row position matches and nothing is highlighted before the first
    * selectPosition call.
    */
   public int selectedPosition = -10;

   public VipPriceAdapter() {
      super(2131493140);
   }

   @Override
   public void convert(BaseViewHolder<PricesListBean> holder, PricesListBean bean, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(bean, "item");
      holder.setText(2131296547, bean.getName());
      holder.setText(2131296985, String.valueOf(bean.getGold()));
      holder.setText(2131297221, "\u7701" + bean.getRetrench() + "\u5e01");
      View view = holder.findView(2131297221);
      int visibility;
      if(view != null) {
         // Visibility 0 is VISIBLE and 8 is GONE, so a retrench of 0 or less removes the label and
         // its space. The recommend mark uses the same pair, shown only for recommend equal to 1.
         if(bean.getRetrench() > 0) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         view.setVisibility(visibility);
      }

      view = holder.findView(2131297215);
      if(view != null) {
         if(bean.getRecommend() == 1) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         view.setVisibility(visibility);
      }

      view = holder.findView(R.id.layout);
      if(view != null) {
         boolean selected;
         if(position == this.selectedPosition) {
            selected = true;
         } else {
            selected = false;
         }

         view.setSelected(selected);
      }

   }

   // Moves the selection and refreshes the old and new rows (shifted by the header count); true when it moved.
   public final boolean selectPosition(int position) {
      boolean changed = false;
      if(position >= 0 && this.dataController.datas.size() > 0) {
         int previous = this.selectedPosition;
         if(previous != position) {
            // Example: head count 1, selected 2 and new position 5 refresh adapter rows 3 and 6.
            // On the first call, -10 plus 1 gives -9, which is out of range and skipped.
            int previousIndex = this.dataController.getHeadCount() + previous;
            // Stored before the range checks, so a position past the data is still recorded even
            // though no row is refreshed for it.
            this.selectedPosition = position;
            if(previousIndex >= 0 && previousIndex < this.dataController.getTotalCount()) {
               this.notifyItemChanged(previousIndex);
            }

            int count = this.dataController.getTotalCount();
            int index = this.dataController.getHeadCount() + this.selectedPosition;
            boolean inRange = false;
            if(index >= 0 && index < count) {
               inRange = true;
            }

            if(inRange) {
               this.notifyItemChanged(this.dataController.getHeadCount() + this.selectedPosition);
            }

            changed = true;
         }
      }

      return changed;
   }
}
