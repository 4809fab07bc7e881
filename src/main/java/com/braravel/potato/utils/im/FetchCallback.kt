/*
 * Adapts the NIM user-info request callback to a plain Kotlin function: on success it passes only
 * the non-null profiles, and failure or exception both pass an empty list.
 */
package com.braravel.potato.utils.im

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

class FetchCallback(private val callback: (List<NimUserInfo?>) -> Unit) :
    RequestCallback<List<NimUserInfo?>> {

    override fun onSuccess(listData: List<NimUserInfo?>?) {
        val list = mutableListOf<NimUserInfo?>()
        listData?.forEach { userInfo ->
            userInfo?.let { list.add(it) }
        }
        callback.invoke(list)
    }

    override fun onFailed(code: Int) {
        callback.invoke(emptyList<NimUserInfo?>())
    }

    override fun onException(exception: Throwable?) {
        onFailed(0)
    }
}
