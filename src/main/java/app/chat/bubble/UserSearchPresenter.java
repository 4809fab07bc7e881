/*
 * Drives the search-by-id screen and receives the result of the user query. The input's focus and
 * text listeners toggle the hint and clear views, and onClick empties the input. On a successful
 * query it opens the found user's info screen and finishes the search activity. A null result, or
 * any showToast call, restores the unfocused look instead of showing a message. Every view field
 * may be null, and each use checks for that.
 */
package app.chat.bubble;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;
import com.braravel.potato.ui.activity.userother.SearchUserAct;

import app.net.callback.BaseHttpCallback;
import kotlin.jvm.internal.Intrinsics;

public final class UserSearchPresenter extends BaseHttpCallback<QueryUserMode> implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener {
    public final SearchUserAct activity;
    public final View clearView;
    public Object extra;
    public final View hintView;
    public final TextView hintText2;
    public final EditText searchInput;

    /**
     * Each view is looked up only when a root view is given; with a null root all four fields stay
     * null and every handler below becomes a no-op for that view.
     */
    public UserSearchPresenter(SearchUserAct act, View view) {
        super(act, 0, null, 6);
        Intrinsics.checkNotNullParameter(act, "act");
        this.activity = act;
        this.clearView = view == null ? null : view.findViewById(R.id.clear_view);
        this.hintView = view == null ? null : view.findViewById(R.id.hint_view);
        this.searchInput = view == null ? null : (EditText) view.findViewById(R.id.search_input);
        this.hintText2 = view != null ? (TextView) view.findViewById(R.id.hint_text2) : null;
        EditText editText2 = this.searchInput;
        if (editText2 != null) {
            // The same object is registered as both focus listener and text watcher, so the focus
            // and typing rules below share the one set of views.
            editText2.setOnFocusChangeListener(this);
        }
        EditText editText3 = this.searchInput;
        if (editText3 != null) {
            editText3.addTextChangedListener(this);
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        EditText editText = this.searchInput;
        // String.valueOf keeps this safe on a null input; the text feeds both the echoed hint and
        // the emptiness check.
        String target = String.valueOf(editText == null ? null : editText.getText());
        TextView textView = this.hintText2;
        if (textView != null) {
            // Echoes the typed text after a fixed prefix in the second hint.
            textView.setText("土豆号:" + ((Object) target));
        }
        View view = this.hintView;
        if (view != null) {
            // Typing hides the first hint view (GONE) whatever the text is.
            view.setVisibility(8);
        }
        View view2 = this.clearView;
        if (view2 != null) {
            // The clear view shows only when there is text: "" gives GONE (8), "12" gives VISIBLE
            // (0).
            view2.setVisibility(!TextUtils.isEmpty(target) ? 0 : 8);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EditText editText = this.searchInput;
        if (editText != null) {
            // Setting "" fires afterTextChanged, which then hides the clear view because the text
            // is empty.
            editText.setText("");
        }
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        View view2 = this.hintView;
        if (view2 != null) {
            // Focus hides the hint and shows the clear view, and losing focus reverses both. An
            // empty field still shows the clear view on focus until the next text change hides it.
            view2.setVisibility(hasFocus ? 8 : 0);
        }
        View view3 = this.clearView;
        if (view3 != null) {
            view3.setVisibility(hasFocus ? 0 : 8);
        }
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(QueryUserMode data, int type) {
        QueryUserMode mode = (QueryUserMode) data;
        if (mode == null) {
            // A null result is routed through showToast, which resets the views instead of opening
            // a screen.
            showToast("数据异常");
            return;
        }
        InfoOtherAct.start(this.activity, mode.getUserId(), mode.getImUserId(), mode);
        // Finishing after the start removes the search screen from the back stack.
        this.activity.finish();
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // The message is only null-checked; the override puts the views back to the unfocused
        // state: clear hidden, hint shown.
        View view = this.clearView;
        if (view != null) {
            view.setVisibility(8);
        }
        View view2 = this.hintView;
        if (view2 != null) {
            view2.setVisibility(0);
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
