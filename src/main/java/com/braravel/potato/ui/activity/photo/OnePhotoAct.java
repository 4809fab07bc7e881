/*
 * Shows a single image, loaded by URL from the "data" intent extra through ImageLoader, and closes
 * when the photo is tapped. The layout is set directly with setContentView, and statusBarView
 * returns null, so no view is tied to the status bar.
 */
package com.braravel.potato.ui.activity.photo;

import android.os.Bundle;
import android.view.View;

import com.braravel.potato.R;
import com.xy.viewlib.glide.GlidePhotoImgView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.download.progress.ImageLoader;
import app.ui.observer.BaseActivity;

public final class OnePhotoAct extends BaseActivity {
    @Override
    public void initView()
    {
        setContentView(R.layout.act_one_picture);
        String url = getIntent().getStringExtra("data");
        GlidePhotoImgView photoView = (GlidePhotoImgView) _$_findCachedViewById(R.id.photoView);
        // The placeholder options come from the loader's own helper, called with the given
        // resource id and parameters.
        ImageLoader.instance.loadImage(url, photoView, ImageLoader.createPlaceholderOptionsWithDefaults(ImageLoader.instance, 2131100111, 0, 2));
        // Tapping the photo itself acts as the back action.
        setGoBackView(photoView);
    }



    @Override
    public void onCreate(Bundle bundle) {
        overridePendingTransition(R.anim.translate_open_enter, R.anim.translate_open_exit);
        super.onCreate(bundle);
    }




    /**
     * This memo of views by id stores only views that were found. _$_clearFindViewByIdCache
     * empties it, so the next lookup goes back to findViewById.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
    cachedViews.clear();
}

    @Override
    public View _$_findCachedViewById(int i) {
    Map<Integer, View> map = this.cachedViews;
    View view = map.get(i);
    if (view == null) {
        view = findViewById(i);
        if (view != null) {
            map.put(i, view);
        } else {
            view = null;
        }
    }
    return view;
}

    @Override
    public boolean statusBarDurk()
    {
        return false;
    }

    @Override
    public View statusBarView()
    {
        return null;
    }
}
