/*
 * Shows a home-list filter screen that loads the stored user setting into its controls, lets the
 * user edit sex, an age range, constellation, occupation, an authentication choice and a group of
 * four mutually exclusive flag buttons, then writes them all back on submit. initView fills the
 * views and the fields sexType, startAge, endAge, authentication, vip and excellent from the
 * setting. Click handlers, dialog callbacks (onItemSelected, onResult, onResLoaded) and the age
 * view's onSizeChanged keep those fields and the labels in step. Occupation and constellation are
 * read back from the label text and tag, not from fields. Submitting saves the setting, returns
 * RESULT_OK with a "status" extra and finishes.
 */
package com.braravel.potato.ui.activity.tool

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.braravel.potato.R
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode
import com.braravel.potato.mvp.mode.tool.ResMode
import com.braravel.potato.ui.activity.login.RegStep3Act
import com.braravel.potato.view.SelectAgePartView
import com.suke.widget.SwitchButton
import app.ui.observer.BaseActivity
import app.ui.callback.SizeCallback
import app.ui.callback2.ResCallback
import app.ui.callback2.ItemCallback
import app.ui.callback2.StringCallback
import app.model.event.WheelItem
import app.util2.AppUtils
import app.user.setting.UserSettingUtils
import app.user.login.UserUtils
import app.mvp.tool.ResLists
import app.dialog.VipDialog
import app.dialog.pick.AuthenticationDialog
import app.dialog.pick.ConstellationDialog
import app.dialog.pick.ResPickerDialog
import app.photo.unlock.ResourceLoader
import java.io.Serializable

/**
 * @Description 筛选
 */
class HomeSelectAct : BaseActivity(), View.OnClickListener,
        SizeCallback, ResCallback,
        ItemCallback, StringCallback {

    /**
     * Built once in initView with the stored authentication value and this activity as its
     * callback, so its choice arrives in onItemSelected.
     */
    private var authenticationDialog: AuthenticationDialog? = null

    /**
     * Built once in initView with the stored constellation; its picked string arrives in onResult.
     */
    private var constellationDialog: ConstellationDialog? = null

    /**
     * Stays null until getOccupationDialog first builds it, then the same instance is reused.
     */
    private var resPickerDialog: ResPickerDialog? = null

    /**
     * Shown instead of the constellation, occupation and b1 to b4 actions when the login user's
     * vip is not 1.
     */
    private var vipDialog: VipDialog? = null

    /**
     * Holds 0 or 1 (or the id from the authentication picker) and is saved as
     * userSetting.authentication on submit.
     */
    private var authentication = DEFAULT_FLAG

    /**
     * Set to 1 only by b3; the b1, b2 and b4 buttons reset it to 0.
     */
    private var excellent = DEFAULT_FLAG

    /**
     * Set to 1 only by b1; the b2, b3 and b4 buttons reset it to 0.
     */
    private var vip = DEFAULT_FLAG

    /**
     * These defaults are replaced in initView, which ends by calling onSizeChanged with the
     * clamped range from the age view.
     */
    private var startAge: Int = 18
    private var endAge: Int = 40
    /**
     * Takes TYPE_WHO_BOTH, TYPE_WHO_MAN or TYPE_WHO_WOMAN, set only through updateSexView after
     * initView, and saved on submit.
     */
    private var sexType = TYPE_WHO_MAN

    /**
     * The listeners are attached only after the stored values are applied, so the setup calls to
     * updateSexView and onSizeChanged do not pass through onClick or checkRegisterThen.
     */
    override fun initView() {
        setTitleLayout(2131493191)
        setGoBackView(findViewById(R.id.close_act_button))
        findViewById<TextView>(R.id.title_common_tv).text = "筛选"
        setContentLayout(2131492906)

        val agePartView = findViewById<SelectAgePartView>(R.id.select_age_part_view)
        agePartView.setListener(this)
        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.submit_button), this)
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.constellation_button), this)
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.occupation_button), this)
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.authentication_button), this)
        vipDialog = VipDialog(this)
        val userSetting = UserSettingUtils.Companion.getUserUtils(this).getUserSetting(this)
        // A stored MAN gives WOMAN here and anything else gives MAN; this value is kept only when
        // the stored one is null or above TYPE_WHO_WOMAN, so a stored 5 becomes MAN, while a
        // stored 0, 1 or 2 is kept unchanged.
        sexType = if (userSetting.sexType?.equals(TYPE_WHO_MAN) == true) {
            TYPE_WHO_WOMAN
        } else {
            TYPE_WHO_MAN
        }
        if (userSetting.sexType == null) {
            userSetting.sexType = sexType
        } else if ((userSetting.sexType?:-1) > TYPE_WHO_WOMAN) {
            userSetting.sexType = sexType
        }
        // For 0, 1 or 2 this selects the matching row and sets the sexType field to that value; a
        // stored negative value matches no branch and leaves the field at the MAN or WOMAN picked
        // above.
        when (userSetting.sexType) {
            TYPE_WHO_BOTH ->  updateSexView(findViewById<LinearLayout>(R.id.ll_home_selected_unlimited))
            TYPE_WHO_MAN -> updateSexView(findViewById<LinearLayout>(R.id.ll_home_selected_man))
            TYPE_WHO_WOMAN -> updateSexView(findViewById<LinearLayout>(R.id.ll_home_selected_woman))
        }

        // These locals shadow the startAge and endAge fields. The fields and the label take the
        // clamped range through onSizeChanged below. The cast fails if the stored value is not an
        // Int.
        var startAge = userSetting.startAge as Int
        var endAge = userSetting.endAge as Int
        // Clamping example: stored 16 to 50 on a view with minAge 18 and maxAge 45 gives 18 to 45;
        // only the low end is checked against minAge and only the high end against maxAge.
        if (startAge < agePartView.minAge) {
            startAge = agePartView.minAge
        }
        agePartView.selectStartAge = startAge
        if (endAge > agePartView.maxAge) {
            endAge = agePartView.maxAge
        }
        agePartView.selectEndAge = endAge
        // An inverted range collapses to its end, so a stored 30 to 20 leaves the view at 20 to
        // 20.
        if (startAge > endAge) {
            agePartView.selectStartAge = endAge
        }
        agePartView.invalidate()
        // Reads back from the view, so the fields and label see the corrected start even though
        // the local startAge still holds the larger value.
        onSizeChanged(agePartView.selectStartAge, agePartView.selectEndAge)
        findViewById<TextView>(R.id.constellation_tv).text = userSetting.constellation ?: "不限"
        // This sets the occupation label text and tag from the stored id and name; the tag is what
        // submit later casts to Int.
        onResLoaded(ResMode(userSetting.occupationId, userSetting.occupationStr))
        // The authentication field starts from the stored value, which also goes into the label's
        // text and tag; later the b1 to b4 buttons or the authentication picker change it.
        authentication = userSetting.authentication
        findViewById<TextView>(R.id.authentication_tv).text = if (authentication == DEFAULT_FLAG) "不限" else "真人认证"
        findViewById<TextView>(R.id.authentication_tv).tag = authentication
        authenticationDialog = AuthenticationDialog(this, userSetting.authentication, this)
        constellationDialog = ConstellationDialog(this, userSetting.constellation, this)
        // Chooses a single button to highlight in the order vip, then authentication, then
        // excellent, falling back to b4 when none is 1.
        val selectButtonId = if (userSetting.vip == 1) {
            R.id.b1
        } else if (userSetting.authentication == 1) {
            R.id.b2
        } else if (userSetting.excellent == 1) {
            R.id.b3
        } else {
            R.id.b4
        }
        findViewById<TextView>(selectButtonId).isSelected = true
        // Here vip and excellent take the stored values as they are, even when a higher-priority
        // flag decided the highlighted button.
        vip = userSetting.vip
        excellent = userSetting.excellent

        // 男
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.ll_home_selected_man), this)
        // 女
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.ll_home_selected_woman), this)
        // 全部
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.ll_home_selected_unlimited), this)
        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.b1), this)
        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.b2), this)
        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.b3), this)
        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.b4), this)
    }

    /**
     * The status bar is laid out against the title view set by setTitleLayout.
     */
    override fun statusBarView(): View {
        return getTitleView()
    }

    /**
     * This receives the AuthenticationDialog choice. Null is ignored; the label's tag and the
     * saved field hold the chosen id.
     */
    override fun onItemSelected(item: WheelItem?) {
        if (item == null) return
        findViewById<TextView>(R.id.authentication_tv).text = item.str
        findViewById<TextView>(R.id.authentication_tv).tag = item.id
        authentication = item.id
    }

    /**
     * When the view is null, its id is null and no branch runs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Starts from a fresh copy of the stored setting and overwrites only the filter fields
            // before saving it.
            R.id.submit_button -> {
                val userSetting = UserSettingUtils.Companion.getUserUtils(this).getUserSetting(this)
                userSetting.sexType = sexType
                userSetting.startAge = startAge
                userSetting.endAge = endAge
                userSetting.isLineTop = findViewById<SwitchButton>(R.id.line_status).isChecked

                userSetting.authentication = authentication
                userSetting.vip = vip
                userSetting.excellent = excellent
                // The cast needs the tag that onResLoaded last set to be an Int.
                userSetting.occupationId = findViewById<TextView>(R.id.occupation_tv).tag as Int
                userSetting.occupationStr = findViewById<TextView>(R.id.occupation_tv).text.toString()
                // The label text is stored as is, so an unchanged default saves the literal "不限".
                userSetting.constellation = findViewById<TextView>(R.id.constellation_tv).text.toString()
                UserSettingUtils.Companion.getUserUtils(this).saveUser(userSetting)
                val intent = Intent()
                intent.putExtra("status", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.constellation_button -> {
                val isVip = UserUtils.getUserUtils(this).loginUser?.vip == 1
                if (isVip) {
                    // If the dialog field is null, onClick returns without showing anything.
                    constellationDialog?.show() ?: return
                } else {
                    vipDialog?.show() ?: return
                }
            }
            R.id.occupation_button -> {
                val isVip = UserUtils.getUserUtils(this).loginUser?.vip == 1
                if (isVip) {
                    // With no loaded items, ResourceLoader runs first and the dialog is shown from
                    // its completion block.
                    if (ResLists.type2Items.size > 0) {
                        getOccupationDialog()?.show()
                    } else {
                        ResourceLoader(this) {
                            getOccupationDialog()?.show()
                        }.loadResources(true, 2)
                    }
                } else {
                    vipDialog?.show() ?: return
                }
            }
            R.id.authentication_button -> {
                authenticationDialog?.show() ?: return
            }

            R.id.ll_home_selected_man -> {
                checkRegisterThen {
                    updateSexView(findViewById<LinearLayout>(R.id.ll_home_selected_man))
                }
            }
            R.id.ll_home_selected_woman -> {
                checkRegisterThen {
                    updateSexView(findViewById<LinearLayout>(R.id.ll_home_selected_woman))
                }
            }
            R.id.ll_home_selected_unlimited -> {
                checkRegisterThen {
                    updateSexView(findViewById<LinearLayout>(R.id.ll_home_selected_unlimited))
                }
            }
            // The four b buttons work as one exclusive group: each sets at most one of vip,
            // authentication and excellent to 1 and the others to 0, then recomputes every
            // highlight; b4 is lit only when all three are 0, as with b4 itself.
            R.id.b1 -> {
                val isVip = UserUtils.getUserUtils(this).loginUser?.vip == 1
                if (isVip) {
                    vip = 1
                    authentication = 0
                    excellent = 0
                    findViewById<TextView>(R.id.b1).isSelected = vip == 1
                    findViewById<TextView>(R.id.b2).isSelected = authentication == 1
                    findViewById<TextView>(R.id.b3).isSelected = excellent == 1
                    // For example b2 gives 0 + 1 + 0 = 1, so b4 is cleared while b2 is lit.
                    findViewById<TextView>(R.id.b4).isSelected = vip + authentication + excellent == 0
                } else {
                    vipDialog?.show() ?: return
                }
            }
            R.id.b2 -> {
                val isVip = UserUtils.getUserUtils(this).loginUser?.vip == 1
                if (isVip) {
                    vip = 0
                    authentication = 1
                    excellent = 0
                    findViewById<TextView>(R.id.b1).isSelected = vip == 1
                    findViewById<TextView>(R.id.b2).isSelected = authentication == 1
                    findViewById<TextView>(R.id.b3).isSelected = excellent == 1
                    findViewById<TextView>(R.id.b4).isSelected = vip + authentication + excellent == 0
                } else {
                    vipDialog?.show() ?: return
                }
            }
            R.id.b3 -> {
                val isVip = UserUtils.getUserUtils(this).loginUser?.vip == 1
                if (isVip) {
                    vip = 0
                    authentication = 0
                    excellent = 1
                    findViewById<TextView>(R.id.b1).isSelected = vip == 1
                    findViewById<TextView>(R.id.b2).isSelected = authentication == 1
                    findViewById<TextView>(R.id.b3).isSelected = excellent == 1
                    findViewById<TextView>(R.id.b4).isSelected = vip + authentication + excellent == 0
                } else {
                    vipDialog?.show() ?: return
                }
            }
            R.id.b4 -> {
                val isVip = UserUtils.getUserUtils(this).loginUser?.vip == 1
                if (isVip) {
                    vip = 0
                    authentication = 0
                    excellent = 0
                    findViewById<TextView>(R.id.b1).isSelected = vip == 1
                    findViewById<TextView>(R.id.b2).isSelected = authentication == 1
                    findViewById<TextView>(R.id.b3).isSelected = excellent == 1
                    findViewById<TextView>(R.id.b4).isSelected = vip + authentication + excellent == 0
                } else {
                    vipDialog?.show() ?: return
                }
            }
        }
    }

    /**
     * Runs the action unless the login user has sex 1 and registerPay other than 1; in that case
     * RegStep3Act opens with a null "data" extra and TYPE HOMESELECTSEX, and the selection stays
     * as it was. A null login user makes isMale false, so the action runs.
     */
    fun checkRegisterThen(action: () -> Unit) {
        val loginUser = UserUtils.getUserUtils(this).loginUser
        val isMale = loginUser?.sex == 1
        val hasPaid = loginUser?.registerPay == 1
        if (isMale && !hasPaid) {
            startActivity(Intent(this, RegStep3Act::class.java).apply {
                putExtra("data", null as Serializable?)
                putExtra("TYPE", ActivationTypeEnumMode.HOMESELECTSEX)
            })
        } else {
            action()
        }
    }

    /**
     * 刷新性别布局
     */
    fun updateSexView(view: View?) {
        // Each branch sets sexType, makes exactly one check image visible and resets all three
        // icon backgrounds; a null view or any other id changes nothing.
        when (view?.id) {
            R.id.ll_home_selected_man -> {
                sexType = TYPE_WHO_MAN
                findViewById<ImageView>(R.id.img_home_selected_man_couplet).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_home_selected_woman_couplet).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.img_home_selected_woman_unlimited).visibility = View.INVISIBLE

                findViewById<ImageView>(R.id.imgSelectMan).background = resources.getDrawable(2131624201, null)
                findViewById<ImageView>(R.id.imgSelectWonMan).background = resources.getDrawable(2131624209, null)
                findViewById<ImageView>(R.id.imgSelectunlimited).background = resources.getDrawable(2131624208, null)
            }
            R.id.ll_home_selected_woman -> {
                sexType = TYPE_WHO_WOMAN
                findViewById<ImageView>(R.id.img_home_selected_man_couplet).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.img_home_selected_woman_couplet).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_home_selected_woman_unlimited).visibility = View.INVISIBLE

                findViewById<ImageView>(R.id.imgSelectMan).background = resources.getDrawable(2131624207, null)
                findViewById<ImageView>(R.id.imgSelectWonMan).background = resources.getDrawable(2131624203, null)
                findViewById<ImageView>(R.id.imgSelectunlimited).background = resources.getDrawable(2131624208, null)
            }
            R.id.ll_home_selected_unlimited -> {
                sexType = TYPE_WHO_BOTH
                findViewById<ImageView>(R.id.img_home_selected_man_couplet).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.img_home_selected_woman_couplet).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.img_home_selected_woman_unlimited).visibility = View.VISIBLE

                findViewById<ImageView>(R.id.imgSelectMan).background = resources.getDrawable(2131624207, null)
                findViewById<ImageView>(R.id.imgSelectWonMan).background = resources.getDrawable(2131624209, null)
                findViewById<ImageView>(R.id.imgSelectunlimited).background = resources.getDrawable(2131624202, null)
            }
        }
    }

    /**
     * Receives the ConstellationDialog result; null is shown as "不限".
     */
    override fun onResult(s: String?) {
        findViewById<TextView>(R.id.constellation_tv).text = s ?: "不限"
    }

    /**
     * Called by the age view through setListener(this) and once directly from initView; for
     * example 18 and 40 store those ages and show "年龄  18 - 40+".
     */
    override fun onSizeChanged(start: Int, end: Int) {
        startAge = start
        endAge = end
        findViewById<TextView>(R.id.age_tv).text = "年龄  $start - ${end}+"
    }

    /**
     * Called by the occupation picker and once from initView; a null mode leaves the label and tag
     * unchanged.
     */
    override fun onResLoaded(mode: ResMode?) {
        if (mode == null) return
        findViewById<TextView>(R.id.occupation_tv).text = mode.content
        findViewById<TextView>(R.id.occupation_tv).tag = mode.id
    }

    /**
     * The item list is copied from ResLists.type2Items on the first call only, so items loaded
     * later are not added to the cached dialog.
     */
    fun getOccupationDialog(): ResPickerDialog? {
        val userSetting = UserSettingUtils.Companion.getUserUtils(this).getUserSetting(this)
        if (resPickerDialog == null) {
            val items = arrayListOf<ResMode>()
            // The leading "不限" entry has id DEFAULT_FLAG - 1, which is -1.
            items.add(ResMode(DEFAULT_FLAG - 1, "不限"))
            items.addAll(ResLists.type2Items)
            resPickerDialog = ResPickerDialog(this, items, userSetting.occupationId, this)
        }
        return resPickerDialog
    }

    companion object {
        /**
         * DEFAULT_FLAG and TYPE_WHO_BOTH share the value 0; DEFAULT_FLAG marks an unset
         * authentication and TYPE_WHO_BOTH the unrestricted sex choice.
         */
        private const val DEFAULT_FLAG = 0
        private const val TYPE_WHO_BOTH = 0
        private const val TYPE_WHO_MAN = 1
        private const val TYPE_WHO_WOMAN = 2
    }
}
