/*
 * Plays a plain video file named by the "PATH" argument, with its cover taken from "SmallCaver".
 * Every payment and burn hook is switched off: id and gold are 0, all three flags are false, and
 * onRefresh does nothing.
 */
package app.video.preview;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PathVideoFragment extends BaseVideoFragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void releaseResources() {
        viewCache.clear();
    }

    @Override
    public long getItemId() {
        return 0;
    }

    @Override
    public boolean isBurnOnRead() {
        return false;
    }

    @Override
    public boolean isLookAllowed() {
        return false;
    }

    /**
     * Both path getters return null when the fragment has no arguments or the key is missing.
     */
    @Override
    public String getVideoPath() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString("PATH") : null;
    }

    @Override
    public String getCoverPath() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString("SmallCaver") : null;
    }

    @Override
    public long getGold() {
        return 0;
    }

    @Override
    public boolean isBurnOnTimer() {
        return false;
    }

    /**
     * There is nothing to record, because this video can never be burned.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Caches each found view by id; a miss returns null without caching.
     */
    @Override
    public View findCachedView(int id) {
        View view = viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root != null) {
                View findViewById = root.findViewById(id);
                if (findViewById != null) {
                    viewCache.put(Integer.valueOf(id), findViewById);
                    return findViewById;
                }
            }
            return null;
        }
        return view;
    }
}
