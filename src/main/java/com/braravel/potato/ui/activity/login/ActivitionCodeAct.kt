/*
 * Unlocks the app for a new user, either with an invitation code or by paying. Typing a code of
 * four or more characters starts a check request. A valid result stores the code and fills in a
 * friend-request message, and an invalid one shows CodeErrorDialog. The activation button posts
 * the stored code, the checkbox state and the message, and ActivationResultHandler handles the
 * response. The paid path goes through RegisterPayPresenter, which initView builds from the
 * intent's TYPE and data extras and which reloads prices on each resume. onLoginResult writes a
 * given price and daily amount into the tip texts.
 */
package com.braravel.potato.ui.activity.login

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.braravel.potato.R
import com.braravel.potato.bd.user.login.UserBean
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode
import com.braravel.potato.mvp.mode.invitation.InvitationCheckedMode
import app.util2.AppUtils
import app.base.web.callback.LoadingView
import app.dialog.CoinPayDialog
import app.dialog2.CodeErrorDialog
import app.net.callback.BaseHttpCallback
import app.ui.callback.login.LoginCallback
import app.ui.login.UserCallback
import app.face.RegisterPayPresenter
import app.net.ApiClient
import app.ui.observer.BaseActivity
import app.ui.login.callback.ActivationResultHandler
import com.lzy.okgo.OkGo

/**
 * 激活码页面
 *
 */
class ActivitionCodeAct : BaseActivity(), View.OnClickListener, UserCallback, LoginCallback,
    CompoundButton.OnCheckedChangeListener, TextWatcher, LoadingView {
    /**
     * A plain field read from the "TYPE" extra and passed to the presenter.
     */
    @JvmField var activationType: ActivationTypeEnumMode? = null
    private var activationDialog: CoinPayDialog? = null
    private var presenter: RegisterPayPresenter? = null
    /**
     * Set to Unit after the first check request is sent. Once it is non-null, each later check
     * first cancels requests tagged with this activity.
     */
    private var pendingCheck: Any? = null
    /**
     * Result of the last code check; only the value 1 counts as a valid code.
     */
    private var checkResult: Int? = 0
    /**
     * Label built from the inviter's name after a valid check. onCheckedChanged reuses it while
     * the box is ticked.
     */
    private var applyMessage: String? = null
    /**
     * Set only after a successful check, so activating before any code passes sends a null code.
     */
    private var invitationCode: String? = null
    @JvmField var failDialog: CodeErrorDialog? = null
    private var userBean: UserBean? = null

    override fun initView() {
        setContentLayout(R.layout.activity_activitioncode)
        AppUtils.setSafeClickListener(findViewById(R.id.llRoot), this)
        AppUtils.setSafeClickListener(findViewById(R.id.stroll_button), this)
        AppUtils.setSafeClickListener(findViewById(R.id.tvNoCodeActivition), this)
        findViewById<CheckBox>(R.id.rbApplyFriends).setOnCheckedChangeListener(this)
        findViewById<EditText>(R.id.etInvitationCode).addTextChangedListener(this)
        AppUtils.setSafeClickListener(findViewById(R.id.tvActivationBtn),this)
        activationDialog = CoinPayDialog(
            this,
            this
        )
        activationType = intent.getSerializableExtra("TYPE") as ActivationTypeEnumMode
        userBean = intent.getSerializableExtra("data") as UserBean?
        presenter = RegisterPayPresenter(
            this,
            this,
            activationType,
            this, userBean
        )
        failDialog = CodeErrorDialog(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.stroll_button -> finish()
            R.id.tvNoCodeActivition ->  {
                // A payStatus of 2 makes this link re-run the presenter's pay-status check instead
                // of opening the payment dialog. Any other status, or a missing presenter, shows
                // the dialog and hands it the current register prices.
                val noLogin = presenter != null && presenter!!.payStatus == 2
                if (noLogin){
                    presenter?.checkPayStatus(true)
                }else{
                    activationDialog?.show()
                    activationDialog?.selectedCoin = if (null != presenter) presenter!!.registerPayPrices else null
                }
            }
            R.id.llRoot ->{

            }
            R.id.tvActivationBtn ->{
                // The message is read even while its field is hidden. For example, with the box
                // ticked and "hi" typed, the post sends apply=1, the checked code and msg="hi".
                val message = findViewById<EditText>(R.id.etApplyFriend).text.toString()
                val apply = if (findViewById<CheckBox>(R.id.rbApplyFriends).isChecked) 1 else 0
                var code = invitationCode
                val json = JSONObject()
                json["apply"] = apply
                json["code"] = code
                json["msg"] = message
                ApiClient.instance.post("https://image.service.example/potato/invitation/activate",json,null,ActivationResultHandler(this), false)
            }
        }
    }

    /**
     * Ticking switches the button to the free-activation label and shows the message field. If a
     * check has already succeeded, it also shows the inviter label. Unticking restores the default
     * labels and hides the field.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        //免费激活并发送申请
        findViewById<TextView>(R.id.tvActivationBtn).text = if (isChecked) "免费激活并发送申请" else "激活并发送申请"
        findViewById<CheckBox>(R.id.rbApplyFriends).text = if ( isChecked && !TextUtils.isEmpty(applyMessage)) applyMessage else "像Ta方申请"
        findViewById<EditText>(R.id.etApplyFriend).visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Fewer than four characters only resets the checkbox label and sends no request. For
        // example, "abc" (3 characters) just resets, while "abcd" (4) starts a check.
        if (TextUtils.isEmpty(s.toString()) || s.toString().length < 4) {
            findViewById<CheckBox>(R.id.rbApplyFriends).text = "向Ta发送申请"
        } else {
            //发起检测
            val params = HashMap<String, String>()
            params["code"] = findViewById<EditText>(R.id.etInvitationCode).text.toString()
            // A newer code supersedes any check still in flight.
            if (null != pendingCheck) {
                OkGo.getInstance().cancelTag(this)
            }
            ApiClient.instance.get("https://image.service.example/potato/invitation/check", params, object :
                BaseHttpCallback<InvitationCheckedMode?>(this) {
                override fun onSuccessData(data: InvitationCheckedMode?, code: Int) {
                    checkResult = data?.result
                    // A missing result and any value other than 1 are both treated as an invalid
                    // code.
                    if (null == checkResult || checkResult!! != 1) {
                        failDialog?.show()
                    } else {
                        // Stores the code captured in params when the request was built, not the
                        // field's current text, so the saved value is the one that was actually
                        // checked.
                        invitationCode = params["code"]
                        applyMessage = "向“${data?.invitationName}”发起好友申请"
                        findViewById<CheckBox>(R.id.rbApplyFriends).setText(applyMessage)
                        findViewById<EditText>(R.id.etApplyFriend).text = Editable.Factory.getInstance().newEditable("和Ta打个招呼吧～")
                    }
                }
            })
            // Marks that at least one check has been issued.
            pendingCheck = Unit
        }
    }

    override fun onUserLoaded(userBean: UserBean?) {
    }

    override fun statusBarView(): View? {
        return null
    }

    /**
     * For example, price "9.9" and daily 1 give a tip ending "需付费1元解锁，限时特价9.9元永久解锁" and a link
     * reading "— 支付9.9元，永久解锁—".
     */
    override fun onLoginResult(price: String?, daily: Int?) {
        val a = " 为打造纯净的社交圈子，杜绝垃圾信息电信欺诈！给用户提供私密社交空间！部分功能需付费"+daily+"元解锁，限时特价"+price+"元永久解锁"
        findViewById<TextView>(R.id.tvActivationtips).setText(a)
        findViewById<TextView>(R.id.tvNoCodeActivition).setText("— 支付"+price+"元，永久解锁—")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.push_up_in, R.anim.fade_out)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Prices are reloaded on every resume. If the presenter does not exist yet, the safe call
        // skips the load.
        presenter?.loadRegisterPrices()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Closes the screen only on a tracked, uncanceled back-key release, then still passes the
        // event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.isTracking && !event.isCanceled) {
            finish()
        }
        return super.onKeyUp(keyCode, event)
    }
}
