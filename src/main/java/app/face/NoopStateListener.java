/*
 * Shared StateListener singleton whose onStateChanged ignores every state value it receives.
 */
package app.face;

import app.sdk.state.StateListener;

public final class NoopStateListener implements StateListener {
    public static final NoopStateListener INSTANCE = new NoopStateListener();

    @Override
    public final void onStateChanged(int i) {
    }
}
