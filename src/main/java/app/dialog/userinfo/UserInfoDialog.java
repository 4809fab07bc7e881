/*
 * A centered dialog, 80% of the screen wide, that shows the logged-in user's avatar with a caption
 * and leads into the face flow. createBinding inflates the layout and builds an
 * ImageCaptionBinding. initViews then styles the caption, loads the avatar and wires the caption
 * and the image to onClick through the stored binding. Tapping the caption closes the dialog and
 * starts FaceResultAct's face flow; tapping the image only closes it.
 */
package app.dialog.userinfo;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.face.FaceResultAct;
import com.xy.viewlib.glide.GlideLoadImgView;

import app.helper.ChatHelper;
import app.ui.binding.ImageCaptionBinding;
import app.user.login.UserUtils;
import app.dialog.BindingDialog;
import app.util2.AppUtils;
import app.ui.DensityUtils;

public final class UserInfoDialog extends BindingDialog implements View.OnClickListener {
    // Inflates the layout and binds its views, failing with the id of the first missing view
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131492993, null, false);
        // Each check first stores its id in missingId, so after a failed lookup the variable still
        // names that view. For example, with both images present and no caption view, it holds
        // caption_view when control falls through to the throw.
        int missingId = R.id.image_view;
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        if (imageView != null) {
            missingId = 2131296822;
            ImageView secondImageView = (ImageView) view.findViewById(2131296822);
            if (secondImageView != null) {
                missingId = R.id.caption_view;
                TextView captionView = (TextView) view.findViewById(R.id.caption_view);
                if (captionView != null) {
                    missingId = 2131297721;
                    GlideLoadImgView glideImage = (GlideLoadImgView) view.findViewById(2131297721);
                    if (glideImage != null) {
                        // The root is cast to LinearLayout, so the inflated layout's root must be
                        // one.
                        return new ImageCaptionBinding((LinearLayout) view, imageView, secondImageView, captionView, glideImage);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View view) {
        // Every click closes the dialog first, including a null view, which then matches neither
        // branch.
        super.dismiss();
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num != null && num.intValue() == R.id.caption_view) {
            FaceResultAct.startFaceFlow(getContext());
        } else if (num != null && num.intValue() == R.id.image_view) {
            super.dismiss();
        }
    }

    public UserInfoDialog(Activity context) {
        super(context);
    }

    @Override
    public void initViews() {
        int color = getContext().getResources().getColor(2131100168);
        ImageCaptionBinding imageCaptionBinding = (ImageCaptionBinding) this.binding;
        TextView textView = imageCaptionBinding == null ? null : imageCaptionBinding.tvCaption;
        if (textView != null) {
            // The caption gets a background from ChatHelper.buildStyle, using the resource color
            // and a 100dp value converted to px.
            textView.setBackground(ChatHelper.buildStyle(color, DensityUtils.dpToPx(getContext(), 100.0f)));
        }
        UserBean loginUser = UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
        // Without a logged-in user, the avatar URL passed on is null.
        String str = null;
        if (loginUser != null) {
            str = loginUser.getHeadimg();
        }
        ImageCaptionBinding imageCaptionBinding2 = (ImageCaptionBinding) this.binding;
        // The avatar view is read from the binding, with null passed if there is no binding,
        // together with a 3dp value converted to px.
        ChatHelper.loadAvatarWithRadius(str, imageCaptionBinding2 == null ? null : imageCaptionBinding2.glideImgView, DensityUtils.dpToPx(getContext(), 3.0f), 0, 8);
        ImageCaptionBinding imageCaptionBinding3 = (ImageCaptionBinding) this.binding;
        // Click listeners are added only when the binding and its view exist, so a missing binding
        // leaves the caption and image without taps.
        if (imageCaptionBinding3 != null) {
            TextView captionView = imageCaptionBinding3.tvCaption;
            if (captionView != null) {
                AppUtils.setSafeClickListener(captionView, this);
            }
        }
        ImageCaptionBinding imageCaptionBinding4 = (ImageCaptionBinding) this.binding;
        if (imageCaptionBinding4 != null) {
            ImageView imageView = imageCaptionBinding4.ivImage;
            if (imageView != null) {
                AppUtils.setSafeClickListener(imageView, this);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getGravity() {
        // Gravity.CENTER
        return 17;
    }

    @Override
    public double getWidthRatio() {
        return 0.8d;
    }
}
