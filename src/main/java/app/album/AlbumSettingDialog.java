/*
 * Shows a small bubble menu below an album item's settings view and forwards the picked menu
 * action to an AlbumPhotoCallback. The constructor makes this dialog the click listener of the
 * anchor view, so tapping the anchor reaches onClick, which reopens the bubble. onCreate builds
 * the bubble layout, installs it and then hides or shows the burn option. Tapping any of the three
 * menu entries closes the bubble and passes the entry's view id, the stored view holder and the
 * album item to the listener.
 */
package app.album;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.circle.MyAlbumMode;
import com.umeng.analytics.AnalyticsConfig;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import app.adapter.base.BaseViewHolder;
import app.base.BaseApplication;
import app.ui.callback.album.AlbumPhotoCallback;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumSettingDialog extends BubbleDialog implements View.OnClickListener {
    public final View anchorView;
    public final AlbumPhotoCallback listener;
    public final BaseViewHolder<MyAlbumMode> holder;
    public final MyAlbumMode albumItem;

    public AlbumSettingDialog(Activity activity, View clickedView, AlbumPhotoCallback albumAlbumSettingListener, BaseViewHolder<MyAlbumMode> holder, MyAlbumMode item) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(clickedView, "clickedView");
        Intrinsics.checkNotNullParameter(albumAlbumSettingListener, "albumAlbumSettingListener");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        this.anchorView = clickedView;
        this.listener = albumAlbumSettingListener;
        this.holder = holder;
        this.albumItem = item;
        // Later clicks on the anchor view route to onClick, which calls show() again.
        AppUtils.setSafeClickListener(clickedView, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.album_item_top_dialog_layout, null);
        BubbleLayout bubbleLayout = new BubbleLayout(getContext());
        // sizes in dp, converted to px
        Context context = getContext();
        // Dp values become pixels by multiplying by density and rounding: at density 3.0, 8 dp
        // gives 8 * 3.0 + 0.5 = 24.5, truncated to 24 px.
        bubbleLayout.setLookWidth(context == null ? 0
                : (int) (context.getResources().getDisplayMetrics().density * 8.0F + 0.5F));
        bubbleLayout.setLookLength(context == null ? 0
                : (int) (context.getResources().getDisplayMetrics().density * 8.0F + 0.5F));
        Context context1 = getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        bubbleLayout.setBubbleColor(ContextCompat.getColor(context1, 2131100150));
        // With the same rounding, 2 dp of padding at density 3.0 gives 6.5, which truncates to 6
        // px.
        bubbleLayout.setBubblePadding(context == null ? 0
                : (int) (context.getResources().getDisplayMetrics().density * 2.0F + 0.5F));

        // configure the bubble dialog before it is created
        mAddView = v;
        setClickedView(anchorView);
        setPosition(BubbleDialog.Position.BOTTOM);
        mCalBar = true;
        setTransParentBackground();
        mBubbleLayout = bubbleLayout;
        // super.onCreate installs the bubble, so the findViewById lookups below have to come after
        // it.
        super.onCreate(savedInstanceState);

        TextView tvSettingBurn = (TextView) findViewById(R.id.tvSettingBurn);
        // On one distribution channel the burn entry and its divider line are hidden, and on every
        // other channel both are shown; the click listener is still attached below in both cases.
        if (Intrinsics.areEqual("xiaomi", AnalyticsConfig.getChannel(BaseApplication.appContext))) {
            tvSettingBurn.setVisibility(View.GONE);
            View line = findViewById(R.id.line);
            line.setVisibility(View.GONE);
        } else {
            tvSettingBurn.setVisibility(View.VISIBLE);
            View line = findViewById(R.id.line);
            line.setVisibility(View.VISIBLE);
        }


        Intrinsics.checkNotNullExpressionValue(tvSettingBurn, "tvSettingBurn");
        AppUtils.setSafeClickListener(tvSettingBurn, this);
        TextView tvSettingRed = (TextView) findViewById(R.id.tvSettingRed);
        Intrinsics.checkNotNullExpressionValue(tvSettingRed, "tvSettingRed");
        AppUtils.setSafeClickListener(tvSettingRed, this);
        TextView tvDelete = (TextView) findViewById(R.id.tvDelete);
        Intrinsics.checkNotNullExpressionValue(tvDelete, "tvDelete");
        AppUtils.setSafeClickListener(tvDelete, this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the branch, so a tap on a menu entry or on the anchor
        // always closes the visible bubble first.
        dismiss();
        Integer clickedId = v != null ? Integer.valueOf(v.getId()) : null;
        int anchorId = this.anchorView.getId();
        // Any tap on the anchor view (matched by id) skips to show(), which reopens the bubble.
        if (clickedId == null || clickedId.intValue() != anchorId) {
            // A null view or an id that is not one of the three menu entries returns without
            // calling the listener.
            if ((clickedId == null || clickedId.intValue() != R.id.tvSettingBurn) && (clickedId == null || clickedId.intValue() != R.id.tvSettingRed)) {
                if (clickedId == null || clickedId.intValue() != R.id.tvDelete) {
                    return;
                }
            }
            // The raw view id tells the callback which action was chosen: burn, red, or delete.
            this.listener.onAlbumPhoto(clickedId, this.holder, this.albumItem);
            return;
        }
        show();
    }
}
