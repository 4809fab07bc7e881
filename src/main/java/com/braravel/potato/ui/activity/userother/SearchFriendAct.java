/*
 * Filters the local contact list as the user types and opens a one-to-one chat with a tapped
 * contact. Each text change restarts a 150 ms timer on a main-looper handler. When the timer
 * fires, run reads the trimmed query, checks every contact from MailUtils and replaces the
 * adapter's list with the matches. A contact matches by plain substring on name, alias or potato
 * number, or by comparing the query's pinyin with that of the name or alias. The cancel button
 * finishes the activity.
 */
package com.braravel.potato.ui.activity.userother;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import app.message.adapter.FriendRemarkAdapter;
import app.user.mail.MailUtils;
import app.ui.observer.BaseActivity;
import app.util.text.AppHelpers;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemClickListener;
import app.util2.AppUtils;

public final class SearchFriendAct extends BaseActivity implements View.OnClickListener, Runnable, TextWatcher,
        ItemClickListener<QueryUserMode> {
    public Map<Integer, View> viewCache;
    /**
     * Shown in the recycler and refilled by each run.
     */
    public final FriendRemarkAdapter mailAdapter = new FriendRemarkAdapter();
    /**
     * Main-looper handler, so run executes on the UI thread; each text change clears it before
     * posting, leaving at most one search pending.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initView() {
        setContentLayout(2131492942);
        TextView view = (TextView) _$_findCachedViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(view, this);
        ((EditText) _$_findCachedViewById(R.id.search_edt)).addTextChangedListener(this);
        int recyclerView = R.id.recyclerView;
        ((RecyclerView) _$_findCachedViewById(recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(recyclerView)).setAdapter(mailAdapter);
        // Taps on result rows reach onItemClick.
        mailAdapter.itemClickListener = this;
    }

    @Override
    public void onItemClick(View view, BaseViewHolder<QueryUserMode> holder) {
        QueryUserMode mode = holder.adapter.dataController.getItem(holder.getDataPosition());
        if (mode == null) {
            return;
        }
        // Opens ChatAct for a P2P session using the contact's IM user id.
        ChatAct.Companion.startChat(this, mode.getImUserId(), mode, SessionTypeEnum.P2P);
    }

    @Override
    public void run() {
        // Surrounding whitespace is stripped, so a query of only spaces counts as empty.
        String s = StringsKt.trim(((EditText) _$_findCachedViewById(R.id.search_edt)).getText().toString())
                .toString();
        ArrayList list = new ArrayList<>();
        BaseAdapter target;
        // An empty query leaves list empty, so the results are cleared rather than showing every
        // contact.
        if (TextUtils.isEmpty(s)) {
            target = this.mailAdapter;
        } else {
            for (QueryUserMode mode : MailUtils.Companion.getMailUtils(this).getMailList(this)) {
                String name = mode.getName();
                String aliasName = mode.getAliasName();
                // Leaving this block keeps the contact; a plain or pinyin match on name or alias keeps it
                matched: {
                    // The plain checks are case-sensitive substring tests; the potato number is
                    // compared through its toString form.
                    if ((name == null || !StringsKt.contains(name, s, false))
                            && (aliasName == null || !StringsKt.contains(aliasName, s, false))
                            && (mode.getPotatoNo() == null
                            || !StringsKt.contains(mode.getPotatoNo().toString(), s, false))) {
                        if (name != null) {
                            PinyinFormat format = PinyinFormat.WITHOUT_TONE;
                            // Pinyin test: the converted query is split into single characters,
                            // empty pieces are skipped, and every character must occur somewhere
                            // in the converted name, in any order. If the name converts to
                            // "ZHANGSAN" and the query to "ZS", both Z and S occur and the contact
                            // is kept.
                            String s1 = AppHelpers.toUpperPinyin(name, "", format,
                                    "convertToPinyinString(na\u2026inyinFormat.WITHOUT_TONE)",
                                    "this as java.lang.String).toUpperCase()");
                            List list1 = StringsKt.split(AppHelpers.toUpperPinyin(s, "", format,
                                    "convertToPinyinString(se\u2026inyinFormat.WITHOUT_TONE)",
                                    "this as java.lang.String).toUpperCase()"), new String[]{""}, false, 0);
                            int i = 1;
                            for (String s2 : (List<String>) list1) {
                                if (!StringsKt.contains(s1, s2, false) && !"".equals(s2)) {
                                    i = 0;
                                }
                            }
                            // A non-empty split whose characters were all found exits the block
                            // and keeps the contact.
                            if (i != 0 && !list1.isEmpty()) {
                                break matched;
                            }
                        }
                        // The alias gets the same pinyin test; failing it, or having no alias,
                        // drops the contact by nulling mode.
                        if (aliasName != null) {
                            PinyinFormat format = PinyinFormat.WITHOUT_TONE;
                            String s1 = AppHelpers.toUpperPinyin(aliasName, "", format,
                                    "convertToPinyinString(al\u2026inyinFormat.WITHOUT_TONE)",
                                    "this as java.lang.String).toUpperCase()");
                            List list1 = StringsKt.split(AppHelpers.toUpperPinyin(s, "", format,
                                    "convertToPinyinString(se\u2026inyinFormat.WITHOUT_TONE)",
                                    "this as java.lang.String).toUpperCase()"), new String[]{""}, false, 0);
                            int i = 1;
                            for (String s2 : (List<String>) list1) {
                                if (!StringsKt.contains(s1, s2, false) && !"".equals(s2)) {
                                    i = 0;
                                }
                            }
                            if (i == 0 || !!list1.isEmpty()) {
                                mode = null;
                            }
                        } else {
                            mode = null;
                        }
                    }
                }
                if (mode != null) {
                    list.add(mode);
                }
            }
            target = this.mailAdapter;
        }
        // Replaces the adapter's data with the new matches in one call.
        target.dataController.setList(list);
    }

    public SearchFriendAct() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                cache.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Debounces the search while the user is typing
        handler.removeCallbacksAndMessages(null);
        // Each keystroke pushes the search 150 ms later, so it runs only after a pause in typing.
        handler.postDelayed(this, 150L);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {}

    @Override
    public void onClick(View view) {
        // Only the cancel button is registered, so any click here closes the screen.
        finish();
    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {}

    @Override
    public View statusBarView() {
        return getContentView();
    }
}
