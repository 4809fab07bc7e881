/*
 * Click listener whose click does nothing. The constructor only looks up the content child of a
 * non-null parent view and keeps no reference to it.
 */
package app.chat.bubble;

import android.content.Context;
import android.view.View;

import com.braravel.potato.R;

public final class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(Context context, View parentView, String content) {
        if (parentView != null) {
            parentView.findViewById(R.id.content);
        }
    }

    @Override
    public void onClick(View v) {
    }

}
