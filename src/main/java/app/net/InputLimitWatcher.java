/*
 * Attached to an input as a TextWatcher, only afterTextChanged acts. textView may be null;
 * truncation then still happens, just without a counter.
 */
package app.net;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

// Cuts input beyond maxLength and shows the count as "length/max"
public final class InputLimitWatcher implements TextWatcher {
    public final int maxLength;
    public final TextView textView;

    public InputLimitWatcher(int maxLength, TextView textView) {
        this.maxLength = maxLength;
        this.textView = textView;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        int length = editable.length();
        if (length <= this.maxLength) {
            TextView textView = this.textView;
            if (textView != null) {
                textView.setText(length + "/" + this.maxLength);
                return;
            }
            return;
        }
        // Deleting from maxLength to the end edits the same Editable, which raises
        // afterTextChanged again with the shortened text. Example: with maxLength 10, a paste that
        // makes 13 characters has characters 10 to 12 removed, and the counter reads 10/10.
        editable.delete(this.maxLength, editable.length());
        TextView counter = this.textView;
        if (counter == null) {
            return;
        }
        counter.setText(this.maxLength + "/" + this.maxLength);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
