/*
 * Extends the single-binding activity with a second view binding for the title area. initView
 * first runs the parent's content setup, then asks createTitleBinding for the title binding and
 * passes its root, or null when none is given, to setTitleView. Id lookups go through viewCache3
 * instead of the parent's map.
 */
package app.ui.observer;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public  abstract  class BaseDualBindingActivity  <H extends ViewBinding,C extends ViewBinding> extends BaseViewBindingActivity<C> {

    public H titleBinding;

    public  Map<Integer, View>  viewCache3 =new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache3.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        View view = (View) viewCache3.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                viewCache3.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public void initView() {
        super.initView();
        titleBinding =  createTitleBinding();
        setTitleView(titleBinding ==null?null:titleBinding.getRoot());
    }

    /**
     * Returns null by default, so no title view is set; subclasses override it to supply one.
     */
    public  H createTitleBinding(){
        return null;
    }
}
