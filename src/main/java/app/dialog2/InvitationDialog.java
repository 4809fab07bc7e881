/*
 * Lets a user enter an invitation code, checks it as they type, and activates the account with it,
 * optionally sending a friend request to the inviter. afterTextChanged sends a check request once
 * the code field holds four or more characters. Its callback stores the result in
 * invitationResult, and on result 1 it records activationCode and fills in the friend-request
 * texts. The activation button posts the activation request only when invitationResult is 1, and
 * ActivateCallback passes the reply on to invitationListener or errorDialog. errorDialog exists
 * only after initViews has run.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.invitation.InvitationCheckedMode;

import java.util.HashMap;

import app.base.web.callback.LoadingView;
import app.helper.ChatHelper;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import com.lzy.okgo.OkGo;
import app.ui.binding.InputRowBinding;
import app.ui.login.UserCallback;
import app.util.text.AppHelpers;
import app.util2.AppUtils;
import app.dialog.BindingDialog;

import kotlin.Unit;

public final class InvitationDialog extends BindingDialog implements View.OnClickListener, TextWatcher,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Set only by a check whose result is 1, from the code field's text as it reads when that
     * response arrives. It is then sent as code on activation.
     */
    public String activationCode;
    /**
     * Null until the first check request is sent, then Unit.INSTANCE. Its only use is deciding
     * whether to ask OkGo to cancel requests tagged with this dialog before a new check is sent.
     */
    public Object requestTag;
    /**
     * Created in initViews. Both the check callback and ActivateCallback skip it while it is still
     * null.
     */
    public CodeErrorDialog errorDialog;
    public final Activity activity;
    public final UserCallback invitationListener;
    public final LoadingView baseImpl;
    /**
     * Starts at 0, so activation is refused until a check returns 1. A check reply with no body
     * sets it to null, which is refused too.
     */
    public Integer invitationResult;

    public InvitationDialog(Activity activity, UserCallback invitationSuccessListener, LoadingView baseImpl) {
        super(activity);
        this.activity = activity;
        invitationListener = invitationSuccessListener;
        this.baseImpl = baseImpl;
        invitationResult = 0;
    }

    @Override // app.dialog.BindingDialog
    public double getWidthRatio() {
        return 1.0d;
    }

    @Override // app.dialog.BindingDialog
    public int getGravity() {
        return 80;
    }

    @Override // app.dialog.BindingDialog
    public ViewBinding createBinding() {
        // missingId is moved to each id just before that view is looked up. When a lookup fails,
        // it therefore names the first absent view. For example, if etApplyFriend is missing,
        // missingId is 2131296665 when the nesting falls through.
        View view = getLayoutInflater().inflate(2131493011, null, false);
        int missingId = 2131296664;
        EditText etActivation = (EditText) view.findViewById(2131296664);
        if (etActivation != null) {
            missingId = 2131296665;
            EditText etApplyFriend = (EditText) view.findViewById(2131296665);
            if (etApplyFriend != null) {
                missingId = 2131296786;
                ImageView imgClose = (ImageView) view.findViewById(2131296786);
                if (imgClose != null) {
                    missingId = 2131297192;
                    CheckBox rbApplyFriends = (CheckBox) view.findViewById(2131297192);
                    if (rbApplyFriends != null) {
                        missingId = 2131297543;
                        TextView tvActivationBtn = (TextView) view.findViewById(2131297543);
                        if (tvActivationBtn != null) {
                            missingId = 2131297612;
                            TextView textView = (TextView) view.findViewById(2131297612);
                            if (textView != null) {
                                return new InputRowBinding((LinearLayout) view, etActivation, etApplyFriend,
                                        imgClose, rbApplyFriends, tvActivationBtn, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, because the complete case returns above.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.dialog.BindingDialog
    public void initViews() {
        // corner radii are dp values converted to px
        int color = getContext().getResources().getColor(2131099916);
        int etActivation = R.id.etActivation;
        EditText activationText = (EditText) findViewById(etActivation);
        Context context = getContext();
        // Adding 0.5F before the int cast rounds to the nearest pixel. For example, density 2.75
        // gives 2.75 × 5 + 0.5 = 14.25, which becomes 14. A null context gives 0.
        activationText.setBackground(ChatHelper.buildStyle(color,
                context == null ? 0 : (int) (context.getResources().getDisplayMetrics().density * 5.0F + 0.5F)));
        int buttonColor = getContext().getResources().getColor(2131100168);
        int tvActivationBtn = R.id.tvActivationBtn;
        TextView activationButton = (TextView) findViewById(tvActivationBtn);
        Context buttonContext = getContext();
        // The button and the friend-message field use 100 times the density, rounded the same way,
        // so density 2.75 gives 275.
        activationButton.setBackground(ChatHelper.buildStyle(buttonColor,
                buttonContext == null ? 0 : (int) (buttonContext.getResources().getDisplayMetrics().density * 100.0F + 0.5F)));
        EditText applyText = (EditText) findViewById(R.id.etApplyFriend);
        Context applyContext = getContext();
        applyText.setBackground(ChatHelper.buildStyle(color,
                applyContext != null ? (int) (applyContext.getResources().getDisplayMetrics().density * 100.0F + 0.5F) : 0));
        int rbApplyFriends = R.id.rbApplyFriends;
        CheckBox applyBox = (CheckBox) findViewById(rbApplyFriends);
        // The checkbox gets both a click listener and the checked-change listener below. Its
        // clicks reach onClick but match neither id there, so only onCheckedChanged reacts to
        // them.
        AppUtils.setSafeClickListener(applyBox, this);
        ImageView closeView = (ImageView) findViewById(R.id.imgClose);
        AppUtils.setSafeClickListener(closeView, this);
        TextView activationButton2 = (TextView) findViewById(tvActivationBtn);
        AppUtils.setSafeClickListener(activationButton2, this);
        ((EditText) findViewById(etActivation)).addTextChangedListener(this);
        ((CheckBox) findViewById(rbApplyFriends)).setOnCheckedChangeListener(this);
        errorDialog = new CodeErrorDialog(activity);
    }

    /**
     * Swaps the activation button's label between two fixed texts, one for the checked state and
     * one for the unchecked state.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ((TextView) findViewById(R.id.tvActivationBtn)).setText(z ? "激活并发送申请" : "仅激活账号");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Integer id;
        if (v != null) {
            id = v.getId();
        } else {
            id = null;
        }
        // 2131296786 is the id createBinding looks up for imgClose, so a tap there dismisses.
        // 2131297543 is the id for tvActivationBtn. A null view gives a null id, which falls past
        // both checks.
        if (id == null || id.intValue() != 2131296786) {
            if (id != null && id.intValue() == 2131297543) {
                Integer result = this.invitationResult;
                // Any result other than 1, including the initial 0 and null, posts the
                // invalid-code text through AppHelpers.postContextTask on a main-looper Handler
                // instead of sending anything.
                if (result == null || result.intValue() != 1) {
                    Context context = getContext();
                    if (context != null && !TextUtils.isEmpty("验证码无效")) {
                        AppHelpers.postContextTask(context, "验证码无效", 0, new Handler(Looper.getMainLooper()));
                    }
                } else {
                    String applyMessage = ((EditText) findViewById(R.id.etApplyFriend)).getText().toString();
                    // apply is 1 when the friend-request box is checked and 0 otherwise. code is
                    // the stored activationCode, not the field's current text.
                    int checked = ((CheckBox) findViewById(R.id.rbApplyFriends)).isChecked() ? 1 : 0;
                    String code = activationCode;
                    JSONObject params = new JSONObject();
                    params.put("apply", checked);
                    params.put("code", code);
                    params.put("msg", applyMessage);
                    // The reply goes to an ActivateCallback bound to this dialog.
                    ApiClient.postDefaults$default(ApiClient.instance, "https://image.api.example/app/invitation/activate", params,
                            null, new ActivateCallback(this), false, 16);
                }
            }
        } else {
            dismiss();
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(String.valueOf(s))) {
            // Checks start at four characters. Typing "abc" sends nothing, "abcd" sends one check,
            // and every later edit that leaves four or more characters sends another.
            if (String.valueOf(s).length() >= 4) {
                HashMap<String, String> hashMap = new HashMap<>();
                // Read from etActivation, the field this watcher is attached to in initViews, so
                // it matches the edited text.
                hashMap.put("code", ((EditText) findViewById(R.id.etActivation)).getText().toString());
                Object obj = this.requestTag;
                // After the first request requestTag is non-null, so from the second qualifying
                // edit onward OkGo is first asked to cancel requests tagged with this dialog.
                if (obj != null) {
                    OkGo.getInstance().cancelTag(this);
                }
                ApiClient apiClient = ApiClient.instance;
                final LoadingView loadingView = this.baseImpl;
                // baseImpl is handed to the callback as its LoadingView.
                apiClient.get("https://image.api.example/app/invitation/check", hashMap, new BaseHttpCallback<InvitationCheckedMode>(loadingView, 0, null, 6) {
                    @Override // app.net.callback.BaseHttpCallback
                    public void onSuccessData(InvitationCheckedMode data, int code) {
                        InvitationCheckedMode invitationCheckedMode = (InvitationCheckedMode) data;
                        // A null reply body sets invitationResult to null, which later blocks
                        // activation.
                        InvitationDialog.this.invitationResult = invitationCheckedMode == null ? null : invitationCheckedMode.getResult();
                        if (InvitationDialog.this.invitationResult != null) {
                            Integer num = InvitationDialog.this.invitationResult;
                            if (num != null) {
                                if (1 == num.intValue()) {
                                    InvitationDialog.this.activationCode = ((EditText) InvitationDialog.this.findViewById(R.id.etActivation)).getText().toString();
                                    // On result 1 the checkbox label is built around the inviter's
                                    // name from the reply, and the message field gets a preset
                                    // greeting. The return then skips the error path.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append("向“");
                                    stringBuilder.append(invitationCheckedMode == null ? null : invitationCheckedMode.getInvitationName());
                                    stringBuilder.append("”发起好友申请");
                                    ((CheckBox) InvitationDialog.this.findViewById(R.id.rbApplyFriends)).setText(stringBuilder.toString());
                                    ((EditText) InvitationDialog.this.findViewById(R.id.etApplyFriend)).setText(Editable.Factory.getInstance().newEditable("申请加你为好友～"));
                                    return;
                                }
                            }
                        }
                        // Any other result shows errorDialog with the message it last held. That
                        // is the initViews default unless showError changed it earlier.
                        CodeErrorDialog codeErrorDialog = InvitationDialog.this.errorDialog;
                        if (codeErrorDialog == null) {
                            return;
                        }
                        codeErrorDialog.show();
                    }
                });
                // Marks that a check has been sent, so later edits take the cancel branch.
                this.requestTag = Unit.INSTANCE;
            }
        }
    }
}
