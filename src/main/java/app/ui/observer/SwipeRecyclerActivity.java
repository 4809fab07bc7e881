/*
 * Base activity for a titled list screen that uses SwipeRefreshLayout for pulling to refresh.
 * initView sets the act_base_swipe content layout and the fixed title_base_black title, and wires
 * the title's back button and text. It then applies the layout manager from createLayoutManager
 * and builds a RecyclerManager from the refresh layout, the RecyclerView, the subclass's adapter
 * and this activity as DataLoader. Subclasses supply the title text and the adapter.
 */
package app.ui.observer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braravel.potato.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.base.BaseAdapter;
import app.adapter.listener.DataLoader;
import app.adapter.manager.RecyclerManager;

import kotlin.jvm.internal.Intrinsics;

public abstract  class SwipeRecyclerActivity<T>  extends   BaseActivity   implements DataLoader {

    public  abstract String  getTitleText();

    public abstract BaseAdapter<T>  createAdapter();

    /**
     * Defaults to a vertical LinearLayoutManager; override it for grids or other arrangements,
     * since initView takes the result without checks.
     */
    public RecyclerView.LayoutManager createLayoutManager(){
        return new LinearLayoutManager(this);
    }


    public RecyclerManager<T> listHelper ;

    public final RecyclerView getRecyclerView() {
        return  (RecyclerView)this._$_findCachedViewById(R.id.recyclerView) ;
    }

    public Map<Integer, View>  viewCache =new LinkedHashMap();

    public void _$_clearFindViewByIdCache(){
        viewCache.clear();
    }

    /**
     * Only non-null lookups are cached, so an id that is missing now is searched again on the next
     * call.
     */
    public View _$_findCachedViewById(int id) {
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
        setContentLayout(R.layout.act_base_swipe);
        setTitleLayout(R.layout.title_base_black);

        // getTitleView may return null, and then no back view is set and the title text is
        // skipped.
        FrameLayout titles= getTitleView();
        setGoBackView( titles!=null?titles.findViewById(R.id.returns):null);

        TextView tvTitle=  (titles!=null)?titles.findViewById(R.id.textView):null;

        if (tvTitle!=null){
            tvTitle.setText(getTitleText());
        }

        ((RecyclerView)this._$_findCachedViewById(R.id.recyclerView)).setLayoutManager(createLayoutManager());

        SwipeRefreshLayout pullLayout = (SwipeRefreshLayout)this._$_findCachedViewById(R.id.pull);
        // Throws at once if act_base_swipe has no view with id pull.
        Intrinsics.checkNotNullExpressionValue(pullLayout, "pull");
        SwipeRefreshLayout refresh = pullLayout;
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        RecyclerView recycler = recyclerView;

        // Runs after the layout manager is applied, so the manager receives a RecyclerView that is
        // ready to lay out; createAdapter is called once for each initView.
        listHelper = new RecyclerManager<>( refresh,   recycler,createAdapter(), this);
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @Override
    public void getData(int page, int size) {

    }

}
