/*
 * Shared base for the preview fragments: it inflates a layout holding one VideoView, and in
 * initViews asks the subclass hooks for path, cover, id, gold and flags. These values build a
 * PayOverlayView, which is installed in a PlayerLoadingView controller before the URL is set.
 * Subclasses supply view lookup through findCachedView and implement onRefresh. The base pauses
 * playback on pause and releases the player before the view is torn down.
 */
package app.video.preview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import xyz.doikki.videoplayer.player.VideoView;
import com.braravel.potato.R;

import app.ui.binding.VideoBinding;
import app.ui.callback.RefreshCallback;
import app.base.fragment.BindingFragment;
import app.video.payoverlay.PayOverlayView;
import app.video.payoverlay.PlayerLoadingView;

public abstract class BaseVideoFragment extends BindingFragment implements RefreshCallback {
    public abstract long getItemId();

    public abstract boolean isBurnOnRead();

    public abstract boolean isLookAllowed();

    public abstract String getVideoPath();

    public abstract String getCoverPath();

    public abstract long getGold();

    public abstract boolean isBurnOnTimer();

    public abstract View findCachedView(int id);

    /**
     * Null until initViews runs, so callers must check it.
     */
    public PayOverlayView burnController;

    /**
     * findCachedView returns null when there is no root view, so the VideoView casts here rely on
     * initViews running after the view exists. The overlay is built first so it can be attached to
     * the controller before that controller is set.
     */
    @Override
    public void initViews() {
        super.initViews();
        ((VideoView) findCachedView(R.id.videoView)).setLooping(false);

        String path = getVideoPath();
        String smallCover = getCoverPath();
        FragmentActivity activity = getActivity();
        assert activity != null;
        Long id = getItemId();
        long gold = getGold();
        boolean isBurnOnRead = isBurnOnRead();
        boolean isBurnOnTimer = isBurnOnTimer();
        boolean isLookAllowed = isLookAllowed();
        this.burnController = new PayOverlayView(activity, id, smallCover, gold, isBurnOnRead, isBurnOnTimer, isLookAllowed, this);

        Context context = ((VideoView) findCachedView(R.id.videoView)).getContext();
        PlayerLoadingView loadingView = new PlayerLoadingView(context, null, 2);
        // attach the overlay as a control component of the controller. It is registered with
        // false and its view is inserted at index 0, so it draws beneath the loading view's
        // existing children.
        loadingView.addControlComponent(burnController);
        ((VideoView) findCachedView(R.id.videoView)).setVideoController(loadingView);
        ((VideoView) findCachedView(R.id.videoView)).setUrl(path);
    }

    /**
     * Inflates without a parent and fails fast, naming the resource, if the layout lacks the video
     * view. The root is cast to RelativeLayout for the binding, so the layout's root must be one.
     */
    @Override
    public ViewBinding createBinding() {
        View rootView = this.getLayoutInflater().inflate(2131493057, (ViewGroup) null, false);
        int i = R.id.videoView;
        VideoView videoView = rootView.findViewById(R.id.videoView);
        if (videoView == null) {
            String resName = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        } else {
            return new VideoBinding((RelativeLayout) rootView, videoView);
        }
    }

    /**
     * The null check covers a pause arriving when no view is available.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoView videoView = (VideoView) findCachedView(R.id.videoView);
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        VideoView videoView = (VideoView) findCachedView(R.id.videoView);
        // release the player, its render view, assets and audio focus unless it is idle, while
        // the view is still cached
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroyView();
        // Runs last, after the player has been released through the still-cached view.
        releaseResources();
    }

}
