/*
 * Opens WebAct when a banner image is tapped, passing the banner's url and desc as extras and
 * always a null title. The tap is ignored when the url does not start with "http" and desc is
 * null.
 */
package app.banner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.braravel.potato.mvp.mode.tool.BannerMode;
import com.braravel.potato.ui.activity.WebAct;

import kotlin.text.StringsKt;

public final class BannerClickListener implements View.OnClickListener {
    public final BannerImageAdapter.ImageHolder holder;
    public final BannerMode mode;

    public BannerClickListener(BannerImageAdapter.ImageHolder imageHolder, BannerMode bannerMode) {
        this.holder = imageHolder;
        this.mode = bannerMode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageView imageView = this.holder.image;
        Context context = imageView != null ? imageView.getContext() : null;
        BannerMode bannerMode = this.mode;
        String url = bannerMode != null ? bannerMode.getUrl() : null;
        BannerMode bannerMode2 = this.mode;
        String desc = bannerMode2 != null ? bannerMode2.getDesc() : null;
        // startsWith with ignoreCase false is case-sensitive, so "HTTP" fails the test. A non-null
        // desc on its own still opens the page with whatever url the banner has, even null.
        if ((url == null || !StringsKt.startsWith(url, "http", false)) && desc == null) {
            return;
        }
        Intent intent = new Intent(context, (Class<?>) WebAct.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", (String) null);
        intent.putExtra("CONTENT", desc);
        // The context comes from the holder's image. When that image is null, the intent is built
        // but never started.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
