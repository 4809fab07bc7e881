/*
 * Builds the content view from a view binding that a subclass supplies. initView calls
 * createBinding and passes its root, or null when it returns null, to setContentLayout. Views
 * found by id are memoized in viewCache.
 */
package app.ui.observer;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 页面基类，封装页面的布局加载
 */
public  abstract  class BaseViewBindingActivity  <C extends ViewBinding> extends   BaseActivity {

    public C binding;

    public  Map<Integer, View>  viewCache =new LinkedHashMap();

    public  void _$_clearFindViewByIdCache(){
        viewCache.clear();
    }

    public View _$_findCachedViewById(int id) {
        // Only non-null lookups are stored, so an id that is missing now is looked up again on the
        // next call. Clear the cache whenever the views are replaced.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }


    @Override
    public void initView() {
        binding =  createBinding();
        setContentLayout(binding ==null?null:binding.getRoot());
    }

    public  C createBinding(){
        return null;
    }


}
