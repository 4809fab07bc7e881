/*
 * Confirms a batch removal of album photos and sends the chosen ids to the server in one delete
 * request. The caller fills id_list, albumId and position through the public fields before the
 * user confirms. Cancel only closes the dialog. Confirm joins the ids into one comma-separated
 * parameter and passes a SubmitCallback, which carries the listener, the list, the position and
 * the album id, to the API client.
 */
package app.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.ApiClient;
import app.photo.upload.SubmitCallback;
import app.ui.callback.album.AlbumPathsCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BatchRemoveDialog extends BaseDialog implements View.OnClickListener {
    /**
     * When this is still null at confirm time, the dialog closes and no request is sent.
     */
    public ArrayList<String> id_list;
    public final AlbumPathsCallback listener;
    public Long albumId;
    /**
     * Stays -1 unless the caller sets it, and is passed to SubmitCallback unchanged.
     */
    public int position = -1;


    public BatchRemoveDialog(Context context, AlbumPathsCallback listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.album_select_all_buyer_dialog_layout;
    }


    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public double getWidthRatio() {
        return 0.85D;
    }

    @Override
    public void initViews() {
        TextView cancel_button = (TextView) findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(cancel_button, "cancel_button");
        AppUtils.setSafeClickListener(cancel_button, this);
        TextView sure_button = (TextView) findViewById(R.id.sure_button);
        Intrinsics.checkNotNullExpressionValue(sure_button, "sure_button");
        AppUtils.setSafeClickListener(sure_button, this);
    }


    @Override
    public void onClick(View v) {
        dismiss();
        // Every tap closes the dialog, and only the confirm button goes on to send a request.
        if (v == null || v.getId() != R.id.sure_button) {
            return;
        }
        ArrayList<String> idList = this.id_list;
        if (idList != null) {
            AlbumPathsCallback albumPathsCallback = this.listener;
            int position = this.position;
            SubmitCallback submitCallback = new SubmitCallback(albumPathsCallback, idList, position, albumId);
            Intrinsics.checkNotNullParameter(idList, "listId");
            Intrinsics.checkNotNullParameter(albumPathsCallback, "listener");
            HashMap<String, String> myParams = new HashMap<>();
            String sb = "";
            // Ids are joined with commas and no trailing separator: ["7","9","12"] becomes
            // "7,9,12". An empty list sends an empty "ids" value.
            for (String it : idList) {
                if (!TextUtils.isEmpty(sb)) {
                    sb += "," + it;
                } else {
                    sb = String.valueOf(it);
                }
            }
            myParams.put("ids", sb);
            ApiClient.instance.delete("https://api.example/potato/userOperation/batchRemovePhoto", myParams, submitCallback);
        }
    }
}
