/*
 * Base activity for a titled list screen with pull-to-refresh. initView sets the act_base content
 * layout and the title layout from getTitleLayoutRes, and wires the title's back button and text.
 * It then gives the RecyclerView a vertical LinearLayoutManager and builds a RecyclerManager from
 * the SmartRefreshLayout, the RecyclerView, the subclass's adapter and this activity as
 * DataLoader. Subclasses supply the title text and the adapter.
 */
package app.ui.observer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.base.BaseAdapter;
import app.adapter.listener.DataLoader;
import app.adapter.manager.RecyclerManager;

import kotlin.jvm.internal.Intrinsics;

public abstract  class RecyclerActivity  <T> extends   BaseActivity  implements DataLoader {

    public  abstract String  getTitleText();

    public abstract BaseAdapter<T>  createAdapter();

    /**
     * Override to use another title layout. Its returns and textView ids are wired when present;
     * if they are absent, the back view is set to null and the title text is skipped.
     */
    public  int getTitleLayoutRes(){
        return R.layout.title_base_black;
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
        setContentLayout(R.layout.act_base);
        setTitleLayout(getTitleLayoutRes());

        // getTitleView may return null, and then no back view is set and the title text is
        // skipped.
        FrameLayout titles= getTitleView();
        setGoBackView( titles!=null?titles.findViewById(R.id.returns):null);

        TextView tvTitle=  (titles!=null)?titles.findViewById(R.id.textView):null;

        if (tvTitle!=null){
            tvTitle.setText(getTitleText());
        }

        ((RecyclerView)this._$_findCachedViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        SmartRefreshLayout pullLayout = (SmartRefreshLayout)this._$_findCachedViewById(R.id.pull);
        // Throws at once if the content layout has no view with id pull.
        Intrinsics.checkNotNullExpressionValue(pullLayout, "pull");
        SmartRefreshLayout refresh = pullLayout;
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        RecyclerView recycler = recyclerView;
         // Runs after the layout manager is set, so the manager receives a RecyclerView that is
         // ready to lay out; createAdapter is called once for each initView.
         this.listHelper = new RecyclerManager<>( refresh,   recycler,createAdapter(), this);
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    /**
     * Does nothing here; a subclass overrides it to fetch data for the given page and size.
     */
    @Override
    public void getData(int page, int size) {

    }
}
