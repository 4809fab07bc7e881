package app.net;

import com.braravel.potato.mvp.mode.tool.AddressBean;

import app.base.BaseApplication;

import java.util.ArrayList;

/**
 * Shared city store. The two city loaders append to these lists; nothing here clears them.
 */
public final class AddressHolder {
    public static AddressHolder instance;
    public ArrayList<AddressBean> commonCities = new ArrayList<>();
    public ArrayList<AddressBean> homeCities = new ArrayList<>();

    // Every caller creates the holder once and reads the lists at once, so they are filled here
    // from the city assets that ship with the app.
    public AddressHolder() {
        new CityHomeLoader(BaseApplication.appContext, this).run();
        new CityCommonLoader(BaseApplication.appContext, this).run();
    }
}
