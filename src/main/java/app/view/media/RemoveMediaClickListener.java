/*
 * Click handler that removes the media item at a fixed position from a SelectLocalMediaView. It
 * builds a fresh list from getData, drops that index and passes the list back through setData.
 */
package app.view.media;

import com.luck.picture.lib.entity.LocalMedia;
import android.view.View;

import com.braravel.potato.view.multi.SelectLocalMediaView;

import java.util.ArrayList;

public final class RemoveMediaClickListener implements View.OnClickListener {
    public final SelectLocalMediaView mediaView;
    public final int position;

    public RemoveMediaClickListener(SelectLocalMediaView mediaView, int position) {
        this.mediaView = mediaView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SelectLocalMediaView mediaView = this.mediaView;
        int i = this.position;
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.addAll(mediaView.getData());
        // An out-of-range position, for example 3 on a two-item list, leaves the copy unchanged,
        // yet setData is still called with it.
        boolean contained = i >= 0 && i < list.size();
        if (contained) {
            list.remove(i);
        }
        mediaView.setData(list);
    }
}
