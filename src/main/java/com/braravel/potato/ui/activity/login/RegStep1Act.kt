/*
 * Runs the first registration step, where the user gives a nickname, a birthday and a sex, and
 * then passes all three to RegStep2Act. Typing, picking a date and choosing a radio button all
 * lead back to afterTextChanged. That method turns the next button on or off and, when the
 * nickname passes validateNickname, posts it to a content-review endpoint. The review request
 * needs the token of the UserBean that initView reads from the "data" extra, so initView must run
 * first. pendingRequest records that a review was already sent, so the next send cancels the older
 * one first.
 */
package com.braravel.potato.ui.activity.login

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.braravel.potato.R
import com.braravel.potato.bd.user.login.UserBean
import app.util.text.AppHelpers
import app.util2.AppUtils
import app.util2.ToastRunnable
import app.ui.observer.BaseActivity
import app.dialog2.RegExitDialog
import app.ui.picker.BirthdayPickerDialog
import app.ui.callback.ThreeIntCallback
import app.ui.login.callback.ContentCensorHandler
import app.net.ApiClient
import com.lzy.okgo.OkGo
import java.io.Serializable
import java.util.regex.Pattern

/**
 * The activity is its own listener for clicks, date picks, text edits and radio changes, and each
 * callback looks up its views by id each time.
 */
class RegStep1Act : BaseActivity(), View.OnClickListener, ThreeIntCallback, TextWatcher,
    RadioGroup.OnCheckedChangeListener {

    // 已发起过昵称审核请求时不为空
    private var pendingRequest: Any? = null
    /**
     * Built with this activity as the ThreeIntCallback, so a picked date comes back through
     * onIndicesChanged.
     */
    private var dateDialog: BirthdayPickerDialog? = null
    /**
     * Shown when the close button is tapped or when back is released.
     */
    private var loadingDialog: RegExitDialog? = null
    /**
     * Passed unchanged to step 2 and cast to UserBean for its token; while it is null, no review
     * request is sent.
     */
    private var userData: Serializable? = null

    override fun statusBarView(): View {
        return getTitleView()
    }

    override fun initView() {
        dateDialog = BirthdayPickerDialog(this, this)

        setContentLayout(R.layout.activity_reg_step1)
        setTitleLayout(R.layout.title_close)
        AppUtils.setSafeClickListener(findViewById<ImageView>(R.id.close_act_button), this)
        findViewById<View>(R.id.bottom_line).visibility = View.GONE

        loadingDialog = RegExitDialog(this)
        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.reg_next_button), this)
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.birthday_layout), this)
        // The birthday text and the nickname share one watcher, so a change in either re-checks
        // all three inputs.
        findViewById<TextView>(R.id.birthday).addTextChangedListener(this)
        findViewById<EditText>(R.id.name_tv).addTextChangedListener(this)
        findViewById<RadioGroup>(R.id.radio).setOnCheckedChangeListener(this)

        // Stays null if the launching intent has no "data" extra.
        userData = intent.getSerializableExtra("data")
    }

    /**
     * 将选择的日期按 年-月-日 填入生日栏
     */
    override fun onIndicesChanged(year: Int, month: Int, day: Int) {
        // Zero-pads to two digits, so year 2001, month 3, day 7 becomes "2001-03-07".
        var monthStr = month.toString()
        if (month < 10) {
            monthStr = "0" + monthStr
        }
        var dayStr = day.toString()
        if (day < 10) {
            dayStr = "0" + dayStr
        }
        // Setting this text fires the text watcher, which may enable the next button.
        findViewById<TextView>(R.id.birthday).text = "${year}-${monthStr}-${dayStr}"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_act_button -> {
                // Closing only shows the dialog; this branch does not finish the activity.
                loadingDialog?.show() ?: return
            }

            R.id.reg_next_button -> {
                val name = findViewById<EditText>(R.id.name_tv).text.toString()
                val date = findViewById<TextView>(R.id.birthday).text.toString()

                // validateNickname shows its own toast on failure. An empty name matches none of
                // its patterns and returns true, so it reaches the empty check below.
                if (validateNickname(name)) {
                    val radioChild = findViewById<RadioGroup>(R.id.radio)
                    val data = userData
                    // The checks run in a fixed order: nickname, then date, then sex, and only the
                    // first missing value gets a toast.
                    when {
                        TextUtils.isEmpty(name) -> {
                            val msg = "请输入昵称"
                            if (!TextUtils.isEmpty(msg)) {
                                Handler(Looper.getMainLooper()).post(ToastRunnable(this, msg, 0))
                                return
                            }
                        }

                        TextUtils.isEmpty(date) -> {
                            val msg = "请选择出生日期"
                            if (!TextUtils.isEmpty(msg)) {
                                Handler(Looper.getMainLooper()).post(ToastRunnable(this, msg, 0))
                                return
                            }
                        }

                        (radioChild.getChildAt(0) as RadioButton).isChecked || (radioChild.getChildAt(1) as RadioButton).isChecked -> {
                            val sex = (radioChild.getChildAt(0) as RadioButton).isChecked
                            val intent = Intent(this, RegStep2Act::class.java).apply {
                                putExtra("NAME", name)
                                putExtra("DATE", date)
                                putExtra("data", data)
                                // The first radio child maps to "1" and any other checked choice
                                // maps to "2".
                                putExtra("SEX", if (sex) "1" else "2")
                            }
                            // This activity is not finished, so it stays on the back stack under
                            // step 2.
                            startActivity(intent)
                        }

                        else -> {
                            val msg = "请选择性别"
                            if (!TextUtils.isEmpty(msg)) {
                                Handler(Looper.getMainLooper()).post(ToastRunnable(this, msg, 0))
                                return
                            }
                        }
                    }
                }
            }

            R.id.birthday_layout -> {
                dateDialog?.show() ?: return
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * The argument is ignored because the fields are read again. onCheckedChanged also calls this
     * method with null.
     */
    override fun afterTextChanged(s: Editable?) {
        val name = findViewById<EditText>(R.id.name_tv).text.toString()
        val date = findViewById<TextView>(R.id.birthday).text.toString()
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(date)) {
            val radioCount = findViewById<RadioGroup>(R.id.radio).childCount
            // Any checked child in the group counts as a chosen sex.
            for (i in 0 until radioCount) {
                if ((findViewById<RadioGroup>(R.id.radio).getChildAt(i) as RadioButton).isChecked) {
                    findViewById<TextView>(R.id.reg_next_button).apply {
                        isClickable = true
                        setBackgroundResource(R.drawable.fill_paint_round_bg)
                    }
                    // While all fields are filled, every edit to a valid nickname sends a new
                    // review, and sendContentCensor cancels the previous one.
                    if (validateNickname(name)) {
                        sendContentCensor(name)
                    }
                    return
                }
            }
        }
        findViewById<TextView>(R.id.reg_next_button).apply {
            isClickable = false
            setBackgroundResource(R.drawable.gray_fill_paint_round_bg)
        }

        // This point is reached only when the button has just been disabled, because the enabling
        // branch sends the nickname for review itself and then returns early.
        if (!TextUtils.isEmpty(name) && validateNickname(name)) {
            sendContentCensor(name)
        }
    }

    /**
     * The request body names the behavior, the text under "key" and the type TEXT.
     * ContentCensorHandler, bound to this activity, handles the reply.
     */
    private fun sendContentCensor(name: String) {
        val json = JSONObject().apply {
            put("behavior", "注册-昵称")
            put("key", name)
            put("type", "TEXT")
        }

        // pendingRequest is set only after the first post, so the first call cancels nothing.
        // Later calls ask OkGo to drop requests tagged with this activity.
        if (pendingRequest != null) {
            OkGo.getInstance().cancelTag(this)
        }

        // A userData that is not a UserBean makes this cast throw ClassCastException.
        userData?.let {
            ApiClient.instance.post(
                "https://image.service.example/potato/other/contentCensor",
                json,
                (it as UserBean).token,
                ContentCensorHandler(this), false
            )
            // Unit only marks that a request was made; nothing reads the value itself.
            pendingRequest = Unit
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Handles back only on a tracked, uncanceled key-up, routes it to the close path and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.isTracking && !event.isCanceled) {
            onClick(findViewById<ImageView>(R.id.close_act_button))
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // This already updates the button and may send a review; the lines below only repeat the
        // button update.
        afterTextChanged(null)
        val name = findViewById<EditText>(R.id.name_tv).text.toString()
        val date = findViewById<TextView>(R.id.birthday).text.toString()
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(date)) {
            val radioCount = findViewById<RadioGroup>(R.id.radio).childCount
            for (i in 0 until radioCount) {
                if ((findViewById<RadioGroup>(R.id.radio).getChildAt(i) as RadioButton).isChecked) {
                    findViewById<TextView>(R.id.reg_next_button).apply {
                        isClickable = true
                        setBackgroundResource(R.drawable.fill_paint_round_bg)
                    }
                    return
                }
            }
        }
        findViewById<TextView>(R.id.reg_next_button).apply {
            isClickable = false
            setBackgroundResource(R.drawable.gray_fill_paint_round_bg)
        }
    }

    /**
     * 昵称长度与格式-验证
     * 1.不能包含数字，且第一个字符不能为数字
     * 2.中文，6个字以内
     * 3.英文，20个字符以内
     * 4.不能是中英文混合
     */
    private fun validateNickname(nickname: String): Boolean {
        // Pattern.matches must match the whole string, so any digit anywhere rejects the name, as
        // in "abc1".
        if (Pattern.matches(".*\\d+.*", nickname)) {
            // 昵称不能包含数字
            val msg = "昵称不能包含数字，只能是汉字或者英文"
            if (!TextUtils.isEmpty(msg)) {
                Handler(Looper.getMainLooper()).post(ToastRunnable(this, msg, 1))
            }
            return false
        } else if (Pattern.matches("^[\u4E00-\u9FA5]+.*", nickname)) {
            // 首字符为中文，中英文不能混合，且只能6个中文
            if (AppHelpers.matchesPattern(".*[a-zA-Z]+.*", nickname)) {
                val msg = "昵称不能中英文混合，只能是汉字或者英文"
                if (!TextUtils.isEmpty(msg)) {
                    Handler(Looper.getMainLooper()).post(ToastRunnable(this, msg, 1))
                }
                return false

            } else if (nickname.length > 6) {
                // The length counts every character, and only the first one must be Chinese.
                // "中文中文中文中" has 7 characters and is rejected.
                val msg = "昵称不能超过6个中文字符"
                if (!TextUtils.isEmpty(msg)) {
                    Handler(Looper.getMainLooper()).post(ToastRunnable(this, msg, 1))
                }
                return false
            }
        } else if (Pattern.matches("^[a-zA-Z]+.*", nickname)) {
            // 首字符为英文，不能超过20个英文，不能中英文混合
            if (AppHelpers.matchesPattern(".*[\u4E00-\u9FA5]+.*", nickname)) {
                val msg = "昵称不能中英文混合，只能是汉字或者英文"
                if (!TextUtils.isEmpty(msg)) {
                    Handler(Looper.getMainLooper()).post(ToastRunnable(this, msg, 1))
                }
                return false

            } else if (nickname.length > 20) {
                // A 21-letter name such as "abcdefghijklmnopqrstu" is rejected, and 20 letters
                // pass.
                val msg = "昵称不能超过20个英文字母"
                if (!TextUtils.isEmpty(msg)) {
                    Handler(Looper.getMainLooper()).post(ToastRunnable(this, msg, 1))
                }
                return false
            }
        }
        // A name that starts with neither Chinese nor a Latin letter, such as "_x" or "", only
        // gets the digit check and passes.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static avatar slot on RegStep2Act whenever this activity is destroyed.
        RegStep2Act.uploadedAvatar = null
    }
}
