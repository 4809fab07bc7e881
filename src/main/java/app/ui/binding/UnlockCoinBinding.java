package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.view.multi.UnLockNotEnoughCoinView;

/**
 * View binding for a LinearLayout root. It has no inflate method, so the caller passes in views it
 * has already found.
 */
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

    /**
     * Parameters run icon, title, coinView, subtitle, which is not the field order. Match
     * arguments by name, not position.
     */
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
}
