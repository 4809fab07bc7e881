/*
 * Wraps a RelativeLayout holding a video view; only the root is stored, so the VideoView argument
 * is reached again through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import xyz.doikki.videoplayer.player.VideoView;

public final class VideoBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public VideoBinding(@NonNull RelativeLayout rootView, @NonNull VideoView videoView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
