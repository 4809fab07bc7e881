/*
 * Abstract base for adapters that bind AlbumMode items; each subclass supplies its own row layout
 * resource.
 */
package app.feed.adapter;

import androidx.annotation.LayoutRes;

import app.adapter.base.SingleTypeAdapter;

import com.braravel.potato.mvp.mode.tool.AlbumMode;


public abstract class AlbumBaseAdapter extends SingleTypeAdapter<AlbumMode> {
    public AlbumBaseAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }
}
