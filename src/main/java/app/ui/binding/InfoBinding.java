/*
 * Holds the views of the profile info rows as fields, renamed from the names the layout gives
 * them. No inflate method is given, so the caller must find each view and pass it in the
 * constructor's order. Only some of the containers it receives are kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Info rows of another user's profile: resident area, album strip, friends' dynamics, tags and
 * visits. friendRow is the dynamics row and chatRow the album row; the screen tells taps apart by
 * view id.
 */
public final class InfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout residentContainer;
    @NonNull
    public final TextView residentView;
    @NonNull
    public final LinearLayout chatRow;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView friendsDynamicView;
    @NonNull
    public final LinearLayout friendRow;
    @NonNull
    public final TextView infoTagView;
    @NonNull
    public final TextView comeShowView;

    /**
     * infoTagLayout and comeShowLayout are accepted but not stored, so this binding reaches only
     * the tag and visit texts. albumRecycler is kept as recyclerView, the album strip's list.
     */
    public InfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout residentContainer,
            @NonNull TextView residentView, @NonNull LinearLayout albumRow,
            @NonNull RecyclerView albumRecycler, @NonNull TextView friendsDynamicView,
            @NonNull LinearLayout dynamicLayout, @NonNull LinearLayout infoTagLayout,
            @NonNull TextView infoTagView, @NonNull LinearLayout comeShowLayout,
            @NonNull TextView comeShowView) {
        this.rootView = rootView;
        this.residentContainer = residentContainer;
        this.residentView = residentView;
        this.chatRow = albumRow;
        this.recyclerView = albumRecycler;
        this.friendsDynamicView = friendsDynamicView;
        this.friendRow = dynamicLayout;
        this.infoTagView = infoTagView;
        this.comeShowView = comeShowView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
