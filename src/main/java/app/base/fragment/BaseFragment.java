/*
 * Abstract fragment base that makes every subclass free its resources right after the superclass
 * tears down its view.
 */
package app.base.fragment;

import app.base.web.callback.LoadingView;

public abstract class BaseFragment extends app.ui.fragment.BaseFragment implements LoadingView {
    public abstract void releaseResources();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }
}
