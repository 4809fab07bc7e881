/*
 * Builds a 600 by 600 QR code bitmap from the logged-in user's QR code URL and hands it to the
 * ImageView through a posted SetBitmapRunnable. The code is first drawn pixel by pixel from
 * ZXing's bit matrix. When the centre icon resource decodes, the code is drawn again by CodeUtils
 * with the icon in the middle. With no logged-in user nothing is posted, and an encode failure
 * posts a null bitmap.
 */
package app.pay.result;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.braravel.potato.bd.user.login.UserBean;
import com.king.zxing.util.CodeUtils;
import com.king.zxing.util.LogUtils;

import java.util.HashMap;

import app.user.login.UserUtils;
import kotlin.jvm.internal.Intrinsics;

public final class QrCodeRenderer implements Runnable{
    public final Context context;
    public final ImageView imageView;

    @Override
    public final void run() {
        Context context = this.context;
        ImageView imageView = this.imageView;
        Intrinsics.checkNotNullParameter(imageView, "$image");
        // 二维码中间的图标
        Resources resData = context.getResources();
        // A null result here leaves the plain code without an icon.
        Bitmap bitmap = BitmapFactory.decodeResource(resData, 2131624262);
        Bitmap result = null;
        UserBean userBean = UserUtils.Companion.getUserUtils(context).getLoginUser();
        if (userBean != null) {
            String url = userBean.getQrCodeUrl();
            HashMap hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H error correction keeps the code readable while the icon covers its centre,
            // and a margin of 1 keeps the quiet zone narrow.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            try {
                BitMatrix qrcodeMatrix = (new QRCodeWriter()).encode(url, BarcodeFormat.QR_CODE, 600, 600, hints);
                // The array holds one int per pixel, 600 * 600 = 360000, indexed row by row as y *
                // 600 + x; for example, module (2, 1) lands at 602.
                int[] pixel = new int[360000];

                for(int y = 0; y < 600; ++y) {
                    for(int x = 0; x < 600; ++x) {
                        // Set bits and clear bits each get their own fixed colour value.
                        if (qrcodeMatrix.get(x, y)) {
                            pixel[y * 600 + x] = -16777216;
                        } else {
                            pixel[y * 600 + x] = -1;
                        }
                    }
                }

                result = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
                result.setPixels(pixel, 0, 600, 0, 0, 600, 600);
                // The icon is added only when its resource decoded. CodeUtils keeps its logo step
                // private, so the code is drawn again with the icon at its centre.
                if (bitmap != null) {
                    float scalePro = 0.2f;
                    result = CodeUtils.createQRCode(url, 600, bitmap, scalePro, hints);
                }
            } catch (WriterException e) {
                String message = e.getMessage();
                LogUtils.w(message);
                result = null;
            }
            // Posting moves setImageBitmap onto the view's thread, so run itself may execute off
            // the UI thread.
            imageView.post(new SetBitmapRunnable(imageView, result));
        }
    }

    public QrCodeRenderer(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }
}
