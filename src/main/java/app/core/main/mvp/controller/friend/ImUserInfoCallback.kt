package app.core.main.mvp.controller.friend

import android.content.Context
import app.base.web.callback.LoadingView
import app.chat.bubble.UserInfoFetcher
import app.ui.chat.ImUserCallback
import com.braravel.potato.ui.activity.userother.InfoOtherAct

/**
 * ChatHelper.openInfo's lookup: UserInfoFetcher turns the IM user into the app's user id (and
 * handles the error paths), then callback closes the loading view and the profile opens.
 */
class ImUserInfoCallback(context: Context?, listener: LoadingView, callback: () -> Unit) :
    ImUserCallback by UserInfoFetcher(context, listener, { userId: Long, account: String ->
        callback()
        InfoOtherAct.start(context, userId, account, null)
    })
