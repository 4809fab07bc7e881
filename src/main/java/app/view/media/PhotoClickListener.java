/*
 * Click handler that opens PhotoAct for a DynamicView at a fixed index. It passes a new ArrayList
 * built from the view's album list, so the activity gets the contents as they were at click time.
 */
package app.view.media;

import android.view.View;

import com.braravel.potato.ui.activity.photo.PhotoAct;
import com.braravel.potato.view.multi.DynamicView;

import java.util.ArrayList;

public final class PhotoClickListener implements View.OnClickListener {
    public final DynamicView dynamicView;
    public final int index;

    public PhotoClickListener(DynamicView view, int index) {
        this.dynamicView = view;
        this.index = index;
    }

    @Override public void onClick(View view) {
        PhotoAct.launch(dynamicView.getContext(), new ArrayList<>(dynamicView.getAlbumList()), index);
    }
}
