/*
 * Collects a red-packet amount in a bottom sheet and passes it, with the held album item and album
 * id, to the AlbumItemCallback once the input is valid. Tapping the avatar image only closes the
 * sheet. Any other click runs the checks, which report missing data before a missing amount, and
 * only then dismisses and calls back. The dialog never fills dataSource or album, so the caller
 * must set them before a click.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.circle.MyAlbumMode;

import app.adapter.base.BaseViewHolder;
import app.ui.binding.ProfileFormBinding;
import app.ui.callback.AlbumItemCallback;
import app.util.text.AppHelpers;
import app.util2.AppUtils;

/**
 * @desc: 发送红包弹窗
 */
public final class RedPacketDialog extends BindingDialog implements View.OnClickListener {
    /**
     * Required: a null value stops every submission with a data-error notice.
     */
    public BaseViewHolder<MyAlbumMode> dataSource;
    /**
     * Optional: when null the callback gets a null album id.
     */
    public MyAlbumMode album;
    public final AlbumItemCallback listener;
    public RedPacketDialog(Context context, AlbumItemCallback listener) {
        super(context);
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
    public void initViews() {
        ProfileFormBinding binding = (ProfileFormBinding) this.binding;
        if (binding != null) {
            TextView nameTv = binding.profileNameText;
            if (nameTv != null)
                AppUtils.setSafeClickListener(nameTv, this);
        }
        ProfileFormBinding binding1 = (ProfileFormBinding) this.binding;
        if (binding1 != null) {
            ImageView avatarImage = binding1.avatarImage;
            if (avatarImage != null)
                AppUtils.setSafeClickListener(avatarImage, this);
        }
    }
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131493026, null, false);
        // id tracks the view being looked up, so a failed lookup names that view in the exception;
        // if the input field is found but left_tv is missing, the message names left_tv.
        int id = R.id.avatar_image;
        ImageView avatarImage = view.findViewById(R.id.avatar_image);
        if (avatarImage != null) {
            id = R.id.form_ll;
            LinearLayout formLl = view.findViewById(R.id.form_ll);
            if (formLl != null) {
                id = R.id.input_tv;
                EditText inputTv = view.findViewById(R.id.input_tv);
                if (inputTv != null) {
                    id = R.id.left_tv;
                    TextView leftTv = view.findViewById(R.id.left_tv);
                    if (leftTv != null) {
                        id = R.id.right_tv;
                        TextView rightTv = view.findViewById(R.id.right_tv);
                        if (rightTv != null) {
                            ProfileFormBinding binding = new ProfileFormBinding((RelativeLayout) view, avatarImage, formLl, inputTv, leftTv, rightTv);
                            return binding;
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(view.getResources().getResourceName(id)));
    }
    @Override
    public void onClick(View view) {
        // Any view other than the avatar image, or a null view, falls through to submission.
        if (view != null && view.getId() == R.id.avatar_image) {
            dismiss();
            return;
        }
        BaseViewHolder<MyAlbumMode> source = this.dataSource;
        ProfileFormBinding binding = (ProfileFormBinding) this.binding;
        String text = null;
        EditText editText = binding != null ? binding.bioInput : null;
        Editable editable = editText != null ? editText.getText() : null;
        if (editable != null) {
            text = editable.toString();
        }
        float amount = 0.0F;
        if (text != null) {
            try {
                amount = Float.parseFloat(text);
            } catch (NumberFormatException e) {
                // empty or malformed input counts as no amount
                amount = 0.0F;
            }
        }
        // The data check comes first, so with no data source even an empty amount shows the
        // data-error notice.
        if (source == null) {
            Context context = getContext();
            if (context != null && !TextUtils.isEmpty("数据异常")) {
                AppHelpers.postContextTask(context, "数据异常", 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }
        // A negative entry such as "-3" parses fine but is rejected here, as is the 0 left by
        // unparsable text.
        if (amount <= 0) {
            Context context = getContext();
            if (context != null && !TextUtils.isEmpty("请输入红包金额")) {
                AppHelpers.postContextTask(context, "请输入红包金额", 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }
        dismiss();
        AlbumItemCallback albumItemCallback = listener;
        // The parsed float is rendered again, so an entry of "5" reaches the callback as "5.0".
        text = String.valueOf(amount);
        MyAlbumMode myAlbumMode = album;
        // The callback runs after dismissal with the data source, the amount string and the album
        // id.
        albumItemCallback.onAlbumItemClick(source, 2, text, myAlbumMode != null ? myAlbumMode.getId() : null);
    }
}
