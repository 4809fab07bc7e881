/*
 * Looks up NIM user profiles and reports them to an ImUserCallback, first from the SDK's local
 * cache via getUserInfo and otherwise by a server fetch through fetchUserInfos. fetchUserInfos
 * drops null ids before any request, and an empty id list answers at once with an empty list,
 * which the single-user helpers turn into onImUserSuc(null).
 */
package com.braravel.potato.utils.im

import app.ui.chat.ImUserCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

object ImUtil {

    //获取用户信息
    @JvmStatic
    fun loadUserInfo(userId: String?, listener: ImUserCallback) {
        val info =
            NIMClient.getService(UserService::class.java).getUserInfo(userId)
        if (info != null) {
            listener.onImUserSuc(info)
        } else {
            getOneUserInfoService(userId, listener)
        }
    }

    //获取用户信息:1
    @JvmStatic
    fun getOneUserInfoService(userId: String?, listener: ImUserCallback) {
        fetchUserInfos({ list ->
            if (list.isEmpty()) {
                listener.onImUserSuc(null)
            } else {
                listener.onImUserSuc(list[0])
            }
        }, userId)
    }

    //获取用户信息:2
    @JvmStatic
    fun getUserInfo(userId: String?, listener: ImUserCallback) {
        // Unlike loadUserInfo, a cache hit does not stop the server fetch, so the listener can be
        // called twice: first with the cached profile, then with the fetched one or null.
        val info = NIMClient.getService(UserService::class.java).getUserInfo(userId)
        if (info != null) {
            listener.onImUserSuc(info)
        }
        fetchUserInfos({ list ->
            if (list.isEmpty()) {
                listener.onImUserSuc(null)
            } else {
                listener.onImUserSuc(list[0])
            }
        }, userId)
    }

    @JvmStatic
    fun fetchUserInfos(callback: (List<NimUserInfo?>) -> Unit, vararg accounts: String?) {
        val validAccounts = ArrayList<String>()
        accounts.forEach { account ->
            account?.let { validAccounts.add(it) }
        }
        // With no non-null ids, for example getOneUserInfoService(null, listener), the callback
        // runs synchronously with an empty list and no request is sent.
        if (validAccounts.size <= 0) {
            callback.invoke(ArrayList<NimUserInfo?>())
            return
        }
        NIMClient.getService(UserService::class.java).fetchUserInfo(validAccounts)
            .setCallback(FetchCallback(callback))
    }
}
