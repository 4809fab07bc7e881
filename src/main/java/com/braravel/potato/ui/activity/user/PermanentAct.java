/*
 * Lets the user pick up to three resident cities from a two-level list. The left list shows the
 * shared home cities from AddressHolder. Tapping one fills the right list with its children, and
 * tapping a child adds it to the AddressSelectView. A previously chosen list can arrive in the
 * 'DATE' extra and is preloaded into the selector. Save returns the selector's list under the same
 * 'DATE' key, or shows a toast if nothing is chosen.
 */
package com.braravel.potato.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.AddressBean;
import com.braravel.potato.view.multi.AddressSelectView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.util2.AppUtils;
import app.util2.ToastRunnable;
import lib.potato.app.adapter.CityAdapter;
import app.ui.observer.BaseActivity;
import app.net.AddressHolder;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemClickListener;

public final class PermanentAct extends BaseActivity implements ItemClickListener<AddressBean>, View.OnClickListener {
    public Map<Integer, View> _$_findViewCache;
    /**
     * Both lists use the same adapter type. onItemClick tells which list was tapped by comparing
     * holder.adapter with each field.
     */
    public final CityAdapter cityAdapter = new CityAdapter();
    public final CityAdapter childCityAdapter = new CityAdapter();

    @Override
    public void initView() {
        setContentLayout(2131492912);
        setTitleLayout(2131493191);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("常驻城市");
        ((RecyclerView) _$_findCachedViewById(R.id.city_recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(R.id.city_child_recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(R.id.city_recyclerView)).setAdapter(cityAdapter);
        ((RecyclerView) _$_findCachedViewById(R.id.city_child_recyclerView)).setAdapter(childCityAdapter);
        // Both adapters report taps to this activity's onItemClick.
        cityAdapter.itemClickListener = this;
        childCityAdapter.itemClickListener = this;
        // AddressHolder is created once on first use and then shared.
        if (AddressHolder.instance == null) {
            AddressHolder.instance = new AddressHolder();
        }
        AddressHolder cityData = AddressHolder.instance;
        cityAdapter.dataController.setList(cityData.homeCities);
        TextView saveButton = (TextView) _$_findCachedViewById(R.id.save_button);
        AppUtils.setSafeClickListener(saveButton, this);
        Serializable serializableExtra = getIntent().getSerializableExtra("DATE");
        // Only an ArrayList extra is used. Any other type, or no extra at all, leaves the selector
        // as the layout created it.
        if (serializableExtra instanceof ArrayList) {
            ((AddressSelectView) _$_findCachedViewById(R.id.address_select)).setData((ArrayList) serializableExtra);
        }
    }

    @Override
    public void onItemClick(View view, BaseViewHolder<AddressBean> holder) {
        // Reads the item through the holder's own adapter, so the same code serves both lists. A
        // null item is ignored.
        AddressBean bean = holder.adapter.dataController.getItem(holder.getDataPosition());
        if (bean == null) {
            return;
        }
        CityAdapter selectedAdapter;
        RecyclerView recyclerView;
        if (Objects.equals(cityAdapter, holder.adapter)) {
            // A parent tap replaces the child list with this city's children and adds nothing to
            // the selection.
            childCityAdapter.dataController.setList(bean.getChild());
            selectedAdapter = cityAdapter;
            recyclerView = (RecyclerView) _$_findCachedViewById(R.id.city_recyclerView);
        } else {
            if (!Objects.equals(childCityAdapter, holder.adapter)) {
                return;
            }
            // at most three resident cities may be chosen
            if (((AddressSelectView) _$_findCachedViewById(R.id.address_select)).getData().size() >= 3) {
                if (!TextUtils.isEmpty("常驻城市不得大于3个")) {
                    new Handler(Looper.getMainLooper())
                            .post(new ToastRunnable(this, "常驻城市不得大于3个", 0));
                }
                return;
            }
            ((AddressSelectView) _$_findCachedViewById(R.id.address_select)).setData(bean);
            selectedAdapter = childCityAdapter;
            recyclerView = (RecyclerView) _$_findCachedViewById(R.id.city_child_recyclerView);
        }
        // The highlight moves only for accepted taps. Rejected child taps return above and keep
        // the old highlight.
        int position = holder.getDataPosition();
        // moves the highlight from the previously selected row to the clicked one
        selectedAdapter.setItemBackground(recyclerView, selectedAdapter.selectedPosition, 2131099891);
        selectedAdapter.setItemBackground(recyclerView, position, 2131099685);
        // selectedPosition is kept per adapter, so each list tracks its own highlighted row.
        selectedAdapter.selectedPosition = position;
    }

    @Override
    public void onClick(View view) {
        // Only the save button uses this listener, so no id check is needed. An empty selection
        // shows a toast and keeps the page open.
        if (((AddressSelectView) _$_findCachedViewById(R.id.address_select)).getData().size() <= 0) {
            if (!TextUtils.isEmpty("请选择常驻城市")) {
                new Handler(Looper.getMainLooper())
                        .post(new ToastRunnable(this, "请选择常驻城市", 0));
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DATE", ((AddressSelectView) _$_findCachedViewById(R.id.address_select)).getData());
        // -1 is RESULT_OK; the caller gets the list from the 'DATE' extra.
        setResult(-1, intent);
        finish();
    }

    public PermanentAct() {
        _$_findViewCache = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = _$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }
}
