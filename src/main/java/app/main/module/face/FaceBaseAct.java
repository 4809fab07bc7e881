package app.main.module.face;

import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.face.FaceSdkState;
import app.ui.observer.BaseActivity;

/**
 * Base of the liveness screen. The face SDK's detector drives the camera and reports each result
 * through onFaceStatus; it runs only once the SDK's licence has been accepted.
 */
public abstract class FaceBaseAct extends BaseActivity {
    /**
     * While true, an OK status is taken as the finished check; subclasses read it in onFaceStatus.
     */
    public boolean needFaceCheck = true;

    public abstract int getContentLayoutId();

    @Override
    public void initView() {
        setContentLayout(getContentLayoutId());
        // Without an accepted licence the detector never starts, so the screen has nothing to do.
        if (!FaceSdkState.ready) {
            finish();
        }
    }

    /**
     * Called by the detector with the status of the current frame and, on OK, the captured
     * images keyed by name.
     */
    public void onFaceStatus(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                             HashMap<String, ImageInfo> base64ImageMap, int value) {
    }

    /**
     * Writes each Base64 capture to a jpg in the cache folder and returns the paths, so they can
     * be uploaded like picked files. Captures that fail to decode or write are left out.
     */
    public ArrayList<String> getBaseImages(HashMap<String, ImageInfo> images) {
        ArrayList<String> paths = new ArrayList<>();
        if (images == null) {
            return paths;
        }
        for (ImageInfo info : images.values()) {
            File file = new File(getCacheDir(), "face_" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(info.getBase64(), Base64.DEFAULT));
                paths.add(file.getAbsolutePath());
            } catch (IOException | IllegalArgumentException e) {
                file.delete();
            }
        }
        return paths;
    }
}
