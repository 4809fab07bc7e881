/*
 * Shows or hides the soft keyboard for an EditText and calls the CountCallback with -1 when it
 * hides while closed is false. The constructor registers a KeyboardVisibilityListener on the decor
 * view's tree observer and hands it this helper, so it listens from creation onward.
 */
package app.photo.unlock

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.chat.CountCallback

class KeyboardHelper(private val activity: Activity, val callback: CountCallback?) {
    var closed = false
    var offset = 0

    init {
        val view = activity.window.decorView as View
        val treeObserver = view.viewTreeObserver
        treeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(view, this))
    }

    fun setInputFocus(text: EditText?, show: Boolean) {
        text?.visibility = 0
        if (show) {
            text?.requestFocus()
            text?.isFocusable = true
            text?.isFocusableInTouchMode = true
            text?.requestFocus()
            // The show path returns here, so the callback below runs only when hiding.
            activity.window.setSoftInputMode(5)
            return
        }
        val focusView = activity.currentFocus
        if (focusView != null) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(focusView.windowToken, 2)
        }
        // Nothing in this class sets closed, so its value depends on other code holding this
        // helper.
        if (!closed) {
            callback?.onCountUp(-1)
        }
    }

}
