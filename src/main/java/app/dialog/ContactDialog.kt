/*
 * Shows a bottom-anchored, full-width dialog. Its confirm button copies the text in contentText to
 * the clipboard and posts a short message through AppHelpers on the main looper. It then uses type
 * to decide whether to open another app or place a call with that text. Both buttons dismiss the
 * dialog first. The default type of 0 therefore ends after the copy.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.helper.ChatHelper
import app.ui.binding.ContactDialogBinding
import app.util.text.AppHelpers
import app.util2.AppUtils
import com.braravel.potato.R

class ContactDialog(context: Context) : BindingDialog<ContactDialogBinding>(context), View.OnClickListener {


    override fun createBinding(): ContactDialogBinding {
        return ContactDialogBinding.inflate(layoutInflater)
    }

    override fun initViews() {

        (binding as ContactDialogBinding?)?.let {
            AppUtils.setSafeClickListener(it.confirmButton, this)
            AppUtils.setSafeClickListener(it.cancelButton, this)
        }
    }

    override fun onClick(v: View?) {
        // Dismissing before the id check means the cancel button only closes the dialog.
        dismiss()
        if (v?.id == R.id.confirm_button) {
            val context = context
            // Falls back to an empty string when the binding or text is null, so the clipboard
            // receives empty text instead of the call failing.
            val contactContent = (binding as ContactDialogBinding?)?.contentText?.text?.toString() ?: ""
            val clipData = ClipData.newPlainText("IMG", contactContent)
            val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);// 获取ClipboardManager实例
            val clipboardManager = systemService as ClipboardManager
            clipboardManager.setPrimaryClip(clipData)// 复制到 剪切板
            val text = "复制成功"
            if (!TextUtils.isEmpty(text)) {
                AppHelpers.postContextTask(context, text, Toast.LENGTH_SHORT, Handler(Looper.getMainLooper()))
            }
            try {
                var intent: Intent? = null
                // Types 1 and 2 act only when their hard-coded package is installed. A missing
                // package, and any type other than 1 to 3, reaches the else branch and returns, so
                // no activity starts.
                if (type == 1 && ChatHelper.isPackageInstalled(context, "com.tencent.mm")) {
                    val uri = Uri.parse("weixin://")
                    intent = Intent(Intent.ACTION_VIEW, uri)

                } else if (type == 2 && ChatHelper.isPackageInstalled(context, "com.tencent.mobileqq")) {
                    intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                } else if (type == 3) {
                    // ACTION_CALL dials the number directly rather than opening a dialer. Any
                    // exception from startActivity lands in the empty catch, so the user sees only
                    // the copy message.
                    intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:" + (binding as ContactDialogBinding?)?.contentText?.text?.toString())
                } else {
                    return
                }
                context.startActivity(intent)
            } catch (e: Exception) {
            }


        }
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidthRatio(): Double = 1.0

    /**
     * Selects the follow-up action in onClick: 1 and 2 launch an app, 3 places a call, and
     * anything else only copies.
     */
    @JvmField
    var type = 0
}
