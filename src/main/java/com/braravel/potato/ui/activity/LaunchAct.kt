/*
 * Runs the app's launch screen: it clears the launcher badge, gets privacy consent, may show a
 * splash ad, refreshes a stored login, starts the third-party SDKs once and then sends the user on
 * to the main, chat, payment or login screen. Control moves through initView, then
 * onIndexSelected, then reactNativeLogin, then onUserLoaded or onError, and ends in
 * initSdkAndRoute. The splash ad callbacks and the onPause/onResume pair share the onFinish flag,
 * so routing starts only after the ad is gone and the screen is in the foreground. The
 * refreshStarted and initStarted flags make sure the refresh and the SDK start run at most once
 * per activity instance.
 */
package com.braravel.potato.ui.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.baidu.idl.face.platform.FaceConfig
import com.baidu.idl.face.platform.LivenessTypeEnum
import com.baidu.vis.unified.license.AndroidLicenser
import com.braravel.potato.R
import com.braravel.potato.bd.user.imchat.UserChatUtils
import com.braravel.potato.bd.user.login.UserBean
import com.braravel.potato.ui.activity.im.ChatAct
import com.braravel.potato.ui.activity.login.LoginIndexAct
import com.braravel.potato.ui.activity.login.RegPayActivity
import com.braravel.potato.utils.im.attachment.CustomAttachParser
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.mixpush.MixPushService
import com.netease.nimlib.sdk.mixpush.NIMPushClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.util.NIMUtil
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import kotlin.math.roundToInt

import org.json.JSONObject

import app.base.BaseApplication
import app.base.activity.ActivityBase
import app.base.web.callback.LoadingView
import app.util2.AppUtils
import app.util2.ToastRunnable
import app.util2.ActivityStackKt
import app.helper.ChatHelper
import app.main.helper.face.QualityConfigManager
import app.user.login.UserUtils
import app.dialog.PrivacyDialog
import user.callback.UserLoginListener
import app.face.ConfigHolder
import app.face.FaceSdkState
import app.face.FaceSdkListener
import app.face.NoopStateListener
import app.pay.result.DelegatingCallback
import app.ui.callback.CancelableIndexCallback
import app.ui.observer.BaseActivity
import app.net.ApiClient
import app.net.PushAliasTask
import app.main.biz.net.push.MixPushHandler
import app.map.core.info.sdk.MapSdkInfo
import app.map.core.settings.privacy.MapPrivacySettings
import app.face.sdk.core.setup.FaceSetup
import app.face.sdk.core.setup.LicenseCallback
import app.face.sdk.core.setup.util.AssetFiles
import app.log.core.config.LogConfig
import app.push.core.NotifyManager
import app.push.core.channel.ChannelConfig
import app.push.core.channel.ChannelCreateTask
import app.push.core.settings.PushSettings
import app.push.core.settings.PushExecutors
import app.stat.core.StatClient
import app.util.text.AppHelpers
import app.share.wechat.WxApiHolder

/**
 * Implements the ad listener, the click listener on the skip view, the login result listener and
 * the privacy dialog callback, so every one of these flows calls back into this single activity.
 */
class LaunchAct :
    ActivityBase(), SplashADListener, View.OnClickListener, LoadingView, UserLoginListener,
    CancelableIndexCallback {
    //开屏广告逻辑 ----------------
    private val AD_TIME_OUT = 3000L
    /**
     * Holds the splash ad that is showing now; it is replaced each time onIndexSelected or
     * onUserLoaded fetches a new one.
     */
    var spSplash: SplashAD? = null
    /**
     * Filled by onADTick with the whole number of seconds left.
     */
    val skipFormat: String = "点击跳过 %d"

    /**
     * Called directly by initView when consent is already recorded, and otherwise by the privacy
     * dialog, which receives this activity as its callback. The stored "GUANG_GAO" flag picks the
     * path: when true, a splash ad is fetched into the container and routing waits for the ad
     * callbacks; when false, the login refresh starts at once.
     */
    override fun onIndexSelected(p: Int?) {

        if (getSharedPreferences("potato", Context.MODE_PRIVATE).getBoolean("GUANG_GAO", false)) {
            // The skip_tran view is handed to the ad as its skip control and stays invisible until
            // onADLoaded shows it.
            val btnBack = findViewById<TextView>(R.id.skip_tran)
            btnBack.visibility = View.INVISIBLE
            spSplash =
                SplashAD(this, btnBack, "YOUR_SPLASH_POS_ID", this, 0)
            spSplash!!.fetchAndShowIn(findViewById<FrameLayout>(R.id.splash_container))
        } else {
            reactNativeLogin()
        }


    }


    /**
     * Failure path of the login refresh: the stored user is kept but marked as logged out, so the
     * next launch also goes to the login screen.
     */
    override fun onError(s: String?) {
        if (!TextUtils.isEmpty(s)) {
            // Posted to the main looper so the toast is shown on the UI thread whichever thread
            // reports the error.
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, s, Toast.LENGTH_SHORT))

        }
        val loginUser = UserUtils.getUserUtils(this).loginUser
        loginUser?.isLogin = false
        UserUtils.getUserUtils(this).saveUser(loginUser)

        startActivity(Intent(this, LoginIndexAct::class.java))
        finish()
    }

    /**
     * Sets the layout, resets the launcher badge count to 0 with the manufacturer's own method,
     * wires the skip view and loads the shared config. Then either the privacy dialog or
     * onIndexSelected continues the flow. Only the first branch whose manufacturer test matches
     * runs; any other manufacturer gets no badge reset.
     */
    override fun initView() {
        setContentLayout(2131492922)


        //-------------------------角标数量-------------------
        //清除角标：
        val manufacturer = Build.MANUFACTURER

        //针对小米手机做的特殊处理
        if (manufacturer.equals("xiaomi", ignoreCase = true)) {
            try {
                // Resets the count through reflection on a class that only exists on some devices;
                // any failure there, including a missing class or field, falls through to the
                // broadcast in the catch block.
                val localNotificationManager = Class.forName("android.app.MiuiNotification")
                    .newInstance()
                val field = localNotificationManager.javaClass.getDeclaredField("messageCount")
                field.isAccessible = true
                field.set(localNotificationManager, "")
            } catch (localException: java.lang.Exception) {
                localException.printStackTrace()
                val intent = Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE")
                intent.putExtra(
                    "android.intent.extra.update_application_component_name",
                    packageName + "/" + ChatHelper.getLauncherActivityName(this)
                )
                intent.putExtra(
                    "android.intent.extra.update_application_message_text", ""
                )
                sendBroadcast(intent)
            }
            //针对sony手机做的特殊处理
        } else if (manufacturer.equals("sony", ignoreCase = true)) {
            val activityName = ChatHelper.getLauncherActivityName(this)
            // The broadcast needs the launcher activity name, so it is skipped when ChatHelper
            // returns null.
            if (activityName != null) {
                val explicitIntent = Intent()
                explicitIntent.action = "com.sonyericsson.home.action.UPDATE_BADGE"
                explicitIntent.putExtra(
                    "com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE",
                    false
                )
                explicitIntent.putExtra(
                    "com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", activityName
                )
                explicitIntent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", 0.toString())
                explicitIntent.putExtra(
                    "com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME",
                    packageName
                )
                sendBroadcast(explicitIntent)
            }
            //针对其他厂商的一些特殊处理
        } else if (manufacturer.lowercase(Locale.getDefault()).contains("samsung")
            || manufacturer.lowercase(
                Locale.getDefault()
            ).contains("lg")
        ) {

            val activityName = ChatHelper.getLauncherActivityName(this)
            if (activityName != null) {
                val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                intent.putExtra("badge_count", 0)
                intent.putExtra("badge_count_package_name", packageName)
                intent.putExtra("badge_count_class_name", activityName)
                sendBroadcast(intent)
            }

        } else if (manufacturer.lowercase(Locale.getDefault())
                .contains("huawei") || android.os.Build.BRAND.equals("Huawei") || android.os.Build.BRAND.equals(
                "HONOR"
            )
        ) {
            val activityName = ChatHelper.getLauncherActivityName(this)
            val localBundle = Bundle()
            localBundle.putString("package", packageName)
            localBundle.putString("class", activityName)
            localBundle.putInt("badgenumber", 0)
            // Calls the launcher's content provider directly with a "change_badge" method and a
            // bundle that sets the count to 0.
            contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, localBundle
            )
        } else if (manufacturer.lowercase(Locale.getDefault()).contains("google")) {
            try {
                ChatHelper.setBadgeCountOreo(this, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (manufacturer.lowercase(Locale.getDefault()).contains("vivo")) { //vivo
            try {
                //设置数字角标
                val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                intent.putExtra("packageName", packageName) //包名
                intent.putExtra("className", ChatHelper.getLauncherActivityName(this)) //应用的主activity路径
                intent.putExtra("notificationNum", 0) //要显示的数字
                sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (manufacturer.lowercase(Locale.getDefault()).contains("htc")) {
            try {
                ChatHelper.setBadgeCountHtc(this, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (manufacturer.lowercase(Locale.getDefault()).contains("nova")) {
            val contentValues = ContentValues()
            contentValues.put("tag", packageName + "/" + ChatHelper.getLauncherActivityName(this))
            contentValues.put("count", 0)
            contentResolver.insert(
                Uri.parse("content://com.teslacoilsw.notifier/unread_count"),
                contentValues
            )
        } else if (manufacturer.lowercase(Locale.getDefault()).contains("oppo")) {
            try {
                val localBundle = Bundle()
                localBundle.putInt("app_badge_count", 0)
                contentResolver.call(
                    Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount", java.lang.String.valueOf(0), localBundle
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The skip view starts routing when tapped; onADTick keeps it disabled until the countdown
        // is within AD_TIME_OUT.
        val clickView = findViewById<TextView>(R.id.skip_view) as View

        AppUtils.setSafeClickListener(clickView, this)
        // Creates the shared ConfigHolder on first use, so loadConfig always runs on an instance
        // that is not null.
        if (ConfigHolder.instance == null) {
            ConfigHolder.instance = ConfigHolder()
        }
        val configHolder = ConfigHolder.instance!!
        configHolder.loadConfig(this, null);


        // The accepted agreement is stored as the app version code at the time of consent. With 0
        // stored (never accepted) and a version code of 12, for example, 0 < 12, so the dialog is
        // shown; after an update that raises the version code the dialog is shown again.
        val agreement = getSharedPreferences("potato", Context.MODE_PRIVATE).getInt("AGREEMENT_KEY", 0);
        if (agreement < AppUtils.getVersionCode(this, packageName)) {
            agreementDialog.show()
            agreementDialog.result = null
            // Stops here so that nothing is fetched or routed until the dialog answers through
            // onIndexSelected or onCancel.
            return
        }
        onIndexSelected(null);
    }

    /**
     * Created lazily so the dialog is built only when consent is actually needed.
     */
    private val agreementDialog: PrivacyDialog by lazy { PrivacyDialog(this, this) }
    /**
     * Shared by the ad and lifecycle callbacks: it is true while the activity is resumed or once
     * an ad has been dismissed. Whichever of onADDismissed or onResume comes second, with the flag
     * already true, starts the login refresh.
     */
    private var onFinish = false


    /**
     * Shows the countdown. For example, 2400 ms left gives 2.4, rounded to 2, and the text reads
     * "点击跳过 2". The skip view is enabled only once 3000 ms or less remain.
     */
    override fun onADTick(millisUntilFinished: Long) {
        Log.e("tag", "onADTick")

        findViewById<FrameLayout>(R.id.bottom_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.skip_view).visibility = View.GONE
        findViewById<TextView>(R.id.skip_view).isEnabled = millisUntilFinished <= AD_TIME_OUT
        if (null != findViewById<TextView>(R.id.skip_view)) {
            val btnBack = findViewById<TextView>(R.id.skip_tran) as TextView
            // 转换为秒
            val content =
                String.format(skipFormat, (millisUntilFinished / 1000.0f).roundToInt())
            btnBack.text = content
        }
    }

    /**
     * Guards reactNativeLogin so that repeated ad, click and resume callbacks start the refresh
     * only once.
     */
    private var refreshStarted = false
    /**
     * Guards initSdkAndRoute so the SDKs are started and the route is chosen only once, even
     * though both the no-user path and onUserLoaded can reach it.
     */
    private var initStarted = false
    /**
     * Holds the liveness action list that initSdkAndRoute fills and passes to the face config.
     */
    private val launchController: FaceSdkState by lazy { FaceSdkState() }

    /**
     * Entry point of routing. With no stored user it goes straight to initSdkAndRoute, which then
     * finds no login and opens the login screen. Otherwise it posts a token refresh and hands this
     * activity to DelegatingCallback as the listener for the result.
     */
    fun reactNativeLogin() {
        if (refreshStarted) return
        refreshStarted = true
        if (UserUtils.getUserUtils(this).loginUser == null) {
            initSdkAndRoute()
            return
        }
        Log.e("tag", "refreshToken")
        if (UserUtils.getUserUtils(this).isLogin()) {
            Log.e("tag", "refreshToken1")
        }
        ApiClient.instance.postWithDeviceInfo(
            "https://api.example/potato/user/refreshToken", null, null,
            DelegatingCallback(this),
            false
        )
    }

    /**
     * Starts every SDK the app uses and then chooses the next screen. The IM and push setup runs
     * once per process because of BaseActivity.isInit; the rest runs once per activity because of
     * initStarted.
     */
    fun initSdkAndRoute() {
        if (initStarted) return
        initStarted = true

        // Reads the lazy property into a local once, so the later list and config calls all work
        // on the same instance.
        val launchController = launchController

        //优量汇 广点通 广告
        GDTAdSdk.init(BaseApplication.appContext?.applicationContext, "YOUR_GDT_APP_ID")

        //友盟
        UMConfigure.setProcessEvent(true)
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(
            BaseApplication.appContext?.applicationContext,
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )

        // 微信分享: the share sheets send through this one API, registered as the login registers its own
        WxApiHolder.api = WXAPIFactory.createWXAPI(BaseApplication.appContext, "YOUR_WECHAT_APP_ID", true)
        WxApiHolder.api?.registerApp("YOUR_WECHAT_APP_ID")

        // Assigns the level to itself, so the level is left as it was; only the debug flag is
        // changed here.
        LogConfig.level = LogConfig.level
        LogConfig.debug = false

        if (!BaseActivity.isInit) {

            NIMClient.initSDK()

            val appContext = BaseApplication.appContext


            // Notification channels, push handlers and message observers are set up only in the
            // main process. isInit is still set afterwards in other processes, so they never
            // retry.
            if (NIMUtil.isMainProcess(appContext)) {
                val notifyManager = NotifyManager.Holder.INSTANCE
                val context = appContext!!.applicationContext
                notifyManager.context = context
                val channelConfig = ChannelConfig()
                // Notification channels exist only from API 26 (O), so older devices skip the
                // channel task; the task runs on the push executor, not on the UI thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PushExecutors.executor.execute(ChannelCreateTask(channelConfig, context))
                }

                PushSettings.configured = true;

                PushSettings.enabled = true;

                PushSettings.started = true;

                NIMClient.toggleNotification(true)

                NIMPushClient.registerMixPushMessageHandler(MixPushHandler())

                NIMClient.toggleRevokeMessageNotification(true); // 是否允许发送撤回消息通知

                // 注册自定义消息附件解析器
                NIMClient.getService(MsgService::class.java)
                    .registerCustomAttachmentParser(CustomAttachParser());

                // Registers the chat utility as the receiver of incoming messages; the cast
                // assumes it implements Observer<List<IMMessage>>.
                NIMClient.getService(MsgServiceObserve::class.java)
                    .observeReceiveMessage(UserChatUtils.Companion.getUtils(appContext) as Observer<List<IMMessage>>, true);

            }
            BaseActivity.isInit = true;
        }



        StatClient.get(BaseApplication.appContext?.applicationContext).init();

        StatClient.get(BaseApplication.appContext?.applicationContext).setListener(NoopStateListener.INSTANCE);
        val firstMapContext = BaseApplication.appContext;

        // Marks the map SDK's privacy notice as shown and then as agreed, in that order; each call
        // is synchronized on the settings class.
        synchronized(MapPrivacySettings::class.java) {
            MapPrivacySettings.updatePrivacyShow(firstMapContext, true, true, MapSdkInfo.create(false));
        }
        val secondMapContext = BaseApplication.appContext;

        synchronized(MapPrivacySettings::class.java) {
            MapPrivacySettings.updatePrivacyAgree(secondMapContext, true, MapSdkInfo.create(false));
        }

        // Adds three liveness actions. The list is used in random order because
        // setLivenessRandom(true) is set below.
        launchController.livenessTypes.add(LivenessTypeEnum.Eye);
        launchController.livenessTypes.add(LivenessTypeEnum.Mouth);
        launchController.livenessTypes.add(LivenessTypeEnum.HeadRight);

        val faceConfig: FaceConfig = FaceSetup.getInstance().faceConfig;

        // Double-checked creation of the shared quality config manager, so only one instance is
        // built even if two threads get here together.
        if (QualityConfigManager.instance == null) {
            synchronized(QualityConfigManager::class.java) {
                if (QualityConfigManager.instance == null) {
                    QualityConfigManager.instance = QualityConfigManager()
                }
            }
        }
        val qualityManager = QualityConfigManager.instance!!

        val assetContext = BaseApplication.appContext

        // Loads the "normal" section of the bundled quality_config.json. A read error, bad JSON or
        // a null config (the !! throws) sets config to null, and then the whole face setup below
        // is skipped.
        try {
            val json = AssetFiles.read(assetContext!!.assets, "quality_config.json");
            qualityManager.config!!.parse(JSONObject(json).optJSONObject("normal"));
        } catch (e: IOException) {
            "初始配置读取失败".also {
                QualityConfigManager::class.java.name.let { tag -> Log.e(tag, it, e) }
            }
            qualityManager.config = null;
        } catch (e: Exception) {
            "初始配置读取失败, JSON格式不正确".also {
                QualityConfigManager::class.java.name.let { tag -> Log.e(tag, it, e) }
            }
            qualityManager.config = null;
        }

        // Runs only when the quality config loaded: it copies its thresholds into the face config,
        // adds fixed values for size, crop, timing and ratios, and then starts the license check
        // with a callback that reports to FaceSdkListener.
        qualityManager.config?.let {
            faceConfig.setBlurnessValue(it.blurness);
            faceConfig.setBrightnessValue(it.brightness);
            faceConfig.setBrightnessMaxValue(it.brightnessMax);
            faceConfig.setOcclusionLeftEyeValue(it.occlusionLeftEye);
            faceConfig.setOcclusionRightEyeValue(it.occlusionRightEye);
            faceConfig.setOcclusionNoseValue(it.occlusionNose);
            faceConfig.setOcclusionMouthValue(it.occlusionMouth);
            faceConfig.setOcclusionLeftContourValue(it.occlusionLeftContour);
            faceConfig.setOcclusionRightContourValue(it.occlusionRightContour);
            faceConfig.setOcclusionChinValue(it.occlusionChin);
            faceConfig.setHeadPitchValue(it.headPitch);
            faceConfig.setHeadYawValue(it.headYaw);
            faceConfig.setHeadRollValue(it.headRoll)
            faceConfig.setMinFaceSize(200);
            faceConfig.setNotFaceValue(0.6f);
            faceConfig.setEyeClosedValue(0.7f);
            faceConfig.setCacheImageNum(3);
            faceConfig.setLivenessTypeList(launchController.livenessTypes);
            faceConfig.setLivenessRandom(true);
            faceConfig.setSound(true);
            faceConfig.setScale(1f);
            faceConfig.setCropHeight(640);
            faceConfig.setCropWidth(480);
            faceConfig.setEnlargeRatio(1.5f);
            faceConfig.setSecType(0);
            faceConfig.setTimeDetectModule(15000L);
            faceConfig.setFaceFarRatio(0.4f);

            faceConfig.setFaceClosedRatio(1.0f);

            FaceSetup.getInstance().faceConfig = faceConfig;

            val faceSetup = FaceSetup.getInstance();

            val licenseContext = BaseApplication.appContext;

            val faceListener = FaceSdkListener()


            faceSetup.context = licenseContext!!.applicationContext;

            AndroidLicenser.setAgree(true);
            AndroidLicenser.setOnline(true);
            faceSetup.licenser.initLicense(licenseContext,
                "YOUR_FACE_LICENSE_ID",
                "idl-license.face-android",
                false, LicenseCallback(faceSetup, licenseContext, faceListener));
        }


        // A user counts as logged in only after onUserLoaded saved them with isLogin set;
        // otherwise the login screen opens. MainActivity is always started first, and a chat from
        // a tapped push is stacked on top of it before this activity finishes.
        if (UserUtils.getUserUtils(this).isLogin()) {
            startActivity(Intent(this, MainActivity::class.java))
            if (intent != null) {
                // A tapped IM notification carries a list of messages; a chat is opened only when
                // the list holds exactly one IMMessage whose session id is not null.
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    //直接点击推送消息进入应用需要
                    val content = intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")
                    if (content != null && content is ArrayList<*>) {
                        if (content.size == 1) {
                            val o = content[0]
                            if (o is IMMessage) {
                                val sessionKey = o.sessionId
                                val sessionType = o.sessionType
                                if (sessionKey != null) {

                                    val targetActivityIntent =
                                        Intent(this, ChatAct::class.java)
                                    targetActivityIntent.putExtra(
                                        "sessionID",
                                        sessionKey.lowercase(Locale.getDefault())
                                    )
                                    targetActivityIntent.putExtra("sessionType", sessionType)
                                    startActivity(targetActivityIntent)
                                }
                            }
                        }
                    }
                } else if (NIMClient.getService(MixPushService::class.java).isFCMIntent(intent)) {
                    val fcmPayload =
                        NIMClient.getService(MixPushService::class.java).parseFCMPayload(intent)
                    try {
                        val jsonObject =
                            JSON.parseObject(fcmPayload, Map::class.java) as Map<*, *>
                        val sessionID = jsonObject["sessionID"]
                        if (sessionID != null) {
                            // ChatAct puts sessionType in the push as its number. If it is absent
                            // or not a number, this throws. The catch then logs it and no chat is
                            // opened.
                            val sessionType = SessionTypeEnum.typeOfValue((jsonObject["sessionType"] as Number).toInt())
                            if (sessionID is String) {
                                val targetActivityIntent =
                                    Intent(this, ChatAct::class.java)
                                targetActivityIntent.putExtra(
                                    "sessionID",
                                    sessionID.lowercase(Locale.getDefault())
                                )
                                targetActivityIntent.putExtra("sessionType", sessionType)
                                startActivity(targetActivityIntent)
                            }
                        }
                    } catch (e: Exception) {
                        AppHelpers.logErrorException("获取数据失败", e, "==``")
                    }
                } else if (intent.hasExtra("sessionID") || intent.hasExtra("sessionType")) {
                    val targetActivityIntent =
                        Intent(this, ChatAct::class.java)
                    if (intent.hasExtra("sessionID")) {
                        targetActivityIntent.putExtra(
                            "sessionID",
                            intent.getStringExtra("sessionID")
                        )
                    }
                    if (intent.hasExtra("sessionType")) {
                        targetActivityIntent.putExtra(
                            "sessionType",
                            intent.getSerializableExtra("sessionType")
                        )
                    }
                    startActivity(targetActivityIntent)
                }
            }
            finish()
        } else {
            startActivity(Intent(this, LoginIndexAct::class.java))
            finish()
        }


    }


    /**
     * Success path of the token refresh. A null result returns without routing, and this instance
     * cannot retry, since refreshStarted stays true. Otherwise a new splash ad is fetched and the
     * payment flags choose the next screen.
     */
    override fun onUserLoaded(data: UserBean?) {
        Log.e("tag", "refreshTokenFinsh")
        if (data==null){
            return
        }

        spSplash =
            SplashAD(this, findViewById<TextView>(R.id.skip_tran) as TextView?, "YOUR_SPLASH_POS_ID", this, 0)
        spSplash!!.fetchAndShowIn(findViewById<FrameLayout>(R.id.splash_container))
        // Elvis binds tighter than ==, so this reads (registerPay ?: 0) == 1 || (vivoOppoPay ?: 0)
        // == 0. For example, registerPay 0 with vivoOppoPay 1 fails both tests and goes to
        // RegPayActivity; registerPay 1 always passes.
        if (data?.registerPay ?: 0 == 1 || data?.vivoOppoPay ?: 0 == 0) {
            data?.isLogin = true

            UserUtils.getUserUtils(this).saveUser(data)
            // Binds the push alias to the user's push id; the second argument is true only when
            // pushNewUserInfo is 1.
            PushAliasTask.instance
                .setAlias(data!!.pushUserId, data.pushNewUserInfo == 1)

            initSdkAndRoute()
            return
        }

        //--------------------------
        val intent = Intent(this, RegPayActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
        finish()


    }

    override fun onADClicked() {
        Log.e("tag", "onADClicked")
    }

    /**
     * Re-enables the skip view. If the activity is already resumed (onFinish is true), routing
     * starts now; if not, the flag is set so that the next onResume starts it.
     */
    override fun onADDismissed() {
        Log.e("tag", "onADDismissed")
        findViewById<TextView>(R.id.skip_view).isEnabled = true
        if (onFinish) {
            reactNativeLogin()
            return
        }
        onFinish = true
    }

    override fun onADExposure() {
        Log.e("tag", "onADExposure")
    }

    /**
     * Shows the skip control that onIndexSelected hid before the fetch.
     */
    override fun onADLoaded(expireTimestamp: Long) {
        Log.e("tag", "onADLoaded")
        val btnBack = findViewById<View>(R.id.skip_tran)
        btnBack.visibility = View.VISIBLE

    }

    override fun onADPresent() {
        Log.e("tag", "onADPresent")
    }

    /**
     * Declining the privacy dialog closes every activity on the app's stack.
     */
    override fun onCancel() {
        ActivityStackKt.finishAll()
    }


    /**
     * With no ad to show, routing starts at once and does not wait for a dismissal.
     */
    override fun onNoAD(error: AdError?) {
        Log.e("tag", "onNoAD" + error)
        Log.e("tag", "onNoAD" + error?.errorCode + "--- " + error?.errorMsg)
        reactNativeLogin()
    }

    /**
     * The skip view starts routing at once; reactNativeLogin's guard makes later taps do nothing.
     */
    override fun onClick(v: View?) {

        //登录

        reactNativeLogin()
    }


    override fun statusBarView(): View? {

        return null
    }

    /**
     * The immersive, hide-navigation flags are written to the window attributes before
     * super.onCreate, so they are in place before the base class builds the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        val decorView = window.attributes
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.attributes = decorView
        super.onCreate(savedInstanceState)

    }


    /**
     * HOME is swallowed by returning true; BACK and every other key go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {


        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event)
            }
            return true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Clearing the flag makes an ad dismissal that happens while the app is in the background wait
     * for the next onResume.
     */
    override fun onPause() {
        super.onPause()
        onFinish = false

    }

    /**
     * For example, if the user taps the ad and leaves, onPause clears the flag, the dismissal sets
     * it again, and this resume then starts the refresh. On the first resume the flag is false, so
     * it is only set.
     */
    override fun onResume() {
        super.onResume()
        if (onFinish) {
            reactNativeLogin()

        }
        onFinish = true
    }

}
