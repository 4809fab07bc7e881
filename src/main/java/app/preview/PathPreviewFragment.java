/*
 * Previews a plain file given by the "PATH" argument, with no burn, gold or look restrictions. The
 * getters return fixed defaults except the path, a click closes the host activity, and reset does
 * nothing.
 */
package app.preview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PathPreviewFragment extends BasePreviewFragment {
    public Map<Integer, View> viewCache21 = new LinkedHashMap<>();

    @Override
    public long getBurnId() {
        return 0;
    }

    @Override
    public boolean isBurnMode() {
        return false;
    }

    @Override
    public boolean isBurnAfterRead() {
        return false;
    }

    @Override
    public boolean isLookMode() {
        // Returning false here makes the base class pass true for the inverted look flag.
        return false;
    }

    @Override
    public String getPath2() {
        String string = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Null when the argument is missing.
            string = bundle.getString("PATH");
        }
        return string;
    }

    @Override
    public long getGoldCount() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void releaseResources() {
        viewCache21.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache21.clear();
    }

    /**
     * There is no burn state to record, so a reset has nothing to do.
     */
    @Override
    public void onReset() {}
}
