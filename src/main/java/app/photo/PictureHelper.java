package app.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import app.net.ImageLoader;

/**
 * The app's own picture-picker helper. Every picker it opens goes through PictureSelector; the
 * results are read back as LocalMedia.
 */
public final class PictureHelper {

    /**
     * Camera capture; the caller starts it with forResult. ofAll lets the chat's video button
     * record as well as shoot.
     */
    public static PictureSelectionModel openCamera(Activity activity) {
        return withEngine(PictureSelector.create(activity).openCamera(PictureMimeType.ofAll()));
    }

    /**
     * Gallery pick whose result comes back to the activity's onActivityResult under requestCode.
     * mimeType is a PictureMimeType value (0 all, 1 image, 2 video).
     */
    public static void pickForResult(Activity activity, int mimeType, List<LocalMedia> selected, boolean compress, int max, int requestCode) {
        gallery(activity, mimeType, selected, compress, max).forResult(requestCode);
    }

    /**
     * Same pick as pickForResult, with the result handed to listener.
     */
    public static void pick(Activity activity, int mimeType, List<LocalMedia> selected, boolean compress, int max, OnResultCallbackListener<LocalMedia> listener) {
        gallery(activity, mimeType, selected, compress, max).forResult(listener);
    }

    /**
     * A single image from the gallery.
     */
    public static void pickImage(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        single(PictureSelector.create(activity)).forResult(listener);
    }

    public static void pickImage(Fragment fragment, OnResultCallbackListener<LocalMedia> listener) {
        single(PictureSelector.create(fragment)).forResult(listener);
    }

    /**
     * Images or videos for a form that already holds selected; the new result replaces it.
     */
    public static void pickMedia(Activity activity, List<LocalMedia> selected, int max, OnResultCallbackListener<LocalMedia> listener) {
        pick(activity, PictureMimeType.ofAll(), selected, true, max, listener);
    }

    /**
     * The first item of an activity result, or null when the pick was cancelled or empty.
     */
    public static LocalMedia firstResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Path of the first item, or null for an empty result.
     */
    public static String firstPath(List<LocalMedia> list) {
        return list == null || list.isEmpty() ? null : pathOf(list.get(0));
    }

    /**
     * The local file to use: the compressed or cropped copy when there is one, else the real
     * path (on Android Q getPath is a content URI), else the path as set.
     */
    public static String pathOf(LocalMedia media) {
        if (media == null) {
            return null;
        }
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        if (media.isCut()) {
            return media.getCutPath();
        }
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    /**
     * A modifiable copy, so the caller can keep it while the picker's own list changes.
     */
    public static List<LocalMedia> copyOf(List<LocalMedia> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static PictureSelectionModel gallery(Activity activity, int mimeType, List<LocalMedia> selected, boolean compress, int max) {
        return withEngine(PictureSelector.create(activity).openGallery(mimeType))
                .selectionMode(max > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(max)
                .isCompress(compress)
                .selectionData(selected);
    }

    private static PictureSelectionModel single(PictureSelector selector) {
        return withEngine(selector.openGallery(PictureMimeType.ofImage())).selectionMode(PictureConfig.SINGLE);
    }

    // PictureSelector refuses to open without an image engine; the app's is ImageLoader.
    private static PictureSelectionModel withEngine(PictureSelectionModel model) {
        if (ImageLoader.instance == null) {
            ImageLoader.instance = new ImageLoader();
        }
        return model.imageEngine(ImageLoader.instance);
    }
}
