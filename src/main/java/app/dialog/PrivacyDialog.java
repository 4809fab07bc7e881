/*
 * Centered consent dialog whose agreement text carries three tappable titles, each opening WebAct
 * with a URL and a title. A confirm tap stores the running version code under AGREEMENT_KEY in a
 * named preferences file, then passes result to the callback if one is set. A decline tap saves
 * nothing and calls onCancel. LinkSpan gives all three links one color and no underline. Its
 * subclasses differ only in where the base URL comes from and in the page title.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util2.AppUtils;
import app.ui.dialog.BaseDialog;
import app.ui.callback.CancelableIndexCallback;
import com.braravel.potato.ui.activity.WebAct;
import com.braravel.potato.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PrivacyDialog extends BaseDialog implements View.OnClickListener {
    /**
     * May be null: onClick checks it before both the confirm call and the cancel call.
     */
    public final CancelableIndexCallback listener;
    /**
     * Index handed to onIndexSelected on confirm. It starts at 0 and no method here changes it.
     */
    public Integer result = 0;

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public double getWidthRatio() {
        return 0.85;
    }

    @Override
    public int getLayoutId() {
        return 2131492975;
    }

    @Override
    public void initViews() {
        // Both buttons share this listener; onClick tells them apart by view id.
        TextView cancelButton = findViewById(com.braravel.potato.R.id.cancel);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "cancel");
        AppUtils.setSafeClickListener(cancelButton, this);
        TextView confirmButton = findViewById(com.braravel.potato.R.id.sure);
        Intrinsics.checkNotNullExpressionValue(confirmButton, "sure");
        AppUtils.setSafeClickListener(confirmButton, this);
        // 不点外部不能关闭弹窗
        setCanceledOnTouchOutside(false);
        // 点击返回按钮不能关闭弹窗
        setCancelable(false);
        // 设置协议内容
        String content = getContext().getResources().getString(2131820846);
        Intrinsics.checkNotNullExpressionValue(content, "context.resources.getString(R.string.privcy)");
        // Offsets are found in the TextView's current text but applied to spans over content, so
        // both strings must put each title at the same position.
        String text = ((TextView) findViewById(com.braravel.potato.R.id.agreement_tv)).getText().toString();
        SpannableString spannableString = new SpannableString(content);
        int index1 = StringsKt.indexOf(text, "《隐私政策》", 0, false);
        // The span end is start plus the title's length. 《隐私政策》 is 6 characters, so a title found
        // at index 12 covers 12 up to 18.
        spannableString.setSpan(new PrivacyPolicyLink(getContext()), index1, index1 + 6, 33);
        int index2 = StringsKt.indexOf(text, "《第三方SDK隐私》", 0, false);
        // 《第三方SDK隐私》 counts 10 characters: two brackets, three Chinese characters, the three
        // letters SDK and two more Chinese characters.
        spannableString.setSpan(new ThirdPartySdkLink(getContext()), index2, index2 + 10, 33);
        int index3 = StringsKt.indexOf(text, "《用户协议》", 0, false);
        // 《用户协议》 is again 6 characters. The LinkMovementMethod set next is what routes taps on the
        // spans to their onClick; without it the links are drawn but do not respond.
        spannableString.setSpan(new UserAgreementLink(getContext()), index3, index3 + 6, 33);
        ((TextView) findViewById(com.braravel.potato.R.id.agreement_tv)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(com.braravel.potato.R.id.agreement_tv)).setText(spannableString);
    }

    public PrivacyDialog(Context context, CancelableIndexCallback listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike context, listener is stored without a null check, so callers may pass null to get
        // no callbacks.
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The dialog closes first whichever button was tapped; the id check then picks the agree
        // path or the decline path.
        dismiss();
        if (view.getId() == ((TextView) findViewById(com.braravel.potato.R.id.sure)).getId()) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("potato", 0);
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String packageName = getContext().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            // Stores a version code rather than a flag. For example, agreeing on a build whose
            // versionCode is 12 writes 12 under AGREEMENT_KEY.
            int versionCode = AppUtils.getVersionCode(context, packageName);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the saved value is visible to the callback that follows.
            sharedPreferences.edit().putInt("AGREEMENT_KEY", versionCode).apply();
            CancelableIndexCallback cancelableIndexCallback = listener;
            if (cancelableIndexCallback != null)
                cancelableIndexCallback.onIndexSelected(result);
        } else {
            // Decline path: nothing is saved, and the callback, if set, receives onCancel instead
            // of an index.
            dismiss();
            CancelableIndexCallback cancelableIndexCallback1 = listener;
            if (cancelableIndexCallback1 != null)
                cancelableIndexCallback1.onCancel();
        }
    }

    /**
     * Shared base for the three link spans. It keeps the Context that is used both to resolve the
     * link color and to start WebAct.
     */
    public abstract class LinkSpan extends ClickableSpan {
        public final Context context;

        @Override
        public void updateDrawState(TextPaint textPaint) {
            Intrinsics.checkNotNullParameter(textPaint, "ds");
            // The superclass call applies the default link color and underline; the two calls
            // after it override both.
            super.updateDrawState(textPaint);
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            textPaint.setColor(ContextCompat.getColor(context, 2131100168));
            textPaint.setUnderlineText(false);
        }

        public LinkSpan(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }
    }

    public final class PrivacyPolicyLink extends LinkSpan {
        public PrivacyPolicyLink(Context context) {
            super(context);
            Intrinsics.checkNotNullExpressionValue(context, "context");
        }

        /**
         * Builds the URL from a string resource plus ?name= and the app name, so a resource value
         * X becomes X?name= followed by that name. The tap does nothing unless the result starts
         * with http, compared case-sensitively because ignoreCase is false.
         */
        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "p0");

            Context context = this.context;
            if (context != null) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(context, "context");
                String privacyUrl = context.getResources().getString(2131820844);
                Intrinsics.checkNotNullParameter(context, "context");
                String url = privacyUrl + "?name=" + context.getResources().getString(R.string.app_name);
                if (url != null && StringsKt.startsWith(url, "http", false)) {
                    Intent intent = new Intent(context, WebAct.class);
                    // WebAct receives three extras: URL, TITLE and a CONTENT extra that is always
                    // null here.
                    intent.putExtra("URL", url);
                    intent.putExtra("TITLE", "隐私政策");
                    intent.putExtra("CONTENT", (String) null);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Unlike the other two links, the base address here is a literal in code that starts with
     * http, so the http check always passes.
     */
    public final class ThirdPartySdkLink extends LinkSpan {
        public ThirdPartySdkLink(Context context) {
            super(context);
            Intrinsics.checkNotNullExpressionValue(context, "context");
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "p0");

            Context context = this.context;
            if (context != null) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(context, "context");
                String url = "http://privacy-sdk.example?name=" + context.getResources().getString(R.string.app_name);
                if (url != null && StringsKt.startsWith(url, "http", false)) {
                    Intent intent = new Intent(context, WebAct.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("TITLE", "第三方SDK隐私协议");
                    intent.putExtra("CONTENT", (String) null);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Same flow as PrivacyPolicyLink, but with a different string resource for the base URL and
     * 用户协议 as the page title.
     */
    public final class UserAgreementLink extends LinkSpan {
        public UserAgreementLink(Context context) {
            super(context);
            Intrinsics.checkNotNullExpressionValue(context, "context");
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "p0");

            Context context = this.context;
            if (context != null) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(context, "context");
                String agreementUrl = context.getResources().getString(2131820931);
                Intrinsics.checkNotNullParameter(context, "context");
                String url = agreementUrl + "?name=" + context.getResources().getString(R.string.app_name);
                if (url != null && StringsKt.startsWith(url, "http", false)) {
                    Intent intent = new Intent(context, WebAct.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("TITLE", "用户协议");
                    intent.putExtra("CONTENT", (String) null);
                    context.startActivity(intent);
                }
            }
        }
    }
}
