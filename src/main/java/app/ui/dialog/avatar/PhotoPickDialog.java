/*
 * Full-width dialog (width ratio 1.0) whose two text views start image capture or selection
 * through PictureHelper. Results go to the OnResultCallbackListener the caller supplies.
 * createBinding inflates a TextPairBinding, and initViews makes this dialog the click listener of
 * its title and subtitle. onClick picks the action by view id and then dismisses, so the dialog
 * closes after every tap.
 */
package app.ui.dialog.avatar;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelectionModel;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.photo.PictureHelper;

import java.util.ArrayList;

import app.util2.AppUtils;
import app.ui.binding.TextPairBinding;
import app.dialog.BindingDialog;

public final class PhotoPickDialog extends BindingDialog implements View.OnClickListener {
    public final Activity activity;
    public final OnResultCallbackListener<LocalMedia> listener;

    public PhotoPickDialog(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        return 80;
    }

    @Override
    public double getWidthRatio() {
        return 1.0d;
    }

    @Override
    public ViewBinding createBinding() {
        TextPairBinding inflate = TextPairBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public void initViews() {
        TextView subtitleView;
        TextView titleView;
        TextPairBinding textPairBinding = (TextPairBinding) this.binding;
        // If the binding or the view is null, that view gets no listener and cannot trigger its
        // action.
        if (!(textPairBinding == null || (titleView = textPairBinding.title) == null)) {
            AppUtils.setSafeClickListener(titleView, this);
        }
        TextPairBinding subtitleBinding = (TextPairBinding) this.binding;
        if (!(subtitleBinding == null || (subtitleView = subtitleBinding.subtitle) == null)) {
            AppUtils.setSafeClickListener(subtitleView, this);
        }
    }

    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        // The view with this id opens the camera. openCamera may return null, and then nothing is
        // launched and the listener receives no result.
        if (viewId != null && viewId.intValue() == 2131296467) {
            Activity hostActivity = this.activity;
            OnResultCallbackListener<LocalMedia> resultListener = this.listener;
            PictureSelectionModel selectionModel = PictureHelper.openCamera(hostActivity);
            if (selectionModel != null) {
                selectionModel.forResult(resultListener);
            }
        } else if (viewId != null && viewId.intValue() == 2131297311) {
            Activity hostActivity = this.activity;
            // A fresh empty list is passed on each tap as the already-selected items, so no
            // earlier pick carries into the picker.
            ArrayList<LocalMedia> selected = new ArrayList<>();
            OnResultCallbackListener<LocalMedia> resultListener = this.listener;
            PictureHelper.pick(hostActivity, 1, selected, true, 1, resultListener);
        }
        // Runs after launching either action and also for any other id or a null view.
        dismiss();
    }
}
