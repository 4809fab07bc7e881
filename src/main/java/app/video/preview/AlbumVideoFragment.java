/*
 * Plays an album video whose settings come from an AlbumMode stored under the "data" argument, and
 * answers the base fragment's payment and burn questions from that object. Burn value 2 unlocks
 * the item id, the gold price and timer burning, burn value 1 turns on burn-on-read, and look
 * value 1 makes isLookAllowed true. onRefresh reports the burn through ChatHelper and posts a
 * BurnMode event. findCachedView memoizes view lookups in viewCache, which is emptied when the
 * view is destroyed.
 */
package app.video.preview;

import android.os.Bundle;
import android.view.View;

import com.braravel.potato.mvp.mode.tool.AlbumMode;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model.event.BurnMode;
import app.helper.ChatHelper;
import org.greenrobot.eventbus.EventBus;

public final class AlbumVideoFragment extends BaseVideoFragment {

    /**
     * Keyed by view id and filled lazily by findCachedView. It is cleared by releaseResources and
     * onDestroyView so that no view from a destroyed hierarchy is handed out.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void releaseResources() {
        viewCache.clear();
    }

    /**
     * Returns the item's id only when its burn value is 2. A null or other burn value, missing
     * arguments or a non-AlbumMode "data" entry give 0; for example, burn 2 with id 57 gives 57,
     * and burn 1 gives 0.
     */
    @Override
    public long getItemId() {
        Bundle bundle = this.getArguments();
        long id = 0;
        Object data = null;
        if (bundle != null) {
            data = bundle.getSerializable("data");
        }

        if (data != null && data instanceof AlbumMode) {
            AlbumMode item = (AlbumMode) data;
            // getBurn is null-checked first because the comparison with 2 unboxes it.
            if (item.getBurn() != null && item.getBurn() == 2) {
                id = item.getId().longValue();
            }
        }

        return id;
    }

    /**
     * True only for burn value 1, so it never overlaps isBurnOnTimer, which needs burn value 2.
     */
    @Override
    public boolean isBurnOnRead() {
        Bundle bundle = this.getArguments();
        Object data = null;
        if (bundle != null) {
            data = bundle.getSerializable("data");
        }

        if (data != null && data instanceof AlbumMode) {
            AlbumMode item = (AlbumMode) data;
            if (item.getBurn() != null && item.getBurn() == 1) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isLookAllowed() {
        Bundle bundle = this.getArguments();
        Object data = null;
        if (bundle != null) {
            data = bundle.getSerializable("data");
        }

        if (data != null && data instanceof AlbumMode) {
            AlbumMode item = (AlbumMode) data;
            if (item.getLook() != null && item.getLook() == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Both path getters return null when the arguments or the AlbumMode are absent; the base
     * fragment passes the video path straight to setUrl.
     */
    @Override
    public String getVideoPath() {
        Bundle bundle = this.getArguments();
        Object data = null;
        if (bundle != null) {
            data = bundle.getSerializable("data");
        }

        if (data != null && data instanceof AlbumMode) {
            AlbumMode item = (AlbumMode) data;
            return item.getPath();
        }

        return null;
    }

    @Override
    public String getCoverPath() {
        Bundle bundle = this.getArguments();
        Object data = null;
        if (bundle != null) {
            data = bundle.getSerializable("data");
        }

        if (data != null && data instanceof AlbumMode) {
            AlbumMode item = (AlbumMode) data;
            return item.getCover();
        }

        return null;
    }

    /**
     * Gold is read only for burn value 2 items, matching getItemId; every other case reports 0.
     */
    @Override
    public long getGold() {
        Bundle bundle = this.getArguments();
        Object data = null;
        if (bundle != null) {
            data = bundle.getSerializable("data");
        }
        long gold = 0;
        if (data != null && data instanceof AlbumMode) {
            AlbumMode item = (AlbumMode) data;
            if (item.getBurn() != null && item.getBurn() == 2) {
                gold = item.getGold().longValue();
            }
        }

        return gold;
    }

    @Override
    public boolean isBurnOnTimer() {
        Bundle bundle = this.getArguments();
        Object data = null;
        if (bundle != null) {
            data = bundle.getSerializable("data");
        }

        if (data != null && data instanceof AlbumMode) {
            AlbumMode item = (AlbumMode) data;
            if (item.getBurn() != null && item.getBurn() == 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * The bundle cannot be null inside the branch, because data could only have been read from it.
     * The item id is reported with 1 through ChatHelper and is then posted together with the list
     * position.
     */
    @Override
    public void onRefresh() {
        Bundle bundle = this.getArguments();
        Object data = null;
        if (bundle != null) {
            data = bundle.getSerializable("data");
        }

        if (data != null && data instanceof AlbumMode) {
            AlbumMode item = (AlbumMode) data;
            ChatHelper.reportBurn(item.getId().longValue(), 1);
            // -1 is used when the caller put no POSITION into the arguments.
            int position = bundle.getInt("POSITION", -1);
            // notify listeners that this album item was burned
            EventBus.getDefault().post(new BurnMode(19, item.getId().longValue(), position));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Returns the cached view for the id, or else searches the current root and caches a hit. A
     * miss, or a fragment without a view, returns null and caches nothing, so a later call
     * searches again.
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
