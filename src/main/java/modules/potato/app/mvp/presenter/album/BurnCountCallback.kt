package modules.potato.app.mvp.presenter.album

import android.widget.TextView
import app.net.callback.BaseHttpCallback

/**
 * Shows how many times the user's burn photos have been viewed, as the server counts them.
 */
class BurnCountCallback(private val textView: TextView) : BaseHttpCallback<Int>() {
    override fun onSuccessData(data: Int, requestCode: Int) {
        textView.text = data.toString()
    }
}
