package com.braravel.potato.ui.activity.user

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.helper.ChatHelper
import app.permission.core.Permissions
import app.picture.selector.core.entity.LocalMedia
import app.picture.selector.core.listener.FaceResultListener
import app.qrcode.scan.BitmapUtils
import app.qrcode.scan.CameraPresenter
import app.qrcode.scan.DecodeHints
import app.qrcode.scan.DefaultCameraPresenter
import app.qrcode.scan.util.LogUtils
import app.ui.callback.coin.ToggleCallback
import app.ui.observer.BaseActivity
import app.ui.user.handler.PermissionErrorCallback
import app.ui.user.handler.QRCameraStartCallback
import app.util2.AppUtils
import app.zxing.core.CodeReader
import app.zxing.core.DecodeResult
import app.zxing.core.FallbackSource
import com.braravel.potato.R
import com.xiaomi.mipush.sdk.x_2

/**
 * Reads a QR code from the live camera or from a picked image. Both routes pass the text to
 * ChatHelper.discernQrCode.
 */
class QRCodeActivity : BaseActivity(), View.OnClickListener, FaceResultListener<LocalMedia>,
    CameraPresenter.ScanResultCallback, ToggleCallback {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    var cameraPresenter: CameraPresenter? = null

    override fun initView() {
        setContentLayout(R.layout.act_scan_code)

        setGoBackView(findViewById(R.id.close_act_button))
        findViewById<ImageView>(R.id.close_act_button).setImageResource(R.drawable.circle_back_normal_white_button_normal)

        findViewById<TextView>(R.id.title_common_tv).also {
            it.text = "扫一扫"
            it.setTextColor(ContextCompat.getColor(this, R.color.common_color_ffffff))
        }
        findViewById<View>(R.id.bottom_line).visibility = View.GONE

        AppUtils.setSafeClickListener(findViewById(R.id.my_code_button), this)
        AppUtils.setSafeClickListener(findViewById(R.id.pic_code_button), this)
        AppUtils.setSafeClickListener(findViewById(R.id.ivFlashlight), this)

        val layoutParams =
            findViewById<RelativeLayout>(R.id.act_title_layout).layoutParams as LinearLayout.LayoutParams
        // Looks up the framework's status bar height by name and falls back to 0 if it is absent.
        // The cast above requires the title layout to sit in a LinearLayout.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        layoutParams.topMargin = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else DEFAULT_VALUE

        // The camera starts only after all three permissions are granted.
        Permissions.with(this)
            .runtime()
            .permission(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            )
            .onGranted(QRCameraStartCallback(this))
            .onDenied(PermissionErrorCallback)
            .start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivFlashlight -> {
                if (null != cameraPresenter) {
                    // The icon's selected state follows the torch state after toggling.
                    val enable = !(cameraPresenter as DefaultCameraPresenter).isTorchEnabled()
                    (cameraPresenter as DefaultCameraPresenter).enableTorch(enable)
                    if (findViewById<View>(R.id.ivFlashlight) != null) {
                        findViewById<View>(R.id.ivFlashlight).isSelected = enable
                    }
                }
            }
            R.id.my_code_button -> {
                startActivity(Intent(this, MyCodeAct::class.java))
            }
            R.id.pic_code_button -> {
                x_2.n0(this, this)
            }
        }
    }

    /**
     * With false, the camera is released and result code 10001 is set before finishing. With true,
     * the activity only finishes.
     */
    override fun onToggle(open: Boolean) {
        if (open) {
            finish()
        } else {
            if (null != cameraPresenter) {
                (cameraPresenter as DefaultCameraPresenter).release()
            }
            setResult(10001)
            finish()
        }
    }

    override fun onCancel() {

    }

    override fun statusBarView(): View? = null


    /**
     * A null result returns true without releasing the camera. Otherwise the camera is released
     * before the text is passed on.
     */
    override fun onScanResult(result: DecodeResult?): Boolean {
        if (null == result) return true
        if (null != cameraPresenter) {
            (cameraPresenter as DefaultCameraPresenter).release()
        }
        ChatHelper.discernQrCode(this, result.text, this)
        return true
    }

    override fun onResult(result: MutableList<LocalMedia>?) {
        // Only the first picked item is decoded.
        var selectList = x_2.i0(result) as ArrayList<LocalMedia>

        if (selectList.size > 0) {

            val imgUrl = x_2.h0(selectList[0])
            val multiDecoder = CodeReader()
            var decodedImage: DecodeResult? = null
            try {
                multiDecoder.setHints(DecodeHints.defaultHints)
                // The bitmap is loaded with 480 and 640 as its size arguments.
                val image = BitmapUtils.createSource(BitmapUtils.loadBitmap(imgUrl, 480, 640))
                decodedImage = BitmapUtils.decode(
                    multiDecoder,
                    image
                )
                // The FallbackSource over the same image is tried only when the first decode
                // returns null.
                if (null == decodedImage) {
                    decodedImage = BitmapUtils.decode(multiDecoder, FallbackSource(image))
                }
            } catch (err: Exception) {
                // Any decode failure is only logged, which leaves decodedImage null. The finally
                // block resets the decoder on both paths.
                LogUtils.logError(err.message)
            } finally {
                multiDecoder.reset()
            }
            var result: String? = null
            if (null != decodedImage) result = decodedImage.text
            // Null or empty text is ignored, and the camera is left as it was.
            if (!TextUtils.isEmpty(result)) {
                if (null != cameraPresenter) {
                    (cameraPresenter as DefaultCameraPresenter).release()
                }
                ChatHelper.discernQrCode(this, result, this)

            }


        }
    }
}
