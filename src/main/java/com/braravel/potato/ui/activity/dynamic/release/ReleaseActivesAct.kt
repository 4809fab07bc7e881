/*
 * Collects an activity post (theme, date, time slot, target, text, images, optional location) and
 * uploads it once an agreement check passes. initView wires the pickers, and each picker stores
 * its choice in a view's tag. submit starts an authIssue request. The form is read only later, in
 * onPayModeSelected, which checks the fields in a fixed order. It then builds a JSON object and
 * hands it to the uploader together with the selected images.
 */
package com.braravel.potato.ui.activity.dynamic.release

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.amap.api.maps2d.model.LatLng
import com.braravel.potato.R
import com.braravel.potato.mvp.controller.DialogResController
import com.braravel.potato.mvp.controller.circle.DialogActiveSexController
import com.braravel.potato.mvp.controller.circle.DialogActiveTimeController
import com.braravel.potato.mvp.mode.tool.ResMode
import com.braravel.potato.mvp.mode.userother.PayEnumMode
import com.braravel.potato.view.multi.SelectLocalMediaView
import java.text.SimpleDateFormat
import java.util.Date
import app.user.setting.UserSettingUtils
import app.user.login.UserUtils
import app.user.action.AuthIssueCallback
import app.circle.dynamic.presenter.DynamicIssuePresenter
import app.ui.callback.payment.PaymentCallback
import app.net.ApiClient
import app.release.location.ReleaseBaseAct
import app.ui.picker.DatePickerDialog
import app.util2.AppUtils
import app.util2.ToastRunnable
import app.base.web.callback.LoadingView

//发布活动
class ReleaseActivesAct : ReleaseBaseAct(), LoadingView, PaymentCallback {

    /**
     * Built in initView; onPayModeSelected does nothing if this is still null.
     */
    private var submitController: DynamicIssuePresenter? = null

    /**
     * Created in initView and shown when date_layout is clicked.
     */
    private var datePickerDialog: DatePickerDialog? = null

    override fun initView() {
        super.initView()
        // The agreement checkbox starts from the user's saved dynamic setting. A later validation
        // step reads its checked state.
        agreementController?.setChecked(UserSettingUtils.Companion.getUserUtils(this).getUserSetting(this).isDynamicStatus())
        agreementController?.resetHintStr(ContextCompat.getColor(this, 2131099867))

        // The theme controller leaves its choice in theme_tv's tag. onPayModeSelected accepts that
        // tag only if it is a ResMode.
        DialogResController(this,
            findViewById(R.id.theme_tv),
            findViewById(R.id.theme_layout),
            1, this)

        // The time_tv tag set here must be a ResMode, since its id is sent as timeType.
        DialogActiveTimeController(findViewById(R.id.time_tv), findViewById(R.id.time_layout))

        // The object_tv tag set here must be a ResMode, since its id is sent as target.
        DialogActiveSexController(findViewById(R.id.object_tv), findViewById(R.id.object_layout))

        // A time above zero shows as yyyy-MM-dd, and any other value shows the "no date limit"
        // text. The tag always gets the formatted date of time, even when time is not positive. So
        // after any pick the date check in onPayModeSelected sees a String.
        datePickerDialog = DatePickerDialog(this) { time ->
            run {
                (findViewById<TextView>(R.id.date_tv)).text   = if (time>0) SimpleDateFormat("yyyy-MM-dd").format(Date(time))else "不限日期"
                (findViewById<TextView>(R.id.date_tv)).tag   = SimpleDateFormat("yyyy-MM-dd").format(Date(time))
            }
        }

        // The activity is passed in both argument positions.
        submitController = DynamicIssuePresenter(this, this)
        // Both layouts route through onClick. Only date_layout is handled in this class, and other
        // ids fall through to super.onClick.
        AppUtils.setSafeClickListener(findViewById(R.id.date_layout), this)
        AppUtils.setSafeClickListener(findViewById(R.id.address_layout), this)
    }

    override fun submit() {
        val mUser = UserUtils.getUserUtils(this).loginUser
        fileSelector?.let {
            // Submission starts here by requesting authIssue with the logged-in user's id. The
            // form is only read and uploaded later in onPayModeSelected, once the AuthIssueCallback flow
            // reports back. Nothing is sent when fileSelector is null, and userId!! throws if
            // there is no logged-in user.
            ApiClient.instance.get("https://image.example/potato/friendsDynamic/authIssue", null,
                AuthIssueCallback(it, PayEnumMode.AUTHISSUE, mUser?.userId!!))
        }
    }

    /**
     * Layout resource id for this screen's content.
     */
    override fun getContentLayoutId(): Int {
        return 2131492895
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.date_layout -> {
                // The dialog may be null before initView runs, in which case the click does
                // nothing.
                datePickerDialog?.show()
            }
        }
    }

    /**
     * Title shown in the header: "Post activity".
     */
    override fun getTitleText(): String {
        return "发布活动"
    }

    /**
     * The title view is used as the status bar view.
     */
    override fun statusBarView(): View {
        return getTitleView()
    }

    /**
     * Placeholder text for the content field.
     */
    override fun getHintText(): String {
        return "简单说说此次活动具体规划吧～"
    }

    /**
     * payMode and data are not read. Every field is checked in order: theme, date, time, object,
     * content, images, agreement. The first failure posts a toast on the main looper and returns,
     * so nothing is uploaded.
     */
    override fun onPayModeSelected(payMode: PayEnumMode?, data: Any?) {
        submitController?.run {
            val stateController = agreementController
            val content =findViewById<EditText>(R.id.content_edt).text.toString()
            val typeObj =(findViewById<TextView>(R.id.theme_tv)).tag
            val dateTv =(findViewById<TextView>(R.id.date_tv)).tag
            val timeTv =(findViewById<TextView>(R.id.time_tv)).tag
            val objectTv =(findViewById<TextView>(R.id.object_tv)).tag
            val imgList = (findViewById<SelectLocalMediaView>(R.id.file_view)).data
            val mapObj = (findViewById<TextView>(R.id.address_tv)).tag
            val timeAddress =(findViewById<TextView>(R.id.address_tv)).text.toString()
            // After this check the compiler smart-casts typeObj to ResMode, which allows
            // typeObj.id below.
            if (typeObj == null || typeObj !is ResMode) {
                // The literal is never empty, so takeIf only filters out a null activity. The same
                // pattern repeats for every message below.
                activity?.takeIf { !TextUtils.isEmpty("请选择主题") }
                    ?.let {
                        Handler(Looper.getMainLooper()).post(
                            ToastRunnable(it, "请选择主题",
                                Toast.LENGTH_SHORT)
                        )
                    }
                return
            }
            // A non-null String tag only exists after the date picker callback has run at least
            // once.
            if (dateTv == null || dateTv !is String) {
                activity?.takeIf { !TextUtils.isEmpty("请选择日期") }
                    ?.let {
                        Handler(Looper.getMainLooper()).post(
                            ToastRunnable(it, "请选择日期",
                                Toast.LENGTH_SHORT)
                        )
                    }
                return
            }
            if (timeTv == null || timeTv !is ResMode) {
                activity?.takeIf { !TextUtils.isEmpty("请选择时间") }
                    ?.let {
                        Handler(Looper.getMainLooper()).post(
                            ToastRunnable(it, "请选择时间",
                                Toast.LENGTH_SHORT)
                        )
                    }
                return
            }
            if (objectTv == null || objectTv !is ResMode) {
                activity?.takeIf { !TextUtils.isEmpty("请选择对象") }
                    ?.let {
                        Handler(Looper.getMainLooper()).post(
                            ToastRunnable(it, "请选择对象",
                                Toast.LENGTH_SHORT)
                        )
                    }
                return
            }
            if (TextUtils.isEmpty(content)) {
                activity?.takeIf { !TextUtils.isEmpty("请输入内容") }
                    ?.let {
                        Handler(Looper.getMainLooper()).post(
                            ToastRunnable(it, "请输入内容",
                                Toast.LENGTH_SHORT)
                        )
                    }
                return
            }

            // With DEFAULT_VALUE at 0, at least one image is required; for example, size 0 fails
            // and size 1 passes. A null list throws here because of !!.
            if (imgList?.size!! <= DEFAULT_VALUE) {
                activity?.takeIf { !TextUtils.isEmpty("请选择图片") }
                    ?.let {
                        Handler(Looper.getMainLooper()).post(
                            ToastRunnable(it, "请选择图片",
                                Toast.LENGTH_SHORT)
                        )
                    }
                return
            }

            // A missing agreement controller skips this check. Only an unchecked box blocks the
            // post.
            if (stateController != null && !stateController.isChecked()) {
                activity?.takeIf { !TextUtils.isEmpty("请先阅读并同意豆圈发布须知") }
                    ?.let {
                        Handler(Looper.getMainLooper()).post(
                            ToastRunnable(it, "请先阅读并同意豆圈发布须知",
                                Toast.LENGTH_SHORT)
                        )
                    }
                return
            }
            // fastjson JSONObject works as a map, and each key below becomes one upload field.
            val mapTJson = JSONObject()

            // Location fields are sent only when the address tag is a LatLng. Otherwise
            // lat, lon and location are all left out, not sent empty.
            if (mapObj!=null && mapObj is LatLng){
                //地址
                mapTJson["lat"]=mapObj.latitude
                mapTJson["lon"]=mapObj.longitude
                mapTJson["location"]=timeAddress
            }

            //主题
            mapTJson["theme"] = typeObj.id
            //日期
            mapTJson["day"] = dateTv
            //时间
            mapTJson["timeType"] = timeTv.id
            //对象
            mapTJson["target"] = objectTv.id

            mapTJson["content"] = content
            // type is always 2 for posts made from this screen.
            mapTJson["type"] = 2


            // The first argument is null. If uploader is null, nothing is sent and no message is
            // shown.
            uploader?.upload(null, imgList, mapTJson)
        }
    }

    companion object {
        /**
         * Image count that is still too few; any count up to this value is rejected.
         */
        private const val DEFAULT_VALUE = 0
    }
}
