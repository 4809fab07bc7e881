package app.video.preview;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.dueeeke.videoplayer.player.VideoView;
import com.braravel.potato.R;

import java.io.IOException;

import app.ui.binding.VideoBinding;
import app.ui.callback.RefreshCallback;
import app.client.core.ui.fragment.AppBaseFragment;
import app.video.payoverlay.PayOverlayView;
import app.video.payoverlay.PlayerLoadingView;
import l.i.a.f;
import l.k.a.c.e;

/**
 * Base for video previews. Subclasses supply the item values; this class builds the pay overlay
 * and the player from them.
 */
public abstract class BaseVideoFragment extends AppBaseFragment implements RefreshCallback {
    public abstract long getItemId();

    public abstract boolean isBurnOnRead();

    public abstract boolean isLookAllowed();

    public abstract String getVideoPath();

    public abstract String getCoverPath();

    public abstract long getGold();

    public abstract boolean isBurnOnTimer();

    public abstract View findCachedView(int id);

    public PayOverlayView burnController;

    @Override
    public void initViews() {
        super.initViews();
        new f(getContext());
        ((VideoView) findCachedView(R.id.videoView)).setLooping(false);

        // These values are read once and passed into the overlay's constructor, so later changes
        // to the arguments do not reach it.
        String path = getVideoPath();
        String smallCover = getCoverPath();
        FragmentActivity activity = getActivity();
        assert activity != null;
        Long id = getItemId();
        long gold = getGold();
        boolean isBurnOnRead = isBurnOnRead();
        boolean isBurnOnTimer = isBurnOnTimer();
        boolean isLookAllowed = isLookAllowed();
        // The fragment itself is passed as the RefreshCallback.
        this.burnController = new PayOverlayView(activity, id, smallCover, gold, isBurnOnRead, isBurnOnTimer, isLookAllowed, this);

        Context context = ((VideoView) findCachedView(R.id.videoView)).getContext();
        PlayerLoadingView loadingView = new PlayerLoadingView(context, null, 2);
        // attach the overlay as a control component of the controller
        l.k.a.b.d[] components = new l.k.a.b.d[]{burnController};
        // Each component is registered with false. Its view is inserted at index 0, so it draws
        // beneath the loading view's existing children.
        for (l.k.a.b.d controlComponent : components) {
            loadingView.k.put(controlComponent, false);
            l.k.a.b.b wrapper = loadingView.a_4;
            // d is called only when the loading view already holds a wrapper.
            if (wrapper != null) {
                controlComponent.d(wrapper);
            }
            View view = controlComponent.getView();
            if (view != null) {
                loadingView.addView(view, 0);
            }
        }
        ((VideoView) findCachedView(R.id.videoView)).setVideoController(loadingView);
        ((VideoView) findCachedView(R.id.videoView)).setUrl(path);
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated without a parent; the root is handed back through the binding rather than
        // attached here.
        View rootView = this.getLayoutInflater().inflate(2131493057, (ViewGroup) null, false);
        int i = R.id.videoView;
        VideoView videoView = rootView.findViewById(R.id.videoView);
        // Fails fast with the resource name instead of failing later on a null cast in initViews.
        if (videoView == null) {
            String resName = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        } else {
            return new VideoBinding((RelativeLayout) rootView, videoView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoView videoView = (VideoView) findCachedView(R.id.videoView);
        // Once the view is gone, findCachedView returns null, so pausing is skipped.
        if (videoView != null) {
            videoView.b();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoView videoView = (VideoView) findCachedView(R.id.videoView);
        // release the player, its render view, assets and audio focus unless it is idle
        if (videoView != null && videoView.n != 0) {
            l.k.a.c.a player = videoView.a_4;
            if (player != null) {
                l.k.a.c.c mediaPlayer = (l.k.a.c.c) player;
                // Callbacks are detached before the player is handed off, so none reach the
                // destroyed view.
                mediaPlayer.b.setOnErrorListener(null);
                mediaPlayer.b.setOnCompletionListener(null);
                mediaPlayer.b.setOnInfoListener(null);
                mediaPlayer.b.setOnBufferingUpdateListener(null);
                mediaPlayer.b.setOnPreparedListener(null);
                mediaPlayer.b.setOnVideoSizeChangedListener(null);
                new l.k.a.c.b(mediaPlayer).start();
                videoView.a_4 = null;
            }
            l.k.a.d.a renderView = videoView.e;
            if (renderView != null) {
                // The render view is removed from its container before its Surface and
                // SurfaceTexture are released.
                videoView.d.removeView(renderView.getView());
                // This cast assumes the render view is always an l.k.a.d.d; any other type throws
                // ClassCastException.
                l.k.a.d.d textureRenderView = (l.k.a.d.d) videoView.e;
                Surface surface = textureRenderView.d;
                if (surface != null) {
                    surface.release();
                }
                SurfaceTexture surfaceTexture = textureRenderView.b;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                videoView.e = null;
            }
            AssetFileDescriptor assetFileDescriptor = videoView.l_3;
            if (assetFileDescriptor != null) {
                // A failed close is only logged; teardown continues.
                try {
                    assetFileDescriptor.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            e audioFocusHelper = videoView.r;
            if (audioFocusHelper != null) {
                AudioManager audioManager = audioFocusHelper.c;
                if (audioManager != null) {
                    audioFocusHelper.d = false;
                    audioManager.abandonAudioFocus(audioFocusHelper);
                }
                videoView.r = null;
            }
            videoView.d.setKeepScreenOn(false);
            videoView.m = 0L;
            // State 0 matches the check at the top, so a repeated onDestroy skips the whole
            // teardown.
            videoView.setPlayState(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the subclass cache is emptied every time the view is destroyed.
        releaseResources();
    }

}
