/*
 * Reads QR codes either from the live camera or from a picked gallery image, then passes the
 * decoded text to ChatHelper.discernQrCode with this activity as its ToggleCallback. initView
 * styles the title, moves it below the status bar, and requests storage and camera permissions,
 * with QRCameraStartCallback receiving this activity on grant. Both decode paths release the
 * camera before handing the text on. onToggle then closes the screen, setting result 10001 only
 * when called with false.
 */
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
import com.yanzhenjie.permission.AndPermission
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.qrcode.scan.BitmapUtils
import app.ui.callback.coin.ToggleCallback
import app.ui.observer.BaseActivity
import app.ui.user.handler.PermissionErrorCallback
import app.ui.user.handler.QRCameraStartCallback
import app.util2.AppUtils
import com.braravel.potato.R
import com.google.zxing.InvertedLuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DecodeFormatManager
import com.king.zxing.DefaultCameraScan
import com.king.zxing.util.LogUtils
import app.photo.PictureHelper

class QRCodeActivity : BaseActivity(), View.OnClickListener, OnResultCallbackListener<LocalMedia>,
    CameraScan.OnScanResultCallback, ToggleCallback {

    companion object {
        /**
         * Top margin used when the platform exposes no status_bar_height dimension.
         */
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Every use below checks this for null and then casts it to DefaultCameraScan before calling
     * torch or release methods.
     */
    var cameraPresenter: CameraScan? = null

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
        // The cast requires the title layout's parent to be a LinearLayout.
        val layoutParams =
            findViewById<RelativeLayout>(R.id.act_title_layout).layoutParams as LinearLayout.LayoutParams
        // getIdentifier returns 0 when the dimension is missing, so a positive id selects its
        // pixel size and 0 falls back to DEFAULT_VALUE.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        layoutParams.topMargin = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else DEFAULT_VALUE

        AndPermission.with(this)
            .runtime()
            .permission(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            )
            .onGranted(QRCameraStartCallback(this))
            .onDenied(PermissionErrorCallback.instance)
            .start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivFlashlight -> {
                if (null != cameraPresenter) {
                    // The torch is flipped relative to its current state, and the button's
                    // selected flag is set to the same value so its look follows the torch.
                    val enable = !(cameraPresenter as DefaultCameraScan).isTorchEnabled()
                    (cameraPresenter as DefaultCameraScan).enableTorch(enable)
                    if (findViewById<View>(R.id.ivFlashlight) != null) {
                        findViewById<View>(R.id.ivFlashlight).isSelected = enable
                    }
                }
            }
            R.id.my_code_button -> {
                startActivity(Intent(this, MyCodeAct::class.java))
            }
            R.id.pic_code_button -> {
                PictureHelper.pickImage(this, this)
            }
        }
    }

    /**
     * With true the screen just finishes. With false the camera is released first and result code
     * 10001 is set before finishing.
     */
    override fun onToggle(open: Boolean) {
        if (open) {
            finish()
        } else {
            if (null != cameraPresenter) {
                (cameraPresenter as DefaultCameraScan).release()
            }
            setResult(10001)
            finish()
        }
    }

    override fun onCancel() {

    }

    override fun statusBarView(): View? = null


    override fun onScanResultCallback(result: Result?): Boolean {
        // A null result returns at once without releasing the camera.
        if (null == result) return true
        if (null != cameraPresenter) {
            (cameraPresenter as DefaultCameraScan).release()
        }
        ChatHelper.discernQrCode(this, result.text, this)
        return true
    }

    override fun onResult(result: MutableList<LocalMedia>?) {
        // Only the first picked item is decoded; an empty or null pick does nothing.
        var selectList = PictureHelper.copyOf(result) as ArrayList<LocalMedia>

        if (selectList.size > 0) {

            val imgUrl = PictureHelper.pathOf(selectList[0])
            val multiDecoder = MultiFormatReader()
            var decodedImage: Result? = null
            try {
                multiDecoder.setHints(DecodeFormatManager.DEFAULT_HINTS)
                // The image is loaded with 480 and 640 size arguments, and the luminance source
                // built from it is reused for the inverted retry below.
                val image = BitmapUtils.createSource(BitmapUtils.loadBitmap(imgUrl, 480, 640))
                decodedImage = BitmapUtils.decode(
                    multiDecoder,
                    image
                )
                // The inverted source over the same image is tried only when the first decode
                // returns null.
                if (null == decodedImage) {
                    decodedImage = BitmapUtils.decode(multiDecoder, InvertedLuminanceSource(image))
                }
            } catch (err: Exception) {
                LogUtils.w(err.message)
            } finally {
                // The reader is reset in finally, so its hints and state are cleared whether
                // decoding succeeds, returns null or throws.
                multiDecoder.reset()
            }
            var result: String? = null
            if (null != decodedImage) result = decodedImage.text
            // When both decodes fail or an exception was logged, result stays null, nothing is
            // shown and the camera is left running.
            if (!TextUtils.isEmpty(result)) {
                if (null != cameraPresenter) {
                    (cameraPresenter as DefaultCameraScan).release()
                }
                ChatHelper.discernQrCode(this, result, this)

            }


        }
    }
}
