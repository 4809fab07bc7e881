/*
 * Base for dialogs built from a view binding. Subclasses return a fresh binding from
 * createBinding, and setContentLayout makes its root the dialog's content and keeps the binding in
 * the public field.
 */
package app.dialog;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import app.ui.dialog.BaseDialog;
import kotlin.jvm.internal.Intrinsics;

public abstract class BindingDialog<T extends ViewBinding> extends BaseDialog {
    public T binding;

    public abstract T createBinding();

    @Override
    public void setContentLayout() {
        T binding = createBinding();
        setContentView(binding.getRoot());
        // The field is assigned only after setContentView, so it stays null until setContentLayout
        // has run; subclasses must not read it earlier.
        this.binding = binding;
    }

    public BindingDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
