/*
 * Binds one album entry to a grid cell view. It loads the entry's image into the cell's ImageView,
 * shows or hides a type marker, and preloads the full path. The context, grid and album list are
 * only held here; bindAlbumItem reads nothing but its two arguments.
 */
package app.circle.dynamic.presenter;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.braravel.potato.R;

import com.braravel.potato.mvp.mode.tool.AlbumMode;

import java.util.ArrayList;

import app.helper.ChatHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumGridHelper {

    public final ArrayList<AlbumMode> albums;
    public final Context context;
    public final GridLayout gridLayout;

    public AlbumGridHelper( Context context, GridLayout gridLayout) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.gridLayout = gridLayout;
        this.albums = new ArrayList();

    }

    /**
     * item must contain both looked-up child views, because neither lookup result is checked for
     * null.
     */
    public final void bindAlbumItem(AlbumMode mode, View item) {
        ImageView imageView = (ImageView)item.findViewById(R.id.imgView);
        View typeMarker = item.findViewById(2131297115);
        // The small path is loaded first; the chosen path below then loads into the same view.
        ChatHelper.loadRoundedAvatarSafe(mode.getSmallPath(), 5, imageView);
        Integer type = mode.getType();
        String imagePath;
        // type 2 shows the marker and uses the cover image
        if(type == null || type.intValue() != 2) {
            // 8 is View.GONE and 0 is View.VISIBLE. A null type takes this branch, just like any
            // type other than 2.
            typeMarker.setVisibility(8);
            imagePath = mode.getSmallPath();
        } else {
            typeMarker.setVisibility(0);
            imagePath = mode.getCover();
        }
        ChatHelper.loadRoundedAvatarSafe(imagePath, 5, imageView);
        // Only the full path is preloaded, whatever type the entry has.
        ChatHelper.preloadImage(mode.getPath());
    }
}
