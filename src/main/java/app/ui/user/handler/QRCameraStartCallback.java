package app.ui.user.handler;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.user.QRCodeActivity;

import java.util.List;

import l.v.a.h_2;
import l.v.a.i;
import l.v.a.j;
import l.v.a.k_2;
import l.v.a.l_2;
import t.r.b.o;

public final class QRCameraStartCallback implements l.o0.a.a {
    public final QRCodeActivity activity;

    @Override
    public final void a(final Object result) {
        final QRCodeActivity activity = this.activity;
        List<String> it = (List<String>) result;
        int requestCode = QRCodeActivity.requestCode;
        o.e(activity, "this$0");
        PreviewView previewView = (PreviewView) activity._$_findCachedViewById(R.id.previewView);
        // Each run builds a new scanner and replaces any earlier one on the activity.
        final l_2 cameraScanner = new l_2(activity, previewView);
        activity.scanner = cameraScanner;
        cameraScanner.e(activity);
        j config = new j();
        config.a_4 = k_2.b;
        config.c = false;
        config.d = 0.8f;
        config.e = 0;
        config.f = 0;
        i scanController = activity.scanner;
        if (scanController != null) {
            // The flag and analyzer config are applied before the camera provider is requested.
            scanController.a_4 = true;
            scanController.a(new l.v.a.o.c(config));
        }
        i scanController2 = activity.scanner;
        if (scanController2 != null) {
            // The cast holds only while activity.scanner is still an l_2.
            l_2 cameraScanner2 = (l_2) scanController2;
            // Missing h and i get defaults, and values already present are kept.
            if (cameraScanner2.h == null) {
                cameraScanner2.h = new h_2();
            }
            if (cameraScanner2.i == null) {
                cameraScanner2.i = new l.v.a.o.c(null);
            }
            // The provider future completes asynchronously, and its listener runs on the main
            // executor of the scanner's context.
            cameraScanner2.f = ProcessCameraProvider.getInstance(cameraScanner2.c);
            cameraScanner2.f.addListener(new l.v.a.c(cameraScanner2), ContextCompat.getMainExecutor(cameraScanner2.c));
        }
    }

    public QRCameraStartCallback(QRCodeActivity act) {
        this.activity = act;
    }

}
