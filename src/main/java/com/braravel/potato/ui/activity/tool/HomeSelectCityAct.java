/*
 * Lets the user pick a province and then a city from two linked lists, saves the choice into the
 * stored user settings and returns RESULT_OK with "status" true. The boolean "data" extra, set by
 * launchForResult, decides which settings are written: the home fields when true, the circle
 * fields otherwise. loadCities fills the province list, which may be headed by a node built from
 * the user's resident areas, preselects the province that matches the saved code and shows its
 * children as cities. Tapping a province swaps the city list, and tapping a city saves. The
 * exception is a male user without a paid registration, who is sent to RegStep3Act first; in that
 * case the save happens when a HOMESELECTADDRESS event reaches onMessageEvent.
 */
package com.braravel.potato.ui.activity.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.braravel.potato.R;
import com.braravel.potato.bd.setting.UserSettingBean;
import com.braravel.potato.bd.user.login.ResidentAreaBean;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode;
import com.braravel.potato.mvp.mode.tool.AddressBean;
import com.braravel.potato.ui.activity.login.RegStep3Act;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.address.AddressAdapter;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.manager.DataController;
import app.adapter.listener.ItemClickListener;
import app.location.AmapLocationHelper;
import app.net.AddressHolder;
import app.ui.observer.BaseActivity;
import app.user.login.UserUtils;
import app.user.setting.UserSettingUtils;
import app.util2.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HomeSelectCityAct extends BaseActivity implements ItemClickListener<AddressBean>, View.OnClickListener, AMapLocationListener {


    /**
     * Both lists use the same adapter type. onItemClick tells them apart by comparing the clicked
     * holder's adapter with provinceAdapter.
     */
    public final AddressAdapter provinceAdapter = new AddressAdapter();
    public final AddressAdapter cityAdapter = new AddressAdapter();
    /**
     * Holds the last item clicked in either list, province or city. It is null until the first
     * click, and in that case the save paths pass a null city code and name.
     */
    public AddressBean selectedCity;


    @Override
    public void initView()
    {
        setContentLayout(R.layout.act_select_city_layout);
        setTitleLayout(R.layout.title_common_right_select_city);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("选择城市");
        int save_button = R.id.save_button;
        TextView save_button_TextView = (TextView) _$_findCachedViewById(save_button);
        // The right-hand title button becomes a clear action. It calls onClick, which saves with
        // no codes.
        save_button_TextView.setText("清除");
            TextView save_button_Text = (TextView) _$_findCachedViewById(save_button);
            AppUtils.setSafeClickListener(save_button_Text, this);


        int father_recyclerview = R.id.father_recyclerview;
        RecyclerView  father_recyclerview_Recycler = (RecyclerView) _$_findCachedViewById(father_recyclerview);
            int child_recyclerView = R.id.child_recyclerView;
        father_recyclerview_Recycler.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView child_recyclerView_Recycler = (RecyclerView) _$_findCachedViewById(child_recyclerView);
            child_recyclerView_Recycler.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView father_recyclerview_Recycler_1 = (RecyclerView) _$_findCachedViewById(father_recyclerview);
            father_recyclerview_Recycler_1.setAdapter(provinceAdapter);

        RecyclerView child_recyclerView_Recycler_1 = (RecyclerView) _$_findCachedViewById(child_recyclerView);
            child_recyclerView_Recycler_1.setAdapter(cityAdapter);
        // Both adapters report clicks to this activity. The adapter the holder belongs to decides
        // which branch of onItemClick runs.
        provinceAdapter.itemClickListener = this;
        cityAdapter.itemClickListener = this;
        // This runs after both adapters are attached, because it fills them and marks the selected
        // row.
        loadCities();

    }




    @Override
    public void onItemClick(View view, BaseViewHolder<AddressBean> baseViewHolder)
    {
        int oldVolPosition;
        BaseAdapter<AddressBean> baseAdapter = baseViewHolder.adapter;
        DataController dataManager = baseAdapter.dataController;
        int adapterLayoutPosition = baseViewHolder.getDataPosition();
        AddressBean addressBean = (AddressBean) dataManager.getItem(adapterLayoutPosition);
        // A click on a row without data is ignored and leaves the previous selection in place.
        if (addressBean == null) return;
        this.selectedCity = addressBean;

        boolean isProvinceAdapter = Objects.equals(baseAdapter, this.provinceAdapter);

        if (isProvinceAdapter) {
            int position = baseViewHolder.getDataPosition();
            AddressAdapter adapter = this.provinceAdapter;
            oldVolPosition = adapter.selectedIndex;
            adapter.selectedIndex = position;
            // Both the new and the old row are redrawn, so only one row shows as selected. For
            // example, moving from 0 to 3 refreshes rows 3 and 0.
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(oldVolPosition);


                AddressBean item = (this.selectedCity);
                // A province without children keeps the city list that was already shown.
                if ((item != null ? item.getChild() : null) != null) {
                    DataController dataManager1 = this.cityAdapter.dataController;
                    AddressBean item1 = ((this.selectedCity));
                    dataManager1.setList(item1 != null ? item1.getChild() : null);
                }
            return;
        } else {
            UserUtils userUtils = UserUtils.Companion.getUserUtils(this);
            UserBean userBean = userUtils.getLoginUser();
            if (userBean != null) {

                Integer sex = userBean.getSex();
                boolean isMale = sex != null && sex.intValue() == 1;

                // Only a logged-in user whose sex is 1 and whose registerPay is not 1 is diverted
                // to RegStep3Act, with type HOMESELECTADDRESS and null data, and nothing is saved
                // here. With no logged-in user, or any other sex value, the flow goes straight to
                // saving.
                if (isMale) {

                    Integer registerPay = userBean.getRegisterPay();
                    boolean isPaid = registerPay != null && registerPay.intValue() == 1;
                    if (!isPaid) {
                        ActivationTypeEnumMode type = ActivationTypeEnumMode.HOMESELECTADDRESS;
                        Intent intent = new Intent(this, RegStep3Act.class);
                        intent.putExtra("data", (Serializable) null);
                        intent.putExtra("TYPE", type);
                        startActivity(intent);

                        return;
                    }
                }

            }
            // The province code that gets saved is the one currently highlighted in the province
            // list.
            AddressAdapter adapter = this.provinceAdapter;
            int position = adapter.selectedIndex;
            AddressBean provinceItem = (AddressBean) adapter.dataController.getItem(position);
            if (provinceItem == null) return;
            AddressBean selected = (this.selectedCity);

            // A city whose id is "-11000" takes the same path as the clear button and saves "全部"
            // with no codes.
            boolean isAll = Objects.equals(selected != null ? selected.getId() : null, "-11000");
            if (isAll) {
                onClick(null);
            } else {
                saveSelection(
                        provinceItem.getId(),
                        (this.selectedCity) != null ? this.selectedCity.getId() : null,
                        (this.selectedCity) != null ? this.selectedCity.getName() : null
                );
            }
        }
    }
    /**
     * The boolean is stored as "data" and decides, in saveSelection and loadCities, whether the
     * home or the circle settings are used. The result returns to the fragment under requestCode.
     */
    public static final void launchForResult(
            Fragment fragment,
            boolean data,
            int requestCode
    )
    {
        Intent intent = new Intent(fragment.getContext(), HomeSelectCityAct.class);
        intent.putExtra("data", data);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onClick(View v) {
        // Clearing saves null province and city codes with the name "全部". For home settings, this
        // also resets the other filters.
        saveSelection(null, null, "全部");
    }

    @Override
    public View statusBarView()
    {
        return getTitleView();
    }

    /**
     * Reads the current settings, writes either the home or the circle fields, saves them, sets
     * RESULT_OK with "status" true and finishes. When "data" is true, the filters are reset as
     * well: sex type null, line top off, ages 18 to 40, occupation id -1, occupation and
     * constellation "不限", and authentication 0.
     */
    public final void saveSelection(String pCode, String cCode, String cName)
    {
        UserSettingBean userSettingBean = UserSettingUtils.Companion.getUserUtils(this).getUserSetting(this);

        if (getIntent().getBooleanExtra("data", false)) {
            userSettingBean.setProvinceCode(pCode);
            userSettingBean.setCityCode(cCode);
             userSettingBean.setCityName(cName);
            userSettingBean.setSexType(null);
            userSettingBean.setLineTop(false);
            userSettingBean.setStartAge(18);
            userSettingBean.setEndAge(40);
            userSettingBean.setOccupationId(-1);

            userSettingBean.setOccupationStr("不限");
            userSettingBean.setConstellation("不限");
            userSettingBean.setAuthentication(0);
        } else {


            userSettingBean.setCircleProvinceCode(pCode);
            userSettingBean.setCircleCityCode(cCode);
             userSettingBean.setCircleCityName(cName);
        }


        UserSettingUtils.Companion.getUserUtils(this).saveUser(userSettingBean);


        Intent dataIntent = new Intent();
        dataIntent.putExtra("status", true);
        setResult(Activity.RESULT_OK, dataIntent);

        finish();
    }





    public final void loadCities()
    {
        AddressBean myCityNode = null;

        // The address holder singleton is created on first use, before homeCities is read from it.
        if (AddressHolder.instance == null) {
            AddressHolder.instance = new AddressHolder();
        }
        AddressHolder addressUtils = AddressHolder.instance;
        ArrayList<AddressBean> mProvinces = addressUtils.homeCities;

        ArrayList<AddressBean> provinces = new ArrayList();
        UserUtils userUtils = UserUtils.Companion.getUserUtils(this);
        UserBean userBean = userUtils.getLoginUser();
        if (userBean != null) {
            ArrayList<ResidentAreaBean> list = userBean.getResidentArea();
            if (list != null) {
                ArrayList<AddressBean> result = new ArrayList<>();
                // Each resident area becomes an entry keyed by its area code. The "-20000" node
                // that holds them is added only when at least one area exists, and it always comes
                // first.
                for (ResidentAreaBean it : list) {
                    result.add(new AddressBean(it.getAreaCode(), it.getAreaName()));
                }
                if (result.size() > 0) {
                    myCityNode = new AddressBean("-20000", "常驻",result);
                }
            }
        }
        if (myCityNode != null) {
            provinces.add(myCityNode);
        }
        // provinces is a new list, so adding the resident node leaves the holder's homeCities
        // unchanged.
        provinces.addAll(mProvinces);
        provinceAdapter.dataController.setList(provinces);
        int currentIndex = 0;
        UserSettingBean userSettingBean = UserSettingUtils.Companion.getUserUtils(this).getUserSetting(this);
        // Finds the first province whose id equals the saved code; index stays 0 when nothing
        // matches, so the first row is chosen. For example, with rows [resident node, A, B] and a
        // saved code equal to B's id, index becomes 2.
        Iterator iterator = provinces.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            AddressBean addressBean = (AddressBean) iterator.next();
            int currentIndex1 = currentIndex + 1;
            boolean status = getIntent().getBooleanExtra("data", false);
            // home selection uses the province code, circle selection its own code
            String mCode = status ? userSettingBean.getProvinceCode() : userSettingBean.getCircleProvinceCode();
            if (Objects.equals(mCode, addressBean.getId())) {
                index = currentIndex;
                break;
            }
            currentIndex = currentIndex1;
        }

        int saveIndex = index;
        AddressAdapter adapter = this.provinceAdapter;
        int oldVolPosition = adapter.selectedIndex;
        adapter.selectedIndex = saveIndex;
        adapter.notifyItemChanged(saveIndex);
        adapter.notifyItemChanged(oldVolPosition);

        // provinces must hold at least one entry here, because the selected index is read
        // directly.
        AddressBean parentItem = (AddressBean) provinces.get(saveIndex);
        DataController dataManager = this.cityAdapter.dataController;
        dataManager.setList(parentItem.getChild());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ActivationTypeEnumMode messageEvent) {
        // Other enum values are ignored. For HOMESELECTADDRESS, this repeats the city-save step of
        // onItemClick using the highlighted province and the last clicked item, without the
        // registration check.
        boolean isHomeChange = messageEvent == ActivationTypeEnumMode.HOMESELECTADDRESS;
        if (isHomeChange) {
            int index = this.provinceAdapter.selectedIndex;
            AddressBean provinceItem = (AddressBean) this.provinceAdapter.dataController.getItem(index);
            if (provinceItem == null) return;

            AddressBean selected = (this.selectedCity);

            boolean istrue = Objects.equals(selected != null ? selected.getId() : null, "-11000");

            if (istrue) {
                onClick(null);
            } else {

                AddressBean id1 = (this.selectedCity);
                AddressBean name = (this.selectedCity);
                        saveSelection(
                        provinceItem.getId(),
                        id1 != null ? id1.getId() : null,
                        name != null ? name.getName() : null
                );
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix with error code 0 is stored as lastLocation on the lazily created
        // AmapLocationHelper. The lists are rebuilt on every callback, failed fixes included.
        if(location.getErrorCode() == 0){
            if(AmapLocationHelper.instance == null){
                AmapLocationHelper.instance = new AmapLocationHelper(this);
            }
            AmapLocationHelper amapLocationHelper = AmapLocationHelper.instance;
            amapLocationHelper.lastLocation = location;
        }
        loadCities();
    }


    /**
     * Views are memoized by id, and only views that were found are stored, so a missing id is
     * searched again on each call.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<Integer, View>();

    @Override
    public void _$_clearFindViewByIdCache() {
    cachedViews.clear();
}

    @Override
    public View _$_findCachedViewById(int i) {
    Map<Integer, View> map = this.cachedViews;
    View view = map.get(i);
    if (view == null) {
        view = findViewById(i);
        if (view != null) {
            map.put(i, view);
        } else {
            view = null;
        }
    }
    return view;
}


}
