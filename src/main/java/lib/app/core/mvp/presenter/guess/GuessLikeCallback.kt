package lib.app.core.mvp.presenter.guess

import app.base.web.callback.LoadingView
import app.net.callback.BaseHttpCallback
import app.ui.callback.user.UserListCallback
import com.braravel.potato.bd.user.mail.QueryUserMode
import com.braravel.potato.mvp.mode.tool.ListMode

/**
 * One page of the "guess you like" users. A reply without a list, or any error, hands the
 * listener an empty page, so the list still stops loading.
 */
class GuessLikeCallback(loading: LoadingView?, private val listener: UserListCallback) :
    BaseHttpCallback<ListMode<QueryUserMode>?>(loading) {
    override fun onSuccessData(data: ListMode<QueryUserMode>?, requestCode: Int) {
        val list = data?.list
        if (list == null) showToast("数据异常") else listener.onUserListLoaded(list)
    }

    override fun showToast(str: String) {
        listener.onUserListLoaded(ArrayList())
    }
}
