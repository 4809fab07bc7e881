/*
 * Turns a server reply of the form code, message, data into a typed result for an OkGo string
 * request. onStart shows the optional loading view with hintStr, and onSuccess and onError both
 * hide it again. On code 0, onSuccess finds the subclass's type argument by reflection, runs data
 * through decryptData and fastjson, and hands the value with requestCode to onSuccessData. Any
 * other code goes to handleErrorCode, which may log the user out, open a screen or dialog, or pass
 * the code to handleOtherCode, and then shows the server message. All messages reach the user
 * through showToast on the last activity in ActivityStackKt's list.
 */
package app.net.callback

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import app.base.BaseApplication
import app.base.activity.ActivityBase
import app.base.web.callback.LoadingView
import app.dialog.ConfirmDialog
import app.dialog.ExitDialog
import app.ui.dialog2.FaceVerifyDialog
import app.ui.dialog2.VipDialog
import app.user.login.UserUtils
import app.util.text.AppHelpers
import app.util2.ActivityStackKt
import com.alibaba.fastjson.JSON
import com.braravel.potato.MyApp
import com.braravel.potato.R
import com.braravel.potato.ui.activity.login.LoginIndexAct
import com.braravel.potato.ui.activity.login.RegStep3Act
import com.lzy.okgo.request.base.Request
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.sql.SQLException
import l.y.a.a.DesUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.utils.OkLogger
import l.z.a.d.HttpCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * requestCode is handed back unchanged to onSuccessData, so one callback class can tell several
 * requests apart. Only the direct superclass signature of the concrete class is inspected, so the
 * type argument must appear in that declaration.
 */
abstract class BaseHttpCallback<M>(
    @JvmField var loading: LoadingView? = null,
    @JvmField var requestCode: Int = 0,
    val hintStr: String = "卖力处理中..."
) : StringCallback(), HttpCallback<String> {
    /**
     * Fixed text for transport errors and for any exception while handling a reply; nothing in
     * this class reassigns it.
     */
    private var errorMessage: String = "哎哟，不小心出错了哦"

    // Java subclasses pass Kotlin's default-argument mask: bit 4 takes the default hint
    constructor(loading: LoadingView?, requestCode: Int, hintStr: String?, mask: Int) :
        this(loading, requestCode, if (mask and 4 != 0) "卖力处理中..." else hintStr!!)

    /**
     * When data is JSON null, this gets null for bean types and an empty string for String.
     * Anything it throws is caught in onSuccess and shown as errorMessage.
     */
    @Throws(SQLException::class, JSONException::class)
    abstract fun onSuccessData(data: M, requestCode: Int)

    override fun onStart(request: Request<String, *>) {
        loading?.showLoading(hintStr)
    }

    /**
     * onSuccess calls this with null when there is no response, so the null check is needed before
     * logging.
     */
    override fun onError(response: Response<String>?) {
        response?.let {
            OkLogger.printStackTrace(it.exception)
        }
        showToast(errorMessage)
        loading?.disLoading()
    }

    override fun onSuccess(response: Response<String>?) {
        // The loading view is hidden first, so it goes away whichever branch follows, including
        // one that throws.
        loading?.disLoading()
        Log.e("==``", "=====================$response")
        if (response == null) {
            onError(response)
        } else {
            try {
                // A missing "code" or "message" key throws JSONException, so the generic toast is
                // shown and handleErrorCode never runs.
                val dataObj = JSONObject(response.body().toString())
                val success = dataObj.getInt("code")
                val msg = dataObj.getString("message")
                if (success == 0) {
                    // A subclass written without a type argument takes the data as parsed JSON.
                    val type = javaClass.genericSuperclass as? ParameterizedType
                    val m: M?
                    val entityClass = type?.actualTypeArguments?.get(0) ?: Any::class.java
                    // Each branch compares the resolved class with a fixed class object; anything
                    // not matched falls through to fastjson parsing.
                    if (entityClass == Int::class.java) {
                        m = dataObj.getInt("data") as M?
                    } else if (entityClass == String::class.java) {
                        // JSON null data becomes an empty string here, but null in the bean branch
                        // below.
                        if (!dataObj.isNull("data")) {
                            val data = dataObj.getString("data")
                            m = JSON.parseObject(decryptData(data), entityClass) as M
                        } else m = "" as M
                    } else if (entityClass == Boolean::class.java) {
                        m = dataObj.getBoolean("data") as M?
                    } else {
                        if (!dataObj.isNull("data")) {
                            // For a bean type, data {"id":1} is read back as the text {"id":1},
                            // which decryptData returns as JSON, and fastjson then maps it onto
                            // the entity class.
                            val data = dataObj.getString("data")
                            val decryptData = decryptData(data)
                            Log.e("==``", "$decryptData=====$entityClass")
                            m = JSON.parseObject(decryptData, entityClass) as M
                        } else m = null
                    }
                    onSuccessData(m as M, requestCode)
                } else {
                    // msg is passed even when empty; showToast then shows nothing for it.
                    handleErrorCode(success, msg, dataObj)
                }
            } catch (e: Exception) {
                // Reached for malformed bodies, missing or wrongly typed data, and exceptions from
                // onSuccessData alike.
                showToast(errorMessage)
                Log.e("==``", "==" + e.message)
            }
        }
    }

    /**
     * 处理错误码
     */
    @Throws(JSONException::class)
    open fun handleOtherCode(code: Int, json: JSONObject) {}

    /**
     * 在栈顶Activity上显示提示
     */
    open fun showToast(str: String) {
        // The last entry is taken as the top activity; an empty list or empty text shows nothing.
        val activities = ActivityStackKt.activities
        if (activities.size > 0) {
            val activity = activities[activities.size - 1]
            if (activity != null && !TextUtils.isEmpty(str)) {
                // Posting through a main-looper Handler lets this run from a network thread.
                AppHelpers.postContextTask(activity, str, 0, Handler(Looper.getMainLooper()))
            }
        }
    }

    @Throws(JSONException::class)
    fun handleErrorCode(code: Int, msg: String, j: JSONObject) {
        // Branches that end in "?: return" skip the closing toast when MyApp has no current
        // activity.
        when (code) {
            // 无效的Token
            2002 -> {
                // Local login state is cleared and the IM AuthService session is ended before
                // leaving for the login screen.
                UserUtils.getUserUtils(BaseApplication.appContext).loginOut(BaseApplication.appContext)
                val uiKit = NIMClient.getService(AuthService::class.java)
                uiKit.logout()
                val current = MyApp.currentActivity ?: return
                val intent = Intent(current, LoginIndexAct::class.java)
                intent.putExtra("TOKEN_INVALID", true)
                current.startActivity(intent)
                // Only the invalid-token case finishes the current activity; 2004 leaves it on the
                // back stack.
                current.finish()
            }
            // 用户账号在其他端登录
            2004 -> {
                UserUtils.getUserUtils(BaseApplication.appContext).loginOut(BaseApplication.appContext)
                val uiKit = NIMClient.getService(AuthService::class.java)
                uiKit.logout()
                val current = MyApp.currentActivity ?: return
                val intent = Intent(current, LoginIndexAct::class.java)
                intent.putExtra("ACCOUNT_LOGIN_OTHER_DEVICE", true)
                current.startActivity(intent)
            }
            // 用户被禁用
            2201 -> {
                UserUtils.getUserUtils(BaseApplication.appContext).loginOut(BaseApplication.appContext)
                val uiKit = NIMClient.getService(AuthService::class.java)
                uiKit.logout()
                val current = MyApp.currentActivity ?: return
                // The dialog is shown before its text is set, and server text replaces the default
                // whenever it is not empty.
                val mConfirmDialog = ConfirmDialog(current)
                mConfirmDialog.show()
                if (TextUtils.isEmpty(msg)) {
                    mConfirmDialog.findViewById<TextView>(R.id.tvContent)
                        .setText("封号提示：系统检测到，您的账号涉嫌违规\n被永久封禁")
                } else {
                    mConfirmDialog.findViewById<TextView>(R.id.tvContent).text = msg
                }
            }
            2202, 2205 -> {
                UserUtils.getUserUtils(BaseApplication.appContext).loginOut(BaseApplication.appContext)
                val uiKit = NIMClient.getService(AuthService::class.java)
                uiKit.logout()
                val current = MyApp.currentActivity ?: return
                val mExitDialog = ExitDialog(current)
                mExitDialog.show()
                if (TextUtils.isEmpty(msg)) {
                    mExitDialog.findViewById<TextView>(R.id.tvContent)
                        .setText("系统检测到，您的账号涉嫌违规,\n被永久封禁账号和冻结设备")
                } else {
                    mExitDialog.findViewById<TextView>(R.id.tvContent).text = msg
                }
            }
            2401 -> {
                val current = MyApp.currentActivity ?: return
                val activity = current as ActivityBase
                val intent = Intent(activity, RegStep3Act::class.java)
                // Both extras are put explicitly as null, so RegStep3Act receives the keys with no
                // value.
                intent.putExtra("data", null as Serializable?)
                intent.putExtra("TYPE", null as Serializable?)
                activity.startActivity(intent)
            }
            // VIP弹窗
            3002 -> {
                val current = MyApp.currentActivity ?: return
                VipDialog.showDialog(current, true)
            }
            // 人脸识别
            3003 -> {
                val current = MyApp.currentActivity ?: return
                FaceVerifyDialog.showDialog(current, true)
            }
            4035, 4013, 4014 -> {
                // If data is not a JSON array this throws, onSuccess shows errorMessage, and
                // handleOtherCode is not called.
                Log.e("tag", "result--->" + j.getJSONArray("data"))
                handleOtherCode(code, j)
            }
            else -> {}
        }
        // Also runs for codes with no branch, so an unknown code still shows the server message.
        showToast(msg)
    }

    /**
     * app统一解码
     */
    fun decryptData(str: String): String {
        // Data that already parses as a JSON object is returned as re-serialized JSON. Anything
        // else, including a JSON array such as [1,2], goes to DES decryption.
        return try {
            JSONObject(str).toString()//原始Json
        } catch (e: Exception) {
            try {
                val dataDes = DesUtils.decrypt(str, "YOUR_DES_KEY")
                // An empty or failed decryption returns the input unchanged, so "abc" comes back
                // as "abc" if it cannot be decrypted.
                if (TextUtils.isEmpty(dataDes)) {
                    str//原始字符串
                } else {
                    dataDes
                }
            } catch (e: Exception) {
                str//原始字符串
            }

        }
    }

}
