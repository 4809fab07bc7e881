/*
 * Handles the response of the random-autonym request that HomeFragment starts, and fills the
 * fragment's avatar pile from it. When the result carries a positive count, it shows the autonym
 * section and adds one 26dp ImageView for each head URL, up to a limit. It then appends an
 * inflated count label as the last item of the same pile. It reaches the fragment's views through
 * the fragment's view cache, so those views must already exist when the response arrives.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.DensityUtils;
import app.helper.ChatHelper;
import app.net.callback.BaseHttpCallback;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.user.RandAutonymMode;
import com.braravel.potato.view.PileLayoutView;

import java.util.Iterator;

public final class AutonymHeadsHolder extends BaseHttpCallback<RandAutonymMode> {
    public final HomeFragment fragment;
    
    public AutonymHeadsHolder(HomeFragment fragment) {
        super(null, 0, null, 7);
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccessData(RandAutonymMode data, int code) {
        RandAutonymMode mode = (RandAutonymMode) data;
        // A null result or a count of zero leaves the section hidden, whatever heads the list
        // holds.
        if (mode != null && mode.getAutonymNum() > 0) {
            ((ConstraintLayout) this.fragment.findCachedViewById(R.id.constra_autonyumed)).setVisibility(0);
            Iterator<String> iterator = mode.getAutonymHeads().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int next = index + 1;
                String head = iterator.next();
                ImageView view = new ImageView(this.fragment.getContext());
                ChatHelper.loadImageUrlDefault(head, view, 0, 4);
                ((PileLayoutView) this.fragment.findCachedViewById(R.id.pile_layout))
                        .addView(view, DensityUtils.dpToPx(this.fragment.getContext(), 26.0F), DensityUtils.dpToPx(this.fragment.getContext(), 26.0F));
                // The check comes after the add, so indexes 0 through 4 are all placed: eight
                // heads give five images, three heads give three.
                if (index > 3) {
                    break;
                }
                index = next;
            }
            HomeFragment fragment = this.fragment;
            View view = LayoutInflater.from(fragment.getContext()).inflate(2131493304, null);
            // the count label is capped at "99+"
            ((TextView) view.findViewById(2131297556))
                    .setText((mode.getAutonymNum() > 99 ? 99 : mode.getAutonymNum()) + "+");
            ((PileLayoutView) fragment.findCachedViewById(R.id.pile_layout))
                    .addView(view, DensityUtils.dpToPx(fragment.getContext(), 26.0F), DensityUtils.dpToPx(fragment.getContext(), 26.0F));
            return;
        }
    }
}
