/*
 * View binding for a RelativeLayout root with four TextViews. inflate inflates the layout without
 * a parent and looks up the children first to fourth. It returns a binding only if every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextQuadBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    /**
     * Arguments map one-to-one onto the fields of the same names, in the order first, second,
     * third, fourth.
     */
    public TextQuadBinding(@NonNull RelativeLayout rootView, @NonNull TextView textFirst,
            @NonNull TextView textSecond, @NonNull TextView textThird,
            @NonNull TextView textFourth) {
        this.rootView = rootView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }

    public static @NonNull TextQuadBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(2131493037, null, false);
        // i always holds the id of the current lookup. For example, if textThird is absent, the
        // first two lookups succeed and i holds the third id at the throw.
        int i = 2131296467;
        TextView textFirst = (TextView) view.findViewById(2131296467);
        if (textFirst != null) {
            i = 2131296574;
            TextView textSecond = (TextView) view.findViewById(2131296574);
            if (textSecond != null) {
                i = 2131297453;
                TextView textThird = (TextView) view.findViewById(2131297453);
                if (textThird != null) {
                    i = 2131297522;
                    TextView textFourth = (TextView) view.findViewById(2131297522);
                    // The root is cast to RelativeLayout, so the layout's top element must be one.
                    if (textFourth != null)
                        return new TextQuadBinding((RelativeLayout) view, textFirst, textSecond, textThird, textFourth);
                }
            }
        }
        // Reached only after a null lookup; a full pass returns from inside the nested checks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
