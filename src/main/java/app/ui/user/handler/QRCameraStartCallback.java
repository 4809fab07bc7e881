/*
 * Starts QR scanning once camera permission is granted. It builds a DefaultCameraScan on the
 * activity's previewView, stores it as the activity's camera presenter and registers the activity
 * for scan results. It then sets up a decode config limited to QR codes, attaches a
 * MultiFormatAnalyzer built from that config and starts the camera. Later steps read the scanner
 * back through getCameraPresenter, so storing it comes first.
 */
package app.ui.user.handler;

import com.yanzhenjie.permission.Action;
import androidx.camera.view.PreviewView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.user.QRCodeActivity;

import java.util.List;

import com.king.zxing.CameraScan;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.analyze.MultiFormatAnalyzer;

import kotlin.jvm.internal.Intrinsics;

public final class QRCameraStartCallback implements Action<List<String>> {
    public final QRCodeActivity activity;

    @Override
    public final void onAction(final List<String> result) {
        final QRCodeActivity activity = this.activity;
        List<String> it = (List<String>) result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PreviewView previewView = (PreviewView) activity.findViewById(R.id.previewView);
        final DefaultCameraScan cameraScanner = new DefaultCameraScan(activity, previewView);
        // The calls below reach the scanner through getCameraPresenter, so it must be stored here
        // first.
        activity.setCameraPresenter(cameraScanner);
        cameraScanner.setOnScanResultCallback(activity);
        DecodeConfig config = new DecodeConfig();
        // Only QR code formats are decoded.
        config.setHints(DecodeFormatManager.QR_CODE_HINTS);
        // With full-area scanning off, decoding is limited to a rectangle sized by the 0.8 ratio
        // and placed with zero vertical and horizontal offsets.
        config.setFullAreaScan(false);
        config.setAreaRectRatio(0.8f);
        config.setAreaRectVerticalOffset(0);
        config.setAreaRectHorizontalOffset(0);
        CameraScan scanController = activity.getCameraPresenter();
        if (scanController != null) {
            // Turns frame analysis on so that the analyzer set next receives camera frames.
            scanController.setAnalyzeImage(true);
            scanController.setAnalyzer(new MultiFormatAnalyzer(config));
        }
        CameraScan scanController2 = activity.getCameraPresenter();
        if (scanController2 != null) {
            // The camera provider future completes asynchronously, and its listener runs on the
            // main executor of the scanner's context.
            scanController2.startCamera();
        }
    }

    public QRCameraStartCallback(QRCodeActivity act) {
        this.activity = act;
    }

}
