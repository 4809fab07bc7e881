/*
 * Shows the logged-in user's profile and sends taps on its views to other screens. initViews
 * builds the share dialog, points every tappable view at onClick, then calls onMessageEvent with
 * code 8 so the views are filled at once. onMessageEvent reads the stored login user and fills
 * text, badges and banners; the event bus calls it again on the main thread for ErrorInfo codes 5
 * or 8. onResume posts a user-info request through SaveUserCallback while logged in. onClick picks
 * a screen by view id; some branches start their own screen or action and return early.
 */
package app.ui.fragment.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.braravel.potato.bd.user.login.UserBean
import com.braravel.potato.ui.activity.badge.MyBadgeAct
import com.braravel.potato.ui.activity.dynamic.UserDynamicAct
import com.braravel.potato.ui.activity.face.FaceStep1Act
import com.braravel.potato.ui.activity.im.ChatAct
import com.braravel.potato.ui.activity.report.FeedBackAct
import com.braravel.potato.ui.activity.report.ReportAct
import com.braravel.potato.ui.activity.user.CoinAct
import com.braravel.potato.ui.activity.user.InfoMineAct
import com.braravel.potato.ui.activity.user.MyAlbumAct
import com.braravel.potato.ui.activity.user.MyCodeAct
import com.braravel.potato.ui.activity.user.SettingAct
import com.braravel.potato.ui.activity.user.SettingAuthAct
import com.braravel.potato.ui.activity.user.VipAct
import com.braravel.potato.ui.activity.user.YanIndexAct
import com.braravel.potato.ui.activity.user.YanStatusAct
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.braravel.potato.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.base.fragment.BindingFragment
import app.helper.ChatHelper
import app.model.event.ErrorInfo
import app.net.ApiClient
import app.pay.result.SaveUserCallback
import app.share.dialog.ShareOptionsDialog
import app.ui.binding.ProfileBinding
import app.user.login.UserUtils
import app.util2.AppUtils
/**
 * The binding field is typed as plain ViewBinding, so each use casts it to ProfileBinding;
 * createBinding must keep returning that type or those casts throw ClassCastException.
 */
class MineFragment : BindingFragment<ViewBinding>(), View.OnClickListener {
    override fun useEventBus(): Boolean {
        return true
    }

    override fun releaseResources() {
    }

    /**
     * 创建ViewBinding对象
     *
     * @return ViewBinding实例
     */
    override fun createBinding(): ViewBinding {
        // Every later cast to ProfileBinding depends on the object created here.
        return ProfileBinding.inflate(layoutInflater)
    }

    /**
     * 分享选项对话框
     */
    private var shareDialog: ShareOptionsDialog? = null

    /**
     * 初始化布局事件
     */
    override fun initViews() {
        super.initViews()
        // requireActivity throws if the fragment is not attached to an activity when this runs.
        shareDialog = ShareOptionsDialog(requireActivity())
        // If binding is null, no listener is set and no view will reach onClick.
        binding?.let { binding ->
            binding as ProfileBinding
            // Every listener is this fragment, so a view added here also needs a branch in
            // onClick, or the else branch ignores its taps.
            AppUtils.setSafeClickListener(binding.avatarView, this)
            AppUtils.setSafeClickListener(binding.avatarImage, this)
            AppUtils.setSafeClickListener(binding.iconImage1, this)
            AppUtils.setSafeClickListener(binding.menuLayout2, this)
            AppUtils.setSafeClickListener(binding.infoLayout, this)
            AppUtils.setSafeClickListener(binding.menuLayout1, this)
            AppUtils.setSafeClickListener(binding.menuLayout4, this)
            AppUtils.setSafeClickListener(binding.banner1Layout, this)
            AppUtils.setSafeClickListener(binding.banner2Layout, this)
            AppUtils.setSafeClickListener(binding.menuLayout3, this)
            AppUtils.setSafeClickListener(binding.actionLayout, this)
            AppUtils.setSafeClickListener(binding.menuLayout7, this)
            AppUtils.setSafeClickListener(binding.menuLayout6, this)
            AppUtils.setSafeClickListener(binding.menuLayout5, this)
            AppUtils.setSafeClickListener(binding.footerLayout, this)
            AppUtils.setSafeClickListener(binding.statusLayout, this)
            AppUtils.setSafeClickListener(binding.footerText, this)
        }
        // Fills the views right away with the same code path a code-8 event uses, so the screen
        // shows stored data before any event arrives.
        onMessageEvent(ErrorInfo(8))
    }

    /**
     * 添加点击事件
     */
    override fun onClick(v: View?) {
        // Only branches that fall through to the final startActivity set this; every branch that
        // leaves it null returns first.
        var intent: Intent? = null
        var user = UserUtils.getUserUtils(context).loginUser
        // Defaults to an empty UserBean so the infoLayout branch can read userId without a null
        // check.
        user = user ?: UserBean()
        when (v?.id) {
            R.id.footerText -> {
                intent = Intent(this@MineFragment.context, InfoMineAct::class.java)
            }

            R.id.menuLayout1 -> {
                intent = Intent(this@MineFragment.context, MyAlbumAct::class.java)
            }

            R.id.avatarImage -> {
                intent = Intent(this@MineFragment.context, MyCodeAct::class.java)
            }

            R.id.statusLayout -> {
                intent = Intent(this@MineFragment.context, CoinAct::class.java)
            }

            R.id.footerLayout -> {
                intent = Intent(this@MineFragment.context, VipAct::class.java)
            }

            R.id.menuLayout3 -> {
                intent = Intent(this@MineFragment.context, ReportAct::class.java)
            }

            R.id.actionLayout -> {
                intent = Intent(this@MineFragment.context, FeedBackAct::class.java)
            }

            R.id.banner2Layout, R.id.banner1Layout -> {
                intent = Intent(this@MineFragment.context, MyBadgeAct::class.java)
            }

            R.id.menuLayout6 -> {
                intent = Intent(this@MineFragment.context, SettingAuthAct::class.java)
            }

            R.id.menuLayout2 -> {
                // A user who is not logged in gets no response from this tap.
                if (!UserUtils.getUserUtils(context).isLogin(context)) return
                val loginUser = UserUtils.getUserUtils(context).loginUser
                // 未实名认证时先进行人脸认证
                if (loginUser?.autonym != 1) {
                    // A null login user also lands here, because a null autonym is not 1.
                    startActivity(Intent(context, FaceStep1Act::class.java))
                    return
                }
                val currentContext = this@MineFragment.context
                // Checks login again against a non-null context before reading the user.
                if (currentContext == null || !UserUtils.getUserUtils(currentContext).isLogin(currentContext)) return
                val userBean = UserUtils.getUserUtils(currentContext).loginUser ?: return
                currentContext.startActivity(
                    if (userBean.excellent == 0) {
                        Intent(currentContext, YanIndexAct::class.java)
                    } else {
                        Intent(currentContext, YanStatusAct::class.java)
                    }
                )
                return
            }

            R.id.menuLayout5 -> {
                intent = Intent(this@MineFragment.context, SettingAct::class.java)
            }

            R.id.iconImage1 -> {
                // 复制土豆号到剪贴板
                val context = this@MineFragment.context!!
                // Strips the prefix that onMessageEvent puts on countText, so "土豆号:12345" is
                // copied as "12345"; a null text becomes the string "null".
                val text = (binding as ProfileBinding?)?.countText?.text.toString().replace("土豆号:", "")
                val clipData = ClipData.newPlainText("IMG", text)
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clipData)
                if (TextUtils.isEmpty("复制成功")) return
                // The toast is posted to the main looper, so it shows after this click handler
                // returns.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
                }
                return
            }

            R.id.infoLayout -> {
                intent = Intent(this@MineFragment.context, UserDynamicAct::class.java)
                // The extra is the user's userId converted to Long.
                intent.putExtra("ID", user.userId.toLong())
                this@MineFragment.context?.startActivity(intent)
                return
            }

            R.id.menuLayout4 -> {
                // Opens a one-to-one chat with the login user's serviceImId, which is null when no
                // user is stored.
                ChatAct.startChat(context, UserUtils.getUserUtils(context).loginUser?.serviceImId, null, SessionTypeEnum.P2P)
                return
            }

            R.id.menuLayout7 -> {
                val title = resources.getString(R.string.app_name)
                // The title comes from the app_name string and the link from the user's
                // shareAppUrl.
                shareDialog?.showShareDialog(context, title, "真实可靠的交友软件",UserUtils.getUserUtils(context).loginUser?.shareAppUrl)
                return
            }

            else -> return
        }
        // Reached only from branches that assigned intent.
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 设置用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mode: ErrorInfo) {
        // Only codes 5 and 8 refresh the screen; every other code is ignored.
        if (mode.errorCode == 5 || mode.errorCode == 8) {
            val user = UserUtils.getUserUtils(context).loginUser
            binding?.let { binding ->
                binding as ProfileBinding
                ChatHelper.loadAvatar(user?.headimg, binding.avatarView)
                ChatHelper.loadCircleImage(user?.headimg, binding.iconImage6)
                // onClick's copy branch removes this same prefix, so the two must stay in step.
                binding.countText.text = "土豆号:${user?.potatoNo}"
                binding.descText.text = user?.balance
                binding.vipText.text = user?.name
                val user1 = UserUtils.getUserUtils(context).loginUser
                // Counts how many badges are shown; each flag equal to 1 shows its icon and adds
                // one.
                var status = 0
                if (user1?.autonym == 1) {
                    status = status.plusVisibility(binding.iconImage3)
                } else {
                    binding.iconImage3.visibility = View.GONE
                }
                if (user1?.excellent == 1) {
                    status = status.plusVisibility(binding.iconImage5)
                } else {
                    binding.iconImage5.visibility = View.GONE
                }
                if (user1?.vip == 1) {
                    status = status.plusVisibility(binding.iconImage7)
                } else {
                    binding.iconImage7.visibility = View.GONE
                }
                if (user1?.redskins == 1) {
                    status = status.plusVisibility(binding.iconImage4)
                } else {
                    binding.iconImage4.visibility = View.GONE
                }
                if (user1?.symbol == 1) {
                    status = status.plusVisibility(binding.iconImage2)
                } else {
                    binding.iconImage2.visibility = View.GONE
                }
                // If autonym and vip are both 1, status is 2, banner1Layout shows and
                // banner2Layout hides; with no flag set, status stays 0 and only banner2Layout
                // shows.
                if (status > 0) {
                    binding.banner1Layout.visibility = View.VISIBLE
                    binding.banner2Layout.visibility = View.GONE
                } else {
                    binding.banner1Layout.visibility = View.GONE
                    binding.banner2Layout.visibility = View.VISIBLE
                }
                binding.nameText.text = user?.photoShow
                binding.idText.text = user?.friendsDynamicShow
                // A null user counts as unverified and gets the first text with levelText visible.
                if (user?.autonym != 1) {
                    binding.scoreText.text = "认证中心"
                    binding.levelText.visibility = View.VISIBLE
                } else {
                    binding.scoreText.text = "颜值认证"
                    binding.levelText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 获取用户信息
     */
    override fun onResume() {
        super.onResume()
        // The !! throws if the fragment has no context when it resumes.
        val context = this@MineFragment.context!!
        if (UserUtils.getUserUtils(context).isLogin()) {
            // Runs on every resume while logged in, so the user data is requested each time this
            // screen comes back.
            ApiClient.instance.post("https://api.example/app/user/getUserInfo", null, null, SaveUserCallback(context), false)
        }
    }

    /**
     * Makes target visible and returns the receiver plus one; a null target still adds one to the
     * count.
     */
    private fun Int.plusVisibility(target: View?) = let {
        target?.visibility = View.VISIBLE
        it + 1
    }
}
