/*
 * Keeps one lazily created, process-wide holder for the face SDK's configuration, a context and a
 * licenser. getInstance is synchronized, so threads making the first call at the same time still
 * share one object.
 */
package app.face.sdk.core.setup;

import android.content.Context;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.vis.unified.license.AndroidLicenser;

/**
 * The process's face SDK set-up: its configuration and licence.
 */
public final class FaceSetup {
    private static FaceSetup instance;

    /**
     * Starts as a default FaceConfig, so getFaceConfig returns null only after setFaceConfig has
     * been handed null.
     */
    private FaceConfig faceConfig = new FaceConfig();
    public Context context;
    public final AndroidLicenser licenser = new AndroidLicenser();

    public static synchronized FaceSetup getInstance() {
        if (instance == null) {
            instance = new FaceSetup();
        }
        return instance;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
