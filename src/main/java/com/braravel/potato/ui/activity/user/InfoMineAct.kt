/*
 * Shows the signed-in user's profile for editing and submits the edited fields. initView fills the
 * form from the stored UserBean, and the picker dialogs and callback methods write their choices
 * back into the views. Several values live in view tags rather than fields: sex, area, profession,
 * contact way and resident areas. Saving reads those tags back, checks name, birthday and sex, and
 * builds a JSONObject. The presenter then sends it, either with the existing avatar URL or by
 * uploading the newly picked image first.
 */
package com.braravel.potato.ui.activity.user

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alibaba.fastjson.JSONObject
import com.braravel.potato.R
import com.braravel.potato.bd.user.login.ResidentAreaBean
import com.braravel.potato.bd.user.login.UserBean
import com.braravel.potato.mvp.controller.DialogResController
import com.braravel.potato.mvp.mode.tool.AddressBean
import com.braravel.potato.mvp.mode.tool.ResMode
import app.photo.PictureHelper
import app.base.BaseApplication
import app.util2.ToastRunnable
import app.util2.AppUtils
import app.base.web.callback.LoadingView
import app.ui.DensityUtils
import app.helper.ChatHelper
import app.user.login.UserUtils
import app.ui.binding.InfoMineBinding
import app.ui.binding.TwoTextImageBinding
import app.ui.picker.BirthdayPickerDialog
import app.ui.dialog2.AddressPickerDialog
import app.ui.dialog2.ContactDialog
import app.ui.dialog2.SexDialog
import app.ui.callback.PositionCallback
import app.ui.callback.ThreeIntCallback
import app.ui.callback.UserCallback
import app.ui.callback.coin.ActionCallback
import app.pay.result.UserInfoSubmitter
import app.ui.observer.BaseDualBindingActivity
import app.ui.user.handler.InfoMineClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.Serializable
import java.util.ArrayList

/**
 * Implements many callback interfaces so that the dialogs, the image picker and the presenter can
 * all report straight back to this activity.
 */
class InfoMineAct : BaseDualBindingActivity<ViewBinding, ViewBinding>(), View.OnClickListener, LoadingView, ThreeIntCallback,
    PositionCallback, OnResultCallbackListener<LocalMedia>, UserCallback, ActionCallback {

    /**
     * Set only by onResult. It stays null while the avatar is unchanged, and that null decides at
     * save time whether an upload happens.
     */
    var pendingAvatar: LocalMedia? = null

    /**
     * Created in initView with the loaded user. Its context is used for the validation toasts and
     * its userBean supplies the existing avatar URL and the token.
     */
    var presenter: UserInfoSubmitter? = null

    var areaPicker: AddressPickerDialog? = null
    var datePicker: BirthdayPickerDialog? = null
    var sexPicker: SexDialog? = null
    var contactPicker: ContactDialog? = null

    //用户标签
    val userLabels: ArrayList<String> = ArrayList()

    /**
     * Casts the base class's generic binding to this screen's layout binding. It is valid because
     * createBinding inflates InfoMineBinding.
     */
    private val infoBinding: InfoMineBinding?
        get() = binding as InfoMineBinding?

    override fun onResult(result: MutableList<LocalMedia>?) {
        // Only the first picked item is used, and an empty or null result leaves the current
        // avatar unchanged.
        if (result != null && result.size > 0) {
            val media = result[0]
            pendingAvatar = media
            val url = PictureHelper.pathOf(media)
            // Shows the local file as a preview right away; nothing is uploaded until save.
            ChatHelper.loadAvatar(url, infoBinding?.avatarImg, 0, 4)
        }
    }

    /**
     * Marks the returned user as logged in and stores it before closing, so other screens that
     * read the stored login user see the saved profile.
     */
    override fun onUserLoaded(userBean: UserBean) {
        userBean.isLogin = true
        UserUtils.getUserUtils(this).saveUser(userBean)
        finish()
    }

    override fun initView() {
        super.initView()
        val topBinding = titleBinding as TwoTextImageBinding?
        setGoBackView(topBinding?.icon)
        // Reuses the title bar's two text views: subtitle shows the page name and title becomes
        // the save button that onClick handles.
        topBinding?.subtitle?.text = "个人信息"
        topBinding?.title?.text = "完成"


        // Passes 2 and the profession text and layout. After it, the profession tag may hold
        // either a ResMode or a plain id, and save handles both.
        DialogResController(this, infoBinding?.professionText, infoBinding?.professionLayout, 2, this)

        datePicker = BirthdayPickerDialog(this, this)
        // Stores the area name as text and its id as the tag; the tag is what save sends as
        // areaCode.
        areaPicker = AddressPickerDialog(this) { result ->
            infoBinding?.areaText?.text = result.name
            infoBinding?.areaText?.tag = result.id
        }

        sexPicker = SexDialog(this, this)

        //获取用户信息
        val userBean = UserUtils.getUserUtils(this).loginUser ?: UserBean()
        //presenter
        presenter = UserInfoSubmitter(this, userBean, this)

        //标签
        val labels = userBean.getUserLabels()
        // Copies the stored labels into userLabels so refreshLabels and save work on this list,
        // not on the UserBean.
        if (!labels.isEmpty()) {
            userLabels.addAll(labels)
        }
        //头像
        ChatHelper.loadAvatar(userBean.headimg, infoBinding?.avatarImg, 0, 4)
        //用户名
        infoBinding?.nameEdit?.setText(userBean.name)
        //性别
        val sex = userBean.sex
        // Any sex other than 2, including null, is shown and tagged as "1". For example, sex 0
        // yields tag "1" and text 男.
        infoBinding?.sexText?.tag = (if (sex == null || sex != 2) 1 else 2).toString()
        infoBinding?.sexText?.text = if (sex == null || sex != 2) "男" else "女"
        //是否需要设置信息
        val hintSetInfo = userBean.hintSetInfo
        // The sex row is clickable and its arrow shown only when hintSetInfo equals 1; otherwise
        // sex is read-only.
        infoBinding?.sexLayout?.isEnabled = hintSetInfo != null && hintSetInfo == 1
        infoBinding?.sexArrow?.visibility = if (hintSetInfo == null || hintSetInfo != 1) View.GONE else View.VISIBLE
        //出生日期
        infoBinding?.birthdayText?.text = userBean.birthday
        //星座
        infoBinding?.horoscopeText?.text = userBean.horoscope
        //所在地
        infoBinding?.areaText?.text = userBean.city
        //职业
        infoBinding?.professionText?.text = userBean.professionName
        // The profession tag starts as the stored id; DialogResController's selection later
        // replaces it.
        infoBinding?.professionText?.tag = userBean.professionId
        //联系方式：1微信，2QQ，3手机号
        onAction(userBean.contactWay, userBean.contactDetail, userBean.contactShow)
        //常驻地
        showResidentArea(userBean.getResidentArea())
        //个人简介
        infoBinding?.signatureEdit?.setText(userBean.signature)
        //身高
        if (userBean.height != 0) {
            // A height of 0 is treated as unset and shows an empty field, so save then omits it.
            infoBinding?.heightEdit?.setText(userBean.height.toString())
        } else {
            infoBinding?.heightEdit?.setText("")
        }
        //体重
        if (userBean.weight != 0) {
            infoBinding?.weightEdit?.setText(userBean.weight.toString())
        } else {
            infoBinding?.weightEdit?.setText("")
        }
        //头像点击
        infoBinding?.addImg?.let { AppUtils.setSafeClickListener(it, this) }
        //生日
        infoBinding?.birthdayLayout?.let { AppUtils.setSafeClickListener(it, this) }
        //性别
        infoBinding?.sexLayout?.let { AppUtils.setSafeClickListener(it, this) }
        //区域
        infoBinding?.areaLayout?.let { AppUtils.setSafeClickListener(it, this) }
        //常驻地区
        infoBinding?.residentLayout?.let { AppUtils.setSafeClickListener(it, this) }
        //保存
        topBinding?.title?.let { AppUtils.setSafeClickListener(it, this) }
        //联系方式点击
        infoBinding?.contactLayout?.let { AppUtils.setSafeClickListener(it, this) }
        //刷新标签
        refreshLabels()
    }
    /**
     * Zero-pads month and day. For example, 2001, 3, 7 becomes "2001-03-07", and the horoscope is
     * refreshed from the same month and day.
     */
    override fun onIndicesChanged(year: Int, month: Int, day: Int) {
        val monthText = if (month >= 10) month.toString() else "0$month"
        val dayText = if (day >= 10) day.toString() else "0$day"
        infoBinding?.birthdayText?.text = "$year-$monthText-$dayText"
        infoBinding?.horoscopeText?.text = getZodiacSign(month, day)
    }

   /**
    * Expects month 1 to 12; deadlines[month - 1] is the first day of the later sign in that month.
    */
   private fun getZodiacSign(month: Int, day: Int): String {
       // 每月的星座分界日，早于分界日则取上一个星座
       val deadlines = arrayOf(20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22)
       // Each sign takes two characters, so index is two per month, minus two when the day falls
       // before the cutoff. For example, March 25: cutoff 21, so index 6 gives 牡羊; March 10 gives
       // index 4, 双鱼.
       val index = month * 2 - (if (day < deadlines[month - 1]) 2 else 0)
       // The name list begins and ends with 魔羯 so that both early January (index 0) and late
       // December (index 24) resolve to it.
       return "魔羯水瓶双鱼牡羊金牛双子巨蟹狮子处女天秤天蝎射手魔羯".substring(index, index + 2) + '座'
   }

    /**
     * Called by SexDialog. Position 1 maps to 男 and any other value to 女, and the tag keeps the
     * raw position for save.
     */
    override fun onPositionAction(position: Int) {
        infoBinding?.sexText?.tag = position.toString()
        infoBinding?.sexText?.text = if (position == 1) "男" else "女"
    }

    /**
     * Image picking returns early. The other branches either return after handling their own case
     * or pick a dialog shown at the end.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.add_img) {
            presenter?.openImagePicker(this, this)
            return
        }
        var dialog: Dialog? = null
        // These branches compare against raw numeric ids rather than R.id constants, so they match
        // only while those ids stay the same in the built resources.
        if (id == 2131296358) {
            //所在地
            dialog = areaPicker
        } else if (id == 2131296429) {
            //生日日期
            dialog = datePicker
        } else if (id == 2131297377) {
            //性别
            val sexDialog = sexPicker ?: return
            // The tag is read before show() so the matching radio button can be checked after the
            // dialog's views exist.
            val markSex = infoBinding?.sexText?.tag
            sexDialog.show()
            // Selects child 1 of the radio group when the tag is "1", and child 2 otherwise.
            val radioButton =
                (if (markSex == "1") sexDialog.findViewById<RadioGroup>(R.id.sex_radio) else sexDialog.findViewById<RadioGroup>(
                    R.id.sex_radio
                )).getChildAt(if (markSex == "1") 1 else 2) as RadioButton
            radioButton.isChecked = true
            return
        } else if (id == 2131297070) {
            // A new ContactDialog is built on each click, and its choice comes back through
            // onAction.
            contactPicker = ContactDialog(this, this)
            dialog = contactPicker
        } else if (id == 2131297095) {
            //常驻地区数据
            val markArea = infoBinding?.residentText?.tag
            // Passes the current resident-area tag list, or an empty list, to PermanentAct under
            // "DATE". The reply arrives in onActivityResult.
            val list = (markArea ?: ArrayList<Any>()) as ArrayList<*>
            val intent = Intent(this@InfoMineAct, PermanentAct::class.java)
            intent.putExtra("DATE", list)
            startActivityForResult(intent, 100)
            return
        } else if (id == R.id.title) {
            // Reads every value at click time. Sex, area, profession, contact way and resident
            // areas come from view tags, not from text.
            val nickName = infoBinding?.nameEdit?.text.toString()
            val birthday = infoBinding?.birthdayText?.text.toString()
            val areaCode = infoBinding?.areaText?.tag
            val professionId = infoBinding?.professionText?.tag
            val residentArea = infoBinding?.residentText?.tag
            val signature = infoBinding?.signatureEdit?.text.toString()
            val sex = infoBinding?.sexText?.tag
            //联系方式
            val contactWay = infoBinding?.contactText?.tag
            val contactDetail: String
            // The tag holds an Int set by onAction, so 0 means no contact was chosen and the
            // detail is left empty.
            if (0 != contactWay) {
                contactDetail = infoBinding?.contactText?.text.toString()
            } else {
                contactDetail = ""
            }
            //身高
            val height = infoBinding?.heightEdit?.text.toString()
            //体重
            val weight = infoBinding?.weightEdit?.text.toString()
            // Nothing is checked or sent when the presenter is null.
            presenter?.let { presenter ->
                val localMedia = pendingAvatar
                val currentUserLabels = userLabels
                val contactShow = this.contactShow
                // Checks run in order: nickname, then birthday, then sex. Each one stops the save
                // with a toast.
                if (nickName.trim().isEmpty()) {
                    presenter.context?.let { context ->
                        if (!TextUtils.isEmpty("请输入昵称")) {
                            Handler(Looper.getMainLooper()).post(ToastRunnable(context, "请输入昵称", 0))
                        }
                    }
                    return
                }

                if (TextUtils.isEmpty(birthday)) {
                    presenter.context?.let { context ->
                        if (!TextUtils.isEmpty("请填写生日")) {
                            Handler(Looper.getMainLooper()).post(ToastRunnable(context, "请填写生日", 0))
                        }
                    }
                    return
                }
                // Only tags "1" or "2" are accepted as a valid sex; anything else shows the sex
                // prompt and sends nothing.
                if (sex != null && (sex == "1" || sex == "2")) {
                    val jsonObject = JSONObject()
                    jsonObject.put("birthday", birthday)
                    jsonObject.put("name", nickName.trim())
                    jsonObject.put("areaCode", areaCode)
                    jsonObject.put("sex", sex)
                    // Contact fields are sent only when the way is an Int and the detail text is
                    // non-empty.
                    if (null != contactWay && contactWay is Int && !TextUtils.isEmpty(
                            contactDetail
                        )
                    ) {
                        jsonObject.put("contactWay", contactWay)
                        // Strips the label that onAction added. For example, "微信: abc" becomes "
                        // abc", then trim gives "abc".
                        jsonObject.put(
                            "contactDetail",
                            contactDetail.replace("微信:", "").replace("QQ:", "")
                                .replace("手机号:", "").trim())
                        jsonObject.put("contactShow", contactShow)
                    }
                    // Sends the ResMode's id when the picker stored a ResMode; otherwise sends the
                    // tag as is, for example the initial professionId.
                    jsonObject.put(
                        "professionId",
                        if (null != professionId && professionId is ResMode) professionId.id else professionId
                    )
                    // Stays null if the tag holds no AddressBean, so "residentAreaCode" is then
                    // sent as null, not as an empty list.
                    var areas: ArrayList<Any?>? = null
                    if (null != residentArea && residentArea is ArrayList<*>) {
                        for (item in residentArea) {
                            if (item is AddressBean) {
                                if (areas == null) {
                                    areas = ArrayList()
                                }
                                areas.add(item.id)
                            }
                        }
                    }
                    jsonObject.put("residentAreaCode", areas)
                    jsonObject.put("signature", signature)
                    // Empty height or weight fields are left out of the JSON.
                    if (!TextUtils.isEmpty(height)) {
                        jsonObject.put("height", height.toInt())
                    }
                    if (!TextUtils.isEmpty(weight)) {
                        jsonObject.put("weight", weight.toInt())
                    }

                    //用户标签
                    jsonObject.put("userLabels", currentUserLabels)

                    // With no new avatar, the existing headimg URL is bound into the JSON. With a
                    // new one, the uploader receives the user's token, the single picked file and
                    // the JSON.
                    if (null == localMedia) {
                        presenter.bindHeadimg(
                            jsonObject,
                            presenter.userBean.headimg
                        )
                    } else {
                        //头像有更新
                        val list = arrayListOf<LocalMedia>()
                        list.add(localMedia)

                        presenter.uploader?.upload(
                            presenter.userBean.token,
                            list,
                            jsonObject
                        )

                    }
                } else {
                    presenter.context?.let { context ->
                        if (!TextUtils.isEmpty("请选择性别")) {
                            Handler(Looper.getMainLooper()).post(ToastRunnable(context, "请选择性别", 0))
                        }
                    }
                }
            }
        } else {
            return
        }
        dialog?.show()
    }

    /**
     * Set by onAction and sent as "contactShow" only together with the other contact fields.
     */
    var contactShow = 0

    /**
     * A level of 0 shows the placeholder and ignores contact. Levels 1, 2 and 3 prefix 微信, QQ or
     * 手机号, and any other level shows contact without a prefix.
     */
    override fun onAction(currentLevel: Int, contact: String?, contactShow: Int) {
        //联系方式
        val contactText = if (0 == currentLevel) "选择—其他联系方式" else (if (1 == currentLevel) "微信: " else if (2 == currentLevel) "QQ: " else if (3 == currentLevel) "手机号: " else "") + contact
        infoBinding?.contactText?.text = contactText
        // The level is stored in the tag as an Int, and save compares it with 0 and checks it is
        // an Int.
        infoBinding?.contactText?.tag = currentLevel
        this.contactShow = contactShow
    }

    /**
     * Supplies the layout that infoBinding casts to.
     */
    override fun createBinding(): ViewBinding {
        return InfoMineBinding.inflate(layoutInflater)
    }

    override fun createTitleBinding(): ViewBinding {
        // The binding has no inflate: built on the common back-title layout (back icon, title, save text, bottom line).
        val view = layoutInflater.inflate(R.layout.title_common_back, null, false)
        return TwoTextImageBinding(view as LinearLayout, view.findViewById(R.id.close_act_button), view.findViewById(R.id.title), view.findViewById(R.id.title_common_tv), view.findViewById(R.id.bottom_line))
    }

    override fun onCancel() {
    }

    /**
     * Returns the base class's title view for the status bar.
     */
    override fun statusBarView(): View {
        return titleView
    }

    /**
     * Builds one label chip, used both for user labels and for the add button.
     */
    fun createLabelView(labelText: String?): TextView {
        val textView = TextView(this)
        // 设置背景颜色和圆弧角
        textView.background = BaseApplication.appContext?.resources?.getColor(R.color.main_text_green)?.let {
            ChatHelper.buildStyle(it, 100.0f)
        }
        textView.text = labelText
        textView.gravity = Gravity.CENTER
        // Applies 7dp horizontal and 3dp vertical padding.
        textView.setPadding(
            DensityUtils.dpToPx(this, 7f),
            DensityUtils.dpToPx(this, 3f),
            DensityUtils.dpToPx(this, 7f),
            DensityUtils.dpToPx(this, 3f)
        )
        return textView
    }

    //显示常驻地区
    fun showResidentArea(area: Serializable?) {
        // A null argument leaves the current text and tag untouched. A non-list argument clears
        // both to an empty title and an empty list.
        if (null != area) {
            var title = ""
            val tag = ArrayList<Any>()
            if (area is ArrayList<*>) {
                for (o in area) {
                    if (o is AddressBean) {
                        tag.add(o)
                        // Joins names with "/". For example, areas named A then B give "A/B".
                        title = if (TextUtils.isEmpty(title)) o.name else title + "/" + o.name
                    } else if (o is ResidentAreaBean) {
                        // Converts stored ResidentAreaBean entries to AddressBean, so the tag
                        // always holds AddressBean items, which save and PermanentAct read.
                        tag.add(AddressBean().apply {
                            id = o.areaCode
                            name = o.areaName
                        })
                        title = if (TextUtils.isEmpty(title)) o.areaName else title + "/" + o.areaName
                    }
                }
            }
            // The tag list, not the text, is what save reads for residentAreaCode.
            infoBinding?.residentText?.text = title
            infoBinding?.residentText?.tag = tag
        }
    }

    //刷新标签列表
    fun refreshLabels() {
        // Clears previous chips so that repeated calls from onActivityResult do not duplicate
        // labels.
        if (infoBinding?.labelLayout?.childCount!! > 0) {
            infoBinding?.labelLayout?.removeAllViews()
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = DensityUtils.dpToPx(this, 10f)
        params.topMargin = DensityUtils.dpToPx(this, 10f)
        //显示用户标签
        if (!userLabels.isEmpty()) {
            // Adds one chip per label in list order, all sharing the same layout params with 10dp
            // left and top margins.
            for ((_, value) in userLabels.withIndex()) {
                val textView = createLabelView(value)
                infoBinding?.labelLayout?.addView(textView, params)
            }
        }
        //显示添加标签的按钮
        val addBtn = createLabelView("添加标签")
        val drawable = getDrawable(R.drawable.icon_label_add)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        addBtn.setCompoundDrawables(drawable, null, null, null)
        addBtn.compoundDrawablePadding = DensityUtils.dpToPx(this, 5f)
        // Clicks go to InfoMineClickListener; updated labels come back through onActivityResult
        // with result code 1000.
        AppUtils.setSafeClickListener(addBtn, InfoMineClickListener(this))
        infoBinding?.labelLayout?.addView(addBtn, params)
    }

    /**
     * Branches on the result code only, not the request code. RESULT_OK carries resident areas,
     * and 1000 carries labels.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            showResidentArea(data?.getSerializableExtra("DATE"))
        } else if (resultCode == 1000) {
            val list = data?.getSerializableExtra("data") as ArrayList<String>?
            if (null != list) {
                userLabels.clear()
                userLabels.addAll(list)
                refreshLabels()
            }
        }
    }


}
