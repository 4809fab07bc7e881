/*
 * Drives a player controller overlay that shows a loading spinner in play states 1 and 6, hides it
 * in the other listed states, and toggles the player's lock on click. Views are looked up through
 * findViewCached, which memoizes findViewById results in viewCache, so repeated state changes
 * reuse the same ProgressBar reference. When the player state becomes 10, the controller stretches
 * itself to fill its parent.
 */
package app.video.payoverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.braravel.potato.R;

import java.util.LinkedHashMap;
import java.util.Map;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public final class PlayerLoadingView extends GestureVideoController implements View.OnClickListener {
  /**
   * Maps view ids to views already found. Only non-null lookups are stored, so an id with no view
   * is searched again on every call.
   */
  public Map<Integer, View> viewCache;

  public PlayerLoadingView(Context context, AttributeSet attributeSet, int i) {
    super(context, null);
    viewCache = new LinkedHashMap<>();
  }

  @Override public int getLayoutId() {
    return 2131493201;
  }

  @Override public void onLockStateChanged(boolean visible) {
  }

  // The loading indicator shows only in states 1 and 6.
  @Override public void onPlayStateChanged(int state) {
    super.onPlayStateChanged(state);
    // Any state outside -1 to 7 falls into default and leaves the spinner's visibility as it was.
    switch (state) {
      case -1:
      case 0:
      case 2:
      case 3:
      case 4:
      case 5:
      case 7:
        ((ProgressBar) findViewCached(R.id.loading)).setVisibility(GONE);
        break;
      case 1:
      case 6:
        ((ProgressBar) findViewCached(R.id.loading)).setVisibility(VISIBLE);
        break;
      default:
    }
  }

  @Override public void onPlayerStateChanged(int playerState) {
    super.onPlayerStateChanged(playerState);
    if (playerState == 10) {
      setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
  }

  @Override public void initView() {
    super.initView();
    setCanChangePosition(true);
  }

  @Override public void onClick(View v) {
    ControlWrapper controlWrapper = mControlWrapper;
    // Reads the current lock flag and writes back its inverse, so each click flips between locked
    // and unlocked.
    controlWrapper.setLocked(!controlWrapper.isLocked());
  }

  @Override public void onVisibilityChanged(boolean show, Animation animation) {
  }

  public View findViewCached(int viewId) {
    View view = viewCache.get(viewId);
    if (view == null) {
      view = findViewById(viewId);
      if (view != null) viewCache.put(viewId, view);
    }
    return view;
  }
}
