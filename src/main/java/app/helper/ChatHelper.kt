/*
 * Holds stateless helpers for the chat app: Glide image loading with fixed transformation chains
 * through ImageLoader, binding a QueryUserMode onto profile card views, login routing and IM
 * login, building and rewriting IM messages, and server requests whose replies are handled by the
 * callback objects passed to ApiClient. Most helpers read the application context from
 * BaseApplication.appContext. Several call each other. handleLoginResult can end in
 * onLoginSuccess, which starts the IM login and then loadFriendsIfLogin and queryFriendPool.
 * praiseDynamic changes the item locally through updatePraiseList before it sends the request. The
 * message helpers delete local history and save it again through MsgService. The object keeps no
 * fields of its own; the state it reads lives in MyApp, UserUtils and DialogManager.
 */
package app.helper

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.BlurTransformation
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.base.BaseApplication
import app.util2.ActivityStackKt
import app.util2.AppUtils
import app.base.web.callback.LoadingView
import app.ui.DensityUtils
import app.download.progress.ImageLoader
import app.ui.adapter.NoticeApplyAdapter
import app.face.DialogManager
import app.photo.upload.AlbumLoadCallback
import app.pay.result.EmptyCallback2
import app.circle.dynamic.presenter.DynamicDetailPresenter
import app.circle.dynamic.presenter.DynamicSharePresenter
import app.chat.bubble.FriendRequestTask
import app.chat.bubble.MailListCallback
import app.core.main.mvp.controller.friend.ImUserInfoCallback
import app.chat.bubble.MailListTask
import app.login.auth.BindPhoneCallback as EncryptLoginCallback
import app.login.auth.LoginSuccessCallback as LoginResultCallback
import app.user.action.MailQueryCallback
import app.pay.result.ApplyStatusCallback
import app.pay.result.PayResultHandler
import app.pay.result.QueryUserCallback
import app.photo.unlock.TextResultCallback
import app.pay.result.ImLoginCallback
import app.pay.result.EmptyResultCallback
import app.pay.result.SharePhotoCallback
import app.pay.result.SwitchChangeListener
import app.model.chat.ChatMessage
import app.model.event.ErrorInfo
import app.ui.callback.SwitchCallback
import app.ui.callback.album.AlbumListCallback
import app.ui.callback.circle.DynamicCallback
import app.ui.callback.user.UserListCallback
import app.ui.callback.coin.ToggleCallback
import app.sysmessage.SysMessageUtils
import app.user.setting.UserSettingUtils
import app.user.login.UserUtils
import app.ui.dialog3.SwitchConfirmDialog
import app.net.ApiClient
import app.net.InputLimitWatcher
import app.net.PushAliasTask
import app.chat.send.LoginCallback
import app.ui.shape.CornerShapeDrawable
import app.numeric.core.NumberUtils
import app.adapter.base.BaseAdapter
import app.adapter.base.BaseViewHolder

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.braravel.potato.MyApp
import com.braravel.potato.bd.user.login.UserBean
import com.braravel.potato.bd.user.mail.QueryUserMode
import com.braravel.potato.mvp.mode.circle.DynamicActionBean
import com.braravel.potato.mvp.mode.circle.DynamicMode
import com.braravel.potato.mvp.mode.user.NoticeApplyMode
import com.braravel.potato.mvp.mode.user.coin.CoinListBean
import com.braravel.potato.ui.activity.MainActivity
import com.braravel.potato.ui.activity.dynamic.apply.DynamicApplyListAct
import com.braravel.potato.ui.activity.dynamic.thumb.NoticeThumbAct
import com.braravel.potato.ui.activity.dynamic.thumb.NoticeThumbCommentAct
import com.braravel.potato.ui.activity.login.ForgetPassAct
import com.braravel.potato.ui.activity.login.LoginAct
import com.braravel.potato.ui.activity.login.LoginAuthenticationAct
import com.braravel.potato.ui.activity.login.LoginIndexAct
import com.braravel.potato.ui.activity.login.RegPayActivity
import com.braravel.potato.ui.activity.login.RegStep1Act
import com.braravel.potato.ui.activity.login.RegStep2Act
import com.braravel.potato.ui.activity.user.NoticeSysAct
import com.braravel.potato.ui.activity.userother.InfoApplyListAct
import com.braravel.potato.ui.activity.userother.NewFriendAct
import com.braravel.potato.ui.activity.userother.NewTeamAct
import com.braravel.potato.utils.im.ImUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.suke.widget.SwitchButton

import java.lang.reflect.Type
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter

import org.greenrobot.eventbus.EventBus

/**
 * ChatHelper - 聊天相关的所有工具函数和业务逻辑
 */
object ChatHelper {
    // ==================== 图片加载相关 ====================

    /**
     * 加载圆角头像
     */
    @JvmStatic
    fun loadRoundedAvatar(data: Any?, radiusDp: Int, imageView: ImageView?) {
        // Transformations run in list order: center-crop, then rounded corners, then blur. The
        // radius is converted from dp to px and rounded, so 8dp at density 2.75 gives (22.0 +
        // 0.5).toInt() = 22px.
        val transforms = ArrayList<Transformation<Bitmap>>()
        transforms.add(CenterCrop())
        // appContext is forced non-null here, so a call made before BaseApplication sets it
        // throws. loadRoundedAvatarSafe is the variant that falls back to radius 0 instead.
        val context: Context = BaseApplication.appContext!!
        transforms.add(RoundedCornersTransformation((radiusDp * context.getResources().getDisplayMetrics().density + 0.5f).toInt(), 0))
        // BlurTransformation gets radius 200 and sampling 1, so the cropped and rounded image is
        // heavily blurred.
        transforms.add(BlurTransformation(200, 1))

        val mMyApp = ImageLoader.instance
        // The two numeric arguments are fixed resource ids, passed as the placeholder and error
        // images. ImageLoader then does the actual load with these options.
        val options = mMyApp.createTransformOptions(MultiTransformation(transforms), 2131100111, 2131624215)
        mMyApp.loadImage(data, imageView, options)
    }

    /**
     * 加载头像
     */
    // Java callers pass Kotlin's default-argument mask as flags: bit 4 takes the default error image
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(data: Any?, imageView: ImageView?, errorRes: Int = 2131624214, flags: Int = 0) {
        val transforms = ArrayList<Transformation<Bitmap>>()
        // The image is cropped to a circle first and then fitted to the view.
        transforms.add(CircleCrop())
        transforms.add(FitCenter())

        val mMyApp = ImageLoader.instance
        // With flags 0 the caller's errorRes is used. When the 4 bit is set, the fixed default id
        // replaces it, so flags 4 ignores errorRes while flags 2 keeps it.
        val options = mMyApp.createTransformOptions(MultiTransformation(transforms), 2131624398, if (flags and 4 != 0) 2131624214 else errorRes)
        mMyApp.loadImage(data, imageView, options)
    }

    /**
     * 加载头像并设置圆角
     */
    // Java callers pass Kotlin's default-argument mask as flags: bit 8 takes the default error image
    @JvmStatic
    @JvmOverloads
    fun loadAvatarWithRadius(data: Any?, imageView: ImageView?, radiusDp: Int, errorRes: Int = 2131624214, flags: Int = 0) {
        val transforms = ArrayList<Transformation<Bitmap>>()
        // radiusDp is passed as the transformation's first argument without any dp-to-px
        // conversion, unlike the rounded-corner loaders, and -1 is passed as the second argument.
        transforms.add(CropCircleWithBorderTransformation(radiusDp, -1))

        val mMyApp = ImageLoader.instance
        // Same default-error rule as loadAvatar, but keyed on the 8 bit because errorRes sits one
        // position later in this parameter list.
        val options = mMyApp.createTransformOptions(MultiTransformation(transforms), 2131624398, if (flags and 8 != 0) 2131624214 else errorRes)
        mMyApp.loadImage(data, imageView, options)
    }

    /**
     * 加载圆角图片(上下文为空时圆角为 0)
     */
    @JvmStatic
    fun loadRoundedAvatarSafe(data: Any?, radiusDp: Int, imageView: ImageView?) {
        val transforms = ArrayList<Transformation<Bitmap>>()
        transforms.add(CenterCrop())

        val context: Context? = BaseApplication.appContext
        // Unlike loadRoundedAvatar, a null appContext is allowed here and gives radius 0, and no
        // blur step is added. With a context, 10dp at density 3 gives (30.0 + 0.5).toInt() = 30px.
        transforms.add(RoundedCornersTransformation(if (context == null) 0 else (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f).toInt(), 0))

        val mMyApp = ImageLoader.instance
        val options = mMyApp.createTransformOptions(MultiTransformation(transforms), 2131100111, 2131624215)
        mMyApp.loadImage(data, imageView, options)
    }

    /**
     * 加载图片 URL
     */
    @JvmStatic
    fun loadImageUrl(url: String?, imageView: ImageView?, errorRes: Int) {
        val transforms = ArrayList<Transformation<Bitmap>>()
        // Circle-crop runs before center-crop. The caller picks the error image directly, while
        // the placeholder id is fixed.
        transforms.add(CircleCrop())
        transforms.add(CenterCrop())

        val mMyApp = ImageLoader.instance
        val options = mMyApp.createTransformOptions(MultiTransformation(transforms), 2131624398, errorRes)
        mMyApp.loadImage(url, imageView, options)
    }

    /**
     * 加载图片 URL(默认错误图片)
     */
    // Java callers pass Kotlin's default-argument mask as flags: bit 4 takes the default error image
    @JvmStatic
    @JvmOverloads
    fun loadImageUrlDefault(url: String?, imageView: ImageView?, errorRes: Int = 2131624214, flags: Int = 0) {
        // Only decides which error id to use and hands the whole load to loadImageUrl. For
        // example, flags 4 with any errorRes loads with the default error id.
        loadImageUrl(url, imageView, if (flags and 4 != 0) 2131624214 else errorRes)
    }

    /**
     * 加载图片
     */
    fun loadCircleImage(data: Any?, imageView: ImageView?) {
        // Blur is the only transformation, so the image is neither cropped nor rounded. The
        // placeholder and error ids are the same as in loadRoundedAvatar.
        val transforms = ArrayList<Transformation<Bitmap>>()
        transforms.add(BlurTransformation(200, 1))

        val mMyApp = ImageLoader.instance
        val options = mMyApp.createTransformOptions(MultiTransformation(transforms), 2131100111, 2131624215)
        mMyApp.loadImage(data, imageView, options)
    }

    /**
     * 预加载图片
     */
    @JvmStatic
    fun preloadImage(url: String?) {
        // Returns silently when there is no application context or no URL. Otherwise Glide fetches
        // the image into its cache without a target view, so a later load of the same URL can be
        // served from that cache.
        val context = BaseApplication.appContext ?: return
        val safeUrl = url ?: return
        Glide.with(context)
            .load(safeUrl)
            .preload()
    }

    // ==================== View 绑定相关 ====================

    /**
     * 绑定用户卡片信息
     */
    @JvmStatic
    fun bindUserCard(view: View?, userMode: QueryUserMode?) {
        // 头像
        loadAvatar(userMode?.getHeadimg(), view?.findViewById(2131297721) as ImageView?, 2131624214)

        // 昵称
        val nameText = findTextView(view, 2131297727)
        // Each field is looked up through findTextView, which returns null for a missing id or a
        // non-TextView. Every setter here is a null-safe call, so a card layout that lacks a field
        // just skips it.
        nameText?.setText(userMode?.getNameWithAlias())

        // 用户号
        val idText = findTextView(view, 2131297119)
        // The prefix is followed by the raw value. When userMode is null, StringBuilder.append
        // writes the text null after the prefix.
        val idBuilder = StringBuilder("土豆号:")
        idBuilder.append(userMode?.getPotatoNo())
        idText?.setText(idBuilder.toString())

        // 性别
        val isMale = userMode?.getSex() == 1
        val ageText = findTextView(view, 2131297374)
        ageText?.setBackgroundResource(if (isMale) 2131230844 else 2131230917)

        val genderIcon: Drawable? = if (isMale) {
            BaseApplication.appContext?.getResources()?.getDrawable(2131624037, null)
        } else {
            BaseApplication.appContext?.getResources()?.getDrawable(2131624169, null)
        }
        // setCompoundDrawables draws a drawable only when it has bounds, so the bounds are set to
        // the icon's intrinsic size first.
        genderIcon?.setBounds(0, 0, genderIcon.getIntrinsicWidth(), genderIcon.getIntrinsicHeight())
        ageText?.setCompoundDrawables(genderIcon, null, null, null)

        // The gap between the icon and the age text is 3dp converted to px for the current
        // density.
        ageText?.setCompoundDrawablePadding(DensityUtils.dpToPx(BaseApplication.appContext, 3f))

        val textColorRes = if (isMale) 2131099733 else 2131099785
        // appContext is forced non-null here, so binding a card before the application context is
        // set throws at this line.
        ageText?.setTextColor(ContextCompat.getColor(BaseApplication.appContext!!, textColorRes))

        // 年龄
        ageText?.setText((userMode?.getAge() ?: "未知").toString())

        // This view is hidden on every bind, whatever the user data.
        val hiddenText = findTextView(view, 2131296522)
        hiddenText?.setVisibility(View.GONE)

        // 城市和职业
        val cityProfessionText = findTextView(view, 2131297645)
        // City and profession share one line. Both present gives city·profession, and a single
        // present value is shown alone. When both are missing the view becomes INVISIBLE, so it
        // still keeps its space in the layout.
        val city = userMode?.getCity()
        if (city.isNullOrEmpty()) {
            val professionName = userMode?.getProfessionName()
            if (professionName.isNullOrEmpty()) {
                cityProfessionText?.setVisibility(View.INVISIBLE)
            } else {
                cityProfessionText?.setText(userMode?.getProfessionName())
                cityProfessionText?.setVisibility(View.VISIBLE)
            }
        } else {
            cityProfessionText?.setVisibility(View.VISIBLE)
            val professionName = userMode?.getProfessionName()
            if (professionName.isNullOrEmpty()) {
                cityProfessionText?.setText(userMode?.getCity())
            } else {
                val combined = "${userMode?.getCity()}·${userMode?.getProfessionName()}"
                cityProfessionText?.setText(combined)
            }
        }

        // 签名
        val signatureText = findTextView(view, 2131297394)
        signatureText?.setText(userMode?.getSignature())

        // 距离
        val distanceText = findTextView(view, 2131296623)
        // A missing distance becomes 0, which formatDistance renders as 0m. Only a negative
        // distance yields the unknown text, and in that case the view is made INVISIBLE instead of
        // showing it.
        val distance = formatDistance(userMode?.getDistance() ?: 0L)
        if (!distance.isNullOrEmpty() && distance != "未知") {
            distanceText?.setText(distance)
        } else {
            distanceText?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * 显示用户标签
     */
    @JvmStatic
    fun showUserTags(view: View?, userMode: QueryUserMode?): Int {
        // Each flag is true only for the value 1, so a null userMode makes every flag false.
        val hasRealName = userMode?.getAutonym() == 1
        val hasExcellent = userMode?.getExcellent() == 1
        val hasVip = userMode?.getVip() == 1
        val hasHighShow = userMode?.getRedskins() == 1
        val hasSymbol = userMode?.getSymbol() == 1

        val realNameView = findViewById(view, 2131297730)
        val excellentView = findViewById(view, 2131297738)
        // Sex 2 picks one background for the excellent tag and any other value picks the other.
        // This only sets the drawable; the tag's visibility is decided further down.
        val isFemale = userMode?.getSex() == 2

        if (isFemale) {
            excellentView?.setBackground(BaseApplication.appContext?.getResources()?.getDrawable(2131624179, null))
        } else {
            excellentView?.setBackground(BaseApplication.appContext?.getResources()?.getDrawable(2131624178, null))
        }

        val highShowView = findViewById(view, 2131297731)
        val vipView = findViewById(view, 2131297737)
        val symbolView = findViewById(view, 2131297725)

        // The count starts at 1 and drops to 0 when VIP is absent, so a visible VIP tag takes one
        // slot. Later tags are shown in the order excellent, symbol, real-name, high-show, and
        // each of the last three needs the count below 5. For VIP, excellent and real-name all
        // set, the result is 3.
        var displayedTags = 1

        if (hasVip) {
            vipView?.setVisibility(View.VISIBLE)
        } else {
            vipView?.setVisibility(View.GONE)
            displayedTags = 0
        }

        if (hasExcellent) {
            displayedTags++
            excellentView?.setVisibility(View.VISIBLE)
        } else {
            excellentView?.setVisibility(View.GONE)
        }

        if (hasSymbol && displayedTags < 5) {
            displayedTags++
            symbolView?.setVisibility(View.VISIBLE)
        } else {
            symbolView?.setVisibility(View.GONE)
        }

        if (hasRealName && displayedTags < 5) {
            displayedTags++
            realNameView?.setVisibility(View.VISIBLE)
        } else {
            realNameView?.setVisibility(View.GONE)
        }

        if (hasHighShow && displayedTags < 5) {
            displayedTags++
            highShowView?.setVisibility(View.VISIBLE)
        } else {
            highShowView?.setVisibility(View.GONE)
        }

        // Returns how many tags were made VISIBLE, from 0 to 5.
        return displayedTags
    }

    /**
     * 显示用户标签(最多显示指定数量)
     */
    fun showUserTagsLimited(view: View?, userMode: QueryUserMode?, maxTags: Int): Int {
        // Uses the same flags as showUserTags, but the cap is the caller's maxTags. After VIP the
        // order is excellent, real-name, high-show, symbol.
        val hasRealName = userMode?.getAutonym() == 1
        val hasExcellent = userMode?.getExcellent() == 1
        val hasVip = userMode?.getVip() == 1
        val hasHighShow = userMode?.getRedskins() == 1
        val hasSymbol = userMode?.getSymbol() == 1

        val realNameView = findViewById(view, 2131297730)
        val excellentView = findViewById(view, 2131297738)
        val highShowView = findViewById(view, 2131297731)
        val vipView = findViewById(view, 2131297737)
        val symbolView = findViewById(view, 2131297725)

        // VIP is shown whenever it is set, even with maxTags 0, and counts as one. Every other tag
        // needs the running count to be below maxTags. With maxTags 2 and all flags set, VIP and
        // excellent are shown, the rest are hidden, and 2 is returned.
        var displayedTags = 0

        if (hasVip) {
            vipView?.setVisibility(View.VISIBLE)
            displayedTags = 1
        } else {
            vipView?.setVisibility(View.GONE)
        }

        if (hasExcellent && displayedTags < maxTags) {
            excellentView?.setVisibility(View.VISIBLE)
            displayedTags++
        } else {
            excellentView?.setVisibility(View.GONE)
        }

        if (hasRealName && displayedTags < maxTags) {
            realNameView?.setVisibility(View.VISIBLE)
            displayedTags++
        } else {
            realNameView?.setVisibility(View.GONE)
        }

        if (hasHighShow && displayedTags < maxTags) {
            highShowView?.setVisibility(View.VISIBLE)
            displayedTags++
        } else {
            highShowView?.setVisibility(View.GONE)
        }

        if (hasSymbol && displayedTags < maxTags) {
            symbolView?.setVisibility(View.VISIBLE)
            displayedTags++
        } else {
            symbolView?.setVisibility(View.GONE)
        }

        return displayedTags
    }

    // ==================== UI 构造相关 ====================

    /**
     * 构建 ShapeStyle
     */
    @JvmStatic
    fun buildStyle(pressedColor: Int, defaultColor: Float): CornerShapeDrawable {
        // The Int named pressedColor becomes the solid fill, and the Float named defaultColor
        // becomes the corner radius. gradientType 0 is set before build.
        val shapeBuilder = CornerShapeDrawable.ShapeBuilder()
        shapeBuilder.gradientType = 0
        shapeBuilder.solidColor = pressedColor
        shapeBuilder.cornerRadius = defaultColor
        return shapeBuilder.build()
    }

    /**
     * 创建圆角渐变背景
     */
    @JvmStatic
    fun createGradientDrawable(cornerRadius: Float, colors: IntArray, orientation: GradientDrawable.Orientation): GradientDrawable {
        // The colours are laid out along the given orientation, and the single radius applies to
        // all four corners.
        val gradientDrawable = GradientDrawable(orientation, colors)
        gradientDrawable.setCornerRadius(cornerRadius)
        return gradientDrawable
    }

    /**
     * 绑定带上限监听的输入框计数
     */
    fun bindLimitCounter(edittext: EditText, textView: TextView, limitCount: Int) {
        // The counter is written once from the current length, so 12 characters with limit 140
        // shows 12/140. Later updates come from InputLimitWatcher on each text change. Calling
        // this twice on the same EditText adds a second watcher.
        textView.setText("${edittext.getText().toString().length}/${limitCount}")
        edittext.addTextChangedListener(InputLimitWatcher(limitCount, textView))
    }

    // ==================== RecyclerView 相关 ====================

    /**
     * 获取 RecyclerView 中的消息
     */
    fun getMessageAt(adapter: BaseAdapter<ChatMessage>, position: Int): IMMessage? {
        // Returns null both for a missing item and for an item whose any payload is not an
        // IMMessage, so callers cannot tell these two cases apart.
        val item = adapter.dataController.getItem(position) ?: return null
        val value = item.any
        if (value !is IMMessage) return null
        return value
    }

    /**
     * 获取 holder 中的消息
     */
    fun getMessageOfHolder(holder: BaseViewHolder<ChatMessage>): IMMessage? {
        // Works like getMessageAt, but the position comes from the holder's data position instead
        // of a parameter.
        val item = holder.adapter.dataController.getItem(holder.getDataPosition()) ?: return null
        val value = item.any
        if (value !is IMMessage) return null
        return value
    }

    // ==================== Switch 相关 ====================

    /**
     * 绑定开关
     */
    @JvmStatic
    fun bindSwitch(switchButton: SwitchButton, switchConfirmDialog: SwitchConfirmDialog?, switchOnText: String, switchOffText: String, switchCallback: SwitchCallback, showSwitchConfirmDialog: Boolean, isSwitchOn: Boolean) {
        // The confirm-dialog handling and the switch callback all live in SwitchChangeListener;
        // this method only installs that listener on the button.
        switchButton.setOnCheckedChangeListener(SwitchChangeListener(showSwitchConfirmDialog, switchConfirmDialog, switchOnText, switchOffText, isSwitchOn, switchCallback))
    }

    /**
     * 绑定开关(默认参数)
     */
    @JvmStatic
    fun bindSwitchDefault(switchButton: SwitchButton, switchConfirmDialog: SwitchConfirmDialog?, switchOnText: String, switchOffText: String, switchCallback: SwitchCallback, showSwitchConfirmDialog: Boolean, isSwitchOn: Boolean, flags: Int) {
        // Bits 32 and 64 of flags take the default true for the two switches
        bindSwitch(switchButton, switchConfirmDialog, switchOnText, switchOffText, switchCallback, flags and 32 != 0 || showSwitchConfirmDialog, flags and 64 != 0 || isSwitchOn)
    }

    /**
     * 设置他人分享照片开关
     */
    @JvmStatic
    fun setSharePhotoSwitch(sharePhotoAccess: Int, targetUserId: Int, switchButton: SwitchButton) {
        val jsonObject = JSONObject()
        // The status is sent as a string. targetUserId never goes into the request; only
        // SharePhotoCallback receives it.
        jsonObject.put("status", sharePhotoAccess.toString())
        // The request is sent as a PUT. SharePhotoCallback receives the switch button, the
        // requested access and the target id, and handles the server's reply.
        ApiClient.instance.put("https://api.server.example/potato/userOperation/otherSharePhotoSet", jsonObject,
            SharePhotoCallback(switchButton, sharePhotoAccess, targetUserId))
    }

    // ==================== 网络请求相关 ====================

    /**
     * 提交 JSON
     */
    fun postJson(activity: Activity, jsonUrl: String, jsonObject: JSONObject, listener: LoadingView, needLoading: Boolean) {
        // jsonObject is posted as given, with a null third argument. The reply goes to the class
        // imported here as LoginResultCallback, and the caller's needLoading is passed through.
        ApiClient.instance.post(jsonUrl, jsonObject, null, LoginResultCallback(listener, activity), needLoading)
    }

    /**
     * 加密登录
     */
    @JvmStatic
    fun loginEncrypted(activity: Activity, jsonObject: JSONObject, listener: LoadingView) {
        // The reply goes to the class imported as EncryptLoginCallback. The final argument is
        // always true here, while postJson lets its caller choose that value.
        val itemViewCache = EncryptLoginCallback(listener, activity)
        ApiClient.instance.post("https://api.server.example/potato/user/loginV200/encrypt", jsonObject, null, itemViewCache, true)
    }

    /**
     * 根据登录返回的用户信息跳转到对应页面
     */
    @JvmStatic
    fun handleLoginResult(act: Activity, userBean: UserBean?) {
        // Order matters. An explicit false info status goes to the first registration step before
        // any IM check. A null userBean gives null rather than false, so it skips this branch.
        if (userBean?.getInfoStatus() == false) {
            // 资料未完善，进入注册第一步
            val intent = Intent(act, RegStep1Act::class.java)
            intent.putExtra("data", userBean)
            act.startActivity(intent)
        } else if (!TextUtils.isEmpty(userBean?.getImUserSig()) && !TextUtils.isEmpty(userBean?.getImUserId())) {
            // This branch needs both the IM user sig and the IM user id to be non-empty. Inside
            // it, autonym 1 sends the user to the authentication screen.
            val isAutonym = userBean?.getAutonym() == 1
            if (isAutonym) {
                LoginAuthenticationAct.start(act, userBean)
            } else {
                // The payment screen opens only when registerPay is not 1 and the second pay flag
                // is not 0. For example, registerPay 0 with that flag 1 goes to RegPayActivity.
                // registerPay 1 goes straight to onLoginSuccess.
                val isRegisterPay = userBean?.getRegisterPay() == 1
                val isVivoOppoPayFree = userBean?.getVivoOppoPay() == 0
                if (!isRegisterPay && !isVivoOppoPayFree) {
                    // The user is marked as logged in and saved before the payment screen opens,
                    // because onLoginSuccess does not run on this path.
                    userBean?.setLogin(true)
                    UserUtils.getUserUtils(BaseApplication.appContext).saveUser(userBean)
                    val intent = Intent(act, RegPayActivity::class.java)
                    intent.putExtra("data", userBean)
                    act.startActivity(intent)
                } else {
                    onLoginSuccess(act, userBean)
                }
            }
        } else if (!TextUtils.isEmpty("登录失败，请重新登陆")) {
            // Posting to the main looper lets this toast be raised from any thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(act, "登录失败，请重新登陆", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 第三方登录
     */
    @JvmStatic
    fun loginThirdParty(activity: Activity, code: String?, object1: org.json.JSONObject?, type: Int, listener: LoadingView) {
        // Builds one of two body shapes. With a profile object, its fields are packed into a
        // qqLogin object, with code used as openid. Without one, only code is sent. Both shapes
        // then get deviceId, platforms and type, and go out through loginEncrypted.
        val jsonObject = JSONObject()

        if (object1 != null) {
            // The org.json opt methods return defaults for missing keys instead of throwing, so
            // absent profile fields are sent as default values.
            val nickname = object1.optString("nickname")
            val headimgurl = object1.optString("figureurl_qq_2")
            val sex = object1.optInt("gender_type")
            val city = object1.optString("city")
            val province = object1.optString("province")

            val wechatInfo = JSONObject()
            wechatInfo.put("city", city)
            wechatInfo.put("country", "")
            wechatInfo.put("headimgurl", headimgurl)
            wechatInfo.put("nickname", nickname)
            wechatInfo.put("openid", code)
            // country, privilege and unionid are always filled with empty values, so the qqLogin
            // object has the same keys whatever the profile provides.
            wechatInfo.put("privilege", ArrayList<Any>())
            wechatInfo.put("province", province)
            wechatInfo.put("sex", sex)
            wechatInfo.put("unionid", "")

            jsonObject.put("qqLogin", wechatInfo)
        } else {
            jsonObject.put("code", code)
        }

        jsonObject.put("deviceId", AppUtils.getDeviceId(activity))
        jsonObject.put("platforms", "android")
        jsonObject.put("type", type)

        loginEncrypted(activity, jsonObject, listener)
    }

    // ==================== 业务逻辑相关 ====================

    /**
     * 记录提示
     */
    @JvmStatic
    fun recordHint(type: String?) {
        // type is sent as a GET query parameter and is put into the map even when it is null.
        // TextResultCallback handles the reply.
        val apiParams = HashMap<String, String?>()
        apiParams.put("type", type)
        ApiClient.instance.get("https://api.server.example/potato/userOperation/recordHint", apiParams, TextResultCallback())
    }

    /**
     * 刷新 IM Token
     */
    @JvmStatic
    fun refreshImToken(context: Context) {
        // The refresh runs only for a logged-in user. The POST has no body and shows no loading
        // indicator, and ImLoginCallback handles the reply.
        if (UserUtils.getUserUtils(context).isLogin()) {
            val itemViewCache = ImLoginCallback(context)
            ApiClient.instance.post("https://api.server.example/potato/user/refreshImToken", null, null, itemViewCache, false)
        }
    }

    /**
     * 显示通知
     */
    @JvmStatic
    fun showNotification(title: String, content: String, messageType: Int) {
        // Nothing happens when there is no application context.
        val context = BaseApplication.appContext
        if (context != null) {
            var intent: Intent? = null

            // Message types map to screens. Types 0, 1, 4, 6, 8 and 9, plus any unlisted type,
            // open the system notices. 2 opens the dynamic apply list, 3 and 10 the thumb notices,
            // 5 new friends, 7 info applies, 11 thumb comments and 12 new team.
            when (messageType) {
                0, 1, 4, 6, 8, 9 -> {
                    intent = Intent(context, NoticeSysAct::class.java)
                }
                2 -> {
                    intent = Intent(context, DynamicApplyListAct::class.java)
                }
                3, 10 -> {
                    intent = Intent(context, NoticeThumbAct::class.java)
                }
                5 -> {
                    intent = Intent(context, NewFriendAct::class.java)
                }
                7 -> {
                    intent = Intent(context, InfoApplyListAct::class.java)
                }
                11 -> {
                    intent = Intent(context, NoticeThumbCommentAct::class.java)
                }
                12 -> {
                    intent = Intent(context, NewTeamAct::class.java)
                }
                else -> {
                    intent = Intent(context, NoticeSysAct::class.java)
                }
            }

            // Request code 0 is shared by every notification. FLAG_UPDATE_CURRENT keeps the shared
            // intent usable for each notification.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The manager may be null, so channel creation and notify are both null-safe calls.
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val settingBean = UserSettingUtils.Companion.getUserUtils(context).getUserSetting(BaseApplication.appContext)
            // The channel id encodes both preferences, for example notice_true_false. A channel's
            // sound and vibration cannot be changed after it is created, so each ring and vibrate
            // combination gets its own id. A changed preference then picks a different channel
            // instead of trying to alter an existing one.
            val channelId = "notice_${settingBean.isShowNotifyRing}_${settingBean.isShowNotifyVibrate}"

            if (android.os.Build.VERSION.SDK_INT >= 26) {
                // Importance 4 is passed as a literal. On API 26 and above, the channel's sound
                // and vibration settings apply instead of the builder's.
                val channel = NotificationChannel(channelId, "NAME", 4)
                channel.enableVibration(settingBean.isShowNotifyVibrate)

                if (settingBean.isShowNotifyRing) {
                    // With ringing on, the channel gets the default ringtone URI of the given
                    // type. With ringing off, its sound is set to null so the channel stays
                    // silent.
                    channel.setSound(RingtoneManager.getDefaultUri(2), null)
                } else {
                    channel.setSound(null, null)
                }

                manager?.createNotificationChannel(channel)
            }

            val builder = NotificationCompat.Builder(context, channelId)
            builder.setSmallIcon(2131624262)
            builder.setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
            // The later setDefaults(0) replaces this value, because the builder keeps only the
            // last value set.
            builder.setDefaults(-1)
            builder.setAutoCancel(true)
            builder.setContentTitle(title)
            builder.setContentText(content)
            builder.setContentIntent(pendingIntent)
            builder.setNumber(1)
            builder.setDefaults(0)

            val notification = builder.build()
            // The id is random in the range 1000 to 1999, so each call usually posts a new
            // notification instead of replacing the last one.
            manager?.notify((1000 + Math.random() * 1000).toInt(), notification)
        }
    }

    // ==================== IM 消息相关 ====================

    /**
     * 设置未读数是否计数
     */
    fun setUnreadCountEnabled(message: IMMessage?) {
        val customMessageConfig = CustomMessageConfig()
        // Unread counting is enabled only for a non-null message whose session is not
        // MyApp.currentSessionId, so a message in the session that is currently open does not add
        // to the unread count.
        customMessageConfig.enableUnreadCount = message?.getSessionId() != MyApp.currentSessionId && message != null
        message?.setConfig(customMessageConfig)
    }

    /**
     * 登录成功后的处理
     */
    @JvmStatic
    fun onLoginSuccess(activity: Context?, userBean: UserBean?) {
        // Does nothing unless both arguments are present.
        if (userBean == null || activity == null) return

        // The user is saved as logged in before any navigation starts.
        userBean.setLogin(true)
        UserUtils.getUserUtils(BaseApplication.appContext).saveUser(userBean)

        // Any existing MainActivity is finished before a new one is started, and then ErrorInfo(8)
        // is posted on EventBus. The login, registration and password screens are closed only
        // after that.
        ActivityStackKt.finishActivity(MainActivity::class.java)
        activity.startActivity(Intent(activity, MainActivity::class.java))
        EventBus.getDefault().post(ErrorInfo(8))

        ActivityStackKt.finishActivity(RegStep1Act::class.java)
        ActivityStackKt.finishActivity(RegStep2Act::class.java)
        ActivityStackKt.finishActivity(ForgetPassAct::class.java)
        ActivityStackKt.finishActivity(LoginIndexAct::class.java)
        ActivityStackKt.finishActivity(LoginAct::class.java)
        ActivityStackKt.finishActivity(LoginAuthenticationAct::class.java)

        // imUserId is forced non-null. handleLoginResult calls this method only after checking the
        // id is non-empty, but other callers must ensure it themselves. The id is lowercased with
        // the default locale before the IM login.
        var imUserId = userBean.imUserId!!
        val loginInfo = LoginInfo(imUserId.lowercase(Locale.getDefault()), userBean.imUserSig)
        Log.e("==``", "开始登录")

        // The IM login is asynchronous. LoginCallback receives its outcome, and the steps below
        // run without waiting for it.
        NIMClient.getService(AuthService::class.java).login(loginInfo).setCallback(LoginCallback())

        // pushNewUserInfo equal to 1 becomes the boolean passed along with the push alias.
        PushAliasTask.instance.setAlias(userBean.pushUserId, userBean.pushNewUserInfo == 1)

        // DialogManager.instance is created here if it is absent. Then every pending callback and
        // message on its handler is removed.
        if (DialogManager.instance == null) {
            DialogManager.instance = DialogManager()
        }

        DialogManager.instance?.handler?.removeCallbacksAndMessages(null)

        // The friend list is then requested through loadFriendsIfLogin, which sees the user saved
        // above as logged in.
        loadFriendsIfLogin(BaseApplication.appContext)
    }

    /**
     * 撤回消息
     */
    @JvmStatic
    fun recallMessage(message: IMMessage?, updateLocal: Boolean): IMMessage? {
        // Returns null for a null message. Otherwise the original message's content is rewritten
        // in memory, and a separate text tip message is built and returned.
        if (message == null) return null

        val context = BaseApplication.appContext
        val userBean = UserUtils.getUserUtils(context).loginUser
        val userId = userBean?.imUserId

        // In a P2P chat the recaller is shown as either you or the other side. In a team chat,
        // another member is shown by sender nick. The check uses the saved login user's IM id, so
        // with no saved user every message counts as coming from someone else.
        var name = "您"
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            if (message.getFromAccount() != userId) {
                name = "对方"
            }
            message.setContent("${name}撤回了一条消息")
        } else {
            if (message.getFromAccount() != userId) {
                name = message.getFromNick()
            }
            message.setContent("${name}撤回了一条消息")
        }

        // The tip is a new text message in the same session; the recalled message itself is not
        // replaced by this step.
        val spannableStringBuilder = StringBuilder().append(name).append("撤回了一条信息").toString()
        val msgText = MessageBuilder.createTextMessage(message.getSessionId(), message.getSessionType(), spannableStringBuilder)
        val obj = java.lang.Boolean.TRUE
        val time = message.getTime()
        var map = msgText.getLocalExtension()

        if (map == null) {
            map = HashMap<String, Any>()
        }
        // The CHAT_LOCAL_REVOKE entry in the local extension marks this message as a recall tip
        // for any code that reads that extension.
        map?.put("CHAT_LOCAL_REVOKE", obj)
        msgText.setLocalExtension(map)

        val customMessageConfig = CustomMessageConfig()
        // Unread counting is turned off and the status is set to fail, so the tip never adds to
        // the unread count.
        customMessageConfig.enableUnreadCount = false
        msgText.setConfig(customMessageConfig)
        msgText.setStatus(MsgStatusEnum.fail)

        if (updateLocal) {
            // The tip is saved with the original message's time, so it sorts where the recalled
            // message was, and then ErrorInfo(15) is posted. With updateLocal false nothing is
            // stored and the tip is only returned.
            NIMClient.getService(MsgService::class.java).saveMessageToLocalEx(msgText, false, time)
            EventBus.getDefault().post(ErrorInfo(15))
        }

        return msgText
    }

    /**
     * 发起支付
     */
    @JvmStatic
    fun startPay(activity: Activity, payType: Int, priceBean: CoinListBean?, priceType: Int, tradeType: Int, listener: LoadingView) {
        // The loading indicator is shown here, and ApiClient gets false as its loading flag.
        // PayResultHandler receives the listener and the tradeType.
        listener.showLoading("发起支付")
        val jsonObject = JSONObject()
        jsonObject.put("payChannel", payType)
        val userBean = UserUtils.getUserUtils(BaseApplication.appContext).loginUser
        // platformId is sent as a string, so with no saved login user it becomes the text null.
        jsonObject.put("platformId", userBean?.getPlatformId().toString())
        // A null priceBean sends a null pricesId.
        jsonObject.put("pricesId", priceBean?.id)
        // The server's tradeType key takes priceType. The tradeType parameter only reaches
        // PayResultHandler.
        jsonObject.put("tradeType", priceType)
        ApiClient.instance.post("https://api.server.example/potato/pay/payMoney", jsonObject, null,
            PayResultHandler(listener, tradeType, activity), false)
    }

    /**
     * 创建文字消息
     */
    @JvmStatic
    fun createTextMessage(accountId: String?, text: String?, sessionType: SessionTypeEnum): IMMessage? {
        // Checks run in order: IM login state and account id through checkSendable, then the text.
        // Each failure shows its own toast and returns null.
        if (!checkSendable(accountId)) return null

        if (TextUtils.isEmpty(text)) {
            val context: Context? = BaseApplication.appContext
            if (context != null && !TextUtils.isEmpty("请输入文字")) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "请输入文字", Toast.LENGTH_SHORT).show()
                }
            }
            return null
        }

        return MessageBuilder.createTextMessage(accountId, sessionType, text)
    }

    /**
     * 检查是否可以发送
     */
    @JvmStatic
    fun checkSendable(accountId: String?): Boolean {
        // Sending needs MyApp.statusCode to be LOGINED. Any other IM state shows a wait toast and
        // returns false.
        if (MyApp.statusCode != StatusCode.LOGINED) {
            val context: Context? = BaseApplication.appContext
            if (context != null && !TextUtils.isEmpty("请稍等")) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "请稍等", Toast.LENGTH_SHORT).show()
                }
            }
            return false
        }

        // A null or empty account id fails next, with a data-error toast. Toasts are posted to the
        // main looper, while the result is returned synchronously to the caller.
        if (TextUtils.isEmpty(accountId)) {
            val context: Context? = BaseApplication.appContext
            if (context != null && !TextUtils.isEmpty("数据异常")) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show()
                }
            }
            return false
        }
        return true
    }

    /**
     * 重置消息状态
     */
    fun resetMessageStatus(message: IMMessage?, status: MsgStatusEnum): IMMessage? {
        // Deletes the message from local history, then saves it again with the new status and a
        // fresh unread setting, passing false as the save call's notify flag.
        if (message == null) return null
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message, true)
        message.setStatus(status)
        setUnreadCountEnabled(message)
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, false)
        return message
    }

    /**
     * 更新消息扩展
     */
    fun updateMessageExtension(message: IMMessage?, status1: MsgStatusEnum, key: String, value: Any, time: Long?, updateLocal: Boolean): IMMessage? {
        // Returns null without changing anything when message or time is null, even though time is
        // used only when updateLocal saves.
        if (message == null) return null
        if (time == null) return null

        // The old entry is deleted first, then the status and extension change in memory. Only
        // with updateLocal is the message saved again, using the given time. With updateLocal
        // false it stays out of local history until a caller saves it.
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message, true)
        message.setStatus(status1)
        var map = message.getLocalExtension()
        if (map == null) {
            map = HashMap<String, Any>()
        }
        // An existing extension map is kept and key is added or overwritten in it. A missing map
        // is replaced with a new one.
        map?.put(key, value)
        message.setLocalExtension(map)
        setUnreadCountEnabled(message)

        if (updateLocal) {
            NIMClient.getService(MsgService::class.java).saveMessageToLocalEx(message, false, time)
        }

        return message
    }

    /**
     * 更新消息扩展(默认参数)
     */
    @JvmStatic
    fun updateMessageExtensionDefault(message: IMMessage?, status: MsgStatusEnum, key: String, value: Any, time: Long?, updateLocal: Boolean, flags: Int): IMMessage? {
        // The 0x20 bit forces a save, like a default-argument mask. For example, flags 32 with
        // updateLocal false still saves.
        val shouldUpdate = if (flags and 0x20 != 0) true else updateLocal
        return updateMessageExtension(message, status, key, value, time, shouldUpdate)
    }

    /**
     * 设置扩展状态
     */
    @JvmStatic
    fun setExtensionStatus(message: IMMessage?, status: MsgStatusEnum, key: String, value: Any): IMMessage? {
        // Passes the message's own time and flags 32, so a non-null message is always saved
        // locally. A null message gives a null time and so a null result.
        return updateMessageExtensionDefault(message, status, key, value, message?.getTime(), false, 32)
    }

    /**
     * 标记失败
     */
    fun markFailedWithExtension(message: IMMessage?, key: String, value: Any): IMMessage? {
        // Unlike updateMessageExtension, this always saves again through saveMessageToLocal
        // without a time, and a null message is passed to the service calls as it is.
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message, true)
        message?.setStatus(MsgStatusEnum.fail)

        // A missing extension, or a null message, gives a new empty map before key is written.
        val map = message?.getLocalExtension() ?: HashMap<String, Any>()

        map?.put(key, value)

        message?.setLocalExtension(map)
        setUnreadCountEnabled(message)
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, false)

        return message
    }

    // ==================== API 调用相关 ====================

    /**
     * 上报焚毁记录
     */
    @JvmStatic
    fun reportBurn(targetUserId: Long, sharePhotoAccess: Int) {
        // targetUserId is sent as id and sharePhotoAccess as type. EmptyCallback2 handles the
        // reply.
        val jsonObject = JSONObject()
        jsonObject.put("id", targetUserId)
        jsonObject.put("type", sharePhotoAccess)
        ApiClient.instance.post("https://api.server.example/potato/userOperation/burnRecord", jsonObject, null, EmptyCallback2(), false)
    }

    /**
     * 上报位置
     */
    @JvmStatic
    fun reportLocation(city: String, latitude: Double, longitude: Double) {
        // Coordinates become six-decimal strings. The body is built before the login check, but
        // nothing is sent without a saved login user.
        val jsonObject = JSONObject()
        jsonObject.put("city", city)
        jsonObject.put("lat", formatCoordinate(latitude))
        jsonObject.put("lon", formatCoordinate(longitude))

        val loginUser = UserUtils.getUserUtils(BaseApplication.appContext).loginUser
        if (loginUser == null) return

        ApiClient.instance.post("https://api.server.example/potato/user/reportLocation", jsonObject, null, EmptyResultCallback(), false)
    }

    /**
     * 加载相册列表
     */
    @JvmStatic
    fun loadPhotoList(targetUserId: Long, albumCallback: AlbumListCallback?) {
        val jsonObject = JSONObject()
        // Only a positive id is sent. An id of 0 or less leaves the body empty.
        if (targetUserId > 0) {
            jsonObject.put("id", targetUserId)
        }
        ApiClient.instance.post("https://api.server.example/potato/userOperation/photoList", jsonObject, null, AlbumLoadCallback(albumCallback), false)
    }

    /**
     * 加载用户信息(IM)
     */
    @JvmStatic
    fun openInfo(context: Context?, accountId: String?, listener: LoadingView) {
        // 用户信息查询完成后收起加载框
        val callback: () -> Unit = {
            listener.disLoading()
        }
        // A null id shows a toast and returns before showLoading, so no loading dialog opens. An
        // empty string still goes ahead.
        if (accountId == null) {
            if (context != null && !TextUtils.isEmpty("数据异常")) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show()
                }
            }
            return
        }

        // The loading dialog opens before the asynchronous lookup, and the lambda handed to
        // ImUserInfoCallback is what closes it.
        listener.showLoading("请稍等...")
        ImUtil.getUserInfo(accountId, ImUserInfoCallback(context, listener, callback))
    }

    /**
     * 浏览用户
     */
    @JvmStatic
    fun lookHerProfile(context: Context?, targetId: Any?, c1: LoadingView?) {
        val jsonObject = JSONObject()
        jsonObject.put("id", targetId)
        // targetId is sent as id whatever its type. MailQueryCallback gets the context, the id and
        // the loading view, which may be null.
        ApiClient.instance.post("https://api.server.example/potato/userOperation/lookHer", jsonObject, null,
            MailQueryCallback(context, targetId, c1), false)
    }

    /**
     * 加载朋友列表
     */
    @JvmStatic
    fun loadFriendsIfLogin(context: Context?) {
        if (UserUtils.getUserUtils(context).isLogin()) {
            // Page 0 with size 99999 asks for the whole friend list in one call, with status 1.
            // MailListCallback receives the result.
            queryFriendPool(0, 99999, 1, MailListCallback(context))
        }
    }

    /**
     * 查询朋友池
     */
    @JvmStatic
    fun queryFriendPool(pageIndex: Int, pageSize: Int, status: Int, listener: UserListCallback) {
        // The three values go into the body as given, and MailListTask wraps the listener.
        val jsonObject = JSONObject()
        jsonObject.put("pageIndex", pageIndex)
        jsonObject.put("pageSize", pageSize)
        jsonObject.put("status", status)
        ApiClient.instance.post("https://api.server.example/potato/userPool/queryFriend", jsonObject, null,
            MailListTask(listener), false)
    }

    /**
     * 确认/拒绝申请
     */
    @JvmStatic
    fun agreeApply(itemId: Long, isAgree: Boolean, mAdapter: NoticeApplyAdapter, itemViewCache: BaseViewHolder<NoticeApplyMode>, listener: LoadingView) {
        val jsonObject = JSONObject()
        jsonObject.put("id", itemId)
        // Agreement is sent as state 1 and refusal as 0, through a PUT. ApplyStatusCallback gets
        // the loading view, the holder, the adapter and the choice.
        jsonObject.put("state", if (isAgree) 1 else 0)
        ApiClient.instance.put("https://api.server.example/potato/userInfoApply/agreeApply", jsonObject,
            ApplyStatusCallback(listener, itemViewCache, mAdapter, isAgree))
    }

    /**
     * 发送添加朋友申请
     */
    @JvmStatic
    fun addFriend(userId: Long?, isFollow: Boolean, applyMsg: Any?, listener: LoadingView, sourceTab: String?) {
        // A null user id returns with no request and no callback, so the loading view is never
        // touched.
        if (userId == null) return

        val jsonObject = JSONObject()
        jsonObject.put("id", userId)
        jsonObject.put("msg", applyMsg)
        // isFollow becomes state 1 or 0. applyMsg is sent as given and may be null.
        jsonObject.put("state", if (isFollow) 1 else 0)

        ApiClient.instance.post("https://api.server.example/potato/userPool/friend", jsonObject, null,
            FriendRequestTask(listener, userId, isFollow, sourceTab), false)
    }

    /**
     * 点赞/取消点赞动态
     */
    @JvmStatic
    fun praiseDynamic(context: Context, item: DynamicMode, adapterPosition: Int) {
        val praised = item.getPraised()
        // isPraise is the new state: any value other than 1, null included, means the tap praises.
        // For example, praised 1 gives isPraise false, sends state 0, and passes 1 to the
        // presenter.
        val isPraise = praised == null || praised != 1

        // This reads the state from before the tap, and it must be read before updatePraiseList,
        // because that call overwrites item.praised. The request sends the new state (isPraise),
        // while DynamicSharePresenter gets this old state (isPraised).
        val praised1 = item.getPraised()
        val isPraised = praised1 != null && praised1 == 1

        val jsonObject = JSONObject()
        jsonObject.put("id", item.getId())
        jsonObject.put("state", if (isPraise) 1 else 0)

        // The item, its likes and its name list change locally before the request is sent.
        // DynamicSharePresenter gets the previous state and the adapter position.
        updatePraiseList(context, item, if (isPraise) 1 else 0, adapterPosition)

        ApiClient.instance.post("https://api.server.example/potato/friendsDynamic/praise", jsonObject, null,
            DynamicSharePresenter(context, item, if (isPraised) 1 else 0, adapterPosition), false)
    }

    /**
     * 加载动态详情
     */
    @JvmStatic
    fun loadDynamicDetail(id: Any, listener: DynamicCallback?) {
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        // id is sent as given. DynamicDetailPresenter is built with the listener, which may be
        // null.
        ApiClient.instance.post("https://api.server.example/potato/friendsDynamic/getById", jsonObject, null,
            DynamicDetailPresenter(listener), false)
    }

    /**
     * 识别二维码
     */
    fun discernQrCode(context: Context?, url: String?, listener: ToggleCallback) {
        // A null or empty URL reports false to the listener at once, with no request.
        if (TextUtils.isEmpty(url)) {
            listener.onToggle(false)
            return
        }
        val apiParams = HashMap<String, String>()
        // The URL is percent-encoded as UTF-8 before it goes into the query map.
        val encodedUrl = URLEncoder.encode(url, "UTF-8")
        apiParams.put("qrCodeUrl", encodedUrl)
        ApiClient.instance.get("https://api.server.example/potato/userQrCode/discern", apiParams,
            QueryUserCallback(listener, context))
    }

    // ==================== 工具函数 ====================

    /**
     * 根据 ID 查找 TextView
     */
    fun findTextView(view: View?, @IdRes resId: Int): TextView? {
        // Returns null for a null parent, a missing id, or a view that is not a TextView, so
        // callers never need to cast.
        val foundView = view?.findViewById<View>(resId)
        if (foundView is TextView) return foundView
        return null
    }

    /**
     * 根据 ID 查找 View
     */
    @JvmStatic
    fun findViewById(view: View?, @IdRes resId: Int): View? {
        // A null-safe lookup with no type check. Callers only set visibility or backgrounds on the
        // result.
        return view?.findViewById(resId)
    }

    /**
     * 格式化距离
     */
    @JvmStatic
    fun formatDistance(distance: Long): String {
        // A negative value gives the unknown text. Below 1000, metres print as an integer, so 850
        // gives 850m. From 1000 upward, the kilometre value minus 0.5 is passed to
        // NumberUtils.formatNumber; 2300 passes 1.8, and km is appended to that formatter's
        // output.
        if (distance < 0) return "未知"

        return when {
            distance < 1000 -> "${distance}m"
            else -> "${NumberUtils.formatNumber(distance / 1000f - 0.5)}km"
        }
    }

    /**
     * 格式化坐标
     */
    @JvmStatic
    fun formatCoordinate(coordinate: Double): String {
        // Always six decimals, for example 31.2304 becomes "31.230400". The decimal symbol is
        // always a dot.
        return DecimalFormat("0.000000", DecimalFormatSymbols(Locale.US)).format(coordinate)
    }

    /**
     * 获取启动器 Activity 名称
     */
    fun getLauncherActivityName(context: Context): String {
        // Looks up this app's own MAIN and LAUNCHER activity, first among default-category matches
        // and then with no flags. It returns the activity's class name.
        val packageManager = context.getPackageManager()
        val intent = Intent("android.intent.action.MAIN")
        intent.setPackage(context.packageName)
        intent.addCategory("android.intent.category.LAUNCHER")

        var resolveInfo: ResolveInfo? = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (resolveInfo == null) {
            resolveInfo = packageManager.resolveActivity(intent, 0)
        }

        // When no launcher activity is found by either lookup, the forced non-null throws.
        return resolveInfo!!.activityInfo.name
    }

    /**
     * 检查包是否已安装
     */
    @JvmStatic
    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        // Collects the names of all installed packages this app can see and checks whether
        // packageName is among them. A null context gives an empty list and so false.
        val pm = context?.getPackageManager()
        val pinfo = pm?.getInstalledPackages(0)

        val pName = ArrayList<String>()
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val packageName = pinfo.get(i).packageName
                pName.add(packageName)
            }
        }

        return pName.contains(packageName)
    }

    /**
     * 设置 HTC 角标数
     */
    @Throws(Exception::class)
    fun setBadgeCountHtc(context: Context, count: Int) {
        // The component is sent in its short flattened form together with the count.
        val intent = Intent("com.htc.launcher.action.SET_NOTIFICATION")
        intent.putExtra("com.htc.launcher.extra.COMPONENT",
            ComponentName(context.packageName, getLauncherActivityName(context))
                .flattenToShortString())
        intent.putExtra("com.htc.launcher.extra.COUNT", count)
        context.sendBroadcast(intent)

        // The second broadcast names the app by package name only and carries the same count.
        val intent2 = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
        intent2.putExtra("packagename", context.packageName)
        intent2.putExtra("count", count)
        context.sendBroadcast(intent2)
    }

    /**
     * 设置 Android 8.0+ 角标数
     */
    @Throws(Exception::class)
    fun setBadgeCountOreo(context: Context, count: Int) {
        // Below API 26 this throws instead of sending; @Throws makes the exception visible to Java
        // callers.
        if (android.os.Build.VERSION.SDK_INT < 26) {
            throw Exception("ERROR_LAUNCHER_NOT_SUPPORT:  Google")
        }

        // The broadcast names the package and the launcher activity class along with the count.
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", getLauncherActivityName(context))
        context.sendBroadcast(intent)
    }

    /**
     * 更新未读数量
     */
    @JvmStatic
    fun updateUnreadBadge(num: Int, typeIntArr: Array<Int>?) {
        // Only a count of zero resets the unread state for the given types through
        // SysMessageUtils. Any other num does nothing.
        if (num == 0) {
            SysMessageUtils.getSysMessageUtils(BaseApplication.appContext).upDateUnRead(BaseApplication.appContext, typeIntArr)
        }
    }

    /**
     * 更新点赞列表
     */
    @JvmStatic
    fun updatePraiseList(context: Context?, item: DynamicMode?, praised: Int, adapterPosition: Int) {
        // praised is written before the login check, so the flag changes even when no user is
        // saved. The likes and the name list change only for a logged-in user.
        item?.praised = praised

        val loginUser = UserUtils.getUserUtils(context).loginUser
        if (loginUser == null) return

        val queryUserMode = QueryUserMode()
        queryUserMode.userId = loginUser.getUserId()
        queryUserMode.name = loginUser.getName()

        var i = 0
        // item is forced non-null from here on, so a null item with a saved user throws.
        var list = item!!.getPraisedNameList()
        if (list == null) {
            list = ArrayList<QueryUserMode>()
            item.praisedNameList = list
        }

        // Looks for the current user in the list. If found and praised is not 1, the entry at
        // index i is removed, likes drops by 1 and action 11 is posted. If found and praised is 1,
        // nothing changes. The method returns right after any removal, so the list is not iterated
        // again after it has changed.
        for (userMode in list) {
            if (userMode.userId == loginUser.getUserId()) {
                if (praised != 1) {
                    item.getPraisedNameList()?.removeAt(i)
                    item.likes = item.likes - 1L
                    EventBus.getDefault().post(DynamicActionBean(item, adapterPosition, 11))
                }
                return
            }
            i++
        }

        // Reached only when the user is not in the list. Praising adds the user and raises likes
        // by 1. Un-praising an absent user changes nothing and posts no event.
        if (praised == 1) {
            item.likes = item.likes + 1L
            // If the item had no praised list, the list made above was attached to it, so the
            // user is added to it.
            item.getPraisedNameList()?.add(queryUserMode)
            EventBus.getDefault().post(DynamicActionBean(item, adapterPosition, 11))
        }
    }

    /**
     * 解析额外数据
     */
    @JvmStatic
    fun parseExtraMap(ex: String): HashMap<String, Any> {
        // fastjson parses ex into a map, and a null result is replaced by a new empty map.
        // Malformed JSON throws from the parser.
        val map = JSON.parseObject<HashMap<String, Any>?>(ex, Map::class.java as Type)
        return map ?: HashMap()
    }

    /**
     * 格式化数量
     */
    @JvmStatic
    fun formatCount(count: Long): String {
        // Negative counts show 0, and counts below 1000 print as they are, so 999 gives 999.
        if (count < 0) return "0"

        if (count < 1000) {
            return count.toString()
        }

        // A unit suffix is added. 1234 gives "1.2k" (thousands), 123456 gives "12.3w"
        // (ten-thousands), and 9999 gives "10.0k". The format uses the default locale.
        return when {
            count < 10000 -> {
                String.format("%.1fk", count / 1000.0)
            }
            else -> {
                String.format("%.1fw", count / 10000.0)
            }
        }
    }
    /**
     * 用额外数据替换模板中的 {key} 占位符
     */
    @JvmStatic
    fun fillTemplate(template: String?, ex: String): String {
        // ex is parsed before the null check on template, so malformed ex throws even when
        // template is null. Every String value replaces each {key}, and non-String values leave
        // their placeholder. For example, Hi {name} with ex {"name":"A","n":3} gives Hi A.
        val extraParseMap = parseExtraMap(ex)

        if (template == null) return ""
        var result: String = template
        for (key in extraParseMap.keys) {
            val value = extraParseMap.get(key)
            if (value != null && value is String) {
                result = result.replace("{$key}", value)
            }
        }
        return result
    }

    /**
     * 构建分页查询参数
     */
    @JvmStatic
    fun buildQueryMap(dataPage: Int, dataType: Int, typeIntArr: Array<Int>): HashMap<String, String> {
        // pageSize takes the parameter named dataType. Types are joined with commas, so [1, 3, 5]
        // gives 1,3,5, and an empty array gives an empty types value.
        val queryMap = HashMap<String, String>()
        queryMap.put("pageIndex", dataPage.toString())
        queryMap.put("pageSize", dataType.toString())
        var types = ""
        for (num in typeIntArr) {
            if (TextUtils.isEmpty(types)) {
                types = num.toString()
            } else {
                types = types + "," + num
            }
        }
        queryMap.put("types", types)
        return queryMap
    }
}
