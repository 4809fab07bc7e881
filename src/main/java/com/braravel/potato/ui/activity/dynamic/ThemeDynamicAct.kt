/*
 * Shows a theme's post list in a TypeDynamicFragment, with the title from "TITLE" and a publish
 * button. initView creates publishDialog before the button can be clicked, then puts in the
 * fragment. A click either sends the user to RegStep3Act or shows the publish dialog.
 * showPublishFragment is open so subclasses can supply another fragment.
 */
package com.braravel.potato.ui.activity.dynamic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.braravel.potato.R
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode
import com.braravel.potato.ui.activity.login.RegStep3Act

import java.io.Serializable

import app.util2.AppUtils
import app.user.login.UserUtils
import app.circle.dialog.ReleaseChooserDialog
import app.ui.observer.BaseActivity
import app.circle.dynamic.TypeDynamicFragment

open class ThemeDynamicAct : BaseActivity(), View.OnClickListener {
    var publishDialog: ReleaseChooserDialog? = null
    override fun onClick(view: View?) {
        // Deferred so the dialog opens only on the branch that allows publishing, and only when
        // isLogin(context) returns true.
        val go = Runnable {
            if (UserUtils.Companion.getUserUtils(this@ThemeDynamicAct).isLogin(this@ThemeDynamicAct)) {
                publishDialog?.show()
            }
        }
        val loginUser = UserUtils.Companion.getUserUtils(this).loginUser
        // Only users with sex 1 whose registerPay is not 1 are routed to RegStep3Act with
        // DYNAMICREALSE; a null login user fails the first test and goes to the dialog path.
        if (loginUser?.sex == 1 && loginUser?.registerPay != 1) {
            val type = ActivationTypeEnumMode.DYNAMICREALSE
            val intent = Intent(this, RegStep3Act::class.java)
            intent.putExtra("data", null as Serializable?)
            intent.putExtra("TYPE", type)
            startActivity(intent)
        } else {
            go.run()
        }
    }

    override fun initView() {
        setContentLayout(R.layout.wy_theme_dynamic_view)
        setTitleLayout(R.layout.title_save_white)
        setGoBackView(findViewById<View>(R.id.close_act_button) as ImageView)
        val releaseButton = findViewById<View>(R.id.save_button) as TextView
        releaseButton.setText("发布")
        val titleText = findViewById<View>(R.id.title_common_tv) as TextView
        titleText.text = intent.getStringExtra("TITLE")
        AppUtils.setSafeClickListener(releaseButton, this)
        publishDialog = ReleaseChooserDialog(this)
        showPublishFragment()
    }

    open fun showPublishFragment() {
        val fragment: Fragment = TypeDynamicFragment()
        val bundle = Bundle()
        // The TYPE extra, defaulting to 0, is forwarded to the fragment.
        bundle.putInt("TYPE", intent.getIntExtra("TYPE", 0))
        fragment.arguments = bundle
        // commitAllowingStateLoss lets this run even after state is saved, at the cost that the
        // change can be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    override fun statusBarView(): View {
        return titleView
    }
}
