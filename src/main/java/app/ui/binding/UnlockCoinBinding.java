/*
 * View binding for a coin recharge sheet: a LinearLayout root with an icon, a title, an
 * UnLockNotEnoughCoinView and a content TextView. inflate first confirms that all four ids
 * resolve, then looks each one up again to build the binding. content_tv is stored as subtitle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

import com.braravel.potato.view.multi.UnLockNotEnoughCoinView;

public final class UnlockCoinBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final UnLockNotEnoughCoinView coinView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public UnlockCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView title, @NonNull UnLockNotEnoughCoinView coinView,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.coinView = coinView;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the coin recharge sheet with no parent. Throws NullPointerException naming the
     * first missing view.
     */
    @NonNull
    public static UnlockCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller places getRoot() itself, for example through
        // setContentView.
        View view = inflater.inflate(R.layout.dialog_coin_recharge, null, false);
        // The order here decides which missing view is reported when several are absent; it
        // matches the order of the lookups below.
        int[] ids = {R.id.image_icon, R.id.title_tv, R.id.unlock_coin_view, R.id.content_tv};
        for (int id : ids) {
            // Validation pass: each id is looked up here and again below. Both lookups return the
            // same view because the tree does not change in between.
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // Arguments go in as icon, title, coin view and content; content_tv becomes subtitle. The
        // two TextViews share a type, so swapping them would still compile.
        return new UnlockCoinBinding((LinearLayout) view, view.findViewById(R.id.image_icon),
                view.findViewById(R.id.title_tv), view.findViewById(R.id.unlock_coin_view),
                view.findViewById(R.id.content_tv));
    }
}
