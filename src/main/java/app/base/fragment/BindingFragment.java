/*
 * Abstract fragment base that builds its content from a subclass-made ViewBinding: initViews
 * stores the binding, empties contentLayout and adds the binding's root to it. A null binding or a
 * null root leaves contentLayout untouched, and binding then holds that null.
 */
package app.base.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 使用 ViewBinding 的 Fragment 基类
 */
public abstract class BindingFragment<C extends ViewBinding> extends BaseFragment {

    public C binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void initViews() {
        // 绑定视图
        C binding = createBinding();
        this.binding = binding;
        View root = binding != null ? binding.getRoot() : null;
        if (root != null) {
            // 添加视图到容器
            FrameLayout contentLayout = this.contentLayout;
            if (contentLayout != null) {
                // Clearing first keeps a single root in the container even if initViews runs more
                // than once.
                contentLayout.removeAllViews();
            }
            FrameLayout layout = this.contentLayout;
            if (layout != null) {
                layout.addView(root);
            }
        }
    }

    @Override
    public abstract void releaseResources();

    public abstract C createBinding();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }
}
