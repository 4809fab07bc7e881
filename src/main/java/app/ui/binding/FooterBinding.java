package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The user row under a dynamic: avatar, name, sex and age, and the city line. The constructor
 * takes every view of the row in id order; only the ones the screens use are kept.
 */
public final class FooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView sexView;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView infoView;

    public FooterBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
            @NonNull LinearLayout cityLayout, @NonNull ImageView dynamicMore,
            @NonNull ImageView imgUserVip, @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout nameLayout, @NonNull TextView occupationTv,
            @NonNull RelativeLayout rlUserImg, @NonNull TextView sexAgeTv,
            @NonNull TextView tvCityOccupation, @NonNull ImageView userImg,
            @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.avatar = userImg;
        this.nameView = userNameTv;
        this.sexView = sexAgeTv;
        this.titleLayout = cityLayout;
        this.infoView = tvCityOccupation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
